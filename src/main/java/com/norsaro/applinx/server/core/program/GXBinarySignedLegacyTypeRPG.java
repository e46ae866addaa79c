/*
 * Restricts the signed binary type to a fixed set of data lengths and adds a 1-byte width.
 * getByteLength maps only 3, 5, 10 and 20 to 1, 2, 4 and 8 bytes and throws for any other length,
 * so every method that asks for the width fails early on an unsupported length. For 1 byte,
 * createJavaObject, writeBytes and toObject handle the value themselves. For wider fields they
 * defer to the parent, which calls back into this getByteLength. writeBytes also range-checks
 * input before conversion.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents signed <code>Binary</code> type. 
 * RPG implementation: validates the range of input values 
 *
 */
public class GXBinarySignedLegacyTypeRPG extends GXBinarySignedLegacyType {
  private static final long serialVersionUID = 1L;
  
  protected static final byte MAX_BYTE_VALUE = Byte.MAX_VALUE;
  protected static final byte MIN_BYTE_VALUE = Byte.MIN_VALUE;

  protected static final short MAX_SHORT_VALUE = Short.MAX_VALUE;
  protected static final short MIN_SHORT_VALUE = Short.MIN_VALUE;
  
  protected static final int MAX_INT_VALUE = Integer.MAX_VALUE;
  protected static final int MIN_INT_VALUE = Integer.MIN_VALUE;
  
  protected static final long MAX_LONG_VALUE = Long.MAX_VALUE;
  protected static final long MIN_LONG_VALUE = Long.MIN_VALUE;

  public GXBinarySignedLegacyTypeRPG(int id, String uniqueID, String name,String originalName, String originalStatement, Object defaultValue, int length, int precision) {
    super(id, uniqueID, name, originalName,originalStatement, defaultValue, length, precision);
  }

  /**
   * Size 1 becomes a Byte via byteValue. Wider sizes go to the parent, which sees 2, 4 or 8 from
   * this class's getByteLength.
   */
  protected Object createJavaObject(Object value) {
    Object returnObject = null;

    // if the value is null return default instead
    if (value == null)
      return getDefaultValue();

    Number num = getNumberObject(value);
    int size   = getByteLength();
            
    // Special case for numbers of size 1 byte
    if(size == 1)
    {
        returnObject = new Byte(num.byteValue());
    }
    else
    {
        returnObject = super.createJavaObject(value);
    }
    
    return returnObject;
  }

  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException {
    int size = getByteLength();

    Object value = (element == null) ? null : element.getValue();
    
    Number numberObject = null;
    
    if (value != null) {
      // The range check sees the number before createJavaObject narrows it.
      validateRange(getNumberObject(value), size);
      // For widths above 1, numberObject is not used again: the parent writeBytes reads the
      // element and calls createJavaObject a second time.
      numberObject = (Number) createJavaObject(value);
    }
         
    // Special case for numbers of size 1 byte
    if(size == 1)
    {
        byte byteVal = (numberObject == null) ? 0 : numberObject.byteValue();
        // OutputStream.write(int) writes the low 8 bits, so the signed byte goes out as one byte,
        // and a null value writes 0.
        out.write(byteVal);
        
        if (tracer != null)
            tracer.writeInputParameter(this, value, new byte[] { byteVal } );
        
        // On this path the tracer runs before registration, whereas the parent registers before
        // writing.
        registerForReference(numberObject, context);
    }
    else
    {
        super.writeBytes(serializer, tracer, element, out, context);
    }      
  }

  /**
   * Example: data length 10 gives 4 bytes, while 9 or 11 throws, and that exception propagates out
   * of writeBytes and toObject.
   */
  @Override
  public int getByteLength() 
  {
      // No default, an unknown length is an error
      int size = 0;

      if (getDataLength() == 3)
         size = 1;
      else if (getDataLength() == 5)
        size = 2;
      else if (getDataLength() == 10)
        size = 4;      
      else if (getDataLength() == 20)
        size = 8;
      else
          throw getRuntimeException("Invalid length for RPG integer: " + getDataLength()); 
      
      return size;
  }
    
  /**
   * Receives the number before it is narrowed to the type for its size, so values outside that
   * type's limits are rejected.
   */
  private void validateRange(Number number, int size)
  {
      // Width 1 has no case, so single-byte input is not checked here. Example: 40000 at width 2
      // has the long value 40000, which is above 32767, so it is rejected. A fractional value is
      // compared after longValue truncates it.
      switch (size) {
      case 2 :
           long shortValue = number.longValue();
           if(shortValue < MIN_SHORT_VALUE || shortValue > MAX_SHORT_VALUE)
               throw getRuntimeException("Data out of range: " + number.toString());
           break;
      case 4 :
           long intValue = number.longValue();
           if(intValue < MIN_INT_VALUE || intValue > MAX_INT_VALUE)
               throw getRuntimeException("Data out of range: " + number.toString());
           break;
      case 8 :
           long longValue = number.longValue();
           if(longValue < MIN_LONG_VALUE || longValue > MAX_LONG_VALUE)
               throw getRuntimeException("Data out of range: " + number.toString());
           break;
      }
  }

  protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
    Object javaObject = null;
    
    int size = getByteLength();

    // Special case for numbers of size 1 byte
    if(size == 1)
    {
        // Only bytes[0] is read, as a signed byte, which matches the single byte writeBytes emits.
        javaObject = new Byte(bytes[0]);
    }
    else
    {
        javaObject = super.toObject(bytes, serializer);
    }
    
    return javaObject;
  }
  
  
}
