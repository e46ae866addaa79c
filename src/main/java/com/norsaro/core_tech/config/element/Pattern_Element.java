/*
 * Holds one Pattern record of nine attributes (six strings, two booleans, one int) that the XML
 * data-binding framework fills through readObjectData and emits through writeObjectData. String
 * fields start as null, and their getters substitute the matching ATT_DEF_VALUES_TABLE default.
 * When the package-wide conversion flag is on, the getters then pass the result through
 * ___convertStringWithSystemPropertiesVariables. The boolean and int fields start directly at
 * their table defaults. equals, hashCode, clone and toString work on getter results, while
 * serialization reads and writes the raw fields.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("unchecked") public class Pattern_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1;
	/**
	 * Per-attribute defaults: the getters return them when a string field is null, and
	 * readObjectData hands them to the deserializer as fallbacks for absent attributes.
	 */
	public static final String ATT_DEF_VALUES_TABLE_InternalSeperator = "";
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	public static final boolean ATT_DEF_VALUES_TABLE_Used = false;
	public static final int ATT_DEF_VALUES_TABLE_NumberOfSpaces = 0;
	public static final String ATT_DEF_VALUES_TABLE_Prefix3 = "";
	public static final String ATT_DEF_VALUES_TABLE_Prefix2 = "";
	public static final String ATT_DEF_VALUES_TABLE_Prefix1 = "";
	public static final String ATT_DEF_VALUES_TABLE_KeySeperator = ",";
	public static final boolean ATT_DEF_VALUES_TABLE_IsDirLTR = true;
	/**
	 * XML element name this class binds to, returned by ___get_XmlElementName.
	 */
	private static String m__classname = "Pattern";
	/**
	 * Nothing is ever added to this vector, so ___getContentGetMethods yields an empty
	 * enumeration; writeObjectData emits only attributes for this element.
	 */
	private static Vector m_contentGetMethods = new Vector();
	public Pattern_Element() {}
	/**
	 * Test-only constructor that fills a random subset of fields; passing false is rejected so
	 * production code cannot reach it by accident.
	 */
	public Pattern_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		// Each block runs only when a coin flip succeeds, so any field may keep its null or
		// default state and tests see both set and unset attributes.
		if (randomizer.nextBoolean())
		{
			// The string length comes from randomizer.nextInt(50), so generated strings vary in
			// length between runs.
			m_InternalSeperator = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			switch (randomizer.nextInt(2) + 1)
			{
				case 1:
					m_Used = Used_boolean_true;
					break;
				case 2:
					m_Used = Used_boolean_false;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			// The switch maps draws 1 to 5 onto 0, 1, 2, 3 and -1; a draw of 5 gives -1, so tests
			// also cover a value below zero, and any other draw leaves the default.
			switch (randomizer.nextInt(5) + 1)
			{
				case 1:
					m_NumberOfSpaces = 0;
					break;
				case 2:
					m_NumberOfSpaces = 1;
					break;
				case 3:
					m_NumberOfSpaces = 2;
					break;
				case 4:
					m_NumberOfSpaces = 3;
					break;
				case 5:
					m_NumberOfSpaces = -1;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			m_Prefix3 = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_Prefix2 = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_Prefix1 = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_KeySeperator = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			switch (randomizer.nextInt(2) + 1)
			{
				case 1:
					m_IsDirLTR = IsDirLTR_boolean_true;
					break;
				case 2:
					m_IsDirLTR = IsDirLTR_boolean_false;
					break;
				default:
					break;
			}
		}
	}
	/*
	 * equals checks two objects by their attributes (comparison).
	 * 
	 * @param other the other object to compare to
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public boolean equals(Object other)
	{
		// A null argument fails the instanceof test, so equals(null) returns false rather than
		// throwing.
		if (!(other instanceof Pattern_Element))
		{
			return false;
		}
		Pattern_Element otherElement = (Pattern_Element) other;
		// Compares through the getters, so a null field and a field holding the default compare
		// equal. When property conversion is on, the converted values are compared. hashCode below
		// uses the same getters.
		return this.getInternalSeperator().equals(otherElement.getInternalSeperator()) &&
				this.getName().equals(otherElement.getName()) &&
				this.getUsed() == otherElement.getUsed() &&
				this.getNumberOfSpaces() == otherElement.getNumberOfSpaces() &&
				this.getPrefix3().equals(otherElement.getPrefix3()) &&
				this.getPrefix2().equals(otherElement.getPrefix2()) &&
				this.getPrefix1().equals(otherElement.getPrefix1()) &&
				this.getKeySeperator().equals(otherElement.getKeySeperator()) &&
				this.getIsDirLTR() == otherElement.getIsDirLTR();
	}
	/**
	 * Built from the same getters and in the same order as equals, so objects that compare equal
	 * always hash alike. Each step multiplies by 31 and adds the next part; booleans add 1 for
	 * true and 0 for false, and NumberOfSpaces adds its own value.
	 */
	public int hashCode()
	{
		int h = this.getInternalSeperator().hashCode();
		h = 31 * h + this.getName().hashCode();
		h = 31 * h + (this.getUsed() ? 1 : 0);
		h = 31 * h + this.getNumberOfSpaces();
		h = 31 * h + this.getPrefix3().hashCode();
		h = 31 * h + this.getPrefix2().hashCode();
		h = 31 * h + this.getPrefix1().hashCode();
		h = 31 * h + this.getKeySeperator().hashCode();
		h = 31 * h + (this.getIsDirLTR() ? 1 : 0);
		return h;
	}
	/*
	 * clone creates a 'deep' or 'shallow' copy of the object.
	 * 
	 * @return the cloned object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public Pattern_Element clone(boolean isDeep)
	{
		// isDeep is ignored because every field is a String or a primitive, so shallow and deep
		// copies come out the same.
		Pattern_Element out = new Pattern_Element();

		// Copies getter results, not raw fields, so a null field in the source becomes an explicit
		// default value in the clone. With conversion on, the clone stores the converted text.
		out.setInternalSeperator(this.getInternalSeperator());
		out.setName(this.getName());
		out.setUsed(this.getUsed());
		out.setNumberOfSpaces(this.getNumberOfSpaces());
		out.setPrefix3(this.getPrefix3());
		out.setPrefix2(this.getPrefix2());
		out.setPrefix1(this.getPrefix1());
		out.setKeySeperator(this.getKeySeperator());
		out.setIsDirLTR(this.getIsDirLTR());

		return out;
	}
	/*
	 * writeObjectData writes the object data to the serializationHandler object.
	 * 
	 * @param serializationHandler the handler to write to
	 * 
	 * @exception throws IOException if there is an error in output stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Passes raw fields, so an unset string goes out as null along with its table default, and
		// property conversion is not applied to what is written.
		serializationHandler.writeStringAttribute("InternalSeperator", m_InternalSeperator, Pattern_Element.ATT_DEF_VALUES_TABLE_InternalSeperator);
		serializationHandler.writeStringAttribute("Name", m_Name, Pattern_Element.ATT_DEF_VALUES_TABLE_Name);
		// Booleans are handed over as the literal text true or false.
		serializationHandler.writeBooleanAttribute("Used", m_Used ? "true" : "false");
		serializationHandler.writeIntAttribute("NumberOfSpaces", m_NumberOfSpaces);
		serializationHandler.writeStringAttribute("Prefix3", m_Prefix3, Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix3);
		serializationHandler.writeStringAttribute("Prefix2", m_Prefix2, Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix2);
		serializationHandler.writeStringAttribute("Prefix1", m_Prefix1, Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix1);
		serializationHandler.writeStringAttribute("KeySeperator", m_KeySeperator, Pattern_Element.ATT_DEF_VALUES_TABLE_KeySeperator);
		serializationHandler.writeBooleanAttribute("IsDirLTR", m_IsDirLTR ? "true" : "false");
	}
	/*
	 * readObjectData reads the object data from the deserializationHandler
	 * object.
	 * 
	 * @param deserializationHandler the handler to read from
	 * 
	 * @exception throws IOException if there is an error in input stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Every field is overwritten; the second argument of each call is the value supplied for
		// an absent attribute.
		m_InternalSeperator = deserializationHandler.readStringAttribute("InternalSeperator", Pattern_Element.ATT_DEF_VALUES_TABLE_InternalSeperator);
		m_Name = deserializationHandler.readStringAttribute("Name", Pattern_Element.ATT_DEF_VALUES_TABLE_Name);
		m_Used = deserializationHandler.readBooleanAttribute("Used", Pattern_Element.ATT_DEF_VALUES_TABLE_Used);
		m_NumberOfSpaces = deserializationHandler.readIntAttribute("NumberOfSpaces", Pattern_Element.ATT_DEF_VALUES_TABLE_NumberOfSpaces);
		m_Prefix3 = deserializationHandler.readStringAttribute("Prefix3", Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix3);
		m_Prefix2 = deserializationHandler.readStringAttribute("Prefix2", Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix2);
		m_Prefix1 = deserializationHandler.readStringAttribute("Prefix1", Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix1);
		m_KeySeperator = deserializationHandler.readStringAttribute("KeySeperator", Pattern_Element.ATT_DEF_VALUES_TABLE_KeySeperator);
		m_IsDirLTR = deserializationHandler.readBooleanAttribute("IsDirLTR", Pattern_Element.ATT_DEF_VALUES_TABLE_IsDirLTR);
	}
	/*
	 * toString creates a string representation of this object.
	 * 
	 * @return a string describing the object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public String toString(int depth)
	{
		// Emits the header at depth tabs and each attribute one tab deeper; for example,
		// toString(1) gives a tab, then Pattern, then lines such as two tabs followed by Name =
		// value.
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Pattern\n");
		// Raising depth here makes every attribute line below one tab deeper than the header.
		depth++;
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("InternalSeperator = " + this.getInternalSeperator() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + this.getName() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Used = " + this.getUsed() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("NumberOfSpaces = " + this.getNumberOfSpaces() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Prefix3 = " + this.getPrefix3() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Prefix2 = " + this.getPrefix2() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Prefix1 = " + this.getPrefix1() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("KeySeperator = " + this.getKeySeperator() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("IsDirLTR = " + this.getIsDirLTR() + "\n");

		return stringBuf.toString();
	}
	/**
	 * Null means unset; ___getRealInternalSeperatorValue then supplies the default.
	 */
	private String m_InternalSeperator = null;
	 /**
	  * Returns the stored value or the default, without property conversion; the getter builds on
	  * this.
	  */
	 public String ___getRealInternalSeperatorValue()
	{
		if (m_InternalSeperator == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_InternalSeperator;
		}
		else
		{
			return m_InternalSeperator;
		}

	}
	 /**
	  * Every string getter has this shape, so equals, hashCode, clone, toString and name lookups
	  * in Patterns_Element all see converted values when the flag is on.
	  */
	 public String getInternalSeperator()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealInternalSeperatorValue() ) );
		}
		else
		{
			return ( ___getRealInternalSeperatorValue() );
		}

	}
	/**
	 * Passing null puts the field back to its default as seen through the getters.
	 */
	public void setInternalSeperator(String InternalSeperator)
	{
		m_InternalSeperator = InternalSeperator;
	}
	private String m_Name = null;
	 public String ___getRealNameValue()
	{
		if (m_Name == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_Name;
		}
		else
		{
			return m_Name;
		}

	}
	 public String getName()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealNameValue() ) );
		}
		else
		{
			return ( ___getRealNameValue() );
		}

	}
	public void setName(String Name)
	{
		m_Name = Name;
	}
	/**
	 * Primitive field with no unset state, so it starts at the table default; writeObjectData
	 * always writes its current value.
	 */
	private boolean m_Used = Pattern_Element.ATT_DEF_VALUES_TABLE_Used;
	/**
	 * Text and boolean forms of the two allowed values; writeObjectData writes the same true or
	 * false text.
	 */
	public static final String Used_string_true = "true";
	public static final String Used_string_false = "false";
	public static final boolean Used_boolean_true = true;
	public static final boolean Used_boolean_false = false;
	 public boolean getUsed()
	{
		return m_Used;
	}
	public void setUsed(boolean Used)
	{
		m_Used = Used;
	}
	/**
	 * No unset state; the test constructor also produces -1, so code reading this value must
	 * accept numbers below zero.
	 */
	private int m_NumberOfSpaces = Pattern_Element.ATT_DEF_VALUES_TABLE_NumberOfSpaces;
	 public int getNumberOfSpaces()
	{
		return m_NumberOfSpaces;
	}
	public void setNumberOfSpaces(int NumberOfSpaces)
	{
		m_NumberOfSpaces = NumberOfSpaces;
	}
	private String m_Prefix3 = null;
	 public String ___getRealPrefix3Value()
	{
		if (m_Prefix3 == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix3;
		}
		else
		{
			return m_Prefix3;
		}

	}
	 public String getPrefix3()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealPrefix3Value() ) );
		}
		else
		{
			return ( ___getRealPrefix3Value() );
		}

	}
	public void setPrefix3(String Prefix3)
	{
		m_Prefix3 = Prefix3;
	}
	private String m_Prefix2 = null;
	 public String ___getRealPrefix2Value()
	{
		if (m_Prefix2 == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix2;
		}
		else
		{
			return m_Prefix2;
		}

	}
	 public String getPrefix2()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealPrefix2Value() ) );
		}
		else
		{
			return ( ___getRealPrefix2Value() );
		}

	}
	public void setPrefix2(String Prefix2)
	{
		m_Prefix2 = Prefix2;
	}
	private String m_Prefix1 = null;
	 public String ___getRealPrefix1Value()
	{
		if (m_Prefix1 == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_Prefix1;
		}
		else
		{
			return m_Prefix1;
		}

	}
	 public String getPrefix1()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealPrefix1Value() ) );
		}
		else
		{
			return ( ___getRealPrefix1Value() );
		}

	}
	public void setPrefix1(String Prefix1)
	{
		m_Prefix1 = Prefix1;
	}
	/**
	 * Unlike the other strings, its default is a comma.
	 */
	private String m_KeySeperator = null;
	 public String ___getRealKeySeperatorValue()
	{
		if (m_KeySeperator == null)
		{
			return Pattern_Element.ATT_DEF_VALUES_TABLE_KeySeperator;
		}
		else
		{
			return m_KeySeperator;
		}

	}
	 public String getKeySeperator()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealKeySeperatorValue() ) );
		}
		else
		{
			return ( ___getRealKeySeperatorValue() );
		}

	}
	public void setKeySeperator(String KeySeperator)
	{
		m_KeySeperator = KeySeperator;
	}
	/**
	 * Starts at the table default of true, not the Java default of false.
	 */
	private boolean m_IsDirLTR = Pattern_Element.ATT_DEF_VALUES_TABLE_IsDirLTR;
	public static final String IsDirLTR_string_true = "true";
	public static final String IsDirLTR_string_false = "false";
	public static final boolean IsDirLTR_boolean_true = true;
	public static final boolean IsDirLTR_boolean_false = false;
	 public boolean getIsDirLTR()
	{
		return m_IsDirLTR;
	}
	public void setIsDirLTR(boolean IsDirLTR)
	{
		m_IsDirLTR = IsDirLTR;
	}
	/**
	 * Framework hook naming the XML element; it returns the static class name, not the Name
	 * attribute.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
