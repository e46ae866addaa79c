/*
 * Wraps a byte array as the content of an XML-bound "TextBuffer" element and moves it along two
 * paths: the XML handler writes and reads it as a bytes attribute, and Java Externalizable streams
 * carry it as length-prefixed raw bytes. getBinaryData returns an empty array for null, so equals,
 * hashCode, toString and writeExternal all treat a missing buffer as zero length. A static block
 * registers getBinaryData as the content getter that the framework enumerates through
 * ___getContentGetMethods.
 */
package com.norsaro.emulation.tn5250.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class TextBuffer_Element extends GXXmlbindAbstractElement implements Externalizable {
  
    private static final long serialVersionUID = 1;

    /**
     * Element name returned by ___get_XmlElementName.
     */
    static private String m__classname = "TextBuffer";

    /*
		Holds the get methods used by the Xml serialization framework
		to read the element's content.
	 */
    static private Vector m_contentGetMethods = new Vector();
 
    public TextBuffer_Element () {
    }

    /**
     * Test-only constructor: a false argument throws before the buffer is filled with random bytes
     * from GXRandom.
     */
    public TextBuffer_Element(boolean isTest) {
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
     m_pcdatatext=randomizer.nextBytes(   randomizer.nextInt(1000));
    }

    public boolean equals(Object other) {
        if (!(other instanceof TextBuffer_Element))
            return false;

        TextBuffer_Element otherElement = (TextBuffer_Element) other;
     // Compares through getBinaryData, so a null buffer equals an empty one.
     if (this.getBinaryData().length !=otherElement.getBinaryData().length )
        return false;
     for (int i=0; i<this.getBinaryData().length; i++)
     {
        if (this.getBinaryData()[i] !=otherElement.getBinaryData()[i] )
           return false;
     }

        return true;
    }

    /**
     * Hash code consistent with equals, computed from the binary content.
     */
    public int hashCode() {
        // Uses the same null-as-empty view as equals, so a null buffer and an empty buffer hash
        // alike.
        return Arrays.hashCode(getBinaryData());
    }

    /**
     * A deep copy gets its own copy of the buffer; a shallow copy shares the same array.
     */
    public TextBuffer_Element clone(boolean isDeep) {
        TextBuffer_Element out = new TextBuffer_Element();
        if (m_pcdatatext != null)
            out.m_pcdatatext = isDeep ? m_pcdatatext.clone() : m_pcdatatext;
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException{
      // Passes the raw field, which may be null; unlike writeExternal it does not go through
      // getBinaryData.
      serializationHandler.writeBytesAttribute(null,m_pcdatatext);
    }

    public void writeExternal(ObjectOutput outStream) throws IOException{
     // The length prefix lets readExternal size the array before reading; a null buffer is written
     // as length 0 with no bytes.
     outStream.writeInt(getBinaryData().length);
     outStream.write(getBinaryData());
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException{
     m_pcdatatext= deserializationHandler.readBytesAttribute(null, null);
    }

public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
    // readFully blocks until exactly size bytes arrive and throws EOFException if the stream ends
    // first; a negative size makes the array allocation throw NegativeArraySizeException.
    int size = inStream.readInt();
     m_pcdatatext =new byte[size];
    inStream.readFully(m_pcdatatext);
}

        public String toString(int depth) {
                StringBuffer stringBuf = new StringBuffer();
                for (int i = 0; i < depth; i++) {
                        stringBuf.append("\t");
                }
                stringBuf.append("TextBuffer\n");
                depth++;
        for (int i = 0; i < depth; i++) {
                stringBuf.append("\t");
        }
        // The Ref part prints the array's identity string, not its contents.
        stringBuf.append("Binary content. Length = " + this.getBinaryData().length + ", Ref = " + this.getBinaryData() + "\n");
                return stringBuf.toString();
        }

        static {
                // Any reflection failure is swallowed, which leaves the content-method list empty.
                try {
// Register getBinaryData as the content get method
                        m_contentGetMethods.addElement(TextBuffer_Element.class.getMethod("getBinaryData"));
                } catch (Exception e) {}
       }

 private byte[] m_pcdatatext = null;

public byte[] getBinaryData() {
// When unset this returns a fresh empty array, so writes into it are not kept; otherwise it
// returns the internal array itself, not a copy.
if(m_pcdatatext == null) return new byte[0];
        return m_pcdatatext;
}

public void setBinaryData(byte[] data) {
        // Stores the caller's array without copying, so later changes by the caller show through.
        m_pcdatatext = data;
}

        public String ___get_XmlElementName() {
                return m__classname;
        }

        public Enumeration ___getContentGetMethods() {
                return m_contentGetMethods.elements();
        }
}
