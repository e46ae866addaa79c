/*
 * Holds the RetrievalSettings element: string attributes TranslationLanguage and UppercaseInput
 * and an optional ScreenContent child. Its XML and Externalizable methods mirror each other.
 * Pass-through accessors let callers read and set ScreenContent, RemoveChar and Trim values
 * without handling the nested objects. Each goes through addScreenContent, and for deeper parts
 * through addRemoveChar or addTrim, which create any missing object before use. So even the
 * pass-through getters can grow the tree, and the new objects then show up in equals, toString and
 * serialized output.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class RetrievalSettings_Element extends GXXmlbindAbstractElement
        implements java.io.Externalizable
{
	private static final long serialVersionUID = 5L;

	private static String m__classname = "RetrievalSettings";
	/**
	 * Filled once by the static block below with getScreenContent, its only child getter.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

	/** 
	 * Default constructor. 
	 */
	public RetrievalSettings_Element() {
		super();
	}
	
	/** 
	 * Constructor for setting random "testable" data.
	 */
	public RetrievalSettings_Element(final boolean test_ctor) {
		super();
		if (!test_ctor)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");

		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			m_TranslationLanguage = rand.nextPrintableString(rand.nextInt(50));
		}
		if (rand.nextBoolean()) {
			m_UppercaseInput = rand.nextPrintableString(rand.nextInt(50));
		}
		if (rand.nextBoolean()) {
			// The child uses its own random constructor, so one call can fill the whole nested
			// tree at random.
			m_ScreenContent = new ScreenContent_Element(true);
		}
	} 

	
	/** 
	 * Checks if two RetrievalSettings elements are equal.
	 */
	public boolean equals(final Object o) {
		if (!(o instanceof RetrievalSettings_Element))
			return false;
		RetrievalSettings_Element o2 = (RetrievalSettings_Element) o;
		boolean tempb;
		tempb = getTranslationLanguage().equals(o2.getTranslationLanguage());
		if (!tempb)
			return tempb;
		tempb = getUppercaseInput().equals(o2.getUppercaseInput());
		if (!tempb)
			return tempb;
		// A missing ScreenContent matches only another missing one; otherwise
		// ScreenContent_Element.equals compares the nested values.
		tempb = (getScreenContent() == null ? o2.getScreenContent() == null : getScreenContent()
				.equals(o2.getScreenContent()));
		return tempb;
	}

	
	/** 
	 * Makes a copy of the object; child elements are copied too when clonedeep is set.
	 */
	public RetrievalSettings_Element clone(final boolean clonedeep) {
		RetrievalSettings_Element o;
		o = new RetrievalSettings_Element();
		o.setTranslationLanguage(getTranslationLanguage());
		o.setUppercaseInput(getUppercaseInput());
		// The shallow branch shares the same ScreenContent instance, so a change made through
		// either object shows in both. The deep branch gives the copy its own tree, and leaves it
		// null when the source has none.
		if (clonedeep) {
			if (m_ScreenContent != null) {
				o.setScreenContent(m_ScreenContent.clone(true));
			}
		} else {
			o.setScreenContent(m_ScreenContent);
		}
		return o;
	} 

	
	public void writeObjectData(GXISerializationHandler sh)
			throws java.io.IOException {
		sh.writeStringAttribute(
				"TranslationLanguage",
				m_TranslationLanguage,
				"");
		sh.writeStringAttribute("UppercaseInput",
				m_UppercaseInput, "");
		sh.writeChildObject("ScreenContent", m_ScreenContent);
	} 

	
	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		safeWriteString(out, m_TranslationLanguage);
		safeWriteString(out, m_UppercaseInput);
		// Must stay in step with readExternal: two strings, then the child element.
		safeWriteElement(out, m_ScreenContent);
	} 

	
	public void readObjectData(GXIDeserializationHandler dh)
			throws java.io.IOException {
		m_TranslationLanguage = dh.readStringAttribute(
				"TranslationLanguage", "");
		m_UppercaseInput = dh.readStringAttribute(
				"UppercaseInput", "");
		m_ScreenContent = (ScreenContent_Element) dh
				.readChildObject("ScreenContent",
						ScreenContent_Element.class);
	} 

	
	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException,
			java.lang.ClassNotFoundException {
		m_TranslationLanguage = safeReadString(in);
		m_UppercaseInput = safeReadString(in);
		m_ScreenContent = (ScreenContent_Element) safeReadElement(
				in, ScreenContent_Element.class);
	} 

	
	public String toString(final int depth) {
		StringBuffer sb = new StringBuffer();
		int d = depth;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("RetrievalSettings\n");
		d++;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("TranslationLanguage = " + getTranslationLanguage()
				+ "\n");
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("UppercaseInput = " + getUppercaseInput() + "\n");
		// The child header prints at the same indentation as the attributes, because it gets d,
		// and its own fields go one tab deeper.
		if (getScreenContent() != null)
			sb.append(getScreenContent().toString(d));
		return sb.toString();
	}

	private String m_TranslationLanguage = null;

	public static final String ATT_DEF_VALUES_TABLE_TranslationLanguage = "";

	
	
	public String getTranslationLanguage()
	{
		if (m_TranslationLanguage == null
				|| m_TranslationLanguage.length() == 0)
			return ATT_DEF_VALUES_TABLE_TranslationLanguage;
		return m_TranslationLanguage;
	}

	public void setTranslationLanguage(String attval)
	{
		m_TranslationLanguage = attval;
	}

	private String m_UppercaseInput = null;

	public static final String ATT_DEF_VALUES_TABLE_UppercaseInput = "";

	
	
	public String getUppercaseInput()
	{
		if (m_UppercaseInput == null || m_UppercaseInput.length() == 0)
			return ATT_DEF_VALUES_TABLE_UppercaseInput;
		return m_UppercaseInput;
	}

	public void setUppercaseInput(String attval)
	{
		m_UppercaseInput = attval;
	}

	private ScreenContent_Element m_ScreenContent;
	static
	{
		try
		{
			m_contentGetMethods.addElement(RetrievalSettings_Element.class
					.getMethod("getScreenContent", new Class[0]));
		} 
		catch (Exception ex)
		{
		}
	}

	
	public void setScreenContent(ScreenContent_Element o)
	{
		m_ScreenContent = o;
	}

	public ScreenContent_Element getScreenContent()
	{
		return m_ScreenContent;
	}

	/**
	 * Creates an empty ScreenContent on first use and returns the stored one afterwards, so the
	 * pass-through setters need no null checks.
	 */
	public ScreenContent_Element addScreenContent() {
		if (getScreenContent() == null)
			setScreenContent(new ScreenContent_Element());
		return m_ScreenContent;
	} 

	
	public void setScreenContentHiddenFields(final int attval) {
		addScreenContent().setHiddenFields(attval);
		
	}

	/**
	 * On a fresh element this returns -1 (HiddenFields not set) but leaves a new ScreenContent
	 * behind, after which the element no longer equals a fresh one.
	 */
	public int getScreenContentHiddenFields() {
		return addScreenContent().getHiddenFields();
		
	}

	
	public void setScreenContentRemoveCharBothSides(final int attval) {
		addScreenContentRemoveChar().setBothSides(attval);
		
	}

	public int getScreenContentRemoveCharBothSides() {
		return addScreenContentRemoveChar().getBothSides();
		
	}

	
	public void setScreenContentRemoveCharFields(final int attval) {
		addScreenContentRemoveChar().setFields(attval);
		
	}

	public int getScreenContentRemoveCharFields() {
		return addScreenContentRemoveChar().getFields();
		
	}

	
	public void setScreenContentRemoveCharCharacterList(
			final String attval) {
		addScreenContentRemoveChar().setCharacterList(attval);
	}

	public String getScreenContentRemoveCharCharacterList() {
		return addScreenContentRemoveChar().getCharacterList();
	}

	public void setScreenContentRemoveChar(RemoveChar_Element o) {
		addScreenContent().setRemoveChar(o);
	}

	/**
	 * Unlike the add-based accessors, this creates nothing and returns null when ScreenContent or
	 * its RemoveChar is absent.
	 */
	public RemoveChar_Element getScreenContentRemoveChar() {
		ScreenContent_Element tmp = getScreenContent();
		return (tmp != null) ? tmp.getRemoveChar() : null;
	}

	/**
	 * Creates ScreenContent and then RemoveChar as needed; every RemoveChar pass-through above
	 * goes through here.
	 */
	public RemoveChar_Element addScreenContentRemoveChar() {
		return addScreenContent().addRemoveChar();
	} 

	
	public void setScreenContentTrimBothSides(final int attval) {
		addScreenContentTrim().setBothSides(attval);
		
	}

	public int getScreenContentTrimBothSides() {
		return addScreenContentTrim().getBothSides();
		
	}

	
	public void setScreenContentTrimFields(final int attval) {
		addScreenContentTrim().setFields(attval);
		
	}

	public int getScreenContentTrimFields() {
		return addScreenContentTrim().getFields();
		
	}

	
	public void setScreenContentTrim(Trim_Element o) {
		addScreenContent().setTrim(o);
	}

	public Trim_Element getScreenContentTrim() {
		ScreenContent_Element tmp = getScreenContent();
		return (tmp != null) ? tmp.getTrim() : null;
	}

	/**
	 * Same pattern as addScreenContentRemoveChar, for the Trim child.
	 */
	public Trim_Element addScreenContentTrim() {
		return addScreenContent().addTrim();
	} 

	public String ___get_XmlElementName() { return m__classname; }

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
