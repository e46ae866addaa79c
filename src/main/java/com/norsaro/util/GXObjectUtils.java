package com.norsaro.util;

import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * This class has functionality for converting a value object into 
 * any of the supported types and vice-versa.
 */
public class GXObjectUtils
{
  private static final int DEFAULT_FLOAT_VALUE = 0;
  private static final int DEFAULT_INT_VALUE = 0;
  private static final int DEFAULT_LONG_VALUE = 0;
  private static final int DEFAULT_DOUBLE_VALUE = 0;
  private static final int DEFAULT_BYTE_VALUE = 0;

  public static final int ELEMENT_DATA_TYPE_UNKNOWN = -1;
  public static final int ELEMENT_DATA_TYPE_STRING = 0;
  public static final int ELEMENT_DATA_TYPE_LONG = 1;
  public static final int ELEMENT_DATA_TYPE_FLOAT = 2;
  public static final int ELEMENT_DATA_TYPE_BOOLEAN = 3;
  public static final int ELEMENT_DATA_TYPE_INTEGER = 4;
  public static final int ELEMENT_DATA_TYPE_DOUBLE = 5;
  public static final int ELEMENT_DATA_TYPE_BINARY = 6;
  public static final int ELEMENT_DATA_TYPE_DATE = 7;
  public static final int ELEMENT_DATA_TYPE_HASHTABLE = 8;
  public static final int ELEMENT_DATA_TYPE_VECTOR = 9;

  public static final int ELEMENT_DATA_TYPE_BLOB = 10;
  public static final int ELEMENT_DATA_TYPE_CLOB = 11;

  public static final int ELEMENT_DATA_TYPE_ZIPPED_BLOB = 12;
  public static final int ELEMENT_DATA_TYPE_ZIPPED_CLOB = 13;

  public static final int ELEMENT_DATA_TYPE_BYTE = 20;
  public static final int ELEMENT_DATA_TYPE_SHORT = 21;
  public static final int ELEMENT_DATA_TYPE_UID = 50;
  public static final int ELEMENT_DATA_TYPE_BIGDECIMAL = 60;

  public static final String ELEMENT_DATA_STRUCTURE_TYPE = "Data Structure";
  private static final Map<Integer, String> m_typeList = new HashMap<Integer, String>();
  private static final Hashtable<String, Integer> m_stringTypesToIntTypes;
  private static String[] m_wsdlTypeList;
  private static GXObjectUtils m_instance;
  public static final DecimalFormat m_decimalFormat;
  public static final String TRUE_STRING = "true";
  public static final String FALSE_STRING = "false";
  public static final String TRUE_INT_STRING = "1";

  static
  {
    m_typeList.put(ELEMENT_DATA_TYPE_STRING, "String");
    m_typeList.put(ELEMENT_DATA_TYPE_LONG, "Long");
    m_typeList.put(ELEMENT_DATA_TYPE_FLOAT, "Float");
    m_typeList.put(ELEMENT_DATA_TYPE_BOOLEAN, "Boolean");
    m_typeList.put(ELEMENT_DATA_TYPE_INTEGER, "Integer");
    m_typeList.put(ELEMENT_DATA_TYPE_DOUBLE, "Double");
    m_typeList.put(ELEMENT_DATA_TYPE_BINARY, "Binary");
    m_typeList.put(ELEMENT_DATA_TYPE_DATE, "Date");
    m_typeList.put(ELEMENT_DATA_TYPE_HASHTABLE, "Hashtable");
    m_typeList.put(ELEMENT_DATA_TYPE_VECTOR, "Vector");

    m_typeList.put(ELEMENT_DATA_TYPE_BLOB, "Blob");
    m_typeList.put(ELEMENT_DATA_TYPE_CLOB, "Clob");
    m_typeList.put(ELEMENT_DATA_TYPE_ZIPPED_BLOB, "ZippedBlob");
    m_typeList.put(ELEMENT_DATA_TYPE_ZIPPED_CLOB, "ZippedClob");
    
    m_typeList.put(ELEMENT_DATA_TYPE_BIGDECIMAL, "BigDecimal");
    m_typeList.put(ELEMENT_DATA_TYPE_BYTE, "Byte");

    // The reverse map is built by inverting m_typeList, so every display name there must stay
    // unique, or a later entry silently replaces an earlier one. SHORT and UID are not in
    // m_typeList, so getTypeConstant returns UNKNOWN for them and getTypeAsString returns null.
    m_stringTypesToIntTypes = new Hashtable<String, Integer>();
    for (Map.Entry<Integer, String> entry : m_typeList.entrySet())
    {
      m_stringTypesToIntTypes.put(entry.getValue(), entry.getKey());
    }

    // This array is indexed directly by the type constants, so it only covers STRING through DATE
    // (0..7). getDataTypeString reports "UNDEFINED" for any constant of 8 or more.
    m_wsdlTypeList = new String[8];
    m_wsdlTypeList[ELEMENT_DATA_TYPE_STRING] = "string";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_LONG] = "long";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_FLOAT] = "float";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_BOOLEAN] = "bool";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_INTEGER] = "int";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_DOUBLE] = "double";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_BINARY] = "hexBinary";
    m_wsdlTypeList[ELEMENT_DATA_TYPE_DATE] = "dateTime";

    // Fixed US symbols keep '.' as the decimal separator whatever the default locale is, so
    // numbers written by formatNumber can be read back by parseNumber.
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    m_decimalFormat = new DecimalFormat("0.##########", symbols); 
  }

  /**
   * Creates the shared instance on first use. All conversion methods are on this instance, while
   * the format and type tables are static.
   */
  public static GXObjectUtils instance()
  {
    if (m_instance == null)
    {
      m_instance = new GXObjectUtils();
    }

    return m_instance;
  }

  /**
   * Expects the display names from m_typeList, such as "Long" or "ZippedBlob". Any other string,
   * including null, gives ELEMENT_DATA_TYPE_UNKNOWN.
   */
  public int getTypeConstant( String representation )
  {
    Integer type = m_stringTypesToIntTypes.get(representation);
    if (type == null)
      return ELEMENT_DATA_TYPE_UNKNOWN;
    return type.intValue();
  }
  
  /**
   * DecimalFormat is not thread-safe, so calls are serialized on the shared format. With the pattern
   * "0.##########" there is no grouping and at most ten fraction digits, e.g. 1234.5 gives
   * "1234.5" and 0.123456789012 gives "0.1234567890" rounded to "0.123456789".
   */
  public synchronized String formatNumber(Number number)
  {
    synchronized (m_decimalFormat)
    {
      return m_decimalFormat.format(number);
    }
  }

  /**
   * Parses with the same US-symbol format used by formatNumber, so "1234.5" parses but "1,234.5"
   * stops at the comma and is rejected. Leading and trailing blanks are trimmed first. Every
   * failure, including null, reaches the caller as a RuntimeException that carries only the
   * message.
   */
  public synchronized Number parseNumber(String number)
  {
    if(number == null)
    {
      throw new IllegalArgumentException("Cannot parse number: null");
    }
    String originalNumber = number;
    try
    {
      number = number.trim();
        ParsePosition stringIndex = new ParsePosition(0);
        // Parsing stops at the first character the format cannot read, without throwing. For
        // "12abc", the index ends at 2, which is less than the length 5.
        Number result;
        synchronized (m_decimalFormat)
        {
          result = m_decimalFormat.parse(number, stringIndex);
        }
        // Reject input that was only partly parsed
        if(stringIndex.getIndex() < number.length() || result == null)
        {
          throw new IllegalArgumentException("Cannot parse number: \"" + originalNumber + "\"");
        }
      return result;
    }
    catch (Exception e)
    {
      // The IllegalArgumentException from the checks above is rewrapped here too, so callers only
      // ever see a RuntimeException.
      throw new RuntimeException(e.getMessage());
    }
  }

  public static final Class<?> STRING_CLASS = String.class;
  public static final Class<?> BOOLEAN_CLASS = Boolean.class;
  public static final Class<?> BOOLEAN_NATIVE_CLASS = boolean.class;
  public static final Class<?> BYTE_NATIVE_CLASS = byte.class;
  public static final Class<?> SHORT_NATIVE_CLASS = short.class;
  public static final Class<?> INTEGER_CLASS = Integer.class;
  public static final Class<?> BYTE_CLASS = Byte.class;
  public static final Class<?> SHORT_CLASS = Short.class;
  public static final Class<?> INTEGER_NATIVE_CLASS = int.class;
  public static final Class<?> LONG_CLASS = Long.class;
  public static final Class<?> LONG_NATIVE_CLASS = long.class;
  public static final Class<?> FLOAT_CLASS = Float.class;
  public static final Class<?> FLOAT_NATIVE_CLASS = float.class;
  public static final Class<?> DOUBLE_CLASS = Double.class;
  public static final Class<?> DOUBLE_NATIVE_CLASS = double.class;
  public static final Class<?> BINARY_CLASS = byte[].class;
  public static final Class<?> DATE_CLASS = java.util.Date.class;
  public static final Class<?> HASHTABLE_CLASS = java.util.Hashtable.class;
  public static final Class<?> VECTOR_CLASS = java.util.Vector.class;
  public static final Class<?> UID_CLASS = GXUID.class;

  /**
   * Primitive and boxed classes must match exactly. Date, Hashtable, Vector and GXUID also accept
   * subclasses, so a java.sql.Timestamp maps to DATE. BLOB, CLOB, BIGDECIMAL and the zipped types
   * are never returned here. Anything else gives UNKNOWN rather than throwing.
   */
  public int getNativeType(Class<?> objectClass)
  {
    int type;

    if ( objectClass.equals(STRING_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_STRING;
    }
    else if ( objectClass.equals(BOOLEAN_CLASS)
        || objectClass.equals(BOOLEAN_NATIVE_CLASS))
    {
      type =  ELEMENT_DATA_TYPE_BOOLEAN;
    }
    else if ( objectClass.equals(INTEGER_CLASS)
        || objectClass.equals(INTEGER_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_INTEGER;
    }
    else if ( objectClass.equals(BYTE_CLASS)
        || objectClass.equals(BYTE_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_BYTE;
    }
    else if ( objectClass.equals(SHORT_CLASS)
        || objectClass.equals(SHORT_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_SHORT;
    }
    else if ( objectClass.equals(LONG_CLASS)
        ||objectClass.equals(LONG_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_LONG;
    }
    else if ( objectClass.equals(FLOAT_CLASS)
        ||  objectClass.equals(FLOAT_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_FLOAT;
    }
    else if ( objectClass.equals(DOUBLE_CLASS)
        ||  objectClass.equals(DOUBLE_NATIVE_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_DOUBLE;
    }
    else if ( objectClass.equals(BINARY_CLASS) )
    {
      type =  ELEMENT_DATA_TYPE_BINARY;
    }
    else if ( DATE_CLASS.isAssignableFrom(objectClass) )
    {
      type =  ELEMENT_DATA_TYPE_DATE;
    }
    else if ( HASHTABLE_CLASS.isAssignableFrom(objectClass) )
    {
      type =  ELEMENT_DATA_TYPE_HASHTABLE;
    }
    else if ( VECTOR_CLASS.isAssignableFrom(objectClass) )
    {
      type =  ELEMENT_DATA_TYPE_VECTOR;
    }
    else if ( UID_CLASS.isAssignableFrom(objectClass) )
    {
      type =  ELEMENT_DATA_TYPE_UID;
    }
    else
    {
      type =  ELEMENT_DATA_TYPE_UNKNOWN;
    }
    return type;
  }

  /**
   * Same as getNativeType, but an unsupported class is an error instead of UNKNOWN.
   */
  public int getType(Class<?> objectClass)
  {
    int type = getNativeType(objectClass);
    if (type == ELEMENT_DATA_TYPE_UNKNOWN)
    {
      throw new RuntimeException("Object util does not support class: "
          + objectClass);
    }
    return type;
  }

  public Object getObject(Class<?> objectClass, Object value)
  {
    int type = getType(objectClass);
    value = getValueAccordingToType(type, value);
    return value;
  }

  /**
 * Returns a String representation of the value provided.
 * @param value -- value to convert to a String
 * @return a String representation of the value provided
 * @throws RuntimeException -- if the value is not recognized
 */
public String getString(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        return (String) value;
      }
      else if (value instanceof Number)
      {
        // Every Number goes through the ten-fraction-digit format, so a BigDecimal or double with
        // more precision is rounded in the returned text.
        return formatNumber((Number)value);
      }
      else if (value instanceof Date)
      {
        Date date = (Date) value;
        return GXDateUtils.instance().formatDate(date);
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? TRUE_STRING : FALSE_STRING;
      }
      else if (value instanceof byte[])
      {
        return GXStringUtil.encodeBinary((byte[]) value);
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return null;
  }

  /**
 * Returns a byte representation of the value provided.
 * @param value -- value to convert to a byte
 * @return a byte representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public byte getByte(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        if("".equals(value))
        {
          return DEFAULT_BYTE_VALUE;
        }
        // Narrowing keeps only the low 8 bits, e.g. "300" gives 44, and "3.9" gives 3 because
        // fractions are truncated.
        return parseNumber(((String) value)).byteValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).byteValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into byte.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into byte.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_BYTE_VALUE;
  }

  /**
   * Returns a short representation of the value provided.
   * 
   * @param value -- value to convert to a short
   * @return a short representation of the value provided
   * @throws RuntimeException -- if the value is binary, a date, or not recognized
   */
  public short getShort(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        // Unlike the other numeric getters, there is no empty-string shortcut here, so "" goes
        // straight to parseNumber.
        return parseNumber(((String) value)).shortValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).shortValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? (short) 1 : (short) 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into short.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into short.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_INT_VALUE;
  }

  /**
 * Returns an integer representation of the value provided.
 * @param value -- value to convert to an integer
 * @return an integer representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public int getInt(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        if("".equals(value))
        {
          return DEFAULT_INT_VALUE;
        }
        
        // Fractions are truncated and out-of-range values wrap, e.g. "3.7" gives 3.
        return parseNumber(((String) value)).intValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).intValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? 1 : 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into integer.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into integer.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_INT_VALUE;
  }

  /**
 * Returns a long representation of the value provided.
 * @param value -- value to convert to a long
 * @return a long representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public long getLong(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        if("".equals(value))
        {
          return DEFAULT_LONG_VALUE;
        }
        return parseNumber(((String) value)).longValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).longValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? 1 : 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into long.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into long.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_LONG_VALUE;
  }

  /**
 * Returns a float representation of the value provided.
 * @param value -- value to convert to a float
 * @return a float representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public float getFloat(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        if("".equals(value))
        {
          return DEFAULT_FLOAT_VALUE;
        }        
        return parseNumber(((String) value)).floatValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).floatValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? 1 : 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into float.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into float.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_FLOAT_VALUE;
  }

  /**
 * Returns a double representation of the value provided.
 * @param value -- value to convert to a double
 * @return a double representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public double getDouble(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        if("".equals(value))
        {
          return DEFAULT_DOUBLE_VALUE;
        }
        
        return parseNumber(((String) value)).doubleValue();
      }
      // Inherits from Number
      else if (value instanceof Number)
      {
        return ((Number) value).doubleValue();
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? 1 : 0;
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into double.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into double.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return DEFAULT_DOUBLE_VALUE;
  }

  /**
 * Returns a boolean representation of the value provided.
 * @param value -- value to convert to a boolean
 * @return a boolean representation of the value provided
 * @throws RuntimeException -- if the value is binary, a date, or not recognized
 */
public boolean getBoolean(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        // Only "true" in any case, or exactly "1", counts as true. "yes", "1.0" and "" are all
        // false.
        return (((String) value).equalsIgnoreCase(TRUE_STRING) || ((String) value).equals(TRUE_INT_STRING));
      }
      else if (value instanceof Number)
      {
        // The value is truncated to int first, so 0.5 is false and 2 is true.
        return (((Number) value).intValue() != 0);
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue();
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into boolean.");
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into boolean.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return false;
  }

  /**
   * Returns a Number representation of the value provided.
   * @param value -- value to convert to a Number
   * @return a Number representation of the value provided
   * @throws RuntimeException -- if the value is binary or not recognized
   */
  public Number getNumber(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        return parseNumber(((String) value));
      }
      else if (value instanceof Number)
      {
        return (Number)value;
      }
      else if (value instanceof Boolean)
      {
        return ((Boolean) value).booleanValue() ? new Integer(1) : new Integer(0);
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into Number.");
      }
      else if (value instanceof Date)
      {
        // A date becomes its epoch milliseconds as a Long.
        return new Long(((Date)value).getTime());
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    // A null value gives Integer 0, not null.
    return new Integer(0);
  }

  /**
 * Returns a date representation of the value provided.
 * @param value -- value to convert to a date
 * @return a date representation of the value provided
 * @throws RuntimeException -- if the value is binary, a Number, boolean, or not recognized
 */
  public Date getDate(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        // An empty string stands for the current time, not for null.
        if("".equals(value))
        {
          return new Date();
        }
        
        // Parsing rules and failure behaviour belong to GXDateUtils; the text is expected in the
        // form its formatDate produces.
        return GXDateUtils.instance().parseDate(((String) value));
      }
      else if (value instanceof Date)
      {
        return (Date) value;
      }
      else if (value instanceof Number)
      {
        throwException("Number cannot be converted into date.");
      }
      else if (value instanceof Boolean)
      {
        throwException("Boolean cannot be converted into date.");
      }
      else if (value instanceof byte[])
      {
        throwException("Binary cannot be converted into date.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }
    return null;
  }

  /**
 * Returns a binary representation of the value provided.
 * @param value -- value to convert to a binary representation as a byte array
 * @return a binary representation of the value provided
 * @throws RuntimeException -- if the value is a date, a Number, a boolean, or not recognized
 */
  public byte[] getBinary(Object value)
  {
    if (value != null)
    {
      if (value instanceof String)
      {
        return GXStringUtil.decodeBinary((String) value);
      }
      else if (value instanceof byte[])
      {
        return (byte[]) value;
      }
      else if (value instanceof Date)
      {
        throwException("Date cannot be converted into binary.");
      }
      else if (value instanceof Number)
      {
        throwException("Number cannot be converted into binary.");
      }
      else if (value instanceof Boolean)
      {
        throwException("Boolean cannot be converted into binary.");
      }
      else
      {
        throwUnknownValueTypeException(value);
      }
    }

    return null;
  }

  /**
 * Returns a Vector representation of the value provided.
 * @param value -- value to convert to a Vector representation
 * @return a Vector representation of the value provided
 * @throws RuntimeException -- if the value is not a Vector
 */
  public Vector<?> getVector(Object value)
  {
    if (value != null)
    {
      if (value instanceof Vector)
      {
        return (Vector<?>) value;
      }
      throwException("value type cannot be converted into vector.");
    }
    return null;
  }

  /**
   * Returns a UID representation of the value provided.
   * @param value -- value to convert to a UID
   * @return a UID representation of the value provided
   * @throws RuntimeException -- if the value is not a UID
   */
  public GXUID getUID(Object value)
  {
    if (value != null)
    {
      if (value instanceof GXUID)
      {
        return (GXUID) value;
      }
      throwException("value type cannot be converted into UID.");
    }

    return null;
  }

  /**
 * Returns a Hashtable representation of the value provided.
 * @param value -- value to convert to a Hashtable representation
 * @return a Hashtable representation of the value provided
 * @throws RuntimeException -- if the value is not a Hashtable
 */
  public Hashtable<?, ?> getHashtable(Object value)
  {
    if (value != null)
    {
      if (value instanceof Hashtable)
      {
        return (Hashtable<?, ?>) value;
      }
      throwException("value type cannot be converted into hashtable.");
    }
    return null;
  }

  /**
   * Returns a BigDecimal representation of the value provided.
   * @param value -- value to convert to a BigDecimal
   * @return a BigDecimal representation of the value provided
   * @throws RuntimeException -- if the value is neither a BigDecimal nor a String
   */
  public BigDecimal getBigDecimal(Object value)
  {
    if (value != null)
    {
      if (value instanceof BigDecimal)
      {
        return (BigDecimal) value;
      }
      else if (value instanceof String)
      {
        // The text must be a plain BigDecimal literal such as "12.50". It is not passed through
        // the decimal format, so "1,234" is rejected by the BigDecimal constructor.
        return new BigDecimal((String) value);
      }
      
      throwException("value type cannot be converted into bigDecimal.");
    }

    return null;
  }

  public Object getValueAccordingToClass(Class<?> cls, Object value)
  {
    return getValueAccordingToType(getType(cls), value);
  }
  
  /**
   * Converts a non-null value to the Java value stored for the given type constant. A null value
   * is replaced by a zero or false default only for the primitive-like types; every other type
   * stays null.
   */
  public Object getValueAccordingToType(int type, Object value)
  {
    if (value != null)
    {
      switch (type)
      {
        case ELEMENT_DATA_TYPE_LONG:
          value = getLong(value);
          break;
        case ELEMENT_DATA_TYPE_FLOAT:
          value = getFloat(value);
          break;
        case ELEMENT_DATA_TYPE_BOOLEAN:
          value = getBoolean(value) ? Boolean.TRUE : Boolean.FALSE;
          break;
        case ELEMENT_DATA_TYPE_INTEGER:
          value = getInt(value);
          break;
        case ELEMENT_DATA_TYPE_DOUBLE:
          value = getDouble(value);
          break;
        case ELEMENT_DATA_TYPE_BINARY:
          value = getBinary(value);
          break;
        case ELEMENT_DATA_TYPE_DATE:
          value = getDate(value);
          break;
        case ELEMENT_DATA_TYPE_VECTOR:
          value = getVector(value);
          break;
        case ELEMENT_DATA_TYPE_HASHTABLE:
          value = getHashtable(value);
          break;
        case ELEMENT_DATA_TYPE_BLOB: //BLOB
          // BLOB values are passed through unchanged.
          break;
        case ELEMENT_DATA_TYPE_CLOB: //clob
          // The CLOB and zipped types expect a byte[] as input. Text is decoded with the platform
          // default charset, so it must match the charset getByteArray used to encode it.
          value = new String((byte[]) value);
          break;
        case ELEMENT_DATA_TYPE_ZIPPED_BLOB: //zip blob
          value = GXZipUtil.unzip((byte[]) value);
          break;
        case ELEMENT_DATA_TYPE_ZIPPED_CLOB: //zip clob
          value = new String(GXZipUtil.unzip((byte[]) value));
          break;
        case ELEMENT_DATA_TYPE_BYTE:
          value = getByte(value);
          break;
        case ELEMENT_DATA_TYPE_SHORT:
          value = getShort(value);
          break;
        case ELEMENT_DATA_TYPE_STRING:
          value = getString(value);
          break;
        case ELEMENT_DATA_TYPE_UID:
          value = getUID(value);
          break;
        case ELEMENT_DATA_TYPE_BIGDECIMAL:
          value = getBigDecimal(value);
          break;
        default:
          // An unknown type throws only when a value is present; with null, the default branch
          // returns null.
          throwException("Unspecified element type: " + type);
          break;
      }
    }
    // For native types, supply a default value if no value was specified.
    else
    {
      switch (type)
      {
        case ELEMENT_DATA_TYPE_LONG:
          value = new Long(DEFAULT_LONG_VALUE);
          break;
        case ELEMENT_DATA_TYPE_FLOAT:
          value = new Float(DEFAULT_FLOAT_VALUE);
          break;
        case ELEMENT_DATA_TYPE_BOOLEAN:
          value = Boolean.FALSE;
          break;
        case ELEMENT_DATA_TYPE_INTEGER:
          value = new Integer(DEFAULT_INT_VALUE);
          break;
        case ELEMENT_DATA_TYPE_DOUBLE:
          value = new Double(DEFAULT_DOUBLE_VALUE);
          break;
        case ELEMENT_DATA_TYPE_BYTE:
          value = new Byte( (byte) DEFAULT_BYTE_VALUE);
          break;
        case ELEMENT_DATA_TYPE_SHORT:
          // The byte default is reused for short; both defaults are zero.
          value = new Short( (short) DEFAULT_BYTE_VALUE);
          break;
        case ELEMENT_DATA_TYPE_BIGDECIMAL:
          // new BigDecimal(0d) has scale 0, so this default compares equal to BigDecimal.ZERO.
          value = new BigDecimal(0d);
          break;
        default:
          break;
      }
    }

    return value;
  }

  /**
 * Returns a boolean value indicating if the specified data type is numeric.
 * @param type -- an int specifying the data type
 * @return a boolean value indicating if the specified data type is numeric
 */
  public boolean isNumeric(int type)
  {
    // Works by exclusion, so every constant not listed here counts as numeric, including UNKNOWN,
    // BLOB, CLOB and the zipped types.
    return ((type != ELEMENT_DATA_TYPE_HASHTABLE) && (type != ELEMENT_DATA_TYPE_VECTOR) && (type != ELEMENT_DATA_TYPE_BINARY) && (type != ELEMENT_DATA_TYPE_DATE) && (type != ELEMENT_DATA_TYPE_BOOLEAN) && (type != ELEMENT_DATA_TYPE_STRING) && (type != ELEMENT_DATA_TYPE_UID));
  }

  public boolean isBlobOrClob(int type)
  {
    return type == ELEMENT_DATA_TYPE_BLOB || 
           type == ELEMENT_DATA_TYPE_CLOB ||
           type == ELEMENT_DATA_TYPE_ZIPPED_BLOB ||
           type == ELEMENT_DATA_TYPE_ZIPPED_CLOB;
  }
  
  public final String getTypeAsString(int index)
  {
    // Returns null for constants not in m_typeList, such as SHORT and UID.
    return m_typeList.get(new Integer(index));
  }

  public final String[] getWsdlTypeList()
  {
    // This returns the shared static array itself, so any change a caller makes to it is seen by
    // everyone.
    return m_wsdlTypeList;
  }

  /**
   * Expects a non-negative type constant. Values of 8 or more give "UNDEFINED".
   */
  public final String getDataTypeString(int dataType)
  {
    String[] typeList = getWsdlTypeList();
    if (dataType >= typeList.length)
    {
      return "UNDEFINED";
    }
    else
    {
      return typeList[dataType];
    }
  }
  
  /**
   * Numeric and boolean types map to primitive classes, while String, Date and the collection
   * types map to reference classes. BLOB, CLOB, the zipped types and UNKNOWN throw.
   */
  public Class<?> getClassForType(int type)
  {
    Class<?> cls = null;
    
    switch (type)
    {
      case ELEMENT_DATA_TYPE_LONG:
        cls = Long.TYPE;
        break;
      
      case ELEMENT_DATA_TYPE_INTEGER:
        cls = Integer.TYPE;
        break;
        
      case ELEMENT_DATA_TYPE_BYTE:
        cls = Byte.TYPE;
        break;
      
      case ELEMENT_DATA_TYPE_SHORT:
        cls = Short.TYPE;
        break;
      
      case ELEMENT_DATA_TYPE_FLOAT:
        cls = Float.TYPE;
        break;
      
      case ELEMENT_DATA_TYPE_DOUBLE:
        cls = Double.TYPE;
        break;
        
      case ELEMENT_DATA_TYPE_STRING:
        cls = String.class;
        break;

      case ELEMENT_DATA_TYPE_BOOLEAN:
        cls = Boolean.TYPE;
        break;

      case ELEMENT_DATA_TYPE_BINARY:
        cls = byte[].class;
        break;

      case ELEMENT_DATA_TYPE_DATE:
        cls = Date.class;
        break;

      case ELEMENT_DATA_TYPE_HASHTABLE:
        cls = Hashtable.class;
        break;

      case ELEMENT_DATA_TYPE_VECTOR:
        cls = Vector.class;
        break;

      case ELEMENT_DATA_TYPE_UID:
        cls = GXUID.class;
        break;
        
      case ELEMENT_DATA_TYPE_BIGDECIMAL:
        cls = BigDecimal.class;
        break;
        
      default:
        throw new RuntimeException("Type is not supported for deserialization.");
    }

    return cls;
  }

  /**
   * This is the reverse of the BLOB/CLOB branches in getValueAccordingToType. Null becomes an
   * empty array, and CLOB text is encoded with the platform default charset. The ZIPPED types go
   * through GXZipUtil.zip so that unzip can restore them.
   */
  public byte[] getByteArray(int type, Object value)
  {
    if (value == null)
    {
      return new byte[0];
    }

    switch (type)
    {
      case ELEMENT_DATA_TYPE_BLOB: //BLOB
        return (byte[]) value;
      case ELEMENT_DATA_TYPE_CLOB: //clob
        return ((String) value).getBytes();

      case ELEMENT_DATA_TYPE_ZIPPED_BLOB: //zip blob
        return GXZipUtil.zip((byte[]) value);
      case ELEMENT_DATA_TYPE_ZIPPED_CLOB: //zip clob
        return GXZipUtil.zip(((String) value).getBytes());
      default:
        // Types with no display name show as "null" in this message.
        throw new RuntimeException("Type " + getTypeAsString(type) + " is not supported for input stream.");
    }
  }

  /**
   * Expects a non-null value, because its toString and class are both used in the message.
   */
  public void throwUnknownValueTypeException(Object value) throws RuntimeException
  {
    StringBuffer sb = new StringBuffer();
    sb.append("value \"").append(value.toString());
    sb.append("\" type is not recognized: ").append(value.getClass());
    
    throwException(sb.toString());
  }

  /**
   * Always throws. Callers still return a value afterwards only because the compiler cannot see
   * that this method never returns.
   */
  public void throwException(String message) throws RuntimeException
  {
    throw new RuntimeException(message);
  }

  /**
   * byte[] is treated as the scalar BINARY type, so it never counts as an array, even when it is
   * nested inside one.
   */
  public boolean isArray(Class<?> objClass)
  {
    //byte[] is considered binary type
    return objClass.isArray() && !objClass.equals(byte[].class);
  }

  /**
   * Expects an array class. For int[][], the result is int; for byte[][], the result is byte[],
   * because byte[] counts as a leaf.
   */
  public Class<?> getArrayLastComponentType(Class<?> arrayClass)
  {
    Class<?> retVal = arrayClass.getComponentType();
    while (isArray(retVal))
    {
      retVal = retVal.getComponentType();
    }
    return retVal;
  }

  /**
   * Expects an array class. int[][] gives 2, and byte[][] gives 1 because byte[] is a leaf.
   */
  public int getArrayDimensions(Class<?> arrayClass)
  {
    int retVal = 1;
    Class<?> componentType = arrayClass.getComponentType();
    while (isArray(componentType))
    {
      retVal++;
      componentType = componentType.getComponentType();
    }
    return retVal;
  }
  
    public Object deepClone(Object srcObject)
    {
        return GXObjectUtil.instance().deepClone(srcObject);
    }

  /**
   * Copies the object by writing it out and reading it back, so the whole graph must be
   * serializable. The strategy has to be registered before readObject, because it only affects how
   * objects are resolved while they are being read. Any failure is logged and rethrown as a
   * RuntimeException, and the streams are always closed with close errors ignored.
   */
  public static Object deepClone(Object srcEntity, GXIResolveFromCoreStrategy strategy)
  {
    ObjectOutputStream oos = null;
    GXResolveFromCoreObjectInputStream ois = null;
    try
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      oos = new GXReplaceToCoreObjectOutputStream(baos);
      oos.writeObject(srcEntity);

      // The bytes are taken only after writeObject has completed, so the copy sees the whole
      // graph.
      ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
      ois = new GXResolveFromCoreObjectInputStream(bais);
      if (strategy != null)
      {
        ois.registerStrategy(strategy);
      }

      return ois.readObject();
    }
    catch (Exception e)
    {
      GXLog.exception(GXObjectUtils.class, e, e.getMessage());
      throw new RuntimeException("Clone failed-" + e.getMessage());
    }
    finally
    {
      if (oos != null)
      {
        try
        {
          oos.close();
        }
        catch (IOException e)
        {}
      }

      if (ois != null)
      {
        try
        {
          ois.close();
        }
        catch (IOException e)
        {}
      }
    }
  }

  /**
   * Logs the loader chain and the code-source location of a class. The error level is used so the
   * output appears even when debug logging is off. Throws ClassNotFoundException when the name
   * cannot be loaded.
   */
  public void logClassJarLocation(String className) throws ClassNotFoundException
  {
    Class<?> cls = Class.forName(className);
    ClassLoader loader = cls.getClassLoader();
    GXLog.error(this, "Class loader "+ (loader == null ? "bootstrap" : loader.getClass().getCanonicalName() + " (parents list: "+getClassLoaderParents(loader)+")"));
    ProtectionDomain pDomain = cls.getProtectionDomain();
    CodeSource cSource = pDomain.getCodeSource();
    if(cSource != null)
    {
        URL loc = cSource.getLocation();
        GXLog.error(this, className +  " is taken from " +  loc.toString());
    }
    else
    {
      GXLog.debug(this, "could not locate "+className+" location");
    }
  }
  
  /**
   * Lists the parents only, excluding the loader itself, from nearest to the bootstrap side. The
   * output looks like "A -> B ->  | ", and a loader with no parent gives " | ".
   */
  private String getClassLoaderParents(ClassLoader classLoader)
  {
    StringBuffer result = new StringBuffer();
    ClassLoader parent = classLoader.getParent();
    while(parent != null)
    {
      result.append(parent.getClass().getCanonicalName());
      result.append(" -> ");
      parent = parent.getParent();
    }
    result.append(" | ");
    return result.toString();
  }
  
}
