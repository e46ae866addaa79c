/*
 * Input transform that offers a set of options for one field, shown as radio buttons or a combo
 * box according to m_type. GXPair holds a key and value for an option, with its own externalized
 * form and field-by-field equality. The type and items are written after the inherited input
 * fields, the items through GXSerializationUtils.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

public class GXMultipleOptionsTransformData extends GXInputTransformData {

	private static final long serialVersionUID = 1L;
	private int m_type;
	private List m_items;
	/**
	 * Values for m_type; the constructor stores any int it is given without checking it against
	 * these.
	 */
	public static final int RADIO_BUTTONS = 0;
	public static final int COMBOBOX = 1;

	public GXMultipleOptionsTransformData() {
	}

	public GXMultipleOptionsTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXIField field,
		GXTextTransformData leadingLabel,
		int type,
		List items) 
	{
		super(position, regionsToHide, style, field, leadingLabel);
		m_type = type;
		m_items = items;
	}

	public int getType() {
		return m_type;
	}

	public List getItems() {
		return m_items;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_type = in.readInt();
		// Items are read through the same utility that writeExternal uses, so both sides must stay
		// on GXSerializationUtils.
		m_items = (List) GXSerializationUtils.readObject(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_type);
		GXSerializationUtils.writeObject(m_items, out);
	}

	/**
	 * Key and value of one option; the public no-argument constructor lets Externalizable create
	 * it before readExternal fills it in.
	 */
	public static class GXPair implements Externalizable {

		private static final long serialVersionUID = 1L;
		private String m_key = null;
		private String m_value = null;

		public GXPair() {
		}

		public GXPair(String key, String value) {
			m_key = key;
			m_value = value;
		}

		public String getKey() {
			return m_key;
		}

		public String getValue() {
			return m_value;
		}

		/**
		 * Returns a new pair holding the same key and value strings; any exception is rethrown as
		 * a RuntimeException that carries only its message.
		 */
		public Object clone() {
			try {
				return new GXPair(getKey(), getValue());
			}
			catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}

		public String toString() {
			return m_key + "=" + m_value;
		}

		/**
		 * Reads a marker string before each field and reads the field only when that marker is
		 * non-null.
		 */
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
			if (GXSerializationUtils.readString(in) != null) {
				m_key = (String) GXSerializationUtils.readObject(in);
			}
			if (GXSerializationUtils.readString(in) != null) {
				m_value = (String) GXSerializationUtils.readObject(in);
			}
		}

		/**
		 * Writes an empty-string marker before the key and before the value only when each is
		 * non-null, then writes the object itself in every case.
		 */
		public void writeExternal(ObjectOutput out) throws IOException {
			if (m_key != null) {
				GXSerializationUtils.writeString("", out);
			}
			GXSerializationUtils.writeObject(m_key, out);
			if (m_value != null) {
				GXSerializationUtils.writeString("", out);
			}
			GXSerializationUtils.writeObject(m_value, out);
		}

		/**
		 * Compares the key and then the value. Both null or the same reference counts as equal,
		 * exactly one null as unequal, and otherwise equals decides. For example, ("A", null)
		 * equals ("A", null) but not ("A", "x").
		 */
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			else if (obj == this)
				return true;
			else if (!(obj instanceof GXPair))
				return false;
			else {
				GXPair other = (GXPair) obj;
				boolean isSame = false;
				if (this.getKey() == other.getKey())
					isSame = true;
				if (this.getKey() == null || other.getKey() == null) {
					if (isSame == false)
						return false;
				}
				else if (isSame == false) {
					if (this.getKey().equals(other.getKey()) == false) {
						return false;
					}
				}
				isSame = false;
				if (this.getValue() == other.getValue())
					isSame = true;
				if (this.getValue() == null || other.getValue() == null) {
					if (isSame == false)
						return false;
				}
				else if (isSame == false) {
					if (this.getValue().equals(other.getValue()) == false) {
						return false;
					}
				}
				return true;
			}
		}
	}
}
