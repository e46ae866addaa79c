/*
 * Contract for turning a template file and a screen, under a config, into one generated page.
 */
package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.baseobject.GXIScreen;

public interface GXIGenerator
{
    public GXGeneratedPage generate(GXITemplateFile templateFile, GXIScreen scr, GXGenerateConfig conf) throws GXGeneratorException;
}
