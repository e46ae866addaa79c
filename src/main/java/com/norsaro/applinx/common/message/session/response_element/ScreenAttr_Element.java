/*
 * Wraps one raw byte array and moves it through XML as a bytes attribute with no name, or through
 * Externalizable as an int length followed by that many bytes. Reading checks the length and then
 * pulls the bytes in bounded chunks. A null array reads as empty through getBinaryData, which
 * equals, toString and writeExternal all use.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Vector;

public class ScreenAttr_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1;/* , identify classname */private static String m__classname = "ScreenAttr";private static Vector	 m_contentGetMethods = new Vector();public ScreenAttr_Element()
	{
		super();
	}public ScreenAttr_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom r = GXRandom.instance();
		// The test constructor fills the payload with random bytes of random length.
		m_pcdatatext = r.nextBytes(r.nextInt(1000));	}	public boolean equals(Object o)
	{
		if (!(o instanceof ScreenAttr_Element))
		{			return false;
		}		ScreenAttr_Element other = (ScreenAttr_Element)o;
			// Compares byte by byte through getBinaryData, so a null payload equals an empty one.
			if (this.getBinaryData().length != other.getBinaryData().length)
			{
				return false;
			}			for (int i=0; i<getBinaryData().length; i++)			{
				if (getBinaryData()[i] != other.getBinaryData()[i])				{
					return false;
				}
			}			return true;	}	public ScreenAttr_Element clone(boolean deep)
	{
		ScreenAttr_Element ret = new ScreenAttr_Element();
		// A deep clone copies the array; a shallow clone shares it, so edits to the bytes show in
		// both.
		ret.m_pcdatatext = (deep && m_pcdatatext != null) ? m_pcdatatext.clone() : m_pcdatatext;
		return ret;
	}	public void writeObjectData(GXISerializationHandler w)	throws IOException
	{
		w.writeBytesAttribute(null, m_pcdatatext);
	}public void writeExternal(ObjectOutput out)throws IOException
{
	// A null payload is written as length 0 and reads back as an empty array, not null.
	byte[] data = getBinaryData();
	out.writeInt(data.length);
	out.write(data);}public void readObjectData(GXIDeserializationHandler r)
throws IOException
{
	m_pcdatatext = r.readBytesAttribute(null, null);
}public void readExternal(ObjectInput in)throws IOException,ClassNotFoundException
{
	int size = in.readInt();
	// A negative length is rejected before any buffer is allocated.
	if (size < 0)
	{
		throw new StreamCorruptedException("Invalid binary data length: " + size);
	}
	m_pcdatatext = readBytes(in, size);
}private static byte[] readBytes(ObjectInput in, int size) throws IOException
{
	// The buffer is capped at 8192 bytes and the output grows only as bytes arrive, so a large
	// declared length does not reserve memory up front. For size 20000 the loop reads 8192, 8192,
	// then 3616 bytes. For size 0 the loop is skipped and an empty array is returned. readFully
	// throws if the stream ends early.
	byte[] buf = new byte[Math.min(size, 8192)];
	ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
	int remaining = size;
	while (remaining > 0)
	{
		int n = Math.min(remaining, buf.length);
		in.readFully(buf, 0, n);
		out.write(buf, 0, n);
		remaining -= n;
	}
	return out.toByteArray();
}	public String toString(int tabs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("ScreenAttr\n");
		tabs++;		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData() +  "\n");
		return sb.toString();	}	static {
		try			{
			m_contentGetMethods.addElement(ScreenAttr_Element.class.getMethod("getBinaryData", new Class[] {}));
		}		catch (Exception e)		{/* this shouldn't happen. but be tolerant */}
	}	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()	{
		return m_contentGetMethods.elements();	}/* logical content variables */	private	byte[] m_pcdatatext = null;/* getter and setter additional logical access methods */	public byte[] getBinaryData()
	{
		// Null yields a fresh empty array on each call; otherwise the internal array itself is
		// returned, so callers that change it change this element.
		if ( m_pcdatatext == null )
		{
			return new byte[0];
		}
		return m_pcdatatext;	}	public void setBinaryData( byte[] value )
	{
		// Stores the caller's array reference without copying it.
		m_pcdatatext = value;	}}
