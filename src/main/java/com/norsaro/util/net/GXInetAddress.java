/*
 * Wraps a resolved java.net.InetAddress behind GXIInetAddress. getByName resolves a name or a
 * literal address through the JDK resolver and throws UnknownHostException when that fails.
 */
package com.norsaro.util.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class GXInetAddress implements GXIInetAddress {

    private InetAddress m_address;

    public GXInetAddress(InetAddress address) {
        m_address = address;
    }

    public String getHostAddress() {

        return m_address.getHostAddress();
    }

    public static GXIInetAddress getByName(String hostAddress) throws UnknownHostException {

        return new GXInetAddress(InetAddress.getByName(hostAddress));
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXInetAddress)) {
            return false;
        }

        // Two wrappers are equal when their underlying addresses are equal, so fresh wrappers of
        // the same address compare equal.
        return m_address.equals(((GXInetAddress) obj).m_address);
    }
}
