package com.norsaro.applinx.server.core.config;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.services.GXConnectionInfo;

/**
 * 
 *         This interface specify set of methods that GXDynamicConfig should
 *         offer to different clients
 */

public interface GXIDynamicConfig {

    /**
	 * @return Device name
	 */
    public String getDeviceName();
    /**
	 * @return Associate Device name
	 */
    public String getAssociateDeviceName();
    
    /**
	 * @return Host address
	 */
    public String getHostAddress();

    /**
	 * @return Host port
	 */
    public String getHostPort();

    /**
	 * @return Set if we are using uppercaseinput
	 */
    public boolean isUppercaseInput();

    /**
	 * @return HLLAPI name
	 */
    public String getHllapiName();

    /**
	 * @return Trace Mode
	 */
    public boolean isTraceMode();

    /**
	 * @return Replay Mode
	 */
    public boolean isReplayMode();

    /**
	 * @return Trace File Name
	 */
    public String getTraceFileName();

    /**
	 * @return Replay File Name
	 */
    public String getReplayFileName();

    /**
	 * @param fileName Replay File Name to set
	 */
    public void setReplayFileName(String fileName);

    /**
	 * @return Replay delay (in milliseconds)
	 */
    public int getReplayDelay();

    /**
	 * Set replay delay (in milliseconds)
	 */
    public void setReplayDelay(int delay);

    /**
	 * @return Get session type
	 */
    public int getSessionType();

    /**
	 * @return User id
	 */
    public String getUserId();

    /**
     * Name of the message queue used by the session; paired with the library returned by
     * getMessageLibrary.
     */
    public String getMessageQueue();

    public String getMessageLibrary();

    /**
     * True if transparent blocks in the host data stream should be skipped rather than passed on.
     */
    public boolean isIgnoreTransparentBlocks();

    /**
     * True if the data inside transparent blocks is already ASCII and needs no translation.
     */
    public boolean isTransparentBlockDataASCII();

    /**
	 * @return Ignore 0x"FF" in transparent blocks
	 */
    public boolean isIgnoreFFinTransparentBlock();

    /**
	 * @return Set if we should translate ESC
	 */
    public boolean isTranslateESC();

    /**
	 * @return Escape translation sequence
	 */
    public String getEscapeTranslation();

    /**
	 * @return Set if we should ignore vertical channel Select
	 */
    public boolean isIgnoreVerticalChannelSelect();

    /**
	 * @return Transparent Start Trigger
	 */
    public String getTransparentStartTrigger();

    /**
	 * @return Transparent End Trigger
	 */
    public String getTransparentEndTrigger();

    /**
	 * @return True if translation of raw data is done on the host (for greater
	 *         performance) False if translation is done server side
	 */
    public boolean isBypassGDI();

    /**
	 * @return Return true if host print translation should occur on the host
	 */
    public boolean isHostPrintTranform();

    /**
	 * @return True if SI/SO characters should not be printed as spaces
	 */
    public boolean isDoNotPrintSISOAsSpace();

    /**
	 * @return Printer model name
	 */
    public String getPrinterModel();

    /**
	 * @return Printer drawer1
	 */
    public byte getDrawer1();

    /**
	 * @return Printer drawer2
	 */
    public byte getDrawer2();

    /**
	 * @return Printer EnvelopeHopper
	 */
    public byte getEnvelopeHopper();

    /**
	 * @return Set if we are in ASCII-899 mode
	 */
    public boolean isASCII899();

    /**
	 * @return Set if we are using workstation customization
	 */
    public boolean isUseWorkStationCustomization();

    /**
	 * @return Get name of customized object file
	 */
    public String getCustomizedObject();

    /**
	 * @return Get name of customized library
	 */
    public String getCustomizedLibrary();

    /**
	 * Extracts config params from request
	 * 
	 * @param req
	 *            : Request element
	 * @param isRemote
	 *            : Should the server set all propreties even if they are NA
	 *            (Used for remote)
	 */
    public void extractParamsFromRequest ( Root_Element req, boolean isRemote );
    
    /**
     * Extracts config params from GXAbstractRequest
     * 
     * @param request: The request object
     */
    public void extractParamsFromRequest ( GXAbstractRequest request );

    /**
	 * Extracts config params from ConnectionInfo
	 * 
	 * @param connInfo :
	 *            ConnectionInfo
	 */
    public void extractParamsFromConnectionInfo ( GXConnectionInfo connInfo );
    
    /**
     * Sets the device name returned by getDeviceName; the parameter holds the name itself, despite
     * how it is called.
     */
    public void setDeviceName(String gxiDynamicConfig);

    /**
	 * @param i
	 * @postcondition: set the session type to i
	 */
    public void setSessionType(int i);
    
    /**
     * Sets the user id
     */
    public void setUserId(String value);

    /**
     * Host user name, as set by setHostUsername; the setter's parameter is called password but
     * carries the user name.
     */
    public String getHostUsername();

    /**
	 * @return Host password
	 */
    public String getHostPassword();

    /**
	 * @return Host new password
	 */
    public String getHostNewPassword();

    /**
	 * @postcondition: set host user name
	 * @param password
	 */
    public void setHostUsername(String password);

    /**
	 * @postcondition: set host password
	 * @param password
	 */
    public void setHostPassword(String password);
    
    /**
     * Refreshes this configuration from a session request message; isRemoteMode carries the same
     * meaning as isRemote in extractParamsFromRequest.
     */
    public void updateConfigurationFromRequest ( GXSessionRequestMessage reqElement, boolean isRemoteMode );
    
	/**
	 * Trace switch and trace file name bundled as one value for request handling.
	 */
	public GXRequestTraceInfo getTraceFileInfo();

    /**
	 * @return Get user name (AS400)
	 */
    public String getUser();

    /**
	 * @return Get SubPassword for AS400
	 */
    public String getSubPassword();

    /**
	 * @return Get current library
	 */
    public String getCurrentLibrary();

    /**
	 * @return Get initial menu
	 */
    public String getInitialMenu();

    /**
	 * @return Get program to call
	 */
    public String getProgramToCall();
    
    
    /**
     * Kerberos service ticket for host sign-on, read together with the encoding from
     * getKerberosEncoding.
     */
    public String getKerberosServicesTicket();
    public String getKerberosEncoding();
}
