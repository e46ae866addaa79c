package com.norsaro.applinx.common.security.local.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

	/**
	 * XML binding for the Pwd element: a Save attribute plus text content.
	 */
	public class Pwd_Element    extends GXXmlbindAbstractElement {
		private  static final long serialVersionUID = 1L;

		/** Path name to access the element. */
		private static String m__classname = "Pwd";

		/**
		 * Contains a Vector with public methods to retrieve text content.
		 */
		private static Vector/*<Method>*/ m_contentGetMethods = new Vector();
		static {
			// Initialize member vector with the public methods to retrieve text content.
		try { m_contentGetMethods.addElement(Pwd_Element.class.getMethod("getTextData", new Class[] { })); } catch (Exception e) {}
		}

		/**
	     * Default constructor
	     */
		public Pwd_Element()
		{
		    super();
		}
	

		public boolean equals(Object obj2) {
			if (!(obj2 instanceof Pwd_Element)) return false;
			Pwd_Element _obj2 = (Pwd_Element)(obj2);
		    // getTextData and getSave never return null, so these comparisons cannot throw; an
		    // unset Save compares equal to an explicit "false".
		    if(!this.getTextData().equals(_obj2.getTextData())) return false;
			if(!this.getSave().equals( _obj2.getSave())) return false;
			return true;
		}

		//=================================================
		//Serializable---------------------------------------------------
		public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			// The default table value is passed along so the handler can treat "false" as the
			// default when writing.
			serializationHandler.writeStringAttribute("Save", m_Save, ATT_DEF_VALUES_TABLE_Save);
			serializationHandler.writeStringAttribute(null,m_pcdatatext, null);
		}

		public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
		    m_Save = deserializationHandler.readStringAttribute("Save",ATT_DEF_VALUES_TABLE_Save);
		    // A missing text body reads as "" rather than null.
		    m_pcdatatext = deserializationHandler.readStringAttribute(null,"");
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
			stringBuf.append("Save = " + getSave() + "\n");

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("Text content: " + getTextData() + "\n");

			return stringBuf.toString();
		} //toString method

		/**
		 * Factory method for test cases: creates an element with random content.
		 * 
		 * @param test
		 *            must be true; the constructor is only for test contexts.
		 */
		public Pwd_Element(boolean test) {
			// Fills fields with random values for tests; passing false throws instead of building
			// an element.
			if (!test) throw new IllegalArgumentException("Called debug ctor not in test context!");
			GXRandom randomizer = GXRandom.instance();
			if (randomizer.nextBoolean()) {
				// nextInt(2) + 1 yields 1 or 2, picking "false" or "true"; when nextBoolean is
				// false, Save stays unset and reads as the default.
				switch ((randomizer.nextInt(2) + 1)) {
				case 1:
					m_Save = ATT_Save_FALSE;
					break;
				case 2:
					m_Save = ATT_Save_TRUE;
					break;
				}
			}
			// Text length is random in 0..999 printable characters.
			m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
		}
		

		// Pwd_Element XmlElement: _Save
		//element attributes



		/** The _Save attribute's value. */
		private String m_Save = null;
		public static final String ATT_Save_FALSE = "false";
		public static final String ATT_Save_TRUE  = "true";

		public static final String ATT_DEF_VALUES_TABLE_Save = ATT_Save_FALSE;
		/**
		 * @return String that is the value of the attribute, or its default when unset.
		 */
		public String getSave() {
			// Both null and "" fall back to "false", so callers never see an empty Save.
			if (m_Save == null || m_Save.length() == 0)
				return ATT_DEF_VALUES_TABLE_Save;
			return m_Save;
		}


		/** Setter-method of the Save Attribute. */
		public void setSave(String Save) {
			m_Save = Save;
		}

		private String	m_pcdatatext = null;

		/** Getter-method of the Text Data Attribute.*/
		
		public String getTextData(){			
			// Replaces a null text with "" in place, so later reads and equals see "".
			if (m_pcdatatext == null) m_pcdatatext = "";
			return m_pcdatatext;
		}
		

		/** Setter-method of the Text Data Attribute. */
		public void setTextData(String data){
			m_pcdatatext = data;
		}

		/**
		 * Clones this element.
		 * @return clone of this element.
		 */
		public Pwd_Element clone(boolean deep) {
			Pwd_Element out = new Pwd_Element();

			// The copy gets the resolved value, so an unset Save becomes an explicit "false" in
			// the clone.
			out.setSave(getSave());

			out.setTextData(getTextData());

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

	} // class Pwd_Element
