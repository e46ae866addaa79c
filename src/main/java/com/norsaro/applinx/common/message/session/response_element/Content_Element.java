/*
 * Holds a "Content" element whose only data is its text body. It has the same test constructor,
 * equality, clone, XML and Externalizable handling as the other response elements. The XML form
 * writes the body with a null attribute name, and getTextData turns a null body into an empty
 * string so equality and clone never see null.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Content_Element extends GXXmlbindAbstractElement implements Externalizable {

	
	public Content_Element() {}

	/**
	 * Test-only; fills the body with a random printable string whose length comes from
	 * nextInt(1000), and throws when isTest is false.
	 */
	public Content_Element(boolean isTest) {
		
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));

	} // end test-ctor

	/**
	 * Equality rests on the text body alone; a null body and an empty one compare equal because
	 * getTextData normalizes both.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Content_Element)) {
			return false;
		}

		Content_Element otherElement = (Content_Element) other;

		if (getTextData().equals(otherElement.getTextData()) == false) {
			return false;
		}

		return true;
	}

	/**
	 * diep (deep) argument is irrelevant for a non-Vector element
	 */
	public Content_Element clone(boolean isDeep) {
		// The copy gets the normalized body, so a null body becomes an empty string in the clone.
		Content_Element out = new Content_Element();

		out.setTextData(this.getTextData());

		return out;
	}

	// ---------- Externalizable serialization/deserialization methods ----------

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException {
		// Writes the single field; readExternal reads it back with the matching safeReadString.
		safeWriteString(outStream, m_pcdatatext);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Falls back to an empty string when the body is absent.
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}

	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		m_pcdatatext = safeReadString(inStream);
	}

	public String toString(int depth) {
		int i;
		StringBuffer stringBuf = new StringBuffer();

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Content\n");

		++depth;

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	// -----------------------------------------------------------
	//        Data members (attributes) for class Content
	// -----------------------------------------------------------

	private static String m__classname = "Content";

	private static final long serialVersionUID = 1L;

	private static Vector m_contentGetMethods = new Vector();

	// text content of the element
	private String m_pcdatatext = null;

	static {
		try {
			// Registers getTextData as the single content getter; a failed lookup is swallowed and
			// leaves the list empty.
			m_contentGetMethods.addElement(Content_Element.class.getMethod("getTextData", new Class[] { }));
		}
		catch (Exception e) { }
	}

	/**
	 * Stores the empty string it substitutes, so the field stays non-null after the first call.
	 */
	public String getTextData() {
		if (m_pcdatatext == null) {
			m_pcdatatext = "";
		}
		return m_pcdatatext;
	}


	public void setTextData(String data) {
		m_pcdatatext = data;
	}


    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
