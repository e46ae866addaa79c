package com.norsaro.applinx.common.message.session.request_element;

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

/**
 * Data-binding element "NaturalDataTransferRequest": an int FormatType attribute plus an optional
 * Buffer child, written and read both as XML and through Java externalization.
 */
public class NaturalDataTransferRequest_Element extends GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 2L;
    
	// static meta-data
	private static String m__classname = "NaturalDataTransferRequest";
	
	/**
	 * Holds the getters of the child elements for content reflection; the static block fills it
	 * with getBuffer only, so FormatType is not listed.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	public static final int ATT_DEF_VALUES_TABLE_FormatType = 1;
		
// default ctor
	public NaturalDataTransferRequest_Element()
	{
	}
	
// debug ctor to be used for test purposes only.
	public NaturalDataTransferRequest_Element(boolean isTest)
	{
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom rand = GXRandom.instance();

		// attribute "FormatType"
		if (rand.nextBoolean())
		{
			// nextInt(2) + 1 yields 1 or 2, matching the Text and CSV constants; FormatType stays
			// at its Text default half of the time.
			switch (rand.nextInt(2) + 1)
			{
				case 1:
					m_FormatType = ATT_FormatType_Text;
					break;
				
				case 2:
					m_FormatType = ATT_FormatType_CSV;
					break;
			}
		}
		// optional child element "Buffer"
		if (rand.nextBoolean())
			m_Buffer = new Buffer_Element(true);		
	}
	
		
	/**
	 * Equal only when FormatType matches and both Buffers are null or equal; hashCode is not
	 * overridden here.
	 */
	public boolean equals(Object o)
	{
		if ( !(o instanceof NaturalDataTransferRequest_Element) ) return false;
		NaturalDataTransferRequest_Element e = (NaturalDataTransferRequest_Element)o;
		boolean res = true;
		
		// attributes
		res &= (this.getFormatType() == e.getFormatType());
		// optional child elements
		res &= (this.getBuffer() == null ? e.getBuffer() == null : this.getBuffer().equals(e.getBuffer()));
		return res;		
	}
	
// performs field level cloning.
	public NaturalDataTransferRequest_Element clone(boolean deepClone)
	{
		// A shallow clone shares the same Buffer instance, so changes to the buffer's data show
		// through both copies.
		NaturalDataTransferRequest_Element e = new NaturalDataTransferRequest_Element();		
		
		e.setFormatType(this.getFormatType());
		
		if (deepClone)
		{
			if (m_Buffer != null) // optional
				e.setBuffer(m_Buffer.clone(true));
		}
		else e.setBuffer(m_Buffer);
		
		return e;
	}	
	
	public void writeObjectData(GXISerializationHandler handler) throws IOException
	{		
		// Write attributes.
		handler.writeIntAttribute("FormatType", m_FormatType);
		
		// Write optional child elements.
		handler.writeChildObject("Buffer", m_Buffer); // null allowed
	}
	
	
	/**
	 * Field order here must match readExternal: the int FormatType first, then the Buffer element,
	 * which may be null.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Write attributes
		out.writeInt(m_FormatType);
		
		// Write optional child elements.
		// null is permitted (optional elements only).
		safeWriteElement(out, m_Buffer);
	}

	/**
	 * A missing FormatType attribute reads as 1, the same value as ATT_FormatType_Text; a missing
	 * Buffer leaves the field null.
	 */
	public void readObjectData(GXIDeserializationHandler handler) throws IOException
	{		
		// Read attributes
		m_FormatType = handler.readIntAttribute("FormatType", 1);
		
		// Read optional child elements. (the child may not exist!)
		m_Buffer = (Buffer_Element)handler.readChildObject("Buffer", Buffer_Element.class); // optional object.
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Read attributes.
		m_FormatType = in.readInt();
		
		// Read optional child elements.
		m_Buffer = (Buffer_Element)safeReadElement(in, Buffer_Element.class);
	}
	
		
	public String toString(int indentCnt)
	{
		StringBuffer sbf = new StringBuffer();
	    
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("NaturalDataTransferRequest" + "\n");
	    
		indentCnt++; // increase indent count.

		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("FormatType = " + getFormatType() + "\n");
		
		// Optional child elements
		if (getBuffer() != null) // optional.
			sbf.append(getBuffer().toString(indentCnt));
		
		return sbf.toString();
	}	
	
	/**
	 * A failed getMethod lookup is swallowed, which would leave Buffer out of the content
	 * reflection list.
	 */
	static
	{
		try	
		{
			m_contentGetMethods.addElement(NaturalDataTransferRequest_Element.class.getMethod("getBuffer", (Class[])null));
		}
		catch (Exception ignore)
		{
			// We can be sure these methods will always be available.
		}
	}

	
	/**
	 * Defaults to Text (1), matching the XML read default; setFormatType accepts any int without a
	 * range check.
	 */
	private int m_FormatType = ATT_FormatType_Text;
	public int getFormatType()
	{
		return m_FormatType;
	}
	public void setFormatType(int val)
	{
		m_FormatType = val;
	}
	public static final int ATT_FormatType_Text = 1;
	
	public static final int ATT_FormatType_CSV = 2;	
	
	
	private Buffer_Element m_Buffer = null;
	public void setBuffer(Buffer_Element val)
	{
		m_Buffer = val;
	}	
	
	/** data member is optional */
	public Buffer_Element getBuffer()
	{
		return m_Buffer;	
	}
	
	/** ensuring variant */
	public Buffer_Element addBuffer()
	{
		if (getBuffer() == null)
				setBuffer(new Buffer_Element());
		
		return m_Buffer;	
	}	
	
	/** Binary Data Facade */
	public byte[] getBufferBinaryData()
	{
		// Reading the binary data creates an empty Buffer when none exists, so calling this getter
		// changes what is serialized and what equals sees.
		return addBuffer().getBinaryData();
	}
	
	/** Binary Data Facade */
	public void setBufferBinaryData(byte[] data)
	{
		addBuffer().setBinaryData(data);
	}
		
	
	// @override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	// returns the get methods of the real members.
	// used for content reflection.
	// @override
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	
	
}
