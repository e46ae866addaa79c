package com.norsaro.applinx.server.runtime.webservices.serialization;

import com.norsaro.util.serialization.GXSerializationException;
import com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer;
import com.norsaro.util.webservices.GXIWSConstants;

import javax.xml.namespace.QName;

/**
 * The root level deserializer that deals with the SOAP elements that don't depend on the data
 *         serialization model. SOAP header tags are ignored; body tags are passed on to the wrapped deserializer.
 * 
 */
public class GXSOAPEnvelopeElementDeserializer implements GXIXMLDeserializer
{
    private GXIXMLDeserializer m_deserializer;
    private boolean m_inBodyContext = false;
    private boolean m_inHeaderContext = false;

    /**
     * Instantiates a new soap envelope element deserializer.
     * 
     */
    public GXSOAPEnvelopeElementDeserializer(GXIXMLDeserializer deserializer)
    {
        m_deserializer = deserializer;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbDown(javax.xml.namespace.QName)
     */
    @Override
    public void climbDown(QName tag) throws GXSerializationException
    {
        // The envelope tag itself is passed to neither header nor body handling.
        if(tag.equals(GXIWSConstants.GXISOAP11Constants.ENVELOPE_TAG))
        {
            return;
        }
        else if(m_inHeaderContext || tag.equals(GXIWSConstants.GXISOAP11Constants.HEADER_TAG))
        {
            m_inHeaderContext = true;
            processHeaderTag(tag);
        }
        else if(m_inBodyContext || tag.equals(GXIWSConstants.GXISOAP11Constants.BODY_TAG))
        {
            m_inBodyContext = true;
            m_deserializer.climbDown(tag);
        }
    }

    /**
     * Process tag in the SOAP header - this is a place holder
     */
    private void processHeaderTag(QName tag)
    {
        // place-holder
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbUp(javax.xml.namespace.QName)
     */
    @Override
    public void climbUp(QName tag)
    {
        if(tag.equals(GXIWSConstants.GXISOAP11Constants.ENVELOPE_TAG))
        {
            return;
        }
        else if(tag.equals(GXIWSConstants.GXISOAP11Constants.HEADER_TAG))
        {
            m_inHeaderContext = false;
        }
        else if(!m_inHeaderContext)
        {
            m_deserializer.climbUp(tag);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#finishedReading()
     */
    @Override
    public void finishedReading()
    {
        m_deserializer.finishedReading();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#readAttribute(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void readAttribute(String attributeName, String attributeValue)
    {
        m_deserializer.readAttribute(attributeName, attributeValue);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#readContent(java.lang.String)
     */
    @Override
    public void readContent(String content)
    {
        m_deserializer.readContent(content);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#setArrayContext(boolean)
     */
    @Override
    public void setArrayContext(boolean isArrayContext)
    {
        m_deserializer.setArrayContext(isArrayContext);
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#startedReading()
     */
    @Override
    public void startedReading()
    {
        m_deserializer.startedReading();
    }
}
