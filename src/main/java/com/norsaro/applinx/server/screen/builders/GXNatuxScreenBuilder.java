/*
 * Builds runtime screens for Natux hosts by reusing the block mode builder, with two changes.
 * Windows are not identified from the screen image; they are wrapped directly from the outbound
 * screen that the Natux host screen carries. Host-key transforms come from a Natux-specific
 * definition built from the runtime configuration.
 */
package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.common.designtime.entity.transform_server.GXHostKeyTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform_server.GXNatuxHostKeyTransformDefinition;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXNatuxWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.field.builders.GXIHostFieldCollectionBuilder;
import com.norsaro.applinx.server.field.builders.GXNatuxFieldCollectionBuilder;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;

public class GXNatuxScreenBuilder extends GXBlockModeScreenBuilder
{
    public GXNatuxScreenBuilder(GXStaticApplicationConfiguration repository, GXRuntimeConfiguration configuration, GXNatuxHostScreen hostScreen)
    {
        super(repository, configuration, hostScreen);
    }

    @Override
    protected GXHostWindow[] identifyWindow(GXHostScreen hostScreen)
    {
        // The cast requires the host screen to be a GXNatuxHostScreen; any other screen type
        // throws ClassCastException here.
        GXIOutboundWindow[] outboundWindow = ((GXNatuxHostScreen)hostScreen).getOutboundScreen().getWindows();
        // Creates one wrapper per outbound window, in the same order, so an outbound screen
        // without windows yields an empty array rather than null.
        GXNatuxWindow[] w = new GXNatuxWindow[outboundWindow.length];

        for (int i = 0; i < outboundWindow.length; i++)
        {
            // Each window wrapper receives the whole host screen size together with its outbound
            // window data.
            w[i] = new GXNatuxWindow(outboundWindow[i], hostScreen.getSize());
        }

        return w; 
    }

    protected GXIHostFieldCollectionBuilder createHostFieldBuilder(GXRuntimeConfiguration configuration)
    {
        return new GXNatuxFieldCollectionBuilder();
    }
 
    @Override
    protected GXHostKeyTransformDefinition getHostKeysTransformDefinition()
    {
        // A new transform definition is created on every call from the configuration kept by the
        // base class.
        return new GXNatuxHostKeyTransformDefinition(m_configuration);
    }
}
