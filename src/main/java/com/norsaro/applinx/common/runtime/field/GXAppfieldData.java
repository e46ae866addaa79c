package com.norsaro.applinx.common.runtime.field;

import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates all the attributes that are defined for a specific field in a logical form definition.
 */
public class GXAppfieldData implements Externalizable {
	private static final long serialVersionUID = 1L;
	// common fields
	private String m_guid;
	private String m_name;
	/**
	 * Starts at 0 and the count at 1, so a field that never had occurrences set reads as a single
	 * occurrence at index 0.
	 */
	private int m_occurrenceIndex = 0;
	private int m_occurrenceCount = 1;
	/**
	 * Stays an empty list until setGaps replaces it; after deserialization it holds whatever
	 * object was read.
	 */
	private List m_gaps = new ArrayList(0);
	private boolean m_isSensitive;

	/**
	 * Transient and never written by writeExternal, so every deserialized instance comes back with
	 * deferred protection false.
	 */
	private transient boolean m_deferredProtection;

	public GXAppfieldData() {
	}

	/**
	 * Creates a new instance of GXAppFieldData with the specified attributes.
	 * @param guid the Guid of the field
	 * @param name the LFOD name of the field (specified in the LFOD)
	 * @param deferredProtection indicates whether the protection of the field is determined after 
	 * the screen has been created
	 * @param isSensitive indicates whether the field is masked (i.e., contains a password)
	 */
	public GXAppfieldData(String guid, String name, boolean deferredProtection, boolean isSensitive) {
		m_guid = guid;
		m_name = name;
		m_deferredProtection = deferredProtection;
		m_isSensitive = isSensitive;
	}

	/**
	 * Gets the LFOD name of the field (specified in the LFOD).
	 * @return the LFOD name of the field
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Sets the LFOD name of the field (specified in the LFOD).
	 * @param name the LFOD name of the field
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Gets the Guid of the field.
	 * @return the Guid of the field
	 */
	public String getGuid() {
		return m_guid;
	}

	/**
	 * Sets the Guid of the field.
	 * @param guid the Guid of the field
	 */
	public void setGuid(String guid) {
		m_guid = guid;
	}

	/**
	 * Gets an indication of whether the protection of the field is determined after the screen has been created
	 * (at the time the field is requested) instead of when the screen is created.
	 * @return true if the field's protection is determined after the screen has been created or false if it 
	 * is determined when the screen is created
	 */
	public boolean isProtectionDeferred() {
		return m_deferredProtection;
	}

	/**
	 * Sets an indication of whether the protection of the field is determined after the screen has been created
	 * (at the time the field is requested) instead of when the screen is created.
	 * @param deferred true if the field's protection is determined after the screen has been created or false if it 
	 * is determined when the screen is created
	 */
	public void setProtectionDeferred(boolean deferred) {
		m_deferredProtection = deferred;
	}

	/**
	 * Gets the occurrence index of the field. This attribute is specified for fields that have one or more
	 * occurrences.
	 * @return the occurrence index of the field
	 */
	public int getOccurrenceIndex() {
		return m_occurrenceIndex;
	}

	/**
	 * Sets the occurrence index of the field. This attribute is specified for fields that have one or more
	 * occurrences.
	 * @param index the occurrence index of the field
	 */
	public void setOccurrenceIndex(int index) {
		m_occurrenceIndex = index;
	}

	/**
	 * Gets the occurrence count of the field. This attribute is specified for fields that have multiple
	 * occurrences.
	 * @return the occurrence count of the field
	 */
	public int getOccurrenceCount() {
		return m_occurrenceCount;
	}

	/**
	 * Sets the occurrence count of the field. This attribute is specified for fields that have multiple
	 * occurrences.
	 * @param maxIndex the occurrence count of the field
	 */
	public void setOccurrenceCount(int maxIndex) {
		m_occurrenceCount = maxIndex;
	}
	
	/**
	 * Sensitivity, occurrences and gaps are left out; deferred protection is printed even though
	 * equals ignores it.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("guid=");
		buffer.append(m_guid);
		buffer.append(", name=");
		buffer.append(m_name);
		buffer.append(", deferred=");
		buffer.append(m_deferredProtection);
		return buffer.toString();
	}

	/**
	 * Guid and name are compared null-safely: two nulls count as equal, and a null never equals a
	 * non-null value. Gaps and deferred protection are not compared, and hashCode is not
	 * overridden.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof GXAppfieldData))
			return false;
		
		GXAppfieldData other = (GXAppfieldData)obj;
		
		return (m_guid == null && other.m_guid == null 
				|| m_guid != null && m_guid.equals(other.m_guid))
			&& (m_name == null && other.m_name == null 
				|| m_name != null && m_name.equals(other.m_name))
			&& m_occurrenceCount == other.m_occurrenceCount
			&& m_occurrenceIndex == other.m_occurrenceIndex
			&& m_isSensitive == other.m_isSensitive;
	}
	
	/**
	 * Holds a row and column location.
	 */
	public class GXGap implements Serializable {
		private static final long serialVersionUID = 1L;
		int m_row;
		int m_column;

		/**
		 * Creates a new instance of GXGap with the specified coordinates.
		 * @param row the row coordinate in the gap
		 * @param col the column coordinate in the gap
		 */
		public GXGap(int row, int col) {
			m_row = row;
			m_column = col;
		}

		/**
		 * Gets the row coordinate in the gap.
		 * @return the row coordinate
		 */
		public int getRow() {
			return m_row;
		}

		/**
		 * Gets the column coordinate in the gap.
		 * @return the column coordinate
		 */
		public int getColumn() {
			return m_column;
		}
	}

	/**
	 * Sets the list of gaps in the field. A gap is a protected text part inside the field.
	 * @param gaps the list of all gaps
	 */
	public void setGaps(List gaps) {
		m_gaps = gaps;
	}

	/**
	 * Gets the list of gaps in the field. A gap is a protected text part inside the field.
	 * @return the list of all gaps
	 */
	public List getGaps() {
		return m_gaps;
	}

	/**
	 * Indicates whether the field is masked (i.e., contains a password).
	 * @return true if the field is masked or false if not
	 */
	public boolean isSensitive() {
		return m_isSensitive;
	}

	/**
	 * Sets whether the field is masked (i.e., contains a password).
	 * @param isSensitive true if the field is masked or false if not
	 */
	public void setSensitive(boolean isSensitive) {
		m_isSensitive = isSensitive;
	}

	/**
	 * Reads in the same order writeExternal writes: guid, name, index, count, gaps, sensitivity.
	 * Deferred protection is not in the stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_guid = (String)GXSerializationUtils.readObject(in);
		m_name = (String)GXSerializationUtils.readObject(in);
		m_occurrenceIndex = in.readInt();
		m_occurrenceCount = in.readInt();
		m_gaps = (List)GXSerializationUtils.readObject(in);
		m_isSensitive = in.readBoolean();
	}

	/**
	 * Strings and the gap list go through the shared serialization helper, while the ints and the
	 * boolean use the plain stream calls. Any change has to be mirrored in readExternal.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		GXSerializationUtils.writeObject(m_guid, out);
		GXSerializationUtils.writeObject(m_name, out);
		out.writeInt(m_occurrenceIndex);
		out.writeInt(m_occurrenceCount);
		GXSerializationUtils.writeObject(m_gaps, out);
		out.writeBoolean(m_isSensitive);
	}

}
