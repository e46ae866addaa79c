/*
 * Describes a print job: an integer LU type, a long sequence number and an optional pages
 * container. The type and the sequence number start at the ATT_DEF_VALUES_TABLE constants. The
 * XML-binding path writes the two numbers as attributes and the pages as a child element. The
 * Externalizable path writes them as an int, then a long, then the pages element. The page
 * accessors forward to the pages container and create it when a setter or adder needs it.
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

public class PrintJob_Element extends GXXmlbindAbstractElement implements
		Externalizable
{
	private static final long serialVersionUID = 1L;

	private static String m__classname = "PrintJob";

	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Creates a plain new object.
	 */

	public PrintJob_Element()
	{
	}
	public PrintJob_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			// nextInt(2) + 1 is used only to choose a case. Case 1 stores ATT_LU_Type_LU1 (1) and
			// case 2 stores ATT_LU_Type_LU3 (3), so the stored value is never 2 from this branch.
			switch (randomizer.nextInt(2) + 1)
			{
			case 1 :
				m_LU_Type = ATT_LU_Type_LU1;
				break;
			case 2 :
				m_LU_Type = ATT_LU_Type_LU3;
				break;
			}
		}
		if (randomizer.nextBoolean())
		{
			m_SeqNumber = randomizer.nextLong();
		}
		if (randomizer.nextBoolean())
		{
			m_Pages = new Pages_Element(true);
		}
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof PrintJob_Element))
			return false;
		else
		{
			PrintJob_Element otherElement = (PrintJob_Element) other;
			// The two numbers are compared by value; the pages child is compared null-aware
			// through its own equals.
			return getLU_Type() == otherElement.getLU_Type()
					&& getSeqNumber() == otherElement.getSeqNumber()
					&& (getPages() == null ? otherElement.getPages() == null
							: getPages().equals(otherElement.getPages()));
		}
	}

	public PrintJob_Element clone(boolean isDeep)
	{
		PrintJob_Element out = new PrintJob_Element();

		out.setLU_Type(getLU_Type());
		out.setSeqNumber(getSeqNumber());

		// The LU type and sequence number are primitives and are always copied. Only the pages
		// child differs: a deep clone copies it and a shallow clone shares it.
		if (isDeep)
		{
			if (m_Pages != null)
				out.setPages(m_Pages.clone(true));
		} else
			out.setPages(m_Pages);

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException
	{
		serializationHandler.writeIntAttribute("LU_Type", m_LU_Type);
		serializationHandler.writeLongAttribute("SeqNumber", m_SeqNumber);
		serializationHandler.writeChildObject("Pages", m_Pages);
	}

	/**
	 * Fixed order: an int, then a long, then the pages element. readExternal must consume exactly
	 * this sequence for the stream to line up.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		outStream.writeInt(m_LU_Type);
		outStream.writeLong(m_SeqNumber);
		safeWriteElement(outStream, m_Pages);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws IOException
	{
		// Each attribute is read by name, and the matching ATT_DEF_VALUES_TABLE constant (also the
		// field's initial value) is passed with it.
		m_LU_Type = deserializationHandler.readIntAttribute("LU_Type",
				ATT_DEF_VALUES_TABLE_LU_Type);
		m_SeqNumber = deserializationHandler.readLongAttribute("SeqNumber",
				ATT_DEF_VALUES_TABLE_SeqNumber);
		m_Pages = (Pages_Element) deserializationHandler.readChildObject(
				"Pages", Pages_Element.class);
	}

	public void readExternal(ObjectInput inStream) throws IOException,
			ClassNotFoundException
	{
		m_LU_Type = inStream.readInt();
		m_SeqNumber = inStream.readLong();
		m_Pages = (Pages_Element) safeReadElement(inStream,
				Pages_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("PrintJob\n");
		depth++;

		// The attribute lines sit one tab deeper than the header, at the same level as the pages
		// child. For example, at depth 0 this gives "PrintJob\n\tLU_Type = 3\n\tSeqNumber = 7\n"
		// followed by the pages at depth 1.
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("LU_Type = " + getLU_Type() + "\n");
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("SeqNumber = " + getSeqNumber() + "\n");

		if (getPages() != null)
			stringBuf.append(getPages().toString(depth));
		return stringBuf.toString();
	}

	public final static int ATT_DEF_VALUES_TABLE_LU_Type = 0;

	/**
	 * Starts at 0, which matches neither ATT_LU_Type_LU1 nor ATT_LU_Type_LU3.
	 */
	private int m_LU_Type = ATT_DEF_VALUES_TABLE_LU_Type;

	public final static int ATT_LU_Type_LU1 = 1;

	public final static int ATT_LU_Type_LU3 = 3;

	public int getLU_Type()
	{
		return m_LU_Type;
	}

	/**
	 * Stores any int without checking it against the LU constants.
	 */
	public void setLU_Type(int LU_Type)
	{
		m_LU_Type = LU_Type;
	}

	public final static long ATT_DEF_VALUES_TABLE_SeqNumber = 0l;

	private long m_SeqNumber = ATT_DEF_VALUES_TABLE_SeqNumber;

	private Pages_Element m_Pages;

	public long getSeqNumber()
	{
		return m_SeqNumber;
	}

	public void setSeqNumber(long SeqNumber)
	{
		m_SeqNumber = SeqNumber;
	}

	public void setPages(Pages_Element Pages)
	{
		m_Pages = Pages;
	}

	public Pages_Element getPages()
	{
		return m_Pages;
	}

	/**
	 * Lazily creates an empty pages container, which setPageAt, insertPageAt and addPage rely on.
	 */
	public Pages_Element addPages()
	{
		if (getPages() == null)
		{
			setPages(new Pages_Element());
		}
		return m_Pages;
	}

	public Enumeration getPage_List()
	{
		Pages_Element Pages = getPages();
		return Pages != null ? Pages.getPage_List() : new Vector().elements();
	}

	public Page_Element getPageAt(int index)
	{
		Pages_Element Pages = getPages();
		return Pages != null ? Pages.getPageAt(index) : null;
	}

	public void removePageAt(int index)
	{
		Pages_Element Pages = getPages();
		if (Pages != null)
			Pages.removePageAt(index);
	}

	public void removeAllPage()
	{
		Pages_Element Pages = getPages();
		if (Pages != null)
			Pages.removeAllPage();
	}

	public void setPageAt(int index, Page_Element Page)
	{
		addPages().setPageAt(index, Page);
	}

	public void insertPageAt(int index, Page_Element Page)
	{
		addPages().insertPageAt(index, Page);
	}

	public int addPage(Page_Element Page)
	{
		return addPages().addPage(Page);
	}

	public int getPageCount()
	{
		Pages_Element Pages = getPages();
		return Pages != null ? Pages.getPageCount() : 0;
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

	// Registers the getters that supply this element's content.
	static
	{
		try
		{
			m_contentGetMethods.addElement(PrintJob_Element.class
					.getMethod("getPages"));
		} catch (Exception e)
		{
		}
	}

}
