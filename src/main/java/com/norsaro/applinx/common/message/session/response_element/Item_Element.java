package com.norsaro.applinx.common.message.session.response_element;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** 
 * Implements an element class in an xml document, bindable to java, with custom 
 * serialization support.
 */
public class Item_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
                               implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Item";
	private static java.util.Vector m_contentGetMethods = 
		new java.util.Vector();
	

	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() { return 
		m_contentGetMethods.elements(); }

	/**
	 * Class constructor
	 */
	public Item_Element() {}
	
	/**
	 * Test constructor, filling the element with random values.
	 * Throws IllegalArgumentException when not called from a test context.
	 * 
	 * @param bUseIllegalArgumentExceptionn - if false, the class was used by mistake
	 */
	public Item_Element(boolean bUseIllegalArgumentExceptionn) {
		// Passing false throws at once; true builds a test element with random text.
		if (!bUseIllegalArgumentExceptionn) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		com.norsaro.util.GXRandom oRnd = com.norsaro.util.GXRandom.instance();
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
		if (!(oElement instanceof Item_Element))
			return false;
		Item_Element oItemElem = (Item_Element)oElement;
		// Text is the only state, so equality is text equality, with null treated as "".
		if(!getTextData().equals(oItemElem.getTextData()))
		    return false;
		return 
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
	public Item_Element clone(boolean bFullCopy) {
		// bFullCopy makes no difference: the only field is a String.
		Item_Element oItemElem = new Item_Element();
		// Uses the getter, so a null text is copied as "".
		oItemElem.setTextData(getTextData());
		return oItemElem;
	} // clone 


	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler oStream) 
		throws IOException {

// write text data
		oStream.writeStringAttribute(null, m_pcdatatext, null);
	} //end of writeObjectData method


	/**
	 * The binary form is the text alone; readExternal must stay symmetric with it.
	 */
	public void writeExternal(ObjectOutput oStream) throws IOException {
// write text data
		safeWriteString(oStream, m_pcdatatext) ;
	} //end of writeExternal method


	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler iStream) throws IOException {

		// A missing body reads as "" rather than null.
		m_pcdatatext = iStream.readStringAttribute(null, "");
	} //end of readObjectData method


	public void readExternal(ObjectInput iStream) throws IOException, ClassNotFoundException {
		m_pcdatatext = safeReadString(iStream) ;
	} //end of readExternal method


	/**
	 * Header at nIdent tabs and text one tab deeper, e.g. nIdent 1 gives one tab then two tabs.
	 */
	public String toString(int nIdent) {
		StringBuffer sBuff = new StringBuffer();
		// ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("Item\n");
		nIdent ++;
// text data
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("Text content: " + getTextData()  + "\n");

		return sBuff.toString();
	} //end of toString function







	private String m_pcdatatext = null;
	static {
		try {
			// getTextData is registered reflectively as content; if the lookup fails, the
			// exception is swallowed and nothing is registered.
			m_contentGetMethods.addElement(Item_Element.class.getMethod("getTextData"));
		} catch (Exception oEx) {
		}
	}
	// text data
	public String getTextData() {
		// Lazily normalizes null to "", so callers never see null.
		if (m_pcdatatext == null) m_pcdatatext = "";
		return m_pcdatatext;
	}
	public void setTextData(String sData) {
	    m_pcdatatext = sData;
	}


	}  // End of class ItemElement
