/*
 * Holds one CustomKey XML element as five attribute fields: two strings (Caption, Action) and
 * three ints (DataSource, CursorColumn, CursorRow). Values reach the fields through the setters,
 * readObjectData or the randomizing test constructor, and leave through the getters,
 * writeObjectData and toString. The string getters map a null field to the empty string. While the
 * package-level convert flag is on, they also pass that text through
 * ___convertStringWithSystemPropertiesVariables. equals, clone and toString all read through these
 * getters, so they see that same text. No content getter is registered, so ___getContentGetMethods
 * yields an empty enumeration.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * JAVA-class representing element CustomKey, with the attributes
 * Caption, Action, DataSource, CursorColumn and CursorRow.
 * 
 */
public class CustomKey_Element extends GXXmlbindAbstractElement
{

   private static final long serialVersionUID = 1L;

   /**
    * Element name returned by ___get_XmlElementName, shared by every instance.
    */
   private static String m__classname = "CustomKey";
   /**
    * Shared by all instances and never filled in this class, so the content-getter enumeration it
    * backs is always empty.
    */
   private static Vector m_contentGetMethods = new Vector();

   public CustomKey_Element()
   {
   }

   /**
    * Test-only constructor: each attribute is set or left at its default on its own coin flip, so
    * repeated calls cover both present and absent attributes. Passing false throws
    * IllegalArgumentException before any field is touched.
    */
   public CustomKey_Element(boolean isTest)
   { // randomized construction
      if(!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
      GXRandom randomizer = GXRandom.instance();

      if(randomizer.nextBoolean()) { 
         m_Caption = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_Action = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         // Each case label 1 to 3 picks one of the three DataSource constants, whose values are 0,
         // 1 and 2.
         switch(randomizer.nextInt(3)+1) {
            case 1: m_DataSource = ATT_DataSource_PF_PATTERN; break;
            case 2: m_DataSource = ATT_DataSource_HOST; break;
            case 3: m_DataSource = ATT_DataSource_USER_CONFIG; break;
         }
      }

      // Cursor values come from the unbounded nextInt, so they are not limited to any range.
      if(randomizer.nextBoolean()) 
         m_CursorColumn = randomizer.nextInt();

      if(randomizer.nextBoolean()) 
         m_CursorRow = randomizer.nextInt();

   }

   public boolean equals(Object other)
   {
      // Rejects null as well as other types, since instanceof is false for null.
      if (!(other instanceof CustomKey_Element))
         return false;

      CustomKey_Element otherElement = (CustomKey_Element)other;

      // Strings are compared through the getters, so a null field equals an empty one: a null
      // Caption and a Caption of "" both read as "" and match.
      return
        getCaption().equals(otherElement.getCaption()) &&
        getAction().equals(otherElement.getAction()) &&
        getDataSource()== otherElement.getDataSource() &&
        getCursorColumn()== otherElement.getCursorColumn() &&
        getCursorRow()== otherElement.getCursorRow()
        ;
   }

   /**
    * isDeep plays no part, as only strings and ints are copied. The copy receives getter results,
    * so it never holds null and, with the convert flag on, holds the converted text rather than
    * the raw field.
    */
   public CustomKey_Element clone(boolean isDeep)
   {
       CustomKey_Element out = new CustomKey_Element();
       out.setCaption(getCaption());
       out.setAction(getAction());
       out.setDataSource(getDataSource());
       out.setCursorColumn(getCursorColumn());
       out.setCursorRow(getCursorRow());

       return out;
   }

   // -----------
   //
   // GXXmlbindIElement compliance
   //
   // -----------

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
   {
      // The field itself is written, not the getter result, so a possibly null, unconverted value
      // is handed to the handler together with that attribute's default.
      serializationHandler.writeStringAttribute("Caption", m_Caption, ATT_DEF_VALUES_TABLE_Caption);
      serializationHandler.writeStringAttribute("Action", m_Action, ATT_DEF_VALUES_TABLE_Action);
      // The int attributes are written without a default value, unlike the two strings.
      serializationHandler.writeIntAttribute("DataSource", m_DataSource);
      serializationHandler.writeIntAttribute("CursorColumn", m_CursorColumn);
      serializationHandler.writeIntAttribute("CursorRow", m_CursorRow);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
   {
       m_Caption = deserializationHandler.readStringAttribute("Caption", ATT_DEF_VALUES_TABLE_Caption);
       m_Action = deserializationHandler.readStringAttribute("Action", ATT_DEF_VALUES_TABLE_Action);
       // Each int read gets a default of 0, so a missing DataSource reads as
       // ATT_DataSource_PF_PATTERN.
       m_DataSource = deserializationHandler.readIntAttribute("DataSource", ATT_DEF_VALUES_TABLE_DataSource);
       m_CursorColumn = deserializationHandler.readIntAttribute("CursorColumn", ATT_DEF_VALUES_TABLE_CursorColumn);
       m_CursorRow = deserializationHandler.readIntAttribute("CursorRow", ATT_DEF_VALUES_TABLE_CursorRow);
   }




   // -----------
   //
   // Tree dump
   //
   // -----------

   public String toString(int depth) {

        StringBuffer stringBuf = new StringBuffer();

        // One tab per depth level for the header; the attribute lines below use depth + 1. With
        // depth 1 the output starts "\tCustomKey\n\t\tCaption = ...\n".
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("CustomKey\n");

        depth++;

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Caption = " + getCaption() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Action = " + getAction() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("DataSource = " + getDataSource() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("CursorColumn = " + getCursorColumn() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("CursorRow = " + getCursorRow() + "\n");

        return stringBuf.toString();
    }



   // -----------
   //
   // GETTER / SETTER FUNCTIONS
   //
   // -----------

   
    public static final String ATT_DEF_VALUES_TABLE_Caption = "";
   private String m_Caption = null;

   /**
    * Raw value without conversion; null becomes the empty string so callers never see null.
    */
   public String ___getRealCaptionValue() {
      if (m_Caption == null) return "";
      return m_Caption;
   }

   public String getCaption() {

      // The convert flag is read on each call, so the same element can return different text if
      // the flag changes between calls.
      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealCaptionValue());

      return ___getRealCaptionValue();

   }

   public void setCaption(String Caption) {
      m_Caption = Caption;
   }







    public static final String ATT_DEF_VALUES_TABLE_Action = "";
   private String m_Action = null;

   public String ___getRealActionValue() {
      if (m_Action == null) return "";
      return m_Action;
   }

   public String getAction() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealActionValue());

      return ___getRealActionValue();

   }

   public void setAction(String Action) {
      m_Action = Action;
   }







    /**
     * DataSource holds one of the three codes below; the setter stores any int without checking
     * it.
     */
    public static final int ATT_DEF_VALUES_TABLE_DataSource = 0;
    public static final int ATT_DataSource_PF_PATTERN = 0;
    public static final int ATT_DataSource_HOST = 1;
    public static final int ATT_DataSource_USER_CONFIG = 2;
   private int m_DataSource = ATT_DEF_VALUES_TABLE_DataSource;

   public int getDataSource() {
      return m_DataSource;
   }

   public void setDataSource(int DataSource) {
      m_DataSource = DataSource;
   }







    public static final int ATT_DEF_VALUES_TABLE_CursorColumn = 0;
   private int m_CursorColumn = ATT_DEF_VALUES_TABLE_CursorColumn;

   public int getCursorColumn() {
      return m_CursorColumn;
   }

   public void setCursorColumn(int CursorColumn) {
      m_CursorColumn = CursorColumn;
   }







    public static final int ATT_DEF_VALUES_TABLE_CursorRow = 0;
   private int m_CursorRow = ATT_DEF_VALUES_TABLE_CursorRow;

   public int getCursorRow() {
      return m_CursorRow;
   }

   public void setCursorRow(int CursorRow) {
      m_CursorRow = CursorRow;
   }



   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }

}
