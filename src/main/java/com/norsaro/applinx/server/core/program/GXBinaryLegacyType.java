package com.norsaro.applinx.server.core.program;

import java.math.BigDecimal;

/**
 * This class is used to represent an IBM Binary number's data.
 *
 */
public abstract class GXBinaryLegacyType extends GXNumberLegacyType
{
	private static final long serialVersionUID = 1L;


	public GXBinaryLegacyType(int id, String uniqueID, String name, String originalName,
            String originalStatement, Object defaultValue, int length, int precision)
    {
        super(id, uniqueID, name, originalName, originalStatement,
                defaultValue, length, precision);
    }
    
    /**
     * convert object as String to Number
     * @param value the object to convert to number
     * @return new number
     */
    protected Number getNumberObject(Object value)
    {
      // A Number is returned unchanged. Anything else is parsed from its text, and empty text
      // gives 0.
      Number num = null;
        if (value instanceof Number)
            num = (Number)value;
        else
        {
            // A null value throws NullPointerException here rather than the type-mismatch error.
            String str = value.toString();
            if (str.length() <= 0)
              str = "0";

            try
            {
              num = new BigDecimal(str);
            }
            catch(NumberFormatException nfe)
            {
              // Unparsable text such as "12a" is reported as a type mismatch that names the
              // value's class.
              throw getRuntimeException("Type mismatch, should be number: " + 
                  value.getClass());
            }
        
        }
      
      return num;
    }
    
}
