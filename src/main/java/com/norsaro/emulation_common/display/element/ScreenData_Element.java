/*
 * Wraps one text payload as the XML-bound element named ScreenData, with separate paths for XML
 * binding and Java externalization of the same string. getTextData turns a null payload into the
 * empty string and stores it, and equals, clone and toString all read through it, so an unset
 * payload and an empty one are treated alike. The static block registers getTextData as the
 * content getter that the binding framework enumerates.
 */
package com.norsaro.emulation_common.display.element;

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

@SuppressWarnings("all")
public class ScreenData_Element extends GXXmlbindAbstractElement implements Externalizable {
	private static final long serialVersionUID = 1L;
	private static String m__classname = "ScreenData";
	private static Vector m_contentGetMethods = new Vector();

	/** Constructs a new instance. */
	public ScreenData_Element() {
		
	}
	
	/** Constructs a new instance with random value. */
	public ScreenData_Element(boolean isTest) {
		if(isTest) {
			GXRandom randomizer = GXRandom.instance();
			// Fills the payload with random printable text whose length comes from nextInt(1000);
			// a false argument is rejected.
			m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
		} else {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
	}

	public boolean equals(Object other) {
		if(!(other instanceof ScreenData_Element))
			return false;
		ScreenData_Element otherElement =  (ScreenData_Element)other;
		
		// Both sides go through getTextData, so neither value can be null here, and an unset
		// element equals one that holds an empty string.
		if(!getTextData().equals(otherElement.getTextData()))
			return false;
		
		return true;
	}

	public ScreenData_Element clone(boolean isDeep) {
		ScreenData_Element out = new ScreenData_Element();
		// isDeep is not consulted, because a String is immutable and sharing the reference serves
		// both kinds of clone; a null payload arrives in the copy as an empty string.
		out.setTextData(getTextData());
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException {
		safeWriteString(outStream, m_pcdatatext);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// The second argument is an empty-string default, matching the default that getTextData
		// supplies.
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}

	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		setTextData(safeReadString(inStream));
	}

	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;  i<depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ScreenData\n");
		++depth; // Intentional change of parameter
		
		for(int i=0; i<depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	/// -- Elem Content Attributes ----------------------------------------------------------------------------------
	private String m_pcdatatext = null;
	
	// Static init of contentgetmethods pointing to the getter of current class
	static { 
		try {
			m_contentGetMethods.addElement(ScreenData_Element.class.getMethod("getTextData", new Class[]{}));
		} catch(Exception e) { } 
	}

	public String getTextData() { 
		if(m_pcdatatext == null)
			m_pcdatatext = ""; // initialize with default value
		return m_pcdatatext; 
	}
	public void setTextData(String data) 		{ m_pcdatatext = data; }

	public String ___get_XmlElementName() { return m__classname; }
	public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
