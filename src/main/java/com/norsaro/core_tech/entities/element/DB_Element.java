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
 * Holds the six string attributes of the "DB" XML element. It has no child objects, so the list of
 * content get methods is empty.
 */
public class DB_Element extends GXXmlbindAbstractElement implements GXICopyable
{
   private static final long serialVersionUID = 1L;
   private static String m__classname = "DB";
   private static Vector m_contentGetMethods = new Vector();

   public DB_Element()
   {
   }

   /**
    * This constructor is for tests only and gives each string field, with a 50% chance, a random
    * printable value 0 to 49 characters long. Passing false throws IllegalArgumentException.
    */
   public DB_Element(boolean isTest)
   {
      super();
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean())
      {
         m_URLParameters = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         m_UserName = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         m_ODBC = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         m_Driver = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         m_URLPrefix = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
   }
   //
   // GXICopyable INTERFACE METHODS
   //
   public void copyInto(Object target)
   {
      // The target must be a DB_Element. Values are copied through the getters, so a null field in
      // the source arrives as "" in the target.
      DB_Element out = (DB_Element) target;
      out.setURLParameters(getURLParameters());
      out.setUserName(getUserName());
      out.setODBC(getODBC());
      out.setDriver(getDriver());
      out.setPassword(getPassword());
      out.setURLPrefix(getURLPrefix());
   }

   /**
    * Every field is a String, so isDeep makes no difference to the result.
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
   //
   // SERIALIZATION/DESERIALIZATION METHODS
   //
   @Override
   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
   {
      // Each attribute is passed together with its "" default. The handler receives the raw field,
      // which may be null, not the getter value.
      serializationHandler.writeStringAttribute("URLParameters", m_URLParameters,
            ATT_DEF_VALUES_TABLE_URLParameters);
      serializationHandler.writeStringAttribute("UserName", m_UserName, ATT_DEF_VALUES_TABLE_UserName);
      serializationHandler.writeStringAttribute("ODBC", m_ODBC, ATT_DEF_VALUES_TABLE_ODBC);
      serializationHandler.writeStringAttribute("Driver", m_Driver, ATT_DEF_VALUES_TABLE_Driver);
      serializationHandler.writeStringAttribute("Password", m_Password, ATT_DEF_VALUES_TABLE_Password);
      serializationHandler.writeStringAttribute("URLPrefix", m_URLPrefix, ATT_DEF_VALUES_TABLE_URLPrefix);
   }

   @Override
   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
   {
      // An attribute absent from the input is read as its "" default.
      m_URLParameters = deserializationHandler.readStringAttribute("URLParameters",
            ATT_DEF_VALUES_TABLE_URLParameters);
      m_UserName = deserializationHandler.readStringAttribute("UserName", ATT_DEF_VALUES_TABLE_UserName);
      m_ODBC = deserializationHandler.readStringAttribute("ODBC", ATT_DEF_VALUES_TABLE_ODBC);
      m_Driver = deserializationHandler.readStringAttribute("Driver", ATT_DEF_VALUES_TABLE_Driver);
      m_Password = deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
      m_URLPrefix = deserializationHandler.readStringAttribute("URLPrefix", ATT_DEF_VALUES_TABLE_URLPrefix);
   }
   //
   // DEBUG
   //
   @Override
   public String toString(int depth)
   {
      // The element name is indented by depth tabs and each attribute line by depth+1 tabs.
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("DB\n");
      depth++;
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("URLParameters = " + getURLParameters() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("UserName = " + getUserName() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ODBC = " + getODBC() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("Driver = " + getDriver() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      // The password appears in plain text in this debug output.
      stringBuf.append("Password = " + getPassword() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("URLPrefix = " + getURLPrefix() + "\n");
      return stringBuf.toString();
   }
   //
   // ATTRIBUTE: "URLParameters"
   //
   private String m_URLParameters = null;

   public static final String ATT_DEF_VALUES_TABLE_URLParameters = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "URLParameters" attribute.
    *
    * @return String
    */
   public String getURLParameters()
   {
      // Null and empty strings both map to the default, so callers never get null from this
      // getter.
      if (m_URLParameters == null || m_URLParameters.length() == 0)
         return ATT_DEF_VALUES_TABLE_URLParameters;
      return m_URLParameters;
   }

   /**
    * Set the value of the "URLParameters" attribute.
    *
    */
   public void setURLParameters(String URLParameters)
   {
      m_URLParameters = URLParameters;
   }

   //
   // ATTRIBUTE: "UserName"
   //
   private String m_UserName = null;

   public static final String ATT_DEF_VALUES_TABLE_UserName = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "UserName" attribute.
    *
    * @return String
    */
   public String getUserName()
   {
      if (m_UserName == null || m_UserName.length() == 0)
         return ATT_DEF_VALUES_TABLE_UserName;
      return m_UserName;
   }

   /**
    * Set the value of the "UserName" attribute.
    *
    */
   public void setUserName(String UserName)
   {
      m_UserName = UserName;
   }

   //
   // ATTRIBUTE: "ODBC"
   //
   private String m_ODBC = null;

   public static final String ATT_DEF_VALUES_TABLE_ODBC = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "ODBC" attribute.
    *
    * @return String
    */
   public String getODBC()
   {
      if (m_ODBC == null || m_ODBC.length() == 0)
         return ATT_DEF_VALUES_TABLE_ODBC;
      return m_ODBC;
   }

   /**
    * Set the value of the "ODBC" attribute.
    *
    */
   public void setODBC(String ODBC)
   {
      m_ODBC = ODBC;
   }

   //
   // ATTRIBUTE: "Driver"
   //
   private String m_Driver = null;

   public static final String ATT_DEF_VALUES_TABLE_Driver = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "Driver" attribute.
    *
    * @return String
    */
   public String getDriver()
   {
      if (m_Driver == null || m_Driver.length() == 0)
         return ATT_DEF_VALUES_TABLE_Driver;
      return m_Driver;
   }

   /**
    * Set the value of the "Driver" attribute.
    *
    */
   public void setDriver(String Driver)
   {
      m_Driver = Driver;
   }

   //
   // ATTRIBUTE: "Password"
   //
   private String m_Password = null;

   public static final String ATT_DEF_VALUES_TABLE_Password = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "Password" attribute.
    *
    * @return String
    */
   public String getPassword()
   {
      if (m_Password == null || m_Password.length() == 0)
         return ATT_DEF_VALUES_TABLE_Password;
      return m_Password;
   }

   /**
    * Set the value of the "Password" attribute.
    *
    */
   public void setPassword(String Password)
   {
      m_Password = Password;
   }

   //
   // ATTRIBUTE: "URLPrefix"
   //
   private String m_URLPrefix = null;

   public static final String ATT_DEF_VALUES_TABLE_URLPrefix = "";
   /*
    * default value: ""
    */

   /**
    * Get the value of the "URLPrefix" attribute.
    *
    * @return String
    */
   public String getURLPrefix()
   {
      if (m_URLPrefix == null || m_URLPrefix.length() == 0)
         return ATT_DEF_VALUES_TABLE_URLPrefix;
      return m_URLPrefix;
   }

   /**
    * Set the value of the "URLPrefix" attribute.
    *
    */
   public void setURLPrefix(String URLPrefix)
   {
      m_URLPrefix = URLPrefix;
   }

   /**
    * Return the XML element name that is associated with this object. The returned value may depend on current status of
    * the object.
    *
    * @return String The XML element name that is associated with this object.
    */
   @Override
   public String ___get_XmlElementName()
   {
      return m__classname;
   }

   /**
    * Return a enumeration of all get methods for all contained/childs objects.
    *
    * @return Enumeration An enumeration of all get methods for all contained/child objects.
    */
   @Override
   public Enumeration ___getContentGetMethods()
   {
      // No child getters are registered, so this enumeration is always empty.
      return m_contentGetMethods.elements();
   }
}
