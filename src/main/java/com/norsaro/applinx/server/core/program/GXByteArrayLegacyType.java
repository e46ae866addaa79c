/*
 * Passes a raw byte array field through unchanged, padded or cut to the field's width.
 * createJavaObject accepts only byte[] or null and enforces a fixed length. writeBytes takes its
 * width from the data length, or, when that is -1 and a context exists, from a value referenced in
 * the context. It then writes the bytes zero-padded to that width. toObject copies the field's
 * bytes back out.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXAbstractSimpleLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

public class GXByteArrayLegacyType extends GXAbstractSimpleLegacyTypeSchema {
  private static final long serialVersionUID = 1L;

  public GXByteArrayLegacyType(int id, String uniqueID, String name, String originalName, String originalStatement, int length) {
    super(id, uniqueID, name, length);
    setOriginalName(originalName);
    setOriginalStatement(originalStatement);
  }

  protected Object createJavaObject(Object value) {
    byte[] bytes = null;
    if (value == null) {
      bytes = new byte[0];
    } else {
      if (!(value instanceof byte[])) {
        throw getRuntimeException("Type mistmach: " + value.getClass());
      } else {
        bytes = (byte[]) value;
      }
    }
    // A negative data length skips this check and leaves the width to writeBytes.
    if (getDataLength() >= 0 && bytes.length > getDataLength())
      throw getRuntimeException("Data length is greater than: " + getDataLength());
    return bytes;
  }

  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException {
    int size = getDataLength();
    if (context != null && size == -1) {
      size = context.getObjectValue(getLengthReference());
    }
    byte[] buffer = new byte[size];
    Object value = (element == null) ? null : element.getValue();
    byte[] byteValue = (byte[])createJavaObject(value);
    // Example: width 8 with a 5-byte value copies 5 bytes and zeros the last 3. With a
    // context-supplied width of 4, a 6-byte value is cut to its first 4 bytes.
    int dataSize = (size < byteValue.length) ? size : byteValue.length;
    System.arraycopy(byteValue, 0, buffer, 0, dataSize);
    for (int i = byteValue.length; i < size; i++){
      buffer[i] = 0;
    }
    out.write(buffer);
    if (tracer != null) {
      tracer.writeInputParameter(this, value, buffer);
    }
  }

  protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
    int size = getDataLength();      
    // For a data length of -1 the whole input is copied. Otherwise bytes must hold at least the
    // data length.
    if (size == -1) {
      size = bytes.length;
    }
    byte[] javaValue = new byte[size];
    System.arraycopy(bytes, 0, javaValue, 0, size);
    return javaValue;
  }

  public String toString(GXElement element) {
    return GXStringUtil.encodeBinary((byte[]) element.getValue());
  }

  public String getTypeName() {
    return "Byte";
  }
}
