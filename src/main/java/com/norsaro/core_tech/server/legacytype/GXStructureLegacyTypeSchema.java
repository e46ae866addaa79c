/*
 * Group schema whose children are other legacy schemas, read and written in child index order for
 * each array entry. Reading builds one structure element per entry and attaches the exposed
 * elements each child returns; writing gives each child the entry's sub-elements of that child's
 * type, or null when no entry exists. Output length sums child lengths recursively and multiplies
 * by the larger of the current array size and maxOccurs. Only array-size and output-size
 * references apply, since a structure has no length of its own.
 */
package com.norsaro.core_tech.server.legacytype;

import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

public class GXStructureLegacyTypeSchema extends GXAbstractLegacyTypeSchema {

	private static final long serialVersionUID = 1L;

	public GXStructureLegacyTypeSchema(int id, String uniqueID, String name, String description, boolean isArray) {
		super(id, uniqueID, name, description, null, isArray, true);

	}

	@Override
	public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, List<GXElement> elements, OutputStream out, GXISerializationContext context) throws IOException {
		writeBytes(serializer, tracer, elements, out, context, true);
	}
	
	/**
	 * With writeWholeArray false only the first entry is written. Entries past the supplied list
	 * pass null down, so an array size of 3 with two elements gives a null third pass.
	 */
	public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, List<GXElement> elements, OutputStream out, GXISerializationContext context, boolean writeWholeArray) throws IOException {
		GXElement element = null;
		int arraySize = 1;
		if (isArray() && writeWholeArray) {
		  arraySize = getArraySize(context);
		}
		for (int j = 0; j < arraySize; j++) {
      // When elements is null, element stays null on every pass.
      if (elements != null) {
        if (j < elements.size()) { 
          element = elements.get(j);
        } else {
          element = null;
        }
      }
		  for (int i = 0; i < getChildCount(); i++) {
		    GXAbstractLegacyTypeSchema schema = (GXAbstractLegacyTypeSchema)getElementAt(i);		    
		    // Each child gets only the entry's sub-elements for its own schema, so data of one
		    // child type never reaches another.
		    List<GXElement> toWrite = (element == null) ? null : element.getChildrenByType(schema);
		    schema.writeBytes(serializer, tracer, toWrite, out, context);
		  }
		}
	}

	@Override
	public Vector getElement(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, InputStream in, GXISerializationContext context, String programName) throws IOException {
		GXElement structure;
		Vector elements = new Vector();
		int arraySize = 1;
		if (isArray()) {
		  arraySize = getArraySize(context);
		}
		for (int j = 0; j < arraySize; j++) {
      structure = createElement();
      for (int i = 0; i < getChildCount(); i++) {
        GXAbstractLegacyTypeSchema nextChildSchema = (GXAbstractLegacyTypeSchema)getElementAt(i);
        // Children read one after another from the same stream, so their order must match the byte
        // layout; a simple child marked as a reference registers its value before later children
        // are read.
        Vector nextChildElements = nextChildSchema.getElement(serializer, tracer, in, context, programName);
        for (int k = 0; k < nextChildElements.size(); k++) {
          GXElement element = (GXElement)nextChildElements.elementAt(k);
          if (element.getDefinition().isExpose())  {
            structure.addChild(element);
          }
        }
      }
      // An unexposed structure is still read in full so the stream stays aligned, and is only
      // dropped from the result.
      if (structure.getDefinition().isExpose()) {      
        elements.addElement(structure);
      }
		}		
		return elements;
	}
	
	@Override
	public int getByteLengthForOutput(GXISerializationContext context) {
	  return getByteLengthForOutput(context, this);
	}
	
	private int getByteLengthForOutput(GXISerializationContext context, GXAbstractLegacyTypeSchema schema) {
	  int byteLength = 0;
	  int arraySize = 1;
	  if (schema.isArray()) {
	    // Range checking is off here, and maxOccurs acts as a floor, so 2 current entries with
	    // maxOccurs 5 reserve room for 5.
	    arraySize = Math.max(schema.getArraySize(context, false), schema.getMaxOccurs());
	  }
	  for (int i = 0; i < schema.getChildCount(); i++) {
	    GXAbstractLegacyTypeSchema childSchema = (GXAbstractLegacyTypeSchema)schema.getElementAt(i);
	    // Nested structures recurse through this helper; any other child is taken as a simple
	    // schema, which applies its own array repetition.
	    if (childSchema.isStructure()) {
	      byteLength += getByteLengthForOutput(context, childSchema);
	    } else {
	      byteLength += ((GXAbstractSimpleLegacyTypeSchema)childSchema).getByteLengthForOutput(context);
	    }
	  }
	  // Children of 4 bytes and of 2 bytes repeated 3 times sum to 10, and an array size of 2
	  // makes the total 20.
	  byteLength *= arraySize;
	  return byteLength;
	}

  @Override
  public boolean hasReference() {
    return m_arraySizeRefID > 0 || m_outputSizeRefID > 0;
  }

  @Override
  public int[] getReferences() {
    // Unset ids appear as -1.
    return new int[] {m_arraySizeRefID, m_outputSizeRefID};
  }	
}
