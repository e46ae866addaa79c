/*
 * Block mode screen builder for Unisys host screens: the screen is built as usual, and the print
 * data taken from the host screen is then attached to the runtime result.
 */
package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.screen.GXUnisysHostScreen;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;

public class GXPrintDataScreenBuilder extends GXBlockModeScreenBuilder
{
    private byte[] m_printData;
    
    public GXPrintDataScreenBuilder(GXStaticApplicationConfiguration repository, GXRuntimeConfiguration configuration, GXUnisysHostScreen hostScreen)
    {
        super(repository, configuration, hostScreen);
        // Only the array reference is captured, at construction, and execute later hands that same
        // reference to the runtime screen.
        m_printData = hostScreen.getPrintData();
    }

    @Override
    public GXRuntimeScreen execute(String[] screenGuids, boolean collectTransforms)
    {
        // The result is used without a null check, so the base build must return a screen.
        GXRuntimeScreen screen = super.execute(screenGuids, collectTransforms);
        screen.setPrintData(m_printData);
        return screen;
    }
}
