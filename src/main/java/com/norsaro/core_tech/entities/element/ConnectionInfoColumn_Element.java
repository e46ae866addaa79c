/*
 * Holds one column entry of a connection description as an XML-bound element: five attributes
 * (ColumnType, Index, IsHidden, ColumnId, Action) plus an optional Core child that carries id,
 * name, guid and similar data. writeObjectData and readObjectData move the attributes and the
 * child through the binding handlers under matching names. The static m_contentGetMethods list
 * names getCore as the one reflected content getter returned by ___getContentGetMethods. copyInto
 * and clone copy the attributes by value and differ in how deeply they copy the Core. The
 * Core-delegating accessors create the child lazily, so even reading them changes the element.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class ConnectionInfoColumn_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 13;
	private static String m__classname = "ConnectionInfoColumn";
	/**
	 * Reflected getter methods for child content, filled once in the static block and handed out
	 * as an Enumeration by ___getContentGetMethods.
	 */
	private static Vector m_contentGetMethods;
	public static final int ATT_DEF_VALUES_TABLE_ColumnType = 0;
	
	static
	{
		m_contentGetMethods = new Vector();
		// If getMethod fails, the exception is swallowed and the vector stays empty, so no content
		// getter is reported.
		try { m_contentGetMethods.addElement(ConnectionInfoColumn_Element.class.getMethod("getCore")); } catch (Exception e) {}
	}

	public ConnectionInfoColumn_Element()
	{
	}

	/**
	 * Test-only constructor that fills a random subset of fields; passing false throws
	 * IllegalArgumentException instead of building a plain element. A field is set only when
	 * nextBoolean gives true; otherwise it keeps its declared default.
	 */
	public ConnectionInfoColumn_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		// Assign values to attributes with data types:
		boolean attFlag; // True if current attribute has to be initialized.

		// enum ColumnType
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			// The switch maps the drawn value onto a ColumnType constant by subtracting one, e.g.
			// 3 becomes ATT_ColumnType_REQUEST_VAR (2); any value outside 1..4 falls to default
			// and leaves the field at APPLICATION_VAR.
			int value = randomizer.nextInt(4) + 1;
			switch (value)
			{
			case 1:
				m_ColumnType = 0;
				break;
			case 2:
				m_ColumnType = 1;
				break;
			case 3:
				m_ColumnType = 2;
				break;
			case 4:
				m_ColumnType = 3;
				break;
			default:
				// No default
			}
		}

		// int Index
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			m_Index = randomizer.nextInt();
		}

		// boolean IsHidden
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			int value = randomizer.nextInt(2) + 1;
			switch (value)
			{
			case 1:
				m_IsHidden = true;
				break;
			case 2:
				m_IsHidden = false;
				break;
			default:
				// No default
			}
		}

		// int ColumnId
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			m_ColumnId = randomizer.nextInt();
		}

		// enum Action
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			// This mapping is not a uniform shift: 1..3 become INSERT, DELETE and UPDATE, and 4
			// becomes ATT_Action_NONE (0).
			int value = randomizer.nextInt(4) + 1;
			switch (value)
			{
			case 1:
				m_Action = 1;
				break;
			case 2:
				m_Action = 2;
				break;
			case 3:
				m_Action = 3;
				break;
			case 4:
				m_Action = 0;
				break;
			default:
				// No default
			}
		}

		// Assign values to elements
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			// The Core child is built with its own test constructor, so its contents are
			// randomized as well.
			m_Core = new Core_Element(true);
		}

	}

	/**
	 * Overwrites every attribute of target and always deep-copies the Core, unlike clone(false); a
	 * null Core here explicitly clears the target's Core. Target must be a
	 * ConnectionInfoColumn_Element, or the cast throws ClassCastException.
	 */
	public void copyInto(Object target)
	{
		ConnectionInfoColumn_Element out = (ConnectionInfoColumn_Element)target;
		out.setColumnType(this.getColumnType());
		out.setIndex(this.getIndex());
		out.setIsHidden(this.getIsHidden());
		out.setColumnId(this.getColumnId());
		out.setAction(this.getAction());
		if (m_Core != null)
		{
			out.setCore(m_Core.clone(true));
		}
		else
		{
			out.setCore(null);
		}
	}

	/**
	 * Returns a new element with copied attributes. With isDeep the Core is cloned, or left null
	 * if absent; without it both elements share the same Core object, so edits through one show in
	 * the other.
	 */
	public ConnectionInfoColumn_Element clone(boolean isDeep)
	{
		ConnectionInfoColumn_Element out = new ConnectionInfoColumn_Element();
		out.setColumnType(this.getColumnType());
		out.setIndex(this.getIndex());
		out.setIsHidden(this.getIsHidden());
		out.setColumnId(this.getColumnId());
		out.setAction(this.getAction());
		if (isDeep)
		{
			if (m_Core != null)
			{
				out.setCore(m_Core.clone(true));
			}
		}
		else
		{
			out.setCore(m_Core);
		}
		return out;
	}

	/**
	 * Writes the five attributes and then the Core child; IsHidden goes out as the string true or
	 * false.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		// Add Columntype attribute
		serializationHandler.writeIntAttribute("ColumnType", m_ColumnType);
		// Add Index attribute
		serializationHandler.writeIntAttribute("Index", m_Index);
		// Add IsHidden attribute
		serializationHandler.writeBooleanAttribute("IsHidden", ((m_IsHidden) ? "true" : "false"));
		// Add ColumnId attribute
		serializationHandler.writeIntAttribute("ColumnId", m_ColumnId);
		// Add Action attribute
		serializationHandler.writeIntAttribute("Action", m_Action);
		// Add Core child element
		serializationHandler.writeChildObject("Core", m_Core);
	}

	/**
	 * Reads back the names written by writeObjectData, passing the same defaults as the field
	 * initializers, and replaces the Core with whatever the handler returns for the child.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		m_ColumnType = deserializationHandler.readIntAttribute("ColumnType", 0);
		m_Index = deserializationHandler.readIntAttribute("Index", 0);
		m_IsHidden = deserializationHandler.readBooleanAttribute("IsHidden", false);
		m_ColumnId = deserializationHandler.readIntAttribute("ColumnId", 0);
		m_Action = deserializationHandler.readIntAttribute("Action", 0);
		m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
	}

	/**
	 * Renders a tab-indented tree: the heading at depth tabs, each attribute at depth + 1 tabs,
	 * then the Core at depth + 1. For depth 0 the output starts with ConnectionInfoColumn, then a
	 * tab and ColumnType = 0 on a fresh element.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int localDepth;
		for (localDepth = 0; localDepth < depth; localDepth++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ConnectionInfoColumn\n");

		// localDepth served as the loop counter above; resetting it to depth + 1 gives the child
		// indentation.
		localDepth = depth + 1;

		for (int i = 0; i < localDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ColumnType = " + getColumnType() + "\n");

		for (int i = 0; i < localDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Index = " + getIndex() + "\n");

		for (int i = 0; i < localDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("IsHidden = " + getIsHidden() + "\n");

		for (int i = 0; i < localDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ColumnId = " + getColumnId() + "\n");

		for (int i = 0; i < localDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Action = " + getAction() + "\n");

		// The Core is appended only when present, and this uses getCore, not addCore, so printing
		// never creates one.
		if (getCore() != null)
		{
			stringBuf.append(getCore().toString(localDepth));
		}

		return stringBuf.toString();
	}

	private int m_ColumnType = ATT_DEF_VALUES_TABLE_ColumnType;

	public static final int ATT_ColumnType_APPLICATION_VAR = 0;
	public static final int ATT_ColumnType_APPFIELD = 1;
	public static final int ATT_ColumnType_REQUEST_VAR = 2;
	public static final int ATT_ColumnType_ATTRIBUTE_GUID = 3;
	public static final int ATT_DEF_VALUES_TABLE_Index = 0;
	public int getColumnType()
	{
		return m_ColumnType;
	}
	public void setColumnType(int ColumnType)
	{
		m_ColumnType = ColumnType;
	}

	private int m_Index = ATT_DEF_VALUES_TABLE_Index;

	public static final boolean ATT_DEF_VALUES_TABLE_IsHidden = false;
	public static final String IsHidden_string_true = "true";
	public static final String IsHidden_string_false = "false";
	public static final boolean IsHidden_boolean_true = true;
	public static final boolean IsHidden_boolean_false = false;
	public static final int ATT_DEF_VALUES_TABLE_ColumnId = 0;
	private boolean m_IsHidden = ATT_DEF_VALUES_TABLE_IsHidden;
	public boolean getIsHidden()
	{
		return m_IsHidden;
	}
	public int getIndex()
	{
		return m_Index;
	}
	public void setIndex(int Index)
	{
		m_Index = Index;
	}
	public void setIsHidden(boolean IsHidden)
	{
		m_IsHidden = IsHidden;
	}

	private int m_ColumnId = ATT_DEF_VALUES_TABLE_ColumnId;

	public static final int ATT_DEF_VALUES_TABLE_Action = 0;
	public int getColumnId()
	{
		return m_ColumnId;
	}
	public void setColumnId(int ColumnId)
	{
		m_ColumnId = ColumnId;
	}

	private int m_Action = ATT_DEF_VALUES_TABLE_Action;

	public static final int ATT_Action_INSERT = 1;
	public static final int ATT_Action_DELETE = 2;
	public static final int ATT_Action_UPDATE = 3;
	public static final int ATT_Action_NONE = 0;
	public int getAction()
	{
		return m_Action;
	}
	public void setAction(int Action)
	{
		m_Action = Action;
	}

	// Child Elements
	private Core_Element m_Core;
	public void setCore(Core_Element Core)
	{
		m_Core = Core;
	}
	public Core_Element getCore()
	{
		return m_Core;
	}
	/**
	 * Creates an empty Core on first use and returns the existing one afterwards; every
	 * Core-delegating accessor below relies on this to avoid a null child.
	 */
	public Core_Element addCore()
	{
		if (getCore() == null)
		{
			setCore(new Core_Element());
		}
		return m_Core;
	}

	/**
	 * These delegates forward to the Core through addCore, so even the getters attach a new empty
	 * Core to an element that had none, and writeObjectData then writes that Core.
	 */
	public void setId(int Id)
	{
		addCore().setId(Id);
	}
	public int getId()
	{
		return addCore().getId();


	}
	public void setName(String Name)
	{
		addCore().setName(Name);
	}
	public String getName()
	{
		return addCore().getName();


	}
	public void setType(int Type)
	{
		addCore().setType(Type);
	}
	public int getType()
	{
		return addCore().getType();


	}
	public void setParentIndex(int ParentIndex)
	{
		addCore().setParentIndex(ParentIndex);
	}
	public int getParentIndex()
	{
		return addCore().getParentIndex();


	}
	public void setGuid(String Guid)
	{
		addCore().setGuid(Guid);
	}
	public String getGuid()
	{
		return addCore().getGuid();


	}
	public void setParentGuid(String ParentGuid)
	{
		addCore().setParentGuid(ParentGuid);
	}
	public String getParentGuid()
	{
		return addCore().getParentGuid();


	}
	public void setVisibility(int Visibility)
	{
		addCore().setVisibility(Visibility);
	}

	public int getVisibility()
	{
		return addCore().getVisibility();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___get_XmlElementName()
	 */
	public String ___get_XmlElementName()
	{
		// Returns the fixed element name ConnectionInfoColumn, the same text toString uses as its
		// heading.
		return m__classname;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___getContentGetMethods()
	 */
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a fresh Enumeration over the shared static vector.
		return m_contentGetMethods.elements();
	}

}
