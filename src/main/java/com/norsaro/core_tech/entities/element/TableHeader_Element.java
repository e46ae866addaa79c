package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML bound element TableHeader with optional UpperLeft and LowerRight children
 */
public class TableHeader_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "TableHeader";
	private static Vector m_contentGetMethods = new Vector();

	public TableHeader_Element()
	{
	}

	// Clone support for GXICopyable
	@Override
	public void copyInto(Object target)
	{
		// copyInto overwrites both children of the target, clearing them when this one is absent,
		// and always deep-copies them whatever depth clone would use.
		TableHeader_Element out = (TableHeader_Element)target;
		if(m_UpperLeft!=null)
			out.setUpperLeft(m_UpperLeft.clone(true));
		else
			out.setUpperLeft(null);
		if(m_LowerRight!=null)
			out.setLowerRight(m_LowerRight.clone(true));
		else
			out.setLowerRight(null);
	}

	/**
	 * A shallow clone shares the child elements with this one, so a change made through either
	 * object is seen by both; a deep clone copies each child that is present.
	 */
	public TableHeader_Element clone(boolean isDeep)
	{
		TableHeader_Element out = new TableHeader_Element();
		if(isDeep)
		{
			if(m_UpperLeft!=null)
				out.setUpperLeft(m_UpperLeft.clone(true));
		}
		else
		{
			out.setUpperLeft(m_UpperLeft);
		}
		if(isDeep)
		{
			if(m_LowerRight!=null)
				out.setLowerRight(m_LowerRight.clone(true));
		}
		else
		{
			out.setLowerRight(m_LowerRight);
		}
		return out;
	}

	// Stream support
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Both children are passed even when null, so the handler decides how an absent optional
		// child is written.
		serializationHandler.writeChildObject("UpperLeft", this.m_UpperLeft);
		serializationHandler.writeChildObject("LowerRight", this.m_LowerRight);
	}

	private UpperLeft_Element m_UpperLeft; // Option
	private LowerRight_Element m_LowerRight; // Option

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Each field is replaced by whatever the handler returns, so a child missing from the
		// stream overwrites any value held before.
		this.m_UpperLeft = (UpperLeft_Element)deserializationHandler.readChildObject("UpperLeft", UpperLeft_Element.class);
		this.m_LowerRight = (LowerRight_Element)deserializationHandler.readChildObject("LowerRight", LowerRight_Element.class);
	}

	@Override
	public String toString(int depth)
	{
		// Each level is indented by one tab more than its parent; at depth 2 the header line
		// starts with two tabs and its children with three.
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("TableHeader").append("\n");
		depth++;
		if(this.getUpperLeft()!=null)
			stringBuf.append(this.getUpperLeft().toString(depth));
		if(this.getLowerRight()!=null)
			stringBuf.append(this.getLowerRight().toString(depth));
		return stringBuf.toString();
	}

	// Test support
	public TableHeader_Element(boolean isTest)
	{
		// Each optional child is created with an independent coin flip, giving all four
		// present/absent combinations across runs.
		this();
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if(randomizer.nextBoolean())
		{
			m_UpperLeft = new UpperLeft_Element(true);
		}
		if(randomizer.nextBoolean())
		{
			m_LowerRight = new LowerRight_Element(true);
		}
	}

	// all for the Element UpperLeft
	public void setUpperLeft(UpperLeft_Element UpperLeft)
	{
		this.m_UpperLeft = UpperLeft;
	}

	public UpperLeft_Element getUpperLeft()
	{
		return this.m_UpperLeft;
	}

	// never null - builds element as side effect
	public UpperLeft_Element addUpperLeft()
	{
		// adds an empty element if not present. Returns present or new element
		if(this.getUpperLeft()==null)
			this.setUpperLeft(new UpperLeft_Element());
		// Getters named with "add" always return a non-null child, creating an empty one first if
		// needed.
		return this.m_UpperLeft;
	}

	/** shortcut for child element access
		calls addUpperLeft().setRow(Row) */
	public void setUpperLeftRow(int Row)
	{
		addUpperLeft().setRow(Row);
	}

	/** shortcut for child element access (creates element as side effect)
		calls addUpperLeft().getRow() */
	public int getUpperLeftRow()
	{
		// Reading the row this way is not side-effect free: it attaches an empty UpperLeft child,
		// which will then be serialized.
		return addUpperLeft().getRow();
	}

	/** shortcut for child element access
		calls addUpperLeft().setColumn(Column) */
	public void setUpperLeftColumn(int Column)
	{
		addUpperLeft().setColumn(Column);
	}

	/** shortcut for child element access (creates element as side effect)
		calls addUpperLeft().getColumn() */
	public int getUpperLeftColumn()
	{
		// Reading also creates UpperLeft when it is absent.
		return addUpperLeft().getColumn();
	}

	// all for the Element LowerRight
	public void setLowerRight(LowerRight_Element LowerRight)
	{
		this.m_LowerRight = LowerRight;
	}

	public LowerRight_Element getLowerRight()
	{
		return this.m_LowerRight;
	}

	// never null - builds element as side effect
	public LowerRight_Element addLowerRight()
	{
		// adds an empty element if not present. Returns present or new element
		if(this.getLowerRight()==null)
			this.setLowerRight(new LowerRight_Element());
		return this.m_LowerRight;
	}

	/** shortcut for child element access
		calls addLowerRight().setRow(Row) */
	public void setLowerRightRow(int Row)
	{
		addLowerRight().setRow(Row);
	}

	/** shortcut for child element access (creates element as side effect)
		calls addLowerRight().getRow() */
	public int getLowerRightRow()
	{
		// Reading the row creates an empty LowerRight child when it is absent.
		return addLowerRight().getRow();
	}

	/** shortcut for child element access
		calls addLowerRight().setColumn(Column) */
	public void setLowerRightColumn(int Column)
	{
		addLowerRight().setColumn(Column);
	}

	/** shortcut for child element access (creates element as side effect)
		calls addLowerRight().getColumn() */
	public int getLowerRightColumn()
	{
		// Reading also creates LowerRight when it is absent.
		return addLowerRight().getColumn();
	}


	// Element description support (reflection API)
	@Override
	public String ___get_XmlElementName()
	{
		return TableHeader_Element.m__classname;
	}

	@Override
	public Enumeration ___getContentGetMethods()
	{
		return TableHeader_Element.m_contentGetMethods.elements();
	}

	/**
	 * Reflection failures are swallowed, so a renamed getter silently drops that child from the
	 * content list instead of failing class loading.
	 */
	static
	{
		// The order of registration here matches the order the children are written in
		// writeObjectData.
		try { m_contentGetMethods.addElement(TableHeader_Element.class.getMethod("getUpperLeft", new Class[]{})); } catch (Exception e) {}
		try { m_contentGetMethods.addElement(TableHeader_Element.class.getMethod("getLowerRight", new Class[]{})); } catch (Exception e) {}
	}
}
