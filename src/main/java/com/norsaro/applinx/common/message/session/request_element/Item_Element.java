/*
 * Wraps a single piece of text content as a data-binding element. The text can be carried through
 * an XML handler or a Java object stream, and it is registered once, through reflection, as the
 * element's content getter. The getter turns a null value into "" and stores that result, so
 * equality and cloning always work on a non-null string.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class Item_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;//Do not delete this line, and do not change this value

	private static String m__classname = "Item";
	private static Vector m_contentGetMethods = new Vector();

	public Item_Element() {
	}

	public Item_Element(boolean isTest) {
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();

		// Unlike the optional fields elsewhere, the text is always set here; its length comes from
		// nextInt(1000).
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	public boolean equals(Object other) {

		if (!(other instanceof Item_Element)) {
			return false;
		}
		Item_Element otherElement = (Item_Element)other;
		// getTextData never returns null, so this call cannot fail on a null field; a fresh
		// instance equals one whose text was set to "".
		if (!getTextData().equals(otherElement.getTextData())) {
			return false;
		}

		return true;
	}

	public Item_Element clone(boolean isDeep) {
		Item_Element out = new Item_Element();
		out.setTextData(this.getTextData());
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		// Passes a null attribute name and a null default, which is the form that readObjectData
		// mirrors with a null name.
		serializationHandler.writeStringAttribute(null,m_pcdatatext,null);
	}

	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {
		safeWriteString(outStream,m_pcdatatext);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		// Uses the same null name as writeObjectData, with "" as the fallback.
		m_pcdatatext = deserializationHandler.readStringAttribute(null,"");//att
	}

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {
		m_pcdatatext = safeReadString(inStream);
	}

	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Item\n");
		depth++;

		for(i = 0; i < depth; i++) { stringBuf.append("\t"); }
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}


	private String m_pcdatatext = null;

	static {
		try {
			// Registers getTextData once, when the class loads, as the only content getter. If the
			// lookup threw, the exception would be swallowed and the list would stay empty.
			m_contentGetMethods.addElement((Item_Element.class).getMethod("getTextData", (java.lang.Class[])null ));
		} catch (Exception e) { /* We should never get here. xsdbind design or java reflection failure */ }
	}

	public String getTextData() {
		// Stores "" in place of null on first read, so after any call the field itself is no
		// longer null.
		if(m_pcdatatext==null) { m_pcdatatext=""; }
		return m_pcdatatext;
	}

	public void setTextData(String data) {
		m_pcdatatext = data;
	}

	public String ___get_XmlElementName(){
		return this.m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
