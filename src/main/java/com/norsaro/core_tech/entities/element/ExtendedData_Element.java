/*
 * Carries the attributes of the XML element named ExtendedData: three strings (OldId,
 * ServerVersion, RequestGuid) and five ints (DbVersion, ScreenWidth, TableVersion, FolderIndex,
 * ResponseType). The string fields start as null, but their getters turn null or empty into "", so
 * copying, cloning and the debug dump all see "" and never null. Only serialization works on the
 * raw fields. The int fields default to 0, except DbVersion, which starts at -1. Each attribute
 * has a matching ATT_DEF_VALUES_TABLE constant that is passed when reading. No content getters are
 * registered.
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

public class ExtendedData_Element
extends GXXmlbindAbstractElement
implements GXICopyable {

   private static final long serialVersionUID = 4L;

   private static String m__classname = "ExtendedData";
   /**
    * Never filled here, so ___getContentGetMethods returns an empty enumeration.
    */
   private static Vector m_contentGetMethods = new Vector();

   public ExtendedData_Element() {
   }

   /**
    * Test-only constructor: each field is set only on a coin flip and otherwise keeps its initial
    * value. Strings get a random printable string whose length comes from nextInt(50). Ints get
    * nextInt() with no bound argument, so values far from the defaults, negative ones included,
    * can appear.
    */
   public ExtendedData_Element(boolean isTest){
      if (!isTest){
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean()){
         m_OldId = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean()){
         m_DbVersion = randomizer.nextInt();
      }
      if (randomizer.nextBoolean()){
         m_ScreenWidth = randomizer.nextInt();
      }
      if (randomizer.nextBoolean()){
         m_TableVersion = randomizer.nextInt();
      }
      if (randomizer.nextBoolean()){
         m_FolderIndex = randomizer.nextInt();
      }
      if (randomizer.nextBoolean()){
         m_ServerVersion = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean()){
         m_RequestGuid = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean()){
         m_ResponseType = randomizer.nextInt();
      }
   }

   /**
    * Copies through the getters, so a null string field reaches the target as "". After
    * setOldId(null), for example, the copy's m_OldId holds "" rather than null, and writing the
    * copy then passes "" where writing the source passes null.
    */
   public void copyInto(Object p_object){
      ExtendedData_Element out = (ExtendedData_Element)p_object;
      out.setOldId(getOldId());
      out.setDbVersion(getDbVersion());
      out.setScreenWidth(getScreenWidth());
      out.setTableVersion(getTableVersion());
      out.setFolderIndex(getFolderIndex());
      out.setServerVersion(getServerVersion());
      out.setRequestGuid(getRequestGuid());
      out.setResponseType(getResponseType());
   }

   /**
    * isDeep has no effect: strings are immutable and ints are plain values, so sharing the string
    * references cannot carry later changes across. As in copyInto, null strings become "".
    */
   public ExtendedData_Element clone(boolean isDeep){
      ExtendedData_Element out = new ExtendedData_Element();
      out.setOldId(getOldId());
      out.setDbVersion(getDbVersion());
      out.setScreenWidth(getScreenWidth());
      out.setTableVersion(getTableVersion());
      out.setFolderIndex(getFolderIndex());
      out.setServerVersion(getServerVersion());
      out.setRequestGuid(getRequestGuid());
      out.setResponseType(getResponseType());
      return out;
   }

   /** Saves this object's member data.
   * @param   p_SerializationHandler   serialization-handler
   **/
   public void writeObjectData(GXISerializationHandler p_SerializationHandler) throws IOException{
      // Strings are written from the raw fields, so null can reach the handler together with "" as
      // the default. Ints are written with no default at all.
      p_SerializationHandler.writeStringAttribute("OldId",m_OldId,ATT_DEF_VALUES_TABLE_OldId);
      p_SerializationHandler.writeIntAttribute("DbVersion",m_DbVersion);
      p_SerializationHandler.writeIntAttribute("ScreenWidth",m_ScreenWidth);
      p_SerializationHandler.writeIntAttribute("TableVersion",m_TableVersion);
      p_SerializationHandler.writeIntAttribute("FolderIndex",m_FolderIndex);
      p_SerializationHandler.writeStringAttribute("ServerVersion",m_ServerVersion,ATT_DEF_VALUES_TABLE_ServerVersion);
      p_SerializationHandler.writeStringAttribute("RequestGuid",m_RequestGuid,ATT_DEF_VALUES_TABLE_RequestGuid);
      p_SerializationHandler.writeIntAttribute("ResponseType",m_ResponseType);
   }

   /** Reads member data for this object.
   * @param   p_DeserializationHandler   deserialization-handler
   **/
   public void readObjectData(GXIDeserializationHandler p_DeserializationHandler) throws IOException{
      // Each read supplies the ATT_DEF_VALUES_TABLE constant as the default argument; for
      // DbVersion that is -1, which matches a new object.
      m_OldId = p_DeserializationHandler.readStringAttribute("OldId",ATT_DEF_VALUES_TABLE_OldId);
      m_DbVersion = p_DeserializationHandler.readIntAttribute("DbVersion",ATT_DEF_VALUES_TABLE_DbVersion);
      m_ScreenWidth = p_DeserializationHandler.readIntAttribute("ScreenWidth",ATT_DEF_VALUES_TABLE_ScreenWidth);
      m_TableVersion = p_DeserializationHandler.readIntAttribute("TableVersion",ATT_DEF_VALUES_TABLE_TableVersion);
      m_FolderIndex = p_DeserializationHandler.readIntAttribute("FolderIndex",ATT_DEF_VALUES_TABLE_FolderIndex);
      m_ServerVersion = p_DeserializationHandler.readStringAttribute("ServerVersion",ATT_DEF_VALUES_TABLE_ServerVersion);
      m_RequestGuid = p_DeserializationHandler.readStringAttribute("RequestGuid",ATT_DEF_VALUES_TABLE_RequestGuid);
      m_ResponseType = p_DeserializationHandler.readIntAttribute("ResponseType",ATT_DEF_VALUES_TABLE_ResponseType);
   }

   // debug dump
   public String toString(int depth){
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ExtendedData\n");
      depth++;
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("OldId = "+getOldId()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("DbVersion = "+getDbVersion()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ScreenWidth = "+getScreenWidth()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("TableVersion = "+getTableVersion()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("FolderIndex = "+getFolderIndex()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ServerVersion = "+getServerVersion()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("RequestGuid = "+getRequestGuid()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ResponseType = "+getResponseType()+"\n");
      return stringBuf.toString();
   }
   // ---------------------------------------------------------------------------
   // String attributes
   // ---------------------------------------------------------------------------
   // OldId - String - default = ""
   private String m_OldId = null;
   public static final String ATT_DEF_VALUES_TABLE_OldId = "";
   /**
    * Returns the field only when it is non-null and non-empty; null and "" both give the same ""
    * result.
    */
   public String getOldId(){
      if ((m_OldId != null) && (m_OldId.length() != 0)){
         return m_OldId;
      }
      else{
         return "";
      }
   }
   /**
    * Stores the value exactly as given, null or "" included; getOldId hides the difference between
    * them.
    */
   public void setOldId(String OldId){
      m_OldId = OldId;
   }

   // ServerVersion - String - default = ""
   private String m_ServerVersion = null;
   public static final String ATT_DEF_VALUES_TABLE_ServerVersion = "";
   public String getServerVersion(){
      // Same rule as getOldId: a null or empty field reads as "".
      if ((m_ServerVersion != null) && (m_ServerVersion.length() != 0)){
         return m_ServerVersion;
      }
      else{
         return "";
      }
   }
   public void setServerVersion(String ServerVersion){
      m_ServerVersion = ServerVersion;
   }

   // RequestGuid - String - default = ""
   private String m_RequestGuid = null;
   public static final String ATT_DEF_VALUES_TABLE_RequestGuid = "";
   public String getRequestGuid(){
      // Same normalization: null and "" both read as "".
      if ((m_RequestGuid != null) && (m_RequestGuid.length() != 0)){
         return m_RequestGuid;
      }
      else{
         return "";
      }
   }
   public void setRequestGuid(String RequestGuid){
      m_RequestGuid = RequestGuid;
   }

   // ---------------------------------------------------------------------------
   // Int attributes
   // ---------------------------------------------------------------------------
   // DbVersion - int - default = "-1"
   private int m_DbVersion = -1;
   /**
    * -1 is the only non-zero int default here; the field initializer and the read default share
    * it.
    */
   public static final int ATT_DEF_VALUES_TABLE_DbVersion = -1;
   public int getDbVersion(){
      return m_DbVersion;
   }
   public void setDbVersion(int DbVersion){
      m_DbVersion = DbVersion;
   }

   // ScreenWidth - int - default = "0"
   private int m_ScreenWidth = 0;
   /**
    * Zero default for ScreenWidth, the same as its initializer and the value a new object reports.
    */
   public static final int ATT_DEF_VALUES_TABLE_ScreenWidth = 0;
   public int getScreenWidth(){
      return m_ScreenWidth;
   }
   public void setScreenWidth(int ScreenWidth){
      m_ScreenWidth = ScreenWidth;
   }

   // TableVersion - int - default = "0"
   private int m_TableVersion = 0;
   public static final int ATT_DEF_VALUES_TABLE_TableVersion = 0;
   public int getTableVersion(){
      return m_TableVersion;
   }
   public void setTableVersion(int TableVersion){
      m_TableVersion = TableVersion;
   }

   // FolderIndex - int - default = "0"
   private int m_FolderIndex = 0;
   public static final int ATT_DEF_VALUES_TABLE_FolderIndex = 0;
   public int getFolderIndex(){
      return m_FolderIndex;
   }
   public void setFolderIndex(int FolderIndex){
      m_FolderIndex = FolderIndex;
   }

   // ResponseType - int - default = "0"
   private int m_ResponseType = 0;
   /**
    * ResponseType defaults to 0 and is the last attribute written and read.
    */
   public static final int ATT_DEF_VALUES_TABLE_ResponseType = 0;
   public int getResponseType(){
      return m_ResponseType;
   }
   public void setResponseType(int ResponseType){
      m_ResponseType = ResponseType;
   }

   // get name of xml metatdata element
   public String ___get_XmlElementName(){
      // Element name used for this object in XML: ExtendedData.
      return m__classname;
   }

   // contextual reflection method names
   public Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
   }

}
