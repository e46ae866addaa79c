/*
 * Converts an unsigned binary legacy field of 2 or 4 bytes between Java numbers and bytes. Java
 * lacks unsigned types, so values widen one step: 2 bytes map to an Integer in 0..65535 and 4
 * bytes to a Long in 0..4294967295. Positive precision on 4 bytes means a Float instead.
 * writeBytes converts the element value, checks it against those limits, registers it and writes
 * exactly getByteLength bytes. toObject decodes with GXBinaryConverter's unsigned readers.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXBinaryConverter;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents unsigned <code>Binary</code> type. 
 *
 */
public class GXBinaryUnsignedLegacyType extends GXBinaryLegacyType {
  private static final long serialVersionUID = 1L;

  private static final int MIN_VALUE = 0;

  /**
   * These are the largest unsigned 16-bit and 32-bit values, and MIN_VALUE 0 bounds both ranges.
   */
  private static final int MAX_INT_VALUE = 65535;

  private static final long MAX_LONG_VALUE = 4294967295L;

  public GXBinaryUnsignedLegacyType(int id, String uniqueId, String name, String originalName, String originalStatement, Object defaultValue, int length, int precision) {
    super(id, uniqueId, name, originalName,originalStatement, defaultValue, length, precision);
  }

  protected Object createJavaObject(Object value) {
    Object returnObject = null;

    // if the value is null return default instead
    if (value == null)
      return getDefaultValue();

    Number num = getNumberObject(value);

    int size = getByteLength();

    // size != 2 is the same test as size == 4, because getByteLength returns only 2 or 4. Positive
    // precision on 2 bytes still yields an Integer.
    if (getPrecision() > 0 && size != 2) {
        returnObject = new Float(num.floatValue());
    } else {
        switch (size) {

            case 2 :
                returnObject = new Integer(num.intValue());
                break;

            case 4 :
                returnObject = new Long(num.longValue());
                break;
        }
    }
    return returnObject;
  }

  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException {
    int size = getByteLength();
    byte[] buffer = new byte[size];
    Object value = (element == null) ? null : element.getValue();

    // size should be 2 or more
    Number numberObject = null;
    if (value != null) {
      // Unlike the RPG signed type, conversion comes first and the check sees the converted
      // Integer, Long or Float. Example: -1 at 2 bytes becomes Integer -1, which is below 0, so it
      // throws. 70000 stays 70000, which is above 65535, so it also throws.
      numberObject = (Number) createJavaObject(value);
      validateRange(numberObject, size);
    }

    // Registration happens before encoding, and also when the value is null.
    registerForReference(numberObject, context);

    if (getPrecision() > 0 && size == 4) {
        float floatVal = (numberObject == null) ? 0 : numberObject.floatValue();
        GXBinaryConverter.instance().floatToByteArray(floatVal, buffer, 0);
    } else {
        switch (size) {
            case 2 :
                int intVal = (numberObject == null) ? 0 : numberObject.intValue();
                // The int carries the full 0..65535 range, which a Java short could not hold.
                GXBinaryConverter.instance().unsignedShortToByteArray(intVal, buffer, 0);
                break;

            case 4 :
                long longVal = (numberObject == null) ? 0 : numberObject.longValue();
                GXBinaryConverter.instance().unsignedIntToByteArray(longVal, buffer, 0);
                break;
        }
    }
    out.write(buffer);
    if (tracer != null) {
      tracer.writeInputParameter(this, value, buffer);
    }
  }

  /**
   * Example: data length 4 gives 2 bytes, and 5 or more gives 4, so there is no 8-byte width.
   */
  public int getByteLength() {
    // unsigned short and unsigned int
    int size;

    if (getDataLength() < 5)
        size = 2;
    else
        size = 4;      // long (4 bytes)

    return size;
  }

  protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
    int size = getByteLength();
    Object javaObject = null;

    // Values are read back into the wider types, so unsigned values above the signed maximum, such
    // as 65535, stay positive.
    if (getPrecision() > 0 && size == 4) {
        javaObject = new Float(GXBinaryConverter.instance().byteArrayToFloat(bytes, 0));
    } else {
        switch (size) {
            case 2 :
                javaObject = new Integer(GXBinaryConverter.instance().byteArrayToUnsignedShort(bytes, 0));
                break;
            case 4 :
                javaObject = new Long(GXBinaryConverter.instance().byteArrayToUnsignedInt(bytes, 0));
                break;
        }
    }
    return javaObject;
  }

  private void validateRange(Number number, int size) {
    switch (size) {
        case 2 :
            int intValue = number.intValue();
            if (intValue < MIN_VALUE || intValue > MAX_INT_VALUE)
                throw getRuntimeException("Data out of range: " + number.toString());
            break;

        case 4 :
            // With positive precision a Float reaches this case, and it is compared after
            // longValue truncates it.
            long longValue = number.longValue();
            if (longValue < MIN_VALUE || longValue > MAX_LONG_VALUE)
                throw getRuntimeException("Data out of range: " + number.toString());
            break;
    }
  }

  public String getTypeName() {
    return "Binary unsigned";
  }
}
