/*
 * Wraps one byte-array payload as the XML-bound element named ScreenAttr, with one pair of paths
 * for XML binding (writeObjectData and readObjectData) and another for Java externalization
 * (writeExternal and readExternal). getBinaryData turns a null payload into an empty array, and
 * equals, writeExternal and toString all read through it, so a null payload and an empty one
 * compare and externalize alike. The static block registers getBinaryData as the content getter
 * that the binding framework enumerates.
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
public class ScreenAttr_Element extends GXXmlbindAbstractElement implements Externalizable {
	private static final long serialVersionUID = 1L;
	private static String m__classname = "ScreenAttr";
	private static Vector m_contentGetMethods = new Vector();

	/** Constructs a new instance. */
	public ScreenAttr_Element() {
		
	}
	
	/** Constructs a new instance with random value. */
	public ScreenAttr_Element(boolean isTest) {
		// Only test code may use this constructor; a false argument is rejected with
		// IllegalArgumentException.
		if(isTest) {
			GXRandom randomizer = GXRandom.instance();
			m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
		} else {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
	}

	public boolean equals(Object other) {
		if(!(other instanceof ScreenAttr_Element))
			return false;
		ScreenAttr_Element otherElement =  (ScreenAttr_Element)other;
		
		// Lengths are compared first so the loop below never indexes past either array; a null
		// payload counts as length 0 and equals an empty one.
		if(getBinaryData().length != otherElement.getBinaryData().length)
			return false;
		for(int i=0; i<getBinaryData().length; i++)
			if(getBinaryData()[i] != otherElement.getBinaryData()[i])
				return false;
		
		return true;
	}

	public ScreenAttr_Element clone(boolean isDeep) {
		ScreenAttr_Element out = new ScreenAttr_Element();
		// A shallow clone shares the same array with the original, so changing a byte in one shows
		// in the other; a deep clone copies the array, and a null payload stays null either way.
		out.m_pcdatatext = (isDeep && m_pcdatatext != null) ? m_pcdatatext.clone() : m_pcdatatext;
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeBytesAttribute(null, m_pcdatatext);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException {
		// The length prefix lets readExternal size its buffer exactly; a null payload is written
		// as length 0 with no bytes.
		outStream.writeInt(getBinaryData().length);
		outStream.write(getBinaryData());
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_pcdatatext = deserializationHandler.readBytesAttribute(null, null);
	}

	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		int size = inStream.readInt();
		m_pcdatatext = new byte[size];
		// readFully throws EOFException if the stream ends before size bytes have been read.
		inStream.readFully(m_pcdatatext);
	}

	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;  i<depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ScreenAttr\n");
		++depth; // Intentional change of parameter
		
		for(int i=0; i<depth; i++) {
			stringBuf.append("\t");
		}
		// Ref prints the array's identity, not its contents, so two equal payloads usually show
		// different Refs.
		stringBuf.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData() + "\n");
		return stringBuf.toString();
	}

	/// -- Elem Content Attributes ----------------------------------------------------------------------------------
	private byte[] m_pcdatatext = null;
	
	// Static init of contentgetmethods pointing to the getter of current class
	static { 
		try {
			m_contentGetMethods.addElement(ScreenAttr_Element.class.getMethod("getBinaryData", new Class[]{}));
		} catch(Exception e) { } 
	}

	public byte[] getBinaryData() { 
		if(m_pcdatatext == null)
			return new byte[0];
		return m_pcdatatext; 
	}
	public void setBinaryData(byte[] data) 		{ m_pcdatatext = data; }

	public String ___get_XmlElementName() { return m__classname; }
	public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
