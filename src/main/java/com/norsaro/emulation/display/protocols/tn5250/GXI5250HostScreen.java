package com.norsaro.emulation.display.protocols.tn5250;

import com.norsaro.emulation.display.GXIHostScreen;

/**
 * Screen view of a 5250 session that also exposes the extended field attribute buffer.
 */
public interface GXI5250HostScreen extends GXIHostScreen {
    /**
     * @return Extended Attribute Buffer Array
     */
    byte[] getExtendedAttrBuffer();
}
