/*
 * Models the VTParms XML element as eleven scalar attributes, each with a declared default, plus
 * two optional child elements, FirstField and LastField, and moves them to and from XML through
 * the base class's serialization handlers. readObjectData and writeObjectData handle the
 * attributes and then the children in the same fixed order, while copyInto, clone and toString
 * walk the same members and recurse into the children. A static vector, filled by two static
 * initializers in textual order, lists the child getters reflectively for the base class. The
 * FirstField and LastField convenience accessors create missing children on demand, so even their
 * getters can change the tree.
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

public class VTParms_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	/**
	 * Java serialization compares this value, so changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID=12L;
	/**
	 * Returned by ___get_XmlElementName as the XML tag name, so it must match the element name
	 * used in documents.
	 */
	private static String m__classname="VTParms";
	
	//*** Declare VECTOR OF GET methods for CONTENT
	static private Vector m_contentGetMethods = new java.util.Vector();

	/**
	 * Leaves every field at its declared initializer: booleans and ints take their
	 * ATT_DEF_VALUES_TABLE constants, while both key strings and both children stay null; clone
	 * relies on this blank state.
	 */
	public VTParms_Element()
	{
	}
	
	/**
	 * Builds an instance filled with random data for tests; passing false throws
	 * IllegalArgumentException so production code cannot reach this path by accident.
	 */
	public VTParms_Element(boolean isTest)
	{
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		// One randomizer drives every choice below, and each attribute first needs a coin flip to
		// succeed, so a test object mixes declared defaults with random values.
		GXRandom randomizer=GXRandom.instance();

		//*** Proceed with initializing data for the object***
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			// The switch handles only results 1 and 2, and any other value leaves the field at its
			// default.
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_AutoSkip=true;
					break;
				case 2:
					m_AutoSkip=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					// The enum-like attributes are stored as the int codes declared further down,
					// with ARROWS as 0 and KEY as 1.
					m_InputFieldNavigation=VTParms_Element.ATT_InputFieldNavigation_ARROWS;
					break;
				case 2:
					m_InputFieldNavigation=VTParms_Element.ATT_InputFieldNavigation_KEY;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			// The length may come out as zero; an empty key is stored as is, but
			// getInputFieldNavigationKey still reports the default "[tab]" for it.
			m_InputFieldNavigationKey=randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_SetCursorPosition=true;
					break;
				case 2:
					m_SetCursorPosition=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_CursorNavigation=VTParms_Element.ATT_CursorNavigation_ARROWS;
					break;
				case 2:
					m_CursorNavigation=VTParms_Element.ATT_CursorNavigation_KEY;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			// An empty result here reads back through getCursorNavigationKey as the empty-string
			// default, so it looks the same as unset.
			m_CursorNavigationKey=randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_ArrowsOnProtected=true;
					break;
				case 2:
					m_ArrowsOnProtected=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_ArrowsInsideUnprotected=true;
					break;
				case 2:
					m_ArrowsInsideUnprotected=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_AllScreenArrowNavigation=true;
					break;
				case 2:
					m_AllScreenArrowNavigation=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_DynamicInputCheck=true;
					break;
				case 2:
					m_DynamicInputCheck=false;
					break;
			}
		}
		
		//0% -50-50 set/not set attribute
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_DoNotSendFields=true;
					break;
				case 2:
					m_DoNotSendFields=false;
					break;
			}
		}
		
		//50-50 set/not set child
		if(randomizer.nextBoolean() == true)
		{
			//Construct a new FirstField_Element and call its ctor that constructs debug object
			m_FirstField = new FirstField_Element(true);
		}
		
		//50-50 set/not set child
		if(randomizer.nextBoolean() == true)
		{
			//Construct a new LastField_Element and call its ctor that constructs debug object
			m_LastField = new LastField_Element(true);
		}
	}
	
	/**
	 * Overwrites every member of _out with this object's state; the cast throws ClassCastException
	 * for any other type.
	 */
	public void copyInto(Object _out)
	{
		VTParms_Element out=(VTParms_Element) _out;

		// These copies go through the getters, so the key-string fallbacks apply: a null
		// InputFieldNavigationKey here arrives in out as "[tab]", and a null CursorNavigationKey
		// arrives as "".
		out.setAutoSkip(this.getAutoSkip());
		out.setInputFieldNavigation(this.getInputFieldNavigation());
		out.setInputFieldNavigationKey(this.getInputFieldNavigationKey());
		out.setSetCursorPosition(this.getSetCursorPosition());
		out.setCursorNavigation(this.getCursorNavigation());
		out.setCursorNavigationKey(this.getCursorNavigationKey());
		out.setArrowsOnProtected(this.getArrowsOnProtected());
		out.setArrowsInsideUnprotected(this.getArrowsInsideUnprotected());
		out.setAllScreenArrowNavigation(this.getAllScreenArrowNavigation());
		out.setDynamicInputCheck(this.getDynamicInputCheck());
		out.setDoNotSendFields(this.getDoNotSendFields());

		//COPY overriden by CLONE between FirstField and VTParms
		if(this.m_FirstField != null)
			out.setFirstField(this.m_FirstField.clone(true));
		else
			out.setFirstField(null);

		//COPY overriden by CLONE between LastField and VTParms
		if(this.m_LastField != null)
			out.setLastField(this.m_LastField.clone(true));
		else
			out.setLastField(null);
	}
	/**
	 * Returns a new instance whose attributes come from the getters, with the same key-string
	 * fallbacks as copyInto; isDeep only controls how the two children are copied.
	 */
	public VTParms_Element clone(boolean isDeep)
	{
		// A fresh instance starts with null children, so the deep branches below need no explicit
		// null assignment.
		VTParms_Element out=new VTParms_Element();

		out.setAutoSkip(this.getAutoSkip());
		out.setInputFieldNavigation(this.getInputFieldNavigation());
		out.setInputFieldNavigationKey(this.getInputFieldNavigationKey());
		out.setSetCursorPosition(this.getSetCursorPosition());
		out.setCursorNavigation(this.getCursorNavigation());
		out.setCursorNavigationKey(this.getCursorNavigationKey());
		out.setArrowsOnProtected(this.getArrowsOnProtected());
		out.setArrowsInsideUnprotected(this.getArrowsInsideUnprotected());
		out.setAllScreenArrowNavigation(this.getAllScreenArrowNavigation());
		out.setDynamicInputCheck(this.getDynamicInputCheck());
		out.setDoNotSendFields(this.getDoNotSendFields());

		//Check if deep/shallow copy
		if(isDeep==true)
		{
			if(this.m_FirstField != null)
				out.setFirstField(this.m_FirstField.clone(true));
		}
		else
		{
			// In a shallow copy both objects hold the same child instance, so changes made through
			// one object's FirstField accessors are visible through the other.
			out.setFirstField(this.m_FirstField);
		}

		//Check if deep/shallow copy
		if(isDeep==true)
		{
			if(this.m_LastField != null)
				out.setLastField(this.m_LastField.clone(true));
		}
		else
		{
			// The same sharing applies to LastField in a shallow copy.
			out.setLastField(this.m_LastField);
		}

		return out;
	}

	/**
	 * Writes the attributes in declaration order and then the two children; readObjectData reads
	 * them back in this same order.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Boolean attributes are handed over as the literal strings "true" or "false", matching
		// the *_string_true and *_string_false constants.
		serializationHandler.writeBooleanAttribute("AutoSkip",this.m_AutoSkip == true ? ("true") : ("false"));
		serializationHandler.writeIntAttribute("InputFieldNavigation",this.m_InputFieldNavigation);
		// The raw field goes out together with its default, not the getter result, so a null or
		// empty key reaches the handler unchanged.
		serializationHandler.writeStringAttribute("InputFieldNavigationKey",m_InputFieldNavigationKey,VTParms_Element.ATT_DEF_VALUES_TABLE_InputFieldNavigationKey);
		serializationHandler.writeBooleanAttribute("SetCursorPosition",this.m_SetCursorPosition == true ? ("true") : ("false"));
		serializationHandler.writeIntAttribute("CursorNavigation",this.m_CursorNavigation);
		serializationHandler.writeStringAttribute("CursorNavigationKey",m_CursorNavigationKey,VTParms_Element.ATT_DEF_VALUES_TABLE_CursorNavigationKey);
		serializationHandler.writeBooleanAttribute("ArrowsOnProtected",this.m_ArrowsOnProtected == true ? ("true") : ("false"));
		serializationHandler.writeBooleanAttribute("ArrowsInsideUnprotected",this.m_ArrowsInsideUnprotected == true ? ("true") : ("false"));
		serializationHandler.writeBooleanAttribute("AllScreenArrowNavigation",this.m_AllScreenArrowNavigation == true ? ("true") : ("false"));
		serializationHandler.writeBooleanAttribute("DynamicInputCheck",this.m_DynamicInputCheck == true ? ("true") : ("false"));
		serializationHandler.writeBooleanAttribute("DoNotSendFields",this.m_DoNotSendFields == true ? ("true") : ("false"));
 		// Children are passed even when null; each is written under its own element name after all
 		// attributes.
 		serializationHandler.writeChildObject("FirstField",m_FirstField);
 		serializationHandler.writeChildObject("LastField",m_LastField);
	}
	
	/**
	 * Replaces every member from the handler; each read passes the attribute's declared default
	 * for the handler to fall back on, so a later read into a reused object does not keep earlier
	 * values by itself.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_AutoSkip=deserializationHandler.readBooleanAttribute("AutoSkip",VTParms_Element.ATT_DEF_VALUES_TABLE_AutoSkip);
		m_InputFieldNavigation=deserializationHandler.readIntAttribute("InputFieldNavigation",VTParms_Element.ATT_DEF_VALUES_TABLE_InputFieldNavigation);
		m_InputFieldNavigationKey=deserializationHandler.readStringAttribute("InputFieldNavigationKey",VTParms_Element.ATT_DEF_VALUES_TABLE_InputFieldNavigationKey);
		m_SetCursorPosition=deserializationHandler.readBooleanAttribute("SetCursorPosition",VTParms_Element.ATT_DEF_VALUES_TABLE_SetCursorPosition);
		m_CursorNavigation=deserializationHandler.readIntAttribute("CursorNavigation",VTParms_Element.ATT_DEF_VALUES_TABLE_CursorNavigation);
		m_CursorNavigationKey=deserializationHandler.readStringAttribute("CursorNavigationKey",VTParms_Element.ATT_DEF_VALUES_TABLE_CursorNavigationKey);
		m_ArrowsOnProtected=deserializationHandler.readBooleanAttribute("ArrowsOnProtected",VTParms_Element.ATT_DEF_VALUES_TABLE_ArrowsOnProtected);
		m_ArrowsInsideUnprotected=deserializationHandler.readBooleanAttribute("ArrowsInsideUnprotected",VTParms_Element.ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected);
		m_AllScreenArrowNavigation=deserializationHandler.readBooleanAttribute("AllScreenArrowNavigation",VTParms_Element.ATT_DEF_VALUES_TABLE_AllScreenArrowNavigation);
		m_DynamicInputCheck=deserializationHandler.readBooleanAttribute("DynamicInputCheck",VTParms_Element.ATT_DEF_VALUES_TABLE_DynamicInputCheck);
		m_DoNotSendFields=deserializationHandler.readBooleanAttribute("DoNotSendFields",VTParms_Element.ATT_DEF_VALUES_TABLE_DoNotSendFields);
 		// readChildObject returns a general type, so the result is cast to the class passed in.
 		m_FirstField=(FirstField_Element)deserializationHandler.readChildObject("FirstField",FirstField_Element.class);
 		m_LastField=(LastField_Element)deserializationHandler.readChildObject("LastField",LastField_Element.class);
	}
	
	/**
	 * Builds one line per member, each prefixed with one tab per indent level; for example, level
	 * 1 gives "\tVTParms\n" followed by "\t\tAutoSkip = true\n" and so on.
	 */
	public String toString(int _indentLevel)
	{
		StringBuffer stringBuf=new StringBuffer();
		int i=0;
		
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("VTParms"+"\n");
		
		// Raising the level once makes the attribute lines and the children's own toString output
		// sit one tab deeper than the header.
		_indentLevel++;
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		// Values come from the getters, so a null key shows its default: "[tab]" for
		// InputFieldNavigationKey and nothing after "= " for CursorNavigationKey.
		stringBuf.append("AutoSkip = "+this.getAutoSkip()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("InputFieldNavigation = "+this.getInputFieldNavigation()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("InputFieldNavigationKey = "+this.getInputFieldNavigationKey()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("SetCursorPosition = "+this.getSetCursorPosition()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("CursorNavigation = "+this.getCursorNavigation()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("CursorNavigationKey = "+this.getCursorNavigationKey()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ArrowsOnProtected = "+this.getArrowsOnProtected()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ArrowsInsideUnprotected = "+this.getArrowsInsideUnprotected()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("AllScreenArrowNavigation = "+this.getAllScreenArrowNavigation()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("DynamicInputCheck = "+this.getDynamicInputCheck()+"\n");
		for(i=0; i < _indentLevel;i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("DoNotSendFields = "+this.getDoNotSendFields()+"\n");
		// An absent child adds no lines at all, so the output does not distinguish a missing child
		// from an empty one.
		if(this.getFirstField()!=null)
		{
			stringBuf.append(this.getFirstField().toString(_indentLevel));
		}
		if(this.getLastField()!=null)
		{
			stringBuf.append(this.getLastField().toString(_indentLevel));
		}
		return stringBuf.toString();
	};
	
    //Attribute's function AutoSkip
 
 
    private boolean m_AutoSkip=VTParms_Element.ATT_DEF_VALUES_TABLE_AutoSkip;
 
 	/**
 	 * Textual forms of the boolean values, the same literals writeObjectData emits.
 	 */
 	public final static String AutoSkip_string_true="true";

 	public final static String AutoSkip_string_false="false";

 	public final static boolean AutoSkip_boolean_true=true;

 	public final static boolean AutoSkip_boolean_false=false;
 
    /**
     * Default for AutoSkip, used by the field initializer and by readObjectData.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_AutoSkip=true;

 
    public boolean getAutoSkip()
    {
        return m_AutoSkip;
    }

    public void setAutoSkip(boolean _val)
    {
        m_AutoSkip=_val;
    }
    //Attribute's function InputFieldNavigation
 
    private int m_InputFieldNavigation=VTParms_Element.ATT_DEF_VALUES_TABLE_InputFieldNavigation;
 
 	/**
 	 * Int codes for InputFieldNavigation; setInputFieldNavigation stores any int without checking
 	 * it against these two.
 	 */
 	public final static int ATT_InputFieldNavigation_ARROWS=0;
 	public final static int ATT_InputFieldNavigation_KEY=1;

 
 
    /**
     * Default is 1, which is the KEY code.
     */
    public static final int ATT_DEF_VALUES_TABLE_InputFieldNavigation=1;

 
    public int getInputFieldNavigation()
    {
        return m_InputFieldNavigation;
    }

    public void setInputFieldNavigation(int _val)
    {
        m_InputFieldNavigation=_val;
    }
    //Attribute's function InputFieldNavigationKey
 
    private String m_InputFieldNavigationKey=null;
 
 
    /**
     * Default key reported whenever the stored key is null or empty.
     */
    public static final String ATT_DEF_VALUES_TABLE_InputFieldNavigationKey="[tab]";

 
    /**
     * Never returns null or an empty string: for example, after setInputFieldNavigationKey("")
     * this returns "[tab]", so an empty key cannot be observed through the getter.
     */
    public String getInputFieldNavigationKey()
    {
        return ((m_InputFieldNavigationKey==null || m_InputFieldNavigationKey.length()==0) ? VTParms_Element.ATT_DEF_VALUES_TABLE_InputFieldNavigationKey : this.m_InputFieldNavigationKey);
    }

    public void setInputFieldNavigationKey(String _val)
    {
        m_InputFieldNavigationKey=_val;
    }
    //Attribute's function SetCursorPosition
 
    private boolean m_SetCursorPosition=VTParms_Element.ATT_DEF_VALUES_TABLE_SetCursorPosition;
 
 	public final static String SetCursorPosition_string_true="true";

 	public final static String SetCursorPosition_string_false="false";

 	public final static boolean SetCursorPosition_boolean_true=true;

 	public final static boolean SetCursorPosition_boolean_false=false;
 
    /**
     * SetCursorPosition starts false, unlike AutoSkip, which starts true.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_SetCursorPosition=false;

 
    public boolean getSetCursorPosition()
    {
        return m_SetCursorPosition;
    }

    public void setSetCursorPosition(boolean _val)
    {
        m_SetCursorPosition=_val;
    }
    //Attribute's function CursorNavigation
 
    private int m_CursorNavigation=VTParms_Element.ATT_DEF_VALUES_TABLE_CursorNavigation;
 
 	/**
 	 * Int codes for CursorNavigation; they use the same values as the InputFieldNavigation codes.
 	 */
 	public final static int ATT_CursorNavigation_ARROWS=0;
 	public final static int ATT_CursorNavigation_KEY=1;

 
 
    /**
     * Default is 1, the KEY code.
     */
    public static final int ATT_DEF_VALUES_TABLE_CursorNavigation=1;

 
    public int getCursorNavigation()
    {
        return m_CursorNavigation;
    }

    public void setCursorNavigation(int _val)
    {
        m_CursorNavigation=_val;
    }
    //Attribute's function CursorNavigationKey
 
    private String m_CursorNavigationKey=null;
 
 
    /**
     * Default is the empty string, so the getter below returns "" and never null.
     */
    public static final String ATT_DEF_VALUES_TABLE_CursorNavigationKey="";

 
    public String getCursorNavigationKey()
    {
        // A null field and an empty field both come back as "", so callers cannot tell unset from
        // empty.
        return ((m_CursorNavigationKey==null || m_CursorNavigationKey.length()==0) ? VTParms_Element.ATT_DEF_VALUES_TABLE_CursorNavigationKey : this.m_CursorNavigationKey);
    }

    public void setCursorNavigationKey(String _val)
    {
        m_CursorNavigationKey=_val;
    }
    //Attribute's function ArrowsOnProtected
 
    private boolean m_ArrowsOnProtected=VTParms_Element.ATT_DEF_VALUES_TABLE_ArrowsOnProtected;
 
 	public final static String ArrowsOnProtected_string_true="true";

 	public final static String ArrowsOnProtected_string_false="false";

 	public final static boolean ArrowsOnProtected_boolean_true=true;

 	public final static boolean ArrowsOnProtected_boolean_false=false;
 
    /**
     * Defaults to true.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_ArrowsOnProtected=true;

 
    public boolean getArrowsOnProtected()
    {
        return m_ArrowsOnProtected;
    }

    public void setArrowsOnProtected(boolean _val)
    {
        m_ArrowsOnProtected=_val;
    }
    //Attribute's function ArrowsInsideUnprotected
 
    private boolean m_ArrowsInsideUnprotected=VTParms_Element.ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected;
 
 	public final static String ArrowsInsideUnprotected_string_true="true";

 	public final static String ArrowsInsideUnprotected_string_false="false";

 	public final static boolean ArrowsInsideUnprotected_boolean_true=true;

 	public final static boolean ArrowsInsideUnprotected_boolean_false=false;
 
    /**
     * Defaults to true.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected=true;

 
    public boolean getArrowsInsideUnprotected()
    {
        return m_ArrowsInsideUnprotected;
    }

    public void setArrowsInsideUnprotected(boolean _val)
    {
        m_ArrowsInsideUnprotected=_val;
    }
    //Attribute's function AllScreenArrowNavigation
 
    private boolean m_AllScreenArrowNavigation=VTParms_Element.ATT_DEF_VALUES_TABLE_AllScreenArrowNavigation;
 
 	public final static String AllScreenArrowNavigation_string_true="true";

 	public final static String AllScreenArrowNavigation_string_false="false";

 	public final static boolean AllScreenArrowNavigation_boolean_true=true;

 	public final static boolean AllScreenArrowNavigation_boolean_false=false;
 
    /**
     * Defaults to false.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_AllScreenArrowNavigation=false;

 
    public boolean getAllScreenArrowNavigation()
    {
        return m_AllScreenArrowNavigation;
    }

    public void setAllScreenArrowNavigation(boolean _val)
    {
        m_AllScreenArrowNavigation=_val;
    }
    //Attribute's function DynamicInputCheck
 
    private boolean m_DynamicInputCheck=VTParms_Element.ATT_DEF_VALUES_TABLE_DynamicInputCheck;
 
 	public final static String DynamicInputCheck_string_true="true";

 	public final static String DynamicInputCheck_string_false="false";

 	public final static boolean DynamicInputCheck_boolean_true=true;

 	public final static boolean DynamicInputCheck_boolean_false=false;
 
    /**
     * Defaults to false.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_DynamicInputCheck=false;

 
    public boolean getDynamicInputCheck()
    {
        return m_DynamicInputCheck;
    }

    public void setDynamicInputCheck(boolean _val)
    {
        m_DynamicInputCheck=_val;
    }
    //Attribute's function DoNotSendFields
 
    private boolean m_DoNotSendFields=VTParms_Element.ATT_DEF_VALUES_TABLE_DoNotSendFields;
 
 	public final static String DoNotSendFields_string_true="true";

 	public final static String DoNotSendFields_string_false="false";

 	public final static boolean DoNotSendFields_boolean_true=true;

 	public final static boolean DoNotSendFields_boolean_false=false;
 
    /**
     * Defaults to false.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_DoNotSendFields=false;

 
    public boolean getDoNotSendFields()
    {
        return m_DoNotSendFields;
    }

    public void setDoNotSendFields(boolean _val)
    {
        m_DoNotSendFields=_val;
    }
    //Child building blocks functions.
 
    
    private FirstField_Element m_FirstField;

    /**
     * Runs after m_contentGetMethods has been initialized, since Java runs static initializers in
     * textual order; a failed lookup is swallowed, so the getter would then be missing from the
     * enumeration.
     */
    static
    {
        try 
	{
	    m_contentGetMethods.addElement(VTParms_Element.class.getMethod("getFirstField"));
	}
	catch(Exception e)
	{

	}
    }
    /**
     * Passing null removes the child, which then drops it from writeObjectData and toString
     * output.
     */
    public void setFirstField(FirstField_Element _val)
    {
        m_FirstField=_val;
    }

     public FirstField_Element getFirstField()
     {
         return (m_FirstField);
     } 

     /**
      * Creates the child only when absent and otherwise returns the existing one, so repeated
      * calls keep the same instance.
      */
     public FirstField_Element addFirstField()
     {
         if (getFirstField() == null)
         {
             setFirstField(new FirstField_Element());
         }
 
         return (m_FirstField);
     }

     /**
      * addFirstFieldCore creates FirstField and its Core when they are absent, so this setter
      * always succeeds.
      */
     public void setFirstFieldId(int _val)
     {
         this.addFirstFieldCore().setId(_val);
     }

     /**
      * Even reading goes through addFirstFieldCore, so calling this on an object without
      * FirstField creates the child and its Core, which then get serialized.
      */
     public int getFirstFieldId()
     {
         return this.addFirstFieldCore().getId();
     }

     public void setFirstFieldName(String _val)
     {
         this.addFirstFieldCore().setName(_val);
     }

     public String getFirstFieldName()
     {
         return this.addFirstFieldCore().getName();
     }

     public void setFirstFieldType(int _val)
     {
         this.addFirstFieldCore().setType(_val);
     }

     public int getFirstFieldType()
     {
         return this.addFirstFieldCore().getType();
     }

     public void setFirstFieldParentIndex(int _val)
     {
         this.addFirstFieldCore().setParentIndex(_val);
     }

     public int getFirstFieldParentIndex()
     {
         return this.addFirstFieldCore().getParentIndex();
     }

     public void setFirstFieldGuid(String _val)
     {
         this.addFirstFieldCore().setGuid(_val);
     }

     public String getFirstFieldGuid()
     {
         return this.addFirstFieldCore().getGuid();
     }

     public void setFirstFieldParentGuid(String _val)
     {
         this.addFirstFieldCore().setParentGuid(_val);
     }

     public String getFirstFieldParentGuid()
     {
         return this.addFirstFieldCore().getParentGuid();
     }

     public void setFirstFieldVisibility(int _val)
     {
         this.addFirstFieldCore().setVisibility(_val);
     }

     public int getFirstFieldVisibility()
     {
         return this.addFirstFieldCore().getVisibility();
     }


     /**
      * Ensures FirstField exists, then replaces its Core with _ele.
      */
     public void setFirstFieldCore(Core_Element _ele)
     {
         this.addFirstField().setCore(_ele);
     }

     /**
      * Unlike the scalar getters above, this has no side effect and returns null when FirstField
      * is absent.
      */
     public Core_Element getFirstFieldCore()
     {
         FirstField_Element FirstField = this.getFirstField();
         if (FirstField != null)
            return FirstField.getCore();
         else
            return null;
     }

     /**
      * Chains the lazy creation: addFirstField, then addCore on the result; the scalar FirstField
      * accessors all route through here.
      */
     public Core_Element addFirstFieldCore()
     {
         return this.addFirstField().addCore();
     }
    
    
    private LastField_Element m_LastField;

    /**
     * Runs after the FirstField block, so getLastField follows getFirstField in the enumeration.
     */
    static
    {
        try 
	{
	    m_contentGetMethods.addElement(VTParms_Element.class.getMethod("getLastField"));
	}
	catch(Exception e)
	{

	}
    }
    public void setLastField(LastField_Element _val)
    {
        m_LastField=_val;
    }

     public LastField_Element getLastField()
     {
         return (m_LastField);
     } 

     /**
      * Lazily creates LastField, mirroring addFirstField.
      */
     public LastField_Element addLastField()
     {
         if (getLastField() == null)
         {
             setLastField(new LastField_Element());
         }
 
         return (m_LastField);
     }

     public void setLastFieldId(int _val)
     {
         this.addLastFieldCore().setId(_val);
     }

     /**
      * Like the FirstField getters, reading creates LastField and its Core when they are absent.
      */
     public int getLastFieldId()
     {
         return this.addLastFieldCore().getId();
     }

     public void setLastFieldName(String _val)
     {
         this.addLastFieldCore().setName(_val);
     }

     public String getLastFieldName()
     {
         return this.addLastFieldCore().getName();
     }

     public void setLastFieldType(int _val)
     {
         this.addLastFieldCore().setType(_val);
     }

     public int getLastFieldType()
     {
         return this.addLastFieldCore().getType();
     }

     public void setLastFieldParentIndex(int _val)
     {
         this.addLastFieldCore().setParentIndex(_val);
     }

     public int getLastFieldParentIndex()
     {
         return this.addLastFieldCore().getParentIndex();
     }

     public void setLastFieldGuid(String _val)
     {
         this.addLastFieldCore().setGuid(_val);
     }

     public String getLastFieldGuid()
     {
         return this.addLastFieldCore().getGuid();
     }

     public void setLastFieldParentGuid(String _val)
     {
         this.addLastFieldCore().setParentGuid(_val);
     }

     public String getLastFieldParentGuid()
     {
         return this.addLastFieldCore().getParentGuid();
     }

     public void setLastFieldVisibility(int _val)
     {
         this.addLastFieldCore().setVisibility(_val);
     }

     public int getLastFieldVisibility()
     {
         return this.addLastFieldCore().getVisibility();
     }


     public void setLastFieldCore(Core_Element _ele)
     {
         this.addLastField().setCore(_ele);
     }

     /**
      * Returns null without creating anything when LastField is absent.
      */
     public Core_Element getLastFieldCore()
     {
         LastField_Element LastField = this.getLastField();
         if (LastField != null)
            return LastField.getCore();
         else
            return null;
     }

     /**
      * Creates LastField and its Core as needed; every scalar LastField accessor routes through
      * here.
      */
     public Core_Element addLastFieldCore()
     {
         return this.addLastField().addCore();
     }
    
    /**
     * Returns "VTParms" from m__classname.
     */
    @Override
    public String ___get_XmlElementName()
    {
        return m__classname;
    }
    
    /**
     * Enumerates the static vector, which is the same for every instance; its entries are
     * getFirstField and getLastField, in that order, as long as both lookups succeeded.
     */
    @Override
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
