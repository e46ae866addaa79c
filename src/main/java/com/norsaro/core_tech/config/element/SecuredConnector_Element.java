/*
 * Holds a secured connector's settings, a client-auth flag and an optional key store child, and
 * maps them to and from an XML element named SecuredConnector through the xmldatabind handlers.
 * writeObjectData and readObjectData must use the same attribute and child names so that a written
 * element reads back. Shallow clones share the key store by reference and deep clones copy it, and
 * the file name and password accessors create the key store on first use.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class SecuredConnector_Element extends GXXmlbindAbstractElement {
	private static final long serialVersionUID = 1L;

	private static String m__classname = "SecuredConnector";

	/**
	 * Reflective getters for child elements, filled once by the static block at class load and
	 * shared by all instances; ___getContentGetMethods enumerates it.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public SecuredConnector_Element() {

	}

	/**
	 * Builds a randomly filled element for tests, and throws for any other use. Each field keeps
	 * its default unless a coin flip selects it, so results cover the default, both flag values,
	 * and a null or random key store.
	 */
	public SecuredConnector_Element(boolean isTest) {

		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(2) + 1) {

			case 1: {
				m_RequiresClientAuth = true;
				break;
			}

			case 2: {
				m_RequiresClientAuth = false;
				break;
			}

			}
		}
		if (randomizer.nextBoolean()) {
			m_KeyStore = new KeyStore_Element(true);
		}
	}

	/**
	 * Two elements are equal when their flags match and their key stores are both null or equal by
	 * KeyStore_Element.equals; an argument of another type, null included, gives false.
	 */
	public boolean equals(Object other) {

		if (!(other instanceof SecuredConnector_Element)) {
			return false;
		}

		SecuredConnector_Element otherElement = (SecuredConnector_Element) other;

		return (((getRequiresClientAuth() == otherElement.getRequiresClientAuth()) && ((getKeyStore() == null) ? (otherElement.getKeyStore() == null) : getKeyStore().equals(
				otherElement.getKeyStore()))));
	}

	/**
	 * With isDeep false the copy shares this key store instance, so an edit through one is seen by
	 * the other; with isDeep true the copy gets its own deep copy, or none when this element has
	 * none.
	 */
	public SecuredConnector_Element clone(boolean isDeep) {
		SecuredConnector_Element out = new SecuredConnector_Element();

		out.setRequiresClientAuth(getRequiresClientAuth());

		if (isDeep) {
			if (m_KeyStore != null) {
				out.setKeyStore(m_KeyStore.clone(true));
			}
		} else {
			out.setKeyStore(m_KeyStore);
		}

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		serializationHandler.writeBooleanAttribute("RequiresClientAuth", m_RequiresClientAuth ? "true" : "false");
		serializationHandler.writeChildObject("KeyStore", m_KeyStore);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		m_RequiresClientAuth = deserializationHandler.readBooleanAttribute("RequiresClientAuth", ATT_DEF_VALUES_TABLE_RequiresClientAuth);
		m_KeyStore = (KeyStore_Element) deserializationHandler.readChildObject("KeyStore", KeyStore_Element.class);
	}

	/**
	 * Indents the element name by depth tabs and the flag by one tab more, then lets the key store
	 * print itself at that deeper level.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("SecuredConnector\n");

		depth++;

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("RequiresClientAuth = " + getRequiresClientAuth() + "\n");

		if (getKeyStore() != null) {
			stringBuf.append(getKeyStore().toString(depth));
		}
		return stringBuf.toString();
	}

	public static final boolean ATT_DEF_VALUES_TABLE_RequiresClientAuth = false;

	private boolean m_RequiresClientAuth = ATT_DEF_VALUES_TABLE_RequiresClientAuth;

	public static final String RequiresClientAuth_string_true = "true";
	public static final String RequiresClientAuth_string_false = "false";

	public static final boolean RequiresClientAuth_boolean_true = true;
	public static final boolean RequiresClientAuth_boolean_false = false;

	public boolean getRequiresClientAuth() {
		return m_RequiresClientAuth;
	}

	public void setRequiresClientAuth(boolean RequiresClientAuth) {
		m_RequiresClientAuth = RequiresClientAuth;
	}

	private KeyStore_Element m_KeyStore;

	public void setKeyStore(KeyStore_Element KeyStore) {
		m_KeyStore = KeyStore;
	}

	public KeyStore_Element getKeyStore() {
		return m_KeyStore;
	}

	/**
	 * Creates an empty key store on the first call, so the file name and password getters below
	 * also attach one, which then changes equals and what writeObjectData emits.
	 */
	public KeyStore_Element addKeyStore() {
		if (getKeyStore() == null) {
			setKeyStore(new KeyStore_Element());
		}
		return m_KeyStore;
	}

	public void setKeyStoreFileName(String FileName) {
		addKeyStore().setFileName(FileName);
	}

	public String getKeyStoreFileName() {
		return addKeyStore().getFileName();
	}

	public void setKeyStorePassword(String Password) {
		addKeyStore().setPassword(Password);
	}

	public String getKeyStorePassword() {
		return addKeyStore().getPassword();
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

	static {

		try {
			m_contentGetMethods.addElement(SecuredConnector_Element.class.getMethod("getKeyStore", new Class[] { }));

		} catch (Exception e) {
		}
	}
}
