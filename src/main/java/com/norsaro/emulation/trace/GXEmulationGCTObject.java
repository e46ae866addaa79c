/*
 * Parses a recorded emulation trace into replay sections. readGeneralSectionAdditionalItems stores
 * the start and end date-times, the host address, the screen count and the file offsets of the
 * NumberScreens and Ended keys. extractSection maps each later section's RecType text to a
 * record-type constant and reads the payload fields that type carries. It then rebuilds a full
 * Date from the section's time-only stamp, using the dates stored from the general section, so it
 * relies on the general section having been read first.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Recorder Emulation GCT Object.
 */
public class GXEmulationGCTObject extends GXAbstractGCTObject implements GXTIEmulationConsts
{
	/**
	 * Screen count read from NumberScreens; setMaxScreen overwrites it later, while m_maxScreen
	 * keeps the value read from the file.
	 */
	private int		 					m_currScreen			= 0;
	private int 						m_maxScreen				= 0;
	/**
	 * Absolute file offset of the NumberScreens line: the general section's offset plus the line's
	 * position inside that section.
	 */
	private long	 					m_maxScreenPosition;
	private long	 					m_dateEndedPosition;

	private String						m_dateTimeStarted;
	private String						m_dateTimeEnded;
	private String						m_hostAddress;
	/**
	 * Date part only, the text before the first space, e.g. "03/14/21" from "03/14/21 09:15:00";
	 * m_dateEnded is built the same way from Ended.
	 */
	private String						m_dateStarted;
	private String						m_dateEnded;

	/**
	 * True when the recording began and ended on the same date, which lets getTimeStamp skip the
	 * time comparison.
	 */
	private boolean						m_sameDate;
	
	/**
	 * Section stamps carry milliseconds and are parsed with this format once a date is prefixed;
	 * the header's Started value has seconds only, hence the second format.
	 */
	public final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");
	public final SimpleDateFormat HEADER_DATE_TIME_FORMAT = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

	public GXEmulationGCTObject(String fileName, String version, GXIRecorderContext recorderCtx)
	{
		super(fileName, version, recorderCtx);
	}

	/**
	 * Takes a replay file handle that is already open and sets fileOpened to record that.
	 */
	public GXEmulationGCTObject(String fileName, String version, RandomAccessFile fs, GXIRecorderContext recorderCtx)
	{
		this(fileName, version, recorderCtx);
		m_fsReplay = fs;
		fileOpened = true;
	}

	/**
	 * Recv and Send sections carry a hex buffer and HLLFunc sections carry a request code and
	 * command text; every other type keeps a null buffer, zero request, empty command and zero
	 * position.
	 */
	protected GXTAbstractReplaySection extractSection(Vector<String> sectionLines)
	{
		byte[] buffer = null;
		int recType = getRecType(sectionLines);
		String timeStamp = read(sectionLines, "Time");
		Date dateTimeStamp;
		int hllFuncReq = 0;
		String hllFuncCommand = "";
		int position = 0;

		switch (recType)
		{
			case RECTYPE_RECV:
			case RECTYPE_SEND:
				buffer = readHexaBuffer(sectionLines);
				break;
			case RECTYPE_HLLFUNC:
				hllFuncReq = readInt(sectionLines, "Type");
				// A negative Type selects the layout where the request code and command come from
				// P1 and P2 and no Position is read; otherwise Content and Position are used.
				if (hllFuncReq < 0)
				{
					hllFuncReq = readInt(sectionLines, "P1");
					hllFuncCommand = read(sectionLines, "P2");
				} else
				{
					hllFuncCommand = read(sectionLines, "Content");
					position = readInt(sectionLines, "Position");
				}
				break;
			default:
				break;
		}
		try
		{
			dateTimeStamp = getTimeStamp(timeStamp);
		} catch (ParseException ex)
		{
			GXLog.exception(this, ex, "Cannot parse the time-stamp for section (time-stamp: " + timeStamp + ", start date: "
					+ m_dateTimeStarted + ". " + ex.getMessage());
			// An unparsable stamp is logged and replaced by the current time, so the section is
			// still returned.
			dateTimeStamp = new Date();
		}
		return new GXTEmulationReplaySection(recType, buffer, dateTimeStamp, hllFuncReq,
				hllFuncCommand, position);
	}

	/**
	 * With an empty stamp the start time is returned. With a shared start and end date, that date
	 * is used. Otherwise a time earlier than the start time is taken to be after midnight and gets
	 * the end date. For example, Started "03/14/21 23:50:00" and a stamp "00:05:00.123" compare
	 * below "23:50:00" and become "03/15/21 00:05:00.123".
	 */
	private Date getTimeStamp(String timeStamp) throws ParseException
	{
		if (GXStringUtil.isStringEmptyWithTrim(timeStamp)){
			return HEADER_DATE_TIME_FORMAT.parse(m_dateTimeStarted);
		}
		String currentDate;
		if (m_sameDate){
			currentDate = m_dateStarted;
		} else{
			String timeStarted = m_dateTimeStarted.substring(m_dateTimeStarted.indexOf(" ") + 1);
			// Only as many characters as the start time (HH:mm:ss) are kept, dropping milliseconds
			// so both strings line up for a lexical comparison of zero-padded fields.
			String currTime = timeStamp.substring(0, timeStarted.length());
			if (currTime.compareTo(timeStarted) < 0){
				currentDate = m_dateEnded;
			} else {
				currentDate = m_dateStarted;
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append(currentDate).append(" ").append(timeStamp);
		return DATE_TIME_FORMAT.parse(sb.toString());
	}

	protected synchronized void readGeneralSectionAdditionalItems(Vector<String> sectionLines,
			long generalSectionOffset)
	{
		m_currScreen = readInt(sectionLines, "NumberScreens");
		m_maxScreen = m_currScreen;
		m_maxScreenPosition = generalSectionOffset + findLinePosition(sectionLines, "NumberScreens");
		m_dateTimeStarted = read(sectionLines, "Started");
		m_dateTimeEnded = read(sectionLines, "Ended");
		m_dateEndedPosition = generalSectionOffset + findLinePosition(sectionLines, "Ended");
		m_hostAddress = read(sectionLines, "Host Address");
		// Requires Started and Ended to each contain a space between date and time.
		m_dateStarted = m_dateTimeStarted.substring(0, m_dateTimeStarted.indexOf(" "));
		m_dateEnded = m_dateTimeEnded.substring(0, m_dateTimeEnded.indexOf(" "));
		m_sameDate = m_dateEnded.equals(m_dateStarted);
	}

	protected void resetGCT()
	{
		// Clears the screen counts and header strings on top of the base class reset.
		super.resetGCT();
		m_currScreen = 0;
		m_maxScreen = 0;
		m_dateTimeStarted = null;
		m_dateTimeEnded = null;
		m_dateStarted = null;
		m_dateEnded = null;
		m_hostAddress = null;
	}

	/**
	 * Matches the RecType text exactly and case-sensitively; unknown text is logged and yields
	 * RECTYPE_UNKNOWN, which extractSection handles like any type without payload.
	 */
	protected int getRecType(Vector<String> sectionLines)
	{
		int recType = RECTYPE_UNKNOWN;
		String type = read(sectionLines, "RecType");
		if (type.equals("Recv"))
		{
			recType = RECTYPE_RECV;
		} else if (type.equals("Send"))
		{
			recType = RECTYPE_SEND;
		} else if (type.equals("HLLFunc"))
		{
			recType = RECTYPE_HLLFUNC;
		} else if (type.equals("Host"))
		{
			recType = RECTYPE_HOST;
		} else if (type.equals("Comment"))
		{
			recType = RECTYPE_COMMENT;
		} else if (type.equals("Screen Information"))
		{
			recType = RECTYPE_SCREEN_INFO;
		} else
		{
			GXLog.error(this, "Replay File Error: Unknown RecType");
		}
		return recType;
	}

	/**
	 * @return value of "Started" from the Recording file's General section
	 */
	public String getDateStarted()
	{
		return m_dateTimeStarted;
	}

	/**
	 * @return value of "Ended" from the Recording file's General section
	 */
	public String getDateEnded()
	{
		return m_dateTimeEnded;
	}

	/**
	 * @return value of "Host Address" from the Recording file's General section
	 */
	public String getHostAddress()
	{
		return m_hostAddress;
	}

	/**
	 * @return value of "NumberScreens" from the Recording file's General section
	 */
	public int getCurrScreen()
	{
		return m_currScreen;
	}

	/**
	 * @return maximum index of Screen sections
	 */
	public int getMaxScreen()
	{
		return m_maxScreen;
	}

	public synchronized void setMaxScreen(int number)
	{
		m_currScreen = number;
	}

	public long getMaxScreenKeyPosition()
	{
		return m_maxScreenPosition;
	}

	public long getDateEndedKeyPosition()
	{
		return m_dateEndedPosition;
	}

}
