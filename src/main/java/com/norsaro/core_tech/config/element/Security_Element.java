/*
 * Holds four security settings, three flags and an integer authentication type, and maps them to
 * and from an XML element named Security as plain attributes with no child elements. Each field
 * starts at its ATT_DEF_VALUES_TABLE default, and readObjectData passes that same default to the
 * handler for each attribute. equals, clone and toString each cover exactly these four fields, so
 * adding a field means updating all of them plus both serialization methods.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class Security_Element extends GXXmlbindAbstractElement {
	private static final long serialVersionUID = 1L;

	private static String m__classname = "Security";

	/**
	 * Nothing in this class adds entries, so ___getContentGetMethods returns an empty enumeration,
	 * which matches the lack of child elements.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public Security_Element() {

	}

	/**
	 * Test-only constructor that throws unless isTest is true. Each of the four fields gets its
	 * own coin flip; on heads a case is chosen as nextInt(n) + 1, so for AuthenticationType a draw
	 * of 2 gives case 3 and USERNAME_PASSWORD, while on tails the field keeps its default.
	 */
	public Security_Element(boolean isTest) {

		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(2) + 1) {

			case 1: {
				m_UseSecurity = true;
				break;
			}

			case 2: {
				m_UseSecurity = false;
				break;
			}

			}
		}
		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(3) + 1) {

			case 1: {
				m_AuthenticationType = ATT_AuthenticationType_SERVER;
				break;
			}

			case 2: {
				m_AuthenticationType = ATT_AuthenticationType_CLIENT;
				break;
			}

			case 3: {
				m_AuthenticationType = ATT_AuthenticationType_USERNAME_PASSWORD;
				break;
			}

			}
		}
		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(2) + 1) {

			case 1: {
				m_AllowOverride = true;
				break;
			}

			case 2: {
				m_AllowOverride = false;
				break;
			}

			}
		}
		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(2) + 1) {

			case 1: {
				m_TrustedDomain = true;
				break;
			}

			case 2: {
				m_TrustedDomain = false;
				break;
			}

			}
		}
	}

	/**
	 * Compares all four fields by value; anything that is not a Security_Element, null included,
	 * is unequal.
	 */
	public boolean equals(Object other) {

		if (!(other instanceof Security_Element)) {
			return false;
		}

		Security_Element otherElement = (Security_Element) other;

		return (((getUseSecurity() == otherElement.getUseSecurity()) && (getAuthenticationType() == otherElement.getAuthenticationType())
				&& (getAllowOverride() == otherElement.getAllowOverride()) && (getTrustedDomain() == otherElement.getTrustedDomain())));
	}

	/**
	 * isDeep is ignored because every field is a primitive, so shallow and deep copies come out
	 * the same.
	 */
	public Security_Element clone(boolean isDeep) {
		Security_Element out = new Security_Element();

		out.setUseSecurity(getUseSecurity());

		out.setAuthenticationType(getAuthenticationType());

		out.setAllowOverride(getAllowOverride());

		out.setTrustedDomain(getTrustedDomain());

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		// Booleans are written as the literal strings true and false, the same text as the
		// _string_ constants, and are read back with readBooleanAttribute.
		serializationHandler.writeBooleanAttribute("UseSecurity", m_UseSecurity ? "true" : "false");
		// The type is written as its raw integer rather than a name, so the ATT_AuthenticationType
		// constants must keep their numbers for stored files to read back with the same meaning.
		serializationHandler.writeIntAttribute("AuthenticationType", m_AuthenticationType);
		serializationHandler.writeBooleanAttribute("AllowOverride", m_AllowOverride ? "true" : "false");
		serializationHandler.writeBooleanAttribute("TrustedDomain", m_TrustedDomain ? "true" : "false");
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		m_UseSecurity = deserializationHandler.readBooleanAttribute("UseSecurity", ATT_DEF_VALUES_TABLE_UseSecurity);
		m_AuthenticationType = deserializationHandler.readIntAttribute("AuthenticationType", ATT_DEF_VALUES_TABLE_AuthenticationType);
		m_AllowOverride = deserializationHandler.readBooleanAttribute("AllowOverride", ATT_DEF_VALUES_TABLE_AllowOverride);
		m_TrustedDomain = deserializationHandler.readBooleanAttribute("TrustedDomain", ATT_DEF_VALUES_TABLE_TrustedDomain);
	}

	/**
	 * Prints the element name at depth tabs and each field one tab deeper; for depth 0 and default
	 * values the output starts with Security, then a line of one tab and UseSecurity = false.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Security\n");

		depth++;

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("UseSecurity = " + getUseSecurity() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("AuthenticationType = " + getAuthenticationType() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("AllowOverride = " + getAllowOverride() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("TrustedDomain = " + getTrustedDomain() + "\n");

		return stringBuf.toString();
	}

	public static final boolean ATT_DEF_VALUES_TABLE_UseSecurity = false;

	private boolean m_UseSecurity = ATT_DEF_VALUES_TABLE_UseSecurity;

	public static final String UseSecurity_string_true = "true";
	public static final String UseSecurity_string_false = "false";

	public static final boolean UseSecurity_boolean_true = true;
	public static final boolean UseSecurity_boolean_false = false;

	public boolean getUseSecurity() {
		return m_UseSecurity;
	}

	public void setUseSecurity(boolean UseSecurity) {
		m_UseSecurity = UseSecurity;
	}

	/**
	 * The default 0 equals ATT_AuthenticationType_SERVER, so a freshly built element reports the
	 * SERVER type.
	 */
	public static final int ATT_DEF_VALUES_TABLE_AuthenticationType = 0;

	private int m_AuthenticationType = ATT_DEF_VALUES_TABLE_AuthenticationType;

	public static final int ATT_AuthenticationType_SERVER = 0;
	public static final int ATT_AuthenticationType_CLIENT = 1;
	public static final int ATT_AuthenticationType_USERNAME_PASSWORD = 2;

	public int getAuthenticationType() {
		return m_AuthenticationType;
	}

	/**
	 * Stores any int without checking it against the three ATT_AuthenticationType values.
	 */
	public void setAuthenticationType(int AuthenticationType) {
		m_AuthenticationType = AuthenticationType;
	}

	public static final boolean ATT_DEF_VALUES_TABLE_AllowOverride = false;

	private boolean m_AllowOverride = ATT_DEF_VALUES_TABLE_AllowOverride;

	public static final String AllowOverride_string_true = "true";
	public static final String AllowOverride_string_false = "false";

	public static final boolean AllowOverride_boolean_true = true;
	public static final boolean AllowOverride_boolean_false = false;

	public boolean getAllowOverride() {
		return m_AllowOverride;
	}

	public void setAllowOverride(boolean AllowOverride) {
		m_AllowOverride = AllowOverride;
	}

	public static final boolean ATT_DEF_VALUES_TABLE_TrustedDomain = false;

	private boolean m_TrustedDomain = ATT_DEF_VALUES_TABLE_TrustedDomain;

	public static final String TrustedDomain_string_true = "true";
	public static final String TrustedDomain_string_false = "false";

	public static final boolean TrustedDomain_boolean_true = true;
	public static final boolean TrustedDomain_boolean_false = false;

	public boolean getTrustedDomain() {
		return m_TrustedDomain;
	}

	public void setTrustedDomain(boolean TrustedDomain) {
		m_TrustedDomain = TrustedDomain;
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
