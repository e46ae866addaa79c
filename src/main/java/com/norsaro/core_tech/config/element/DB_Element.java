/*
 * Holds a DB element as six string attributes: URLParameters, UserName, ODBC, Driver, Password and
 * URLPrefix. Each attribute follows the same path. The setter, readObjectData or the randomizing
 * test constructor store a field that may be null, and ___getReal...Value turns null into the
 * empty string. The public getter also passes that text through
 * ___convertStringWithSystemPropertiesVariables while the package-level convert flag is on.
 * equals, clone and toString read through the public getters, while writeObjectData writes the raw
 * fields.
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
 * JAVA-class representing element DB, with the attributes
 * URLParameters, UserName, ODBC, Driver, Password and URLPrefix.
 * 
 */
public class DB_Element extends GXXmlbindAbstractElement
{

   private static final long serialVersionUID = 1L;

   private static String m__classname = "DB";
   /**
    * Never filled in this class, so the content-getter enumeration it backs is always empty.
    */
   private static Vector m_contentGetMethods = new Vector();

   public DB_Element()
   {
   }

   /**
    * Test-only constructor: each of the six strings is set on its own coin flip to printable text
    * whose length comes from nextInt(50), and unset fields stay null. Passing false throws
    * IllegalArgumentException first.
    */
   public DB_Element(boolean isTest)
   { // randomized construction
      if(!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
      GXRandom randomizer = GXRandom.instance();

      if(randomizer.nextBoolean()) { 
         m_URLParameters = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_UserName = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_ODBC = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_Driver = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if(randomizer.nextBoolean()) { 
         m_URLPrefix = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

   }

   public boolean equals(Object other)
   {
      // Rejects null and any other type, because instanceof is false for null.
      if (!(other instanceof DB_Element))
         return false;

      DB_Element otherElement = (DB_Element)other;

      // All six comparisons use getter results, so a null field matches an empty one, and with the
      // convert flag on the converted texts are compared. The && chain stops at the first
      // mismatch.
      return
        getURLParameters().equals(otherElement.getURLParameters()) &&
        getUserName().equals(otherElement.getUserName()) &&
        getODBC().equals(otherElement.getODBC()) &&
        getDriver().equals(otherElement.getDriver()) &&
        getPassword().equals(otherElement.getPassword()) &&
        getURLPrefix().equals(otherElement.getURLPrefix())
        ;
   }

   /**
    * isDeep has no effect since only strings are copied. Values pass through the getters, so the
    * copy never holds null and, with the convert flag on, holds converted text instead of the raw
    * fields.
    */
   public DB_Element clone(boolean isDeep)
   {
       DB_Element out = new DB_Element();
       out.setURLParameters(getURLParameters());
       out.setUserName(getUserName());
       out.setODBC(getODBC());
       out.setDriver(getDriver());
       out.setPassword(getPassword());
       out.setURLPrefix(getURLPrefix());

       return out;
   }

   // -----------
   //
   // GXXmlbindIElement compliance
   //
   // -----------

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
   {
      // Raw fields go out, not getter results, so no conversion is applied when writing. Each call
      // also passes that attribute's default, which is the empty string for all six.
      serializationHandler.writeStringAttribute("URLParameters", m_URLParameters, ATT_DEF_VALUES_TABLE_URLParameters);
      serializationHandler.writeStringAttribute("UserName", m_UserName, ATT_DEF_VALUES_TABLE_UserName);
      serializationHandler.writeStringAttribute("ODBC", m_ODBC, ATT_DEF_VALUES_TABLE_ODBC);
      serializationHandler.writeStringAttribute("Driver", m_Driver, ATT_DEF_VALUES_TABLE_Driver);
      serializationHandler.writeStringAttribute("Password", m_Password, ATT_DEF_VALUES_TABLE_Password);
      serializationHandler.writeStringAttribute("URLPrefix", m_URLPrefix, ATT_DEF_VALUES_TABLE_URLPrefix);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
   {
       // Every read is given the empty-string default for its attribute, the same value the write
       // side passes.
       m_URLParameters = deserializationHandler.readStringAttribute("URLParameters", ATT_DEF_VALUES_TABLE_URLParameters);
       m_UserName = deserializationHandler.readStringAttribute("UserName", ATT_DEF_VALUES_TABLE_UserName);
       m_ODBC = deserializationHandler.readStringAttribute("ODBC", ATT_DEF_VALUES_TABLE_ODBC);
       m_Driver = deserializationHandler.readStringAttribute("Driver", ATT_DEF_VALUES_TABLE_Driver);
       m_Password = deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
       m_URLPrefix = deserializationHandler.readStringAttribute("URLPrefix", ATT_DEF_VALUES_TABLE_URLPrefix);
   }




   // -----------
   //
   // Tree dump
   //
   // -----------

   public String toString(int depth) {

        StringBuffer stringBuf = new StringBuffer();

        // Header line at depth tabs, attribute lines at depth + 1; with depth 0 the first lines
        // are "DB\n\tURLParameters = ...\n".
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("DB\n");

        depth++;

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("URLParameters = " + getURLParameters() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("UserName = " + getUserName() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("ODBC = " + getODBC() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Driver = " + getDriver() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Password = " + getPassword() + "\n");

        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("URLPrefix = " + getURLPrefix() + "\n");

        return stringBuf.toString();
    }



   // -----------
   //
   // GETTER / SETTER FUNCTIONS
   //
   // -----------

   
    public static final String ATT_DEF_VALUES_TABLE_URLParameters = "";
   private String m_URLParameters = null;

   /**
    * Raw accessor: returns the field unchanged, or "" when it is null, without any conversion.
    */
   public String ___getRealURLParametersValue() {
      if (m_URLParameters == null) return "";
      return m_URLParameters;
   }

   public String getURLParameters() {

      // The flag is checked on every call, so the result follows the flag's current state.
      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealURLParametersValue());

      return ___getRealURLParametersValue();

   }

   /**
    * Null is accepted and stored; the getters then report it as the empty string.
    */
   public void setURLParameters(String URLParameters) {
      m_URLParameters = URLParameters;
   }







    public static final String ATT_DEF_VALUES_TABLE_UserName = "";
   private String m_UserName = null;

   public String ___getRealUserNameValue() {
      if (m_UserName == null) return "";
      return m_UserName;
   }

   public String getUserName() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealUserNameValue());

      return ___getRealUserNameValue();

   }

   public void setUserName(String UserName) {
      m_UserName = UserName;
   }







    public static final String ATT_DEF_VALUES_TABLE_ODBC = "";
   private String m_ODBC = null;

   public String ___getRealODBCValue() {
      if (m_ODBC == null) return "";
      return m_ODBC;
   }

   public String getODBC() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealODBCValue());

      return ___getRealODBCValue();

   }

   public void setODBC(String ODBC) {
      m_ODBC = ODBC;
   }







    public static final String ATT_DEF_VALUES_TABLE_Driver = "";
   private String m_Driver = null;

   public String ___getRealDriverValue() {
      if (m_Driver == null) return "";
      return m_Driver;
   }

   public String getDriver() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealDriverValue());

      return ___getRealDriverValue();

   }

   public void setDriver(String Driver) {
      m_Driver = Driver;
   }







    public static final String ATT_DEF_VALUES_TABLE_Password = "";
   private String m_Password = null;

   public String ___getRealPasswordValue() {
      if (m_Password == null) return "";
      return m_Password;
   }

   public String getPassword() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealPasswordValue());

      return ___getRealPasswordValue();

   }

   public void setPassword(String Password) {
      m_Password = Password;
   }







    public static final String ATT_DEF_VALUES_TABLE_URLPrefix = "";
   private String m_URLPrefix = null;

   public String ___getRealURLPrefixValue() {
      if (m_URLPrefix == null) return "";
      return m_URLPrefix;
   }

   public String getURLPrefix() {

      if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
         return ___convertStringWithSystemPropertiesVariables(___getRealURLPrefixValue());

      return ___getRealURLPrefixValue();

   }

   public void setURLPrefix(String URLPrefix) {
      m_URLPrefix = URLPrefix;
   }



   /**
    * Returns "DB", the element name shared by all instances.
    */
   public String ___get_XmlElementName() {
      return m__classname;
   }

   /**
    * Always an empty enumeration here, since this class registers no content getter.
    */
   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }

}
