/*
 * Holds one "Action" data-binding element: three string attributes, seven int attributes and up to
 * four optional child elements (ActionField, ActionScreen, BlockMode, CharacterMode).
 * writeObjectData and readObjectData map these to named attributes and child objects through the
 * xmldatabind handlers, and clone, copyInto and toString walk the same fields in the same order.
 * Static initializers register the four child getters in a shared list that
 * ___getContentGetMethods exposes, together with the element name from ___get_XmlElementName. The
 * flattened accessors reach into nested children and build missing links through the add* methods,
 * so even many getters can add children to the tree.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;

/**
 * Implements copyInto for GXICopyable; a null child field means that child element is absent.
 */
public class Action_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements com.norsaro.util.GXICopyable 
{   
	/**
	 * Fixed serialization id for Java serialization; changing it breaks reading instances stored
	 * with the old value.
	 */
	private static final long serialVersionUID = 13;

	/**
	 * Codes for the Type attribute; GET is 0, which is both the field initializer and the read
	 * default, so an element with no Type attribute reads back as GET.
	 */
	public static final int ATT_Type_GET		= 0;
	public static final int ATT_Type_PUT		= 1;
	public static final int ATT_Type_CHECK		= 2;
	public static final int ATT_Type_INVALID	= -1;
	/**
	 * Codes for the FieldType attribute; INVALID (-1) is the field initializer and read default,
	 * not 0, so NUMERIC must be set explicitly.
	 */
	public static final int ATT_FieldType_INVALID		= -1;
	public static final int ATT_FieldType_NUMERIC		= 0;
	public static final int ATT_FieldType_APPFIELD		= 1;
	public static final int ATT_FieldType_ALL_FIELDS		= 2;
	public static final int ATT_FieldType_LAST_UNPROTECTED_FIELD		= 3;
	public static final int ATT_FieldType_DYNAMIC_VARIABLE		= 4;
	/**
	 * Element name returned by ___get_XmlElementName.
	 */
	private static String m__classname = "Action";

	/**
	 * Shared by all instances and filled once by the static blocks below, which run in text order,
	 * so it holds getActionField, getActionScreen, getBlockMode, getCharacterMode in that order.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();


	/**
	 * Defaults passed to the serialization handler; the string getters also return these constants
	 * in place of a null or zero-length field.
	 */
	public static final String ATT_DEF_VALUES_TABLE_FieldIndex = "";
	public static final String ATT_DEF_VALUES_TABLE_FieldLength = "";
	public static final String ATT_DEF_VALUES_TABLE_FieldValue = "";
	public static final int ATT_DEF_VALUES_TABLE_Type = 0;
	public static final int ATT_DEF_VALUES_TABLE_ResolvedPosition = 0;
	public static final int ATT_DEF_VALUES_TABLE_ResolvedLength = 0;
	public static final int ATT_DEF_VALUES_TABLE_ResolvedIndex = 0;
	/**
	 * Matches the m_FieldType initializer, so a missing FieldType attribute and a fresh instance
	 * both yield INVALID.
	 */
	public static final int ATT_DEF_VALUES_TABLE_FieldType = ATT_FieldType_INVALID;
	public static final int ATT_DEF_VALUES_TABLE_ResolvedForceSend = 0;
	public static final int ATT_DEF_VALUES_TABLE_Sequence = 0;

	/**
	 * Leaves every field at its initializer: Type GET, FieldType INVALID, other ints 0, strings
	 * null and no children.
	 */
	public Action_Element()
	{
	 	super();
	}

	/**
	 * Overwrites every field of pObj, which must be an Action_Element or the cast throws
	 * ClassCastException. Strings are copied through the getters, so a null or empty source string
	 * arrives as the default constant.
	 */
	public void copyInto(Object pObj)
	{
		Action_Element lAction_Element = (Action_Element) pObj;

		lAction_Element.setFieldIndex(this.getFieldIndex());
		lAction_Element.setFieldLength(this.getFieldLength());
		lAction_Element.setFieldValue(this.getFieldValue());
		lAction_Element.setType(this.getType());
		lAction_Element.setResolvedPosition(this.getResolvedPosition());
		lAction_Element.setResolvedLength(this.getResolvedLength());
		lAction_Element.setResolvedIndex(this.getResolvedIndex());
		lAction_Element.setFieldType(this.getFieldType());
		lAction_Element.setResolvedForceSend(this.getResolvedForceSend());
		lAction_Element.setSequence(this.getSequence());

		// Children are always deep-copied here, unlike clone(false); a null child in this element
		// is written as null, dropping whatever child the target held.
		if (m_ActionField != null)
		{
			lAction_Element.setActionField(m_ActionField.clone(true));
		}
		else
		{
			lAction_Element.setActionField(null);
		}

		if (m_ActionScreen != null)
		{
			lAction_Element.setActionScreen(m_ActionScreen.clone(true));
		}
		else
		{
			lAction_Element.setActionScreen(null);
		}

		if (m_BlockMode != null)
		{
			lAction_Element.setBlockMode(m_BlockMode.clone(true));
		}
		else
		{
			lAction_Element.setBlockMode(null);
		}

		if (m_CharacterMode != null)
		{
			lAction_Element.setCharacterMode(m_CharacterMode.clone(true));
		}
		else
		{
			lAction_Element.setCharacterMode(null);
		}
	}

	/**
	 * Builds a new element with the same attribute values. With deep true each present child is
	 * cloned recursively; with deep false the same child instances are shared, so a change to a
	 * child made through either element shows in both.
	 */
	public Action_Element clone(boolean deep)
	{
		Action_Element lAction_Element = new Action_Element();

		lAction_Element.setFieldIndex(this.getFieldIndex());
		lAction_Element.setFieldLength(this.getFieldLength());
		lAction_Element.setFieldValue(this.getFieldValue());
		lAction_Element.setType(this.getType());
		lAction_Element.setResolvedPosition(this.getResolvedPosition());
		lAction_Element.setResolvedLength(this.getResolvedLength());
		lAction_Element.setResolvedIndex(this.getResolvedIndex());
		lAction_Element.setFieldType(this.getFieldType());
		lAction_Element.setResolvedForceSend(this.getResolvedForceSend());
		lAction_Element.setSequence(this.getSequence());

		// A null child is simply skipped, which relies on the fresh instance already holding null
		// for that child.
		if (deep)
		{
			if (m_ActionField != null)
			{
				lAction_Element.setActionField(m_ActionField.clone(true));
			}
		}
		else
		{
			lAction_Element.setActionField(m_ActionField);
		}

		if (deep)
		{
			if (m_ActionScreen != null)
			{
				lAction_Element.setActionScreen(m_ActionScreen.clone(true));
			}
		}
		else
		{
			lAction_Element.setActionScreen(m_ActionScreen);
		}

		if (deep)
		{
			if (m_BlockMode != null)
			{
				lAction_Element.setBlockMode(m_BlockMode.clone(true));
			}
		}
		else
		{
			lAction_Element.setBlockMode(m_BlockMode);
		}

		if (deep)
		{
			if (m_CharacterMode != null)
			{
				lAction_Element.setCharacterMode(m_CharacterMode.clone(true));
			}
		}
		else
		{
			lAction_Element.setCharacterMode(m_CharacterMode);
		}

		return lAction_Element;
	}

	/**
	 * Writes the ten attributes and then the four children in the same order and under the same
	 * names that readObjectData reads; any renaming must be done in both methods.
	 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler pSerializationHandler)
	throws java.io.IOException
	{
		// The raw fields, not the getters, are passed, so a null string reaches the handler as
		// null along with its default constant.
		pSerializationHandler.writeStringAttribute("FieldIndex", this.m_FieldIndex, ATT_DEF_VALUES_TABLE_FieldIndex);
		pSerializationHandler.writeStringAttribute("FieldLength", this.m_FieldLength, ATT_DEF_VALUES_TABLE_FieldLength);
		pSerializationHandler.writeStringAttribute("FieldValue", this.m_FieldValue, ATT_DEF_VALUES_TABLE_FieldValue);
		// Int attributes are written without a default argument, unlike the strings.
		pSerializationHandler.writeIntAttribute("Type", this.m_Type);
		pSerializationHandler.writeIntAttribute("ResolvedPosition", this.m_ResolvedPosition);
		pSerializationHandler.writeIntAttribute("ResolvedLength", this.m_ResolvedLength);
		pSerializationHandler.writeIntAttribute("ResolvedIndex", this.m_ResolvedIndex);
		pSerializationHandler.writeIntAttribute("FieldType", this.m_FieldType);
		pSerializationHandler.writeIntAttribute("ResolvedForceSend", this.m_ResolvedForceSend);
		pSerializationHandler.writeIntAttribute("Sequence", this.m_Sequence);

		// Null children are passed to the handler as well; the order matches m_contentGetMethods.
		pSerializationHandler.writeChildObject("ActionField", this.m_ActionField);
		pSerializationHandler.writeChildObject("ActionScreen", this.m_ActionScreen);
		pSerializationHandler.writeChildObject("BlockMode", this.m_BlockMode);
		pSerializationHandler.writeChildObject("CharacterMode", this.m_CharacterMode);
	}

	/**
	 * Replaces every field, children included, so nothing set before the call survives. Missing
	 * attributes take the defaults table: Type becomes 0 (GET) and FieldType -1 (INVALID).
	 */
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler pDeserializationHandler)
	throws java.io.IOException
	{

		m_FieldIndex = pDeserializationHandler.readStringAttribute("FieldIndex", ATT_DEF_VALUES_TABLE_FieldIndex);
		m_FieldLength = pDeserializationHandler.readStringAttribute("FieldLength", ATT_DEF_VALUES_TABLE_FieldLength);
		m_FieldValue = pDeserializationHandler.readStringAttribute("FieldValue", ATT_DEF_VALUES_TABLE_FieldValue);
		m_Type = pDeserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_ResolvedPosition = pDeserializationHandler.readIntAttribute("ResolvedPosition", ATT_DEF_VALUES_TABLE_ResolvedPosition);
		m_ResolvedLength = pDeserializationHandler.readIntAttribute("ResolvedLength", ATT_DEF_VALUES_TABLE_ResolvedLength);
		m_ResolvedIndex = pDeserializationHandler.readIntAttribute("ResolvedIndex", ATT_DEF_VALUES_TABLE_ResolvedIndex);
		m_FieldType = pDeserializationHandler.readIntAttribute("FieldType", ATT_DEF_VALUES_TABLE_FieldType);
		m_ResolvedForceSend = pDeserializationHandler.readIntAttribute("ResolvedForceSend", ATT_DEF_VALUES_TABLE_ResolvedForceSend);
		m_Sequence = pDeserializationHandler.readIntAttribute("Sequence", ATT_DEF_VALUES_TABLE_Sequence);

		// Each result is cast to the expected child type using the same name that writeObjectData
		// used.
		m_ActionField = (ActionField_Element) pDeserializationHandler.readChildObject("ActionField", ActionField_Element.class);
		m_ActionScreen = (ActionScreen_Element) pDeserializationHandler.readChildObject("ActionScreen", ActionScreen_Element.class);
		m_BlockMode = (BlockMode_Element) pDeserializationHandler.readChildObject("BlockMode", BlockMode_Element.class);
		m_CharacterMode = (CharacterMode_Element) pDeserializationHandler.readChildObject("CharacterMode", CharacterMode_Element.class);
	}

	/**
	 * Renders a tab-indented tree: pDepth tabs before "Action", one more tab before each attribute
	 * line, and each child's own subtree starting at that deeper level. For pDepth 0 the output
	 * starts "Action\n" followed by "\tFieldIndex = …\n".
	 */
	public String toString(int pDepth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Action\n");




		// The local pDepth is raised once here, so every attribute line and every child subtree
		// below is indented one level deeper than the heading.
		pDepth += 1;

		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		// Getters are used, so a null string prints as the default constant rather than "null".
		stringBuf.append("FieldIndex = " + getFieldIndex() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("FieldLength = " + getFieldLength() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("FieldValue = " + getFieldValue() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ResolvedPosition = " + getResolvedPosition() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ResolvedLength = " + getResolvedLength() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ResolvedIndex = " + getResolvedIndex() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("FieldType = " + getFieldType() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ResolvedForceSend = " + getResolvedForceSend() + "\n");


		for (int i = 0; i < pDepth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Sequence = " + getSequence() + "\n");




		// Absent children produce no line at all; present ones append their own rendering at the
		// already-raised depth.
		if (getActionField() != null) 
		{
			stringBuf.append(getActionField().toString(pDepth));
		}


		if (getActionScreen() != null) 
		{
			stringBuf.append(getActionScreen().toString(pDepth));
		}


		if (getBlockMode() != null) 
		{
			stringBuf.append(getBlockMode().toString(pDepth));
		}


		if (getCharacterMode() != null) 
		{
			stringBuf.append(getCharacterMode().toString(pDepth));
		}




		return stringBuf.toString();
	}

	/**
	 * Test constructor that fills a random subset of fields; pTestCtor false throws
	 * IllegalArgumentException. Each field is set only when its own nextBoolean draw succeeds,
	 * otherwise it keeps its initializer.
	 */
	public Action_Element(boolean pTestCtor)
	{
		super();

		if (pTestCtor == false)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom lGXRandom = GXRandom.instance();

		if (lGXRandom.nextBoolean())
		{
			// Random printable string whose length comes from nextInt(50).
			m_FieldIndex = lGXRandom.nextPrintableString(lGXRandom.nextInt(50));
		}
		if (lGXRandom.nextBoolean())
		{
			m_FieldLength = lGXRandom.nextPrintableString(lGXRandom.nextInt(50));
		}
		if (lGXRandom.nextBoolean())
		{
			m_FieldValue = lGXRandom.nextPrintableString(lGXRandom.nextInt(50));
		}

		if (lGXRandom.nextBoolean())
		{
			// Shifting the draw by one maps it onto cases 1 to 4 (GET, PUT, CHECK, INVALID); any
			// other value falls to default and leaves m_Type at GET.
			switch (lGXRandom.nextInt(4) + 1)
			{
				case 1:
					m_Type = ATT_Type_GET;
					break;
				case 2:
					m_Type = ATT_Type_PUT;
					break;
				case 3:
					m_Type = ATT_Type_CHECK;
					break;
				case 4:
					m_Type = ATT_Type_INVALID;
					break;
				default:
					break;
			}
		}
		if (lGXRandom.nextBoolean())
		{
			// Drawn with unbounded nextInt, not limited to any range of positions.
			m_ResolvedPosition = lGXRandom.nextInt();
		}
		if (lGXRandom.nextBoolean())
		{
			m_ResolvedLength = lGXRandom.nextInt();
		}
		if (lGXRandom.nextBoolean())
		{
			m_ResolvedIndex = lGXRandom.nextInt();
		}

		if (lGXRandom.nextBoolean())
		{
			// The six cases cover all six FieldType constants in declaration order, INVALID first.
			switch (lGXRandom.nextInt(6) + 1)
			{
				case 1:
					m_FieldType = ATT_FieldType_INVALID;
					break;
				case 2:
					m_FieldType = ATT_FieldType_NUMERIC;
					break;
				case 3:
					m_FieldType = ATT_FieldType_APPFIELD;
					break;
				case 4:
					m_FieldType = ATT_FieldType_ALL_FIELDS;
					break;
				case 5:
					m_FieldType = ATT_FieldType_LAST_UNPROTECTED_FIELD;
					break;
				case 6:
					m_FieldType = ATT_FieldType_DYNAMIC_VARIABLE;
					break;
				default:
					break;
			}
		}
		if (lGXRandom.nextBoolean())
		{
			m_ResolvedForceSend = lGXRandom.nextInt();
		}
		if (lGXRandom.nextBoolean())
		{
			m_Sequence = lGXRandom.nextInt();
		}

		// Children are built with their own test constructors, so the random filling recurses into
		// the subtree.
		if (lGXRandom.nextBoolean())
		{
			m_ActionField = new ActionField_Element(true);
		}

		if (lGXRandom.nextBoolean())
		{
			m_ActionScreen = new ActionScreen_Element(true);
		}

		if (lGXRandom.nextBoolean())
		{
			m_BlockMode = new BlockMode_Element(true);
		}

		if (lGXRandom.nextBoolean())
		{
			m_CharacterMode = new CharacterMode_Element(true);
		}

	}

	/**
	 * Null until set or read; getFieldIndex maps null or empty to the default constant.
	 */
	private String m_FieldIndex = null;

	public String getFieldIndex()
	{
		if ((m_FieldIndex == null) ||
			(m_FieldIndex.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_FieldIndex;
		}

		return m_FieldIndex;
	}


	/**
	 * Stores the value as given, null included, without validation.
	 */
	public void setFieldIndex(String pFieldIndex )
	{
		m_FieldIndex = pFieldIndex;
	}

	private String m_FieldLength = null;

	public String getFieldLength()
	{
		if ((m_FieldLength == null) ||
			(m_FieldLength.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_FieldLength;
		}

		return m_FieldLength;
	}


	public void setFieldLength(String pFieldLength )
	{
		m_FieldLength = pFieldLength;
	}

	private String m_FieldValue = null;

	public String getFieldValue()
	{
		if ((m_FieldValue == null) ||
			(m_FieldValue.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_FieldValue;
		}

		return m_FieldValue;
	}


	public void setFieldValue(String pFieldValue )
	{
		m_FieldValue = pFieldValue;
	}

	/**
	 * No range check: setType and readObjectData accept any int, not just the ATT_Type constants.
	 */
	private int m_Type = ATT_Type_GET;


	public int getType()
	{
		return m_Type;
	}

	public void setType(int pType)
	{
		m_Type = pType;
	}

	private int m_ResolvedPosition = 0;


	public int getResolvedPosition()
	{
		return m_ResolvedPosition;
	}

	public void setResolvedPosition(int pResolvedPosition)
	{
		m_ResolvedPosition = pResolvedPosition;
	}

	private int m_ResolvedLength = 0;


	public int getResolvedLength()
	{
		return m_ResolvedLength;
	}

	public void setResolvedLength(int pResolvedLength)
	{
		m_ResolvedLength = pResolvedLength;
	}

	private int m_ResolvedIndex = 0;


	public int getResolvedIndex()
	{
		return m_ResolvedIndex;
	}

	public void setResolvedIndex(int pResolvedIndex)
	{
		m_ResolvedIndex = pResolvedIndex;
	}

	/**
	 * Starts at INVALID; any int can be stored through setFieldType.
	 */
	private int m_FieldType = ATT_FieldType_INVALID;


	public int getFieldType()
	{
		return m_FieldType;
	}

	public void setFieldType(int pFieldType)
	{
		m_FieldType = pFieldType;
	}

	private int m_ResolvedForceSend = 0;


	public int getResolvedForceSend()
	{
		return m_ResolvedForceSend;
	}

	public void setResolvedForceSend(int pResolvedForceSend)
	{
		m_ResolvedForceSend = pResolvedForceSend;
	}

	private int m_Sequence = 0;


	public int getSequence()
	{
		return m_Sequence;
	}

	public void setSequence(int pSequence)
	{
		m_Sequence = pSequence;
	}

	/**
	 * Null means the ActionField child is absent: toString skips it and copyInto and clone(true)
	 * copy null.
	 */
	private ActionField_Element m_ActionField;

	/**
	 * Looks up the public getter by reflection; any exception is swallowed, so a failed lookup
	 * leaves the list one entry shorter without an error.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(Action_Element.class.getMethod("getActionField"));
		}
		catch (Exception e)
		{
		}
	}

	public void setActionField(ActionField_Element pActionField )
	{
		m_ActionField = pActionField;
	}

	public ActionField_Element getActionField()
	{
		return m_ActionField;
	}
	
	/**
	 * Returns the existing child, or creates, stores and returns an empty one; repeated calls
	 * return the same instance.
	 */
	public ActionField_Element addActionField()
	{
		if (getActionField() == null)
		{
			setActionField(new ActionField_Element());
		}
		return m_ActionField;
	}

	/**
	 * Goes through addActionFieldCore, so it creates the ActionField child and its core on demand
	 * before setting the id.
	 */
	public void setActionFieldId(int pId)
	{
		addActionFieldCore().setId(pId);
	}

	/**
	 * Reading also creates the chain: calling this on an element without an ActionField adds one,
	 * which writeObjectData and toString then include.
	 */
	public int getActionFieldId()
	{
		return addActionFieldCore().getId();
	}
	
	public void setActionFieldName(String pName)
	{
		addActionFieldCore().setName(pName);
	}

	public String getActionFieldName()
	{
		return addActionFieldCore().getName();
	}
	
	public void setActionFieldType(int pType)
	{
		addActionFieldCore().setType(pType);
	}

	public int getActionFieldType()
	{
		return addActionFieldCore().getType();
	}
	
	public void setActionFieldParentIndex(int pParentIndex)
	{
		addActionFieldCore().setParentIndex(pParentIndex);
	}

	public int getActionFieldParentIndex()
	{
		return addActionFieldCore().getParentIndex();
	}
	
	public void setActionFieldGuid(String pGuid)
	{
		addActionFieldCore().setGuid(pGuid);
	}

	public String getActionFieldGuid()
	{
		return addActionFieldCore().getGuid();
	}
	
	public void setActionFieldParentGuid(String pParentGuid)
	{
		addActionFieldCore().setParentGuid(pParentGuid);
	}

	public String getActionFieldParentGuid()
	{
		return addActionFieldCore().getParentGuid();
	}
	
	public void setActionFieldVisibility(int pVisibility)
	{
		addActionFieldCore().setVisibility(pVisibility);
	}

	public int getActionFieldVisibility()
	{
		return addActionFieldCore().getVisibility();
	}
	
	/**
	 * Creates the ActionField child if missing, then hands it pCore.
	 */
	public void setActionFieldCore(Core_Element pCore)
	{
		addActionField().setCore(pCore);
	}

	/**
	 * Unlike the other ActionField getters, this one creates nothing and returns null when the
	 * ActionField child is absent.
	 */
	public Core_Element getActionFieldCore()
	{
		ActionField_Element lActionField_Element = getActionField();
		return (lActionField_Element != null) ? lActionField_Element.getCore(): null;
	}
	
	/**
	 * Two-step lazy creation: addActionField ensures the child, then its addCore supplies the core
	 * element that all ActionField* id, name and guid accessors use.
	 */
	public Core_Element addActionFieldCore()
	{
		return addActionField().addCore();
	}
	
	/**
	 * Same pattern as ActionField: null means absent, add* creates on demand.
	 */
	private ActionScreen_Element m_ActionScreen;

	static
	{
		try
		{
			m_contentGetMethods.addElement(Action_Element.class.getMethod("getActionScreen"));
		}
		catch (Exception e)
		{
		}
	}

	public void setActionScreen(ActionScreen_Element pActionScreen )
	{
		m_ActionScreen = pActionScreen;
	}

	public ActionScreen_Element getActionScreen()
	{
		return m_ActionScreen;
	}
	
	public ActionScreen_Element addActionScreen()
	{
		if (getActionScreen() == null)
		{
			setActionScreen(new ActionScreen_Element());
		}
		return m_ActionScreen;
	}

	public void setActionScreenId(int pId)
	{
		addActionScreenCore().setId(pId);
	}

	/**
	 * Creates ActionScreen and its core if missing, like the ActionField getters.
	 */
	public int getActionScreenId()
	{
		return addActionScreenCore().getId();
	}
	
	public void setActionScreenName(String pName)
	{
		addActionScreenCore().setName(pName);
	}

	public String getActionScreenName()
	{
		return addActionScreenCore().getName();
	}
	
	public void setActionScreenType(int pType)
	{
		addActionScreenCore().setType(pType);
	}

	public int getActionScreenType()
	{
		return addActionScreenCore().getType();
	}
	
	public void setActionScreenParentIndex(int pParentIndex)
	{
		addActionScreenCore().setParentIndex(pParentIndex);
	}

	public int getActionScreenParentIndex()
	{
		return addActionScreenCore().getParentIndex();
	}
	
	public void setActionScreenGuid(String pGuid)
	{
		addActionScreenCore().setGuid(pGuid);
	}

	public String getActionScreenGuid()
	{
		return addActionScreenCore().getGuid();
	}
	
	public void setActionScreenParentGuid(String pParentGuid)
	{
		addActionScreenCore().setParentGuid(pParentGuid);
	}

	public String getActionScreenParentGuid()
	{
		return addActionScreenCore().getParentGuid();
	}
	
	public void setActionScreenVisibility(int pVisibility)
	{
		addActionScreenCore().setVisibility(pVisibility);
	}

	public int getActionScreenVisibility()
	{
		return addActionScreenCore().getVisibility();
	}
	
	public void setActionScreenCore(Core_Element pCore)
	{
		addActionScreen().setCore(pCore);
	}

	/**
	 * Null-safe read that creates nothing; null when ActionScreen is absent.
	 */
	public Core_Element getActionScreenCore()
	{
		ActionScreen_Element lActionScreen_Element = getActionScreen();
		return (lActionScreen_Element != null) ? lActionScreen_Element.getCore(): null;
	}
	
	public Core_Element addActionScreenCore()
	{
		return addActionScreen().addCore();
	}
	
	/**
	 * Null means no BlockMode child; the BlockMode* accessors below create it on first use.
	 */
	private BlockMode_Element m_BlockMode;

	static
	{
		try
		{
			m_contentGetMethods.addElement(Action_Element.class.getMethod("getBlockMode"));
		}
		catch (Exception e)
		{
		}
	}

	public void setBlockMode(BlockMode_Element pBlockMode )
	{
		m_BlockMode = pBlockMode;
	}

	public BlockMode_Element getBlockMode()
	{
		return m_BlockMode;
	}
	
	public BlockMode_Element addBlockMode()
	{
		if (getBlockMode() == null)
		{
			setBlockMode(new BlockMode_Element());
		}
		return m_BlockMode;
	}

	public void setBlockModeRightAdjust(int pRightAdjust)
	{
		addBlockMode().setRightAdjust(pRightAdjust);
	}

	/**
	 * Reading creates an empty BlockMode child when none exists, so the value returned is whatever
	 * a new BlockMode_Element starts with.
	 */
	public int getBlockModeRightAdjust()
	{
		return addBlockMode().getRightAdjust();
	}
	
	public void setBlockModeOffset(int pOffset)
	{
		addBlockMode().setOffset(pOffset);
	}

	public int getBlockModeOffset()
	{
		return addBlockMode().getOffset();
	}
	
	public void setBlockModeOverrideDefaultVTParameters(boolean pOverrideDefaultVTParameters)
	{
		addBlockMode().setOverrideDefaultVTParameters(pOverrideDefaultVTParameters);
	}

	public boolean getBlockModeOverrideDefaultVTParameters()
	{
		return addBlockMode().getOverrideDefaultVTParameters();
	}
	
	public void setBlockModeAutomaticSkip(boolean pAutomaticSkip)
	{
		addBlockMode().setAutomaticSkip(pAutomaticSkip);
	}

	public boolean getBlockModeAutomaticSkip()
	{
		return addBlockMode().getAutomaticSkip();
	}
	
	public void setBlockModeSkipOnePosition(boolean pSkipOnePosition)
	{
		addBlockMode().setSkipOnePosition(pSkipOnePosition);
	}

	public boolean getBlockModeSkipOnePosition()
	{
		return addBlockMode().getSkipOnePosition();
	}
	
	public void setBlockModeIsCustomCursorMovement(boolean pIsCustomCursorMovement)
	{
		addBlockMode().setIsCustomCursorMovement(pIsCustomCursorMovement);
	}

	public boolean getBlockModeIsCustomCursorMovement()
	{
		return addBlockMode().getIsCustomCursorMovement();
	}
	
	public void setBlockModeUppercaseInputMode(int pUppercaseInputMode)
	{
		addBlockMode().setUppercaseInputMode(pUppercaseInputMode);
	}

	public int getBlockModeUppercaseInputMode()
	{
		return addBlockMode().getUppercaseInputMode();
	}
	
	/**
	 * Goes through addBlockModeNextMapping, which creates both BlockMode and its NextMapping if
	 * missing.
	 */
	public void setBlockModeNextMappingIndex(int pIndex)
	{
		addBlockModeNextMapping().setIndex(pIndex);
	}

	public int getBlockModeNextMappingIndex()
	{
		return addBlockModeNextMapping().getIndex();
	}
	
	public void setBlockModeNextMapping(NextMapping_Element pNextMapping)
	{
		addBlockMode().setNextMapping(pNextMapping);
	}

	/**
	 * Creates nothing; returns null when the BlockMode child is absent.
	 */
	public NextMapping_Element getBlockModeNextMapping()
	{
		BlockMode_Element lBlockMode_Element = getBlockMode();
		return (lBlockMode_Element != null) ? lBlockMode_Element.getNextMapping(): null;
	}
	
	/**
	 * Lazy chain BlockMode then NextMapping; the NextMapping* core accessors add one more level
	 * through addBlockModeNextMappingCore.
	 */
	public NextMapping_Element addBlockModeNextMapping()
	{
		return addBlockMode().addNextMapping();
	}

	public void setBlockModeNextMappingId(int pId)
	{
		addBlockModeNextMappingCore().setId(pId);
	}

	public int getBlockModeNextMappingId()
	{
		return addBlockModeNextMappingCore().getId();
	}
	
	public void setBlockModeNextMappingName(String pName)
	{
		addBlockModeNextMappingCore().setName(pName);
	}

	public String getBlockModeNextMappingName()
	{
		return addBlockModeNextMappingCore().getName();
	}
	
	public void setBlockModeNextMappingType(int pType)
	{
		addBlockModeNextMappingCore().setType(pType);
	}

	public int getBlockModeNextMappingType()
	{
		return addBlockModeNextMappingCore().getType();
	}
	
	public void setBlockModeNextMappingParentIndex(int pParentIndex)
	{
		addBlockModeNextMappingCore().setParentIndex(pParentIndex);
	}

	public int getBlockModeNextMappingParentIndex()
	{
		return addBlockModeNextMappingCore().getParentIndex();
	}
	
	public void setBlockModeNextMappingGuid(String pGuid)
	{
		addBlockModeNextMappingCore().setGuid(pGuid);
	}

	public String getBlockModeNextMappingGuid()
	{
		return addBlockModeNextMappingCore().getGuid();
	}
	
	public void setBlockModeNextMappingParentGuid(String pParentGuid)
	{
		addBlockModeNextMappingCore().setParentGuid(pParentGuid);
	}

	public String getBlockModeNextMappingParentGuid()
	{
		return addBlockModeNextMappingCore().getParentGuid();
	}
	
	public void setBlockModeNextMappingVisibility(int pVisibility)
	{
		addBlockModeNextMappingCore().setVisibility(pVisibility);
	}

	public int getBlockModeNextMappingVisibility()
	{
		return addBlockModeNextMappingCore().getVisibility();
	}
	
	public void setBlockModeNextMappingCore(Core_Element pCore)
	{
		addBlockModeNextMapping().setCore(pCore);
	}

	/**
	 * Null-safe over two levels: returns null if the BlockMode or its NextMapping is absent,
	 * without creating either.
	 */
	public Core_Element getBlockModeNextMappingCore()
	{
		NextMapping_Element lNextMapping_Element = getBlockModeNextMapping();
		return (lNextMapping_Element != null) ? lNextMapping_Element.getCore(): null;
	}
	
	/**
	 * Creates up to three nested elements (BlockMode, NextMapping, core) before returning the
	 * core.
	 */
	public Core_Element addBlockModeNextMappingCore()
	{
		return addBlockModeNextMapping().addCore();
	}
	
	/**
	 * Null means no CharacterMode child; accessors below create it on demand.
	 */
	private CharacterMode_Element m_CharacterMode;

	static
	{
		try
		{
			m_contentGetMethods.addElement(Action_Element.class.getMethod("getCharacterMode"));
		}
		catch (Exception e)
		{
		}
	}

	public void setCharacterMode(CharacterMode_Element pCharacterMode )
	{
		m_CharacterMode = pCharacterMode;
	}

	public CharacterMode_Element getCharacterMode()
	{
		return m_CharacterMode;
	}
	
	public CharacterMode_Element addCharacterMode()
	{
		if (getCharacterMode() == null)
		{
			setCharacterMode(new CharacterMode_Element());
		}
		return m_CharacterMode;
	}

	public void setCharacterModeCursorWhileSend(int pCursorWhileSend)
	{
		addCharacterMode().setCursorWhileSend(pCursorWhileSend);
	}

	/**
	 * Reading creates an empty CharacterMode child when none exists.
	 */
	public int getCharacterModeCursorWhileSend()
	{
		return addCharacterMode().getCursorWhileSend();
	}
	
	public void setCharacterModeCursorWhileSendOffset(int pCursorWhileSendOffset)
	{
		addCharacterMode().setCursorWhileSendOffset(pCursorWhileSendOffset);
	}

	public int getCharacterModeCursorWhileSendOffset()
	{
		return addCharacterMode().getCursorWhileSendOffset();
	}
	
	public void setCharacterModeOverrideCursorWhenFull(boolean pOverrideCursorWhenFull)
	{
		addCharacterMode().setOverrideCursorWhenFull(pOverrideCursorWhenFull);
	}

	public boolean getCharacterModeOverrideCursorWhenFull()
	{
		return addCharacterMode().getOverrideCursorWhenFull();
	}
	
	public void setCharacterModeCursorWhenFull(int pCursorWhenFull)
	{
		addCharacterMode().setCursorWhenFull(pCursorWhenFull);
	}

	public int getCharacterModeCursorWhenFull()
	{
		return addCharacterMode().getCursorWhenFull();
	}
	
	public void setCharacterModeOverrideNextMapping(boolean pOverrideNextMapping)
	{
		addCharacterMode().setOverrideNextMapping(pOverrideNextMapping);
	}

	public boolean getCharacterModeOverrideNextMapping()
	{
		return addCharacterMode().getOverrideNextMapping();
	}
	
	public void setCharacterModeOutputMaskName(String pOutputMaskName)
	{
		addCharacterMode().setOutputMaskName(pOutputMaskName);
	}

	public String getCharacterModeOutputMaskName()
	{
		return addCharacterMode().getOutputMaskName();
	}
	
	/**
	 * Creates CharacterMode and its NextMapping if missing before setting the index.
	 */
	public void setCharacterModeNextMappingIndex(int pIndex)
	{
		addCharacterModeNextMapping().setIndex(pIndex);
	}

	public int getCharacterModeNextMappingIndex()
	{
		return addCharacterModeNextMapping().getIndex();
	}
	
	public void setCharacterModeNextMapping(NextMapping_Element pNextMapping)
	{
		addCharacterMode().setNextMapping(pNextMapping);
	}

	/**
	 * Creates nothing; returns null when the CharacterMode child is absent.
	 */
	public NextMapping_Element getCharacterModeNextMapping()
	{
		CharacterMode_Element lCharacterMode_Element = getCharacterMode();
		return (lCharacterMode_Element != null) ? lCharacterMode_Element.getNextMapping(): null;
	}
	
	public NextMapping_Element addCharacterModeNextMapping()
	{
		return addCharacterMode().addNextMapping();
	}

	public void setCharacterModeNextMappingId(int pId)
	{
		addCharacterModeNextMappingCore().setId(pId);
	}

	public int getCharacterModeNextMappingId()
	{
		return addCharacterModeNextMappingCore().getId();
	}
	
	public void setCharacterModeNextMappingName(String pName)
	{
		addCharacterModeNextMappingCore().setName(pName);
	}

	public String getCharacterModeNextMappingName()
	{
		return addCharacterModeNextMappingCore().getName();
	}
	
	public void setCharacterModeNextMappingType(int pType)
	{
		addCharacterModeNextMappingCore().setType(pType);
	}

	public int getCharacterModeNextMappingType()
	{
		return addCharacterModeNextMappingCore().getType();
	}
	
	public void setCharacterModeNextMappingParentIndex(int pParentIndex)
	{
		addCharacterModeNextMappingCore().setParentIndex(pParentIndex);
	}

	public int getCharacterModeNextMappingParentIndex()
	{
		return addCharacterModeNextMappingCore().getParentIndex();
	}
	
	public void setCharacterModeNextMappingGuid(String pGuid)
	{
		addCharacterModeNextMappingCore().setGuid(pGuid);
	}

	public String getCharacterModeNextMappingGuid()
	{
		return addCharacterModeNextMappingCore().getGuid();
	}
	
	public void setCharacterModeNextMappingParentGuid(String pParentGuid)
	{
		addCharacterModeNextMappingCore().setParentGuid(pParentGuid);
	}

	public String getCharacterModeNextMappingParentGuid()
	{
		return addCharacterModeNextMappingCore().getParentGuid();
	}
	
	public void setCharacterModeNextMappingVisibility(int pVisibility)
	{
		addCharacterModeNextMappingCore().setVisibility(pVisibility);
	}

	public int getCharacterModeNextMappingVisibility()
	{
		return addCharacterModeNextMappingCore().getVisibility();
	}
	
	public void setCharacterModeNextMappingCore(Core_Element pCore)
	{
		addCharacterModeNextMapping().setCore(pCore);
	}

	/**
	 * Returns null if CharacterMode or its NextMapping is absent, creating neither.
	 */
	public Core_Element getCharacterModeNextMappingCore()
	{
		NextMapping_Element lNextMapping_Element = getCharacterModeNextMapping();
		return (lNextMapping_Element != null) ? lNextMapping_Element.getCore(): null;
	}
	
	/**
	 * Creates CharacterMode, NextMapping and core as needed; every CharacterModeNextMapping id,
	 * name and guid accessor goes through here.
	 */
	public Core_Element addCharacterModeNextMappingCore()
	{
		return addCharacterModeNextMapping().addCore();
	}
	
	/**
	 * Name of the element as used by the data binding, taken from m__classname.
	 */
	public java.lang.String ___get_XmlElementName()
	{
		return Action_Element.m__classname;
	}
	/**
	 * Returns a fresh Enumeration over the shared static list, yielding the four child getters in
	 * registration order.
	 */
	public java.util.Enumeration ___getContentGetMethods()
	{
		return Action_Element.m_contentGetMethods.elements();
	}
	
}
