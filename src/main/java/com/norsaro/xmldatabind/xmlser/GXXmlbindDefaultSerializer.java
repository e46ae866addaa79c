package com.norsaro.xmldatabind.xmlser;

import com.norsaro.util.io.GXBufferedStreamPool;
import com.norsaro.util.io.GXRecycledBufferedOutputStream;
import com.norsaro.util.xml.GXDomUtils;
import com.norsaro.xmldatabind.GXIXslTransformer;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.GXXmlbindISerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Default DOM based implementation of GXXmlbindISerializer.
 */

public class GXXmlbindDefaultSerializer implements GXXmlbindISerializer
{

    /**
     * When false, processing instructions, including the package one, are written ahead of the
     * root element.
     */
    private boolean m_omitProcessingInstruction=false;

    /**
     * Maps instruction target to its data; one entry per target, so adding the same target again
     * replaces its data.
     */
    private final Hashtable m_processingInstructions=new Hashtable();

    private boolean m_writeAttributeDefaultValue = false;
    
    // 20kB stream buffer
    private static final GXBufferedStreamPool m_streamPool = new GXBufferedStreamPool(20 * 1024);
    
    // Processing instruction keys ( they start at com.norsaro.xmldatabind 
    // are reserved for the framework )
    public static final String XMLDATABIND_TARGET = "com.norsaro.xmldatabind";

    /**
     * Processing instructions for the framework
     */
    public static final String PACKAGE_COMMAND = "package";

    /**
     * Serialize the GXXmlbindIElement object to a output stream
     * as an indented XML document.
     */
    
    public void serialize(OutputStream out, GXXmlbindIElement element)throws java.io.IOException, GXXmlbindException{
        // create the root element
        DocumentBuilder builder;
        try
        {
            builder = GXDomUtils.createDocumentBuilder();
        }
        catch(ParserConfigurationException ex)
        {
            throw new GXXmlbindException(ex, "failed to create DocumentBuilder");
        }
        
        // A fresh document per call, so serializations do not share DOM state.
        Document document=builder.newDocument();
        
        // Writing the package instruction stores it in m_processingInstructions, so it persists on
        // this instance and is replaced on each later call.
        if (!m_omitProcessingInstruction) {
            // add the comment to identify the package, so that we know where to de-serialize from
            setPackageNameProcessingInstruction(element.getClass().getName());
            // now traverse the processing instructions
            Enumeration processInstructions = m_processingInstructions.keys();
            // Hashtable order is not defined, so the order of the instructions in the output is
            // not fixed.
            while (processInstructions.hasMoreElements()){
                String command = (String) processInstructions.nextElement();
                String data = (String)m_processingInstructions.get(command);
                document.appendChild(document.createProcessingInstruction(command, data));
            }
        }

        // The root element is filled by the element's own writeObjectData before it is attached to
        // the document.
        Element rootElement = document.createElement(element.___get_XmlElementName());
        
        element.writeObjectData(
                                new GXDomSerializationHandler(rootElement, m_writeAttributeDefaultValue));
        
        document.appendChild(rootElement);
        
        // and now use the transformer
        GXRecycledBufferedOutputStream bufferedStream = m_streamPool.getStream(out);
        
        // Indented output with XML version 1.1 in the declaration.
        Transformer transformer = GXDomUtils.createTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.VERSION, "1.1");
        
        
        // The pooled stream is given back in finally even if the transform fails.
        try{
            transformer.transform(new DOMSource(document), new StreamResult(bufferedStream));
        }
        catch(TransformerException e){
            throw new GXXmlbindException(e, "Can't transform DOM to stream");
        } finally
        {
            m_streamPool.returnStream(bufferedStream);
        }
    }

    /**
     * With an XSL transformer the whole document is first serialized to memory and then
     * transformed into out; without one this is the plain serialize.
     */
    public void serialize(OutputStream out, GXXmlbindIElement element,GXIXslTransformer transformer)throws java.io.IOException, GXXmlbindException{ 
        if (transformer == null){
            serialize(out,element);
        }
        else{
            ByteArrayOutputStream baout=new ByteArrayOutputStream();
            serialize(baout,element);
            ByteArrayInputStream newSource=new ByteArrayInputStream(baout.toByteArray());
            transformer.transform(out,newSource);
        }
    } 


    
    public void setWriteAttributeDefaultValue(boolean write)
    {
        m_writeAttributeDefaultValue = write;
    }
    
    /**
     * Add a processing instruction into XML output
     * @param command Processing instruction name
     * @param data Processing instruction data
     */
    
    public void addProcessingInsturction(String command, String data){
        m_processingInstructions.put(command, data);
    }

    /**
     * Remove a processing instruction from the XML model
     * @param command Processing instruction name to remove
     */
    public void removeProcessingInsturction(String command){
        m_processingInstructions.remove(command);
    }

    /**
     * Specify whether to omit the processing instructions or not.
     * If this method is not invoked then the default value (false) is used
     * @param omit True if you want to omit the processing instructions
     *             False if you want to include them (this is the default)
     */
    public void setOmitProcessingInstruction(boolean omit){
        m_omitProcessingInstruction = omit;
    }

    public boolean getOmitProcessingInstruction()
    {
        return m_omitProcessingInstruction;
    }
    
    private void setPackageNameProcessingInstruction(String className)
    {
        // Takes everything before the last dot, e.g. "a.b.C" gives "a.b"; a class name without a
        // dot throws StringIndexOutOfBoundsException.
        String packageName = className.substring(0, className.lastIndexOf("."));
        // Data of the form package="a.b" under the target com.norsaro.xmldatabind.
        addProcessingInsturction(XMLDATABIND_TARGET, PACKAGE_COMMAND +  "=\"" + packageName + "\"");        
    }
}
