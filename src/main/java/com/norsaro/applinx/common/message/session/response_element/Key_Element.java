package com.norsaro.applinx.common.message.session.response_element;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** 
 * Implements an element class in an xml document, bindable to java, with custom 
 * serialization support.
 */
public class Key_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
                               implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Key";
	private static java.util.Vector m_contentGetMethods = 
		new java.util.Vector();
	

	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() { return 
		m_contentGetMethods.elements(); }

	/**
	 * Class constructor
	 */
	public Key_Element() {}
	
	/**
	 * Test constructor, filling the element with random values.
	 * Throws IllegalArgumentException when not called from a test context.
	 * 
	 * @param bUseIllegalArgumentExceptionn - if false, the class was used by mistake
	 */
	public Key_Element(boolean bUseIllegalArgumentExceptionn) {
		// Passing false throws at once; true fills Type and Content at random.
		if (!bUseIllegalArgumentExceptionn) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		com.norsaro.util.GXRandom oRnd = com.norsaro.util.GXRandom.instance();

		// Type string attribute! ---------------------------
		if(oRnd.nextBoolean()) {
			// Type length is drawn from 0 to 49, so an empty string is possible; it still reads
			// back as "".
			m_Type = oRnd.nextPrintableString(oRnd.nextInt(50)); 
		}
		//element Content
		if (oRnd.nextBoolean())
			m_Content = new Content_Element(true);
	}

	/**
	 * Assess equality with another element. For this equality, we take into account
	 * the sub-element values, and additionally, attributes values, if apply.
	 * The other object must be an instance of this class.
	 * @return true if both the elements are equal.
	 */
	public boolean equals(Object oElement) {
		if (!(oElement instanceof Key_Element))
			return false;
		Key_Element oKeyElem = (Key_Element)oElement;
		return 
// compare the type, then the content, handling null element refs
(getType().equals(oKeyElem.getType()))
&& (getContent() == null ? oKeyElem.getContent() == null:getContent().equals(oKeyElem.getContent()))
;
	}

	/**
	 * Deep copy of this element- however, the element fully copied is only the 
	 * sub-tree. Element references, like parent, etc. are will be null. In full copy, deep copy of
	 * sub-elements is done. Any sub-element is deep copied. If no deep copy, they are
	 * copied by reference.
	 * @param bFullCopy - if true, deep copy of values excluding interface references (parent etc.).
	 * Advised to use true for clone with no params.
	 */
	public Key_Element clone(boolean bFullCopy) {
		Key_Element oKeyElem = new Key_Element();
		oKeyElem.setType(getType());
		// With a full copy, Content is cloned only when present; otherwise the same child instance
		// is shared.
		if (bFullCopy) {// deep copy
		    if (m_Content != null)
		        oKeyElem.setContent(m_Content.clone(true));
		} else {
			oKeyElem.setContent(m_Content);
		}
		return oKeyElem;
	} // clone 


	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler oStream) 
		throws IOException {

		// Type string attribute! ---------------------------
		{
			// write the value of m_Type
			oStream.writeStringAttribute("Type", m_Type, "");
		}
		//element Content 
		oStream.writeChildObject("Content", m_Content);
				
	} //end of writeObjectData method


	public void writeExternal(ObjectOutput oStream) throws IOException {
		// Type string attribute! ---------------------------
		{
			// write the value of m_Type
			safeWriteString(oStream, m_Type);
		}
		//element Content 
		safeWriteElement(oStream, m_Content);
				
	} //end of writeExternal method


	/**
	 * A missing Type reads as "", and Content is whatever child is found, possibly null.
	 */
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler iStream) throws IOException {
		// Type string attribute! ---------------------------
		{
			m_Type = 
				iStream.readStringAttribute("Type", "");
		}
		//element Content 
		m_Content = (Content_Element)
			iStream.readChildObject("Content", Content_Element.class);

				
	} //end of readObjectData method


	/**
	 * Must mirror writeExternal: Type string first, then the Content element.
	 */
	public void readExternal(ObjectInput iStream) throws IOException, ClassNotFoundException {
		// Type string attribute! ---------------------------
		{
			m_Type = 
				safeReadString(iStream);
		}
		//element Content 
		m_Content = (Content_Element)
			safeReadElement(iStream, Content_Element.class);

				
	} //end of readExternal method


	public String toString(int nIdent) {
		StringBuffer sBuff = new StringBuffer();
		// ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("Key\n");
		nIdent ++;

// attribute 
	    // ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");

		sBuff.append("Type = " + getType() + "\n");
// sub-elements of current element
		if (getContent() != null) {
			sBuff.append(getContent().toString(nIdent));
		}




		return sBuff.toString();
	} //end of toString function






	public static final String ATT_DEF_VALUES_TABLE_Type = "";
			private String m_Type = null;

	public String getType() {
		// Null and empty both come back as "", but unlike getTextData the field itself is left
		// unchanged.
		return (m_Type == null || m_Type.length()==0) ? "" : m_Type;
	}

	public void setType(String Type) {
		m_Type = Type;
	}
	private Content_Element m_Content; 
	static {
		try {
			m_contentGetMethods.addElement(Key_Element.class.getMethod("getContent"));
		} catch (Exception oEx) {
		}
	}

	
	public void setContent(Content_Element oVal){this.m_Content=oVal;}

    public Content_Element getContent(){return(m_Content);}

    /**
     * Creates an empty Content on first use, so the two text accessors below never meet null, at
     * the cost of adding a child as a side effect.
     */
    public Content_Element addContent(){
    			if(this.getContent()==null)
    				this.setContent( new Content_Element() );
    			return(this.m_Content );
    		}

    /**
     * Even a read creates Content if absent, which makes a later write emit an empty Content
     * child.
     */
    public String getContentTextData(){return this.addContent().getTextData();}
    
    public void setContentTextData(String sData){this.addContent().setTextData(sData);}

	}  // End of class KeyElement
