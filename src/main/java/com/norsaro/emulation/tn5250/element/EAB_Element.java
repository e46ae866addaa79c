package com.norsaro.emulation.tn5250.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>EAB_Element.java</code> is the XML data binding class of the
 * <code>EAB</code> element, which wraps binary content.
 * <p>The class is serializable to both XML and binary formats.
 */
public class EAB_Element extends GXXmlbindAbstractElement implements Externalizable {
	private static final long serialVersionUID = 1L;
	private static String m__classname       = "EAB";
	private static Vector  m_contentGetMethods = new Vector();
	/**
	 * Empty Constructor
	 *
	 */
	public EAB_Element() {
	}
	/**
	 * This ctor is used for running self-tests.
	 * 
	 * @param isTest 
	 * @throws IllegalArgumentException if isTest is not true
	 * 
	 */
	public EAB_Element(boolean isTest) {
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
	}
	/**
	* Two elements are treated as equal if they have the same binary
	* content. This method invokes getBinaryData() on both objects.
	*/
	public boolean equals(Object obj) {
		if (!(obj instanceof EAB_Element)) {
			return false;
		}
		//Cast the other object
		EAB_Element other = (EAB_Element)obj;
		//Compare array lengths
		if (this.getBinaryData().length != other.getBinaryData().length) {
			return false;
		}
		for(int i = 0;i < this.getBinaryData().length;i++) {
			if (this.getBinaryData()[i] != other.getBinaryData()[i]) {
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
	 * Creates a copy of this element. A deep copy gets its own copy of the content; a shallow
	 * copy shares the same array.
	 * <p>
	 * Subclasses overriding this class must return the type of themselves.
	 */
	public EAB_Element clone(boolean isDeep) {
		//Instantiate the output element
		EAB_Element out = new EAB_Element();
		out.setBinaryData(isDeep && m_pcdatatext != null ? m_pcdatatext.clone() : m_pcdatatext);
		return out;
	}
	/*Writes the binary content through the XML serialization handler*/
	public void writeObjectData(GXISerializationHandler handler) throws IOException {
		handler.writeBytesAttribute(null,m_pcdatatext);
	}
	/*Writes the content length followed by the bytes*/
	public void writeExternal(ObjectOutput oo) throws IOException {
		byte[] data = getBinaryData();
		// The length goes first because readExternal reads it to learn how many bytes follow, so
		// both methods must keep this order. Unset content is written as length zero.
		oo.writeInt(data.length);
		oo.write(data);
	}
	/*Reads the binary content through the XML deserialization handler*/
	public void readObjectData(GXIDeserializationHandler handler) throws IOException {
		m_pcdatatext = handler.readBytesAttribute(null,null);
	}
	/*Reads the content length followed by the bytes*/
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		int size    = oi.readInt();
		// A zero length gives an empty array, so unset content comes back as empty rather than
		// null.
		m_pcdatatext = readContent(oi, size);
	}
	/*Reads size bytes, growing the buffer only as the data arrives*/
	private static byte[] readContent(ObjectInput oi, int size) throws IOException {
		// A negative length is rejected before anything is allocated.
		if (size < 0) {
			throw new StreamCorruptedException("Invalid content length: " + size);
		}
		// The first buffer holds at most 8192 bytes, so a large declared length does not allocate
		// its full size before any data has arrived.
		byte[] data = new byte[Math.min(size, 8192)];
		int count = 0;
		while (count < size) {
			if (count == data.length) {
				// The buffer doubles but never grows past size, and the long arithmetic keeps the
				// doubling from overflowing int. For a size of 20000 the buffer goes 8192, 16384,
				// then 20000.
				data = Arrays.copyOf(data, (int)Math.min((long)size, (long)data.length * 2));
			}
			// readFully blocks until the rest of the current buffer is filled, or throws
			// EOFException if the stream ends first, so a short stream never yields a partly
			// filled array.
			oi.readFully(data, count, data.length - count);
			// After readFully the whole buffer holds data, so the count becomes its length.
			count = data.length;
		}
		return data;
	}
	/**
	* Outputs a representation of the EAB in string format.
	* The contents are output in a "pretty" format, so that it can be easily read.
	*/
	public String toString(int indent) {
		StringBuffer stringBuf = new StringBuffer();
		for (int n = 0; n < indent; n++) {
			stringBuf.append("\t");
		}
		stringBuf.append("EAB\n");
		indent++;
		for (int n = 0; n < indent; n++) {
			stringBuf.append("\t");
		}
		// The Ref part prints the array's identity from Object.toString, not its bytes.
		stringBuf.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData() + "\n");
		return stringBuf.toString();
	}
	
	private byte[] m_pcdatatext = null;
	static {
		try {
			// getBinaryData is the only content getter registered; if the lookup fails the list
			// stays empty.
			m_contentGetMethods.addElement(EAB_Element.class.getMethod("getBinaryData"));
		} catch (Exception eBinGet) {			
		}
	}
	/**
	* Returns the wrapped binary data.
	* @return The <code>byte[]</code> content of this element, or an empty
	* array if none is set.
	*/
	public byte[] getBinaryData() {
		if (m_pcdatatext == null) {
			// A new empty array is returned instead of null, so equals, toString and writeExternal
			// never see null.
			return new byte[0];
		}
		else {
			// The stored array itself is returned, so changes made by the caller alter this
			// element's content.
			return m_pcdatatext;
		}
	}

	/**
	* Sets the wrapped binary data.
	* @param value The <code>byte[]</code> content of this element.
	*/
	public void setBinaryData(byte[] value) {
		m_pcdatatext = value;
	}
	
	public String ___get_XmlElementName() {
		return m__classname;
	}
	/**
	 * For reflection purposes.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
