package com.norsaro.applinx.common.message.session.response_element;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** 
 * Implements an element class in an xml document, bindable to java, with custom 
 * serialization support.
 */
public class HostWindow_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
                               implements java.io.Externalizable {

	/**
	 * Kept at 1L so streams written by other builds of this class stay readable; the readExternal
	 * order below is the real wire contract, not this id.
	 */
	private static final long serialVersionUID = 1L;
	private static String m__classname = "HostWindow";
	private static java.util.Vector m_contentGetMethods = 
		new java.util.Vector();
	

	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() { return 
		m_contentGetMethods.elements(); }

	/**
	 * Class constructor
	 */
	public HostWindow_Element() {}
	
	/**
	 * Test constructor, filling the element with random values.
	 * Throws IllegalArgumentException when not called from a test context.
	 * 
	 * @param bUseIllegalArgumentExceptionn - if false, the class was used by mistake
	 */
	public HostWindow_Element(boolean bUseIllegalArgumentExceptionn) {
		// Guards the random-filling constructor: passing false throws at once, before any field is
		// touched.
		if (!bUseIllegalArgumentExceptionn) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		com.norsaro.util.GXRandom oRnd = com.norsaro.util.GXRandom.instance();

		// Y2 int attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			m_Y2 = oRnd.nextInt();
		}
		// Y1 int attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			m_Y1 = oRnd.nextInt();
		}
		// X2 int attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			m_X2 = oRnd.nextInt();
		}
		// X1 int attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			m_X1 = oRnd.nextInt();
		}
		// IncludeFrame boolean attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			// nextInt(2)+1 yields only 1 or 2, so one of the two cases always runs and the switch
			// needs no default.
			int nRndBooleanBaseValue = oRnd.nextInt(2) + 1;
			switch(nRndBooleanBaseValue) {
				case 1:
					m_IncludeFrame = IncludeFrame_boolean_true;
					break;
				case 2:
					m_IncludeFrame = IncludeFrame_boolean_false;
					break;
			};
		}
		// KeepTitle boolean attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			int nRndBooleanBaseValue = oRnd.nextInt(2) + 1;
			switch(nRndBooleanBaseValue) {
				case 1:
					m_KeepTitle = KeepTitle_boolean_true;
					break;
				case 2:
					m_KeepTitle = KeepTitle_boolean_false;
					break;
			};
		}
		// HorizontalChar int attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			m_HorizontalChar = oRnd.nextInt();
		}
// text data 
		setTextData(oRnd.nextPrintableString(oRnd.nextInt(1000)));
	}

	/**
	 * Assess equality with another element. For this equality, we take into account
	 * the sub-element values, and additionally, attributes values, if apply.
	 * The other object must be an instance of this class.
	 * @return true if both the elements are equal.
	 */
	public boolean equals(Object oElement) {
		if (!(oElement instanceof HostWindow_Element))
			return false;
		HostWindow_Element oHostWindowElem = (HostWindow_Element)oElement;
		// getTextData turns a null body into "", so a null text and an empty text compare equal
		// here.
		if(!getTextData().equals(oHostWindowElem.getTextData()))
		    return false;
		// All seven attributes must match; no hashCode is shown beside this equals, so hash-based
		// collections may not agree with it.
		return 
getY2() ==
     oHostWindowElem.getY2() &&
     getY1() ==
     oHostWindowElem.getY1() &&
     getX2() ==
     oHostWindowElem.getX2() &&
     getX1() ==
     oHostWindowElem.getX1() &&
     getIncludeFrame() ==
     oHostWindowElem.getIncludeFrame() &&
     getKeepTitle() ==
     oHostWindowElem.getKeepTitle() &&
     getHorizontalChar() ==
     oHostWindowElem.getHorizontalChar() &&
true ;
	}

	/**
	 * Deep copy of this element- however, the element fully copied is only the 
	 * sub-tree. Element references, like parent, etc. are will be null. In full copy, deep copy of
	 * sub-elements is done. Any sub-element is deep copied. If no deep copy, they are
	 * copied by reference.
	 * @param bFullCopy - if true, deep copy of values excluding interface references (parent etc.).
	 * Advised to use true for clone with no params.
	 */
	public HostWindow_Element clone(boolean bFullCopy) {
		// bFullCopy is ignored here: every field is a primitive or a String, so copying values
		// already gives an independent element.
		HostWindow_Element oHostWindowElem = new HostWindow_Element();
		oHostWindowElem.setY2(getY2());
		oHostWindowElem.setY1(getY1());
		oHostWindowElem.setX2(getX2());
		oHostWindowElem.setX1(getX1());
		oHostWindowElem.setIncludeFrame(getIncludeFrame());
		oHostWindowElem.setKeepTitle(getKeepTitle());
		oHostWindowElem.setHorizontalChar(getHorizontalChar());
		// getTextData is used rather than the field, so a clone of an element with null text
		// carries "" instead of null.
		oHostWindowElem.setTextData(getTextData());
		return oHostWindowElem;
	} // clone 


	/**
	 * The XML writer always emits every attribute, including those still holding their defaults.
	 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler oStream) 
		throws IOException {

		// Y2 int attribute! ---------------------------
		{
			// write the value of m_Y2
			oStream.writeIntAttribute("Y2", m_Y2);
		}	
		// Y1 int attribute! ---------------------------
		{
			// write the value of m_Y1
			oStream.writeIntAttribute("Y1", m_Y1);
		}	
		// X2 int attribute! ---------------------------
		{
			// write the value of m_X2
			oStream.writeIntAttribute("X2", m_X2);
		}	
		// X1 int attribute! ---------------------------
		{
			// write the value of m_X1
			oStream.writeIntAttribute("X1", m_X1);
		}	
		// IncludeFrame boolean attribute! ---------------------------
		{
			// loading the boolean string representation
			String sIncludeFrame_bool_string = 
				m_IncludeFrame ? IncludeFrame_string_true: IncludeFrame_string_false;
			// write the value for this boolean attribute 
			oStream.writeBooleanAttribute("IncludeFrame", sIncludeFrame_bool_string);
		}
		// KeepTitle boolean attribute! ---------------------------
		{
			// loading the boolean string representation
			String sKeepTitle_bool_string = 
				m_KeepTitle ? KeepTitle_string_true: KeepTitle_string_false;
			// write the value for this boolean attribute 
			oStream.writeBooleanAttribute("KeepTitle", sKeepTitle_bool_string);
		}
		// HorizontalChar int attribute! ---------------------------
		{
			// write the value of m_HorizontalChar
			oStream.writeIntAttribute("HorizontalChar", m_HorizontalChar);
		}	
// write text data
		oStream.writeStringAttribute(null, m_pcdatatext, null);
	} //end of writeObjectData method


	/**
	 * Binary layout is four ints, two booleans, one int, then the text; readExternal must read in
	 * exactly this order or every later field is misread.
	 */
	public void writeExternal(ObjectOutput oStream) throws IOException {
		// Y2 int attribute! ---------------------------
		{
			// write the value of m_Y2
			oStream.writeInt(m_Y2);
		}	
		// Y1 int attribute! ---------------------------
		{
			// write the value of m_Y1
			oStream.writeInt(m_Y1);
		}	
		// X2 int attribute! ---------------------------
		{
			// write the value of m_X2
			oStream.writeInt(m_X2);
		}	
		// X1 int attribute! ---------------------------
		{
			// write the value of m_X1
			oStream.writeInt(m_X1);
		}	
		// IncludeFrame boolean attribute! ---------------------------
		{
			// write the value of m_IncludeFrame
			oStream.writeBoolean(m_IncludeFrame);
		}
		// KeepTitle boolean attribute! ---------------------------
		{
			// write the value of m_KeepTitle
			oStream.writeBoolean(m_KeepTitle);
		}
		// HorizontalChar int attribute! ---------------------------
		{
			// write the value of m_HorizontalChar
			oStream.writeInt(m_HorizontalChar);
		}	
// write text data
		safeWriteString(oStream, m_pcdatatext) ;
	} //end of writeExternal method


	/**
	 * Attributes missing from the XML fall back to the ATT_DEF_VALUES_TABLE constants, so a sparse
	 * document yields defaults, not errors.
	 */
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler iStream) throws IOException {
		// Y2 int attribute! ---------------------------
		{
			m_Y2 =
				iStream.readIntAttribute("Y2", ATT_DEF_VALUES_TABLE_Y2);
		}
		// Y1 int attribute! ---------------------------
		{
			m_Y1 =
				iStream.readIntAttribute("Y1", ATT_DEF_VALUES_TABLE_Y1);
		}
		// X2 int attribute! ---------------------------
		{
			m_X2 =
				iStream.readIntAttribute("X2", ATT_DEF_VALUES_TABLE_X2);
		}
		// X1 int attribute! ---------------------------
		{
			m_X1 =
				iStream.readIntAttribute("X1", ATT_DEF_VALUES_TABLE_X1);
		}
		// IncludeFrame boolean attribute! ---------------------------
		{
			m_IncludeFrame =
				iStream.readBooleanAttribute("IncludeFrame", ATT_DEF_VALUES_TABLE_IncludeFrame);
		}
		// KeepTitle boolean attribute! ---------------------------
		{
			m_KeepTitle =
				iStream.readBooleanAttribute("KeepTitle", ATT_DEF_VALUES_TABLE_KeepTitle);
		}
		// HorizontalChar int attribute! ---------------------------
		{
			m_HorizontalChar =
				iStream.readIntAttribute("HorizontalChar", ATT_DEF_VALUES_TABLE_HorizontalChar);
		}

		// A missing body reads as "", not null.
		m_pcdatatext = iStream.readStringAttribute(null, "");
	} //end of readObjectData method


	/**
	 * Mirror of writeExternal; keep the field order identical to it.
	 */
	public void readExternal(ObjectInput iStream) throws IOException, ClassNotFoundException {
		// Y2 int attribute! ---------------------------
		{
			m_Y2 =
				iStream.readInt();
		}
		// Y1 int attribute! ---------------------------
		{
			m_Y1 =
				iStream.readInt();
		}
		// X2 int attribute! ---------------------------
		{
			m_X2 =
				iStream.readInt();
		}
		// X1 int attribute! ---------------------------
		{
			m_X1 =
				iStream.readInt();
		}
		// IncludeFrame boolean attribute! ---------------------------
		{
			m_IncludeFrame =
				iStream.readBoolean();
		}
		// KeepTitle boolean attribute! ---------------------------
		{
			m_KeepTitle =
				iStream.readBoolean();
		}
		// HorizontalChar int attribute! ---------------------------
		{
			m_HorizontalChar =
				iStream.readInt();
		}
		m_pcdatatext = safeReadString(iStream) ;
	} //end of readExternal method


	/**
	 * Each line is prefixed by nIdent tabs; children and attributes go one level deeper, so
	 * toString(0) puts the header at column 0 and the fields behind one tab.
	 */
	public String toString(int nIdent) {
		StringBuffer sBuff = new StringBuffer();
		// ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("HostWindow\n");
		nIdent ++;

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("Y2 = " + getY2() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("Y1 = " + getY1() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("X2 = " + getX2() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("X1 = " + getX1() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("IncludeFrame = " + getIncludeFrame() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("KeepTitle = " + getKeepTitle() + "\n");

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("HorizontalChar = " + getHorizontalChar() + "\n");
// text data
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("Text content: " + getTextData()  + "\n");

		return sBuff.toString();
	} //end of toString function






	public static final int ATT_DEF_VALUES_TABLE_Y2 = 0;
			private int m_Y2 = 0;

	public int getY2() {
		return m_Y2;
	}

	public void setY2(int Y2) {
		m_Y2 = Y2;
	}

	public static final int ATT_DEF_VALUES_TABLE_Y1 = 0;
			private int m_Y1 = 0;

	public int getY1() {
		return m_Y1;
	}

	public void setY1(int Y1) {
		m_Y1 = Y1;
	}

	public static final int ATT_DEF_VALUES_TABLE_X2 = 0;
			private int m_X2 = 0;

	public int getX2() {
		return m_X2;
	}

	public void setX2(int X2) {
		m_X2 = X2;
	}

	public static final int ATT_DEF_VALUES_TABLE_X1 = 0;
			private int m_X1 = 0;

	public int getX1() {
		return m_X1;
	}

	public void setX1(int X1) {
		m_X1 = X1;
	}

	public static final boolean ATT_DEF_VALUES_TABLE_IncludeFrame = false;
			private boolean m_IncludeFrame = ATT_DEF_VALUES_TABLE_IncludeFrame; 

	public static final String IncludeFrame_string_true = "true";
	public static final String IncludeFrame_string_false = "false";
	public static final boolean IncludeFrame_boolean_true = true;
	public static final boolean IncludeFrame_boolean_false = false;

	public boolean getIncludeFrame() {
		return m_IncludeFrame;
	}
	public void setIncludeFrame(boolean IncludeFrame) {
		m_IncludeFrame = IncludeFrame;
	}

	public static final boolean ATT_DEF_VALUES_TABLE_KeepTitle = false;
			private boolean m_KeepTitle = ATT_DEF_VALUES_TABLE_KeepTitle; 

	public static final String KeepTitle_string_true = "true";
	public static final String KeepTitle_string_false = "false";
	public static final boolean KeepTitle_boolean_true = true;
	public static final boolean KeepTitle_boolean_false = false;

	public boolean getKeepTitle() {
		return m_KeepTitle;
	}
	public void setKeepTitle(boolean KeepTitle) {
		m_KeepTitle = KeepTitle;
	}

	/**
	 * The reading default is 45 while the other int attributes default to 0; the field initializer
	 * must match it so a new element and one read from XML missing this attribute agree.
	 */
	public static final int ATT_DEF_VALUES_TABLE_HorizontalChar = 45;
			private int m_HorizontalChar = 45;

	public int getHorizontalChar() {
		return m_HorizontalChar;
	}

	public void setHorizontalChar(int HorizontalChar) {
		m_HorizontalChar = HorizontalChar;
	}

	private String m_pcdatatext = null;
	static {
		// getTextData is registered reflectively as this element's content accessor; a lookup
		// failure is swallowed and leaves the list empty.
		try {
			m_contentGetMethods.addElement(HostWindow_Element.class.getMethod("getTextData"));
		} catch (Exception oEx) {
		}
	}
	// text data
	public String getTextData() {
		// Lazily replaces null with "", so this getter never returns null and also changes the
		// stored field.
		if (m_pcdatatext == null) m_pcdatatext = "";
		return m_pcdatatext;
	}
	public void setTextData(String sData) {
	    m_pcdatatext = sData;
	}


	}  // End of class HostWindowElement
