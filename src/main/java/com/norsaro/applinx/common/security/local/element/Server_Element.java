package com.norsaro.applinx.common.security.local.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

	/**
	 * XML binding for one Server element, made of attributes only, so no content getters are
	 * registered.
	 */
	public class Server_Element    extends GXXmlbindAbstractElement {
		private  static final long serialVersionUID = 1L;

		/** Path name to access the element. */
		private static String m__classname = "Server";

		/**
		 * Contains a Vector with public methods to retrieve text content; this element has none.
		 */
		private static Vector/*<Method>*/ m_contentGetMethods = new Vector();

		/**
	     * Default constructor
	     */
		public Server_Element()
		{
		    super();
		}
	

		public boolean equals(Object obj2) {
			if (!(obj2 instanceof Server_Element)) return false;
			Server_Element _obj2 = (Server_Element)(obj2);
			// Getters substitute defaults, so an unset port equals an explicit "2323" and an unset
			// secured port equals "23443".
			if(!this.getAddress().equals( _obj2.getAddress())) return false;
			if(!this.getPort().equals( _obj2.getPort())) return false;
			if(!this.getSecuredPort().equals( _obj2.getSecuredPort())) return false;
			if(!(this.getIsSecured() == _obj2.getIsSecured())) return false;
			return true;
		}

		//=================================================
		//Serializable---------------------------------------------------
		public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			serializationHandler.writeStringAttribute("Address", m_Address, ATT_DEF_VALUES_TABLE_Address);
			serializationHandler.writeStringAttribute("Port", m_Port, ATT_DEF_VALUES_TABLE_Port);
			serializationHandler.writeStringAttribute("SecuredPort", m_SecuredPort, ATT_DEF_VALUES_TABLE_SecuredPort);
			// The boolean is turned into its "true" or "false" string before being written as an
			// attribute.
			String IsSecured_string = m_IsSecured ? IsSecured_string_true : IsSecured_string_false;
			serializationHandler.writeBooleanAttribute("IsSecured", IsSecured_string);
		}

		public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
		    m_Address = deserializationHandler.readStringAttribute("Address",ATT_DEF_VALUES_TABLE_Address);
		    m_Port = deserializationHandler.readStringAttribute("Port",ATT_DEF_VALUES_TABLE_Port);
		    m_SecuredPort = deserializationHandler.readStringAttribute("SecuredPort",ATT_DEF_VALUES_TABLE_SecuredPort);
			// A missing IsSecured attribute reads as false.
			m_IsSecured = deserializationHandler.readBooleanAttribute("IsSecured", ATT_DEF_VALUES_TABLE_IsSecured);
		}

		/**
		 * Returns String representation of all the elements in the this element object.
		 * @param depth - depth of hierarchy of this element in the xml document
		 * @return String - String representation of the structure.
		 */
		public String toString(int depth)
		{
			StringBuffer stringBuf = new StringBuffer();
			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append(m__classname + "\n");
			depth++;

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("Address = " + getAddress() + "\n");

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("Port = " + getPort() + "\n");

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("SecuredPort = " + getSecuredPort() + "\n");

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("IsSecured = " + getIsSecured() + "\n");

			return stringBuf.toString();
		} //toString method

		/**
		 * Factory method for test cases: creates an element with random attribute values.
		 * 
		 * @param test
		 *            must be true; the constructor is only for test contexts.
		 */
		public Server_Element(boolean test) {
			if (!test) throw new IllegalArgumentException("Called debug ctor not in test context!");
			GXRandom randomizer = GXRandom.instance();
			if (randomizer.nextBoolean()) {
				// String lengths are random in 0..49; each field is set with about even odds,
				// otherwise it stays unset and reads as its default.
				m_Address = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
			if (randomizer.nextBoolean()) {
				m_Port = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
			if (randomizer.nextBoolean()) {
				m_SecuredPort = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
			if (randomizer.nextBoolean()) {
				// nextInt(2) + 1 is 1 or 2, choosing true or false.
				switch ((randomizer.nextInt(2) + 1)) {
				case 1:
					m_IsSecured = ATT_IsSecured_TRUE;
					break;
				case 2:
					m_IsSecured = ATT_IsSecured_FALSE;
					break;
				}
			}
		}
		// Server_Element XmlElement: _Address
		//element attributes


		/** The _Address attribute's value. */
		private String m_Address = null;

		public static final String ATT_DEF_VALUES_TABLE_Address = "";

		/**
		 * @return String that is the value of the attribute, or its default when unset.
		 */
		public String getAddress() {
			// Null and "" both give the default, so getAddress never returns null.
			if (m_Address == null || m_Address.length() == 0)
				return ATT_DEF_VALUES_TABLE_Address;
			return m_Address;
		}


		/** Setter-method of the Address Attribute. */
		public void setAddress(String Address) {
			m_Address = Address;
		}

		// Server_Element XmlElement: _Port
		//element attributes


		/** The _Port attribute's value. */
		private String m_Port = null;

		public static final String ATT_DEF_VALUES_TABLE_Port = "2323";

		/**
		 * @return String that is the value of the attribute, or its default when unset.
		 */
		public String getPort() {
			// An empty or unset Port reads as "2323".
			if (m_Port == null || m_Port.length() == 0)
				return ATT_DEF_VALUES_TABLE_Port;
			return m_Port;
		}


		/** Setter-method of the Port Attribute. */
		public void setPort(String Port) {
			m_Port = Port;
		}

		// Server_Element XmlElement: _SecuredPort
		//element attributes


		/** The _SecuredPort attribute's value. */
		private String m_SecuredPort = null;

		public static final String ATT_DEF_VALUES_TABLE_SecuredPort = "23443";

		/**
		 * @return String that is the value of the attribute, or its default when unset.
		 */
		public String getSecuredPort() {
			// An empty or unset SecuredPort reads as "23443".
			if (m_SecuredPort == null || m_SecuredPort.length() == 0)
				return ATT_DEF_VALUES_TABLE_SecuredPort;
			return m_SecuredPort;
		}


		/** Setter-method of the SecuredPort Attribute. */
		public void setSecuredPort(String SecuredPort) {
			m_SecuredPort = SecuredPort;
		}


		// Server_Element XmlElement: _IsSecured
		//element attributes


		/** The _IsSecured attribute's value. */
		private boolean m_IsSecured = false;
		public static final boolean ATT_IsSecured_FALSE = false;
		public static final boolean ATT_IsSecured_TRUE = true;
		public static final boolean ATT_DEF_VALUES_TABLE_IsSecured = false;

		public static final String IsSecured_string_true  = "true";
		public static final String IsSecured_string_false = "false";
		public static final boolean IsSecured_boolean_true = true;
		public static final boolean IsSecured_boolean_false = false;

		/**
		 * @return boolean that is the value of the attribute.
		 */
		public boolean getIsSecured() {
			return m_IsSecured;
		}


		/** Setter-method of the IsSecured Attribute. */
		public void setIsSecured(boolean IsSecured) {
			m_IsSecured = IsSecured;
		}


		/**
		 * Clones this element.
		 * @return clone of this element.
		 */
		public Server_Element clone(boolean deep) {
			Server_Element out = new Server_Element();

			// Copies the resolved values, so unset ports become explicit default strings in the
			// clone.
			out.setAddress(getAddress());

			out.setPort(getPort());

			out.setSecuredPort(getSecuredPort());

			out.setIsSecured(getIsSecured());

			return out;
		}

		/**
		 * Implements the GXXmlbindAbstractElement method by returning the element name.
		 * @return String - element name.
		 */
		public String ___get_XmlElementName() {
			return m__classname;
		}

		public Enumeration/*<Method>*/ ___getContentGetMethods() {
			return m_contentGetMethods.elements();
		}

	} // class Server_Element
