/*
 * Signals an XML parse failure and carries a message and the underlying cause.
 */
package com.norsaro.util.xml;

import com.norsaro.util.GXGeneralException;

public class GXCannotParseXmlException extends GXGeneralException {

    public GXCannotParseXmlException(String message, Throwable e) {
        super(message, e);
    }
}
