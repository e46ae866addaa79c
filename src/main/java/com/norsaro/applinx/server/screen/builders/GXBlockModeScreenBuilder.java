/*
 * Specializes the generic screen builder for block mode host screens. The constructor accepts only
 * a GXBlockModeHostScreen, and the two factory overrides make both the application-level and the
 * host-level field collection builders block mode variants.
 */
package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.field.GXAppFieldCollectionBuilder;
import com.norsaro.applinx.server.field.GXBlockModeAppFieldCollectionBuilder;
import com.norsaro.applinx.server.field.builders.GXBlockModeFieldCollectionBuilderFactory;
import com.norsaro.applinx.server.field.builders.GXIHostFieldCollectionBuilder;

public class GXBlockModeScreenBuilder extends GXScreenBuilder
{
    public GXBlockModeScreenBuilder(GXStaticApplicationConfiguration  repository, GXRuntimeConfiguration configuration, GXBlockModeHostScreen hostScreen)
    {
        super(repository, configuration, hostScreen);
    }

    @Override
    protected GXAppFieldCollectionBuilder createAppFieldBuilder()
    {
        // The builder is created from the repository and runtime configuration fields that the
        // base constructor stored.
        return new GXBlockModeAppFieldCollectionBuilder(m_repository, m_configuration);
    }

    @Override
    protected GXIHostFieldCollectionBuilder createHostFieldBuilder(int hostType)
    {
        // The factory uses the host type to choose the concrete host field builder.
        return GXBlockModeFieldCollectionBuilderFactory.create(hostType);
    }
}
