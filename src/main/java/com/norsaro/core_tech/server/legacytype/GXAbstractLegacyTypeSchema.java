/*
 * Base schema for one field of a legacy record layout, adding a numeric id, timestamps, a parent
 * folder, the field's original name and statement, and sizing data to the generic schema element.
 * Array size and output size are either fixed values or looked up at run time from a serialization
 * context by the id of another field, and getArraySize checks a looked-up count against maxOccurs.
 * Subclasses supply reading through getElement, writing through writeBytes, the output byte length
 * and the list of reference ids.
 */
package com.norsaro.core_tech.server.legacytype;

import com.norsaro.core_tech.server.GXIGeneralEntity;
import com.norsaro.util.GXLog;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public abstract class GXAbstractLegacyTypeSchema extends GXSchemaElement
		implements GXIGeneralEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Public integer codes for the kinds of legacy data an element can hold.
	 */
	public final static int ELEMENT_DATA_TYPE_PACKED = 10;
	public final static int ELEMENT_DATA_TYPE_ZONED = 11;
	public final static int ELEMENT_DATA_TYPE_BINARY_SIGNED = 12;
	public final static int ELEMENT_DATA_TYPE_BINARY_UNSIGNED = 13;
	public final static int ELEMENT_DATA_TYPE_BYTE_ARRAY = 14;

	public final static int ELEMENT_DATA_TYPE_CHAR = 15;
	public final static int ELEMENT_DATA_TYPE_FLOAT = 16;

	
	/**
	 * Numeric id, kept apart from the string GUID that getGuid and setGuid route to the superclass
	 * id.
	 */
	private int m_id;
	private Date m_lastUpdated;
	private Date m_created;
	private GXIGeneralEntity m_parentFolder;
	private String m_originalName;
	/**
	 * Starts as an empty string so the getter returns "" rather than null until a statement is
	 * set.
	 */
	private String m_originalStatement = "";
	private int m_arraySize = 0;
	/**
	 * Id of the field whose value gives the array length; any value of 0 or less means the fixed
	 * m_arraySize is used. It is protected so subclasses can test it in hasReference and
	 * getReferences.
	 */
	protected int m_arraySizeRefID = -1;
	/**
	 * Bounds of an array whose size another parameter holds; 0 means no bound.
	 */
	private int m_minOccurs;
	private int m_maxOccurs;
	private int m_outputSize;
	/**
	 * Same rule as m_arraySizeRefID, applied to m_outputSize.
	 */
	protected int m_outputSizeRefID = -1;
	private int m_redefinitionID;
	private int m_legacyType;

	public GXAbstractLegacyTypeSchema(int id, String uniqueId, String name,
			String description, Object defaultValue, boolean isArray,
			boolean isStructure) {
		super(name, description, defaultValue, isArray, isStructure);
		m_id = id;
		setGuid(uniqueId);
		// The original name starts out as the construction name and only diverges through
		// setOriginalName.
		m_originalName = name;
	}

	public GXAbstractLegacyTypeSchema(int id, String uniqueId, String name) {
		this(id, uniqueId, name, "", null, false, false);
	}

	public GXAbstractLegacyTypeSchema(int id, String uniqueId, String name,
			String description, boolean isArray) {
		this(id, uniqueId, name, description, null, isArray, false);

	}

	public GXAbstractLegacyTypeSchema(int id, String uniqueId, String name,
			String description, Object defaultValue) {
		this(id, uniqueId, name, description, defaultValue, false, false);

	}

	/**
	 * The GUID and the superclass string id are one value, so setting either changes both.
	 */
	@Override
	public String getGuid() {
		return getId();
	}

	public void setGuid(String guid) {
		setId(guid);
	}

	public int getApplinXId() {
		return m_id;
	}

	public void setApplinXId(int id) {
		m_id = id;
	}

	public Date getLastUpdated() {
		return m_lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		m_lastUpdated = lastUpdated;
	}

	public Date getCreated() {
		return m_created;
	}

	public void setCreated(Date created) {
		m_created = created;
	}

	public GXIGeneralEntity getParentFolder() {
		return m_parentFolder;
	}

	public void setParentFolder(GXIGeneralEntity parentFolder) {
		m_parentFolder = parentFolder;
	}

	public String getOriginalName() {
		return m_originalName;
	}

	public void setOriginalName(String name) {
		m_originalName = name;
	}

	public String getOriginalStatement() {
		return m_originalStatement;
	}

	public void setOriginalStatement(String origStatement) {
		m_originalStatement = origStatement;
	}

	public int getLegacyType() {
		return m_legacyType;
	}

	public void setLegacyType(int type) {
		m_legacyType = type;
	}

	public abstract void writeBytes(GXILegacyTypeSerializer serializer,
			GXILegacyTypeTracer tracer, List<GXElement> elements,
			OutputStream out, GXISerializationContext context)
			throws IOException;

	public void setArraySize(int size) {
		m_arraySize = size;
	}

	public void setArraySizeReference(int id) {
		m_arraySizeRefID = id;
	}

	public void setMinOccurs(int minOccurs) {
		m_minOccurs = minOccurs;
	}

	public int getMaxOccurs() {
		return m_maxOccurs;
	}

	public void setMaxOccurs(int maxOccurs) {
		m_maxOccurs = maxOccurs;
	}

	/**
	 * Shorthand that always validates the looked-up size against its range.
	 */
	public int getArraySize(GXISerializationContext context) {
		return getArraySize(context, true);
	}

	public int getArraySize(GXISerializationContext context,
			boolean validateRange) {
		// Non-array fields report 0, not 1; callers that loop use 1 for them instead.
		if (!isArray()) {
			return 0;
		}
		int arraySize = m_arraySize;
		// The reference wins only when a context is supplied; with a null context the fixed size
		// is returned unchecked.
		if (m_arraySizeRefID > 0 && context != null) {
			arraySize = context.getObjectValue(m_arraySizeRefID);
			// With maxOccurs 3 and a referenced value of 5 this throws "array size 5 is out of
			// range (max 3)"; with maxOccurs 0 only negative values are rejected.
			if (validateRange && (arraySize < 0
					|| (getMaxOccurs() > 0 && arraySize > getMaxOccurs()))) {
				throw getRuntimeException("array size " + arraySize
						+ " is out of range (max " + getMaxOccurs() + ")");
			}
		}		
		
		return arraySize;
	}

	public int getArraySizeReference() {
		return m_arraySizeRefID;
	}

	public void setOutputSize(int size) {
		m_outputSize = size;
	}

	public void setOutputSizeReference(int id) {
		m_outputSizeRefID = id;
	}

	/**
	 * When an output-size reference is set, the context must be non-null, because it is read
	 * without a null test.
	 */
	public int getOutputSize(GXISerializationContext context) {
		int outputSize = m_outputSize;
		if (m_outputSizeRefID > 0) {
			outputSize = context.getObjectValue(m_outputSizeRefID);
		}
		return outputSize;
	}

	public void setRedefinitionIndex(int redefinitionIndex) {
		m_redefinitionID = redefinitionIndex;
	}

	public int getRedefinitionIndex() {
		return m_redefinitionID;
	}

	public abstract Vector getElement(GXILegacyTypeSerializer serializer,
			GXILegacyTypeTracer tracer, InputStream in,
			GXISerializationContext context, String programName)
			throws IOException;

	/**
	 * Messages are prefixed with "Legacy Type" and the field name so log lines identify the field.
	 */
	public void logError(Object message) {
		GXLog.error(this, "Legacy Type "+getName()+": "+message);
	}

	public void logWarning(Object message) {
		GXLog.warning(this, "Legacy Type "+getName()+": "+message);
	}

	/**
	 * Only builds the exception; callers throw it themselves.
	 */
	public RuntimeException getRuntimeException(String message) {
		return new RuntimeException("Legacy Type "+getName()+": "+message);
	}
	
	/**
	 * Number of bytes this field takes in an output buffer, including array repetition.
	 */
	public abstract int getByteLengthForOutput(GXISerializationContext context);

	public abstract boolean hasReference();
		
	/**
	 * Ids this field looks up in the context; unset slots hold -1.
	 */
	public abstract int[] getReferences();
}
