package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Vector;

/**
 * XML binding of the <tt>RemoveChar</tt> element with the <tt>BothSides</tt> and <tt>Fields</tt> attributes.
 */
public class RemoveChar_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
  	private static String m__classname = "RemoveChar";
  private static Vector m_contentGetMethods = new Vector();

    // ---------- Test support ------------------------

	public RemoveChar_Element() {
	}
	
    /**
     * Called only by unit test cases to create debug data.
     */
	public RemoveChar_Element(boolean isTest) {
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// nextInt(2)+1 yields 1 or 2, one case per defined BothSides constant.
			switch (randomizer.nextInt(2)+1) {
				case 1 : this.m_BothSides = ATT_BothSides_NUMERIC_FIELDS; break;
				case 2 : this.m_BothSides = ATT_BothSides_ALL; break;
			}
		}

		if (randomizer.nextBoolean()) {
			// nextInt(3)+1 yields 1 to 3, matching the three Fields constants.
			switch (randomizer.nextInt(3)+1) {
				case 1 : this.m_Fields = ATT_Fields_NONE; break;
				case 2 : this.m_Fields = ATT_Fields_INPUT_BOTH_FIELDS; break;
				case 3 : this.m_Fields = ATT_Fields_ALL; break;
			}
		}

		return;
	}

	// --------  equals() -------
	/**
	 * Generates a equals in a generic manner. Uses the values coming from the get methods.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RemoveChar_Element))
			return false;
		RemoveChar_Element otherElement = (RemoveChar_Element) other;
		// Plain int comparison is enough because these attributes are primitives with no unset
		// state.
		if (!(this.getBothSides () == otherElement.getBothSides ())) return false;
        if (!(this.getFields () == otherElement.getFields ())) return false;
		return true;
	}

	/**
	 * Implements clone by copying the attribute values.
	 */
	public RemoveChar_Element clone(boolean isDeep) {
		RemoveChar_Element out = new RemoveChar_Element();
		out.setBothSides (this.getBothSides ());
		out.setFields (this.getFields ());
		return out;
	}

	// --------  write() -------
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Both ints are always written, default or not, since an int field cannot be unset.
		serializationHandler.writeIntAttribute("BothSides", m_BothSides);
		serializationHandler.writeIntAttribute("Fields", m_Fields);
	}

	// --------  read() -------
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// A missing attribute reads as its default of 1, the same value a freshly built element
		// starts with.
		m_BothSides = deserializationHandler.readIntAttribute("BothSides", ATT_DEF_VALUES_TABLE_BothSides);
		m_Fields = deserializationHandler.readIntAttribute("Fields", ATT_DEF_VALUES_TABLE_Fields);
        return;
	}

	// -------- toString() --------------
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		// Add tabs according to the "depth" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "RemoveChar\n" );
		++depth;

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "BothSides = " + this.getBothSides() + "\n");

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Fields = " + this.getFields() + "\n");

		return stringBuf.toString();
	}

	// ++++ ATTRIBUTE BothSides ++++++++++++++++++++++++++
	/**
	 * Property: BothSides, an XMLBind attribute.
    * This field could have the following constant values.<br>
    * ATT_BothSides_NUMERIC_FIELDS= 1<br>
    * ATT_BothSides_ALL= 2<br>
    * Default value: 1<br>
   	 */
	private int m_BothSides = ATT_DEF_VALUES_TABLE_BothSides;
    /**
     * The default equals ATT_BothSides_NUMERIC_FIELDS, so a new element and one read without the
     * attribute both mean numeric fields.
     */
    public static final int ATT_DEF_VALUES_TABLE_BothSides = 1;
	public static final int ATT_BothSides_NUMERIC_FIELDS= 1;
	public static final int ATT_BothSides_ALL= 2;

	/**
	 * Getter method for Property: BothSides.
    * @return Returns a <code>int</code> value.
    */
	public int getBothSides() {
		return m_BothSides;
	}
	/**
	 * Setter method for Property: BothSides.
	 * @param BothSides a <code>int</code> value.
	 */
	public void setBothSides(int BothSides) {
		m_BothSides = BothSides;
	} // ++++ END ATTRIBUTE : BothSides ++++++++++++++++++++++++++++++

	// ++++ ATTRIBUTE Fields ++++++++++++++++++++++++++
    /**
     * Property: Fields, an XMLBind attribute.
     * This field could have the following constant values.<br>
     * ATT_Fields_NONE= 0<br>
     * ATT_Fields_INPUT_BOTH_FIELDS= 1<br>
     * ATT_Fields_ALL= 2<br>
     * Default value: 1<br>
   	 */
	private int m_Fields = ATT_DEF_VALUES_TABLE_Fields;
    /**
     * The default equals ATT_Fields_INPUT_BOTH_FIELDS, not NONE, even though NONE is 0.
     */
    public static final int ATT_DEF_VALUES_TABLE_Fields = 1;
	public static final int ATT_Fields_NONE= 0;
	public static final int ATT_Fields_INPUT_BOTH_FIELDS= 1;
	public static final int ATT_Fields_ALL= 2;

	/**
	 * Getter method for Property: Fields.
   * @return Returns a <code>int</code> value.
    */
	public int getFields() {
		return m_Fields;
	}
	/**
	 * Setter method for Property: Fields.
	 * @param Fields a <code>int</code> value.
	*/
	public void setFields(int Fields) {
		m_Fields = Fields;
	} // ++++ END ATTRIBUTE : Fields ++++++++++++++++++++++++++++++

  public String ___get_XmlElementName() {
		return m__classname;
	}
  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
