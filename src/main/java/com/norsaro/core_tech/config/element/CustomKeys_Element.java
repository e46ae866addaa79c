/*
 * Holds a CustomKeys element as an ordered Vector of CustomKey_Element children, with index-based
 * accessors over that one list. writeObjectData hands the whole list to the handler under the
 * child name "CustomKey". readObjectData replaces the list with the one the handler builds from
 * CustomKey_Element. A static block registers getCustomKey_List as the content getter returned
 * through ___getContentGetMethods.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * JAVA-class representing element CustomKeys, a list of CustomKey children.
 * 
 */
public class CustomKeys_Element extends GXXmlbindAbstractElement
{

   private static final long serialVersionUID = 1L;

   private static String m__classname = "CustomKeys";
   private static Vector m_contentGetMethods = new Vector();

   public CustomKeys_Element()
   {
   }

   /**
    * Test-only constructor: on a coin flip it adds count = nextInt(4) + 1 randomized children,
    * otherwise the list stays empty. Passing false throws IllegalArgumentException first.
    */
   public CustomKeys_Element(boolean isTest)
   { // randomized construction
      if(!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
      GXRandom randomizer = GXRandom.instance();

      if(randomizer.nextBoolean()) { 
         int count = randomizer.nextInt(4)+1;
         for(int i=0;i<count;i++) addCustomKey(new CustomKey_Element(isTest));
     }

   }

   public boolean equals(Object other)
   {
      if (!(other instanceof CustomKeys_Element))
         return false;

      CustomKeys_Element otherElement = (CustomKeys_Element)other;

         // Lists of different length are unequal at once; lists of equal length are then compared
         // pairwise in order, so the same keys in another order do not match.
         if (m_CustomKey_List.size() != otherElement.m_CustomKey_List.size())
            return false;
         Enumeration elementsEnumeration = m_CustomKey_List.elements();
         Enumeration otherElementsEnumeration = otherElement.m_CustomKey_List.elements();
         while (elementsEnumeration.hasMoreElements()) {
            if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
               return false;
         }

      return true;
   }

   /**
    * A deep clone copies each child with clone(true). A shallow clone puts the same child objects
    * into the new list, so a change to a child shows in both. Null entries are skipped, so the
    * copy can be shorter than the source.
    */
   public CustomKeys_Element clone(boolean isDeep)
   {
       CustomKeys_Element out = new CustomKeys_Element();
           if(m_CustomKey_List != null) {
           Enumeration CustomKey = m_CustomKey_List.elements();
           while(CustomKey.hasMoreElements()) {
               CustomKey_Element curr = (CustomKey_Element)CustomKey.nextElement();
               if(curr != null) 
                    if(isDeep)
                        out.addCustomKey(curr.clone(true));
                    else 
                        out.addCustomKey(curr);
               }
           }

       return out;
   }

   // -----------
   //
   // GXXmlbindIElement compliance
   //
   // -----------

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
   {
        serializationHandler.writeChildrenVector("CustomKey", m_CustomKey_List);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
   {
         // The handler's Vector replaces the current list rather than being appended to it.
         m_CustomKey_List = deserializationHandler.readChildrenVector("CustomKey", com.norsaro.core_tech.config.element.CustomKey_Element.class);
   }




   // -----------
   //
   // Tree dump
   //
   // -----------

   public String toString(int depth) {

        StringBuffer stringBuf = new StringBuffer();

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("CustomKeys\n");

        depth++;

            // Each child renders itself one level deeper; an empty list yields only the header
            // line.
            Enumeration elementsEnumeration = m_CustomKey_List.elements();
            while(elementsEnumeration.hasMoreElements()) {
               GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
               stringBuf.append(innerElement.toString(depth));
            }

        return stringBuf.toString();
    }



   // -----------
   //
   // GETTER / SETTER FUNCTIONS
   //
   // -----------

   private Vector m_CustomKey_List = new Vector();

   static {

      // If the reflective lookup throws, the exception is dropped and no content getter is
      // registered.
      try {
         {
            Class[] parameterTypes = new Class[] {};
            Method method = CustomKeys_Element.class.getMethod("getCustomKey_List", parameterTypes);
            m_contentGetMethods.addElement(method);
         }
      }
      catch (Exception e) {
      }
   }

    /**
     * The enumeration runs over the live list, not a copy.
     */
    public Enumeration getCustomKey_List() { 
                return m_CustomKey_List.elements(); 
    }


   /**
    * Out-of-range indexes here and in the other index methods throw ArrayIndexOutOfBoundsException
    * from Vector.
    */
   public CustomKey_Element getCustomKeyAt(int index)  {

      return (CustomKey_Element)(m_CustomKey_List.elementAt(index));
   }
   public void removeCustomKeyAt(int index) {

      m_CustomKey_List.removeElementAt(index);
   }
   public void removeAllCustomKey() {

      m_CustomKey_List.removeAllElements();
   }
   /**
    * Vector.setElementAt takes the element first and the index second, the reverse of this
    * method's parameter order.
    */
   public void setCustomKeyAt(int index, CustomKey_Element CustomKey) {

      m_CustomKey_List.setElementAt(CustomKey, index);
   }
   public void insertCustomKeyAt(int index, CustomKey_Element CustomKey) {

      m_CustomKey_List.insertElementAt(CustomKey, index);
   }
   /**
    * Returns the size after adding: adding to a list of two keys returns 3.
    */
   public int addCustomKey(CustomKey_Element CustomKey) {

      m_CustomKey_List.addElement(CustomKey);
      return getCustomKeyCount();
   }
   public int getCustomKeyCount() {

      return m_CustomKey_List.size();
   }





   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }

}
