package com.norsaro.util;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This class complements the java.lang.System class with an internal set
 * of properties.
 */
public class GXSystem
{
   /** Private data member that contains the system properties. */
   private static final Properties m_props;

   /**
    * A static constructor, creates and initializes system properties. 
    */
   static
   {
      // Starts empty; values come only from setProperty or setProperties.
      m_props = new Properties();
   }

   /**
    * Returns the value of the property with the given key.
    * @param key the key of the property.
    * @return the value of the property.
    */
   public static String getProperty(String key)
   {
      // With no default, a key missing from both stores returns null.
      return getProperty(key, null, true /* search java.lang.System get properties */);
   }

   /**
    * Returns the value of the property with the given key.
    * In case the property doesn't exists the passed default
    * value will be returned.
    * @param key the key of the property.
    * @param def the default value to return if no property found.
    * @return the value of the property or <code>def</code> in case the property
    *         doesn't exist.
    */
   public static String getProperty(String key, String def)
   {
      // This form does not look in java.lang.System, so a system property alone gives def.
      return getProperty(key, def, false /* only return the property in case exists */);
   }

   /**
    * <p>Returns the value of the property with the given key.
    * In case the property doesn't exists the passed default
    * value will be returned.</p>
    * <p>In any case the parameter getSystemProperty will be used,
    * if its value is 'true', then we search the java.lang.System to,
    * get the value for the property. If its value is 'false' we only
    * search the internally stored properties. </p>
    * @param key the key of the property.
    * @param def the default value to return if no property found.
    * @param getSystemProperty whether to search in the java.lang.System too or not.
    * @return the value of the property or <code>def</code> in case the property
    *         doesn't exist.
    */
   public static String getProperty(String key, String def, boolean getSystemProperty)
   {
      String val;

      // Internal properties always take priority over System properties.
      val = (String)m_props.get(key);

      if (val != null)
         return val;

      if (getSystemProperty)
      {
         val = System.getProperty(key);
   
         if (val != null)
            return val;
      }

      return def;
   }

   /**
    * Sets a new property value.
    * @param key the key of the property.
    * @param value the value you want to set to the property with the given key.
    */
   public static void setProperty(String key, String value)
   {
      // Uses Hashtable.put, so a null key or value throws NullPointerException.
      m_props.put(key, value);
   }

   /**
    * Returns the properties object.
    * @return the properties object.
    */
   public static Properties getProperties()
   {
      // Returns the live shared object, not a copy; changes to it affect all callers.
      return m_props;
   }

   /** 
    * Appends the 'props' parameter to the current Properties object,
    * replacing existing values. 
    * @param props
    *        the properties to append.
    */
   public static void setProperties(Properties props)
   {
      String key;

      for (Enumeration keys = props.keys(); keys.hasMoreElements();)
      {
    	  // Every key must be a String or the cast throws; defaults linked to props are not
    	  // copied, since keys() skips them.
    	  key = (String) keys.nextElement();
    	  m_props.put(key, props.get(key));
      }
   }

   /**
    * Checks weather the runtime system is Java or Microsoft .Net environment.
    * @return <code>true</code> if current environment is .Net, <code>false</code> otherwise.
    */
   public static boolean isDotnet()
   {
      // A missing or empty java.vendor counts as .Net; otherwise only a vendor that contains
      // "Microsoft" does.
      String vendor = System.getProperty("java.vendor");

      if ((vendor == null) || (vendor.length() == 0))
         return true;

      if (vendor.indexOf("Microsoft") == -1)
         return false;

      return true;
   }
}
