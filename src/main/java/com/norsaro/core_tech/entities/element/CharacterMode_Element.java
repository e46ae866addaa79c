/*
 * Holds the settings of a "CharacterMode" XML element and moves them to and from a serialization
 * handler: three int codes (CursorWhileSend, CursorWhileSendOffset, CursorWhenFull), two override
 * flags, an output mask name and an optional NextMapping child. writeObjectData and readObjectData
 * use the same attribute names, and the read defaults equal the fields' declared defaults. Copying
 * goes through copyInto, which always deep-copies the child, or through clone(isDeep). The
 * NextMapping* accessors forward to the child and its Core, and most of them create those objects
 * when they are missing, so even a read can add a child.
 */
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
 * Data-binding element for the XML type "CharacterMode" with its attributes
 * and the optional child element "NextMapping".
 */
public class CharacterMode_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable
{

	private static final long serialVersionUID = 12L;
	/**
	 * Returned by ___get_XmlElementName as the element's XML name.
	 */
	private static String m__classname = "CharacterMode";
	/**
	 * Shared by all instances and filled once by the static block near the end of the class; it
	 * holds the reflective getter for the NextMapping child.
	 */
	private static Vector m_contentGetMethods = new Vector();
	/**
	 * Default code 0, the same value as ATT_CursorWhileSend_MOVE_ONE, so a fresh element starts in
	 * move-one mode.
	 */
	public static final int ATT_DEF_VALUES_TABLE_CursorWhileSend = 0;
	public CharacterMode_Element()
	{
	}

	/**
	 * Creates a new CharacterMode_Element with random values for testing.
	 * Use this method only with testing purposes.
	 * 
	 * @param isTest must be always true to indicate natural of ctor.
	 * 
	 * @exception IllegalArgumentException thrown if not in test context.
	 */
	public CharacterMode_Element(boolean isTest)
	{
		// Stops the random-filling constructor from being used by accident with false.
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		// Each field is set with a 50% chance and otherwise keeps its declared default;
		// nextInt(3)+1 yields 1..3, so only the three defined codes are picked.
		if (randomizer.nextBoolean()) {
			switch (randomizer.nextInt(3) + 1) {
				case 1: m_CursorWhileSend = ATT_CursorWhileSend_MOVE_ONE; break;
				case 2: m_CursorWhileSend = ATT_CursorWhileSend_FIXED_LEFT; break;
				case 3: m_CursorWhileSend = ATT_CursorWhileSend_FIXED_RIGHT; break;
			} 
		}
		if (randomizer.nextBoolean()) {
			// Any int can be drawn here, negative values included.
			m_CursorWhileSendOffset = randomizer.nextInt();
		}
		if (randomizer.nextBoolean()) {
			switch (randomizer.nextInt(2) + 1) {
				case 1: m_OverrideCursorWhenFull = OverrideCursorWhenFull_boolean_true; break;
				case 2: m_OverrideCursorWhenFull = OverrideCursorWhenFull_boolean_false; break;
			} 
		}
		if (randomizer.nextBoolean()) {
			switch (randomizer.nextInt(3) + 1) {
				case 1: m_CursorWhenFull = ATT_CursorWhenFull_NEXT_INPUT; break;
				case 2: m_CursorWhenFull = ATT_CursorWhenFull_LAST_CHAR; break;
				case 3: m_CursorWhenFull = ATT_CursorWhenFull_MOVE_ONE; break;
			} 
		}
		if (randomizer.nextBoolean()) {
			switch (randomizer.nextInt(2) + 1) {
				case 1: m_OverrideNextMapping = OverrideNextMapping_boolean_true; break;
				case 2: m_OverrideNextMapping = OverrideNextMapping_boolean_false; break;
			} 
			
		}
		if (randomizer.nextBoolean()) {
			// The length is 0..49; a length of 0 gives an empty name, which getOutputMaskName
			// reports as "Normal".
			m_OutputMaskName = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			// The child fills itself through its own test constructor, so the random data reaches
			// into nested elements.
			m_NextMapping = new NextMapping_Element(true);
		}

	}
	@Override
	public void copyInto(Object target)
	{
		// Throws ClassCastException for any other target type. Values are copied through the
		// getters, so a null or empty mask name arrives in the target as "Normal".
		CharacterMode_Element out = (CharacterMode_Element)target;
		out.setCursorWhileSend(getCursorWhileSend());
		out.setCursorWhileSendOffset(getCursorWhileSendOffset());
		out.setOverrideCursorWhenFull(getOverrideCursorWhenFull());
		out.setCursorWhenFull(getCursorWhenFull());
		out.setOverrideNextMapping(getOverrideNextMapping());
		out.setOutputMaskName(getOutputMaskName());
		// The child is always deep-copied, and a missing child clears the target's child, so no
		// old child stays in the target.
		if (m_NextMapping != null) {
			out.setNextMapping(m_NextMapping.clone(true));
		} else {
			out.setNextMapping(null);
		}
	}
	public CharacterMode_Element clone(boolean isDeep)
	{
		// A new instance starts with no child, so a deep clone of an element without NextMapping
		// needs no explicit null.
		CharacterMode_Element out = new CharacterMode_Element();
		out.setCursorWhileSend(getCursorWhileSend());
		out.setCursorWhileSendOffset(getCursorWhileSendOffset());
		out.setOverrideCursorWhenFull(getOverrideCursorWhenFull());
		out.setCursorWhenFull(getCursorWhenFull());
		out.setOverrideNextMapping(getOverrideNextMapping());
		out.setOutputMaskName(getOutputMaskName());
		if (isDeep) {
			if (m_NextMapping != null) {
				out.setNextMapping(m_NextMapping.clone(true));
			}
		} else {
			// A shallow clone shares the same child object, so a change made through either
			// element shows in both.
			out.setNextMapping(m_NextMapping);
		}
		return out;
	}
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
		// Every attribute is written, including those at their default; the booleans are passed as
		// the strings "true" and "false".
		serializationHandler.writeIntAttribute("CursorWhileSend", m_CursorWhileSend);
		serializationHandler.writeIntAttribute("CursorWhileSendOffset", m_CursorWhileSendOffset);
		serializationHandler.writeBooleanAttribute("OverrideCursorWhenFull", m_OverrideCursorWhenFull ? "true" : "false");
		serializationHandler.writeIntAttribute("CursorWhenFull", m_CursorWhenFull);
		serializationHandler.writeBooleanAttribute("OverrideNextMapping", m_OverrideNextMapping ? "true" : "false");
		// The raw field, which may be null or empty, is passed together with the "Normal" default.
		serializationHandler.writeStringAttribute("OutputMaskName", m_OutputMaskName, "Normal");
		serializationHandler.writeChildObject("NextMapping", m_NextMapping);
	}
	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		// A missing attribute falls back to 0, 0, false, 0, false and "Normal", the same values
		// the fields start with.
		m_CursorWhileSend = deserializationHandler.readIntAttribute("CursorWhileSend", 0);
		m_CursorWhileSendOffset = deserializationHandler.readIntAttribute("CursorWhileSendOffset", 0);
		m_OverrideCursorWhenFull = deserializationHandler.readBooleanAttribute("OverrideCursorWhenFull", false);
		m_CursorWhenFull = deserializationHandler.readIntAttribute("CursorWhenFull", 0);
		m_OverrideNextMapping = deserializationHandler.readBooleanAttribute("OverrideNextMapping", false);
		m_OutputMaskName = deserializationHandler.readStringAttribute("OutputMaskName", "Normal");
		m_NextMapping = (NextMapping_Element)deserializationHandler.readChildObject("NextMapping", NextMapping_Element.class);
	}
	/**
	 * Returns a string representation for this CharacterMode_Element object.
	 * 
	 * @param depth a int indicating the depth of object graph.
	 * 
	 * @return a String.
	 */
	@Override
	public String toString(int depth)
	{
		// The header line is indented by depth tabs and each attribute line by depth+1; for depth
		// 1 this gives "\tCharacterMode\n" and then "\t\tCursorWhileSend = 0\n". The child is
		// printed at depth+1, so it nests under the attributes.
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;
		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CharacterMode\n");
		++depth;
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CursorWhileSend = " + getCursorWhileSend() + "\n");
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CursorWhileSendOffset = " + getCursorWhileSendOffset() + "\n");
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("OverrideCursorWhenFull = " + getOverrideCursorWhenFull() + "\n");
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CursorWhenFull = " + getCursorWhenFull() + "\n");
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("OverrideNextMapping = " + getOverrideNextMapping() + "\n");
		for (i = 0;i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("OutputMaskName = " + getOutputMaskName() + "\n");
		if (getNextMapping() != null) {
			stringBuf.append(getNextMapping().toString(depth));
		}
		return stringBuf.toString();
	}
	/**
	 * The setter does not check the value, so any int is stored, not only the codes 0..2.
	 */
	private int m_CursorWhileSend = ATT_DEF_VALUES_TABLE_CursorWhileSend;
	
	public static final int ATT_CursorWhileSend_MOVE_ONE = 0;
  	public static final int ATT_CursorWhileSend_FIXED_LEFT = 1;
  	public static final int ATT_CursorWhileSend_FIXED_RIGHT = 2;  
  	
	
	public int getCursorWhileSend()
	{
		return m_CursorWhileSend;
	}
	public void setCursorWhileSend(int CursorWhileSend)
	{
		this.m_CursorWhileSend = CursorWhileSend;
	}
	public static final int ATT_DEF_VALUES_TABLE_CursorWhileSendOffset = 0;
	private int m_CursorWhileSendOffset = ATT_DEF_VALUES_TABLE_CursorWhileSendOffset;
	
	
	public int getCursorWhileSendOffset()
	{
		return m_CursorWhileSendOffset;
	}
	public void setCursorWhileSendOffset(int CursorWhileSendOffset)
	{
		this.m_CursorWhileSendOffset = CursorWhileSendOffset;
	}
	 public static final boolean ATT_DEF_VALUES_TABLE_OverrideCursorWhenFull = false;
	private boolean m_OverrideCursorWhenFull = ATT_DEF_VALUES_TABLE_OverrideCursorWhenFull;
	
	public static final String OverrideCursorWhenFull_string_true = "true";
  	public static final String OverrideCursorWhenFull_string_false = "false";
  	public static final boolean OverrideCursorWhenFull_boolean_true = true;
  	public static final boolean OverrideCursorWhenFull_boolean_false = false;
	
  	
	public boolean getOverrideCursorWhenFull()
	{
		return m_OverrideCursorWhenFull;
	}
	public void setOverrideCursorWhenFull(boolean OverrideCursorWhenFull)
	{
		this.m_OverrideCursorWhenFull = OverrideCursorWhenFull;
	}
	public static final int ATT_DEF_VALUES_TABLE_CursorWhenFull = 0;
	private int m_CursorWhenFull = ATT_DEF_VALUES_TABLE_CursorWhenFull;
	
	
	public static final int ATT_CursorWhenFull_NEXT_INPUT = 0;
  	public static final int ATT_CursorWhenFull_LAST_CHAR = 1;
  	public static final int ATT_CursorWhenFull_MOVE_ONE = 2;
	
  	
	public int getCursorWhenFull()
	{
		return m_CursorWhenFull;
	}
	public void setCursorWhenFull(int CursorWhenFull)
	{
		this.m_CursorWhenFull = CursorWhenFull;
	}
	public static final boolean ATT_DEF_VALUES_TABLE_OverrideNextMapping = false;
	private boolean m_OverrideNextMapping = ATT_DEF_VALUES_TABLE_OverrideNextMapping;
	
	public static final String OverrideNextMapping_string_true = "true";
  	public static final String OverrideNextMapping_string_false = "false";
  	public static final boolean OverrideNextMapping_boolean_true = true;
  	public static final boolean OverrideNextMapping_boolean_false = false;
  	
	public boolean getOverrideNextMapping()
	{
		return m_OverrideNextMapping;
	}
	public void setOverrideNextMapping(boolean OverrideNextMapping)
	{
		this.m_OverrideNextMapping = OverrideNextMapping;
	}
	public static final String ATT_DEF_VALUES_TABLE_OutputMaskName = "Normal";
	/**
	 * Starts as null instead of the "Normal" constant; the getter substitutes the default, so the
	 * stored value and the returned value can differ.
	 */
	private String m_OutputMaskName =  null;
	private NextMapping_Element m_NextMapping;
	static
	{
		try {
			// The lookup failing would be swallowed and leave the list empty.
			m_contentGetMethods.addElement(CharacterMode_Element.class.getMethod("getNextMapping"));
		} catch (Exception e) {}
	}
	
	public String getOutputMaskName()
	{
		// Example: a stored null or "" returns "Normal", while "Bold" is returned unchanged.
		if (m_OutputMaskName == null || m_OutputMaskName.length() == 0) return ATT_DEF_VALUES_TABLE_OutputMaskName;
		return m_OutputMaskName;
	}
	public void setOutputMaskName(String OutputMaskName)
	{
		this.m_OutputMaskName = OutputMaskName;
	}
	public void setNextMapping(NextMapping_Element NextMapping)
	{
		m_NextMapping = NextMapping;
	}
	public NextMapping_Element getNextMapping()
	{
		return m_NextMapping;
	}
	/**
	 * Creates the child on first use, so the result is never null.
	 */
	public NextMapping_Element addNextMapping()
	{
		if (getNextMapping() == null) {
			setNextMapping(new NextMapping_Element());
		}
		return m_NextMapping;
	}
	public void setNextMappingIndex(int Index)
	{
		addNextMapping().setIndex(Index);
	}
	public int getNextMappingIndex()
	{
		// Reading this creates an empty NextMapping when none exists, and writeObjectData will
		// afterwards receive a non-null child.
		return addNextMapping().getIndex();
	}
	public void setNextMappingId(int Id)
	{
		// Goes through addNextMappingCore, which creates both the NextMapping and its Core when
		// they are missing; the matching getters below have the same side effect.
		addNextMappingCore().setId(Id);
	}
	public int getNextMappingId()
	{
		return addNextMappingCore().getId();
	}
	public void setNextMappingName(String Name)
	{
		addNextMappingCore().setName(Name);
	}
	public String getNextMappingName()
	{
		return addNextMappingCore().getName();
	}
	public void setNextMappingType(int Type)
	{
		addNextMappingCore().setType(Type);
	}
	public int getNextMappingType()
	{
		return addNextMappingCore().getType();
	}
	public void setNextMappingParentIndex(int ParentIndex)
	{
		addNextMappingCore().setParentIndex(ParentIndex);
	}
	public int getNextMappingParentIndex()
	{
		return addNextMappingCore().getParentIndex();
	}
	public void setNextMappingGuid(String Guid)
	{
		addNextMappingCore().setGuid(Guid);
	}
	public String getNextMappingGuid()
	{
		return addNextMappingCore().getGuid();
	}
	public void setNextMappingParentGuid(String ParentGuid)
	{
		addNextMappingCore().setParentGuid(ParentGuid);
	}
	public String getNextMappingParentGuid()
	{
		return addNextMappingCore().getParentGuid();
	}
	public void setNextMappingVisibility(int Visibility)
	{
		addNextMappingCore().setVisibility(Visibility);
	}
	public int getNextMappingVisibility()
	{
		return addNextMappingCore().getVisibility();
	}
	public void setNextMappingCore(Core_Element Core)
	{
		// Creates the NextMapping if needed before it stores the given Core.
		addNextMapping().setCore(Core);
	}
	public Core_Element getNextMappingCore()
	{
		NextMapping_Element NextMapping = getNextMapping();
		// Unlike the other NextMapping accessors, this one never creates anything and returns null
		// when there is no child.
		return (NextMapping != null) ? NextMapping.getCore() : null;
	}
	public Core_Element addNextMappingCore()
	{
		return addNextMapping().addCore();
	}

	@Override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	@Override
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a new enumeration over the shared static list.
		return m_contentGetMethods.elements();
	}

}
