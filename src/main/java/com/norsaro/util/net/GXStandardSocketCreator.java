/*
 * Creates GXSocket connections after resolving the host through a cache keyed by the host string.
 * The map is static and synchronized, so all instances share it and entries stay for the class's
 * lifetime. A failed lookup throws before the put, so it is never cached.
 */
package com.norsaro.util.net;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GXStandardSocketCreator implements GXISocketCreator {
    private static Map m_addresses = Collections.synchronizedMap(new HashMap());

    public GXISocket createSocket(String hostAddress, int port) throws Exception {
        GXIInetAddress resolvedAddress = getAddress(hostAddress);

        return new GXSocket(resolvedAddress.getHostAddress(), port);
    }

    private GXIInetAddress getAddress(String hostAddress) throws UnknownHostException {
        // Two threads can miss at the same moment and both resolve the name, in which case the
        // later put replaces the first.
        GXIInetAddress address = (GXIInetAddress) m_addresses.get(hostAddress);

        if (address == null) {
            address = GXInetAddress.getByName(hostAddress);
            m_addresses.put(hostAddress, address);
        }

        return address;
    }
}
