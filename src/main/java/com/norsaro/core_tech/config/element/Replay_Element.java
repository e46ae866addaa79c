package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Vector;

/**
 * XML binding of the <tt>Replay</tt> element with the <tt>Delay</tt>, <tt>Filename</tt> and <tt>Active</tt> attributes.
 */
public class Replay_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Replay";
	private static Vector m_contentGetMethods = new Vector();

    // ---------- Test support ------------------------

	public Replay_Element() {
	}
	
    /**
     * Called only by unit test cases to create debug data.
     */
	public Replay_Element(boolean isTest) {
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// Delay may take any long, including negative values, so tests do not rely on a valid
			// range.
			m_Delay = randomizer.nextLong();
		}

		if (randomizer.nextBoolean()) {
			m_Filename = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			switch (randomizer.nextInt(2)+1) {
				// Only "Y" and "N" are generated; setActive itself accepts any string.
				case 1 : this.m_Active = "Y"; break;
				case 2 : this.m_Active = "N"; break;
			}
		}

		return;
	}

	// --------  equals() -------
	/**
	 * Generates a equals in a generic manner. Uses the values coming from the get methods.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Replay_Element))
			return false;
		Replay_Element otherElement = (Replay_Element) other;
		// Delay is a primitive compared with ==; the string attributes go through their getters,
		// so null fields compare as their defaults.
		if (!(this.getDelay () == otherElement.getDelay ())) return false;
        if (!this.getFilename ().equals (otherElement.getFilename ())) return false;
        if (!this.getActive ().equals (otherElement.getActive ())) return false;
		return true;
	}

	/**
	 * Implements clone by copying the attribute values.
	 */
	public Replay_Element clone(boolean isDeep) {
		Replay_Element out = new Replay_Element();
		out.setDelay (this.getDelay ());
		out.setFilename (this.getFilename ());
		out.setActive (this.getActive ());
		return out;
	}

	// --------  write() -------
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Delay is always written; the string attributes are passed with their default values so
		// the handler can handle unset fields.
		serializationHandler.writeLongAttribute("Delay", m_Delay);
		serializationHandler.writeStringAttribute("Filename", m_Filename, ATT_DEF_VALUES_TABLE_Filename);
		serializationHandler.writeStringAttribute("Active", m_Active, ATT_DEF_VALUES_TABLE_Active);
	}

	// --------  read() -------
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// A missing Delay reads back as 0.
		m_Delay = deserializationHandler.readLongAttribute("Delay", ATT_DEF_VALUES_TABLE_Delay);
		m_Filename = deserializationHandler.readStringAttribute("Filename", ATT_DEF_VALUES_TABLE_Filename);
		// A missing Active reads back as "N", matching what getActive returns for an unset field.
		m_Active = deserializationHandler.readStringAttribute("Active", ATT_DEF_VALUES_TABLE_Active);
        return;
	}

	// -------- toString() --------------
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		// Add tabs according to the "depth" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Replay\n" );
		++depth;

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Delay = " + this.getDelay() + "\n");

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Filename = " + this.getFilename() + "\n");

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Active = " + this.getActive() + "\n");

		return stringBuf.toString();
	}

	// ++++ ATTRIBUTE Delay ++++++++++++++++++++++++++
	/**
	 * Property: Delay, an XMLBind attribute. Default value: 0
   	 */
	private long m_Delay = ATT_DEF_VALUES_TABLE_Delay;
	public static final long ATT_DEF_VALUES_TABLE_Delay = 0L;

	/**
	 * Getter method for Property: Delay.
    * @return Returns a <code>long</code> value.
    */
	public long getDelay() {
		return m_Delay;
	}
	/**
	 * Setter method for Property: Delay.
	 * @param Delay a <code>long</code> value.
	 */
	public void setDelay(long Delay) {
		m_Delay = Delay;
	} // ++++ END ATTRIBUTE : Delay ++++++++++++++++++++++++++++++

	// ++++ ATTRIBUTE Filename ++++++++++++++++++++++++++
   	/**
   	 * Property: Filename, an XMLBind attribute. Defaults to an empty string.
   	 */
	private String m_Filename = null;
    public static final String ATT_DEF_VALUES_TABLE_Filename = "";

	/**
	 * Returns the stored value, or the default value if the field is unset.
    * @return Returns a <code>String</code> value.
    */
	public String ___getRealFilenameValue() {
		if (m_Filename==null) {
			return ATT_DEF_VALUES_TABLE_Filename;
		}
		return m_Filename;
	}
	
	/**
	 * Getter method for Property: Filename.
    * Replaces text variables with the real system properties,
    * except if this mechanism is disabled.<br>
    * @return Returns a <code>String</code> value.
    */
	public String getFilename() {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			// Conversion runs on the defaulted value, so an unset Filename yields an empty string
			// whether or not conversion is on.
			return ___convertStringWithSystemPropertiesVariables(___getRealFilenameValue());
		} else {
			return ___getRealFilenameValue();
		}
	}

	/**
	 * Setter method for Property: Filename.
	 * @param Filename a <code>String</code> value.
	 */
	public void setFilename(String Filename) {
		m_Filename = Filename;
	} // ++++ END ATTRIBUTE : Filename ++++++++++++++++++++++++++++++

	// ++++ ATTRIBUTE Active ++++++++++++++++++++++++++
   	/**
   	 * Property: Active, an XMLBind attribute with the values Y or N. Default value: N
   	 */
	private String m_Active = null;
    public static final String ATT_DEF_VALUES_TABLE_Active = "N";

	/**
	 * Returns the stored value, or the default value if the field is unset.
    * @return Returns a <code>String</code> value.
    */
	public String ___getRealActiveValue() {
		// An unset Active reports "N", so an element counts as inactive unless Y is stored.
		if (m_Active==null) {
			return ATT_DEF_VALUES_TABLE_Active;
		}
		return m_Active;
	}
	
	/**
	 * Getter method for Property: Active.
    * Replaces text variables with the real system properties,
    * except if this mechanism is disabled.<br>
    * @return Returns a <code>String</code> value.
    */
	public String getActive() {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealActiveValue());
		} else {
			return ___getRealActiveValue();
		}
	}

	/**
	 * Setter method for Property: Active.
	 * @param Active a <code>String</code> value.
	 */
	public void setActive(String Active) {
		m_Active = Active;
	} // ++++ END ATTRIBUTE : Active ++++++++++++++++++++++++++++++

  public String ___get_XmlElementName() {
		return m__classname;
	}
  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
