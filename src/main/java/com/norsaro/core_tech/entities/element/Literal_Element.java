package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Literal_Element
	 extends GXXmlbindAbstractElement
	 implements GXICopyable
{
	/**
	 * Changing this value makes previously Java-serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 15L;

	private static String m__classname = "Literal";

	/**
	 * This list is shared by every instance and filled once by the static block below. Its order
	 * defines the content order reported by ___getContentGetMethods.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Constant of the Attribute: IsOperatorNot 's default values
	 */
	public final static boolean ATT_DEF_VALUES_TABLE_IsOperatorNot = false;

	/**
	 * Ctor
	 */
	public Literal_Element()
	{
	}

	/**
	 * This ctor will produce a randomly populated object for testing. Only legal when called from a test context.
	 */
	public Literal_Element(boolean isTest)
	{
		// The random-populating constructor refuses to run unless the caller passes true.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		// Each field is set with a 50% chance. When it is skipped, the field keeps its declared
		// default, so both default and non-default values get exercised.
		if (randomizer.nextBoolean())
		{
			// nextInt(2)+1 yields 1 or 2, so the default branch is never reached.
			switch (randomizer.nextInt(2) + 1)
			{
				case 1:
					m_IsOperatorNot = true;
					break;
				case 2:
					m_IsOperatorNot = false;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			// Cases 1..10 map to 0..9, which covers every ATT_TestType constant from SCREENID (0)
			// to IS_REVERSED (9).
			switch (randomizer.nextInt(10) + 1)
			{
				case 1:
					m_TestType = 0;
					break;
				case 2:
					m_TestType = 1;
					break;
				case 3:
					m_TestType = 2;
					break;
				case 4:
					m_TestType = 3;
					break;
				case 5:
					m_TestType = 4;
					break;
				case 6:
					m_TestType = 5;
					break;
				case 7:
					m_TestType = 6;
					break;
				case 8:
					m_TestType = 7;
					break;
				case 9:
					m_TestType = 8;
					break;
				case 10:
					m_TestType = 9;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			// Cases 1..6 map to 0..5, covering every ATT_PositionType constant from RECTANGLE to
			// DYNAMIC_VARIABLE.
			switch (randomizer.nextInt(6) + 1)
			{
				case 1:
					m_PositionType = 0;
					break;
				case 2:
					m_PositionType = 1;
					break;
				case 3:
					m_PositionType = 2;
					break;
				case 4:
					m_PositionType = 3;
					break;
				case 5:
					m_PositionType = 4;
					break;
				case 6:
					m_PositionType = 5;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			switch (randomizer.nextInt(2) + 1)
			{
				case 1:
					m_AttributeValue = true;
					break;
				case 2:
					m_AttributeValue = false;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			// Color takes any int, including negative values. No range is kept for it.
			m_Color = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			// The length comes from nextInt(50), so it is 0..49. A length of 0 gives "", which the
			// getter cannot tell apart from null.
			m_StringValue = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			switch (randomizer.nextInt(6) + 1)
			{
				// Cases 1..6 map to 0..5, covering every ATT_NumericComperator constant from
				// EQUALS to NOT_EQUALS.
				case 1:
					m_NumericComperator = 0;
					break;
				case 2:
					m_NumericComperator = 1;
					break;
				case 3:
					m_NumericComperator = 2;
					break;
				case 4:
					m_NumericComperator = 3;
					break;
				case 5:
					m_NumericComperator = 4;
					break;
				case 6:
					m_NumericComperator = 5;
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			m_SourceName = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			// Children are built with their own test constructors, so the random tree can nest to
			// any depth those constructors produce.
			m_StartPos = new StartPos_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_EndPos = new EndPos_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_FieldInstance = new FieldInstance_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_LiteralScreen = new LiteralScreen_Element(true);
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norsaro.util.GXICopyable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target)
	{
		// The target must be a Literal_Element. Any other type throws ClassCastException before
		// anything is copied.
		Literal_Element out = (Literal_Element) target;
		out.setIsOperatorNot(this.getIsOperatorNot());
		out.setTestType(this.getTestType());
		out.setPositionType(this.getPositionType());
		out.setAttributeValue(this.getAttributeValue());
		out.setColor(this.getColor());
		out.setStringValue(this.getStringValue());
		out.setNumericComperator(this.getNumericComperator());
		out.setSourceName(this.getSourceName());
		// Null children are set explicitly on the target. Otherwise, children already in the
		// target would survive the copy and the target would not mirror this object.
		if (this.m_StartPos != null)
		{
			// Children are copied deeply, so later changes to the copy's children never reach this
			// object.
			out.setStartPos(this.m_StartPos.clone(true));
		}
		else
		{
			out.setStartPos(null);
		}
		if (this.m_EndPos != null)
		{
			out.setEndPos(this.m_EndPos.clone(true));
		}
		else
		{
			out.setEndPos(null);
		}
		if (this.m_FieldInstance != null)
		{
			out.setFieldInstance(this.m_FieldInstance.clone(true));
		}
		else
		{
			out.setFieldInstance(null);
		}
		if (this.m_LiteralScreen != null)
		{
			out.setLiteralScreen(this.m_LiteralScreen.clone(true));
		}
		else
		{
			out.setLiteralScreen(null);
		}

	}

	public Literal_Element clone(boolean isDeep)
	{
		// Scalar fields are copied by value through their getters, so TestType and the other ints
		// keep their current values, not the defaults.
		Literal_Element out = new Literal_Element();
		out.setIsOperatorNot(this.getIsOperatorNot());
		out.setTestType(this.getTestType());
		out.setPositionType(this.getPositionType());
		out.setAttributeValue(this.getAttributeValue());
		out.setColor(this.getColor());
		out.setStringValue(this.getStringValue());
		out.setNumericComperator(this.getNumericComperator());
		out.setSourceName(this.getSourceName());
		// On a deep clone, a null child needs no action because the new object's child fields
		// already start as null.
		if (isDeep)
		{
			if (this.m_StartPos != null)
			{
				out.setStartPos(this.m_StartPos.clone(true));
			}
		}
		else
		{
			// A shallow clone shares the same child instances with this object. Changing a child
			// through either object is visible in both.
			out.setStartPos(this.m_StartPos);
		}
		if (isDeep)
		{
			if (this.m_EndPos != null)
			{
				out.setEndPos(this.m_EndPos.clone(true));
			}
		}
		else
		{
			out.setEndPos(this.m_EndPos);
		}
		if (isDeep)
		{
			if (this.m_FieldInstance != null)
			{
				out.setFieldInstance(this.m_FieldInstance.clone(true));
			}
		}
		else
		{
			out.setFieldInstance(this.m_FieldInstance);
		}
		if (isDeep)
		{
			if (this.m_LiteralScreen != null)
			{
				out.setLiteralScreen(this.m_LiteralScreen.clone(true));
			}
		}
		else
		{
			out.setLiteralScreen(this.m_LiteralScreen);
		}

		return out;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler)
	 */
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeBooleanAttribute("IsOperatorNot", m_IsOperatorNot ? "true" : "false");
		serializationHandler.writeIntAttribute("TestType", m_TestType);
		serializationHandler.writeIntAttribute("PositionType", m_PositionType);
		serializationHandler.writeBooleanAttribute("AttributeValue", m_AttributeValue ? "true" : "false");
		serializationHandler.writeIntAttribute("Color", m_Color);
		// This passes the raw field, which may be null, along with "" as the default. What the
		// handler writes for null or for a value equal to the default is up to the handler.
		serializationHandler.writeStringAttribute("StringValue", m_StringValue, "");
		serializationHandler.writeIntAttribute("NumericComperator", m_NumericComperator);
		serializationHandler.writeStringAttribute("SourceName", m_SourceName, "");

		// Children are written in the same order as the getters registered in m_contentGetMethods:
		// StartPos, EndPos, FieldInstance, LiteralScreen.
		serializationHandler.writeChildObject("StartPos", m_StartPos);
		serializationHandler.writeChildObject("EndPos", m_EndPos);
		serializationHandler.writeChildObject("FieldInstance", m_FieldInstance);
		serializationHandler.writeChildObject("LiteralScreen", m_LiteralScreen);

	}

	/*
	 *  (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler)
	 */
	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Each attribute missing from the input falls back to its ATT_DEF_VALUES_TABLE constant.
		// The fields therefore never keep values from before the read.
		m_IsOperatorNot = deserializationHandler.readBooleanAttribute("IsOperatorNot", ATT_DEF_VALUES_TABLE_IsOperatorNot);
		m_TestType = deserializationHandler.readIntAttribute("TestType", ATT_DEF_VALUES_TABLE_TestType);
		m_PositionType = deserializationHandler.readIntAttribute("PositionType", ATT_DEF_VALUES_TABLE_PositionType);
		m_AttributeValue = deserializationHandler.readBooleanAttribute("AttributeValue", ATT_DEF_VALUES_TABLE_AttributeValue);
		m_Color = deserializationHandler.readIntAttribute("Color", ATT_DEF_VALUES_TABLE_Color);
		m_StringValue = deserializationHandler.readStringAttribute("StringValue", ATT_DEF_VALUES_TABLE_StringValue);
		m_NumericComperator = deserializationHandler.readIntAttribute("NumericComperator", ATT_DEF_VALUES_TABLE_NumericComperator);
		m_SourceName = deserializationHandler.readStringAttribute("SourceName", ATT_DEF_VALUES_TABLE_SourceName);

		// A child missing from the input replaces the existing child, so stale children do not
		// survive a re-read. Whether the handler returns null in that case is decided by the
		// handler.
		m_StartPos = (StartPos_Element) deserializationHandler
				 .readChildObject("StartPos", StartPos_Element.class);
		m_EndPos = (EndPos_Element) deserializationHandler.readChildObject("EndPos", EndPos_Element.class);
		m_FieldInstance = (FieldInstance_Element) deserializationHandler
				 .readChildObject("FieldInstance", FieldInstance_Element.class);
		m_LiteralScreen = (LiteralScreen_Element) deserializationHandler
				 .readChildObject("LiteralScreen", LiteralScreen_Element.class);

	}

	@Override
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		// The indent is one tab per level. At depth 2 the header line starts with two tabs.
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Literal\n");
		// Attributes and children print one level deeper than the header. At depth 0, "Literal"
		// has no tab and each attribute line has one.
		depth++;

		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		// Attribute values come from the getters, so a null StringValue or SourceName prints as an
		// empty value.
		stringBuf.append("IsOperatorNot" + " = " + getIsOperatorNot() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("TestType" + " = " + getTestType() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("PositionType" + " = " + getPositionType() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("AttributeValue" + " = " + getAttributeValue() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Color" + " = " + getColor() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("StringValue" + " = " + getStringValue() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("NumericComperator" + " = " + getNumericComperator() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("SourceName" + " = " + getSourceName() + "\n");
		// Absent children are left out of the output instead of printed as null. Each child
		// indents itself at the attribute depth.
		if (this.getStartPos() != null)
		{
			stringBuf.append(this.getStartPos().toString(depth));
		}
		if (this.getEndPos() != null)
		{
			stringBuf.append(this.getEndPos().toString(depth));
		}
		if (this.getFieldInstance() != null)
		{
			stringBuf.append(this.getFieldInstance().toString(depth));
		}
		if (this.getLiteralScreen() != null)
		{
			stringBuf.append(this.getLiteralScreen().toString(depth));
		}

		return stringBuf.toString();
	}

	private boolean m_IsOperatorNot = false;

	/**
	 * Constant of the Attribute: IsOperatorNot 's value for xsd datatype xsd:string
	 */
	public static final String IsOperatorNot_string_true = "true";
	public static final String IsOperatorNot_string_false = "false";

	/**
	 * Constant of the Attribute: IsOperatorNot 's value for xsd datatype xsd:boolean
	 */
	public static final boolean IsOperatorNot_boolean_true = true;
	public static final boolean IsOperatorNot_boolean_false = false;

	/**
	 * Getter for Attribute: IsOperatorNot
	 */
	public boolean getIsOperatorNot()
	{
		return m_IsOperatorNot;
	}

	/**
	 * Setter for Attribute: IsOperatorNot
	 */
	public void setIsOperatorNot(boolean IsOperatorNot)
	{
		m_IsOperatorNot = IsOperatorNot;
	}

	/**
	 * Constant of the Attribute: TestType 's default values
	 */
	public final static int ATT_DEF_VALUES_TABLE_TestType = 3;

	/**
	 * The default 3 is ATT_TestType_STRING.
	 */
	private int m_TestType = ATT_DEF_VALUES_TABLE_TestType;

	/**
	 * Constant of the Attribute: TestType 's value
	 */
	public static final int ATT_TestType_SCREENID = 0;
	public static final int ATT_TestType_BACK_COLOR = 1;
	public static final int ATT_TestType_FORE_COLOR = 2;
	public static final int ATT_TestType_STRING = 3;
	public static final int ATT_TestType_IS_HIDDEN = 4;
	public static final int ATT_TestType_IS_INTENSIFIED = 5;
	public static final int ATT_TestType_IS_PROTECTED = 6;
	public static final int ATT_TestType_NUMERIC = 7;
	public static final int ATT_TestType_NONE = 8;
	public static final int ATT_TestType_IS_REVERSED = 9;

	/**
	 * Getter for Attribute: TestType
	 */
	public int getTestType()
	{
		return m_TestType;
	}

	/**
	 * Setter for Attribute: TestType
	 */
	public void setTestType(int TestType)
	{
		m_TestType = TestType;
	}

	/**
	 * Constant of the Attribute: PositionType 's default values
	 */
	public final static int ATT_DEF_VALUES_TABLE_PositionType = 1;

	/**
	 * The default 1 is ATT_PositionType_POSITION.
	 */
	private int m_PositionType = ATT_DEF_VALUES_TABLE_PositionType;

	/**
	 * Constant of the Attribute: PositionType 's value
	 */
	public static final int ATT_PositionType_RECTANGLE = 0;
	public static final int ATT_PositionType_POSITION = 1;
	public static final int ATT_PositionType_LAST_UNPROTECTED = 2;
	public static final int ATT_PositionType_APPFIELD = 3;
	public static final int ATT_PositionType_NONE = 4;
	public static final int ATT_PositionType_DYNAMIC_VARIABLE = 5;

	/**
	 * Getter for Attribute: PositionType
	 */
	public int getPositionType()
	{
		return m_PositionType;
	}

	/**
	 * Setter for Attribute: PositionType
	 */
	public void setPositionType(int PositionType)
	{
		m_PositionType = PositionType;
	}

	/**
	 * Constant of the Attribute: AttributeValue 's default values
	 */
	public final static boolean ATT_DEF_VALUES_TABLE_AttributeValue = false;

	private boolean m_AttributeValue = ATT_DEF_VALUES_TABLE_AttributeValue;

	/**
	 * Constant of the Attribute: AttributeValue 's value for xsd datatype xsd:string
	 */
	public static final String AttributeValue_string_true = "true";
	public static final String AttributeValue_string_false = "false";

	/**
	 * Constant of the Attribute: AttributeValue 's value for xsd datatype xsd:boolean
	 */
	public static final boolean AttributeValue_boolean_true = true;
	public static final boolean AttributeValue_boolean_false = false;

	/**
	 * Getter for Attribute: AttributeValue
	 */
	public boolean getAttributeValue()
	{
		return m_AttributeValue;
	}

	/**
	 * Setter for Attribute: AttributeValue
	 */
	public void setAttributeValue(boolean AttributeValue)
	{
		m_AttributeValue = AttributeValue;
	}

	/**
	 * Constant of the Attribute: Color 's default values
	 */
	public final static int ATT_DEF_VALUES_TABLE_Color = 0;

	private int m_Color = ATT_DEF_VALUES_TABLE_Color;

	/**
	 * Getter for Attribute: Color
	 */
	public int getColor()
	{
		return m_Color;
	}

	/**
	 * Setter for Attribute: Color
	 */
	public void setColor(int Color)
	{
		m_Color = Color;
	}

	/**
	 * Constant of the Attribute: StringValue 's default values
	 */
	public final static String ATT_DEF_VALUES_TABLE_StringValue = "";

	/**
	 * The field starts as null, not "". The getter and serialization treat both as the default.
	 */
	private String m_StringValue = null;

	/**
	 * Getter for Attribute: StringValue
	 */
	public String getStringValue()
	{
		// A null or empty StringValue is read back as the default "", so callers never get null
		// here. Because copyInto and clone copy through this getter, a null field in the source
		// becomes "" in the copy.
		return (m_StringValue == null || m_StringValue.length() == 0) ? ATT_DEF_VALUES_TABLE_StringValue : m_StringValue;
	}

	/**
	 * Setter for Attribute: StringValue
	 */
	public void setStringValue(String StringValue)
	{
		m_StringValue = StringValue;
	}

	/**
	 * Constant of the Attribute: NumericComperator 's default values
	 */
	public final static int ATT_DEF_VALUES_TABLE_NumericComperator = 0;

	/**
	 * The default 0 is ATT_NumericComperator_EQUALS.
	 */
	private int m_NumericComperator = ATT_DEF_VALUES_TABLE_NumericComperator;

	/**
	 * Constant of the Attribute: NumericComperator 's value
	 */
	public static final int ATT_NumericComperator_EQUALS = 0;
	public static final int ATT_NumericComperator_LESS_THAN = 1;
	public static final int ATT_NumericComperator_LESS_THAN_EQUALS = 2;
	public static final int ATT_NumericComperator_GREATER_THAN_EQUALS = 3;
	public static final int ATT_NumericComperator_GREATER_THAN = 4;
	public static final int ATT_NumericComperator_NOT_EQUALS = 5;

	/**
	 * Getter for Attribute: NumericComperator
	 */
	public int getNumericComperator()
	{
		return m_NumericComperator;
	}

	/**
	 * Setter for Attribute: NumericComperator
	 */
	public void setNumericComperator(int NumericComperator)
	{
		m_NumericComperator = NumericComperator;
	}

	/**
	 * Constant of the Attribute: SourceName 's default values
	 */
	public final static String ATT_DEF_VALUES_TABLE_SourceName = "";

	private String m_SourceName = null;

	/**
	 * Getter for Attribute: SourceName
	 */
	public String getSourceName()
	{
		// Same rule as getStringValue: null and "" both come back as "". A copy made through
		// copyInto or clone therefore never holds null SourceName.
		return (m_SourceName == null || m_SourceName.length() == 0) ? ATT_DEF_VALUES_TABLE_SourceName : m_SourceName;
	}

	/**
	 * Setter for Attribute: SourceName
	 */
	public void setSourceName(String SourceName)
	{
		m_SourceName = SourceName;
	}

	private StartPos_Element m_StartPos;

	private EndPos_Element m_EndPos;

	private FieldInstance_Element m_FieldInstance;

	private LiteralScreen_Element m_LiteralScreen;

	static
	{
		// If a getter cannot be found by reflection, it is left out of the list and class loading
		// continues.
		try
		{
			// Registration order matters. It must match the child order used in writeObjectData
			// and readObjectData.
			m_contentGetMethods.addElement(Literal_Element.class.getMethod("getStartPos"));
		}
		catch (Exception ex)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Literal_Element.class.getMethod("getEndPos"));
		}
		catch (Exception ex)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Literal_Element.class.getMethod("getFieldInstance"));
		}
		catch (Exception ex)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Literal_Element.class.getMethod("getLiteralScreen"));
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Setter for Inner: StartPos
	 */
	public void setStartPos(StartPos_Element StartPos)
	{
		m_StartPos = StartPos;
	}

	/**
	 * Getter for Inner: StartPos
	 */
	public StartPos_Element getStartPos()
	{
		return m_StartPos;
	}

	/**
	 * Auto allocate getter for Inner: StartPos
	 */
	public StartPos_Element addStartPos()
	{
		// The StartPos is created lazily and kept, so repeated calls return the same instance.
		if (getStartPos() == null)
		{
			setStartPos(new StartPos_Element());
		}
		return m_StartPos;
	}

	/**
	 * Inner proxy setter for Attribute: Row 's autoallocation
	 */
	public void setStartPosPositionRow(int Row)
	{
		addStartPosPosition().setRow(Row);
	}

	/**
	 * Inner proxy getter for Attribute: Row 's autoallocation
	 */
	public int getStartPosPositionRow()
	{
		// Reading the row through this proxy is not side-effect free. If StartPos or its Position
		// is missing, it creates both and attaches them. After that, writeObjectData emits a
		// StartPos child that was not there before the read.
		return addStartPosPosition().getRow();
	}

	/**
	 * Inner proxy setter for Attribute: Column 's autoallocation
	 */
	public void setStartPosPositionColumn(int Column)
	{
		addStartPosPosition().setColumn(Column);
	}

	/**
	 * Inner proxy getter for Attribute: Column 's autoallocation
	 */
	public int getStartPosPositionColumn()
	{
		// Like getStartPosPositionRow, this allocates StartPos and Position when they are absent.
		return addStartPosPosition().getColumn();
	}

	/**
	 * Inner proxy setter for Inner: Position 's autoallocation
	 */
	public void setStartPosPosition(Position_Element Position)
	{
		// This allocates StartPos if needed before setting Position. Passing null leaves an empty
		// StartPos attached.
		addStartPos().setPosition(Position);
	}

	/**
	 * Inner proxy getter for Inner: Position 's autoallocation
	 */
	public Position_Element getStartPosPosition()
	{
		StartPos_Element StartPos = getStartPos();
		// Unlike addStartPosPosition, this never allocates anything. It returns null when StartPos
		// is missing.
		return (StartPos != null) ? StartPos.getPosition() : null;
	}

	/**
	 * Auto allocate getter for Inner: Position
	 */
	public Position_Element addStartPosPosition()
	{
		// This creates StartPos first, then its Position, if either is missing.
		return addStartPos().addPosition();
	}

	/**
	 * Setter for Inner: EndPos
	 */
	public void setEndPos(EndPos_Element EndPos)
	{
		m_EndPos = EndPos;
	}

	/**
	 * Getter for Inner: EndPos
	 */
	public EndPos_Element getEndPos()
	{
		return m_EndPos;
	}

	/**
	 * Auto allocate getter for Inner: EndPos
	 */
	public EndPos_Element addEndPos()
	{
		if (getEndPos() == null)
		{
			setEndPos(new EndPos_Element());
		}
		return m_EndPos;
	}

	/**
	 * Inner proxy setter for Attribute: Row 's autoallocation
	 */
	public void setEndPosPositionRow(int Row)
	{
		addEndPosPosition().setRow(Row);
	}

	/**
	 * Inner proxy getter for Attribute: Row 's autoallocation
	 */
	public int getEndPosPositionRow()
	{
		// Reading allocates EndPos and its Position when they are missing, so the element will
		// serialize an EndPos child afterwards.
		return addEndPosPosition().getRow();
	}

	/**
	 * Inner proxy setter for Attribute: Column 's autoallocation
	 */
	public void setEndPosPositionColumn(int Column)
	{
		addEndPosPosition().setColumn(Column);
	}

	/**
	 * Inner proxy getter for Attribute: Column 's autoallocation
	 */
	public int getEndPosPositionColumn()
	{
		return addEndPosPosition().getColumn();
	}

	/**
	 * Inner proxy setter for Inner: Position 's autoallocation
	 */
	public void setEndPosPosition(Position_Element Position)
	{
		// This allocates EndPos if needed. Passing null still leaves an EndPos child in place.
		addEndPos().setPosition(Position);
	}

	/**
	 * Inner proxy getter for Inner: Position 's autoallocation
	 */
	public Position_Element getEndPosPosition()
	{
		EndPos_Element EndPos = getEndPos();
		// This returns null instead of allocating when EndPos is absent.
		return (EndPos != null) ? EndPos.getPosition() : null;
	}

	/**
	 * Auto allocate getter for Inner: Position
	 */
	public Position_Element addEndPosPosition()
	{
		// This creates EndPos first, then its Position, if either is missing.
		return addEndPos().addPosition();
	}

	/**
	 * Setter for Inner: FieldInstance
	 */
	public void setFieldInstance(FieldInstance_Element FieldInstance)
	{
		m_FieldInstance = FieldInstance;
	}

	/**
	 * Getter for Inner: FieldInstance
	 */
	public FieldInstance_Element getFieldInstance()
	{
		return m_FieldInstance;
	}

	/**
	 * Auto allocate getter for Inner: FieldInstance
	 */
	public FieldInstance_Element addFieldInstance()
	{
		if (getFieldInstance() == null)
		{
			setFieldInstance(new FieldInstance_Element());
		}
		return m_FieldInstance;
	}

	/**
	 * Inner proxy setter for Attribute: FieldIndex 's autoallocation
	 */
	public void setFieldInstanceFieldIndex(String FieldIndex)
	{
		addFieldInstance().setFieldIndex(FieldIndex);
	}

	/**
	 * Inner proxy getter for Attribute: FieldIndex 's autoallocation
	 */
	public String getFieldInstanceFieldIndex()
	{
		// Even this getter allocates FieldInstance if it is null, so a read changes what gets
		// serialized.
		return addFieldInstance().getFieldIndex();
	}

	/**
	 * Inner proxy setter for Attribute: Id 's autoallocation
	 */
	public void setFieldInstanceId(int Id)
	{
		addFieldInstanceCore().setId(Id);
	}

	/**
	 * Inner proxy getter for Attribute: Id 's autoallocation
	 */
	public int getFieldInstanceId()
	{
		// This allocates both FieldInstance and its Core when they are missing, through
		// addFieldInstanceCore.
		return addFieldInstanceCore().getId();
	}

	/**
	 * Inner proxy setter for Attribute: Name 's autoallocation
	 */
	public void setFieldInstanceName(String Name)
	{
		addFieldInstanceCore().setName(Name);
	}

	/**
	 * Inner proxy getter for Attribute: Name 's autoallocation
	 */
	public String getFieldInstanceName()
	{
		return addFieldInstanceCore().getName();
	}

	/**
	 * Inner proxy setter for Attribute: Type 's autoallocation
	 */
	public void setFieldInstanceType(int Type)
	{
		addFieldInstanceCore().setType(Type);
	}

	/**
	 * Inner proxy getter for Attribute: Type 's autoallocation
	 */
	public int getFieldInstanceType()
	{
		return addFieldInstanceCore().getType();
	}

	/**
	 * Inner proxy setter for Attribute: ParentIndex 's autoallocation
	 */
	public void setFieldInstanceParentIndex(int ParentIndex)
	{
		addFieldInstanceCore().setParentIndex(ParentIndex);
	}

	/**
	 * Inner proxy getter for Attribute: ParentIndex 's autoallocation
	 */
	public int getFieldInstanceParentIndex()
	{
		return addFieldInstanceCore().getParentIndex();
	}

	/**
	 * Inner proxy setter for Attribute: Guid 's autoallocation
	 */
	public void setFieldInstanceGuid(String Guid)
	{
		addFieldInstanceCore().setGuid(Guid);
	}

	/**
	 * Inner proxy getter for Attribute: Guid 's autoallocation
	 */
	public String getFieldInstanceGuid()
	{
		return addFieldInstanceCore().getGuid();
	}

	/**
	 * Inner proxy setter for Attribute: ParentGuid 's autoallocation
	 */
	public void setFieldInstanceParentGuid(String ParentGuid)
	{
		addFieldInstanceCore().setParentGuid(ParentGuid);
	}

	/**
	 * Inner proxy getter for Attribute: ParentGuid 's autoallocation
	 */
	public String getFieldInstanceParentGuid()
	{
		return addFieldInstanceCore().getParentGuid();
	}

	/**
	 * Inner proxy setter for Attribute: Visibility 's autoallocation
	 */
	public void setFieldInstanceVisibility(int Visibility)
	{
		addFieldInstanceCore().setVisibility(Visibility);
	}

	/**
	 * Inner proxy getter for Attribute: Visibility 's autoallocation
	 */
	public int getFieldInstanceVisibility()
	{
		return addFieldInstanceCore().getVisibility();
	}

	/**
	 * Inner proxy setter for Inner: Core 's autoallocation
	 */
	public void setFieldInstanceCore(Core_Element Core)
	{
		// This allocates FieldInstance if needed, even when Core is null.
		addFieldInstance().setCore(Core);
	}

	/**
	 * Inner proxy getter for Inner: Core 's autoallocation
	 */
	public Core_Element getFieldInstanceCore()
	{
		FieldInstance_Element FieldInstance = getFieldInstance();
		// This does not allocate. It returns null if FieldInstance is absent.
		return (FieldInstance != null) ? FieldInstance.getCore() : null;
	}

	/**
	 * Auto allocate getter for Inner: Core
	 */
	public Core_Element addFieldInstanceCore()
	{
		// This creates FieldInstance, then its Core, as needed.
		return addFieldInstance().addCore();
	}

	/**
	 * Setter for Inner: LiteralScreen
	 */
	public void setLiteralScreen(LiteralScreen_Element LiteralScreen)
	{
		m_LiteralScreen = LiteralScreen;
	}

	/**
	 * Getter for Inner: LiteralScreen
	 */
	public LiteralScreen_Element getLiteralScreen()
	{
		return m_LiteralScreen;
	}

	/**
	 * Auto allocate getter for Inner: LiteralScreen
	 */
	public LiteralScreen_Element addLiteralScreen()
	{
		if (getLiteralScreen() == null)
		{
			setLiteralScreen(new LiteralScreen_Element());
		}
		return m_LiteralScreen;
	}

	/**
	 * Inner proxy setter for Attribute: Id 's autoallocation
	 */
	public void setLiteralScreenId(int Id)
	{
		addLiteralScreenCore().setId(Id);
	}

	/**
	 * Inner proxy getter for Attribute: Id 's autoallocation
	 */
	public int getLiteralScreenId()
	{
		// This allocates LiteralScreen and its Core when they are missing, as do all LiteralScreen
		// attribute proxies below.
		return addLiteralScreenCore().getId();
	}

	/**
	 * Inner proxy setter for Attribute: Name 's autoallocation
	 */
	public void setLiteralScreenName(String Name)
	{
		addLiteralScreenCore().setName(Name);
	}

	/**
	 * Inner proxy getter for Attribute: Name 's autoallocation
	 */
	public String getLiteralScreenName()
	{
		return addLiteralScreenCore().getName();
	}

	/**
	 * Inner proxy setter for Attribute: Type 's autoallocation
	 */
	public void setLiteralScreenType(int Type)
	{
		addLiteralScreenCore().setType(Type);
	}

	/**
	 * Inner proxy getter for Attribute: Type 's autoallocation
	 */
	public int getLiteralScreenType()
	{
		return addLiteralScreenCore().getType();
	}

	/**
	 * Inner proxy setter for Attribute: ParentIndex 's autoallocation
	 */
	public void setLiteralScreenParentIndex(int ParentIndex)
	{
		addLiteralScreenCore().setParentIndex(ParentIndex);
	}

	/**
	 * Inner proxy getter for Attribute: ParentIndex 's autoallocation
	 */
	public int getLiteralScreenParentIndex()
	{
		return addLiteralScreenCore().getParentIndex();
	}

	/**
	 * Inner proxy setter for Attribute: Guid 's autoallocation
	 */
	public void setLiteralScreenGuid(String Guid)
	{
		addLiteralScreenCore().setGuid(Guid);
	}

	/**
	 * Inner proxy getter for Attribute: Guid 's autoallocation
	 */
	public String getLiteralScreenGuid()
	{
		return addLiteralScreenCore().getGuid();
	}

	/**
	 * Inner proxy setter for Attribute: ParentGuid 's autoallocation
	 */
	public void setLiteralScreenParentGuid(String ParentGuid)
	{
		addLiteralScreenCore().setParentGuid(ParentGuid);
	}

	/**
	 * Inner proxy getter for Attribute: ParentGuid 's autoallocation
	 */
	public String getLiteralScreenParentGuid()
	{
		return addLiteralScreenCore().getParentGuid();
	}

	/**
	 * Inner proxy setter for Attribute: Visibility 's autoallocation
	 */
	public void setLiteralScreenVisibility(int Visibility)
	{
		addLiteralScreenCore().setVisibility(Visibility);
	}

	/**
	 * Inner proxy getter for Attribute: Visibility 's autoallocation
	 */
	public int getLiteralScreenVisibility()
	{
		return addLiteralScreenCore().getVisibility();
	}

	/**
	 * Inner proxy setter for Inner: Core 's autoallocation
	 */
	public void setLiteralScreenCore(Core_Element Core)
	{
		// This allocates LiteralScreen if needed, even when Core is null.
		addLiteralScreen().setCore(Core);
	}

	/**
	 * Inner proxy getter for Inner: Core 's autoallocation
	 */
	public Core_Element getLiteralScreenCore()
	{
		LiteralScreen_Element LiteralScreen = getLiteralScreen();
		// This does not allocate. It returns null if LiteralScreen is absent.
		return (LiteralScreen != null) ? LiteralScreen.getCore() : null;
	}

	/**
	 * Auto allocate getter for Inner: Core
	 */
	public Core_Element addLiteralScreenCore()
	{
		// This creates LiteralScreen, then its Core, as needed.
		return addLiteralScreen().addCore();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#___get_XmlElementName()
	 */
	@Override
	public String ___get_XmlElementName()
	{
		// Every instance reports the element name "Literal".
		return m__classname;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#___getContentGetMethods()
	 */
	@Override
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a new enumeration over the shared static list.
		return m_contentGetMethods.elements();
	}
}
