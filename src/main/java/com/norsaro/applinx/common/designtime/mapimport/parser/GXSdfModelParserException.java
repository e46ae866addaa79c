/*
 * Signals a failure while building the SDF map model, from a bare message or by wrapping another
 * exception.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;

public class GXSdfModelParserException extends GXDesignTimeException { 

    public GXSdfModelParserException(String string) {
        super(string, null);
    }

    public GXSdfModelParserException(Exception e) {
        super(e.getMessage(), e);
    }

}
