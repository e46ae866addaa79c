package com.norsaro.emulation.natux;

import com.norsaro.util.GXPosition;

/**
 * A field of the inbound (client to host) natux screen: the position and the content the user
 * entered there. The inbound screen sends the modified fields to the host.
 */
public class GXInboundField {

    /**
     * The field position (row and column).
     */
    private GXPosition m_position;

    /**
     * The field content.
     */
    private String m_content = "";

    /**
     * The class constructor.
     */
    public GXInboundField() {
    }

    public void setPosition(GXPosition position) {
        m_position = position;
    }

    public GXPosition getPosition() {
        return m_position;
    }

    public void setContent(String content) {
        m_content = content;
    }

    public String getContent() {
        return m_content;
    }

    public String toString() {
        return "Inbound field at " + m_position + ": '" + m_content + "'";
    }
}
