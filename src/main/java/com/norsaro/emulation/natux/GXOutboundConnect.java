package com.norsaro.emulation.natux;

/**
 * Represents an outbound connect data object.
 */
class GXOutboundConnect {

    /**
     * Result code of the connect inbound message.
     */
    private int m_responseRC;

    /**
     * After LOGON message from the server.
     */
    private String m_logonMessage;

    /**
     * Return messages from natural.
     */
    private String[] m_naturalMessages;

    /**
     * Creates an outbound connect data object.
     * @param responseRC the protocol response code
     * @param logonMessage logon message from natural
     * @param naturalMessages messages from natural (eg user has no account)
     */
    public GXOutboundConnect(int responseRC, String logonMessage, String[] naturalMessages) {
        // The messages array is stored as given and not copied, so changes made by the caller
        // remain visible through the getter.
        super();
        m_responseRC = responseRC;
        m_logonMessage = logonMessage;
        m_naturalMessages = naturalMessages;
    }

    /**
     * Returns the logon message.
     * @return logon message
     */
    public String getLogonMessage() {
        return m_logonMessage;
    }

    /**
     * Returns the messages from natural.
     * @return natural messages
     */
    public String[] getNaturalMessages() {
        return m_naturalMessages;
    }

    /**
     * Returns the protocol response code.
     * @return the protocol response code
     */
    public int getResponseRC() {
        return m_responseRC;
    }
}
