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

/**
 * tn5250.HostBuffer Class
 * =======================
 */
public class HostBuffer_Element extends GXXmlbindAbstractElement implements Externalizable {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;
    
	/**
	 * element name
	 */
    private static String m__classname = "HostBuffer";
    
    /**
     * content get methods vector
     */
    private static Vector m_contentGetMethods = new Vector();        
              
    /**
     * Default ctor
     */
	public HostBuffer_Element() {}
	
    /**
     * Debug ctor, fills the element with random data.
     * 
     * @param isTest - must be <code>true</code>
     */
    public HostBuffer_Element(boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        // The random payload length is between 0 and 999 bytes, so an empty buffer is possible.
        m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
    }

    /**
     * Checks if two objects are equal
     */
    public boolean equals(Object other) {

        if (!(other instanceof HostBuffer_Element)) {
            return false;
        }

        HostBuffer_Element otherElement = (HostBuffer_Element) other;
                
        // A null buffer compares as an empty array. An unset element therefore equals one set to
        // zero bytes.
        if (getBinaryData().length != otherElement.getBinaryData().length) {
        	return false;
        }
        for (int i = 0; i < getBinaryData().length; i++) {
            if (getBinaryData()[i] != otherElement.getBinaryData()[i]) {
                return false;
            }   
        }           
        return true; 
    }

    /**
     * Hash code consistent with equals, computed from the binary content.
     */
    public int hashCode() {
        return Arrays.hashCode(getBinaryData());
    }

    /**
     * Explicit clone method.
     * 
     * @param isDeep -    <code>false</code> for shallow clone, sharing the binary data.
     *                    <code>true</code> for deep clone, copying the binary data.
     * @return a copy of self.
     */
    public HostBuffer_Element clone(boolean isDeep) {
        HostBuffer_Element out = new HostBuffer_Element();
        // A deep clone copies the array. A shallow clone shares it, so writes to its bytes show up
        // in both elements. Null stays null either way.
        out.setBinaryData(isDeep && m_pcdatatext != null ? m_pcdatatext.clone() : m_pcdatatext);

        return out;
    }

    /**
     * @see com.norsaro.xmldatabind.GXXmlbindIElement#writeObjectData(GXISerializationHandler)
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

    	// write tag data value (#pcdata)
        serializationHandler.writeBytesAttribute(null, m_pcdatatext);
    }

    /**
     * Property pcdatatext
     */
    private byte[] m_pcdatatext = null;

    static {
    	try {
            m_contentGetMethods.addElement(HostBuffer_Element.class.getMethod("getBinaryData", new Class[] {}));
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * Property pcdata content access
     *
     * @return HostBuffer pcdatatext, an empty array if not set
     */
    public byte[] getBinaryData() {
    	// A fresh empty array is returned each time the data is unset. The stored value stays
    	// null.
    	if (m_pcdatatext == null) {
    		return new byte[0]; 
    	}
    	
    	return m_pcdatatext;
    }

    /**
     * Property pcdata manipulator.
     *
     * @param data   - new HostBuffer pcdatatext value.
     */
    public void setBinaryData(byte[] data) {
        this.m_pcdatatext = data;
    }



    /**
     * Returns the XML element name.
     */
    public String ___get_XmlElementName() {
    	return m__classname;
    }

    /**
     * get the content get methods
     */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

	/**
	 * Reads the element from the deserialization handler.
	 */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		// read tag data value (#pcdata)
        m_pcdatatext = deserializationHandler.readBytesAttribute(null, null);
	}

    /**
     * @see java.io.Externalizable#writeExternal
     */
    public void writeExternal(ObjectOutput outStream) throws java.io.IOException {
    	
    	// write tag data value (#pcdata)
    	byte[] data = getBinaryData();
    	// The data is written as a length prefix followed by the raw bytes. A null buffer is
    	// written as length 0.
    	outStream.writeInt(data.length);
    	outStream.write(data);
    }

    /**
     * @see java.io.Externalizable#readExternal
     */
    public void readExternal(ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {

    	// read tag data value (#pcdata)
        int size = inStream.readInt();
    	// After a round trip, a buffer that was null comes back as an empty array, not null.
    	m_pcdatatext = new byte[size];
    	inStream.readFully(m_pcdatatext);
    }
    
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i;

		// element type
		
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append(m__classname);
        
        stringBuf.append("\n");
        
        // tag data value (pcdata)

        depth++;
		
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        // The Ref part shows the array's identity, not its contents. For unset data it changes on
        // every call.
        stringBuf.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData());
        
        stringBuf.append("\n");
        
		return stringBuf.toString();
	}    
}
