/*
 * Holds one send-keys request as a data-binding element: two boolean flags, an integer keys type,
 * a keys string, an old cursor position, an ordered list of FieldInput children and optional
 * BlockModeSettings and Cursor children. The same fields move through XML binding (writeObjectData
 * and readObjectData, which use named attributes and children through the handlers) and binary
 * Externalizable streams (writeExternal and readExternal, which use position alone). Each write
 * method must emit fields in the exact order its matching read method consumes them. The content
 * equality, shallow or deep cloning and the tab-indented dump all walk the same fields. A static
 * vector of getter methods, filled once at class initialisation, is shared by every instance and
 * exposed for content traversal.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;

public class SendKeysRequest_Element extends GXXmlbindAbstractElement
		implements Externalizable {

	/**
	 * Fixed stream version for this class; changing it makes previously written binary streams
	 * unreadable by this class.
	 */
	private static final long serialVersionUID = 17l;
	/**
	 * Element name returned by ___get_XmlElementName; the toString header spells the same name as
	 * a literal rather than reading this field.
	 */
	private static java.lang.String m__classname = "SendKeysRequest";

	/**
	 * Reflective Method objects for the three content getters, filled by the static block in the
	 * order FieldInput list, BlockModeSettings, Cursor; this order is the order in which content
	 * is traversed.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

/**
 *SendKeysRequest ctor.
 */
public SendKeysRequest_Element() {
	// Leaves every field at its declared default; Externalizable needs a public no-argument
	// constructor, so readExternal depends on this one existing.
	super();
}
/**
  * debug ctor to fill with random values
  * @param isTest must be true for the ctor to be initialized !
  */
public SendKeysRequest_Element(boolean isTest) {
	super();

	int i, count;

	// Guards the random-filling constructor so that production code cannot build a request full of
	// random data by accident.
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");

	// Each optional value is set only when a coin flip from the shared randomizer succeeds;
	// skipped values keep their declared defaults, such as WindowRelativePositioning staying true.
	GXRandom randomizer = GXRandom.instance();

	if(randomizer.nextBoolean())
		switch(randomizer.nextInt(2) + 1) {
			case 1:
				setInputIsLogical(ATT_InputIsLogical_true);
				break;
			case 2:
				setInputIsLogical(ATT_InputIsLogical_false);
				break;
		}
	if(randomizer.nextBoolean())
		setKeysType(randomizer.nextInt());
	// The random string's length is itself drawn from nextInt(50).
	if(randomizer.nextBoolean())
		setKeysString(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if(randomizer.nextBoolean())
		setOldCursorAbsolutePosition(randomizer.nextInt());
	if(randomizer.nextBoolean())
		switch(randomizer.nextInt(2) + 1) {
			case 1:
				setWindowRelativePositioning(ATT_WindowRelativePositioning_true);
				break;
			case 2:
				setWindowRelativePositioning(ATT_WindowRelativePositioning_false);
				break;
		}
	if(randomizer.nextBoolean()) {
		// Adds count FieldInput children, each filled by its own random test constructor, so
		// nested elements are randomised as well.
		count = randomizer.nextInt(4) + 1;
		for(i = 0; i < count; i++)
			addFieldInput(new FieldInput_Element(true));
	}
	if(randomizer.nextBoolean())
		setBlockModeSettings(new BlockModeSettings_Element(true));
	if(randomizer.nextBoolean())
		setCursor(new Cursor_Element(true));
}
/**
 * @param other com.norsaro.applinx.common.message.session.request_element.SendKeysRequest_Element this will be compared with
 * compare this instance for content equality with other
 */
public boolean equals(java.lang.Object other) {

	// Also returns false for null, because instanceof is false for null.
	if(!(other instanceof SendKeysRequest_Element))
		return false;

	SendKeysRequest_Element otherElement = (SendKeysRequest_Element) other;
	
	// Sizes are compared first so that the two enumerations below advance in step; elements are
	// compared by position, so [a, b] and [b, a] are unequal.
	if(m_FieldInput_List.size() != otherElement.m_FieldInput_List.size())
		return false;
	Enumeration elementsEnumeration = m_FieldInput_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_FieldInput_List.elements();
	while(elementsEnumeration.hasMoreElements())
		if(!elementsEnumeration.nextElement().
		   equals(otherElementsEnumeration.nextElement()))
			return false;

	// getKeysString maps null to "", so a null keys string and an empty one compare equal; the
	// optional children are equal when both are null or when equals holds between them.
	return(
		   getInputIsLogical() == otherElement.getInputIsLogical() &&
		   getKeysType() == otherElement.getKeysType() &&
		   getKeysString().equals(otherElement.getKeysString()) && 
		   getOldCursorAbsolutePosition() == otherElement.getOldCursorAbsolutePosition() &&
		   getWindowRelativePositioning() == otherElement.getWindowRelativePositioning() &&(getBlockModeSettings() == null ? otherElement.getBlockModeSettings() == null : getBlockModeSettings().equals(otherElement.getBlockModeSettings())) &&(getCursor() == null ? otherElement.getCursor() == null : getCursor().equals(otherElement.getCursor())));
}
/**
 * Clone this instance. 
 * @param isDeep when false only a shallow(one level) clone is made. 
 * @return a clone of this instance.
 */
public SendKeysRequest_Element clone(boolean isDeep) {
	// Attributes are copied by value; because getKeysString is used, a null keys string becomes ""
	// in the copy.
	SendKeysRequest_Element out = new SendKeysRequest_Element();

	out.setInputIsLogical(getInputIsLogical());
	out.setKeysType(getKeysType());
	out.setKeysString(getKeysString());
	out.setOldCursorAbsolutePosition(getOldCursorAbsolutePosition());
	out.setWindowRelativePositioning(getWindowRelativePositioning());

	// Null entries in the list are skipped, so the clone can hold fewer FieldInput children than
	// the source. A shallow clone shares the same child objects, so changing a child through
	// either request changes it for both.
	if(m_FieldInput_List != null) {
		java.util.Enumeration FieldInput = m_FieldInput_List.elements();
		FieldInput_Element curr;
		while(FieldInput.hasMoreElements()) {
			curr = (FieldInput_Element) FieldInput.nextElement();
			if(curr != null) {
				if(isDeep)
					out.addFieldInput(curr.clone(true));
				else
					out.addFieldInput(curr);
			}
		}
	}
	// A deep clone clones each non-null child and leaves absent children null in the copy; a
	// shallow clone copies the references, so both requests share one child.
	if(isDeep) {
		if( m_BlockModeSettings != null) {
			out.setBlockModeSettings(m_BlockModeSettings.clone(true));
		}
	} else {
		out.setBlockModeSettings(m_BlockModeSettings);
	}
	if(isDeep) {
		if( m_Cursor != null) {
			out.setCursor(m_Cursor.clone(true));
		}
	} else {
		out.setCursor(m_Cursor);
	}
	return out;
}
/**
* serialize attributes and children for this element.
* <br />attributes and child elements are serialized in document order.
* @see GXXmlbindIElement.writeObjectData
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {

	// Attributes go out before children, and booleans are written as the strings "true" or
	// "false".
	serializationHandler.writeBooleanAttribute("InputIsLogical", m_InputIsLogical ? "true": "false");
	serializationHandler.writeIntAttribute("KeysType",m_KeysType);
	serializationHandler.writeStringAttribute("KeysString",m_KeysString,"");
	serializationHandler.writeIntAttribute("OldCursorAbsolutePosition",m_OldCursorAbsolutePosition);
	serializationHandler.writeBooleanAttribute("WindowRelativePositioning", m_WindowRelativePositioning ? "true": "false");

	// Child elements follow in the order FieldInput list, BlockModeSettings, Cursor, matching the
	// order of the static getter vector.
	serializationHandler.writeChildrenVector("FieldInput", m_FieldInput_List);

	serializationHandler.writeChildObject("BlockModeSettings", m_BlockModeSettings);

	serializationHandler.writeChildObject("Cursor", m_Cursor);
}
/**
 * binary serialization of element.<br>
 * Note that this does not serialize the calling class name.
 * @param outStream java.io.ObjectOutput
 */
public void writeExternal(ObjectOutput outStream) throws IOException {

	// The binary form carries no names, so this write order must match readExternal field for
	// field; swapping two writes here without the same swap there shifts every later read.
	outStream.writeBoolean(m_InputIsLogical);
	outStream.writeInt(m_KeysType);
	safeWriteString(outStream, m_KeysString);
	outStream.writeInt(m_OldCursorAbsolutePosition);
	outStream.writeBoolean(m_WindowRelativePositioning);

	safeWriteElementList(outStream,m_FieldInput_List);

	safeWriteElement(outStream, m_BlockModeSettings);

	safeWriteElement(outStream, m_Cursor);
}
/**
 * deserialize attributes and children for this element.
 * @param deserializationHandler the deserialization handler to use
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

// The fallback values for missing attributes (false, 0, "", 0, true) equal the field initialisers
// and the ATT_DEF_VALUES_TABLE constants, so a document with no attributes reads back as a freshly
// built request.
m_InputIsLogical =  deserializationHandler.readBooleanAttribute("InputIsLogical", false);
m_KeysType =  deserializationHandler.readIntAttribute("KeysType", 0);
m_KeysString =  deserializationHandler.readStringAttribute("KeysString", "");
m_OldCursorAbsolutePosition =  deserializationHandler.readIntAttribute("OldCursorAbsolutePosition", 0);
m_WindowRelativePositioning =  deserializationHandler.readBooleanAttribute("WindowRelativePositioning", true);

// Replaces the whole list with the one the handler returns rather than adding to existing
// children.
m_FieldInput_List = deserializationHandler.readChildrenVector("FieldInput", FieldInput_Element.class);

	m_BlockModeSettings = (BlockModeSettings_Element)deserializationHandler.readChildObject("BlockModeSettings",  BlockModeSettings_Element.class);

	m_Cursor = (Cursor_Element)deserializationHandler.readChildObject("Cursor",  Cursor_Element.class);
}
/**
 * restore this object from a stream. 
 */
public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {

	// Reads in exactly the order writeExternal wrote: boolean, int, string, int, boolean, list,
	// BlockModeSettings, Cursor.
	m_InputIsLogical = inStream.readBoolean();
	m_KeysType = inStream.readInt();
	m_KeysString = safeReadString(inStream);
	m_OldCursorAbsolutePosition = inStream.readInt();
	m_WindowRelativePositioning = inStream.readBoolean();

	m_FieldInput_List = safeReadElementList(inStream, FieldInput_Element.class);

	m_BlockModeSettings = (BlockModeSettings_Element)safeReadElement(inStream, BlockModeSettings_Element.class);

	m_Cursor = (Cursor_Element)safeReadElement(inStream, Cursor_Element.class);
}
/**
 * returns String representation of element, indented by depth tabs.
 * @return String representation of element, indented by depth tabs.
 */
public String toString(int depth) {

	// For depth 1 the header gets one tab, each attribute line gets two, and children are printed
	// at depth 2. The children are listed as BlockModeSettings, Cursor and then the FieldInputs,
	// which is not the serialization order.
	StringBuffer stringBuf = new StringBuffer();
	for(int i=0;i< depth;i++)
	    stringBuf.append("\t");
	stringBuf.append("SendKeysRequest\n");
		depth++;
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("InputIsLogical = " + getInputIsLogical() + "\n");
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("KeysType = " + getKeysType() + "\n");
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("KeysString = " + getKeysString() + "\n");
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("OldCursorAbsolutePosition = " + getOldCursorAbsolutePosition() + "\n");
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("WindowRelativePositioning = " + getWindowRelativePositioning() + "\n");
		if(getBlockModeSettings() != null)
			stringBuf.append(getBlockModeSettings().toString(depth));
		if(getCursor() != null)
			stringBuf.append(getCursor().toString(depth));
	java.util.Enumeration elementsEnumeration = m_FieldInput_List.elements();
	while(elementsEnumeration.hasMoreElements()) {
		// Each list entry is printed through the common element interface at the increased depth,
		// nesting it under this request.
		GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
		stringBuf.append(innerElement.toString(depth));
	}
	return stringBuf.toString();
}
	//----------------------------------------------------
	// attributes
	//----------------------------------------------------

	private boolean m_InputIsLogical = false;

	/**
	 * Named true and false values for the flag; the random test constructor uses them to choose a
	 * value.
	 */
	final static public boolean ATT_InputIsLogical_true = true;
	final static public boolean ATT_InputIsLogical_false = false;
	final static public java.lang.String InputIsLogical_string_true = "true";
	final static public java.lang.String InputIsLogical_string_false = "false";
	final static public boolean InputIsLogical_boolean_true = true;
	final static public boolean InputIsLogical_boolean_false = false;

	/**
	 * The ATT_DEF_VALUES_TABLE constants record each attribute's default, and they agree with the
	 * fallbacks used in readObjectData.
	 */
	final static public boolean ATT_DEF_VALUES_TABLE_InputIsLogical = false;
	public boolean getInputIsLogical() { return m_InputIsLogical;}
	public void setInputIsLogical(boolean InputIsLogical) {m_InputIsLogical = InputIsLogical;}

	private int m_KeysType = 0;

	final static public int ATT_DEF_VALUES_TABLE_KeysType = 0;
	public int getKeysType() { return m_KeysType;}
	public void setKeysType(int KeysType) {m_KeysType = KeysType;}

	private java.lang.String m_KeysString = null;

	final static public java.lang.String ATT_DEF_VALUES_TABLE_KeysString = "";
	/**
	 * Never returns null: a null or empty stored value both read as "".
	 */
	public java.lang.String getKeysString() { if(m_KeysString == null || m_KeysString.length() == 0)return "";return m_KeysString;}
	public void setKeysString(java.lang.String KeysString) {m_KeysString = KeysString;}

	private int m_OldCursorAbsolutePosition = 0;

	final static public int ATT_DEF_VALUES_TABLE_OldCursorAbsolutePosition = 0;
	public int getOldCursorAbsolutePosition() { return m_OldCursorAbsolutePosition;}
	public void setOldCursorAbsolutePosition(int OldCursorAbsolutePosition) {m_OldCursorAbsolutePosition = OldCursorAbsolutePosition;}

	/**
	 * Unlike InputIsLogical, this flag defaults to true, both here and when the attribute is
	 * missing from XML.
	 */
	private boolean m_WindowRelativePositioning = true;

	final static public boolean ATT_WindowRelativePositioning_true = true;
	final static public boolean ATT_WindowRelativePositioning_false = false;
	final static public java.lang.String WindowRelativePositioning_string_true = "true";
	final static public java.lang.String WindowRelativePositioning_string_false = "false";
	final static public boolean WindowRelativePositioning_boolean_true = true;
	final static public boolean WindowRelativePositioning_boolean_false = false;

	final static public boolean ATT_DEF_VALUES_TABLE_WindowRelativePositioning = true;
	public boolean getWindowRelativePositioning() { return m_WindowRelativePositioning;}
	public void setWindowRelativePositioning(boolean WindowRelativePositioning) {m_WindowRelativePositioning = WindowRelativePositioning;}

	//----------------------------------------------------
	// content (elements)
	//----------------------------------------------------

	/**
	 * FieldInput children<br>
	 * java.util.Vector holding elements of type com.norsaro.applinx.common.message.session.request_element.FieldInput_Element
	 */
	private java.util.Vector m_FieldInput_List = new java.util.Vector();
	/**
	 * BlockModeSettings and Cursor stay null until they are set, read from a stream or created by
	 * an add method.
	 */
	private com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element m_BlockModeSettings;
	private com.norsaro.applinx.common.message.session.request_element.Cursor_Element m_Cursor;

	static {
		// getMethod finds only public methods; any exception is swallowed, so a getter that cannot
		// be found is simply left out of the vector instead of failing class initialisation.
		try { m_contentGetMethods.addElement(SendKeysRequest_Element.class.getMethod("getFieldInput_List"));
		} catch(Exception e) {}
		try { m_contentGetMethods.addElement(SendKeysRequest_Element.class.getMethod("getBlockModeSettings"));
		} catch(Exception e) {}
		try { m_contentGetMethods.addElement(SendKeysRequest_Element.class.getMethod("getCursor"));
		} catch(Exception e) {}

	}

	/**
	 * Enumerates the live vector, so adding or removing children while enumerating affects what
	 * the enumeration sees.
	 */
	public java.util.Enumeration getFieldInput_List() { return m_FieldInput_List.elements();}
	/**
	 * An index outside 0 to count-1 makes Vector throw ArrayIndexOutOfBoundsException.
	 */
	public com.norsaro.applinx.common.message.session.request_element.FieldInput_Element getFieldInputAt(int index) { return (com.norsaro.applinx.common.message.session.request_element.FieldInput_Element) m_FieldInput_List.elementAt(index);}
	public void removeFieldInputAt(int index) { m_FieldInput_List.removeElementAt(index);}
	public void removeAllFieldInput() { m_FieldInput_List.removeAllElements();}
	public void setFieldInputAt(int index, com.norsaro.applinx.common.message.session.request_element.FieldInput_Element FieldInput) { m_FieldInput_List.setElementAt(FieldInput, index);}
	public void insertFieldInputAt(int index, com.norsaro.applinx.common.message.session.request_element.FieldInput_Element FieldInput) { m_FieldInput_List.insertElementAt(FieldInput, index);}

	/**
	 * Returns the new count, so adding to an empty list returns 1.
	 */
	public int addFieldInput(com.norsaro.applinx.common.message.session.request_element.FieldInput_Element FieldInput) { m_FieldInput_List.addElement(FieldInput);return getFieldInputCount();}
public int getFieldInputCount() { return m_FieldInput_List.size();}

	public void setBlockModeSettings(BlockModeSettings_Element BlockModeSettings) { m_BlockModeSettings = BlockModeSettings;}

	public BlockModeSettings_Element getBlockModeSettings() { return m_BlockModeSettings;}

	/**
	 * Creates an empty BlockModeSettings on first use and returns the existing one afterwards.
	 */
	public BlockModeSettings_Element addBlockModeSettings() { if(getBlockModeSettings() == null) setBlockModeSettings(new BlockModeSettings_Element()); return m_BlockModeSettings;}

	public void setBlockModeSettingsAutomaticFieldSkip(java.lang.String AutomaticFieldSkip) { addBlockModeSettings().setAutomaticFieldSkip(AutomaticFieldSkip);}

	/**
	 * Even the getters here go through addBlockModeSettings, so reading a value creates the child;
	 * the request then differs in equals and serialization from one that never had the child.
	 */
	public java.lang.String getBlockModeSettingsAutomaticFieldSkip() { return addBlockModeSettings().getAutomaticFieldSkip();}

	public void setBlockModeSettingsTraverseAndClassifyDynamicFields(java.lang.String TraverseAndClassifyDynamicFields) { addBlockModeSettings().setTraverseAndClassifyDynamicFields(TraverseAndClassifyDynamicFields);}

	public java.lang.String getBlockModeSettingsTraverseAndClassifyDynamicFields() { return addBlockModeSettings().getTraverseAndClassifyDynamicFields();}

	public void setBlockModeSettingsFieldTraversalKey(java.lang.String FieldTraversalKey) { addBlockModeSettings().setFieldTraversalKey(FieldTraversalKey);}

	public java.lang.String getBlockModeSettingsFieldTraversalKey() { return addBlockModeSettings().getFieldTraversalKey();}

	public void setBlockModeSettingsCursorPositioningKeys(java.lang.String CursorPositioningKeys) { addBlockModeSettings().setCursorPositioningKeys(CursorPositioningKeys);}

	public java.lang.String getBlockModeSettingsCursorPositioningKeys() { return addBlockModeSettings().getCursorPositioningKeys();}

	public void setCursor(Cursor_Element Cursor) { m_Cursor = Cursor;}

	public Cursor_Element getCursor() { return m_Cursor;}

	/**
	 * Creates an empty Cursor on first use, the same way addBlockModeSettings does.
	 */
	public Cursor_Element addCursor() { if(getCursor() == null) setCursor(new Cursor_Element()); return m_Cursor;}

	public void setCursorFieldName(java.lang.String FieldName) { addCursor().setFieldName(FieldName);}

	public java.lang.String getCursorFieldName() { return addCursor().getFieldName();}

	public void setCursorFieldIndex(int FieldIndex) { addCursor().setFieldIndex(FieldIndex);}

	public int getCursorFieldIndex() { return addCursor().getFieldIndex();}

	/**
	 * Row and column accessors create both the Cursor and its Position when they are absent, even
	 * when only reading.
	 */
	public void setCursorPositionRow(int Row) { addCursorPosition().setRow(Row);}

	public int getCursorPositionRow() { return addCursorPosition().getRow();}

	public void setCursorPositionColumn(int Column) { addCursorPosition().setColumn(Column);}

	public int getCursorPositionColumn() { return addCursorPosition().getColumn();}

	public void setCursorPosition(Position_Element Position) { addCursor().setPosition(Position);}

	/**
	 * Unlike the other cursor accessors, this getter creates nothing and returns null when there
	 * is no Cursor.
	 */
	public Position_Element getCursorPosition() { Cursor_Element Cursor = getCursor();return(Cursor != null) ? Cursor.getPosition() : null;}

	public Position_Element addCursorPosition() { return addCursor().addPosition();}

	/**
	 * Supplies the element name the binding layer uses for this element.
	 */
	@Override
	public java.lang.String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Every call returns a new enumeration over the shared static getter vector.
	 */
	@Override
	public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements();}
}
