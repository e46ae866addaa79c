package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Attribute-only element with four scalar properties and no children.
 */
public class ConnectionInfoValue_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = 1L;

	private static String m__classname = "ConnectionInfoValue";

	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Creates an empty <tt>ConnectionInfoValue_Element</tt>.	 */
	public ConnectionInfoValue_Element() {
	}

	/**
	 * Creates a new <tt>ConnectionInfoValue_Element</tt> instance and fill
	 * it with random content. This ctor should only be used for debug
	 * purposes!
	 * @param signalDebug
	 *            A flag which has to be <code>true</code> to signal a
	 *            debug ctor.
	 */
	public ConnectionInfoValue_Element(boolean signalDebug) {
		if (!signalDebug)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom ra = GXRandom.instance();

		if (ra.nextBoolean()) {
			// The string length is 0..49. A length of 0 reads back through getValue as the
			// default.
			m_Value = ra.nextPrintableString(ra.nextInt(50));
		}

		if (ra.nextBoolean()) {
			// nextInt(2)+1 yields only 1 or 2, so the default branch is never taken.
			switch (ra.nextInt(2) + 1) {
			case 1:
				m_IsHidden = true;
				break;
			case 2:
				m_IsHidden = false;
				break;
			default:
			}
		}

		if (ra.nextBoolean()) {
			m_EncryptionKey = ra.nextLong();
		}

		if (ra.nextBoolean()) {
			m_Column = ra.nextInt();
		}
	}

	/**
	 * The copyInto method implements the persitent copy semantic of the
	 * <tt>GXICopyable</tt> interface.
	 */
	public void copyInto(Object copy) {
		ConnectionInfoValue_Element pCopy = (ConnectionInfoValue_Element) copy;
		// Copies through the getters, so a null Value arrives in the copy as the default "".
		pCopy.setValue(getValue());
		pCopy.setIsHidden(getIsHidden());
		pCopy.setEncryptionKey(getEncryptionKey());
		pCopy.setColumn(getColumn());
	}

	/**
	 * The clone method implements a semantic similar to the clone method of
	 * the
	 * <tt>java.lang.Cloneable</tt> interface.
	 */
	public ConnectionInfoValue_Element clone(boolean isDeepClone) {
		// With no child objects, deep and shallow clones are the same.
		ConnectionInfoValue_Element clone = new ConnectionInfoValue_Element();
		clone.setValue(getValue());
		clone.setIsHidden(getIsHidden());
		clone.setEncryptionKey(getEncryptionKey());
		clone.setColumn(getColumn());
		return clone;
	}

	/**
	 * Writes the element attributes to the serialization handler.
	 */
	public void writeObjectData(GXISerializationHandler ds) throws IOException {

		// Passes the raw field, which may be null, along with its default.
		ds.writeStringAttribute("Value", m_Value, ATT_DEF_VALUES_TABLE_Value);
		// The boolean goes out as one of the two string constants below.
		ds.writeBooleanAttribute("IsHidden", m_IsHidden ? IsHidden_string_true : IsHidden_string_false);
		ds.writeLongAttribute("EncryptionKey", m_EncryptionKey);
		ds.writeIntAttribute("Column", m_Column);
	}

	/**
	 * Reads the element attributes from the deserialization handler.
	 */
	public void readObjectData(GXIDeserializationHandler ds) throws IOException {

		// Each read supplies the matching ATT_DEF default to the handler.
		m_Value = ds.readStringAttribute("Value", ATT_DEF_VALUES_TABLE_Value);
		m_IsHidden = ds.readBooleanAttribute("IsHidden", ATT_DEF_VALUES_TABLE_IsHidden);
		m_EncryptionKey = ds.readLongAttribute("EncryptionKey", ATT_DEF_VALUES_TABLE_EncryptionKey);
		m_Column = ds.readIntAttribute("Column", ATT_DEF_VALUES_TABLE_Column);
	}

	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("ConnectionInfoValue\n");
		depth++;
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		// Uses the getters, so an unset Value prints as the default.
		stringBuf.append("Value = " + getValue() + "\n");
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("IsHidden = " + getIsHidden() + "\n");
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("EncryptionKey = " + getEncryptionKey() + "\n");
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Column = " + getColumn() + "\n");
		return stringBuf.toString();
	}

	private String m_Value = null;

	public static final String ATT_DEF_VALUES_TABLE_Value = "";

	/**
	 * Returns the value of the <code>Value</code> property, or the default
	 * if it is unset or empty.
	 */
	public String getValue() {
		// Null and empty both map to the default, so callers cannot tell an unset value from an
		// empty one.
		return (m_Value == null || m_Value.length() == 0) ? ATT_DEF_VALUES_TABLE_Value : m_Value;
	}

	/**
	 * Sets the value of the <code>Value</code> property.
	 */
	public void setValue(String newValue) {
		m_Value = newValue;
	}

	private boolean m_IsHidden = false;

	public static final boolean ATT_DEF_VALUES_TABLE_IsHidden = false;

	public static final String IsHidden_string_true = "true";

	public static final String IsHidden_string_false = "false";

	public static final boolean IsHidden_boolean_true = true;

	public static final boolean IsHidden_boolean_false = false;

	public boolean getIsHidden() {
		return m_IsHidden;
	}

	/**
	 * Sets the value of the <code>IsHidden</code> property.
	 */
	public void setIsHidden(boolean newValue) {
		m_IsHidden = newValue;
	}

	private long m_EncryptionKey = 0;

	public static final long ATT_DEF_VALUES_TABLE_EncryptionKey = 0;

	public long getEncryptionKey() {
		return m_EncryptionKey;
	}

	/**
	 * Sets the value of the <code>EncryptionKey</code> property.
	 */
	public void setEncryptionKey(long newValue) {
		m_EncryptionKey = newValue;
	}

	private int m_Column = 0;

	public static final int ATT_DEF_VALUES_TABLE_Column = 0;

	public int getColumn() {
		return m_Column;
	}

	/**
	 * Sets the value of the <code>Column</code> property.
	 */
	public void setColumn(int newValue) {
		m_Column = newValue;
	}

	/**
	 * Returns the name of this element as used by the XML serialization
	 * mechanism. This method is needed only
	 * for internal purposes and you are not encouraged to utilize this method.
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Returns the names of the element content methods. These
	 * methods are named <tt>&lt;&lt;get&gt;&gt;_&lt;xmlname&gt;</tt>.
	 * This method is needed only for internal purposes and you are not
	 * encouraged to utilize this method.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
