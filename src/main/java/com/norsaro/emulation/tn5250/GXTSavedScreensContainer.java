/*
 * Links external screen tokens to internal ones. setLastInternalToken records an internal token,
 * and a following setLastExternalToken stores it under the external token, which getInternalToken
 * later looks up.
 */
package com.norsaro.emulation.tn5250;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class GXTSavedScreensContainer {

    private Hashtable m_tokenConverter = new Hashtable();
    private byte[] m_lastInternalToken;

    protected void setLastInternalToken(byte[] token) {
        m_lastInternalToken = token;
    }

    protected void setLastExternalToken(short[] token, int tokenLength) {
        // Drops the first two entries of token and keeps only each element's low byte, so
        // tokenLength must be at least 2.
        byte[] newToken = new byte[tokenLength - 2];
        for (int i = 0; i < tokenLength - 2; i++) {
            newToken[i] = (byte)token[i + 2];
        }
        // ISO-8859-1 maps each byte to one char, so byte arrays with equal contents give equal map
        // keys.
        String strToken = new String(newToken, StandardCharsets.ISO_8859_1);
        m_tokenConverter.put(strToken, m_lastInternalToken);
    }

    protected byte[] getInternalToken(byte[] externalToken) {
        String strToken = new String(externalToken, StandardCharsets.ISO_8859_1);
        // Returns null for an external token never registered.
        return (byte[])m_tokenConverter.get(strToken);
    }
}
