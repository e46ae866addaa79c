/*
 * Holds the ScreenContent element: an int HiddenFields flag and two optional children, RemoveChar
 * and Trim. It serializes through the XML handler and through Externalizable streams in one order:
 * HiddenFields, then RemoveChar, then Trim. Accessors named after the children's properties create
 * a missing child on first use through addRemoveChar or addTrim, so reading them can add objects
 * to the tree.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class ScreenContent_Element extends GXXmlbindAbstractElement
        implements java.io.Externalizable
{
	private static final long serialVersionUID = 3L;

	private static String m__classname = "ScreenContent";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

	/** 
	 * Default constructor. 
	 */
	public ScreenContent_Element() {
		super();
	}
	
	/** 
	 * Constructor for setting random "testable" data.
	 */
	public ScreenContent_Element(final boolean test_ctor) {
		super();
		if (!test_ctor)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");

		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			// Picks one of the three HiddenFields constants; when the coin toss fails, the field
			// keeps its initial value NOT_SET (-1).
			int choice = rand.nextInt(3) + 1;
			switch (choice) {
			case 1:
				m_HiddenFields = ScreenContent_Element.ATT_HiddenFields_NOT_SET;
				break;
			case 2:
				m_HiddenFields = ScreenContent_Element.ATT_HiddenFields_SHOW;
				break;
			case 3:
				m_HiddenFields = ScreenContent_Element.ATT_HiddenFields_HIDE;
				break;
			}
		}
		if (rand.nextBoolean()) {
			m_RemoveChar = new RemoveChar_Element(true);
		}
		if (rand.nextBoolean()) {
			m_Trim = new Trim_Element(true);
		}
	} 

	
	/** 
	 * Checks if two ScreenContent elements are equal.
	 */
	public boolean equals(final Object o) {
		if (!(o instanceof ScreenContent_Element))
			return false;
		ScreenContent_Element o2 = (ScreenContent_Element) o;
		boolean tempb;
		// HiddenFields is compared as a raw int, so any stored value takes part in equality, not
		// only the three constants.
		tempb = getHiddenFields() == o2.getHiddenFields();
		if (!tempb)
			return tempb;
		tempb = (getRemoveChar() == null ? o2.getRemoveChar() == null : getRemoveChar()
				.equals(o2.getRemoveChar()));
		if (!tempb)
			return tempb;
		tempb = (getTrim() == null ? o2.getTrim() == null : getTrim().equals(o2
				.getTrim()));
		return tempb;
	}

	
	/** 
	 * Makes a copy of the object; child elements are copied too when clonedeep is set.
	 */
	public ScreenContent_Element clone(final boolean clonedeep) {
		ScreenContent_Element o;
		o = new ScreenContent_Element();
		o.setHiddenFields(getHiddenFields());
		// Both children follow one rule: the deep branch clones the child or leaves it null, and
		// the shallow branch shares the instance with the original.
		if (clonedeep) {
			if (m_RemoveChar != null) {
				o.setRemoveChar(m_RemoveChar.clone(true));
			}
		} else {
			o.setRemoveChar(m_RemoveChar);
		}
		if (clonedeep) {
			if (m_Trim != null) {
				o.setTrim(m_Trim.clone(true));
			}
		} else {
			o.setTrim(m_Trim);
		}
		return o;
	} 

	
	public void writeObjectData(GXISerializationHandler sh)
			throws java.io.IOException {
		sh.writeIntAttribute("HiddenFields", m_HiddenFields);
		sh.writeChildObject("RemoveChar", m_RemoveChar);
		sh.writeChildObject("Trim", m_Trim);
	} 

	
	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Written as a bare int with no presence marker, so readExternal must read exactly one int
		// first.
		out.writeInt(m_HiddenFields);
		safeWriteElement(out, m_RemoveChar);
		safeWriteElement(out, m_Trim);
	} 

	
	public void readObjectData(GXIDeserializationHandler dh)
			throws java.io.IOException {
		// When the attribute is absent the field falls back to -1, the same value as NOT_SET.
		m_HiddenFields = dh.readIntAttribute("HiddenFields",
				ScreenContent_Element.ATT_DEF_VALUES_TABLE_HiddenFields);
		m_RemoveChar = (RemoveChar_Element) dh.readChildObject(
				"RemoveChar", RemoveChar_Element.class);
		m_Trim = (Trim_Element) dh.readChildObject("Trim",
				Trim_Element.class);
	} 

	
	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException,
			java.lang.ClassNotFoundException {
		m_HiddenFields = in.readInt();
		m_RemoveChar = (RemoveChar_Element) safeReadElement(
				in, RemoveChar_Element.class);
		m_Trim = (Trim_Element) safeReadElement(in,
				Trim_Element.class);
	} 

	
	public String toString(final int depth) {
		StringBuffer sb = new StringBuffer();
		int d = depth;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("ScreenContent\n");
		d++;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("HiddenFields = " + getHiddenFields() + "\n");
		if (getRemoveChar() != null)
			sb.append(getRemoveChar().toString(d));
		if (getTrim() != null)
			sb.append(getTrim().toString(d));
		return sb.toString();
	}

	/**
	 * Starts as NOT_SET, the same value readObjectData uses when the attribute is missing.
	 */
	private int m_HiddenFields = ScreenContent_Element.ATT_HiddenFields_NOT_SET;

	public static final int ATT_DEF_VALUES_TABLE_HiddenFields = -1;

	
	/**
	 * NOT_SET is -1, SHOW is 1 and HIDE is 0; setHiddenFields accepts any int without checking it
	 * against these.
	 */
	public static final int ATT_HiddenFields_NOT_SET = -1;
	public static final int ATT_HiddenFields_SHOW = 1;
	public static final int ATT_HiddenFields_HIDE = 0;

	public int getHiddenFields()
	{
		return m_HiddenFields;
	}

	public void setHiddenFields(int attval)
	{
		m_HiddenFields = attval;
	}

	private RemoveChar_Element m_RemoveChar;
	/**
	 * Static blocks run in source order, so getRemoveChar is registered before getTrim, the same
	 * order writeObjectData uses for the children.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(ScreenContent_Element.class
					.getMethod("getRemoveChar", new Class[0]));
		} 
		catch (Exception ex)
		{
		}
	}

	private Trim_Element m_Trim;
	static
	{
		try
		{
			m_contentGetMethods.addElement(ScreenContent_Element.class
					.getMethod("getTrim", new Class[0]));
		} 
		catch (Exception ex)
		{
		}
	}

	
	public void setRemoveChar(RemoveChar_Element o)
	{
		m_RemoveChar = o;
	}

	public RemoveChar_Element getRemoveChar()
	{
		return m_RemoveChar;
	}

	/**
	 * Creates an empty RemoveChar only when none is set and otherwise returns the existing one;
	 * each RemoveChar pass-through accessor below relies on it.
	 */
	public RemoveChar_Element addRemoveChar() {
		if (getRemoveChar() == null)
			setRemoveChar(new RemoveChar_Element());
		return m_RemoveChar;
	} 

	
	public void setRemoveCharBothSides(final int attval) {
		addRemoveChar().setBothSides(attval);
		
	}

	/**
	 * This getter has a side effect: on an element without RemoveChar it creates one before
	 * reading BothSides.
	 */
	public int getRemoveCharBothSides() {
		return addRemoveChar().getBothSides();
		
	}

	
	public void setRemoveCharFields(final int attval) {
		addRemoveChar().setFields(attval);
		
	}

	public int getRemoveCharFields() {
		return addRemoveChar().getFields();
		
	}

	
	public void setRemoveCharCharacterList(final String attval) {
		addRemoveChar().setCharacterList(attval);
	}

	public String getRemoveCharCharacterList() {
		return addRemoveChar().getCharacterList();
	} 

	
	public void setTrim(Trim_Element o) {
		m_Trim = o;
	}

	public Trim_Element getTrim() {
		return m_Trim;
	}

	/**
	 * Same lazy creation as addRemoveChar; every Trim pass-through accessor below goes through it.
	 */
	public Trim_Element addTrim() {
		if (getTrim() == null)
			setTrim(new Trim_Element());
		return m_Trim;
	} 

	
	public void setTrimBothSides(final int attval) {
		addTrim().setBothSides(attval);
		
	}

	public int getTrimBothSides() {
		return addTrim().getBothSides();
		
	}

	
	public void setTrimFields(final int attval) {
		addTrim().setFields(attval);
		
	} 

	public int getTrimFields() {
		return addTrim().getFields();
		
	} 

	public String ___get_XmlElementName() { return m__classname; }

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
