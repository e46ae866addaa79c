/*
 * Writes the sections of an emulation session trace file: the general header, screen information,
 * comments, HLLAPI calls and host dumps, on top of the shared tracer base. The constructor reads
 * the device type once to decide whether sent data is translated. writeHllapi raises the screen
 * count on each send-key call and writes it again under NumberScreens.
 * getKeepSetPosForGeneralSectionKey records where that key was first written and later seeks back
 * to it. onFileStarted and onFileRestarted set the counters and key positions for a new file or a
 * reopened one, and every public write method is synchronized on the tracer.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.lang.GXLanguages;

import java.io.IOException;

/**
 * Emulation session tracer: writes the general, screen, comment, HLLAPI and host sections of a trace file.
 */
public class GXTEmulationTracer extends GXTAbstractTracer implements GXIEmulationTracer, GXTIEmulationConsts
{

    /**
     * number of screens in this trace header
     */
    private int currScreen = 0;

    /**
     * position of number of screens
     */
    private long posNumberScreens;

    /**
     * The two protocols, compared case-insensitively, for which writeConfigForGeneralSection
     * writes the Protocol key.
     */
    private static final String TN3270E_PROTOCOL="TN3270E";

    private static final String TN5250E_PROTOCOL="TN5250E";

    /* (NON-JAVADOC)
     * @see #writeComment(int , String)
     */
    private static final String COMMENT_PATH_START = "Executing path ";
    private static final String COMMENT_PATH_END = "End of path ";
    private static final String COMMENT_STEP_START = "Executing step ";
    private static final String COMMENT_STEP_END = "End of step ";
    private static final String COMMENT_INNER_PATH_START = "Executing inner path ";
    private static final String COMMENT_STEP_ACTION = "Performing path action: ";
    private static final String COMMENT_NAVIGATE_TO_START = "Start of navigate to: ";
    private static final String COMMENT_NAVIGATE_TO_END = "End of navigate to: ";
    private static final String COMMENT_SCREEN_IDENTIFIED = "Screen identified ";
    private static final String COMMENT_SCREEN_NOT_IDENTIFIED = "Screen was not identified";
    private static final String COMMENT_SET_CURSOR_POSITION = "Cursor set at position ";
    private static final String COMMENT_WAIT_COND_START = "Starting wait condition";
    private static final String COMMENT_WAIT_COND_END_MATCH_TRUE = "Wait condition matched";
    private static final String COMMENT_WAIT_COND_END_MATCH_FALSE = "Wait condition timed out";

    // VT specific
    private static final String COMMENT_VT_CURSOR_MOVE_TARGET_POSITION = "Target cursor position";
    /**
     * Like most comment prefixes, this one is followed by the data in square brackets, e.g.
     * "Sending[data]".
     */
    private static final String COMMENT_VT_CURSOR_MOVE_SEND_KEY = "Sending";

    // Sequential print job number
    private static final String COMMENT_SEQ_PRINT_NUMBER = "Sequential print job number advanced ";

    // Disconnect information
    private static final String COMMENT_DISCONNECT_USER = "Session ended normally";
    /**
     * Disconnect texts also get the caller's data appended in brackets by writeComment.
     */
    private static final String COMMENT_DISCONNECT_CANCELED_USER = "Session canceled by user";
    private static final String COMMENT_DISCONNECT_HOST = "Session disconnected by host";
    private static final String COMMENT_DISCONNECT_TIMEOUT = "Session disconnected by ApplinX due to inactivity timeout";
    private static final String COMMENT_DISCONNECT_SERVER = "Session disconnected because ApplinX server was stopped";

    /**
     * whether hidden fields are suppressed in sent data
     */
    private boolean m_flagHideHiddenFields = false;

    /**
     * Classifies the device type by lowercase substring matching, so each check matches anywhere
     * in the name.
     */
    public GXTEmulationTracer(String version, GXTIEmulationTraceInfo info,GXIRecorderContext context) {
        super(version, info,context);

        // check if the host is ASCII type
        String deviceType = info.getDeviceType().toLowerCase();
        // Any name containing one of these fragments counts as ASCII, e.g. "VT220" becomes "vt220"
        // and matches "vt"; "Natural-Unix" must match the whole name, ignoring case.
        isHostTypeAscii = deviceType.indexOf("vt") >= 0 ||
                deviceType.indexOf("hp") >= 0 ||
                deviceType.indexOf("tn6530") >= 0 ||
                deviceType.indexOf("unisys") >= 0 ||
                deviceType.indexOf("uts") >= 0 ||
                deviceType.indexOf("dg") >= 0 ||
                "Natural-Unix".equalsIgnoreCase(deviceType);

        //check if the host is AS400 or MF, hidden fields are kept for these in all cases.
        boolean isAS400OrMF = deviceType.indexOf("ibm-3279")>=0 ||
                deviceType.indexOf("ibm-3278")>=0 ||
                deviceType.indexOf("ibm-3477-fc")>=0 ||
                deviceType.indexOf("ibm-3179")>=0 ||
                deviceType.indexOf("ibm-5555")>=0;

        // For a listed IBM device, e.g. "IBM-3279-2", the flag stays false whatever the file
        // manager setting says; other devices follow that setting.
        m_flagHideHiddenFields = !isAS400OrMF && context.getRecorderConfig().getFileManager().isSuppressHiddenFields();
    }

    /* (NON-JAVADOC)
     * @see GXTAbstractTracer#getFlagTranslate(java.lang.String)
     */
    protected boolean getFlagTranslate(String action) {
        // Translation is turned off only for Send sections while hidden-field suppression is on;
        // Recv and every other action are translated.
        boolean flagTranslate = true;
        if(this.m_flagHideHiddenFields && action.equals(GXTIEmulationConsts.SECTION_TYPE_SOCKET_SEND)) {
            flagTranslate = false;
        }
        return flagTranslate;
    }

    /* (NON-JAVADOC)
     * @see  GXTAbstractTracer#writeConfigForGeneralSection()
     */
    protected synchronized int writeConfigForGeneralSection() {

        GXTIEmulationTraceInfo emuInfo = null;

        emuInfo = (GXTIEmulationTraceInfo) m_traceInfo;

        // session type 1 is a printer session
        if(emuInfo.getSessionType() == 1) {
            // A printer session (type 1) writes Session Type instead of NumberScreens, so its
            // header has no screen count.
            writeGeneral(KEY_SESSION_TYPE, VALUE_TYPE_PRINTER);
        }
        else {
            // The first write of this key is where getKeepSetPosForGeneralSectionKey records the
            // position that later screen-count updates return to.
            writeGeneral(KEY_NUMBER_SCREENS, appendZeros(currScreen));
        }

        writeGeneral(KEY_VERSION, m_version);
        writeGeneral(KEY_NUMBER_SECTIONS, appendZeros(currSection));
        writeCurrTime(0, KEY_STARTED);
        writeCurrTime(0, KEY_ENDED);

        // "Auto Reconnect" for the old file format
        String value = emuInfo.getAutoReconnect() ? VALUE_YES : VALUE_NO;
        writeGeneral (KEY_AUTORECONNECT, value);
        
        //write the language configured
        writeGeneral (KEY_LANGUAGE, GXLanguages.getLanguageNameByCode(emuInfo.getLanguage()));

        // "Model" for the old file format
        writeGeneralInt(KEY_MODEL, emuInfo.getScreenModel());
        
        // Device Type and Protocol
        if(emuInfo.getProtocol().equalsIgnoreCase(TN3270E_PROTOCOL) ||
                emuInfo.getProtocol().equalsIgnoreCase(TN5250E_PROTOCOL) ||
                emuInfo.getDeviceType().equalsIgnoreCase("Natural-Unix")){
             // Protocol is written only for TN3270E, TN5250E or a Natural-Unix device; other
             // protocols leave the key out.
             writeGeneral(KEY_PROTOCOL, emuInfo.getProtocol());
        }

        // "Device Name" for the old file format
        if (emuInfo.getProtocol().endsWith("E") ||
                emuInfo.getSessionType() == 1)
        {
            // Unlike the check above, endsWith is case-sensitive: "TN3270E" writes Device Name,
            // while "TN3270" or "tn3270e" do so only for a printer session.
            writeGeneral(KEY_DEVICENAME, emuInfo.getDeviceName());
        }

        // "Device Type" for the old file format
        writeGeneral(KEY_DEVICETYPE, emuInfo.getDeviceType());

        
        // A translation table takes precedence; Codepage is written only when no table is set.
        if(emuInfo.getTranslationTable() == null){
        	//"Codepage" in the new file format
            writeGeneral(KEY_CODEPAGE, emuInfo.getCodepage());
        }
        else{
            //"Translation Table" in old file format.
            writeGeneral(KEY_TRANSLATIONTABLE, emuInfo.getTranslationTable());
        }
            
 
        // "Host Address" and "Port" for the text files , in case of replay get replay file name as a value.
        String hostAddress = emuInfo.isReplayMode()?emuInfo.getReplayFileName():this.m_traceInfo.getHostAddress();
        // In replay mode the replay file name is stored under Host Address, while Port still comes
        // from the trace info.
        writeGeneral(KEY_HOSTADDRESS, hostAddress);
        writeGeneralInt(KEY_PORT, this.m_traceInfo.getPort());
        return 0;
    }

    /* (NON-JAVADOC)
     * @see GXIEmulationTracer#writeScreenInfo(int, int)
     */
    public synchronized void writeScreenInfo(int seqScreenNumber, int cursorPosition) {

        // screen info
        writeSection(SECTION_TYPE_SCREEN_INFO);

        // sequential number
        write(currSection, KEY_SEQ_NUMBER, String.valueOf(seqScreenNumber));

        // cursor position
        write(currSection, KEY_CURSOR_POSITION, String.valueOf(cursorPosition));

    }

    /* (NON-JAVADOC)
     * @see GXTAbstractTracer#getKeepSetPosForGeneralSectionKey(java.lang.String)
     */
    protected long getKeepSetPosForGeneralSectionKey(final String key) throws IOException
    {
        // Zero means the caller need not move the file pointer afterwards; any other key always
        // returns 0.
        long keepSetPos = 0;
        if(key.equals(KEY_NUMBER_SCREENS))
        {
            // onFileRestarted loads this position from the existing file, so a reopened file goes
            // straight to the seek branch when the stored value is nonzero.
            if(posNumberScreens == 0)
            {
                // first time
                posNumberScreens = m_fsTrace.getFilePointer();
            }
            else {
                // Returns the current end position so writing can resume there after the
                // NumberScreens value has been written again at its original spot.
                long currPosition = m_fsTrace.getFilePointer();
                keepSetPos = currPosition;
                m_fsTrace.seek(posNumberScreens);
            }
        }
        return keepSetPos;
    }

    /* (NON-JAVADOC)
     * @see GXIEmulationTracer#writeComment(int, String)
     */
    public synchronized void writeComment(int type, String data)
    {
        // Each call opens a new Comment section and stores the text under Info.
        writeSection(SECTION_TYPE_TRACE_COMMENT);

        String commentData = data;

        // translate comment info
        StringBuffer comment = new StringBuffer();
        // Most types give "prefix[data]", e.g. TYPE_PATH_EXECUTION_START with "Login" gives
        // "Executing path [Login]". A type with no case, such as TYPE_VT, gives just "[Login]".
        boolean addCommentData = true;
        switch (type) {
            case TYPE_SCREEN_IDENTIFICATION:
                comment.append(COMMENT_SCREEN_IDENTIFIED);
                break;
            case TYPE_SCREEN_NOT_IDENTIFIED:
                comment.append(COMMENT_SCREEN_NOT_IDENTIFIED);
                // The caller's data is dropped entirely for this type.
                addCommentData = false;
                break;
            case TYPE_CURSOR_POS:
                comment.append(COMMENT_SET_CURSOR_POSITION);
                break;
            case TYPE_PATH_EXECUTION_START:
                comment.append(COMMENT_PATH_START);
                break;
            case TYPE_PATH_EXECUTION_END:
                comment.append(COMMENT_PATH_END);
                break;
            case TYPE_STEP_EXECUTION_START:
                comment.append(COMMENT_STEP_START);
                break;
            case TYPE_STEP_EXECUTION_END:
                comment.append(COMMENT_STEP_END);
                break;
            case TYPE_INNER_PATH_EXECUTION_START:
                comment.append(COMMENT_INNER_PATH_START);
                break;
            case TYPE_STEP_ACTION:
                comment.append(COMMENT_STEP_ACTION);
                break;
            case TYPE_NAVIGATE_TO_START:
                comment.append(COMMENT_NAVIGATE_TO_START);
                break;
            case TYPE_NAVIGATE_TO_END:
                comment.append(COMMENT_NAVIGATE_TO_END);
                break;
            case TYPE_WAIT_CONDITION_START:
                // The three wait-condition types put the data after ": " with no brackets, e.g.
                // "Wait condition matched: x".
                comment.append(COMMENT_WAIT_COND_START);
                comment.append(": ");
                comment.append(commentData);
                addCommentData = false;
                break;
            case TYPE_WAIT_CONDITION_END_MATCH_TRUE:
                comment.append(COMMENT_WAIT_COND_END_MATCH_TRUE);
                comment.append(": ");
                comment.append(commentData);
                addCommentData = false;
                break;
            case TYPE_WAIT_CONDITION_END_MATCH_FALSE:
                comment.append(COMMENT_WAIT_COND_END_MATCH_FALSE);
                comment.append(": ");
                comment.append(commentData);
                addCommentData = false;
                break;
            case TYPE_VT_MOVE_CURSOR_TARGET_POSITION:
                comment.append(COMMENT_VT_CURSOR_MOVE_TARGET_POSITION);
                break;
            case TYPE_VT_MOVE_CURSOR_SEND_KEY:
                comment.append(COMMENT_VT_CURSOR_MOVE_SEND_KEY);
                break;
            case TYPE_SEQ_PRINT_NUMBER_ADVANCED:
                comment.append(COMMENT_SEQ_PRINT_NUMBER);
                break;
            case TYPE_DISCONNECT_USER:
                comment.append(COMMENT_DISCONNECT_USER);
                break;
            case TYPE_DISCONNECT_HOST:
                comment.append(COMMENT_DISCONNECT_HOST);
                break;
            case TYPE_DISCONNECT_TIMEOUT:
                comment.append(COMMENT_DISCONNECT_TIMEOUT);
                break;
            case TYPE_DISCONNECT_CANCEL:
                comment.append(COMMENT_DISCONNECT_CANCELED_USER);
                break;
            case TYPE_DISCONNECT_SHUTDOWN:
                comment.append(COMMENT_DISCONNECT_SERVER);
                break;
        }

        if(addCommentData) {
            // A null data value is appended by StringBuffer as the text "null".
            comment.append("[").append(commentData).append("]");
        }
        // write data into the trace
        write(currSection, KEY_INFO, comment.toString());
    }

    /* (NON-JAVADOC)
     * @see GXIEmulationTracer#writeHllapi(int, int, int, byte[])
     */
    public synchronized void writeHllapi(int apiReq, int apiLen, int apiRet, byte[] buffer)
    {
        // Only send-key, copy-string and set-cursor requests are traced; any other request returns
        // before anything is written.
        switch(apiReq)
        {
            case HLL_API_REQ_SEND_KEY:
                // Send-key raises the screen count first, e.g. from 1 to 2 in a new file, and
                // writes the count to the header before the HLLAPI section.
                currScreen++;
                writeGeneral(KEY_NUMBER_SCREENS, appendZeros(currScreen));
                break;
            case HLL_API_REQ_COPY_STRING_TO_PRESENTATION_SPACE:
                break;
            case HLL_API_SET_CURSOR_POSITION:
                if (buffer == null)
                    buffer = new byte[0];
                break;
            default:
                return;
        }

        /* the HllApi content cannot exceed apiLen - anything else is garbage in the buffer
         * and can be removed
         */

        String content = new String();
        /* apiLen may differ from the actual requested length,
         * and buffer can be also not at the requested length.
         * Therefore actual length is minimum of the two. 
         */
        int lengthFromHLLApi = apiLen; 
        int lengthFromBuffer = buffer.length;
        // Takes the smaller length, e.g. apiLen 10 with a 6-byte buffer gives 6.
        int actualLength = lengthFromHLLApi > lengthFromBuffer? lengthFromBuffer : lengthFromHLLApi;
        // When apiLen is zero or negative, Content stays empty.
        if(apiLen > 0)
        {
        	int lengthTillNull = 0;
        	// remove trailing bytes with 0x0 - i.e. stop translation at first 0x0 encountered
        	while(lengthTillNull < actualLength && buffer[lengthTillNull] != 0)
        	{
        		lengthTillNull++;
        	}
            content = new String(buffer,0,lengthTillNull);
	}


        // hll api section
        writeSection(SECTION_TYPE_HLLAPI_FUNC);

        // command
        writeInt(currSection, KEY_API_REQ, apiReq);
        
        write(currSection, KEY_API_COMMAND, content);
        
        // The hex dump covers all actualLength bytes, including any that follow a zero byte and
        // are left out of Content.
        writeHexaBufferSingleLine(buffer,actualLength);

        // length
        writeInt(currSection, KEY_API_LENGTH, apiLen);

        // The same apiRet is written as Return Code for send-key and as Position for the other two
        // request kinds.
        if(apiReq == HLL_API_REQ_SEND_KEY)
            writeInt(currSection, KEY_API_RETURN_CODE, apiRet);
        else
            writeInt(currSection, KEY_API_POSITION, apiRet);

    }

    /* (NON-JAVADOC)
     * @see GXIEmulationTracer#writeHostBuffer(byte[])
     */
    public synchronized void writeHostBuffer(byte[] buffer)
    {
        // A host dump is written only right after a receive section. Clearing the flag below means
        // repeated calls with no new receive in between write one dump.
        if(!m_isLastSectionReceive)
            return;

        // host section
        writeSection(SECTION_TYPE_DUMP_HOST);

        // write hexa data
        writeHexaBuffer(buffer, true);

        m_isLastSectionReceive = false;
    }

    public String getError(){
        return this.error;
    }
    
    /* (NON-JAVADOC)
     * @see GXTAbstractTracer#onFileStarted()
     */
    protected void onFileStarted() {
        // A new file starts counting screens at 1.
        currScreen = 1;
    }
    
    /* (NON-JAVADOC)
     * @see GXTAbstractTracer#onFileRestarted()
     */
    protected void onFileRestarted() throws GXTraceException {
        
        // Open old trace file and read the data
        GXEmulationGCTObject helperGCTObject = new GXEmulationGCTObject(m_fileName,m_version,m_fsTrace, this.getRecorderContext());

        // Reads back the existing file's counters so that appended sections and screens continue
        // its numbering, and header rewrites target its existing key positions.
        try {
            helperGCTObject.startRead();

            currSectionKeep = helperGCTObject.getMaxSection();
            currSection = currSectionKeep;
            currScreen = helperGCTObject.getCurrScreen();
            posNumberSections = helperGCTObject.getMaxSectionKeyPosition();
            posEnded = helperGCTObject.getDateEndedKeyPosition();
            posNumberScreens = helperGCTObject.getMaxScreenKeyPosition();
        }
        catch (IOException ex) {
            // The failure is only logged, so the counters and positions keep their earlier values
            // and no exception reaches the caller.
            GXLog.exception(this, ex, "Failed to obtain old trace file.");
        }
    }

    /* (NON-JAVADOC)
     * @see GXTAbstractTracer#isTraceReplayConflict(String)
     */
    protected boolean isTraceReplayConflict(String traceFileName)
    {
        // A conflict exists only in replay mode when the trace file name exactly equals the replay
        // file name (case-sensitive), so the trace would target the file being replayed.
        GXTIEmulationTraceInfo emuInfo = (GXTIEmulationTraceInfo) m_traceInfo;
        if(!emuInfo.isReplayMode()) {
            return false;
        } else {
            String replayFileName = emuInfo.getReplayFileName();
            if (!traceFileName.equals(replayFileName))
                return false;
        }
        return true;
    }

}
