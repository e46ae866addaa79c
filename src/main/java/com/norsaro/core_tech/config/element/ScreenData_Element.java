package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the element ScreenData.
 */
public class ScreenData_Element extends GXXmlbindAbstractElement {
	
	/**
	 * This value differs from the other element classes. Changing it breaks Java deserialization
	 * of instances written before the change.
	 */
	private static final long serialVersionUID = 4L;
	
	/* Field: splitFieldsByColor (Type: boolean) */
	private boolean m_splitFieldsByColor;
	public static final boolean ATT_DEF_VALUES_TABLE_splitFieldsByColor=false;
	
	/**
	 * Attribute Value true 
	 */
	public static final boolean ATT_splitFieldsByColor_true = true;
	
	/**
	 * Attribute Value false 
	 */
	public static final boolean ATT_splitFieldsByColor_false = false;
	
	public static final String splitFieldsByColor_string_true = "true";
	public static final String splitFieldsByColor_string_false = "false";
	public static final boolean splitFieldsByColor_boolean_true = true;
	public static final boolean splitFieldsByColor_boolean_false = false;
	
	/**
	 * Getter for splitFieldsByColor. 
	 */
	public boolean getsplitFieldsByColor()
	{
		return m_splitFieldsByColor;
	}
	
	/**
	 * Setter for splitFieldsByColor.
	 */
	public void setsplitFieldsByColor(boolean splitFieldsByColor)
	{
		m_splitFieldsByColor=splitFieldsByColor;
	}
	
	/* Child: RemoveChar (minOccur: 0; maxOccur: 1) */
	private RemoveChar_Element m_RemoveChar;
	
	/**
	 * Setter for RemoveChar Element.
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public void setRemoveChar(RemoveChar_Element RemoveChar) {
		m_RemoveChar = RemoveChar;
	}
	
	/**
	 * Getter for RemoveChar Element.
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public RemoveChar_Element getRemoveChar() {
		return m_RemoveChar;
	}
	
	/**
	 * Returns the RemoveChar Element, creating it first if it is missing. 
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public RemoveChar_Element addRemoveChar() {
		// Repeated calls return the same child, so at most one RemoveChar is kept, matching
		// maxOccur 1.
		if(getRemoveChar() == null) {
			setRemoveChar(new RemoveChar_Element());
		}
		return m_RemoveChar;
	}
		
	/**
	 * Adds a RemoveChar element if it is missing and
	 * assigns it the value BothSides.
	 */
	public void setRemoveCharBothSides(int BothSides)
	{
		addRemoveChar().setBothSides(BothSides);
	}
	
	/**
	 * Returns the BothSides value of the RemoveChar element,
	 * adding the element first if it is missing.
	 */
	public int getRemoveCharBothSides()
	{
		// This getter creates an empty RemoveChar child when none exists, so calling it changes
		// what writeObjectData later emits.
		return addRemoveChar().getBothSides();
	}
		
	/**
	 * Adds a RemoveChar element if it is missing and
	 * assigns it the value Fields.
	 */
	public void setRemoveCharFields(int Fields)
	{
		addRemoveChar().setFields(Fields);
	}
	
	/**
	 * Returns the Fields value of the RemoveChar element,
	 * adding the element first if it is missing.
	 */
	public int getRemoveCharFields()
	{
		return addRemoveChar().getFields();
	}
		
	/* Child: Trim (minOccur: 0; maxOccur: 1) */
	private Trim_Element m_Trim;
	
	/**
	 * Setter for Trim Element.
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public void setTrim(Trim_Element Trim) {
		m_Trim = Trim;
	}
	
	/**
	 * Getter for Trim Element.
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public Trim_Element getTrim() {
		return m_Trim;
	}
	
	/**
	 * Returns the Trim Element, creating it first if it is missing. 
	 * Has minOccurs = 0 and maxOccurs = 1.
	 */
	public Trim_Element addTrim() {
		if(getTrim() == null) {
			setTrim(new Trim_Element());
		}
		return m_Trim;
	}
		
	/**
	 * Adds a Trim element if it is missing and
	 * assigns it the value BothSides.
	 */
	public void setTrimBothSides(int BothSides)
	{
		addTrim().setBothSides(BothSides);
	}
	
	/**
	 * Returns the BothSides value of the Trim element,
	 * adding the element first if it is missing.
	 */
	public int getTrimBothSides()
	{
		// This getter creates an empty Trim child when none exists. Reading the value therefore
		// adds the element to the serialized output.
		return addTrim().getBothSides();
	}
		
	/**
	 * Adds a Trim element if it is missing and
	 * assigns it the value Fields.
	 */
	public void setTrimFields(int Fields)
	{
		addTrim().setFields(Fields);
	}
	
	/**
	 * Returns the Fields value of the Trim element,
	 * adding the element first if it is missing.
	 */
	public int getTrimFields()
	{
		return addTrim().getFields();
	}
		
	/** This private static field is used by the GXXmlbindElement Interface */
	private static String m__classname="ScreenData";
	
	/** Contains a Vector that contains all the getXXX methods that return the contents array */
	private static Vector m_contentGetMethods = new java.util.Vector();
	
	/**
	 * Static initializer of content get methods. 
	 */
	static {
		try
		{
			// The getters are found by name through reflection. Renaming getRemoveChar or getTrim
			// leaves the content list silently without that entry, because the exception is
			// swallowed.
			m_contentGetMethods.addElement(ScreenData_Element.class.getMethod("getRemoveChar", new Class[]{}));
		} catch (Exception e) { /* ignore - cant happen */ }
		try
		{
			m_contentGetMethods.addElement(ScreenData_Element.class.getMethod("getTrim", new Class[]{}));
		} catch (Exception e) { /* ignore - cant happen */ }
	}
	
	/**
	 * Constructor for ScreenData
	 */
	public ScreenData_Element()
	{
		super();
	}
	
	/**
	 * Debug-Constructor for ScreenData
	 * @param doNotCallThisCtorItsOnlyForDebugging must be true, otherwise an IllegalArgumentException is thrown.
	 */
	public ScreenData_Element(boolean doNotCallThisCtorItsOnlyForDebugging)
	{
		super();

		if(doNotCallThisCtorItsOnlyForDebugging!=true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		/* Initializing Field splitFieldsByColor */
		if(randomizer.nextBoolean()==true)
		{
			// nextInt(2)+1 yields 1 or 2, so one of the two cases always runs. If this branch is
			// skipped, the field keeps the Java default of false.
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_splitFieldsByColor = ATT_splitFieldsByColor_true;
					break;
				case 2:
					m_splitFieldsByColor = ATT_splitFieldsByColor_false;
					break;
			}
		}
		
		/* Initializing Child RemoveChar */
		if(randomizer.nextBoolean()==true)
		{
			// The child debug constructors get the same flag, which is known to be true here, so
			// they do not throw.
			m_RemoveChar = new RemoveChar_Element(doNotCallThisCtorItsOnlyForDebugging);
		}
		
		/* Initializing Child Trim */
		if(randomizer.nextBoolean()==true)
		{
			m_Trim = new Trim_Element(doNotCallThisCtorItsOnlyForDebugging);
		}
	}
	
	/**
	 * Is called by the GXXmlbind Framework to determine whether to objects are equal.
	 * @param other 
	 *    The other object to compare. 
	 * @return 
	 *    true if the objects are equal, else false.
	 */
	public boolean equals(Object other) 
	{
		if (!(other instanceof ScreenData_Element)) 
		{
			return false;
		}
		
		ScreenData_Element otherElement=(ScreenData_Element)other;
		
		if (!(getsplitFieldsByColor()==otherElement.getsplitFieldsByColor())) return false;
		
		// Two absent children count as equal. An absent child never equals a present one, even if
		// the present one holds only default values.
		if (getRemoveChar()==null)
		{
			if (otherElement.getRemoveChar()!=null) 
			{
				return false;
			}
		}
		else 
		{
			if (!(getRemoveChar().equals(otherElement.getRemoveChar())))
			{
				return false;
			}
		}
		
		if (getTrim()==null)
		{
			if (otherElement.getTrim()!=null) 
			{
				return false;
			}
		}
		else 
		{
			if (!(getTrim().equals(otherElement.getTrim())))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Makes a copy of the source; the child elements are
	 * cloned only when deep is set, otherwise they are shared.
	 *
	 * @return ScreenData_Element. The cloned object.
	 */
	public ScreenData_Element clone(boolean deep)
	{
		ScreenData_Element out = new ScreenData_Element();
		out.setsplitFieldsByColor(getsplitFieldsByColor());
		if(deep)
		{
			if(m_RemoveChar!=null)
			{
				// A deep clone copies a child only when it exists. A null child stays null in the
				// copy rather than being created empty.
				out.setRemoveChar(m_RemoveChar.clone(true));
			}
		} 
		else
		{
			// A shallow clone shares the same child instance, so later edits through either parent
			// show in both.
			out.setRemoveChar(m_RemoveChar);
		}
		if(deep)
		{
			if(m_Trim!=null)
			{
				out.setTrim(m_Trim.clone(true));
			}
		} 
		else
		{
			out.setTrim(m_Trim);
		}
		return out;
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to write object and children to an xml file.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		/* write the attributes */
		serializationHandler.writeBooleanAttribute("splitFieldsByColor", (m_splitFieldsByColor==true) ? "true" : "false");
		/* write the child list */
		serializationHandler.writeChildObject("RemoveChar", m_RemoveChar);
		/* write the child list */
		serializationHandler.writeChildObject("Trim", m_Trim);
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to read object and children from an xml file.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		/* read the attributes */
		m_splitFieldsByColor = deserializationHandler.readBooleanAttribute("splitFieldsByColor", ATT_DEF_VALUES_TABLE_splitFieldsByColor );
		// A child absent from the XML leaves the field as whatever readChildObject returns, and
		// the rest of this class treats a null child as "element not present".
		m_RemoveChar=(RemoveChar_Element)deserializationHandler.readChildObject("RemoveChar",RemoveChar_Element.class);
		m_Trim=(Trim_Element)deserializationHandler.readChildObject("Trim",Trim_Element.class);
	}
	
	/**
	 * Returns a string representation of this object indented by the given depth.
	 * @param depth 
	 *    The indentation depth.
	 * @return String. this object as a string.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		/* indent this object by number inside tabs */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		
		/* append the element class name */
		stringBuf.append("ScreenData" + "\n");

		/* increment the indentation */ 
		++depth;
		/* generate the string for all attributes */
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("splitFieldsByColor = " + getsplitFieldsByColor() + "\n");
		
		/* generate the string for the child objects */
		/* write the string for the RemoveChar element */
		if(getRemoveChar()!=null)
		{
			// Children are printed one level deeper than this element's name, at the same depth as
			// its attributes.
			stringBuf.append(getRemoveChar().toString(depth));
		}
		/* write the string for the Trim element */
		if(getTrim()!=null)
		{
			stringBuf.append(getTrim().toString(depth));
		}
		
		return stringBuf.toString();
	}
	
	/**
	 * Implements the GXXmlbindElement Interface method
	 * @return java.lang.String the element class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Returns an Enumeration of all getXX methods that fill the content array. 
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

}
