package com.norsaro.applinx.server.runtime.webservices.serialization;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.serialization.GXSerializationException;

import javax.xml.namespace.QName;

/**
 * <code>GXWrappedBodyElementDeserializer</code> is SOAP body element deserializer that deals with the fact that
 * document-literal-wrapped services wrap all their parameters in a proc-name XML tag. So it basically swallows that
 * tag.
 * 
 * 
 */
public class GXWrappedBodyElementDeserializer extends GXSOAPBodyElementDeserializer
{
    /**
     * Matched on local name only; the namespace is not checked.
     */
    private String m_wrapperName;
    /**
     * Depth of open wrapper-named tags; only the outermost one is swallowed, and nested elements
     * with the same name reach the schema.
     */
    private int m_wrapperNameCounter = 0;

    public GXWrappedBodyElementDeserializer(GXElement element, GXElement sessionElement, GXElement connProps, String wrapperName)
    {
        super(element, sessionElement, connProps);
        m_wrapperName = wrapperName;
    }

    public GXWrappedBodyElementDeserializer(GXElement element, String procName)
    {
        this(element, null, null, procName);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbDown(javax.xml.namespace.QName)
     */
    @Override
    public void climbDown(QName tag) throws GXSerializationException
    {
        if(tag.getLocalPart().equals(m_wrapperName))
        {
            // Post-increment: the first opening tag sees 0 and is swallowed; later ones are
            // processed as data.
            if(m_wrapperNameCounter++ == 0)
            return;
        }
        super.climbDown(tag);
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbUp(javax.xml.namespace.QName)
     */
    @Override
    public void climbUp(QName tag)
    {
        if(tag.getLocalPart().equals(m_wrapperName))
        {
            // Post-decrement: only the closing tag that brings the depth from 1 to 0 is swallowed.
            if(m_wrapperNameCounter-- == 1)
            return;
        }
        super.climbUp(tag);
    }
}
