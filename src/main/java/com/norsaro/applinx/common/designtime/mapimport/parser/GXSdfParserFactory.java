/*
 * Turns a requested screen-map source type into a new parser that produces an SDF model result.
 * Each call builds a fresh parser instance, so callers never share parser state.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;

import java.text.MessageFormat;

/**
 * Creates parsers for different input formats.
 */
public class GXSdfParserFactory {

    /**
     * Creates a parser according to the source type.
     */
    public static GXIParser<GXSdfParserResult> createParser(GXImportScreenMapRequest.GXScreenMapType type) {
        GXIParser<GXSdfParserResult> parser;

        // A null type throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (type) {

        case SDF:
            parser = new GXSdfFileToSdfModelParser();
            break;
        case BMS:
            parser = new GXBmsToSdfModelParser();
            break;
        case MFS:
            parser = new GXMfsToSdfModelParser();
            break;
        case NATURAL:
            parser = new GXNaturalToSdfModelParser();
            break;
        case SDFX:
            parser = new GXSdfxToSdfModelParser();
            break;
        default:
            // A type with no case fails immediately instead of returning null, and the message
            // names that type.
            throw new UnsupportedOperationException(MessageFormat.format("\"{0}\" screen format is not supported", type.toString()));
        }
        return parser;
    }
}
