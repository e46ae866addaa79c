/*
 * Reads a text trace file made of bracketed sections of key=value lines, loading the general
 * section eagerly and the numbered sections on demand. startRead resolves which file to open,
 * opens it and calls readGeneralSection. That method records version, section count, device,
 * protocol, model and loop settings, then leaves the file pointer at the first numbered section.
 * getSection reads forward from that pointer, caches each parsed section in m_sections, and closes
 * the file once the last one is read. resetGCT drops this state so startRead can begin again, and
 * subclasses turn raw lines into section objects through the abstract hooks.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;
import com.zallador.applinx.util.GXRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.Vector;

public abstract class GXAbstractGCTObject implements GXTICommunicationFileConsts
{

    //---------------------------------------------------------------------------------------------
    // Properties
    //
	protected	RandomAccessFile			m_fsReplay;

    private		final	String					m_originalFileName;
    private		String					m_readableFileName 						= null;

	protected	Vector<GXTAbstractReplaySection>	m_sections 								= null;
	/**
	 * Starts as the NumberSections value and is replaced by the real count once getSection reaches
	 * end of file.
	 */
	protected	int							maxSection								= 0;
	/**
	 * Number of sections parsed so far, which always equals the size of m_sections.
	 */
	protected	int							maxSectionRead							= 0;

	/**
	 * fileOpened tracks the open handle, while m_fileActive stays true after the last section
	 * closes the file, until resetGCT.
	 */
	protected	boolean						fileOpened								= false;
	private		boolean						m_fileActive								= false;

	protected	long 						replayVersion;
	protected	long						currentVersion;
	protected	GXVersion					m_version;
	protected	long						m_fileTimeStamp;

	private		String						m_deviceType;
	private		String						m_protocolType;
	private		int							m_screenModel;

    /**
     *  File position of the 'NumberSections' key of the general section.
     */
	private		long						m_maxSectionPosition;

	// Complex case
	private		final	GXRecorderManager		m_recManager;
	/**
	 * Set once the readable copy came from the recorder manager, so close knows to release it.
	 */
	private		boolean						m_isUsingComplexGCT						= false;
	/**
	 * The loop settings stay -1 when the general section does not define them.
	 */
	private		int 						m_startLoop								= -1;
	private  	int 						m_endLoop								= -1;
	private int m_numOfIntervals = -1;


	protected GXAbstractGCTObject(String fileName, String version, GXIRecorderContext context)
	{
		m_originalFileName = fileName;
		m_version = new GXVersion(version);
		m_recManager = new GXRecorderManager(context);
	}

    //----------------------------------------------------------------------------------------
    // Starts the file read,as long as performs GCT logic according to complex/regular GCT.
    //
    public void startRead() throws IOException, GXTraceException
	{
        // When the file is already open, opening is skipped, but the general section is still
        // reread and a fresh empty section cache is started.
        if (!fileOpened)
		{
			try
			{
                assignReadableFile();
				File			trace= new File(m_readableFileName);

                if ((trace == null) || (!trace.exists()) || (trace.isDirectory()))
                {
                    throw new GXTraceException(MessageFormat.format("The trace file wasn''t found. (trace: \"{0}\")", trace.getName() ), null, 7733);
                }

				m_fsReplay = new GXRandomAccessFile(m_readableFileName, "r", 8192);
				File file = new File(m_readableFileName);
				m_fileTimeStamp = file.lastModified();
				fileOpened = true;
			}
			catch(IOException ie)
			{
				// State is cleared before rethrowing so shouldStart reports true and a later call
				// can retry; the original exception is only logged.
				resetGCT();
				String errorMessage = "Error opening replay file " + m_originalFileName;
				GXLog.exception( this, ie, errorMessage + ": " + ie.toString() );
				throw new IOException( errorMessage );
			}
		}

		if (fileOpened)
		{
			try
			{
				readGeneralSection();
			}
			catch(RuntimeException e)
			{
				// A missing or non-numeric Model ends up here as NumberFormatException and is
				// rethrown as a plain RuntimeException after reset.
				resetGCT();
				String errorMessage = "Error reading replay file " + m_originalFileName + ": " + e.getMessage();
				GXLog.warning( this, errorMessage );
				throw new RuntimeException( errorMessage );
			}
			// getSection adds to this cache, so startRead must precede the first getSection.
			m_sections = new Vector<>();
			m_fileActive = true;
		}
	}

	private void assignReadableFile() throws GXTraceException
	{
		// Because of the short-circuit, the recorder manager is asked only while the file has not
		// yet been found to be complex.
		if ( (m_isUsingComplexGCT) || (GXRecorderManager.isFileComplexGCT( m_originalFileName )) )
		{
            // The readable path is reused across calls and requested again only when that file no
            // longer exists on disk.
            if (m_readableFileName == null)
            {
                m_readableFileName = m_recManager.getReadableTraceFilePath(m_originalFileName);
            }
            else
            {
                // if the current file went away for some reason
                File readableTrace = new File( m_readableFileName );
                if (!readableTrace.exists() )
                {
                    m_readableFileName = m_recManager.getReadableTraceFilePath(m_originalFileName);
                }
            }
			m_isUsingComplexGCT = true;
		}
		else // regular case
		{
			m_readableFileName = m_originalFileName;
		}
	}

	public void checkAndReset() throws GXTraceException
	{
		assignReadableFile();
		File file = new File(m_readableFileName);
		// File.lastModified gives 0 for a missing file, so a vanished trace also differs from the
		// stored stamp and triggers a reset.
		long timeStamp = file.lastModified();
		if (m_fileTimeStamp != timeStamp)
		{
			resetGCT();
		}
	}

	protected void resetGCT()
	{
		if (fileOpened)
		{
			close();
			fileOpened = false;
		}

		maxSection = 0;
		maxSectionRead = 0;
		m_startLoop = -1;
		m_endLoop = -1;
		m_numOfIntervals = -1;

		m_fileActive = false;
		m_sections = null;
		m_deviceType = null;
		m_protocolType = null;
	}

	protected void close()
	{
		try
		{
			m_fsReplay.close();
			// Only complex traces hold a readable copy; clearing the flag makes assignReadableFile
			// check the file kind again on the next read.
			if ( m_isUsingComplexGCT )
			{
				GXRecorderManager.releaseReadableTrace(m_readableFileName);
				m_isUsingComplexGCT = false;
			}
		}
		catch(IOException e) {}
	}

	protected void readGeneralSection()
	{
		Vector<String>	sectionLines = null;
		String 	line;

		long	generalSectionOffset = 0;

		try
		{
			// Always scans from the start, ignoring any lines before the general section header.
			m_fsReplay.seek(0);
			for (line = m_fsReplay.readLine(); line != null; line = m_fsReplay.readLine())
			{
				if (line.length() > 0 && line.charAt(0) == '[')
				{
					// A header whose second character is '0' starts the general section, and its
					// header line is kept in sectionLines, where findLinePosition counts it.
					if (line.charAt(1) == '0')
					{
						sectionLines = new Vector<>();
						generalSectionOffset = m_fsReplay.getFilePointer() - 5;
					}
					else
					{
						// step back so the next read starts at this section's header
						m_fsReplay.seek(m_fsReplay.getFilePointer() - 5);
						break;
					}
				}

				if (sectionLines != null)
				{
					sectionLines.addElement(line);
				}
			}
		}
		catch (IOException io)
		{
			// An I/O failure leaves sectionLines null, which leads to the invalid-file exception
			// below.
			if (fileOpened)
			{
				close();
			}
			sectionLines = null;
			fileOpened = false;
			m_fileActive = false;
		}

		if (sectionLines == null)
		{
			throw new GXGeneralRuntimeException("Invalid trace file.", null);
		}

		replayVersion = GXVersion.getVersionNumber(read(sectionLines, "Version"));
		currentVersion = m_version.getVersionAsLong();

		maxSection	= readInt(sectionLines, "NumberSections");
		// Absolute offset of the NumberSections line: the section start plus the byte lengths of
		// the lines before it.
		m_maxSectionPosition = generalSectionOffset + findLinePosition(sectionLines, "NumberSections");

		// Runs after the section count is known and before device, protocol and model are read;
		// the offset lets subclasses locate their own keys.
		readGeneralSectionAdditionalItems( sectionLines, generalSectionOffset );

		m_deviceType 	= read(sectionLines, "Device Type");
		m_protocolType = read(sectionLines, "Protocol");
		// read returns "" when Model is absent, so parseInt throws NumberFormatException.
		m_screenModel = Integer.parseInt(read(sectionLines, "Model"));
		setLoopProperties(sectionLines);
	}

	private void setLoopProperties( Vector<String> sectionLines )
	{
		try
		{
			// A missing key makes read return "" and parseInt throw, which ends the method; a
			// start value parsed before the failure keeps its value.
			m_startLoop = Integer.parseInt(read(sectionLines, "LoopStartWindow"));
			m_endLoop 	= Integer.parseInt(read(sectionLines, "LoopEndWindow"));
			String intervals = read(sectionLines, "LoopNumberOfIntervals");
			if(intervals.length() > 0)
			{
				// Stored one less than the file's value, so LoopNumberOfIntervals=3 gives 2.
				m_numOfIntervals = Integer.parseInt(intervals) - 1;
			}
		}
		catch(NumberFormatException ex)
		{
			GXLog.debug(this, "Loop was not defined in gct ");
		}
	}

	/************************************************
	* Read a section from the file.
	* Returns null if the section doesn't exist.
	* This method is synchronized, otherwise it might
	* read two sections together in one section record.
	*************************************************/
	public synchronized GXTAbstractReplaySection getSection(int sectionNum)
	{
		GXTAbstractReplaySection	section = null;
		Vector<String>	 			sectionLines = null;
		boolean			 			isReadFinished = false;

		// Reads only when the request is past the cache and sections remain; otherwise the answer
		// comes from the cache or is null.
		if (sectionNum > maxSectionRead && maxSectionRead < maxSection )
		{

			try
			{
				// Continues from the shared cursor at the header of the next unread section, where
				// readGeneralSection or the previous call left it.
				String line = m_fsReplay.readLine();
				while (line != null)
				{
					// Each header closes the lines gathered for the previous section, while the
					// first header after the cursor only starts a new list; header lines never
					// reach extractSection.
					if (line.length() > 0 && line.charAt(0) == '[')
					{
						if (sectionLines != null)
						{
							section = extractSection(sectionLines);
							m_sections.addElement(section);
							maxSectionRead++;

							// For example, with 2 sections cached and sectionNum 5, sections 3, 4
							// and 5 are parsed, and reading stops at the header of section 6.
							if (sectionNum == maxSectionRead)
							{
								sectionLines = null;
								// step back so the next read starts at this section's header
								m_fsReplay.seek(m_fsReplay.getFilePointer() - 10);
								break;
							}
						}

						sectionLines = new Vector<>();
					}
					else
					{
						if (sectionLines != null)
						{
							sectionLines.addElement(line);
						}
					}

					line = m_fsReplay.readLine();
				}
				// Only end of file or an I/O error marks the read as finished; stopping at the
				// requested section does not.
				isReadFinished = (line == null);
			}
			catch (IOException io)
			{
				isReadFinished = true;
			}

			// Lines still gathered when end of file arrives form the final section.
			if (sectionLines != null)
			{
				section = extractSection(sectionLines);
				m_sections.addElement(section);
				maxSectionRead++;
			}
		}

		if (sectionNum <= maxSectionRead)
		{
			// Sections are numbered from 1, so section n sits at index n-1; a request past the
			// last section returns null.
			section = m_sections.elementAt(sectionNum - 1);
		}

		if( isReadFinished )
		{
			// The real count found at end of file overrides NumberSections, whether the header
			// said more or fewer.
			maxSection = maxSectionRead;
		}

		// Once every section is cached the file is closed, and later calls are served from
		// m_sections.
		if (maxSection == maxSectionRead  && fileOpened)
		{
			close();
			fileOpened = false;
		}

		return section;
	}

	protected String read(Vector<String> sectionLines, String key)
	{
		// The first line whose trimmed text before '=' equals the key, ignoring case, wins; spaces
		// around '=' are kept, so "Model = 2" does not match "Model", and a missing key yields "".
		for (int i = 0; i < sectionLines.size(); i++)
		{
			String line = sectionLines.elementAt(i);
			line = line.trim();
			int index = line.indexOf("=");

			if (index > 0)
			{
				String temp = line.substring(0, index);

				if (temp.equalsIgnoreCase(key))
				{
					return line.substring(index + 1);
				}
			}
		}

		return "";
	}

	protected long findLinePosition(Vector<?> sectionLines, String key)
	{
		// For example, a 3-character header and "Version=1" before "NumberSections=4" give 5 + 11
		// = 16; a missing key gives -1.
		long pos = 0;
		for (int i = 0; i < sectionLines.size(); i++)
		{
			String line = (String) sectionLines.elementAt(i);
			String trimmedLine = line.trim();
			int index = trimmedLine.indexOf("=");

			if (index > 0)
			{
				String temp = trimmedLine.substring(0, index);

				if (temp.equalsIgnoreCase(key))
				{
					return pos;
				}
			}

			// Uses the untrimmed length, so leading or trailing spaces count toward the offset.
			pos += (line.length() + 2);	// +2 for the '\r\n'
		}

		return -1;
	}


	protected byte[] readHexaBufferSingleLine(Vector<String> sectionLines, String key)
	{
		String command = read(sectionLines, key);

		// A value beginning with "00" yields an empty array.
		if( ! command.startsWith("00") )
		{
			// Drops everything from the first " 00" token on.
			int meaningfulEnd = command.indexOf(" 00");
			if( meaningfulEnd > 0 )
			{
				command = command.substring( 0, meaningfulEnd );
			}

			// Each byte takes three characters "xx ", and the last lacks its space, so "41 42"
			// (length 5) gives (5+1)/3 = 2 bytes.
			int bufLen = (command.length() + 1) / 3;
			byte[] buffer = new byte[bufLen];
			for (int i = 0; i < bufLen; i++)
			{
				buffer[i] = hexaToByte(command.substring(i * 3, i * 3 + 2));
				// A token that parses to zero stops decoding, and the later bytes stay zero.
				if (buffer[i] == 0)
				{
					break;
				}
			}
			return buffer;
		}
		else
		{
			return new byte[0];
        }
	}


	protected byte[] readHexaBuffer(Vector<String> sectionLines )
	{
		// The array size comes from the Length key, and bytes are read from lines keyed by their
		// starting offset.
		int bufLen = readInt(sectionLines, "Length");
		int counter = 0;
		int index;
		byte[] buffer = new byte[bufLen];

		for (int i = 0; i < bufLen; i += 16)
		{
			// Builds a six-digit zero-padded decimal key: offset 16 gives "0000" + "16" =
			// "000016", and each line covers 16 bytes.
			String key = "000000";
			key = key.substring(0, key.length() - String.valueOf(i).length());
			key = key + String.valueOf(i);
			String line = read(sectionLines, key);

			// A missing offset line ends the read, leaving the remaining bytes zero.
			if (line.length() == 0)
			{
				break;
			}

			index = line.indexOf(" ");

			int j = 0;
			// Takes up to 16 two-character tokens, each following a space, from the line's value,
			// skipping "| " separators.
			while (j < 16 && index != -1)
			{
				String token = line.substring(index + 1, index + 3);

				if (token.equals("| "))	// if "| " => must ignore it...
				{
					line = line.substring(index + 2, line.length());
				}
				else
				{
					// A blank token marks the end of data on a short line.
					if (token.trim().length() == 0)
					{
						break;
					}

					j++;
					buffer[counter] = hexaToByte(token);
					counter++;
					line = line.substring(index + 3, line.length());
					index = line.indexOf(" ");
				}
			}
		}

		return buffer;
	}


	protected byte hexaToByte(String hexa)
	{
		int temp = 0;

		try
		{
			// Invalid text yields 0, and values above 0x7F wrap, so "FF" becomes -1.
			temp = Integer.parseInt(hexa, 16);
		}
		catch (NumberFormatException e) {}

		return (byte) temp;
	}

	protected int readInt(Vector<String> sectionLines , String key)
	{
		// A result of -1 means the value was missing or non-numeric.
		int result = -1;

		try
		{
			result = Integer.parseInt(read(sectionLines, key));
		}
		catch (NumberFormatException e) {}

		return result;
	}


	/**
	 * Receives one section's lines without its header line; getSection caches the result.
	 */
	protected abstract GXTAbstractReplaySection extractSection(Vector<String> sectionLines);
	/**
	 * Called from readGeneralSection with all general-section lines, header included, and the file
	 * offset of that section.
	 */
	protected abstract void readGeneralSectionAdditionalItems( Vector<String> sectionLines, long generalSectionOffset );
	protected abstract int getRecType( Vector<String> sectionLines );
	// GETTERS/SETTERS

	public boolean isFileActive()
	{
		return m_fileActive;
	}

	/************************************************
	* get the max section from the file
	*************************************************/
	public int getMaxSection()
	{
		return maxSection;
	}

	public long getMaxSectionKeyPosition()
	{
		return m_maxSectionPosition;
	}

	public String getFileName()
	{
		return m_originalFileName;
	}

	public long getReplayVersion()
	{
		return replayVersion;
	}

	public String getDeviceType()
	{
		return m_deviceType;
	}

	public String getProtocol()
	{
		return m_protocolType;
	}

	/**
	 * Releases the trace file and resets the state of this object.
	 */
	public void releaseRef()
	{
		resetGCT();
	}


	public boolean shouldStart()
	{
		// True only before the first read or after resetGCT; once getSection closes the file at
		// the end, m_fileActive keeps this false.
		return ((! fileOpened) && (! m_fileActive));
	}

	public int getScreenModel()
	{
		return m_screenModel;
	}

	public int getNumOfIntervals()
	{
		// Returns -1 when the trace defines no intervals.
		return m_numOfIntervals;
	}

	public int getEndLoop()
	{
		return m_endLoop;
	}
	public int getStartLoop()
	{
		return m_startLoop;
	}

	public void setNumOfIntervals(int num)
	{
        m_numOfIntervals = num;
	}
}
