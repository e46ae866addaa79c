package com.norsaro.emulation.ntc;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GXAbstractNaturalDataTransferHandler {
	// //////////////////////////////////////////////////////
	// class constants
	// //////////////////////////////////////////////////////
	public static final String NATURAL_CONNECTION_EYE_CATCHER = "NtC3";
    /**
     * Buffer kinds read from character 10 (X) and character 11 (Y) of each buffer. X selects data,
     * variable, report or command handling, and Y selects header or body; a command buffer uses Y
     * = 'S' to mark it synchronous. The *_NAME strings only feed error messages through
     * getBufferTypeName.
     */
    protected static final char BUFFER_TYPE_X_DATA = 'D';
	protected static final String BUFFER_TYPE_X_DATA_NAME = "DATA";
	protected static final char BUFFER_TYPE_X_REPORT = 'R';
	protected static final String BUFFER_TYPE_X_REPORT_NAME = "REPORT";
	protected static final char BUFFER_TYPE_X_VARIABLE = 'V';
	protected static final String BUFFER_TYPE_X_VARIABLE_NAME = "VARIABLE";
	protected static final char BUFFER_TYPE_X_COMMAND = 'C';
	protected static final String BUFFER_TYPE_X_COMMAND_NAME = "COMMAND";
	protected static final char BUFFER_TYPE_Y_HEADER = 'H';
	protected static final String BUFFER_TYPE_Y_HEADER_NAME = "HEADER";
	protected static final char BUFFER_TYPE_Y_BODY = 'B';
	protected static final String BUFFER_TYPE_Y_BODY_NAME = "BODY";
	protected static final char BUFFER_TYPE_Y_SYNCHRONOUSLY = 'S';
	protected static final String BUFFER_TYPE_Y_SYNCHRONOUSLY_NAME = "SYNCHRONOUSLY";
	
    /**
     * Two-character request codes read at position 14. In a header, open output or open input
     * selects a download or an upload. SP marks a body whose last field or record continues in the
     * next buffer, and CO or CI finish the transfer.
     */
    protected static final String REQUEST_CODE_OPEN_OUTPUT = "OO";
	protected static final String REQUEST_CODE_OPEN_INPUT = "OI";
	protected static final String REQUEST_CODE_RECORDS_SPLIT = "SP";
	protected static final String REQUEST_CODE_CONTINUE = "00";
	protected static final String REQUEST_CODE_CLOSE_OUTPUT = "CO";
	protected static final String REQUEST_CODE_CLOSE_INPUT = "CI";
    
    /**
     * Reply codes picked by naturalDataTransferReturnCode; which open-ok code is used depends on
     * whether the header's version is below 4.
     */
    public static final String RETURN_CODE_OK = "00";
    public static final String RETURN_CODE_OPEN_OK_VERSION_2 = "42";
    public static final String RETURN_CODE_OPEN_OK_VERSION_4 = "44";
    public static final String RETURN_CODE_OPEN_FAILED_VERSION_2 = "52";
    public static final String RETURN_CODE_OPEN_FAILED_VERSION_4 = "54";
    public static final String RETURN_CODE_UPLOAD_EOF = "96";
    public static final String RETURN_CODE_CANCEL_DATA_TRANSFER = "24";
    public static final String RETURN_CODE_ABORT_DATA_TRANSFER = "04";
    
    /**
     * m_naturalDataTransferVersion keeps this value until a header is parsed. While it does,
     * naturalDataTransferReturnCode gives no open-ok code and determineDecimalDigitCount falls
     * back to one digit.
     */
    protected static final int NO_VERSION_SPECIFIED = -1;	
    protected static final int XFER_PROTOCOL_VERSION_1 = 1;
	protected static final int XFER_PROTOCOL_VERSION_2 = 2;
	protected static final int XFER_PROTOCOL_VERSION_4 = 4;
	
	/**
	 * Format letters used in the header's format list. Each *_LENGTH_DIGITS constant is how many
	 * characters after the letter hold the field length; the fixed *_LENGTH values for date, time
	 * and logical take no digits from the list.
	 */
	protected static final int FORMAT_TYPE_LENGTH = 1;
    public static final char FORMAT_TYPE_ALPHANUMERIC = 'A';
    protected static final int FORMAT_ALPHANUMERIC_LENGTH_DIGITS = 2;
    protected static final char FORMAT_TYPE_BINARY = 'B';
    protected static final int FORMAT_BINARY_LENGTH_DIGITS = 2;  
    protected static final char FORMAT_TYPE_DATE = 'D';
    protected static final int FORMAT_DATE_LENGTH = 8;
    protected static final char FORMAT_TYPE_FLOAT = 'F';
    protected static final int FORMAT_FLOAT_LENGTH_DIGITS = 1;
    protected static final int FORMAT_FLOAT_4_LENGTH = 12;
    protected static final int FORMAT_FLOAT_8_LENGTH = 21;
    protected static final char FORMAT_TYPE_INTEGER = 'I';
    protected static final int FORMAT_INTEGER_LENGTH_DIGITS = 1;
    protected static final int FORMAT_INTEGER_1_LENGTH = 3;
    protected static final int FORMAT_INTEGER_2_LENGTH = 5;
    protected static final int FORMAT_INTEGER_4_LENGTH = 10;
    protected static final char FORMAT_TYPE_LOGICAL = 'L';
    protected static final int FORMAT_LOGICAL_LENGTH = 1;
    protected static final char FORMAT_TYPE_NUMERIC = 'N';
    protected static final int FORMAT_NUMERIC_PACKED_LENGTH_DIGITS = 2;
	protected static final int FORMAT_NUMERIC_PACKED_DECIMAL_DIGITS_V2 = 1;
	protected static final int FORMAT_NUMERIC_PACKED_DECIMAL_DIGITS_V4 = 2;
    public static final char FORMAT_TYPE_PACKED = 'P';
    protected static final char FORMAT_TYPE_TIME = 'T';
    protected static final int FORMAT_TIME_LENGTH = 15;
    protected static final char FORMAT_TYPE_LONG_BINARY = 'X';
    protected static final int FORMAT_LONG_BINARY_LENGTH_DIGITS_V1 = 4;
	protected static final int FORMAT_LONG_BINARY_LENGTH_DIGITS_V2= 8;
	public static final char FORMAT_TYPE_LONG_ALPHA = 'Y';
    protected static final int FORMAT_LONG_ALPHA_LENGTH_DIGITS_V1 = 4;
	protected static final int FORMAT_LONG_ALPHA_LENGTH_DIGITS_V2 = 8;
    protected static final char FORMAT_TYPE_REPEAT_FACTOR = 'R';
    protected static final int FORMAT_REPEAT_FACTOR_LENGTH_DIGITS = 2;
    protected static final char FORMAT_TYPE_REPEAT_FACTOR_V2 = 'S';
    protected static final int FORMAT_REPEAT_FACTOR_V2_LENGTH_DIGITS = 4;
    protected static final String BINARY_FORMAT_CONVERSION_TABLE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
																   "abcdefghijklmnopqrstuvwxyz" +
																   "+-";
    /**
     * Shortest run of an ordinary character that compress replaces with a repetition mark. A mark
     * itself takes four or six characters, so shorter runs would not shrink.
     */
    protected static final int COMPRESSED_SEQUENCE_LENGTH = 5;
	
    /**
     * Transfer kinds set by the header or command parser. getNaturalDataTransferType combines them
     * with m_wasDataSent into the 1-5 code that analyzeOutputBuffers compares against.
     */
    protected static final int DATA_TRANSFER_DOWNLOAD_FORMATTED = 1;
	protected static final int DATA_TRANSFER_DOWNLOAD_VARIABLE = 2;
	protected static final int DATA_TRANSFER_UPLOAD_FORMATTED = 3;
	protected static final int DATA_TRANSFER_COMMAND = 4;
	
    /**
     * Lifecycle kept in m_state. The constructor starts at BEGINNING and
     * getNaturalDataTransferPackets moves to PROCESSING. Close codes, confirmation or cancellation
     * lead to FINISHED or ABORTED.
     */
    public static final int STATE_BEGINNING = 1;
    public static final int STATE_PROCESSING = 2;
    public static final int STATE_FINISHED = 3;
	public static final int STATE_ABORTED = 4;
    
    // //////////////////////////////////////////////////////
    // data transfer buffers common structure lengths
	// //////////////////////////////////////////////////////
	// total lengths
	
    protected int VERSION_POSITION() { return 9; }
	/**
	 * Layout of every buffer, as zero-based character indexes and widths into the buffer string;
	 * for example, the work file number is the two characters at 12-13. Because these are
	 * overridable methods, a subclass can move fields, and a negative PC_FILE_NAME_POSITION makes
	 * the header parser skip the file name.
	 */
	protected int VERSION_LENGTH() { return 1; }
	protected int BUFFER_TYPE_X_POSITION() { return 10; }
	protected int BUFFER_TYPE_X_LENGTH() { return 1; }
	protected int BUFFER_TYPE_Y_POSITION() { return 11; }
	protected int BUFFER_TYPE_Y_LENGTH() { return 1; }
	protected int WORK_FILE_NUMBER_POSITION() { return 12; }
	protected int WORK_FILE_NUMBER_LENGTH() { return 2; }
	protected int REQUEST_CODE_POSITION() { return 14; }
    protected int REQUEST_CODE_LENGTH() { return 2; }
    protected int PC_FILE_NAME_POSITION() { return 46; }
    protected int PC_FILE_NAME_LENGTH() { return 65; }
	protected int REPEAT_CHARACTER_POSITION() { return 111; }
	protected int REPEAT_CHARACTER_LENGTH() { return 1; }
	protected int FIELD_DELIMITER_POSITION() { return 112; }
	protected int FIELD_DELIMITER_LENGTH() { return 1; }
	protected int DECIMAL_CHARACTER_POSITION() { return 113; }
	protected int DECIMAL_CHARACTER_LENGTH() { return 1; }
	/**
	 * The format list length at 306 counts from 306 itself, so its own three digits are included.
	 * The format parser therefore stops at 306 plus that length, not at 309 plus it.
	 */
	protected int FORMAT_LENGTH_POSITION() { return 306; }
	protected int FORMAT_LENGTH_LENGTH() { return 3; }
	protected int FORMAT_POSITION() { return 309; }
	
	// parts lengths
	
    protected int FINISHED_RECORDS_POSITION() { return 20; }
	protected int FINISHED_RECORDS_LENGTH() { return 3; }
	/**
	 * Body data starts after the three-character finished-records count at 20-22, and the last ten
	 * characters of a buffer are not data. The usable data per buffer is therefore getBufferSize()
	 * minus 33.
	 */
	protected int DATA_POSITION() { return 23; }
	protected int LENGTH_FROM_DATA_END_TO_BUFFER_END() { return 10; }
    
    /**
     * A command buffer reuses the format-list slot: a three-digit length at 306, which also counts
     * its own digits, followed by the command text at 309.
     */
    protected int COMMAND_LENGTH_POSITION() { return 306; }
	protected int COMMAND_LENGTH_LENGTH() { return 3; }
	protected int COMMAND_POSITION() { return 309; }

	// number of hex digits holding the occurrences count in a repetition mark
	protected static final int COMPRESSED_OCCURENCES_DIGITS(GXNaturalDataTransferFormatType format) {
		// A repetition mark is the repeat character, then this many count digits, then the
		// repeated character. It therefore spans four characters, or six for long alphanumeric
		// fields, and compress, decompress and getNextDelimiterIndex all rely on this width.
		if(format.m_type == FORMAT_TYPE_LONG_ALPHA) {
			return 4;
		}
		return 2;
	}
    
	// //////////////////////////////////////////////////////
    // PC file - file2work files pairs map analysis
	// //////////////////////////////////////////////////////
	private static final Pattern SET_PCFILE_COMMAND_PATTERN = Pattern.compile("(?i)\\s*SET\\s+PCFILE\\s+(\\d+)\\s+(UP|DOWN)\\s+(DATA|REPORT)\\s+((.*?))\\s*$");
    /**
     * Group numbers into SET_PCFILE_COMMAND_PATTERN, which is matched case-insensitively. For
     * example, 'set pcfile 3 up data report.txt' yields 3, up, data and report.txt, and trailing
     * blanks are left out of the file name by the lazy group.
     */
    private static final int SET_PCFILE_COMMAND_WORK_FILE_NUMBER_SUBEXP = 1;
	private static final int SET_PCFILE_COMMAND_DIRRECTION_SUBEXP = 2;
	private static final int SET_PCFILE_COMMAND_CONTENT_TYPE_SUBEXP = 3;
    private static final int SET_PCFILE_COMMAND_FILE_NAME_SUBEXP = 4;
    
    /**
     * parseses command to check if it's standard SET PCFILE ... command and if yes
     * returns Map.Entry of ([UP|DOWN]_[D|R][workFileNumber] -> <<PCFileName>>) shape
     * @param setPCFileCommand
     * @return null if command is not standard SET PCFILE ... command or
     *         Map.Entry of ([UP|DOWN]_[D|R][workFileNumber] -> <<PCFileName>>) shape
     */    
    public static Map.Entry<String, String> getPCFileEntry(String setPCFileCommand) {
        // matches() requires the whole string to fit the pattern, so any text before SET or after
        // the file name, other than blanks, makes the method return null. For '3 UP DATA
        // report.txt' the key is UP_D3: the direction is upper-cased, the content type is cut to
        // its first letter D or R, and the work file digits are kept as written.
        Matcher setPCfileMathcer = SET_PCFILE_COMMAND_PATTERN.matcher(setPCFileCommand);
        if(setPCfileMathcer.matches()) {
            String workFileNumber = setPCfileMathcer.group(SET_PCFILE_COMMAND_WORK_FILE_NUMBER_SUBEXP);
			String processDirection = setPCfileMathcer.group(SET_PCFILE_COMMAND_DIRRECTION_SUBEXP).toUpperCase();
			String contentType = setPCfileMathcer.group(SET_PCFILE_COMMAND_CONTENT_TYPE_SUBEXP).toUpperCase().substring(0, 1);
			String PCFileKey = getPCFileKey(processDirection, getWorkFileCode(contentType, workFileNumber));
            String PCFileName = setPCfileMathcer.group(SET_PCFILE_COMMAND_FILE_NAME_SUBEXP);
            return new PCFileEntry(PCFileKey, PCFileName);
        }
        return null;
    }
	
    /**
	 * Converts parts of PCFileKey into WorkFileCode
	 * @param buffersType
	 * @param workFileNumber
	 * @return WorkFileCode
	 */    
    private static String getWorkFileCode(String buffersType, String workFileNumber) {
		// For example, D and 3 give D3. This is the same shape that getWorkFileCode() builds from
		// the parsed buffer type and work file number.
		return buffersType + workFileNumber;
	}

	/**
	 * Converts parts of PCFileKey into PCFileKey
	 * @param processDirection
	 * @param workFileCode
	 * @return PCFileKey
	 */    
    private static String getPCFileKey(String processDirection, String workFileCode) {
		// Joins the parts with an underscore, so UP and D3 give UP_D3. getPCFileEntry returns keys
		// of this shape, and getPCFileKey() rebuilds one from the current transfer.
		return processDirection + "_" + workFileCode;
	}
	    
	// //////////////////////////////////////////////////////
	// class variables
	// //////////////////////////////////////////////////////
	protected char m_dataTransferBuffersType;
	private int m_workFileNumber;
	private String m_PCFileName;
	/**
	 * One of the DATA_TRANSFER_* kinds, set by the header or command parser. It stays 0 until one
	 * of them runs, and getNaturalDataTransferType then returns 0.
	 */
	protected int m_dataTransferType;
	private int m_naturalDataTransferVersion = NO_VERSION_SPECIFIED;
	/**
	 * Repeat, field delimiter and decimal characters, taken from header positions 111-113. They
	 * drive compression, field splitting and number formatting.
	 */
	private char m_repeatChar;
	private char m_fieldDelimiter;
	private char m_decimalChar;
	/**
	 * One entry per field of a record, in order, with repeat factors already expanded. Body
	 * parsing cycles through it by index.
	 */
	private GXNaturalDataTransferFormatType[] m_formats;
	/**
	 * Value 1 writes fixed-width records. Value 2 writes quoted fields separated by
	 * m_naturalDataTransferDelimiter, with an optional line of field names. It is overwritten by
	 * startDownload or startUpload.
	 */
	protected int m_PCFormatType = 1;
    /**
     * Last non-NUL X type, Y type and request code seen. They are used whenever a later buffer
     * carries NUL in those positions.
     */
    private Character m_previousBufferTypeX = null;
	private Character m_previousBufferTypeY = null;
	private String m_previousRequestCode = null;
	/**
	 * Undelimited tail of a split (SP) body buffer. It is prepended to the first field of the next
	 * buffer.
	 */
	private String m_lastFieldFromPreviousBuffer = null;
	/**
	 * Fixed-width record built so far when a split buffer ends in mid-record. It becomes the start
	 * of the record in the next buffer.
	 */
	private StringBuilder m_lastRecordBuffer = null;
	/**
	 * Index into m_formats of the field the next body buffer starts with. It is nonzero only after
	 * a split buffer.
	 */
	private int m_lastFormatInPreviousBuffer = 0;
	private int m_state;
	/**
	 * Read by getNaturalDataTransferType, cancelProcess and naturalDataTransferReturnCode to tell
	 * whether the transfer is past its opening exchange. Within this class it is only read, never
	 * set to true.
	 */
	protected boolean m_wasDataSent = false;
	private ByteArrayOutputStream m_downloadedData;
	/**
	 * Upload buffers not yet confirmed by the host. m_uploadContentIndex is the position of the
	 * next one that getNextUploadContentBuffer hands out.
	 */
	protected NaturalDataTransferDataBuffer[] m_uploadContent;
	protected int m_uploadContentIndex;
	private int m_currentlyProceesedBuffersNumber;
	private String m_command;
	private boolean m_isCommandSynchronous;
	private boolean m_wasCommandConfirmed;
	/**
	 * Records downloaded so far, or upload records the host has confirmed. On download it also
	 * decides whether a newline must come before a record.
	 */
	private int m_processedRecordsNumber = 0;
	
	/**
	 * Both are set by startDownload or startUpload. The delimiter separates fields in format-2
	 * files, and the flag asks for one line of field names before the first downloaded record.
	 */
	private String m_naturalDataTransferDelimiter;
	private boolean m_naturalDataTransferHeadersUsed;

    // //////////////////////////////////////////////////////
	// class constructor
	// //////////////////////////////////////////////////////
    
    public GXAbstractNaturalDataTransferHandler(String headerBufferContent) throws GXNaturalDataTransferException {
		// The state must be BEGINNING before the header is analysed, because
		// analyzeNaturalDataTransferBuffer only parses a header in that state.
		m_state = STATE_BEGINNING;
		analyzeNaturalDataTransferBuffer(headerBufferContent);
    }
    
	// //////////////////////////////////////////////////////
	// public class methods
	// //////////////////////////////////////////////////////
	
	public void startDownload(int PCFormatType, boolean ndtHeaderUsed, String ndtDelimiter) {
		// Fresh stream for downloaded records. analyzeOutputBuffers writes nothing while this
		// stream is null, so a download needs this call first.
		m_downloadedData = new ByteArrayOutputStream();
		m_PCFormatType  = PCFormatType;
	    m_naturalDataTransferHeadersUsed = ndtHeaderUsed;
	    m_naturalDataTransferDelimiter = ndtDelimiter;
	}
	
	/**
	 * The settings are stored before prepareUploadContent runs, because turning lines into records
	 * reads m_PCFormatType and the delimiter. Buffers are then handed out from index 0.
	 */
	public void startUpload(byte[] uploadFileContent, int PCFormatType, boolean ndtHeaderUsed, String ndtDelimiter) throws GXNaturalDataTransferException {
        m_PCFormatType = PCFormatType;
        m_uploadContentIndex = 0;
        m_naturalDataTransferHeadersUsed = ndtHeaderUsed;
		m_naturalDataTransferDelimiter = ndtDelimiter;
		m_uploadContent = prepareUploadContent(uploadFileContent);
	}
	
	/**
	 * A confirmed command finishes the transfer. naturalDataTransferReturnCode then skips the
	 * cancel code, since that code requires an unconfirmed command.
	 */
	public void confirmCommand() {
		m_wasCommandConfirmed = true;
        m_state = STATE_FINISHED;
    }
	
	/**
	 * Before any data is sent, the transfer simply ends as FINISHED, and a command is marked
	 * unconfirmed so the reply becomes the cancel code. Once data has been sent, the transfer
	 * becomes ABORTED, which naturalDataTransferReturnCode reports once as the cancel code before
	 * switching to FINISHED.
	 */
	public void cancelProcess() {
       if(m_wasDataSent) {
		  m_state = STATE_ABORTED;
	    } else {
          m_state = STATE_FINISHED;
          if(m_dataTransferType == DATA_TRANSFER_COMMAND) {
            m_wasCommandConfirmed = false;
	      }
       }
    }
	
	/**
	 * Only moves BEGINNING to PROCESSING and returns null. After that, header buffers reaching
	 * analyzeNaturalDataTransferBuffer are ignored.
	 */
	public String[] getNaturalDataTransferPackets() {
		if(m_state == STATE_BEGINNING) {
            m_state = STATE_PROCESSING;
        } 
		return null;
	}
	
	/**
	 * Handles the host's reply buffers once data has been sent. For a download, it may first write
	 * the field-name line, then appends the records of every buffer to m_downloadedData; with
	 * ndtStream, the stream is emptied first so it holds only this call's output. For an upload,
	 * it credits the records of the first processedBuffersNumber queued buffers, then either drops
	 * them or finishes, and parses the last reply buffer, whose close code may end the transfer.
	 */
	public void analyzeOutputBuffers(byte[][] naturalDataTransferOutputBuffers, int processedBuffersNumber, boolean ndtStream) throws GXNaturalDataTransferException {

		// download after data has been sent
		if(getNaturalDataTransferType() == 2) {
			
			// The name line is written once. The flag is cleared even in format 1, where nothing
			// is printed. Each name is followed by the delimiter, so with ';' the line reads like
			// NAME;CITY; with a delimiter at the end.
			if(m_downloadedData != null) {
				if(ndtStream)
					m_downloadedData.reset();

				if(m_naturalDataTransferHeadersUsed) {
					m_naturalDataTransferHeadersUsed = false;
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					PrintWriter recordsWriter = new PrintWriter(outStream);
					if(m_PCFormatType == 2) {
						for(GXNaturalDataTransferFormatType format : m_formats) {
							recordsWriter.print(format.m_name);
							recordsWriter.print(m_naturalDataTransferDelimiter);
						}
						recordsWriter.println();
					}
                    recordsWriter.flush();
					try {
						m_downloadedData.write(outStream.toByteArray());
					}
					catch(IOException ex) {
						// A failure while writing the name line is only logged, and the records
						// are still appended after it.
						GXLog.exception(this, ex, ex.getMessage());
					}
				}
			
				// Buffers are parsed in order, because a split buffer leaves a partial field,
				// record and format index for the next one.
				for(int i = 0; i < naturalDataTransferOutputBuffers.length; i++)
					try {
						byte[] recordsFromBuffer = analyzeNaturalDataTransferBuffer(new String(naturalDataTransferOutputBuffers[i]));
		                if(recordsFromBuffer != null) {
							m_downloadedData.write(recordsFromBuffer);
		                }
					} catch(IOException ioe) {
						throw new GXNaturalDataTransferException("Unexpected error occured while writing downloaded data to stream", ioe, getWorkFileCode());
		            }
			}
			
		// upload after data has been sent
		} else if(getNaturalDataTransferType() == 4) {
			
			if(m_uploadContent != null) {

	            // remove from buffer queue buffers marked as processed
	            for(int i = 0; i < Math.min(processedBuffersNumber, m_uploadContent.length); i++) {
	                // Records in confirmed buffers are counted before those buffers are removed.
	                // For example, with buffers of 12, 9 and 4 records and processedBuffersNumber
	                // 2, the count grows by 21 and only the 4-record buffer remains, handed out
	                // again from index 0.
	                m_processedRecordsNumber += m_uploadContent[i].m_recordsNumber;
	            }

	            if(m_uploadContent.length <= processedBuffersNumber) {
					m_state = STATE_FINISHED;
	            } else if(processedBuffersNumber > 0) {
	                NaturalDataTransferDataBuffer[] newUploadContent = new NaturalDataTransferDataBuffer[m_uploadContent.length - processedBuffersNumber];
	                System.arraycopy(m_uploadContent, processedBuffersNumber, newUploadContent, 0, newUploadContent.length);
	                m_uploadContent = newUploadContent;
	                m_uploadContentIndex = 0;
	            }
				
				// analyze the last buffer in order to check,
	            // if server sent new buffers in meantime,
	            // which would indicate that it was not finished with processing of current buffers
	            // and more data should be delivered from client
	            String lastUploadBuffer = new String(naturalDataTransferOutputBuffers[naturalDataTransferOutputBuffers.length - 1]);
	            // Its return value is not used: an upload body yields no records, and only a CI or
	            // CO request code in it changes the state.
	            analyzeNaturalDataTransferBuffer(lastUploadBuffer);
			}
		}
	}
	
    /**
     * The checks run in a fixed order and the first match wins: upload end of data, cancellation
     * before any data, open acknowledgement while no data has been sent and a header supplied a
     * version, a pending abort, then OK. For example, a download cancelled before any data gets 24
     * even though a version is set, because that test comes first.
     */
    public String naturalDataTransferReturnCode() {
		// upload in progress and all content buffers have already been delivered
        if(m_state == STATE_PROCESSING && m_dataTransferType == DATA_TRANSFER_UPLOAD_FORMATTED && m_uploadContent != null && m_uploadContentIndex == m_uploadContent.length) {
            return RETURN_CODE_UPLOAD_EOF;
		}
		// this means that client has cancelled execution of waiting command
		else if(m_state == STATE_FINISHED && ! m_wasDataSent && !m_wasCommandConfirmed) {
			return RETURN_CODE_CANCEL_DATA_TRANSFER;
		} else if(!m_wasDataSent && m_naturalDataTransferVersion != NO_VERSION_SPECIFIED) {
            // Versions 1 and 2 are answered with 42, and versions from 4 up with 44.
            if(m_naturalDataTransferVersion < XFER_PROTOCOL_VERSION_4 ) {
                return RETURN_CODE_OPEN_OK_VERSION_2;
            } else {
                return RETURN_CODE_OPEN_OK_VERSION_4;
            }
		} else if(m_state == STATE_ABORTED) {
            m_state = STATE_FINISHED; // this means a command has been cancelled
            return RETURN_CODE_CANCEL_DATA_TRANSFER;
         } else {
            return RETURN_CODE_OK;
        }
    }

	// //////////////////////////////////////////////////////
	// protected abstract methods
	// //////////////////////////////////////////////////////
	
    protected abstract int getBufferSize();
    
	// //////////////////////////////////////////////////////
	// protected class methods
	// //////////////////////////////////////////////////////
	
    // analyzes buffer
	protected byte[] analyzeNaturalDataTransferBuffer(String bufferData) throws GXNaturalDataTransferException {
        
        // Each buffer is a string indexed by character. The X type, Y type and request code fall
        // back to the previous buffer's values when sent as NUL. A NUL X or Y with no earlier
        // value stays NUL and ends in the unsupported-buffer-type error.
        char bufferTypeX = bufferData.charAt(BUFFER_TYPE_X_POSITION());
        // if in buffer type x is null assume that it is same as in the previous one
        if(bufferTypeX == '\0') {        
            if(m_previousBufferTypeX != null) {
				bufferTypeX = m_previousBufferTypeX;
			}
        } else {
			m_previousBufferTypeX = bufferTypeX;
        }
        
        char bufferTypeY = bufferData.charAt(BUFFER_TYPE_Y_POSITION());
        // if in buffer type y is null assume that it is same as in the previous one
        if(bufferTypeY == '\0') {        
            if(m_previousBufferTypeY != null) {
				bufferTypeY = m_previousBufferTypeY;
			}
        } else {
			m_previousBufferTypeY = new Character(bufferTypeY);
        }        

        String requestCode = bufferData.substring(REQUEST_CODE_POSITION(), REQUEST_CODE_POSITION() + REQUEST_CODE_LENGTH());
        // if request code is null assume that it is same as in the previous one
        if(requestCode.equals("\0\0")) {        
            if(m_previousRequestCode != null) {
				requestCode = m_previousRequestCode;
			}
        } else {
			m_previousRequestCode = requestCode;
        }        
            
		// A header is parsed only in BEGINNING, so later headers are ignored. A body yields
		// records only for download kinds; for an upload it can still set FINISHED through CI or
		// CO.
		if(bufferTypeX == BUFFER_TYPE_X_DATA || bufferTypeX == BUFFER_TYPE_X_VARIABLE || bufferTypeX == BUFFER_TYPE_X_REPORT) {
            if(bufferTypeY == BUFFER_TYPE_Y_HEADER) {
				if(getState() == STATE_BEGINNING)
					analyzeNaturalDataTransferHeader(bufferData, requestCode);
            } else if(bufferTypeY == BUFFER_TYPE_Y_BODY) {
				if(requestCode.equals(REQUEST_CODE_CLOSE_INPUT) || requestCode.equals(REQUEST_CODE_CLOSE_OUTPUT))
					m_state = STATE_FINISHED;
				
				if(m_dataTransferType == DATA_TRANSFER_DOWNLOAD_FORMATTED || m_dataTransferType == DATA_TRANSFER_DOWNLOAD_VARIABLE) {
					return analyzeNaturalDataTransferBody(bufferData, requestCode);
				}
            } else {
                throw new GXNaturalDataTransferException("Unsupported buffer type: " + getBufferTypeName(bufferTypeY), getWorkFileCode());
            }
        } else if(bufferTypeX == BUFFER_TYPE_X_COMMAND) {
            // A command buffer is handled whatever its Y type, and it never yields records.
            return analyzeNaturalDataTransferCommand(bufferData, requestCode);
        } else {
            // The message uses the raw character at position 10, not the value taken from the
            // previous buffer.
            throw new GXNaturalDataTransferException("Unsupported buffer type: " + getBufferTypeName(bufferData.charAt(BUFFER_TYPE_X_POSITION())), getWorkFileCode());
        }

		return null;
	}
	
	// analyzes Natural Data Transfer header buffer
	private void analyzeNaturalDataTransferHeader(String bufferData, String requestCode) throws GXNaturalDataTransferException {

		// fill all global variables
		m_dataTransferBuffersType = bufferData.charAt(BUFFER_TYPE_X_POSITION());
		
		// determine xfer type according to buffer type and request code
		if(requestCode.equals(REQUEST_CODE_OPEN_OUTPUT)) {
			// OO with X = D is a formatted download, and OO with V or R is a variable one. OI is
			// always an upload.
			if(m_dataTransferBuffersType == BUFFER_TYPE_X_DATA) {
				m_dataTransferType = DATA_TRANSFER_DOWNLOAD_FORMATTED;
			} else if(m_dataTransferBuffersType == BUFFER_TYPE_X_VARIABLE || m_dataTransferBuffersType == BUFFER_TYPE_X_REPORT) {
				m_dataTransferType = DATA_TRANSFER_DOWNLOAD_VARIABLE;
			}
		} else if(requestCode.equals(REQUEST_CODE_OPEN_INPUT)) {
				m_dataTransferType = DATA_TRANSFER_UPLOAD_FORMATTED;
		} else {
			throw new GXNaturalDataTransferException("Unspported request code in data transfer header: " + requestCode, getWorkFileCode());
		}
		
		// The version is the single character at 9, and the work file number is the two characters
		// at 12-13. Both are converted with GXStringUtil.toInt.
		m_naturalDataTransferVersion = GXStringUtil.toInt(bufferData.substring(VERSION_POSITION(), VERSION_POSITION() + VERSION_LENGTH()));
		m_workFileNumber = GXStringUtil.toInt(bufferData.substring(WORK_FILE_NUMBER_POSITION(), WORK_FILE_NUMBER_POSITION() + WORK_FILE_NUMBER_LENGTH()));
		if(PC_FILE_NAME_POSITION() >= 0) {
			m_PCFileName = bufferData.substring(PC_FILE_NAME_POSITION(), PC_FILE_NAME_POSITION() + PC_FILE_NAME_LENGTH()).trim();
		}
		m_repeatChar = bufferData.charAt(REPEAT_CHARACTER_POSITION());
		m_fieldDelimiter = bufferData.charAt(FIELD_DELIMITER_POSITION());
		m_decimalChar = bufferData.charAt(DECIMAL_CHARACTER_POSITION());
		
		// analyze formats list if it exists in data transfer header
		if(m_dataTransferType == DATA_TRANSFER_DOWNLOAD_FORMATTED || m_dataTransferType == DATA_TRANSFER_UPLOAD_FORMATTED) {
			// Only the formatted kinds carry a format list. The variable kind gets one
			// alphanumeric field with no length, so each delimited field of its body is a whole
			// record and becomes its own line.
			analyzeNaturalDataTransferHeaderFormatsList(bufferData);
		} else if(m_dataTransferType == DATA_TRANSFER_DOWNLOAD_VARIABLE) {
            // variable download uses a single alphanumeric format of variable length
			m_formats = new GXNaturalDataTransferFormatType[1];
            m_formats[0] = new GXNaturalDataTransferFormatType();
            m_formats[0].m_type = FORMAT_TYPE_ALPHANUMERIC;
            m_formats[0].m_length = 0; // variable length
		}		
	}
	
	// this method parses formats list in Natural Data Transfer header
	private void analyzeNaturalDataTransferHeaderFormatsList(String bufferData) throws GXNaturalDataTransferException {
        // The loop bound is FORMAT_LENGTH_POSITION() plus the list length. For example, if the
        // length parses to 12, the list ends at index 318, leaving 9 characters of formats after
        // 309.
        int formatListLength = GXStringUtil.hexToInt(bufferData.substring(FORMAT_LENGTH_POSITION(), FORMAT_LENGTH_POSITION() + FORMAT_LENGTH_LENGTH()));
		
        int[] currIndex = {FORMAT_POSITION()}; // it is an array because we need to pass by reference
		
        List<GXNaturalDataTransferFormatType> formatsListVector = new ArrayList<GXNaturalDataTransferFormatType>();
		while(currIndex[0] < FORMAT_LENGTH_POSITION() + formatListLength) {
            // Each format is cloned repeatFactor times so that every field has its own object. The
            // name assignment below depends on this, because it sets names one field at a time.
            int[] repeatFactor = {1};
            GXNaturalDataTransferFormatType currFormat = getFormatFromFormatsList(bufferData, currIndex, repeatFactor);
            for(int i = 0; i < repeatFactor[0]; i++) {
				formatsListVector.add((GXNaturalDataTransferFormatType)currFormat.clone());
			}
        }
        m_formats = new GXNaturalDataTransferFormatType[formatsListVector.size()];
		System.arraycopy(formatsListVector.toArray(), 0, m_formats, 0, m_formats.length);
		
		// Field names, if present, follow the format list up to the last field delimiter in the
		// buffer. If no delimiter comes after the list, the formats keep no names.
		int lastIndexOfDelimiter = bufferData.lastIndexOf(m_fieldDelimiter);
		if (lastIndexOfDelimiter < currIndex[0])
		    return;

		String names = bufferData.substring(currIndex[0], lastIndexOfDelimiter + 1);
		int nameIndex = 0;
		// Names are matched to formats in order. A name such as AMT(1:3) expands into AMT1, AMT2
		// and AMT3 on three consecutive formats, stopping early if the formats run out; any other
		// name is stored with commas turned into dots. Parsing stops at the first format for which
		// no further delimiter exists.
		if(names.indexOf(m_fieldDelimiter, nameIndex + 1) > -1) {
			for(int i = 0; i < m_formats.length; i++)  {
				GXNaturalDataTransferFormatType format = m_formats[i];
				int nextIndex = names.indexOf(m_fieldDelimiter, nameIndex + 1);
				if(nextIndex < 0)
					return;

				String namesString = names.substring(nameIndex, nextIndex);
			
				Pattern p = Pattern.compile("(\\S+)\\((\\d+):(\\d+)\\)");
				Matcher m = p.matcher(namesString);
				if(m.find() && m.groupCount()>0) {
					String name = m.group(1);

					int from = Integer.valueOf(m.group(2));
					int to = Integer.valueOf(m.group(3));
					for(int j = from; j <= to; j++) {
						format.m_name = name + j;
						i++;
						if(i == m_formats.length)
							break;
						
						format = m_formats[i];
					}
					// Steps back one so that the outer loop's i++ lands on the first format after
					// the expanded range.
					i--;
					nameIndex = nextIndex + 1;
				} else {
					format.m_name = namesString.replace(',', '.');
					nameIndex = names.indexOf(m_fieldDelimiter, nameIndex + 1) + 1;
				}
			}
		}
        
	}
	
	// this method parsers just one format from formats list in Natural Data Transfer header
	// @ formatIndex - pointer to current position in the formats chain, method moves this index so that it points
    // to the first character after format definition
    private GXNaturalDataTransferFormatType getFormatFromFormatsList(String bufferData, int[] formatIndex, int[] repeatFactor) throws GXNaturalDataTransferException {
        
		GXNaturalDataTransferFormatType format = new GXNaturalDataTransferFormatType();
        
		// check if it's repeater factor - version 1
        if(bufferData.charAt(formatIndex[0]) == FORMAT_TYPE_REPEAT_FACTOR) {
			// A repeat-factor prefix, R plus two digits or S plus four, applies to the format that
			// follows it. For example, R03 before an alphanumeric format yields that format three
			// times. Without a prefix, repeatFactor keeps the caller's value of 1.
			formatIndex[0]++;
			repeatFactor[0] = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_REPEAT_FACTOR_LENGTH_DIGITS));
			formatIndex[0] += FORMAT_REPEAT_FACTOR_LENGTH_DIGITS;
        }
        // check if it's repeater factor - version 2
        else if(bufferData.charAt(formatIndex[0]) == FORMAT_TYPE_REPEAT_FACTOR_V2) {
			formatIndex[0]++;
			repeatFactor[0] = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_REPEAT_FACTOR_V2_LENGTH_DIGITS));
			formatIndex[0] += FORMAT_REPEAT_FACTOR_V2_LENGTH_DIGITS;
		}

		// if it's normal format
		format.m_type = bufferData.charAt(formatIndex[0]);
		// Kept so that the error message can quote the format letter.
		int formatTypeIndex = formatIndex[0];
		formatIndex[0]++;
		
		// gather details about current format
		switch(format.m_type) {
			
			// alphanumeric format
			case FORMAT_TYPE_ALPHANUMERIC:
				format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_ALPHANUMERIC_LENGTH_DIGITS));
				formatIndex[0] += FORMAT_ALPHANUMERIC_LENGTH_DIGITS;
				break;
			
			// binary format
			case FORMAT_TYPE_BINARY:
				throw new GXNaturalDataTransferException("Binary format is currently not supported", getWorkFileCode());
				
			// date format
			case FORMAT_TYPE_DATE:
				// Date, time and logical formats take their width from constants and consume
				// nothing after the letter.
				format.m_length = FORMAT_DATE_LENGTH;
				break;
			
			// float format
			case FORMAT_TYPE_FLOAT:
				format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_FLOAT_LENGTH_DIGITS));
				formatIndex[0] += FORMAT_FLOAT_LENGTH_DIGITS;
				break;
				
			// integer format
			case FORMAT_TYPE_INTEGER:
				format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_INTEGER_LENGTH_DIGITS));
				formatIndex[0] += FORMAT_INTEGER_LENGTH_DIGITS;
				break;
				
			// logical format
			case FORMAT_TYPE_LOGICAL:
				format.m_length = FORMAT_LOGICAL_LENGTH;
				break;
				
			// packed numeric format
			case FORMAT_TYPE_NUMERIC:
			case FORMAT_TYPE_PACKED:
				// Numeric and packed formats have two length digits, then one separating character
				// that is skipped, then the decimal-length digits: one digit before version 4 and
				// two from version 4 on. A numeric format thus occupies 1+2+1+1 = 5 characters in
				// version 2 and 6 in version 4.
				format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_NUMERIC_PACKED_LENGTH_DIGITS));
				formatIndex[0] += FORMAT_NUMERIC_PACKED_LENGTH_DIGITS + 1; // (+ 1 is because of end of definition)
				int formatNumericDecimalDigitsCount = determineDecimalDigitCount();
				format.m_decimalLength = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + formatNumericDecimalDigitsCount));
				formatIndex[0] += formatNumericDecimalDigitsCount;
				break;
				
			// time format
			case FORMAT_TYPE_TIME:
				format.m_length = FORMAT_TIME_LENGTH;
				break;
				
			// long binary format
			case FORMAT_TYPE_LONG_BINARY:
				throw new GXNaturalDataTransferException("Long Binary format is currently not supported", getWorkFileCode());
			
			// long alpha-numeric format
			case FORMAT_TYPE_LONG_ALPHA:
			    // Long alphanumeric widths take four digits in version 1 and eight from version 2
			    // on. Versions below 1, including the -1 default, fall to the error.
			    if (m_naturalDataTransferVersion == XFER_PROTOCOL_VERSION_1) {
					format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_LONG_ALPHA_LENGTH_DIGITS_V1));
				    formatIndex[0] += FORMAT_LONG_ALPHA_LENGTH_DIGITS_V1;
				} else if (m_naturalDataTransferVersion >= XFER_PROTOCOL_VERSION_2) {
					format.m_length = GXStringUtil.hexToInt(bufferData.substring(formatIndex[0], formatIndex[0] + FORMAT_LONG_ALPHA_LENGTH_DIGITS_V2));
				    formatIndex[0] += FORMAT_LONG_ALPHA_LENGTH_DIGITS_V2;
				} else {
					throw new GXNaturalDataTransferException("Long alpha type is not supported in Natural Data Transfer version " + m_naturalDataTransferVersion, getWorkFileCode());
                }
				
				break;
			
			// if format is not any of these above defined
			default:
				throw new GXNaturalDataTransferException("Unsupported format type: " + bufferData.charAt(formatTypeIndex), getWorkFileCode());
		}
		
		return format;
	}
	
    /**
     * One decimal digit, unless the header's version is 4 or higher.
     */
    private int determineDecimalDigitCount() {
        int formatNumericDecimalDigitsCount = FORMAT_NUMERIC_PACKED_DECIMAL_DIGITS_V2;
	    if(m_naturalDataTransferVersion != NO_VERSION_SPECIFIED && m_naturalDataTransferVersion >= XFER_PROTOCOL_VERSION_4) {
			formatNumericDecimalDigitsCount = FORMAT_NUMERIC_PACKED_DECIMAL_DIGITS_V4;
	    }
        return formatNumericDecimalDigitsCount;
    }
	
	// this method parses Natural Data Transfer body
	private byte[] analyzeNaturalDataTransferBody(String bufferData, String requestCode) throws GXNaturalDataTransferException {
		// Fields are split at field delimiters outside repetition marks. Splitting starts at
		// character 23 and at the format where the previous split buffer stopped, and each field
		// is decompressed against its format. In format 2, fields are printed at once with the
		// delimiter between them; in format 1, they are joined into one record that processRecord
		// may rewrite. A newline is written before each record except the first of the whole
		// transfer, so the output has no newline at the end.
		ByteArrayOutputStream recordsFromBuffer = new ByteArrayOutputStream();

		PrintWriter recordsWriter = new PrintWriter(recordsFromBuffer);
		int bufferIndex = DATA_POSITION();
		int fieldformat = m_lastFormatInPreviousBuffer;
		int nextDelimiterIndex = getNextDelimiterIndex(bufferData, bufferIndex, m_formats[fieldformat]);
		StringBuilder oneRecordBuffer = new StringBuilder();
		if (m_lastRecordBuffer != null) {
			oneRecordBuffer = m_lastRecordBuffer;
			m_lastRecordBuffer = null;
		}
		// The loop ends when getNextDelimiterIndex returns -1, which is below bufferIndex.
		// Whatever follows the last delimiter is left to the split handling below.
		while(nextDelimiterIndex >= bufferIndex && nextDelimiterIndex < bufferData.length()) {
			
			// extract just one field (format) from the buffer
			String fieldContent = bufferData.substring(bufferIndex, nextDelimiterIndex);
			
			// if last buffer processed does not process well and there is a remainder of it left
			if(m_lastFieldFromPreviousBuffer != null) {
				// The remainder saved from a split buffer completes this first field; for example,
				// SMI left over plus TH here gives SMITH.
				fieldContent = m_lastFieldFromPreviousBuffer + fieldContent;
				m_lastFieldFromPreviousBuffer = null;
			}
			
            // translate Natural Data Transfer buffer field into file field
			
			// we want to put a new line character
			// if we are in a new record
			// and it is not a first record in buffer
			if(fieldformat == 0 && m_processedRecordsNumber > 0) {
				recordsWriter.println();
			}
			
			String uncompressedContent = bufferFieldToFileField(fieldContent, m_formats[fieldformat]);
            if(m_PCFormatType == 2) {
				recordsWriter.print(uncompressedContent);
			} else {
				oneRecordBuffer.append(uncompressedContent);
			}
			
			fieldformat++;
			// After the last format, a record is complete and the counter grows. processRecord
			// then receives the joined fields, which are always empty in format 2 because those
			// fields were already printed. It also receives the first format, because fieldformat
			// was just reset to 0.
			if(fieldformat == m_formats.length) {
				fieldformat = 0;
				m_processedRecordsNumber++;
				String oneRecordString = oneRecordBuffer.toString();
                recordsWriter.print(processRecord(oneRecordString, m_formats[fieldformat]));
				oneRecordBuffer = new StringBuilder();
                m_lastRecordBuffer = null;
			}
			// next field
			else if(m_PCFormatType == 2) {			
				recordsWriter.print(m_naturalDataTransferDelimiter);
			}
			// Skip the delimiter itself.
			bufferIndex = nextDelimiterIndex + 1;

			nextDelimiterIndex = getNextDelimiterIndex(bufferData, bufferIndex, m_formats[fieldformat]);
		}
        recordsWriter.flush();
		
		// if it is marked as splitted remember last field that it is not corrupted
		if(requestCode.equals(REQUEST_CODE_RECORDS_SPLIT)) {
			// For SP, everything from the start of the last field up to getBufferSize() minus 10
			// is kept as an unfinished field. For example, with a buffer size of 2000 and the last
			// delimiter at 1980, characters 1981-1989 are kept. The format index and, in format 1,
			// the partial record also carry over; any other request code clears all of the
			// carry-over.
			int endOfDataIndex = getBufferSize() - LENGTH_FROM_DATA_END_TO_BUFFER_END();
			if(endOfDataIndex > bufferIndex && endOfDataIndex <= bufferData.length()) {
				m_lastFieldFromPreviousBuffer = bufferData.substring(bufferIndex, endOfDataIndex);
			} else {
				m_lastFieldFromPreviousBuffer = null;
			}
			if(m_PCFormatType == 1) {
				m_lastRecordBuffer = oneRecordBuffer;
			}
			m_lastFormatInPreviousBuffer = fieldformat;
		} else {
			m_lastFieldFromPreviousBuffer = null;
			m_lastFormatInPreviousBuffer = 0;
		}			
		
		return recordsFromBuffer.toByteArray();
	}

	/**
	 * Hook for subclasses to rewrite a completed record before it is written; this version returns
	 * the record unchanged.
	 */
	protected String processRecord(String record, GXNaturalDataTransferFormatType format) {
	    return record;
	}

	// analyzes buffer representing Natural Data Transfer Command
	private byte[] analyzeNaturalDataTransferCommand(String bufferData, String requestCode) {
		
		// A command buffer sets the transfer kind to COMMAND. The length at 306 includes its own
		// three digits, so if it parses to 15, the command is the 12 characters starting at 309. Y
		// = 'S' marks the command as synchronous.
		m_dataTransferBuffersType = bufferData.charAt(BUFFER_TYPE_X_POSITION());
		m_dataTransferType = DATA_TRANSFER_COMMAND;
		m_workFileNumber = GXStringUtil.toInt(bufferData.substring(WORK_FILE_NUMBER_POSITION(), WORK_FILE_NUMBER_POSITION() + WORK_FILE_NUMBER_LENGTH()));
		
		int ntcCommandLength = GXStringUtil.hexToInt(bufferData.substring(COMMAND_LENGTH_POSITION(), COMMAND_LENGTH_POSITION() + COMMAND_LENGTH_LENGTH())) - COMMAND_LENGTH_LENGTH();
		m_command = bufferData.substring(COMMAND_POSITION(), COMMAND_POSITION() + ntcCommandLength);
		m_isCommandSynchronous = bufferData.charAt(BUFFER_TYPE_Y_POSITION()) == BUFFER_TYPE_Y_SYNCHRONOUSLY;
		return null;
	}
    
	// this method moves through bufferData starting at bufferIndex looking for next occurrence of field delimiter (m_fieldDelimiter)
	private int getNextDelimiterIndex(String baufferContent, int bufferIndex, GXNaturalDataTransferFormatType format) {
		// Finds the end of the current field by skipping repetition marks whole. This is needed
		// because compress always encodes the field delimiter as a mark, so a delimiter character
		// inside a mark is data, not the end of a field.
		String bufferData = baufferContent.substring(bufferIndex);
		int lengthOfLastBufferRemainder = 0;
		
		// if previous buffer remainder exists really
		// (if it contains repeat character - in other case it is irrelevant - because even if the last buffer processed
		// badly there is no possibility that a delimiter is in the same field as bad processed part, beacuse a delimiter
		// always exists within two adjacent fields - in other words - it does not occure within a field)
		if(m_lastFieldFromPreviousBuffer != null && m_lastFieldFromPreviousBuffer.indexOf(m_repeatChar) > -1) {
			bufferData = m_lastFieldFromPreviousBuffer + bufferData;
			lengthOfLastBufferRemainder = m_lastFieldFromPreviousBuffer.length();
		}
		
		boolean delimiterFound = false;
		int currIndex = 0;
		// The mark width comes from the current field's format, so each mark is six characters in
		// a long alphanumeric field and four in any other field.
		while(currIndex < bufferData.length() && !delimiterFound) {
			
			// repetition sequence starts
			if(bufferData.charAt(currIndex) == m_repeatChar) {

				// move index to the character after repeat sequence
				currIndex += 2 + COMPRESSED_OCCURENCES_DIGITS(format);
			}
			// end of current field has been reached
			else if(bufferData.charAt(currIndex) == m_fieldDelimiter) {
				delimiterFound = true;
			}
			// next character
			else {
				currIndex++;
			}
		}
		int delimiterIndex = -1;
		if(delimiterFound) {
			// The index in the joined text is shifted back to an index in the buffer. For example,
			// with bufferIndex 23, a 3-character remainder and the delimiter at 10 in the joined
			// text, the result is 23 + 10 - 3 = 30.
			delimiterIndex = currIndex - lengthOfLastBufferRemainder + bufferIndex;
		}

		return delimiterIndex;
	}
    
    /**
     * Each file line becomes a delimited, compressed record. Records are packed into buffers of at
     * most getBufferSize() minus 33 data characters, each buffer prefixed with its record count.
     * An empty file still yields one buffer with a count of zero. The bytes are decoded with the
     * platform's default charset.
     */
    public NaturalDataTransferDataBuffer[] prepareUploadContent(byte[] fileContent) throws GXNaturalDataTransferException {
		
        List<NaturalDataTransferDataBuffer> dataBuffersList = new ArrayList<NaturalDataTransferDataBuffer>();
        
        int bufferDataMaxLength = getBufferSize() - (DATA_POSITION() + LENGTH_FROM_DATA_END_TO_BUFFER_END());
        
		LineNumberReader inputFileReader = new LineNumberReader(new StringReader(new String(fileContent)));
		
		// Any version above 0 allows a record to be split across two buffers. Otherwise, a record
		// that does not fit starts the next buffer whole.
		boolean isSplitRecord = m_naturalDataTransferVersion > 0;
			
		try {
			NaturalDataTransferDataBuffer dataBuffer = new NaturalDataTransferDataBuffer();
			String fileLine;
			int recordsNumber = 0;
			StringBuffer currDataStringBuffer = new StringBuffer();
            for(fileLine = inputFileReader.readLine(); fileLine != null; fileLine = inputFileReader.readLine()) {
                
                String currRecord = turnFileLineToRecord(fileLine);
				
				// A single record longer than one buffer's data area is rejected, even when
				// splitting is allowed.
				if(currRecord.length() > bufferDataMaxLength) {
					throw new GXNaturalDataTransferException("Long records (longer than buffer size) are currently not supported", getWorkFileCode());
				}

				// we need to create a new buffer if current one is full
                if(currDataStringBuffer.length() + currRecord.length() > bufferDataMaxLength) {
					// split record at the end of the buffer if version is > 0
					if(isSplitRecord) {
						// With splitting, the head of the record fills the current buffer and the
						// rest opens the next one. For example, with 100 data characters, 90 used
						// and a 25-character record, 10 characters go here and 15 start the next
						// buffer. The split record is counted only in the buffer where it ends.
						int insertedRecordPartLength = bufferDataMaxLength - currDataStringBuffer.length();
						currDataStringBuffer.append(currRecord.substring(0, insertedRecordPartLength));
						currRecord = currRecord.substring(insertedRecordPartLength);
					}
					
					// finish current buffer
					dataBuffer.m_recordsNumber = recordsNumber;
					// The buffer content is the record count, written by intToHex with width
					// FINISHED_RECORDS_LENGTH() and upper-cased, followed by the records.
					// analyzeOutputBuffers later adds up m_recordsNumber of the buffers the host
					// confirms.
					dataBuffer.m_content = GXStringUtil.intToHex(recordsNumber, FINISHED_RECORDS_LENGTH()).toUpperCase() + currDataStringBuffer.toString();
                    dataBuffersList.add(dataBuffer); 
					
					// create a new buffer and empty currDataString
					currDataStringBuffer.setLength(0);
					dataBuffer = new NaturalDataTransferDataBuffer();
					recordsNumber = 0;
				}
				
				// add current record to current buffer
				currDataStringBuffer.append(currRecord);
				recordsNumber++;
			}
			
			// finish current (last) buffer
			dataBuffer.m_recordsNumber = recordsNumber;
			dataBuffer.m_content = GXStringUtil.intToHex(recordsNumber, FINISHED_RECORDS_LENGTH()).toUpperCase() + currDataStringBuffer.toString();
			dataBuffersList.add(dataBuffer);
            
		} catch (IOException e) {
		}
        
        // prepare final String representation returned buffers array
        NaturalDataTransferDataBuffer[] dataBuffers = new NaturalDataTransferDataBuffer[dataBuffersList.size()];
        System.arraycopy(dataBuffersList.toArray(), 0, dataBuffers, 0, dataBuffersList.size());
        
        return dataBuffers;
        
    }
    
    // creates Natural Data Transfer record based on string
	// using fields delimiters defined in Natural Data Transfer buffer
    private String turnFileLineToRecord(String fileLine) throws GXNaturalDataTransferException {
        
        // Cuts a file line into one value per format and appends each compressed value followed by
        // the field delimiter, so the record ends with a delimiter. Fields missing from the end of
        // a short line become empty values.
        StringBuffer record = new StringBuffer();
            
		// iterate through all formats in order to separate fields from each other
		// and write them them with delimiter right after each field
		int currIndex = 0;
		for(int currFormat = 0; currFormat < m_formats.length; currFormat++) {
			int currFieldLength;
			
			// In format 2, a field runs up to the first character of
			// m_naturalDataTransferDelimiter, and a quoted section is skipped whole so that a
			// delimiter inside quotes counts as data. For example, in "a,b",c with ',' the first
			// field is "a,b" plus its delimiter, six characters. A quote with no closing quote
			// makes the line fail.
			if(m_PCFormatType == 2) {
				currFieldLength = 0;
				while(currIndex + currFieldLength < fileLine.length() && fileLine.charAt(currIndex + currFieldLength) != m_naturalDataTransferDelimiter.charAt(0)) {
					if(fileLine.charAt(currIndex + currFieldLength) == '"') {
						int nextCommas = fileLine.indexOf('"', currIndex + currFieldLength + 1);
						if(nextCommas > -1) {
							currFieldLength = nextCommas - currIndex + 1;
						} else {
							throw new GXNaturalDataTransferException("Line is not CSV formatted: " + fileLine, getWorkFileCode());
						}
					} else {
						currFieldLength++;
					}
				}
				// The delimiter is counted into the field so that the next field starts after it;
				// fileFieldToBufferField removes it again.
				if(currIndex + currFieldLength < fileLine.length() && fileLine.charAt(currIndex + currFieldLength) == m_naturalDataTransferDelimiter.charAt(0)) {
					currFieldLength++;
				}
			} else {
				// In format 1, widths come from getFormatLength. For example, an alphanumeric
				// format of length 5 followed by a 2-byte integer takes columns 0-4 and then 5-10.
				currFieldLength = getFormatLength(m_formats[currFormat]);
			}
			
			// A short line clips the last field it reaches, and any later fields get length zero,
			// which means an empty value.
			if(currIndex + currFieldLength > fileLine.length()) {
				currFieldLength = fileLine.length() - currIndex;
			}

			// field in current format found
			String currFieldValue = "";
			if(currFieldLength > 0) {
				currFieldValue = fileLine.substring(currIndex, currIndex + currFieldLength);
			}
			
			// compress field
			// add found field to record together with the delimiter
			record.append(fileFieldToBufferField(currFieldValue, m_formats[currFormat]) + m_fieldDelimiter);
			
			currIndex += currFieldLength;
		}
            
            return record.toString();
	}
	
	// returns length of given format describing string representation of a given field
	private int getFormatLength(GXNaturalDataTransferFormatType format) throws GXNaturalDataTransferException {

        // Width of a field in a fixed-width file. Integers and floats get one more character for
        // the sign than their digit count; for example, a 2-byte integer takes 6 characters, 5
        // digits plus the sign.
        switch(format.m_type) {
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_ALPHANUMERIC):
				return format.m_length;
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_BINARY):
				return format.m_length;
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_DATE):
				// TODO verify correctness
				return FORMAT_DATE_LENGTH;
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_FLOAT):
				if(format.m_length == 4) {
					return 13;
				} else if(format.m_length == 8) {
					return 22;
				} else {
					throw new GXNaturalDataTransferException("Unsupported Natural Data Transfer Float format length: " + format.m_length, getWorkFileCode());
				}
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_INTEGER):
				if(format.m_length == 1) {
					return 4;
				} else if(format.m_length == 2) {
					return 6;
				} else if(format.m_length == 4) {
					return 11;
				} else {
					throw new GXNaturalDataTransferException("Unsupported Natural Data Transfer Integer format length: " + format.m_length, getWorkFileCode());
				}
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LOGICAL):
				return FORMAT_LOGICAL_LENGTH;
			// For example, numeric 7 with 2 decimals is 1 + 7 + 1 + 2 = 11 characters. With 0
			// decimals no point is counted, giving 8.
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_NUMERIC):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_PACKED):
				// one additional character for sign
				// plus one for decimal point (if decimal length is > 0)
				return 1 + format.m_length + (format.m_decimalLength > 0 ? 1 + format.m_decimalLength : 0);
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_TIME):
				// TODO verify correctness
				return FORMAT_TIME_LENGTH;
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LONG_BINARY):
				return format.m_length;
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LONG_ALPHA):
				return format.m_length;
			default:
				throw new GXNaturalDataTransferException("Unsupported Natural Data Transfer format: " + format.m_type, getWorkFileCode());
		}
	}
	
	// creates Natural Data Transfer field - based on file field - compressing strings
	private String fileFieldToBufferField(String fileFieldValue, GXNaturalDataTransferFormatType format) throws GXNaturalDataTransferException {
		
		// In format 2, the field is first unwrapped: the trailing delimiter is removed, enclosing
		// quotes are dropped and doubled quotes are collapsed, so "a""b" followed by the delimiter
		// becomes a"b. The value is then cut to format.getLength() and compressed. Compression
		// errors are wrapped with the work file code.
		String bufferFieldValue = null;
		if(m_PCFormatType == 2) {
			if(fileFieldValue.endsWith(m_naturalDataTransferDelimiter))
				fileFieldValue = fileFieldValue.substring(0, fileFieldValue.length() - 1);
			if(fileFieldValue.startsWith("\"") && fileFieldValue.endsWith("\"")) {
				fileFieldValue = fileFieldValue.substring(1, fileFieldValue.length() - 1);
			}
			// Appending each character and skipping the one after a quote turns every pair of
			// quotes into a single quote.
			if(fileFieldValue.indexOf('"') > -1) {
				StringBuffer fileFieldValueBuffer = new StringBuffer(fileFieldValue.length());
		    	for(int i = 0; i < fileFieldValue.length(); i++) {
		    		fileFieldValueBuffer.append(fileFieldValue.charAt(i));
		    		if(fileFieldValue.charAt(i) == '"') {
		    			i++;
		    		}
		    	}
		    	fileFieldValue = fileFieldValueBuffer.toString();
			}
		}
		
		// truncate field if needed
		switch(format.m_type) {
		    case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_ALPHANUMERIC):
            case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LONG_ALPHA):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_DATE):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_FLOAT):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_INTEGER):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LOGICAL):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_NUMERIC):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_PACKED):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_TIME):
			    
			    if(fileFieldValue != null && fileFieldValue.length() > format.getLength()) {
					bufferFieldValue = fileFieldValue.substring(0, format.getLength());
				}
				else {
					bufferFieldValue = fileFieldValue;
				}
				break;
			
			// binary fields are not converted
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_BINARY):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LONG_BINARY):
                break;
            
			default:
				throw new GXNaturalDataTransferException("Unsupported Natural Data Transfer format: " + format.m_type, getWorkFileCode());
        }

		// compress field
        
        try {
            return compress(bufferFieldValue, format);
        } catch(Exception e) {
            throw new GXNaturalDataTransferException("Unexpected error occured while compressing field. \nFormat: " + format.m_type + " Value: " + fileFieldValue, e, getWorkFileCode());
        }
	}
	
	// creates file field - based on Natural Data Transfer field - decompressing strings
	private String bufferFieldToFileField(String bufferFieldValue, GXNaturalDataTransferFormatType format) throws GXNaturalDataTransferException {
		
		// Every listed text or number format is decompressed. Any other format, binary included,
		// raises the unsupported-format error.
		String fileFieldValue = null;
		
		switch(format.m_type) {
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_ALPHANUMERIC):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LONG_ALPHA):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_DATE):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_FLOAT):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_INTEGER):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_LOGICAL):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_NUMERIC):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_PACKED):
			case (GXAbstractNaturalDataTransferHandler.FORMAT_TYPE_TIME):
			    fileFieldValue = bufferFieldValue;
			    try {
					return decompress(fileFieldValue, format);
				} catch(Exception e) {
					throw new GXNaturalDataTransferException("Unexpected error occured while decompressing field. \nFormat: " + format.m_type + " Value: " + bufferFieldValue, e, getWorkFileCode());
				}
            
			default:
				throw new GXNaturalDataTransferException("Unsupported Natural Data Transfer format: " + format.m_type, getWorkFileCode());
		}
	}
	
		
	// this method compresses field
	public String compress(String uncompressedValue, GXNaturalDataTransferFormatType format) {
		
        // Shortens a field in two passes: a step specific to the format, then run-length marking.
        // Alphanumerics lose trailing blanks and tabs, and an all-blank value becomes one blank.
        // Floats lose the decimal character, the E and the plus sign, and numbers lose leading and
        // trailing zeros. Date, time and binary values pass through the first step unchanged.
        String compressedValue;
		
		switch(format.m_type) {
			// binary fields are not compressed
			case(FORMAT_TYPE_BINARY):
			case(FORMAT_TYPE_LONG_BINARY):
				compressedValue = uncompressedValue;
				break;
				
			// strings are compressed by cutting blank characters at the end
			case(FORMAT_TYPE_ALPHANUMERIC):
			case(FORMAT_TYPE_LONG_ALPHA):
				compressedValue = GXStringUtil.rtrim(uncompressedValue, new char[]{' ', '\t'});
				if(compressedValue.equals(""))
					compressedValue = " ";
				break;
			
			// float fields are compressed by removing all decimal point occurrences
			// and displaying exponent without 'E' and '+' sign 
			case(FORMAT_TYPE_FLOAT):
				// With '.' as the decimal character, 1.5E+03 becomes 1503 and -1.5E-03 becomes
				// -15-03. decompress puts the point back after the first digit and treats the last
				// two digits, or the text from a minus after the mantissa, as the exponent.
				compressedValue = uncompressedValue.trim();
				int decimalPointIndex = compressedValue.indexOf(m_decimalChar);
				int exponentSignIndex = compressedValue.indexOf('E');
				if(exponentSignIndex == -1) {
					exponentSignIndex = compressedValue.indexOf('e');
				}
				int positiveExponentIndex = compressedValue.indexOf('+');
				
				// floatPart2 runs from just after the point to the exponent marker. With no point,
				// the index -1 plus 1 makes it start at 0, so the whole mantissa lands here.
				String floatPart1 = decimalPointIndex > -1 ? compressedValue.substring(0, decimalPointIndex) : "";
				String floatPart2 = compressedValue.substring(decimalPointIndex + 1, exponentSignIndex > -1 ? exponentSignIndex :
					positiveExponentIndex > -1 ? positiveExponentIndex : compressedValue.length());
				
				// leave out '+' or 'E' (skip their index position)
				String floatPart3 = positiveExponentIndex > -1 ? compressedValue.substring(positiveExponentIndex + 1) :
					exponentSignIndex > -1 ? compressedValue.substring(exponentSignIndex + 1) : "";
				compressedValue = floatPart1 + floatPart2 + floatPart3;
				break;
			
			// date fields are not compressed
			case(FORMAT_TYPE_DATE):
				// TODO what is date compressing, if at all?
				compressedValue = uncompressedValue;
				break;
				
			// time fields are not compressed
			case(FORMAT_TYPE_TIME):
				compressedValue = uncompressedValue;
				break;
				
			// integer fields are compressed by bing left justified
			// and possibly ommiting leading zeros
			case(FORMAT_TYPE_INTEGER):
			case(FORMAT_TYPE_NUMERIC):
			case(FORMAT_TYPE_PACKED):
				
				// With '.' as the decimal character and digits counted as number characters:
				// 00012.3400 becomes 12.34, 0.50 becomes 0.5, 12.00 becomes 12, and 0.00 becomes
				// 0. A sign found at the start is put back in front afterwards.
				compressedValue = uncompressedValue.trim();
				String signString = compressedValue.startsWith("-") || compressedValue.startsWith("+") ? compressedValue.substring(0, 1) : "";
				int leadingZerosStart = -1, leadingZerosEnd = -1, trailingZerosStart = -1;
				boolean beforeDecimalChar = true;
				// leadingZerosEnd marks the first significant digit or the decimal character.
				// trailingZerosStart marks the start of the last run of zeros after the point, and
				// any later nonzero digit resets it.
				for(int i = 0; i < compressedValue.length(); i++) {
					if(compressedValue.charAt(i) == '0') {
						if(beforeDecimalChar && leadingZerosStart == -1 && leadingZerosEnd == -1) {
							leadingZerosStart = i;
						}
						if(!beforeDecimalChar && trailingZerosStart == -1) {
							trailingZerosStart = i;
						}
					} else if(GXStringUtil.isNumberChar(compressedValue.charAt(i))) {
						if(beforeDecimalChar && leadingZerosEnd == -1) {
							leadingZerosEnd = i;
						}
						if(!beforeDecimalChar) {
							trailingZerosStart = -1;
						}
					} else if(compressedValue.charAt(i) == m_decimalChar) {
						if(leadingZerosEnd == -1) {
							leadingZerosEnd = i;
						}
						beforeDecimalChar = false;
					}
				}
				// An all-zero value with no point keeps only its last zero, so 000 becomes 0.
				if(leadingZerosStart > -1 && leadingZerosEnd == -1) {
					leadingZerosEnd = compressedValue.length() - 1;
				}
				
				String compressedNumber = compressedValue.substring(leadingZerosEnd > -1 ? leadingZerosEnd : 0, trailingZerosStart == -1 ? compressedValue.length() : trailingZerosStart);
				if(compressedNumber.endsWith(String.valueOf(m_decimalChar))) {
					compressedNumber = compressedNumber.substring(0, compressedNumber.length() - 1);
				}
				if(compressedNumber.startsWith(String.valueOf(m_decimalChar)) && format.m_length > 0) {
					compressedNumber = "0" + compressedNumber;
				}
				// An empty result becomes 0, or just the decimal character when the format has no
				// integer digits.
				if(compressedNumber.equals(""))
					if(format.m_length > 0)
						compressedNumber = "0";
					else
						compressedNumber = String.valueOf(m_decimalChar);
				
				compressedValue = signString + compressedNumber;
				break;
				
			// if format is not any of these above defined - leave value without compressing
			default:
				compressedValue = uncompressedValue;
                break;
		}
		
		// compress data by looking for repeatitions
		int currSequenceStart = 0;
		// Run-length pass. Any run of the repeat character or the field delimiter, even a single
		// one, and any other run of five or more equal characters is replaced by a mark: the
		// repeat character, the count and the character. Escaping the delimiter this way is what
		// lets getNextDelimiterIndex find where fields end. For example, seven A's followed by B
		// become the repeat character, the count 7 from intToHex, then A and B.
		while(currSequenceStart < compressedValue.length()) {
		
			// check if there is a repetition
			if(compressedValue.charAt(currSequenceStart) == m_repeatChar || compressedValue.charAt(currSequenceStart) == m_fieldDelimiter ||
			(currSequenceStart < compressedValue.length() - 1 && compressedValue.charAt(currSequenceStart) == compressedValue.charAt(currSequenceStart + 1))) {
			
				// look for end of sequence
				int currSequenceEnd;
				for(currSequenceEnd = currSequenceStart;
					currSequenceEnd < compressedValue.length() && compressedValue.charAt(currSequenceEnd) == compressedValue.charAt(currSequenceStart);
					currSequenceEnd++);
				// Runs of two to four ordinary characters stay literal, and the scan moves on by
				// one character.
				if(compressedValue.charAt(currSequenceStart) == m_repeatChar || compressedValue.charAt(currSequenceStart) == m_fieldDelimiter ||
					currSequenceEnd - currSequenceStart >= COMPRESSED_SEQUENCE_LENGTH) {				
					
					// create string describing repeated sequence
					String beforeSequence = compressedValue.substring(0, currSequenceStart);
					String afterSequence = currSequenceEnd > compressedValue.length() ? "" : compressedValue.substring(currSequenceEnd);
					String occurences = GXStringUtil.intToHex(currSequenceEnd - currSequenceStart, COMPRESSED_OCCURENCES_DIGITS(format)).toUpperCase();
					// A count with more digits than the mark allows is cut down to its last
					// digits.
					if(occurences.length() > COMPRESSED_OCCURENCES_DIGITS(format)) {
						occurences = occurences.substring(occurences.length() - COMPRESSED_OCCURENCES_DIGITS(format));
					}
					// After the replacement, the scan continues right after the mark, 2 +
					// COMPRESSED_OCCURENCES_DIGITS characters on, so the mark's own repeat
					// character is not marked again.
					String repeatitionMark = m_repeatChar + occurences + compressedValue.charAt(currSequenceStart);
				
					// replace sequence with string describing repeated sequence
					compressedValue = beforeSequence + repeatitionMark + afterSequence;
					
					// move index to the character after repeated sequence
					currSequenceStart = currSequenceStart + 2 + COMPRESSED_OCCURENCES_DIGITS(format);
				}
				
				// move on to next sequence
				else {
					currSequenceStart++;
				}
			}
			// move on to next sequence
			else {
				currSequenceStart++;
			}
		}
		
        return compressedValue;
	}
	
	// this method decompresses field
   	public String decompress(String compressedValue, GXNaturalDataTransferFormatType format) throws GXNaturalDataTransferException {
		
        // Reverses compress: each mark is expanded, then the value is reshaped for the file. In
        // format 1, alphanumerics are padded to their length and numbers get a sign column and
        // zero padding. In format 2, values are finally wrapped in quotes with inner quotes
        // doubled.
        String decompressedValue = compressedValue;
		
        int currChar = 0;
		
        // decompress data by looking for repeatitions marks
		while(currChar < decompressedValue.length()) {
			
			// check if there is a repetition mark
			if(decompressedValue.charAt(currChar) == m_repeatChar) {

				// A mark must fit entirely in the field, which is 4 characters for a normal field.
				// A truncated mark is an error rather than being copied through.
				int repeatMarkEnd = currChar + 1 + COMPRESSED_OCCURENCES_DIGITS(format) + 1;
				if(repeatMarkEnd > decompressedValue.length()) {
					throw new GXNaturalDataTransferException("Problem with decompressing, cannot resolve repeat character: '" + decompressedValue + "'", getWorkFileCode());
				}
				String beforeSequence = decompressedValue.substring(0, currChar);
				String afterSequence = repeatMarkEnd >= decompressedValue.length() ? "" : decompressedValue.substring(repeatMarkEnd);
				String repeatitionMark = decompressedValue.substring(currChar, repeatMarkEnd);
			
				// After expansion, the scan resumes after the expanded characters, so an expanded
				// repeat character or delimiter is not read as a new mark.
				int occurences = GXStringUtil.hexToInt(repeatitionMark.substring(1, 1 + COMPRESSED_OCCURENCES_DIGITS(format)));
				StringBuffer repeatedChar = new StringBuffer();
				for(int i = 0; i < occurences; i++) {
					repeatedChar.append(repeatitionMark.charAt(1 + COMPRESSED_OCCURENCES_DIGITS(format)));
				}
				
				// replace repetition mark with repeatedChar
				decompressedValue = beforeSequence + repeatedChar.toString() + afterSequence;
			
				// move index to the character after repeated sequence
				currChar = currChar + repeatedChar.length();
			}
			// move on to next character
			else {
				currChar++;
			}
		}
        
		// fill string with blanks if needed
		switch(format.m_type) {
			case(FORMAT_TYPE_ALPHANUMERIC):
			case(FORMAT_TYPE_LONG_ALPHA):
				// Blank padding applies only to fixed-width files; decompressTrailingBlanks pads
				// up to m_length.
				if(m_PCFormatType != 2) {
					decompressedValue = decompressTrailingBlanks(format, decompressedValue);
				}
				break;
			case(FORMAT_TYPE_FLOAT):
			
				// resolve sign if needed
				String sign = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
					decompressedValue.substring(0, 1) : " ";
				
				// A value with no sign gets a blank sign column in format 1 and no sign column in
				// format 2.
				if(m_PCFormatType == 2 && sign.equals(" "))
					sign = "";

				String number = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
					decompressedValue.substring(1) : decompressedValue;

				// resolve decimal character if needed
				number = number.substring(0, 1) + m_decimalChar + number.substring(1);
				
				// add E before exponent sign
				int exponentStart = number.indexOf('-') > -1 ? number.indexOf('-') : number.length() - 2;
				// Without a minus after the mantissa, the last two characters are the exponent.
				// For example, 1.503 splits into 1.5 and 03 and becomes 1.5E+03.
				String mantissa = number.substring(0, exponentStart);
				String exponent = number.substring(exponentStart);
				exponent = "E" + (exponent.startsWith("-") ? "" : "+") + exponent;
				
				number = mantissa + exponent;
				
				// put all parts together
				decompressedValue = sign + number;
				break;
			case(FORMAT_TYPE_INTEGER):
				if(m_PCFormatType != 2) {
					// resolve sign if needed
					sign = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
						decompressedValue.substring(0, 1) : " ";

					number = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
						decompressedValue.substring(1) : decompressedValue;

					// append leading zeros if needed
					int digitsNumber = 0;
					// Integers are zero-padded to 3, 5 or 10 digits for 1-, 2- and 4-byte formats,
					// so -42 in a 2-byte format becomes -00042. Other lengths get no padding.
					if(format.m_length == 1) {
						digitsNumber = FORMAT_INTEGER_1_LENGTH;
					} else if(format.m_length == 2) {
						digitsNumber = FORMAT_INTEGER_2_LENGTH;
					} else if(format.m_length == 4) {
						digitsNumber = FORMAT_INTEGER_4_LENGTH;
					}
					// TODO is it really needed?
					while(number.length() < digitsNumber) {
						number = "0" + number;
					}

					// put all parts together
					decompressedValue = sign + number;
				}
				break;
			case(FORMAT_TYPE_NUMERIC):
			case(FORMAT_TYPE_PACKED):
				if(m_PCFormatType != 2) {

					// resolve sign if needed
					sign = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
						decompressedValue.substring(0, 1) : " ";

					number = decompressedValue.startsWith("-") || decompressedValue.startsWith("+") ?
						decompressedValue.substring(1) : decompressedValue;

					// fill integer part with leading zeros if needed
					int integerLength = number.indexOf(m_decimalChar) == -1 ? number.length() : number.indexOf(m_decimalChar);
					// For example, numeric 5 with 2 decimals turns 12.5 into a blank sign plus
					// 00012.50. That is nine characters, the same width getFormatLength gives for
					// upload.
					number = GXStringUtil.repeat("0", format.m_length - integerLength) + number;

					// add dot (decimalChar) if needed
					if(format.m_decimalLength > 0 && number.indexOf(m_decimalChar) == -1) {
						number += m_decimalChar;
					}

					// fill fraction part with trailing zeros if needed
					int fractionLength = number.indexOf(m_decimalChar) == -1 ? 0 : number.length() - number.indexOf(m_decimalChar) - 1;
					number = number + GXStringUtil.repeat("0", format.m_decimalLength - fractionLength);

					// put all parts together
					decompressedValue = sign + number;
				}
				break;
			case(FORMAT_TYPE_DATE):
			case(FORMAT_TYPE_TIME):
				break;
			case(FORMAT_TYPE_BINARY):
			case(FORMAT_TYPE_LOGICAL):
			case(FORMAT_TYPE_LONG_BINARY):
			default:
				decompressedValue = compressedValue;
		}

		// put into quotes if needed
		if(m_PCFormatType == 2) {
			// For example, a"b is written as "a""b", which is the quoting that
			// fileFieldToBufferField undoes on upload.
			StringBuffer decompressedValueBuffer = new StringBuffer(decompressedValue.length());
			decompressedValueBuffer.append('"');
			for(int i = 0; i < decompressedValue.length(); i++) {
				decompressedValueBuffer.append(decompressedValue.charAt(i));
				if(decompressedValue.charAt(i) == '"') {
					decompressedValueBuffer.append(decompressedValue.charAt(i));
				}
			}
			decompressedValueBuffer.append('"');
			decompressedValue = decompressedValueBuffer.toString();
		}
        
		return decompressedValue;
	}
	
	/**
	 * Pads with blanks up to the format length and leaves longer values as they are. Subclasses
	 * may override it to pad differently.
	 */
	protected String decompressTrailingBlanks(GXNaturalDataTransferFormatType format, String decompressedValue) {
		if(decompressedValue.length() < format.m_length) {
			decompressedValue = decompressedValue + GXStringUtil.repeat(" ", format.m_length - decompressedValue.length());
		}
		return decompressedValue;
	}
	
	/**
	 * Hands out upload buffers in order and returns null once all have been handed out.
	 * analyzeOutputBuffers resets the index after dropping confirmed buffers.
	 */
	protected NaturalDataTransferDataBuffer getNextUploadContentBuffer() {
		NaturalDataTransferDataBuffer returnedBuffer = null;
		if(m_uploadContent != null && m_uploadContentIndex < m_uploadContent.length) {
			returnedBuffer = m_uploadContent[m_uploadContentIndex];
			m_uploadContentIndex++;
		}
		return returnedBuffer;
	}
    
    // 1/2: download before/after data was sent, 3/4: upload before/after data was sent, 5: command
    public int getNaturalDataTransferType() {
        // Download and upload kinds are split by m_wasDataSent. A result of 0 means no header or
        // command has been parsed yet.
        if(m_dataTransferType == DATA_TRANSFER_DOWNLOAD_FORMATTED || m_dataTransferType == DATA_TRANSFER_DOWNLOAD_VARIABLE) {
            if(!m_wasDataSent) {
            	return 1;
            } else {
            	return 2;
            }
        } else if(m_dataTransferType == DATA_TRANSFER_UPLOAD_FORMATTED) {
            if(!m_wasDataSent) {
            	return 3;
            } else {
            	return 4;
            }
        } else if(m_dataTransferType == DATA_TRANSFER_COMMAND) {
        	return 5;
        } else {
        	return 0;
        }
    }
    
	/**
	 * Names a buffer type for error messages; unknown codes are shown followed by (unknown).
	 */
	private String getBufferTypeName(char bufferTypeCode) {
		String bufferTypeName = null;
		switch(bufferTypeCode) {
			case(BUFFER_TYPE_X_DATA):
				bufferTypeName = BUFFER_TYPE_X_DATA_NAME;
				break;
			case(BUFFER_TYPE_X_VARIABLE):
				bufferTypeName = BUFFER_TYPE_X_VARIABLE_NAME;
				break;
			case(BUFFER_TYPE_X_REPORT):
				bufferTypeName = BUFFER_TYPE_X_REPORT_NAME;
				break;
			case(BUFFER_TYPE_X_COMMAND):
				bufferTypeName = BUFFER_TYPE_X_COMMAND_NAME;
				break;
			case(BUFFER_TYPE_Y_HEADER):
				bufferTypeName = BUFFER_TYPE_Y_HEADER_NAME;
				break;
			case(BUFFER_TYPE_Y_BODY):
				bufferTypeName = BUFFER_TYPE_Y_BODY_NAME;
				break;
			case(BUFFER_TYPE_Y_SYNCHRONOUSLY):
				bufferTypeName = BUFFER_TYPE_Y_SYNCHRONOUSLY_NAME;
				break;
			default:
				bufferTypeName = String.valueOf(bufferTypeCode) + " (unknown)";
		}
		return bufferTypeName;
	}
			
	/**
	 * For example, buffer type D and work file 3 give D3. This class puts it into each exception
	 * it raises, and getPCFileKey also uses it.
	 */
	public String getWorkFileCode() {
		return getWorkFileCode(String.valueOf(m_dataTransferBuffersType), String.valueOf(m_workFileNumber));
	}
	
	public int getWorkFileNumber() {
		return m_workFileNumber;
	}
	
	public char getDataTransferBuffersType() {
		return m_dataTransferBuffersType;
	}
    
    public String getPCFileName() {
        return m_PCFileName;
    }
    
    public void setPCFileName(String PCFileName) {
        m_PCFileName = PCFileName;
    }
	
	public int getState() {
		return m_state;
	}
	
	protected void setState(int state) {
		m_state = state;
	}
	
	public ByteArrayOutputStream getDownloadedData() {
		return m_downloadedData;
	}
	
	public String getCommand() {
		return m_command;
	}
	
	public boolean isCommandSynchronous() {
		return m_isCommandSynchronous;
	}
	
	public int getProcessedRecordsNumber() {
		return m_processedRecordsNumber;
	}
	
	public void setCurrentlyProcessedBuffersNumber(int currentlyProcessedBuffersNumber) {
		m_currentlyProceesedBuffersNumber = currentlyProcessedBuffersNumber;
	}
	
	public int getCurrentlyProcessedBuffersNumber() {
		return m_currentlyProceesedBuffersNumber;
	}
	
	public int getPCFormatType() {
		return m_PCFormatType;
	}
	
	/**
	 * UP for uploads and DOWN for every other kind, commands included, giving keys like UP_D3.
	 * This matches the keys getPCFileEntry builds when the command writes the work file number
	 * without leading zeros.
	 */
	public Object getPCFileKey() {
		String processDirection;
		if( m_dataTransferType == DATA_TRANSFER_UPLOAD_FORMATTED) {
			processDirection = "UP";
		} else {
			processDirection = "DOWN";
		}
	    return getPCFileKey(processDirection, getWorkFileCode());
	}
	
	protected boolean wasCommandConfirmed() {
		return m_wasCommandConfirmed;
	}
			
    // //////////////////////////////////////////////////////
    // protected inner classes
	// //////////////////////////////////////////////////////
    
    public class NaturalDataTransferDataBuffer {
        /**
         * Record count and full content of one upload buffer. m_content starts with the count
         * prefix written by prepareUploadContent.
         */
        public int m_recordsNumber;
        public String m_content;
    }
    
	/**
	 * Minimal Map.Entry returned by getPCFileEntry. The key combines direction, content type and
	 * work file number, the value is the PC file name, and setValue replaces that name.
	 */
	private static class PCFileEntry implements Map.Entry {
		String m_PCFileKey;
        String m_PCFileName;
        
        public PCFileEntry(String PCFileKey, String PCFileName) {
			m_PCFileKey = PCFileKey;
            m_PCFileName = PCFileName;
        }

		public Object getKey() {
			return m_PCFileKey;
		}
		
		public Object getValue() {
			return m_PCFileName;
		}

		public Object setValue(Object value) {
			return m_PCFileName = ((String)value);
		}
	}
        
} // end of abstract class GXAbstractNaturalDataTransferHandler
