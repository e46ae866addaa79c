/*
 * Wraps one byte array as the binary content of a buffer request element. The XML binding handler
 * carries it as a nameless bytes attribute, and Externalizable carries it as a length-prefixed
 * block. getBinaryData treats a null array as empty, and equals, writeExternal and toString all
 * read through it.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.util.Vector;

public class Buffer_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable{

	private static final long serialVersionUID = 1L;
  
	private static String m__classname = "Buffer";
  private static Vector m_contentGetMethods = new Vector();
  public Buffer_Element() {
  }
  /**
   * Test-only: false throws IllegalArgumentException. True fills the buffer with random bytes,
   * with the count taken from r.nextInt(1000).
   */
  public Buffer_Element(boolean isTest) {
  	super();
  	if(isTest == false) {
  		throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
  	}
  	else {
  		GXRandom r = GXRandom.instance();
  		this.m_pcdatatext = r.nextBytes(r.nextInt(1000));
  	}
  }
  public boolean equals(Object obj) {
    if(obj instanceof Buffer_Element == false) {
      return false;
    }
    Buffer_Element o = (Buffer_Element)obj;

  	// Both sides go through getBinaryData, so a null array and a zero-length array compare equal.
  	if(this.getBinaryData().length != o.getBinaryData().length) return false;
  	for(int i = 0; i < this.getBinaryData().length; i++) {
  		if(this.getBinaryData()[i] != o.getBinaryData()[i]) return false;
  	}

  	return(true);
  }
  
  /**
   * Returns a Buffer holding a copy of the binary content, whatever cloneContent says.
   */
  public Buffer_Element clone(boolean cloneContent) {
  	Buffer_Element out = new Buffer_Element();
  	out.m_pcdatatext = (this.m_pcdatatext == null) ? null : this.m_pcdatatext.clone();

  	return out;
  }
  
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler out) throws IOException {
    out.writeBytesAttribute(null, this.m_pcdatatext);
  }
  /**
   * Writes a 4-byte length followed by the bytes. readExternal expects exactly this layout.
   */
  public void writeExternal(java.io.ObjectOutput out) throws IOException {
    out.writeInt(this.getBinaryData().length);
    out.write(this.getBinaryData());
  }
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler in) throws IOException {
    this.m_pcdatatext = in.readBytesAttribute(null, null);
  }
  public void readExternal(java.io.ObjectInput in) throws IOException , ClassNotFoundException {
    int len = in.readInt();
    // A negative length is rejected with StreamCorruptedException before anything is allocated.
    if(len < 0) {
      throw new java.io.StreamCorruptedException("Invalid buffer length: " + len);
    }
    this.m_pcdatatext = readBytes(in, len);
  }

  /**
   * Reads exactly len bytes in chunks of at most 8192, so memory grows only as data actually
   * arrives and len is not trusted up front. For len = 20000 with full reads, the chunks are 8192,
   * 8192 and 3616. When len = 0 the loop is skipped and an empty array is returned. If the stream
   * ends early, EOFException is thrown.
   */
  private static byte[] readBytes(java.io.ObjectInput in, int len) throws IOException {
    int chunkSize = Math.min(len, 8192);
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = len;
    while(remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if(n < 0) {
        throw new java.io.EOFException();
      }
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

  public String toString(int ind) {
    StringBuffer outBuf = new StringBuffer();
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("Buffer\n");
    ind++;
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    // Ref prints the array's identity string, not its contents.
    outBuf.append("Binary content. Length = " + this.getBinaryData().length + ", Ref = " + this.getBinaryData() + "\n");

    return(outBuf.toString());
  }

  /* Element content */

  private byte[] m_pcdatatext = null;
  static {
    // Registers getBinaryData as this element's content getter. If the lookup throws, the list is
    // left empty.
    try {
      m_contentGetMethods.addElement(com.norsaro.applinx.common.message.session.request_element.Buffer_Element.class.getMethod("getBinaryData"));
    }
    catch(Exception e) {
    }
  }

  /**
   * Returns the stored array itself, not a copy, so a caller that modifies it changes this
   * element. When the array is null, each call returns a fresh empty array.
   */
  public byte[] getBinaryData() {
    if(this.m_pcdatatext == null) return new byte[0];
    return( this.m_pcdatatext);
  }

  public void setBinaryData(byte[]     PCDATA) {
    this.m_pcdatatext = PCDATA;
  }


  /* Abstract base method declaration */

  public String ___get_XmlElementName() {
    return(m__classname);
  }
  public java.util.Enumeration ___getContentGetMethods() {
    return(m_contentGetMethods.elements());
  }	


}
