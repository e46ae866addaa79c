/*
 * Models one page as two optional children, a lines container and a controls container, either of
 * which may be null. The line and control accessors forward to whichever container exists; the
 * getters and removers do nothing or return empty results when it is absent, and the setters and
 * adders create it first. The same two children move through two paths: the XML-binding handler
 * methods write and read them by element name, and the Externalizable methods write and read them
 * in a fixed order. A static list of reflected getters tells the binding framework which members
 * supply the content.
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

public class Page_Element extends GXXmlbindAbstractElement implements
		Externalizable
{
	private static final long serialVersionUID = 1L;

	private static String m__classname = "Page";

	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Creates a plain new object.
	 */

	public Page_Element()
	{
	}
	/**
	 * Debug constructor that builds random test data and refuses to run unless isTest is true.
	 * Each child is created independently on its own coin flip through its own test constructor,
	 * so a test page may have both, one or neither child.
	 */
	public Page_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			m_Lines = new Lines_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_Controls = new Controls_Element(true);
		}
	}

	/**
	 * Two pages are equal when each child is either null on both sides or equal by its own equals.
	 * An object of any other type gives false.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Page_Element))
			return false;
		else
		{
			Page_Element otherElement = (Page_Element) other;
			return (getLines() == null ? otherElement.getLines() == null
					: getLines().equals(otherElement.getLines()))
					&& (getControls() == null ? otherElement.getControls() == null
							: getControls().equals(otherElement.getControls()));
		}
	}

	/**
	 * A deep clone copies each non-null child with clone(true) and leaves a null child null. A
	 * shallow clone shares the same child instances, so changing a line through the copy also
	 * changes the original.
	 */
	public Page_Element clone(boolean isDeep)
	{
		Page_Element out = new Page_Element();

		if (isDeep)
		{
			if (m_Lines != null)
				out.setLines(m_Lines.clone(true));
		} else
			out.setLines(m_Lines);

		if (isDeep)
		{
			if (m_Controls != null)
				out.setControls(m_Controls.clone(true));
		} else
			out.setControls(m_Controls);

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException
	{
		serializationHandler.writeChildObject("Lines", m_Lines);
		serializationHandler.writeChildObject("Controls", m_Controls);
	}

	/**
	 * Writes Lines before Controls; readExternal must read them back in this same order, or each
	 * value would land in the wrong field.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		safeWriteElement(outStream, m_Lines);
		safeWriteElement(outStream, m_Controls);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws IOException
	{
		m_Lines = (Lines_Element) deserializationHandler.readChildObject(
				"Lines", Lines_Element.class);
		m_Controls = (Controls_Element) deserializationHandler.readChildObject(
				"Controls", Controls_Element.class);
	}

	/**
	 * Mirrors writeExternal's order: Lines first, then Controls.
	 */
	public void readExternal(ObjectInput inStream) throws IOException,
			ClassNotFoundException
	{
		m_Lines = (Lines_Element) safeReadElement(inStream,
				Lines_Element.class);
		m_Controls = (Controls_Element) safeReadElement(inStream,
				Controls_Element.class);
	}

	/**
	 * Indents the "Page" header by depth tabs and each child one level deeper. For example, at
	 * depth 1 the output starts with "\tPage\n" and the children render at depth 2.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Page\n");
		depth++;

		if (getLines() != null)
			stringBuf.append(getLines().toString(depth));

		if (getControls() != null)
			stringBuf.append(getControls().toString(depth));
		return stringBuf.toString();
	}

	private Lines_Element m_Lines;

	private Controls_Element m_Controls;

	public void setLines(Lines_Element Lines)
	{
		m_Lines = Lines;
	}

	public Lines_Element getLines()
	{
		return m_Lines;
	}

	/**
	 * Lazily creates an empty lines container on first use and then returns the existing one. This
	 * lets setLineAt, insertLineAt and addLine work on a page that has no lines yet.
	 */
	public Lines_Element addLines()
	{
		if (getLines() == null)
		{
			setLines(new Lines_Element());
		}
		return m_Lines;
	}

	public Enumeration getLine_List()
	{
		Lines_Element Lines = getLines();
		// A missing container yields an empty enumeration rather than null, so callers can iterate
		// without a null check.
		return Lines != null ? Lines.getLine_List() : new Vector().elements();
	}

	public Line_Element getLineAt(int index)
	{
		Lines_Element Lines = getLines();
		return Lines != null ? Lines.getLineAt(index) : null;
	}

	public void removeLineAt(int index)
	{
		Lines_Element Lines = getLines();
		if (Lines != null)
			Lines.removeLineAt(index);
	}

	public void removeAllLine()
	{
		Lines_Element Lines = getLines();
		if (Lines != null)
			Lines.removeAllLine();
	}

	/**
	 * Goes through addLines, so it creates the container when absent before forwarding the index
	 * and line.
	 */
	public void setLineAt(int index, Line_Element Line)
	{
		addLines().setLineAt(index, Line);
	}

	public void insertLineAt(int index, Line_Element Line)
	{
		addLines().insertLineAt(index, Line);
	}

	public int addLine(Line_Element Line)
	{
		return addLines().addLine(Line);
	}

	public int getLineCount()
	{
		Lines_Element Lines = getLines();
		return Lines != null ? Lines.getLineCount() : 0;
	}

	public void setControls(Controls_Element Controls)
	{
		m_Controls = Controls;
	}

	public Controls_Element getControls()
	{
		return m_Controls;
	}

	public Controls_Element addControls()
	{
		if (getControls() == null)
		{
			setControls(new Controls_Element());
		}
		return m_Controls;
	}

	public Enumeration getControl_List()
	{
		Controls_Element Controls = getControls();
		return Controls != null ? Controls.getControl_List() : new Vector()
				.elements();
	}

	public Control_Element getControlAt(int index)
	{
		Controls_Element Controls = getControls();
		return Controls != null ? Controls.getControlAt(index) : null;
	}

	public void removeControlAt(int index)
	{
		Controls_Element Controls = getControls();
		if (Controls != null)
			Controls.removeControlAt(index);
	}

	public void removeAllControl()
	{
		Controls_Element Controls = getControls();
		if (Controls != null)
			Controls.removeAllControl();
	}

	public void setControlAt(int index, Control_Element Control)
	{
		addControls().setControlAt(index, Control);
	}

	public void insertControlAt(int index, Control_Element Control)
	{
		addControls().insertControlAt(index, Control);
	}

	public int addControl(Control_Element Control)
	{
		return addControls().addControl(Control);
	}

	public int getControlCount()
	{
		Controls_Element Controls = getControls();
		return Controls != null ? Controls.getControlCount() : 0;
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
		// Any failure in the reflective lookup is swallowed, which would leave that getter out of
		// the enumeration. Lines is registered before Controls, so it comes first.
		try
		{
			m_contentGetMethods.addElement(Page_Element.class
					.getMethod("getLines"));
		} catch (Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Page_Element.class
					.getMethod("getControls"));
		} catch (Exception e)
		{
		}
	}

}
