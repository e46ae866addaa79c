/*
 * Writes communication traffic into a trace file laid out as INI-style blocks: general section 0
 * holds header keys, and each send or receive gets its own numbered section with a time, a record
 * type, a length and hex dump rows. start() chooses and opens the file, resets the counters and
 * calls the subclass hooks that write the general section. writeComm() then opens a section per
 * buffer. All output goes through writePrivateProfileString, which emits "[n]" headers and seeks
 * back to rewrite NumberSections and Ended in place. physicalWriter optionally encrypts and
 * length-prefixes each chunk, and stop() closes the file and may compress it.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation.GXICodePageTranslator;
import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class GXTAbstractTracer implements GXTICommunicationFileConsts {

    /**
     * Shown in the decoded column by getUnicode for any byte outside the printable ranges, so that
     * column keeps one character per byte.
     */
    protected static final String DEFAULT_CHARACTER = ".";
    /**
     * printable EBCDIC codes - min, max
     */
    protected static final short[][] EBCDIC_PRINTABLE_CHARS = {
        {0x40, 0x40}, {0x4C, 0x4F}, {0x50, 0x50}, {0x5A, 0x5E},
        {0x6B, 0x6F}, {0x79, 0x7F}, {0x81, 0x89}, {0x91, 0x99},
        {0xA2, 0xA9}, {0xC0, 0xC9}, {0xD0, 0xD9}, {0xE0, 0xE9},
        {0xF0, 0xF9}};
    /**
     * Inclusive min/max pairs checked by isPrintable; for example 0x60 and 0x7C fall between the
     * ASCII ranges and so decode as ".".
     */
    protected static final short[][] ASCII_PRINTABLE_CHARS = {{0x20, 0x5F}, {0x61, 0x7B}, {0x7D, 0x7D}};
    /**
     * Section 0 is the general section; writePrivateProfileString treats its NumberSections and
     * Ended keys specially.
     */
    protected static final int GENERAL_SECTION = 0;

    /**
     * CR LF bytes are written raw after every header and key line, whatever the platform.
     */
    protected byte[] NL = {(byte) 0x0d, (byte) 0x0a};
    protected File m_gctFileWithAvailableFileName;
    protected GXTITraceInfo m_traceInfo;

    protected RandomAccessFile m_fsTrace;
    protected String m_fileName;


    protected String error = "";
    protected int currSection = 0;
    /**
     * Section whose "[n]" header was written last; start() sets it to -1 so the first write always
     * emits a header.
     */
    protected int currSectionKeep = 0;
    protected boolean m_fileOpened;
    protected long posEnded;
    /**
     * File offsets where NumberSections and Ended were first written; 0 means not written yet.
     */
    protected long posNumberSections;
    protected boolean isHostTypeAscii;
    protected GXICodePageTranslator m_codePageTrans;
    protected String m_version;

    public String errorMessage;

    protected SimpleDateFormat m_fullDateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    protected SimpleDateFormat m_fullTimeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Set on every writeComm call, including calls that write nothing because the data is empty.
     */
    protected boolean m_isLastSectionReceive = false;

    private final GXIRecorderContext m_recorderContext;
    private final GXIRecorderConfig m_recorderConfig;
    private final GXRecorderManager m_manager;

    protected GXTAbstractTracer(String version, GXTITraceInfo traceInfo, GXIRecorderContext recorderContext) {
        m_version = version;
        m_traceInfo = traceInfo;
        this.errorMessage = "";
        m_fileOpened = false;
        m_recorderContext = recorderContext;
        m_recorderConfig = recorderContext.getRecorderConfig();
        m_manager = new GXRecorderManager(recorderContext);
    }

    public synchronized void writeComm(String action, byte[] buffer, int start, int len) {

        m_isLastSectionReceive = action.equals("Recv");

        // Empty data returns before writeSection, so no section number is used up; otherwise bytes
        // start..start+len-1 are copied, e.g. start 4 and len 20 copy bytes 4 to 23.
        if (len <= 0 || buffer.length == 0) {
            return;
        }

        byte[] b = new byte[len];

        System.arraycopy(buffer, start, b, 0, len);

        writeSection(action);

        // The subclass decides per action whether the decoded text column is appended to each hex
        // row.
        boolean flagTranslate = getFlagTranslate(action);
        writeHexaBuffer(b, flagTranslate);

        return;
    }

    public void writeComm(String action, byte[] buffer, int bufLen) {
        writeComm(action, buffer, 0, bufLen);
    }

    protected abstract boolean getFlagTranslate(String action);

    /**
     * Display up to 85 bytes of hexascii data on a single line
     *
     * @param buffer
     * @param bufLen
     * @return int
     */
    protected int writeHexaBufferSingleLine(byte[] buffer, int bufLen) {

        StringBuffer line = new StringBuffer();

        // Bytes past the 85th are dropped; each remaining byte becomes two hex digits and a space
        // under the key Content-Hex.
        if (bufLen > 85) {
            bufLen = 85;
        }

        for (int l = 0; l < bufLen; l++) {
            line.append(byteToHexa(buffer[l]) + " ");
        }

        write(currSection, "Content-Hex", line.toString());

        return 0;
    }

    /**
     * Display hexascii data
     *
     * @param buffer
     * @param isTranslate
     * @return int
     */
    protected int writeHexaBuffer(byte[] buffer, boolean isTranslate) {
        return writeHexaBuffer(currSection, buffer, buffer.length, isTranslate, true);
    }

    /**
     * Heart of hexascii - Display hexascii data
     *
     * @param section
     * @param buffer
     * @param bufLen
     * @param isTranslate
     * @param flagWriteLength
     * @return int
     */
    protected int writeHexaBuffer(int section,
                                  byte[] buffer,
                                  int bufLen,
                                  boolean isTranslate,
                                  boolean flagWriteLength) {

        int rc = 0;
        String sLine = "";

        // Add the length field and return value
        if (flagWriteLength) {
            // A nonzero rc means the length write failed and the file was stopped, so the rows are
            // skipped.
            rc = writeInt(section, "Length", bufLen);
        }

        if (rc == 0) {
            // Each row covers 16 bytes and its key is the row's start offset in decimal, padded to
            // six digits: l=32 gives "000000".substring(0,4)+"32" = "000032".
            for (int l = 0; l < bufLen; l = l + 16) {
                StringBuffer decodedString = new StringBuffer();
                String key = "000000";
                key = key.substring(0, key.length() - String.valueOf(l).length()) + String.valueOf(l);
                sLine = " ";

                // Pad spaces in case the line is not up to 16 chars long
                if (isDecodingEnabled()) {
                    // Pads a short last row so its decoded text lines up with full rows: 3
                    // characters per missing byte and 2 per missing "| " separator. With bufLen 21
                    // and l=16, five bytes remain, so spaces=11 and separators=2, giving 37 pad
                    // characters (a full row of hex is 55 characters, this one is 18).
                    int spaces = 16 - Math.min(16, bufLen - l);
                    for (int i = 0; i < spaces; i++) {
                        decodedString.append("   ");
                    }
                    int separators = (spaces / 4);
                    for (int i = 0; i < separators; i++) {
                        decodedString.append("  ");
                    }
                }

                for (int ll = l; ll < l + 16 && ll < bufLen; ll++) {
                    // A separator goes before every fourth byte except the first in a row; l is a
                    // multiple of 16, so ll%16 != 0 skips the row start.
                    if (ll % 4 == 0 && ll % 16 != 0) {
                        sLine = sLine + "|";
                        sLine = sLine + " ";
                    }
                    String temp = byteToHexa(buffer[ll]);
                    sLine = sLine + temp;
                    sLine = sLine + " ";
                    if (isDecodingEnabled()) {
                        decodedString.append(getUnicode(buffer[ll]));
                    }
                }
                StringBuffer line = new StringBuffer(sLine);
                if (isDecodingEnabled() && isTranslate) {
                    line.append("     ").append(decodedString.toString());
                }
                rc = write(section, key, line.toString());
            }
        }
        return rc;
    }

    /*
     * Convert single byte to hex-string
     */
    protected String byteToHexa(byte b) {
        // Integer.toHexString sign-extends negative bytes, e.g. (byte)0xAB gives "FFFFFFAB", so
        // only the last two digits are kept; a single digit such as "A" becomes "0A".
        String temp = Integer.toHexString(b).toUpperCase();
        if (temp.length() == 8) {
            temp = temp.substring(6, 8);
        }

        if (temp.length() == 1) {
            temp = "0" + temp;
        }

        return temp;
    }

    public void start() {
        GXRecorderManager manager = getRecorderManager();
        
        m_fileName = manager.getRecordingGCTPathAndFileName();
        
        // Returning here leaves m_fileOpened false, so every later write returns 0 without
        // touching a file.
        if (isTraceReplayConflict(m_fileName)) {
            GXLog.warning(this, "Error opening trace file " + m_fileName + " replay file has the same name.");
            return;
        }

        m_gctFileWithAvailableFileName = new File(m_fileName);
        // When the plain name already exists and either overriding is off or compression is on,
        // the target becomes the File that GXFileUtil.getIndexedExistingFile returns for that
        // extension.
        if (shouldCreateIndexedFile()) {
            String fileExtension = GXStringUtil.getFileExtension(m_fileName);
            m_gctFileWithAvailableFileName = GXFileUtil.getIndexedExistingFile(m_gctFileWithAvailableFileName, fileExtension);
        }

        try {

            // Overwrite the old file if it exists
            if (m_gctFileWithAvailableFileName.exists()) {
                // RandomAccessFile in "rw" mode does not truncate, so deleting first keeps stale
                // bytes of an older, longer file from remaining past the new content.
                m_gctFileWithAvailableFileName.delete();
            }
        } catch (Exception ie) {
            GXLog.warning(this, "Error deleting previous trace file " + m_fileName + ": " + ie.toString());
        }

        try {
            m_fsTrace = new RandomAccessFile(m_gctFileWithAvailableFileName.getAbsolutePath(), "rw");
            m_fileOpened = true;
        } catch (IOException ie) {
            GXLog.warning(this, "Error opening trace file " + m_gctFileWithAvailableFileName.getAbsolutePath() + ": " + ie.toString());
        }

        if (m_fileOpened) {
            // Reset the section counters and write the general section
            currSectionKeep = -1;

            // Section numbering restarts so the first writeSection call produces section 1; the
            // subclass hooks then fill section 0.
            currSection = 0;
            onFileStarted();
            writeConfigForGeneralSection();
        }
    }

    private boolean shouldCreateIndexedFile() {
   
    	// Overriding disabled or compression enabled asks for an indexed file, but only if the
    	// chosen file already exists.
    	boolean shouldCreateIndexedFile = !m_recorderConfig.getFileManager().isOverrideExistingFile() || m_recorderConfig.isUseCompression();  
        return shouldCreateIndexedFile && m_gctFileWithAvailableFileName.exists();
    }

	protected abstract boolean isTraceReplayConflict(String fileName);

	protected abstract void onFileStarted();
    
    protected abstract void onFileRestarted() throws GXTraceException;
    
    protected abstract int writeConfigForGeneralSection();

    protected abstract long getKeepSetPosForGeneralSectionKey(String key) throws IOException;

    /**
     * Also called from writePrivateProfileString on a write failure, usually while writeComm holds
     * this monitor; Java monitors are reentrant, so that nested call does not block.
     */
    public synchronized void stop() {
    	if (!m_fileOpened) {
    		return;
    	}
    	
        try {
            m_fsTrace.close();
            m_fileOpened = false;
        } catch (IOException ie) {
            GXLog.warning(this, "Error closing trace file " + m_gctFileWithAvailableFileName.getAbsolutePath() + ": " + ie.toString());
        }
        
        if (m_recorderConfig != null && m_recorderConfig.isEnabled()) {
        	GXRecorderManager manager = getRecorderManager();

        	if (m_recorderConfig.isUseEncryption() && m_recorderContext.getEncryptionKey() != null) {
        	}
        	
        	if (m_recorderConfig.isUseCompression()) {
        		// Compression runs on the closed working file, passing the configured name and the
        		// override flag; its result is only logged.
        		boolean result = manager.compressGCTFile(
        				m_gctFileWithAvailableFileName.getAbsolutePath(), 
        				m_fileName,
        				m_recorderConfig.getFileManager().isOverrideExistingFile()
						);

        		if (result) {
        			GXLog.info(this, "File has been compressed.");
        		}else{
        			GXLog.error(this, "File compression has failed.");
        		}
        	}
        }        
    }

    protected int writePrivateProfileString(int section, String key, String value) {

        String line;
        long keepSetPos = 0;

        if (!m_fileOpened)// if file is not opened then exit
        {
            return 0;
        }

        try {
            // A header is emitted when currSection changes, labelled with the section argument.
            // General keys written later do not change currSection, so they emit no header and
            // rely on the seeks below.
            if (currSection != currSectionKeep || currSectionKeep == -1) {

                currSectionKeep = currSection;

                line = "[" + section + "]";

                physicalWriter(NL);
                physicalWriter(line);
                physicalWriter(NL);
            }

            if (section == GENERAL_SECTION) {
                // A nonzero position from the subclass, or from the cases below, is where the
                // pointer is restored after the line is written, so appending resumes there.
                keepSetPos = getKeepSetPosForGeneralSectionKey(key);

                // The first write records this key's offset; later writes note the current end,
                // seek back and overwrite the old line. The value is always six digits from
                // appendZeros, e.g. "NumberSections=000012", so the line length stays the same.
                if (key.equals("NumberSections")) {
                    if (posNumberSections == 0) {
                        posNumberSections = m_fsTrace.getFilePointer();
                    } else {
                        keepSetPos = m_fsTrace.getFilePointer();

                        m_fsTrace.seek(posNumberSections);
                    }
                }

                // The general-section date format has fixed-width fields, so each rewritten Ended
                // line is as long as the first one.
                if (key.equals("Ended")) {
                    if (posEnded == 0) {
                        posEnded = m_fsTrace.getFilePointer();
                    } else {
                        keepSetPos = m_fsTrace.getFilePointer();

                        m_fsTrace.seek(posEnded);
                    }
                }
            }

            line = key + "=" + value;

            physicalWriter(line);
            physicalWriter(NL);

            if (keepSetPos != 0) {
                m_fsTrace.seek(keepSetPos);
            }
        }catch (Exception e) {
        	GXLog.exception(this, e, "Error writing to trace file " + m_fileName + ":" + e.getMessage());
        	stop();
        	return -1;
        }

        return 0;
    }

    protected String addNL(String line) {
        String OS_NL = new String(new char[]{'\n'});
        return line.endsWith(OS_NL) ? line : line + OS_NL;
    }

    public boolean isFileOpened() {
        return m_fileOpened;
    }

    public void setCodePageTranslator(GXICodePageTranslator trans) {
        m_codePageTrans = trans;
    }

    /**
     * translate a emulator data character into an appropriate unicode string
     *
     * @param b
     * @return String
     */
    protected String getUnicode(byte b) {
        String result = DEFAULT_CHARACTER;
        if (isHostTypeAscii) {
            // Masking turns the signed byte into 0..255 before the range check, e.g. (byte)0xC1
            // becomes 193.
            if (isPrintable(ASCII_PRINTABLE_CHARS, (short) (b & 0xFF))) {
                result = String.valueOf((char) b);
            }
        } else { // EBCDIC
            if (isPrintable(EBCDIC_PRINTABLE_CHARS, (short) (b & 0xFF))) {
                // m_codePageTrans is non-null here because hex rows call getUnicode only when
                // isDecodingEnabled is true.
                result = String.valueOf((char) m_codePageTrans.SBCS2Unicode((short) b));
            }
        }
        return result;
    }

    protected boolean isPrintable(short[][] printableChars, short b) {
        // Reference comparison, so this early rejection applies only to the two static tables
        // themselves.
        if ((printableChars == EBCDIC_PRINTABLE_CHARS && b < 0x40)
                || (printableChars == ASCII_PRINTABLE_CHARS && b < 0x20)) {
            return false;
        }
        for (int i = 0; i < printableChars.length; i++) {
            if (b >= printableChars[i][0] && b <= printableChars[i][1]) {
                return true;
            }
        }
        return false;
    }

    protected boolean isDecodingEnabled() {
        return (m_codePageTrans != null);
    }

    protected int writeCurrTime(int section, String key) {

        int rc = 0;

        // Section 0 gets date and time to the second; data sections get time of day with
        // milliseconds.
        SimpleDateFormat timeFormat = getDateFormat(section);

        String timeStamp = timeFormat.format(new Date());

        rc = write(section, key, timeStamp);

        return rc;
    }

    protected SimpleDateFormat getDateFormat(int section) {
        SimpleDateFormat timeFormat;

        if (section == GENERAL_SECTION) {
            timeFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        } else {
            timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        }

        return timeFormat;
    }

    private GXRecorderManager getRecorderManager() {
        return m_manager;
    }

    protected int writeGeneral(String key, String value) {
        return this.write(GENERAL_SECTION, key, value);
    }

    protected int writeGeneralInt(String key, int value) {
        return writeGeneral(key, String.valueOf(value));
    }

    protected int write(int section, String key, String value) {
        return (writePrivateProfileString(section, key, value));
    }

    protected int writeInt(int section, String key, int value) {
        return write(section, key, String.valueOf(value));
    }

    protected String appendZeros(int num) {

        // Keeps the last six characters, so 12 becomes "000000012" and then "000012".
        String t = "000000" + num;

        return t.substring(t.length() - 6);
    }

    protected void writeSection(String recType) {
        writeSection(recType, true);
    }

    protected void writeSection(String recType, boolean flagWriteTime) {
        // Incremented before any write, so the first write below switches sections and emits the
        // new "[n]" header before Time and RecType.
        currSection++;

        if (flagWriteTime) {
            writeCurrTime(currSection, "Time");
        }

        write(currSection, "RecType", recType);

        writeGeneral("NumberSections", appendZeros(currSection));

        writeCurrTime(GENERAL_SECTION, "Ended");
    }

    private void physicalWriter(String data2write) throws GXTraceException {
        // getBytes uses the platform default charset.
        physicalWriter(data2write.getBytes());
    }

    private void physicalWriter(byte[] bytes2write) throws GXTraceException {
    	// Each chunk is encrypted on its own and prefixed with its 2-byte length, so an encrypted
    	// file is a run of length-prefixed blocks rather than text lines.
    	if (m_recorderConfig != null && m_recorderConfig.isEnabled() && m_recorderConfig.isUseEncryption()) {
            bytes2write = getRecorderManager().encrypt(bytes2write);
            bytes2write = addArrayLengthToByteArray(bytes2write);

            // Checked after prefixing because addArrayLengthToByteArray passes a null encryption
            // result through.
            if (bytes2write == null) {
                throw new GXTraceException(
                        "Unable to encrypt data, therefore the recording process was stopped", null, 7730);
            }
        }
        
    	try {
            m_fsTrace.write(bytes2write, 0, bytes2write.length);
        }
        catch (IOException ex) {
        	// An IOException here is only logged, so the caller goes on as if the write succeeded.
        	GXLog.exception(this, ex, ex.getMessage());
        }
    }

    /**
     * Prefixes the byte array with its length, written as a 2-byte short.
     * Called on the encrypted data, so the length is that of the encrypted bytes.
     *
     * @param array the byte array to prefix with its size
     * @return the length-prefixed array, or null if array is null
     */
    private byte[] addArrayLengthToByteArray(byte[] array) {
        if (array == null) {
            return null;
        }

        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            // writeShort writes the low 16 bits big-endian, e.g. a length of 300 becomes 0x01
            // 0x2C.
            dos.writeShort(array.length);
            dos.write(array);

            dos.flush();
        }
        catch (IOException ex) {
            GXLog.exception(this, ex, ex.getMessage());
        }

        return bos.toByteArray();
    }

    public String getFileName() {
        return m_fileName;
    }

    protected GXIRecorderContext getRecorderContext() {
        return m_recorderContext;
    }
}
