/*
 * Binds an element named "ImportWsdl" that has a single string attribute, WsdlUri, whose default
 * is "". The attribute is read and written together with that default through the handler.
 * getWsdlUri reports both null and empty as the default, and the copy and clone paths go through
 * the getter. No content getters are registered.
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

public class ImportWsdl_Element extends GXXmlbindAbstractElement implements GXICopyable {
    private static final long serialVersionUID = 2L;
    
    
    public  ImportWsdl_Element() {}
        
    
    /**
     * Test-only constructor: a false argument throws. On a coin flip it sets a random URI string
     * whose length comes from nextInt(50). Otherwise the field stays null.
     */
    public  ImportWsdl_Element(boolean isTest) {
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        GXRandom randomizer = GXRandom.instance();
        
        boolean doinit = randomizer.nextBoolean(); 
        
        if(doinit) {
            m_WsdlUri = randomizer.nextPrintableString(randomizer.nextInt(50));
        } // if(doinit)
    } // ctor

    
    public void copyInto(Object __out) {
       ImportWsdl_Element out = (ImportWsdl_Element)__out;
       
                 
                        // Copies through the getter, so a null field reaches the target as "".
                        out.setWsdlUri(getWsdlUri());
                                

    } // copyInto()


    public  ImportWsdl_Element clone(boolean deep) {
       ImportWsdl_Element out = new  ImportWsdl_Element();
        
                 
                        out.setWsdlUri(getWsdlUri());
                                
       return out;
    }
        
            
    public  void writeObjectData(GXISerializationHandler xsh) throws IOException {
           
              // Passes the raw field, so a null value goes to the handler as null, together with
              // the default.
              xsh.writeStringAttribute("WsdlUri", m_WsdlUri, ATT_DEF_VALUES_TABLE_WsdlUri);
           
    }
        
  
    public  void readObjectData(GXIDeserializationHandler xdh) throws IOException {
        
            m_WsdlUri = xdh.readStringAttribute("WsdlUri", ATT_DEF_VALUES_TABLE_WsdlUri);

     }


    public String toString(int indentlevel) {
       StringBuffer stringBuf = new StringBuffer();
       // indent
       for (int i=0; i<indentlevel; ++i)
          stringBuf.append("\t");
       stringBuf.append("ImportWsdl\n");
       
       indentlevel++;
       
       
                  // indent
          for (int i=0; i<indentlevel; ++i)
             stringBuf.append("\t");
          stringBuf.append("WsdlUri = "+getWsdlUri()+"\n");
            
       
       return stringBuf.toString();
    }

     private static String m__classname = "ImportWsdl";
     /**
      * Nothing is ever added to this list, so ___getContentGetMethods returns an empty
      * enumeration.
      */
     private static Vector m_contentGetMethods = new Vector();

     
  
    
    public String getWsdlUri() {
        // For example, both null and "" come back as "".
        if(m_WsdlUri == null || m_WsdlUri.length() == 0)
            return ATT_DEF_VALUES_TABLE_WsdlUri;
        return m_WsdlUri;
    }
    
    public void setWsdlUri(String WsdlUri) {
        m_WsdlUri = WsdlUri;
    }
    
                
              public static final String ATT_DEF_VALUES_TABLE_WsdlUri = "";
              
      

   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }


    private String m_WsdlUri = null;
    
}
