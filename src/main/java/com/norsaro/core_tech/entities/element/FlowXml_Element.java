package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * FlowXml xml element.
 */
public class FlowXml_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 1L;
    
    private static String m__classname = "FlowXml";
    private static Vector m_contentGetMethods = new Vector();
    

    /**
     * Public parameterless constructor.
     */
    public FlowXml_Element () {
        // empty
    }
    
    /**
     * Constructor for debug purposes only!!! DO NOT USE IN PRODUCTION CODE!
     * Everything will be randomly populated with possible values.
     */
    public FlowXml_Element (boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
                                
        // Random text whose length is drawn from nextInt(1000).
        this.m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));    
    }        
    
    /**
     * Copy all contents of this object into another one.
     *
     * @param   target The target object to fill in.
     */
    public void copyInto(Object target) {
        FlowXml_Element out = (FlowXml_Element)target;
            // Copies the string reference; getTextData turns a null text into "" before it is
            // copied.
            out.setTextData(this.getTextData());        
    }
    
    /**
     * Creates and returns a clones of this object. 
     * @param isDeep  Specifies if the clones should be deep, or shallow.
     * @return        A cloned object.
     */
    public FlowXml_Element clone(boolean isDeep) {

        FlowXml_Element out = new FlowXml_Element();
            out.setTextData(this.getTextData());        
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException {
                // Writes the text as unnamed element content rather than a named attribute,
                // judging by the null name.
                serializationHandler.writeStringAttribute(
                    null,
                    this.m_pcdatatext,
                    null);

    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException {

                // Reads the unnamed content with "" as the default value passed to the handler.
                m_pcdatatext =
                deserializationHandler.readStringAttribute(
                null,                
                "");

    }

    /**
     * Prints debug info
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FlowXml\n");
        depth++;
        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Text content: " + getTextData() + "\n");
        return stringBuf.toString();
    }

   
	private String m_pcdatatext = null;
    
    static {
	// Registers getTextData as the only content getter; exceptions are swallowed.
	try { m_contentGetMethods.addElement(FlowXml_Element.class.getMethod("getTextData", null));
    	  	    } catch (Exception e) {}
    	  
    }

    /**
     * Never returns null: a null text is replaced by "" and stored, so the first call on null text
     * changes state.
     */
    public String getTextData() { if (m_pcdatatext == null) { m_pcdatatext = ""; } return m_pcdatatext; }
    public void setTextData(String data) { m_pcdatatext = data; }

    public String ___get_XmlElementName() {
        return m__classname;
    }
   
    public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
    }
}
