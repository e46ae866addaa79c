/*
 * Binds an element named "Import" that has two attributes: a boolean DeleteRows that defaults to
 * false, and an int UponCollision that defaults to 0. UponCollision has named constants for 0
 * (SKIP_RECORD) and 1 (DELETE_RECORD). writeObjectData writes DeleteRows as the string "true" or
 * "false" and writes UponCollision as a plain int. readObjectData restores both fields using the
 * declared defaults. No content getters are registered, so the reflected content list is empty.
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

public class Import_Element extends GXXmlbindAbstractElement implements GXICopyable {
    private static final long serialVersionUID = 1L;
    
    
    public  Import_Element() {}
        
    
    /**
     * Test-only constructor: a false argument throws. Each attribute gets its own coin flip, and
     * an attribute whose flip fails keeps its declared default.
     */
    public  Import_Element(boolean isTest) {
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        GXRandom randomizer = GXRandom.instance();
        
        boolean doinit = randomizer.nextBoolean(); 
        
        if(doinit) {
            // nextInt(2)+1 selects case 1 or case 2. For example, a draw of 0 gives case 1, which
            // sets the field to true.
            switch(randomizer.nextInt(2)+1) {
	case 1:
	    m_DeleteRows = true;
	    break;
	case 2:
	    m_DeleteRows = false;
	    break;
            }
        } // if(doinit)
        
        doinit = randomizer.nextBoolean(); 
        
        if(doinit) {
            // Same pattern as above: a draw of 1 gives case 2, which is DELETE_RECORD.
            switch(randomizer.nextInt(2)+1) {
	case 1:
	    m_UponCollision = ATT_UponCollision_SKIP_RECORD;
	    break;
	case 2:
	    m_UponCollision = ATT_UponCollision_DELETE_RECORD;
	    break;
            }
        } // if(doinit)
    } // ctor

    
    public void copyInto(Object __out) {
       Import_Element out = (Import_Element)__out;
       
                 
                        out.setDeleteRows(getDeleteRows());
                                
                 
                        out.setUponCollision(getUponCollision());
                                

    } // copyInto()


    /**
     * The deep flag has no effect because both fields are primitives copied by value.
     */
    public  Import_Element clone(boolean deep) {
       Import_Element out = new  Import_Element();
        
                 
                        out.setDeleteRows(getDeleteRows());
                                
                 
                        out.setUponCollision(getUponCollision());
                                
       return out;
    }
        
            
    public  void writeObjectData(GXISerializationHandler xsh) throws IOException {
           
              // The boolean is turned into one of the two string constants before it is written.
              xsh.writeBooleanAttribute("DeleteRows", m_DeleteRows?DeleteRows_string_true:DeleteRows_string_false);
           
           
              // Writes whatever int the field holds, so values other than the two named constants
              // pass through unchanged.
              xsh.writeIntAttribute("UponCollision", m_UponCollision);
           
    }
        
  
    public  void readObjectData(GXIDeserializationHandler xdh) throws IOException {
        
            m_DeleteRows = xdh.readBooleanAttribute("DeleteRows", ATT_DEF_VALUES_TABLE_DeleteRows);
        
            // When the attribute is absent, the default of 0 is used, which equals
            // ATT_UponCollision_SKIP_RECORD.
            m_UponCollision = xdh.readIntAttribute("UponCollision", ATT_DEF_VALUES_TABLE_UponCollision);

     }


    public String toString(int indentlevel) {
       StringBuffer stringBuf = new StringBuffer();
       // indent
       for (int i=0; i<indentlevel; ++i)
          stringBuf.append("\t");
       stringBuf.append("Import\n");
       
       indentlevel++;
       
       
                  // indent
          for (int i=0; i<indentlevel; ++i)
             stringBuf.append("\t");
          stringBuf.append("DeleteRows = "+getDeleteRows()+"\n");
            
                  // indent
          for (int i=0; i<indentlevel; ++i)
             stringBuf.append("\t");
          stringBuf.append("UponCollision = "+getUponCollision()+"\n");
            
       
       return stringBuf.toString();
    }

     private static String m__classname = "Import";
     private static Vector m_contentGetMethods = new Vector();

     
  
    
    public boolean getDeleteRows() {
        return m_DeleteRows;
    }
    
    public void setDeleteRows(boolean DeleteRows) {
        m_DeleteRows = DeleteRows;
    }
    
    

    
    public int getUponCollision() {
        return m_UponCollision;
    }
    
    /**
     * Accepts any int, with no check against the two named constants.
     */
    public void setUponCollision(int UponCollision) {
        m_UponCollision = UponCollision;
    }
    
    
                 
                 
                 
              public static final boolean ATT_DEF_VALUES_TABLE_DeleteRows = false;
              
              /**
               * Starts at the declared default, so a plain new instance reads as false.
               */
              private boolean m_DeleteRows = Import_Element.ATT_DEF_VALUES_TABLE_DeleteRows;
          
          
          /**
           * These string forms are what writeObjectData emits for DeleteRows.
           */
          public static final String DeleteRows_string_true = "true";
          public static final String DeleteRows_string_false = "false";
          public static final boolean DeleteRows_boolean_true = true;
          public static final boolean DeleteRows_boolean_false = false;
          
              public static final int ATT_DEF_VALUES_TABLE_UponCollision = 0;
              
              private int m_UponCollision = Import_Element.ATT_DEF_VALUES_TABLE_UponCollision;
          
          
          
              /**
               * The two named values for UponCollision. The default of 0 coincides with
               * SKIP_RECORD.
               */
              public final static int ATT_UponCollision_SKIP_RECORD = 0;
          
              public final static int ATT_UponCollision_DELETE_RECORD = 1;
          
        
   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }
    
}
