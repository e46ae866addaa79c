/*
 * Cell_Element holds the attributes of one screen cell: three strings (screen name, name,
 * content), eight ints (including row, column, colors and data type) and seven boolean display
 * flags. The values enter and leave in two ways. The XML binding handler reads and writes each
 * field as a named attribute with a default, through writeObjectData and readObjectData. Java
 * Externalizable streams carry the fields as a fixed-order binary record, through writeExternal
 * and readExternal. Each writer and its reader must list the fields in the same order. The string
 * getters turn null into the empty default, so equals, clone and toString never see a null string.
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

/**
 * Class definition for Cell
 *
 */

public class Cell_Element extends GXXmlbindAbstractElement implements
		Externalizable {
	/**
	 * Java serialization checks this number for class compatibility when a Cell_Element is written
	 * to or read from an object stream.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The XML element name for every instance, returned by ___get_XmlElementName; toString prints
	 * the same word as a literal.
	 */
	private static String m__classname = "Cell";

	/**
	 * One Vector shared by all instances; ___getContentGetMethods enumerates it, and this class
	 * adds nothing to it.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Externalizable needs a public no-argument constructor: deserialization builds the object
	 * with it and then readExternal overwrites every field.
	 */
	public Cell_Element() {
		super();
	}

	/**
	 * The flag must be true, otherwise this throws IllegalArgumentException before any field is
	 * touched. Each field is set on its own coin flip, so a test object carries a random mix of
	 * set values and the declared defaults (empty strings, 0, false).
	 */
	public Cell_Element(boolean _____debug_test_____) {
		super();
		if (!_____debug_test_____)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");

		GXRandom rnd = GXRandom.instance();

		if (rnd.nextBoolean())
			setScreenName(rnd.nextPrintableString(rnd.nextInt(50)));
		if (rnd.nextBoolean())
			setSeqScreenNumber(rnd.nextInt());
		if (rnd.nextBoolean())
			setName(rnd.nextPrintableString(rnd.nextInt(50)));
		if (rnd.nextBoolean())
			setIndex(rnd.nextInt());
		if (rnd.nextBoolean())
			setLength(rnd.nextInt());
		if (rnd.nextBoolean())
			setContent(rnd.nextPrintableString(rnd.nextInt(50)));
		if (rnd.nextBoolean()) {
			// rnd.nextInt(2) + 1 chooses a case label: 1 sets true and 2 sets false. A value
			// matching neither label leaves the flag at its default. The same pattern repeats for
			// every boolean below.
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsProtected(true);
				break;
			case 2:
				setIsProtected(false);
				break;
			}
		}
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsVisible(true);
				break;
			case 2:
				setIsVisible(false);
				break;
			}
		}
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsHighIntensified(true);
				break;
			case 2:
				setIsHighIntensified(false);
				break;
			}
		}
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsAutoEnter(true);
				break;
			case 2:
				setIsAutoEnter(false);
				break;
			}
		}
		if (rnd.nextBoolean())
			setBGColor(rnd.nextInt());
		if (rnd.nextBoolean())
			setFGColor(rnd.nextInt());
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsAutoCursorSkipMode(true);
				break;
			case 2:
				setIsAutoCursorSkipMode(false);
				break;
			}
		}
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsMultiple(true);
				break;
			case 2:
				setIsMultiple(false);
				break;
			}
		}
		if (rnd.nextBoolean()) {
			switch (rnd.nextInt(2) + 1) {
			case 1:
				setIsBlinking(true);
				break;
			case 2:
				setIsBlinking(false);
				break;
			}
		}
		if (rnd.nextBoolean())
			setRow(rnd.nextInt());
		if (rnd.nextBoolean())
			setColumn(rnd.nextInt());
		if (rnd.nextBoolean())
			setDataType(rnd.nextInt());
	}

	/**
	 * Compares all eighteen fields through the getters, so a null string and an empty string count
	 * as equal. For example, m_Name null on one side and "" on the other both read as "" and
	 * match. A non-Cell_Element or null argument fails the instanceof test and returns false.
	 */
	public boolean equals(Object obj)
	{
		Cell_Element other;
		if(!(obj instanceof Cell_Element))
			return false;
		
		 other = (Cell_Element)obj;
		 
		 // String fields use equals and primitives use ==. The getters never return null, so none
		 // of these calls can throw.
		 return getScreenName().equals(other.getScreenName()) &&
		   getSeqScreenNumber() == other.getSeqScreenNumber() &&
		   getName().equals(other.getName()) &&
		   getIndex() == other.getIndex() &&
		   getLength() == other.getLength() &&
		   getContent().equals(other.getContent()) &&
		   getIsProtected() == other.getIsProtected() &&
		   getIsVisible() == other.getIsVisible() &&
		   getIsHighIntensified() == other.getIsHighIntensified() &&
		   getIsAutoEnter() == other.getIsAutoEnter() &&
		   getBGColor() == other.getBGColor() &&
		   getFGColor() == other.getFGColor() &&
		   getIsAutoCursorSkipMode() == other.getIsAutoCursorSkipMode() &&
		   getIsMultiple() == other.getIsMultiple() &&
		   getIsBlinking() == other.getIsBlinking() &&
		   getRow() == other.getRow() &&
		   getColumn() == other.getColumn() &&
		   getDataType() == other.getDataType();
	}
	
	/**
	 * Builds a fresh element and copies each field through its getter and setter. Every field is a
	 * primitive or a String, so deep makes no difference to the result. A null string in the
	 * source becomes "" in the copy, and the copy still equals the source.
	 */
	public Cell_Element clone(boolean deep) {
		Cell_Element newElement = new Cell_Element();
		
		newElement.setScreenName(this.getScreenName());
		newElement.setSeqScreenNumber(this.getSeqScreenNumber());
		newElement.setName(this.getName());
		newElement.setIndex(this.getIndex());
		newElement.setLength(this.getLength());
		newElement.setContent(this.getContent());
		newElement.setIsProtected(this.getIsProtected());
		newElement.setIsVisible(this.getIsVisible());
		newElement.setIsHighIntensified(this.getIsHighIntensified());
		newElement.setIsAutoEnter(this.getIsAutoEnter());
		newElement.setBGColor(this.getBGColor());
		newElement.setFGColor(this.getFGColor());
		newElement.setIsAutoCursorSkipMode(this.getIsAutoCursorSkipMode());
		newElement.setIsMultiple(this.getIsMultiple());
		newElement.setIsBlinking(this.getIsBlinking());
		newElement.setRow(this.getRow());
		newElement.setColumn(this.getColumn());
		newElement.setDataType(this.getDataType());
		return newElement;
	}


	/**
	 * Emits each field as a named XML attribute, in the same order that readObjectData reads them.
	 * String attributes are passed with their empty-string default. Ints go out with no default
	 * argument. Booleans are passed as the literal text "true" or "false".
	 */
	public void writeObjectData(GXISerializationHandler _____serialization_handler_proxy_____)
			throws IOException {
		// Passes the raw field rather than getScreenName(), so a null here reaches the handler as
		// null.
		_____serialization_handler_proxy_____.writeStringAttribute(
				"ScreenName", m_ScreenName, ATT_DEF_VALUES_TABLE_ScreenName);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute(
				"SeqScreenNumber", m_SeqScreenNumber);
		_____serialization_handler_proxy_____.writeStringAttribute("Name",
				m_Name, ATT_DEF_VALUES_TABLE_Name);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("Index",
				m_Index);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("Length",
				m_Length);
		_____serialization_handler_proxy_____.writeStringAttribute("Content",
				m_Content, ATT_DEF_VALUES_TABLE_Content);
		/* output the attributes */
		_____serialization_handler_proxy_____
				.writeBooleanAttribute("IsProtected",
						m_IsProtected ? "true" : "false");
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsVisible", m_IsVisible ? "true" : "false");
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsHighIntensified",
				m_IsHighIntensified ? "true" : "false");
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsAutoEnter", m_IsAutoEnter ? "true" : "false");
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("BGColor",
				m_BGColor);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("FGColor",
				m_FGColor);
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsAutoCursorSkipMode",
				m_IsAutoCursorSkipMode ? "true" : "false");
		/* output the attributes */
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsMultiple", m_IsMultiple ? "true" : "false");
		_____serialization_handler_proxy_____.writeBooleanAttribute(
				"IsBlinking", m_IsBlinking ? "true" : "false");
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("Row", m_Row);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("Column",
				m_Column);
		/* write value as int */
		_____serialization_handler_proxy_____.writeIntAttribute("DataType",
				m_DataType);
	}

	/**
	 * Writes a fixed-order binary record: three strings through safeWriteString, eight ints of 4
	 * bytes and seven booleans of 1 byte. That makes 8*4 + 7 = 39 bytes plus the string data.
	 * readExternal must consume exactly this sequence.
	 */
	public void writeExternal(ObjectOutput _____output_____)
			throws IOException {
		// Writes the raw field, which may be null; safeWriteString handles it and safeReadString
		// must read back whatever it writes.
		safeWriteString(_____output_____, m_ScreenName);
		_____output_____.writeInt(m_SeqScreenNumber);
		safeWriteString(_____output_____, m_Name);
		_____output_____.writeInt(m_Index);
		_____output_____.writeInt(m_Length);
		safeWriteString(_____output_____, m_Content);
		_____output_____.writeBoolean(m_IsProtected);
		_____output_____.writeBoolean(m_IsVisible);
		_____output_____.writeBoolean(m_IsHighIntensified);
		_____output_____.writeBoolean(m_IsAutoEnter);
		_____output_____.writeInt(m_BGColor);
		_____output_____.writeInt(m_FGColor);
		_____output_____.writeBoolean(m_IsAutoCursorSkipMode);
		_____output_____.writeBoolean(m_IsMultiple);
		_____output_____.writeBoolean(m_IsBlinking);
		_____output_____.writeInt(m_Row);
		_____output_____.writeInt(m_Column);
		_____output_____.writeInt(m_DataType);

	}

	/**
	 * Replaces every field with the attribute of the same name. When the handler does not supply
	 * an attribute, the matching ATT_DEF_VALUES_TABLE constant is used instead, so missing
	 * attributes reset fields to their defaults.
	 */
	public void readObjectData(GXIDeserializationHandler _____deserialization_handler_proxy_____)
			throws IOException {

		m_ScreenName = _____deserialization_handler_proxy_____.readStringAttribute(
				"ScreenName", ATT_DEF_VALUES_TABLE_ScreenName);
		m_SeqScreenNumber = _____deserialization_handler_proxy_____.readIntAttribute(
				"SeqScreenNumber", ATT_DEF_VALUES_TABLE_SeqScreenNumber);
		m_Name = _____deserialization_handler_proxy_____.readStringAttribute("Name",
				ATT_DEF_VALUES_TABLE_Name);
		m_Index = _____deserialization_handler_proxy_____.readIntAttribute("Index",
				ATT_DEF_VALUES_TABLE_Index);
		m_Length = _____deserialization_handler_proxy_____.readIntAttribute("Length",
				ATT_DEF_VALUES_TABLE_Length);
		m_Content = _____deserialization_handler_proxy_____.readStringAttribute("Content",
				ATT_DEF_VALUES_TABLE_Content);
		m_IsProtected = _____deserialization_handler_proxy_____.readBooleanAttribute(
				"IsProtected", ATT_DEF_VALUES_TABLE_IsProtected);
		m_IsVisible = _____deserialization_handler_proxy_____.readBooleanAttribute(
				"IsVisible", ATT_DEF_VALUES_TABLE_IsVisible);
		m_IsHighIntensified = _____deserialization_handler_proxy_____
				.readBooleanAttribute("IsHighIntensified",
						ATT_DEF_VALUES_TABLE_IsHighIntensified);
		m_IsAutoEnter = _____deserialization_handler_proxy_____.readBooleanAttribute(
				"IsAutoEnter", ATT_DEF_VALUES_TABLE_IsAutoEnter);
		m_BGColor = _____deserialization_handler_proxy_____.readIntAttribute(
				"BGColor", ATT_DEF_VALUES_TABLE_BGColor);
		m_FGColor = _____deserialization_handler_proxy_____.readIntAttribute(
				"FGColor", ATT_DEF_VALUES_TABLE_FGColor);
		m_IsAutoCursorSkipMode = _____deserialization_handler_proxy_____
				.readBooleanAttribute("IsAutoCursorSkipMode",
						ATT_DEF_VALUES_TABLE_IsAutoCursorSkipMode);
		m_IsMultiple = _____deserialization_handler_proxy_____.readBooleanAttribute(
				"IsMultiple", ATT_DEF_VALUES_TABLE_IsMultiple);
		m_IsBlinking = _____deserialization_handler_proxy_____.readBooleanAttribute(
				"IsBlinking", ATT_DEF_VALUES_TABLE_IsBlinking);
		m_Row = _____deserialization_handler_proxy_____.readIntAttribute("Row",
				ATT_DEF_VALUES_TABLE_Row);
		m_Column = _____deserialization_handler_proxy_____.readIntAttribute("Column",
				ATT_DEF_VALUES_TABLE_Column);
		// The literal 0 here has the same value as ATT_DEF_VALUES_TABLE_DataType.
		m_DataType = _____deserialization_handler_proxy_____.readIntAttribute(
				"DataType", 0);
	}

	/**
	 * Must read in exactly the order writeExternal wrote. Swapping two int reads would not fail:
	 * each field would silently take the other's value, and a misaligned boolean read would shift
	 * every later field.
	 */
	public void readExternal(ObjectInput _____input_____) throws IOException,
			ClassNotFoundException {
		m_ScreenName = safeReadString(_____input_____);
		m_SeqScreenNumber = _____input_____.readInt();
		m_Name = safeReadString(_____input_____);
		m_Index = _____input_____.readInt();
		m_Length = _____input_____.readInt();
		m_Content = safeReadString(_____input_____);
		m_IsProtected = _____input_____.readBoolean();
		m_IsVisible = _____input_____.readBoolean();
		m_IsHighIntensified = _____input_____.readBoolean();
		m_IsAutoEnter = _____input_____.readBoolean();
		m_BGColor = _____input_____.readInt();
		m_FGColor = _____input_____.readInt();
		m_IsAutoCursorSkipMode = _____input_____.readBoolean();
		m_IsMultiple = _____input_____.readBoolean();
		m_IsBlinking = _____input_____.readBoolean();
		m_Row = _____input_____.readInt();
		m_Column = _____input_____.readInt();
		m_DataType = _____input_____.readInt();

	}

	/**
	 * Produces a plain-text dump: a "Cell" header indented by indentLevel tabs, then one "Name =
	 * value" line per field one tab deeper. With indentLevel 1 the output starts
	 * "\tCell\n\t\tScreenName = ...". Values come from the getters, so null strings print as
	 * nothing after "= ".
	 */
	public String toString(int indentLevel) {
		int i;

		StringBuffer _____stringBuf = new StringBuffer();

		// temp holds the tab count for the header; it is reset after the increment so each field
		// line gets one more tab.
		int temp = indentLevel;

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Cell" + "\n");
		// Raising the level here nests every field line under the header; without it the fields
		// would align with "Cell".
		indentLevel++;
		temp = indentLevel;

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("ScreenName = " + getScreenName() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("SeqScreenNumber = " + getSeqScreenNumber()
				+ "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Name = " + getName() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Index = " + getIndex() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Length = " + getLength() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Content = " + getContent() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsProtected = " + getIsProtected() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsVisible = " + getIsVisible() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsHighIntensified = " + getIsHighIntensified()
				+ "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsAutoEnter = " + getIsAutoEnter() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("BGColor = " + getBGColor() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("FGColor = " + getFGColor() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsAutoCursorSkipMode = "
				+ getIsAutoCursorSkipMode() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsMultiple = " + getIsMultiple() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("IsBlinking = " + getIsBlinking() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Row = " + getRow() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("Column = " + getColumn() + "\n");

		for (i = 0; i < temp; i++)
			_____stringBuf.append("\t");
		_____stringBuf.append("DataType = " + getDataType() + "\n");

		return _____stringBuf.toString();
	}

	// Attributes and match content routines
	private String m_ScreenName = null;

	// Default value attribute names
	public final static String ATT_DEF_VALUES_TABLE_ScreenName = "";

	/**
	 * Returns the empty default whenever the stored value is null or has length 0, so callers
	 * always get a non-null string.
	 */
	public String getScreenName() {
		if ((m_ScreenName == null)
				|| (m_ScreenName.length() == 0))
			return ATT_DEF_VALUES_TABLE_ScreenName;

		return m_ScreenName;
	}

	/**
	 * Stores the argument unchanged, null included; only the getter substitutes the default, while
	 * both write methods serialize the raw field.
	 */
	public void setScreenName(String val) {
		m_ScreenName = val;
	}

	/**
	 * Can use the constant declared below it because a static final compile-time constant is set
	 * before any instance field initializer runs.
	 */
	private int m_SeqScreenNumber = ATT_DEF_VALUES_TABLE_SeqScreenNumber;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_SeqScreenNumber = 0;

	/**
	 * Returns the stored int as is; unlike the string getters, no default substitution is needed
	 * because an int cannot be null.
	 */
	public int getSeqScreenNumber() {
		return m_SeqScreenNumber;
	}

	public void setSeqScreenNumber(int val) {
		m_SeqScreenNumber = val;
	}

	private String m_Name = null;

	// Default value attribute names
	public final static String ATT_DEF_VALUES_TABLE_Name = "";

	/**
	 * Same null-or-empty fallback as getScreenName, which makes null and "" indistinguishable to
	 * equals, clone and toString.
	 */
	public String getName() {
		if ((m_Name == null) || (m_Name.length() == 0))
			return ATT_DEF_VALUES_TABLE_Name;

		return m_Name;
	}

	/**
	 * Keeps null as given; readObjectData and readExternal may also store whatever the handler or
	 * stream returns.
	 */
	public void setName(String val) {
		m_Name = val;
	}

	/**
	 * Starts at 0, which is also the value readObjectData falls back to when the Index attribute
	 * is absent.
	 */
	private int m_Index = ATT_DEF_VALUES_TABLE_Index;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_Index = 0;

	public int getIndex() {
		return m_Index;
	}

	public void setIndex(int val) {
		m_Index = val;
	}

	/**
	 * Starts at 0; no method here checks it against the length of Content, so the two are stored
	 * independently.
	 */
	private int m_Length = ATT_DEF_VALUES_TABLE_Length;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_Length = 0;

	public int getLength() {
		return m_Length;
	}

	public void setLength(int val) {
		m_Length = val;
	}

	private String m_Content = null;

	// Default value attribute names
	public final static String ATT_DEF_VALUES_TABLE_Content = "";

	/**
	 * Content follows the same rule as the other strings: null or empty reads back as "".
	 */
	public String getContent() {
		if ((m_Content == null) || (m_Content.length() == 0))
			return ATT_DEF_VALUES_TABLE_Content;

		return m_Content;
	}

	/**
	 * Stores the value as given; the debug constructor passes a random printable string here.
	 */
	public void setContent(String val) {
		m_Content = val;
	}

	/**
	 * Every boolean field starts false, matching its ATT_DEF_VALUES_TABLE constant and the
	 * fallback readObjectData uses.
	 */
	private boolean m_IsProtected = ATT_DEF_VALUES_TABLE_IsProtected;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsProtected = false;

	/**
	 * These strings match the "true"/"false" text that writeObjectData passes for this flag; the
	 * boolean pair below gives the same two values as primitives.
	 */
	public final static String IsProtected_string_true = "true";
	public final static String IsProtected_string_false = "false";

	public final static boolean IsProtected_boolean_true = true;
	public final static boolean IsProtected_boolean_false = false;

	public boolean getIsProtected() {
		return m_IsProtected;
	}

	public void setIsProtected(boolean val) {
		m_IsProtected = val;
	}

	/**
	 * Defaults to false, so a freshly constructed cell has this flag off until a setter, a reader
	 * or the debug constructor changes it.
	 */
	private boolean m_IsVisible = ATT_DEF_VALUES_TABLE_IsVisible;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsVisible = false;

	public final static String IsVisible_string_true = "true";
	public final static String IsVisible_string_false = "false";

	public final static boolean IsVisible_boolean_true = true;
	public final static boolean IsVisible_boolean_false = false;

	public boolean getIsVisible() {
		return m_IsVisible;
	}

	public void setIsVisible(boolean val) {
		m_IsVisible = val;
	}

	/**
	 * Defaults to false; the debug constructor sets it on a coin flip like the other flags.
	 */
	private boolean m_IsHighIntensified = ATT_DEF_VALUES_TABLE_IsHighIntensified;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsHighIntensified = false;

	public final static String IsHighIntensified_string_true = "true";
	public final static String IsHighIntensified_string_false = "false";

	public final static boolean IsHighIntensified_boolean_true = true;
	public final static boolean IsHighIntensified_boolean_false = false;

	public boolean getIsHighIntensified() {
		return m_IsHighIntensified;
	}

	public void setIsHighIntensified(boolean val) {
		m_IsHighIntensified = val;
	}

	/**
	 * Defaults to false; writeObjectData passes it as the text "true" or "false" and writeExternal
	 * as one byte.
	 */
	private boolean m_IsAutoEnter = ATT_DEF_VALUES_TABLE_IsAutoEnter;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsAutoEnter = false;

	public final static String IsAutoEnter_string_true = "true";
	public final static String IsAutoEnter_string_false = "false";

	public final static boolean IsAutoEnter_boolean_true = true;
	public final static boolean IsAutoEnter_boolean_false = false;

	public boolean getIsAutoEnter() {
		return m_IsAutoEnter;
	}

	public void setIsAutoEnter(boolean val) {
		m_IsAutoEnter = val;
	}

	/**
	 * Starts at 0; any int is accepted, and the debug constructor may store negative values.
	 */
	private int m_BGColor = ATT_DEF_VALUES_TABLE_BGColor;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_BGColor = 0;

	public int getBGColor() {
		return m_BGColor;
	}

	public void setBGColor(int val) {
		m_BGColor = val;
	}

	/**
	 * Starts at 0 and is copied, compared and serialized exactly like BGColor, directly after it
	 * in both writers.
	 */
	private int m_FGColor = ATT_DEF_VALUES_TABLE_FGColor;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_FGColor = 0;

	public int getFGColor() {
		return m_FGColor;
	}

	public void setFGColor(int val) {
		m_FGColor = val;
	}

	/**
	 * Defaults to false; it comes between FGColor and IsMultiple in both serialization orders.
	 */
	private boolean m_IsAutoCursorSkipMode = ATT_DEF_VALUES_TABLE_IsAutoCursorSkipMode;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsAutoCursorSkipMode = false;

	public final static String IsAutoCursorSkipMode_string_true = "true";
	public final static String IsAutoCursorSkipMode_string_false = "false";

	public final static boolean IsAutoCursorSkipMode_boolean_true = true;
	public final static boolean IsAutoCursorSkipMode_boolean_false = false;

	public boolean getIsAutoCursorSkipMode() {
		return m_IsAutoCursorSkipMode;
	}

	public void setIsAutoCursorSkipMode(boolean val) {
		m_IsAutoCursorSkipMode = val;
	}

	/**
	 * Defaults to false; it is written and read just before IsBlinking in both formats.
	 */
	private boolean m_IsMultiple = ATT_DEF_VALUES_TABLE_IsMultiple;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsMultiple = false;

	public final static String IsMultiple_string_true = "true";
	public final static String IsMultiple_string_false = "false";

	public final static boolean IsMultiple_boolean_true = true;
	public final static boolean IsMultiple_boolean_false = false;

	public boolean getIsMultiple() {
		return m_IsMultiple;
	}

	public void setIsMultiple(boolean val) {
		m_IsMultiple = val;
	}

	/**
	 * Defaults to false; it is the last boolean in the binary record, followed by the three
	 * trailing ints.
	 */
	private boolean m_IsBlinking = ATT_DEF_VALUES_TABLE_IsBlinking;

	// Default value attribute names
	public final static boolean ATT_DEF_VALUES_TABLE_IsBlinking = false;

	public final static String IsBlinking_string_true = "true";
	public final static String IsBlinking_string_false = "false";

	public final static boolean IsBlinking_boolean_true = true;
	public final static boolean IsBlinking_boolean_false = false;

	public boolean getIsBlinking() {
		return m_IsBlinking;
	}

	public void setIsBlinking(boolean val) {
		m_IsBlinking = val;
	}

	/**
	 * Starts at 0; no range is enforced, so negative or very large rows are stored and serialized
	 * unchanged.
	 */
	private int m_Row = ATT_DEF_VALUES_TABLE_Row;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_Row = 0;

	public int getRow() {
		return m_Row;
	}

	public void setRow(int val) {
		m_Row = val;
	}

	/**
	 * Starts at 0 and, like Row, accepts any int; it is the second-to-last field in both formats.
	 */
	private int m_Column = ATT_DEF_VALUES_TABLE_Column;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_Column = 0;

	public int getColumn() {
		return m_Column;
	}

	public void setColumn(int val) {
		m_Column = val;
	}

	/**
	 * Starts at 0; it is the final field written and read, so it closes the binary record.
	 */
	private int m_DataType = ATT_DEF_VALUES_TABLE_DataType;

	// Default value attribute names
	public final static int ATT_DEF_VALUES_TABLE_DataType = 0;

	public int getDataType() {
		return m_DataType;
	}

	public void setDataType(int val) {
		m_DataType = val;
	}

	/**
	 * Reports "Cell" as this element's XML name, whatever the instance's field values are.
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Returns a new Enumeration over the shared static vector on each call; the vector is the same
	 * for every instance.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
