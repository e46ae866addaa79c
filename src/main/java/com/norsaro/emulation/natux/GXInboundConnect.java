package com.norsaro.emulation.natux;

/**
 * Represents an inbound connect data object.
 */
class GXInboundConnect {

    /**
     * What Natux message protocol is used.
     */
    private static final int NATUX_DAEMON_PROTOCOL_VERSION = 65537;

    /**
     * What client is used with.
     */
    private static final String NATUX_DAEMON_CLIENT_ID = "ApplinX";

    //Start connect attributes..............................
    private int m_protocolVersion = NATUX_DAEMON_PROTOCOL_VERSION;
    /**
     * The protocol version and client id stay at their constants because no setter exists for
     * them; only compression, the new password, the parameters and the custom info can change
     * after construction.
     */
    private String m_clientID = NATUX_DAEMON_CLIENT_ID;
    private String m_userName;
    private String m_password;
    private String m_naturalApplication;
    private int m_screenWidth;
    private int m_screenHeight;
    private String m_clientAddress;
    /**
     * Compression is off until setCompressed is called.
     */
    private boolean m_compressed = false;
    /**
     * These three default to empty strings, but the constructor overwrites the parameters with
     * whatever naturalParams holds, null included.
     */
    private String m_newPassword = "";
    private String m_naturalParameters = "";
    private String m_customInfo = "";
    //...................................End connect attributes

    /**
     * Creates a new inbound connect object.
     * @param userName the natural username
     * @param password the natural password
     * @param naturalApplication the application to run
     * @param screenWidth the natux screen width
     * @param screenHeight the natux screen height
     * @param clientAddress the client address
     * @param naturalParams parameters for the natural program
     */
    public GXInboundConnect(String userName, String password, String naturalApplication,
           int screenWidth, int screenHeight, String clientAddress, String naturalParams) {
        // The constructor keeps the given strings as they are and does no null or range checks on
        // the credentials or the screen size.
        super();

        //init all start connect message attributes
        this.m_userName = userName;
        this.m_password = password;
        this.m_naturalApplication = naturalApplication;
        this.m_screenWidth = screenWidth;
        this.m_screenHeight = screenHeight;
        this.m_clientAddress = clientAddress;
        this.m_naturalParameters = naturalParams;

    }

    /**
     * If the data send between client and server should be compressed.
     * @return compressed flag
     */
    public boolean isCompressed() {
        return m_compressed;
    }

    /**
     * Sets the compression flag.
     * @param b compression enabled or not
     */
    public void setCompressed(boolean b) {
        m_compressed = b;
    }

    /**
     * Returns the natural password.
     * @return password
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * Returns the natural application name to execute.
     * @return application as eg ST### library PROGRAM
     */
    public String getNaturalApplication() {
        return m_naturalApplication;
    }

    /**
     * Returns the natural username.
     * @return username
     */
    public String getUserName() {
        return m_userName;
    }

    /**
     * Returns some arbitrary message.
     * @return message
     */
    public String getCustomInfo() {
        return m_customInfo;
    }

    /**
     * Sets some arbitrary message.
     * @param s the message
     */
    public void setCustomInfo(String s) {
        m_customInfo = s;
    }

    /**
     * String as parameters for the natural application called.
     * @return the parameters as 'a','b'
     */
    public String getNaturalParameters() {
        return m_naturalParameters;
    }

    /**
     * Sets the natural parameters.
     * @param s the natural parameters
     */
    public void setNaturalParameters(String s) {
        m_naturalParameters = s;
    }

    /**
     * Returns the password if a change password form will be send.
     * @return password
     */
    public String getNewPassword() {
        return m_newPassword;
    }

    /**
     * Sets the new password.
     * @param s the new password
     */
    public void setNewPassword(String s) {
        m_newPassword = s;

    }

    /**
     * Returns the client address.
     * @return address
     */
    public String getClientAddress() {
        return m_clientAddress;
    }

    /**
     * Returns the client identifier.
     * @return identifier
     */
    public String getClientID() {
        return m_clientID;
    }

    /**
     * Returns the protocol version.
     * @return version as number
     */
    public int getProtocolVersion() {
        return m_protocolVersion;
    }

    /**
     * Returns the screen height.
     * @return height
     */
    public int getScreenHeight() {
        return m_screenHeight;
    }

    /**
     * Returns the screen width.
     * @return width
     */
    public int getScreenWidth() {
        return m_screenWidth;
    }




}
