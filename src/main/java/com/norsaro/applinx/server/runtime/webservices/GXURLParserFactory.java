package com.norsaro.applinx.server.runtime.webservices;

import com.zallador.applinx.wsstack.messages.GXWSMessage;
import com.zallador.wsstack.adapter.api.AdapterContextException;

/**
 * A url parser factory. The parser class needs to parse the service invoked in order to get the application, folder, procedure group and procedure.
 */
public class GXURLParserFactory
{
    private static final GXURLParserFactory m_instance = new GXURLParserFactory();

    private GXURLParserFactory()
    {
    }

    public static GXURLParserFactory instance()
    {
        return m_instance;
    }

    /**
     * Returns null when the message is neither REST nor SOAP.
     */
    public GXAbstractURLParser getParser(GXWSMessage msg) throws AdapterContextException
    {
        if (msg.isRESTRequest())
        {
            return new GXRESTURLParser();
        }
        else if (msg.isSOAPRequest())
        {
            return new GXSOAPURLParser();
        }

        return null;
    }
}
