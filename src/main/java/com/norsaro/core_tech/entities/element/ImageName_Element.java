/*
 * Binds an element named "ImageName" whose only data is its text content, held in a single string.
 * writeObjectData passes the text with a null attribute name, and readObjectData reads it back the
 * same way with "" as the default. getTextData turns a null field into "" and stores it, and the
 * copy, clone and toString paths all go through that getter.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ImageName_Element extends GXXmlbindAbstractElement implements GXICopyable {
    private static final long serialVersionUID = 1L;
    
    
    public  ImageName_Element() {}
        
    
    /**
     * Test-only constructor: a false argument throws. It fills the text with a random printable
     * string whose length comes from nextInt(1000).
     */
    public  ImageName_Element(boolean isTest) {
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        GXRandom randomizer = GXRandom.instance();
        
        m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
    } // ctor

    
    public void copyInto(Object __out) {
       ImageName_Element out = (ImageName_Element)__out;
       
        
           out.setTextData(getTextData());
                                        

    } // copyInto()


    /**
     * The deep flag makes no difference here because only the text string is carried over.
     */
    public  ImageName_Element clone(boolean deep) {
       ImageName_Element out = new  ImageName_Element();
       out.setTextData(getTextData());
       return out;
    }
        
            
    public  void writeObjectData(GXISerializationHandler xsh) throws IOException {
            // Reads the field directly, not through getTextData, so a field that was never touched
            // is passed as null.
            xsh.writeStringAttribute(null, m_pcdatatext, null);
    }
        
  
    public  void readObjectData(GXIDeserializationHandler xdh) throws IOException {
        
		m_pcdatatext = xdh.readStringAttribute(null, "");
     }


    public String toString(int indentlevel) {
       StringBuffer stringBuf = new StringBuffer();
       // indent
       for (int i=0; i<indentlevel; ++i)
          stringBuf.append("\t");
       stringBuf.append("ImageName\n");
       
       indentlevel++;
       
               // indent
       for (int i=0; i<indentlevel; ++i)
          stringBuf.append("\t");
       stringBuf.append("Text content: "+getTextData()+"\n");
            
       
       return stringBuf.toString();
    }

     private static String m__classname = "ImageName";
     private static Vector m_contentGetMethods = new Vector();
     static {
        try {
           // A lookup failure is swallowed and leaves the reflected content list empty.
           m_contentGetMethods.addElement(ImageName_Element.class.getMethod("getTextData"));
        } catch (Exception e) {}
     }

     
    
    
    /**
     * Stores "" in place of null, so after the first call the field itself is non-null.
     */
    public String getTextData() {
        if(m_pcdatatext == null)
            m_pcdatatext = "";
        return m_pcdatatext;
    }
    
    public void setTextData(String data) {
        m_pcdatatext = data;
    }
    

   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }

    private String m_pcdatatext = null;
}
