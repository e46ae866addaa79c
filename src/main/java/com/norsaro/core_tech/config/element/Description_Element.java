/*
 * Holds a Description element whose only data is its text content, kept in m_pcdatatext. The text
 * is read and written through the handler's string-attribute calls with a null attribute name. The
 * public getter maps null to the empty string and, while the package-level convert flag is on,
 * passes the text through ___convertStringWithSystemPropertiesVariables. A static block registers
 * ___getRealTextData, the unconverted accessor, as the content getter.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * JAVA-class representing element Description, which holds text content only.
 * 
 */
public class Description_Element extends GXXmlbindAbstractElement
{

   private static final long serialVersionUID = 1L;

   private static String m__classname = "Description";
   private static Vector m_contentGetMethods = new Vector();

   public Description_Element()
   {
   }

   /**
    * Test-only constructor: unlike the attribute classes it always sets the text, with a length
    * taken from nextInt(1000).
    */
   public Description_Element(boolean isTest)
   { // randomized construction
      if(!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
      GXRandom randomizer = GXRandom.instance();

      m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof Description_Element))
         return false;

      Description_Element otherElement = (Description_Element)other;

      // Compares getter results, so null text and empty text are equal.
      if (!getTextData().equals(otherElement.getTextData()))
         return false;

      return true;
   }

   public Description_Element clone(boolean isDeep)
   {
       Description_Element out = new Description_Element();
       out.setTextData(getTextData());

       return out;
   }

   // -----------
   //
   // GXXmlbindIElement compliance
   //
   // -----------

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
   {
      // Raw text goes out with a null default; on read a missing value falls back to the empty
      // string.
      serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
   {
       m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
   }




   // -----------
   //
   // Tree dump
   //
   // -----------

   public String toString(int depth) {

        StringBuffer stringBuf = new StringBuffer();

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Description\n");

        depth++;

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Text content: " + getTextData() + "\n");

        return stringBuf.toString();
    }



   // -----------
   //
   // GETTER / SETTER FUNCTIONS
   //
   // -----------

   private String m_pcdatatext = null;

   static {

      // If the reflective lookup throws, the exception is dropped and no content getter is
      // registered.
      try {
         {
            Class[] parameterTypes = new Class[] {};
            Method method = Description_Element.class.getMethod("___getRealTextData", parameterTypes);
            m_contentGetMethods.addElement(method);
         }
      }
      catch (Exception e) {
      }
   }


   /**
    * Registered as the content getter, so content enumeration sees the unconverted text, with null
    * as "".
    */
   public String ___getRealTextData() {
      if (m_pcdatatext == null) return "";
      return m_pcdatatext;
   }

   public String getTextData() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealTextData());

      return ___getRealTextData();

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

}
