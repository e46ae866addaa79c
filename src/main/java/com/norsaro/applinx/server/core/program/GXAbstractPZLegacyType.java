/*
 * Converts Java values into the numeric objects used for a packed or zoned decimal field, and adds
 * the program name to its logged errors.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * This class is used to represent an IBM Packed Zoned Decimal number's data.
 *
 */
public abstract class GXAbstractPZLegacyType extends GXNumberLegacyType
{
	private static final long serialVersionUID = 1L;

	public GXAbstractPZLegacyType(int id, String uniqueID, String name, String originalName,
            String originalStatement, Object defaultValue, int length, int precision)
    {
        super(id, uniqueID, name, originalName, originalStatement,
                defaultValue, length, precision);
    }	

    /* (non-Javadoc)
     * @see com.norsaro.core_tech.server.legacytype.GXAbstractLegacyTypeSchema#createJavaObject(java.lang.Object)
     */
    public Object createJavaObject(Object value)
    {
      String str = null;
      
      if (value == null)
      {
        // A null value falls back to the field default. If that default is also null, it reaches
        // the type-mismatch branch and the message reports null.
        value = getDefaultValue();
      }
      
      
        if (value instanceof Number)
        {
          Number num = (Number)value;
          if (num instanceof BigDecimal)
          {
            // A BigDecimal is returned unchanged and a BigInteger is wrapped exactly, so neither
            // is formatted. Any other Number, such as an Integer 5, goes through
            // getFormattedNumber and then numberFromString.
            return num;
          }
          else if (num instanceof BigInteger)
          {
            return new BigDecimal((BigInteger) num);
          }
          
          str = getFormattedNumber(num);
        }
        else if (value instanceof String)        
        {
          str = (String)value;
          if (str.length() <= 0)
          {
            // An empty string is treated as zero before it is parsed.
            str = "0";
          }
        }
        else
        {
          throw getRuntimeException("Type mismatch, should be number: " + 
              (value == null ? null : value.getClass()));
        }
      
        return numberFromString(str);
    }


    
    // conversion methods
    /* (non-Javadoc)
     * @see com.norsaro.core_tech.server.legacytype.GXILegacyTypeSchema#toObject(byte[], com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer)
     */
    public Object toObject(byte[] ba, GXILegacyTypeSerializer serializer)
    {
      // TODO - implement
      return null;
    }
    
    public void logError(String message)
    {
      // The program name is appended before delegating, so each error logged for this field
      // identifies its program.
      message += ", program: " + getProgramName();
      
      super.logError(message);
    }
    
}
