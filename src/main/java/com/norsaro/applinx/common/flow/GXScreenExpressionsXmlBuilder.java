package com.norsaro.applinx.common.flow;

/**
 * Provides a singleton instance of itself.
 */
public class GXScreenExpressionsXmlBuilder
{

    /**
     * Created eagerly at class load, so instance() never returns null.
     */
    private static GXScreenExpressionsXmlBuilder m_instance = new GXScreenExpressionsXmlBuilder();

    public static GXScreenExpressionsXmlBuilder instance()
    {
        return m_instance;
    }

    /**
     * Protected so subclasses may extend the singleton.
     */
    protected GXScreenExpressionsXmlBuilder()
    {
        // prevent direct instance instanciation
    }

}
