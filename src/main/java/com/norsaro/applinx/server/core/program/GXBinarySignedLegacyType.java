/*
 * Converts a signed binary legacy field between Java numbers and a fixed-width byte form.
 * getByteLength turns the data length into a width of 2, 4 or 8 bytes. createJavaObject,
 * writeBytes and toObject all branch on that width and on whether precision is positive. Positive
 * precision at 4 or 8 bytes means float or double, and anything else means short, int or long.
 * writeBytes converts the element value through createJavaObject, registers it for reference,
 * encodes it with GXBinaryConverter and writes exactly getByteLength bytes, and toObject decodes
 * that same layout from offset 0.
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
 * Represents signed <code>Binary</code> type. 
 *
 */
public class GXBinarySignedLegacyType extends GXBinaryLegacyType {
  private static final long serialVersionUID = 1L;

  public GXBinarySignedLegacyType(int id, String uniqueID, String name, String originalName, String originalStatement, Object defaultValue, int length, int precision) {
    super(id, uniqueID, name, originalName, originalStatement, defaultValue, length, precision);
  }

  /**
   * A null value yields the default value as stored, without conversion. Otherwise Number's
   * xxxValue methods narrow the number, so no range check happens here: 70000 in a 2-byte field
   * gives the result of shortValue rather than an error.
   */
  protected Object createJavaObject(Object value) {
    Object returnObject = null;

    // if the value is null return default instead
    if (value == null)
      return getDefaultValue();

    Number num = getNumberObject(value);
    int size = getByteLength();
    // Fractional types need at least 4 bytes, so a 2-byte field with positive precision still
    // becomes a Short through the else branch.
    if (getPrecision() > 0 && size >= 4) {
      switch (size) {
      case 4 :
        returnObject = new Float(num.floatValue());
        break;
      case 8 :
        returnObject = new Double(num.doubleValue());
        break;
      }
    } else {
      switch (size) {
      case 2 :
        returnObject = new Short(num.shortValue());
        break;
      case 4 :
        returnObject = new Integer(num.intValue());
        break;
      case 8 :
        returnObject = new Long(num.longValue());
        break;
      }
    }

    return returnObject;
  }

  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException {
    int size = getByteLength();

    // The buffer is exactly getByteLength bytes long, so a null element still writes a full-width
    // zero.
    byte[] buffer = new byte[size];
    Object value = (element == null) ? null : element.getValue();

    Number numberObject = null;
    if (value != null)
      numberObject = (Number)createJavaObject(value);

    // Registration happens before encoding, and it also happens when the value is null, in which
    // case null is passed.
    registerForReference(numberObject, context);

    // For the widths this class's getByteLength returns, size > 2 picks the same branch as size >=
    // 4 in createJavaObject.
    if (getPrecision() > 0 && size > 2) {
      switch (size) {
      case 4 :
        float floatVal = (numberObject == null) ? 0 : numberObject.floatValue();
        GXBinaryConverter.instance().floatToByteArray(floatVal, buffer, 0);
        break;
      case 8 :
        double doubleVal = (numberObject == null) ? 0 : numberObject.doubleValue();
        GXBinaryConverter.instance().doubleToByteArray(doubleVal, buffer, 0);
        break;
      }
    } else {
      switch (size) {
      case 2 :
        short shortVal = (numberObject == null) ? 0 : numberObject.shortValue();
        GXBinaryConverter.instance().shortToByteArray(shortVal, buffer, 0);
        break;
      case 4 :
        int intVal = (numberObject == null) ? 0 : numberObject.intValue();
        GXBinaryConverter.instance().intToByteArray(intVal, buffer, 0);
        break;
      case 8 :
        long longVal = (numberObject == null) ? 0 : numberObject.longValue();
        GXBinaryConverter.instance().longToByteArray(longVal, buffer, 0);
        break;
      }
    }
    out.write(buffer);
    // The tracer receives the raw element value alongside the encoded bytes, not the converted
    // number.
    if (tracer != null)
      tracer.writeInputParameter(this, value, buffer);
  }

  /**
   * Example: data length 4 gives 2 bytes, 5 to 9 give 4, and 10 or more give 8.
   */
  public int getByteLength() {
    // default 4 Bytes
    int size = 4;

    if (getDataLength() < 5)
      size = 2;
    else if (getDataLength() > 9)
      size = 8;        
    return size;
  } 

  /**
   * bytes must hold at least getByteLength bytes from offset 0. Decoding mirrors the writeBytes
   * branches, so a field written as a float reads back as a Float.
   */
  protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
    int size = getByteLength();
    Object javaObject = null;
    if (getPrecision() > 0 && size > 2) {
      switch (size) {
      case 4 :
        javaObject = new Float(GXBinaryConverter.instance().byteArrayToFloat(bytes, 0));
        break;
      case 8 :
        javaObject = new Double(GXBinaryConverter.instance().byteArrayToDouble(bytes, 0));
        break;
      }
    } else {
      switch (size) {
      case 2 :
        javaObject = new Short(GXBinaryConverter.instance().byteArrayToShort(bytes, 0));
        break;
      case 4 :
        javaObject = new Integer(GXBinaryConverter.instance().byteArrayToInt(bytes, 0));
        break;
      case 8 :
        javaObject = new Long(GXBinaryConverter.instance().byteArrayToLong(bytes, 0));
        break;
      }
    }
    return javaObject;
  }

  public String getTypeName() {
    return "Binary signed";
  }
}
