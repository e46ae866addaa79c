/*
 * Reads and writes a single fixed-width legacy field, possibly repeated as an array. getElement
 * reads one byte block per array entry, converts it with toObject, wraps it through
 * createJavaObject into an element, and registers a value in the context when the context marks
 * this field as a reference. The block length comes from getByteLength unless a length reference
 * id is set. Writing walks the array and passes each element, or null for a missing one, to the
 * subclass's single-element writeBytes.
 */
package com.norsaro.core_tech.server.legacytype;

import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

/**
 * Basisklasse für einfache Legacy-Datentypen. Diese Klasse regelt das Serialisieren und Deserialisieren eines einfachen Legacy-Datentyps.
 */
public abstract class GXAbstractSimpleLegacyTypeSchema extends GXAbstractLegacyTypeSchema {
  private static final long serialVersionUID = 1L;
  /**
   * Fixed byte length of one entry, used when no length reference is set.
   */
  private int m_length;
  private int m_lengthRefID = -1;
  /**
   * Program name from the most recent getElement call, available to subclasses through
   * getProgramName.
   */
  private String m_programName = "";

  public GXAbstractSimpleLegacyTypeSchema(int id, String uniqueId, String name, String description, int length, Object defaultValue, boolean isArray, boolean isStructure) {
    super(id, uniqueId, name, description, defaultValue, isArray, isStructure);
    m_length = length;
  }

  public GXAbstractSimpleLegacyTypeSchema(int id, String uniqueId, String name, int length) {
    this(id, uniqueId, name, "", length, null, false, false);
  }

  public GXAbstractSimpleLegacyTypeSchema(int id, String uniqueId, String name, String description, int length, boolean isArray) {
    this(id, uniqueId, name, description, length, null, isArray, false);

  }

  public GXAbstractSimpleLegacyTypeSchema(int id, String uniqueId, String name, String description, int length, Object defaultValue) {
    this(id, uniqueId, name, description, length, defaultValue, false, false);

  }

  public int getDataLength() {
    return m_length;
  }
  
  public void setLengthReference(int id) {
    m_lengthRefID = id;
  }
  
  /**
   * The raw value is first converted by the subclass's createJavaObject before being stored in the
   * new element.
   */
  public GXElement createElement(Object value) {
    GXElement object = createElement();
    object.setValue(createJavaObject(value));
    return object;
  }

  public abstract String toString(GXElement element);

  @Override
  public Vector getElement(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, InputStream in, GXISerializationContext context, String programName) throws IOException {
    m_programName = programName;
    GXElement element = null;
    Vector elements = new Vector();
    // A length read from the context overrides the fixed length; a negative result throws, and 0
    // yields an empty buffer.
    int size = getByteLength();
    int sizeRefID = getLengthReference();
    if (context != null && sizeRefID > 0) {
      size = context.getObjectValue(getLengthReference());
    }
    if (size < 0) {
      throw getRuntimeException("length " + size + " is out of range");
    }
    int arraySize = 1;
    if (isArray()) {
      arraySize = getArraySize(context);
    }
    // One buffer is refilled for every entry, so toObject and the tracer each see only the current
    // entry's bytes at call time.
    byte[] ba = new byte[size];
    Object content;
    for (int i = 0; i < arraySize; i++) {
      in.read(ba);
      content = toObject(ba, serializer);
      element = createElement(content);
      // Unexposed entries are still read from the stream, which keeps later fields aligned, but
      // are left out of the result.
      if (element.getDefinition().isExpose()) {
        if (tracer != null) {
          tracer.writeOutputParameter(this, content, ba);
        }
        elements.addElement(element);
      }
    }
    // The value registered is that of the last element created, even if unexposed; with an array
    // size of 0 no element exists and 0 is registered.
    if (context != null && context.isReference(getApplinXId())) {
      Number value;
      try {
        value = (element == null) ? new Integer(0) : (Number)element.getValue();
      } catch (NumberFormatException nfEx) {
        value = new Integer(0);
      }
      context.registerReference(getApplinXId(), value);
    }
    return elements;
  }

  public abstract void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException;

  public int getByteLength() {
    return getDataLength();
  }
  
  protected int getLengthReference() {
    return m_lengthRefID;
  }

  @Override
  public boolean hasReference() {
    // True when any of the three reference ids is set, that is, greater than 0.
    return m_arraySizeRefID > 0 || m_outputSizeRefID > 0 || m_lengthRefID > 0 ;
  }
  
  @Override
  public int[] getReferences() {
    // Unset ids appear as -1, so callers must skip entries of 0 or less.
    return new int[] {m_arraySizeRefID, m_outputSizeRefID, m_lengthRefID};
  }

  public abstract String getTypeName();

  protected abstract Object createJavaObject(Object value);

  protected abstract Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer);

  @Override
  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, List<GXElement> elements, OutputStream out, GXISerializationContext context) throws IOException {
    writeBytes(serializer, tracer, elements, out, context, true);
  }
  
  /**
   * With writeWholeArray false only one entry is written, even for an array field.
   */
  public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, List<GXElement> elements, OutputStream out, GXISerializationContext context, boolean writeWholeArray) throws IOException {    
    GXElement element = null;
    int arraySize = 1;
    if (isArray() && writeWholeArray) {
      arraySize = getArraySize(context);
    }
    for (int j = 0; j < arraySize; j++) {
      if (elements != null) {
        if (j < elements.size()) {
          element = elements.get(j);
        } else {
          element = null;
        }
      }
      // Entries beyond the supplied list, or every entry when the list is null, reach the subclass
      // as null.
      writeBytes(serializer, tracer, element, out, context);
    }
  }
  
  @Override
  public int getByteLengthForOutput(GXISerializationContext context) {
    int byteLength = 0;
    int arraySize = 1;
    if (isArray()) {
      // Space is reserved for the larger of the current and maximum count; 2 current entries,
      // maxOccurs 5 and 4 bytes each give 20.
      arraySize = Math.max(getArraySize(context, false), getMaxOccurs());
    }
    for (int k = 0; k < arraySize; k++) {
      byteLength += getByteLength();
    }
    return byteLength;
  }
 
  protected String getProgramName() {
    return m_programName;
  }
}
