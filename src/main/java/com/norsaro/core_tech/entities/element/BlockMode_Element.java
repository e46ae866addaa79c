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
 * XML-bound "BlockMode" element: seven attributes plus an optional NextMapping child. Field
 * defaults match the ATT_DEF_VALUES_TABLE constants, so a default-constructed instance equals one
 * read from an element that omits every attribute.
 */
public class BlockMode_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	//XML element name ("BlockMode")
	private static String m__classname = "BlockMode";
	/**
	 * Shared by all instances and filled once at class load. It lists the getters for child
	 * content in document order. The only entry is getNextMapping; attributes are not listed here.
	 */
	private static Vector m_contentGetMethods = new Vector();
	static 
	{
		// A NoSuchMethodException is swallowed, so renaming getNextMapping leaves the list empty
		// without any error at load time.
		try
		{
			// NextMapping							
			m_contentGetMethods.addElement(BlockMode_Element.class
				.getMethod("getNextMapping"));			
		}
		catch (Exception e)
		{
		}
	}
	
	// default ctor
	public BlockMode_Element()
	{
	}

	// debug ctor with randomized data init
	public BlockMode_Element(boolean isTest)
	  {
	    // Guards the randomizing constructor so that passing false cannot produce random data by
	    // accident.
	    if (!isTest)
	    {
	      throw new IllegalArgumentException(
	        "Called debug ctor not in test context!"
	      );
	    }
	
	    GXRandom randomizer = GXRandom.instance(); 
	    
		//RightAdjust							
		if (randomizer.nextBoolean())
		{		
			// nextInt(10) + 1 yields 1..10, mapped to 0..9, which covers every ATT_RightAdjust_*
			// constant. The default branch cannot be reached. If a value is added, the bound and
			// the cases must both grow.
			switch (randomizer.nextInt(10) + 1)
			{
				case 1: {m_RightAdjust = 0x00;} break;
				case 2: {m_RightAdjust = 0x01;} break;
				case 3: {m_RightAdjust = 0x02;} break;
				case 4: {m_RightAdjust = 0x03;} break;
				case 5: {m_RightAdjust = 0x04;} break;
				case 6: {m_RightAdjust = 0x05;} break;
				case 7: {m_RightAdjust = 0x06;} break;
				case 8: {m_RightAdjust = 0x07;} break;
				case 9: {m_RightAdjust = 0x08;} break;
				case 10: {m_RightAdjust = 0x09;} break;
				default: break;
			}					
		}
			
		//Offset							
		if (randomizer.nextBoolean())
		{
			// Any int, negatives included. Offset has no range check anywhere in this class.
			m_Offset = randomizer.nextInt();		
		}
			
		//OverrideDefaultVTParameters							
		if (randomizer.nextBoolean())
		{		
			switch (randomizer.nextInt(2) + 1)
			{
				case 1: {m_OverrideDefaultVTParameters = true;} break;
				case 2: {m_OverrideDefaultVTParameters = false;} break;
				default: break;
			}					
		}
			
		//AutomaticSkip							
		if (randomizer.nextBoolean())
		{		
			switch (randomizer.nextInt(2) + 1)
			{
				case 1: {m_AutomaticSkip = true;} break;
				case 2: {m_AutomaticSkip = false;} break;
				default: break;
			}					
		}
			
		//SkipOnePosition							
		if (randomizer.nextBoolean())
		{		
			switch (randomizer.nextInt(2) + 1)
			{
				case 1: {m_SkipOnePosition = true;} break;
				case 2: {m_SkipOnePosition = false;} break;
				default: break;
			}					
		}
			
		//IsCustomCursorMovement							
		if (randomizer.nextBoolean())
		{		
			switch (randomizer.nextInt(2) + 1)
			{
				case 1: {m_IsCustomCursorMovement = true;} break;
				case 2: {m_IsCustomCursorMovement = false;} break;
				default: break;
			}					
		}
			
		//UppercaseInputMode							
		if (randomizer.nextBoolean())
		{		
			// 1..3 maps onto 0..2, the three ATT_UppercaseInputMode_* values.
			switch (randomizer.nextInt(3) + 1)
			{
				case 1: {m_UppercaseInputMode = 0x00;} break;
				case 2: {m_UppercaseInputMode = 0x01;} break;
				case 3: {m_UppercaseInputMode = 0x02;} break;
				default: break;
			}					
		}
			
		// NextMapping
		if (randomizer.nextBoolean())
		{
			// Each optional part is set only when its coin flip succeeds, so the parent's defaults
			// stay in place about half the time.
			m_NextMapping = new NextMapping_Element(true);
		}
	}
	

	/**
	 * The target must be a BlockMode_Element, or a ClassCastException is thrown. Attributes are
	 * copied by value. NextMapping is always deep-cloned, so the source and the target never share
	 * a child after the copy.
	 */
	public void copyInto (Object target)
	{
		BlockMode_Element out = (BlockMode_Element)target;		
				
		// RightAdjust
		out.setRightAdjust(getRightAdjust());
		// Offset
		out.setOffset(getOffset());
		// OverrideDefaultVTParameters
		out.setOverrideDefaultVTParameters(getOverrideDefaultVTParameters());
		// AutomaticSkip
		out.setAutomaticSkip(getAutomaticSkip());
		// SkipOnePosition
		out.setSkipOnePosition(getSkipOnePosition());
		// IsCustomCursorMovement
		out.setIsCustomCursorMovement(getIsCustomCursorMovement());
		// UppercaseInputMode
		out.setUppercaseInputMode(getUppercaseInputMode());
				
		// NextMapping		
		if (m_NextMapping == null)
		{
			// An explicit null is written so that any NextMapping the target already had is
			// cleared, not left behind.
			out.setNextMapping(null);
		}
		else
		{
			out.setNextMapping(m_NextMapping.clone(true));
		}	
	}

	// Cloning Support
	public BlockMode_Element clone(boolean isDeep)
	{
		// Attributes are primitives, so they are copied the same way for deep and shallow clones.
		// Only the NextMapping child depends on isDeep.
		BlockMode_Element out = new BlockMode_Element();	
		out.setRightAdjust(getRightAdjust()); // RightAdjust [1] (attribute)	
		out.setOffset(getOffset()); // Offset [1] (attribute)	
		out.setOverrideDefaultVTParameters(getOverrideDefaultVTParameters()); // OverrideDefaultVTParameters [1] (attribute)	
		out.setAutomaticSkip(getAutomaticSkip()); // AutomaticSkip [1] (attribute)	
		out.setSkipOnePosition(getSkipOnePosition()); // SkipOnePosition [1] (attribute)	
		out.setIsCustomCursorMovement(getIsCustomCursorMovement()); // IsCustomCursorMovement [1] (attribute)	
		out.setUppercaseInputMode(getUppercaseInputMode()); // UppercaseInputMode [1] (attribute)		
		if (isDeep)	
		{
			if (m_NextMapping != null)
			{	
				// Under a deep clone with a null child the setter is skipped, and the fresh
				// instance already holds null.
				out.setNextMapping(m_NextMapping.clone(true));			
			}
		}
		else
		{
			// Under a shallow clone the same NextMapping instance is shared, so changing it
			// through one parent shows through the other.
			out.setNextMapping(m_NextMapping);
		}		
		return out;
	}

	/**
	 * Writes every attribute, even those equal to their defaults. Booleans go out as the literal
	 * strings "true" and "false". The child is written last, and a null child is passed to the
	 * handler unchanged.
	 */
	public void writeObjectData(
		GXISerializationHandler serializationHandler) throws IOException
	{
	//RightAdjust				
	serializationHandler.writeIntAttribute("RightAdjust", 		
		m_RightAdjust); 		
	//Offset				
	serializationHandler.writeIntAttribute("Offset", 		
		m_Offset); 		
	//OverrideDefaultVTParameters				
	serializationHandler.writeBooleanAttribute("OverrideDefaultVTParameters",
		  m_OverrideDefaultVTParameters ? "true" : "false"); 					
	//AutomaticSkip				
	serializationHandler.writeBooleanAttribute("AutomaticSkip",
		  m_AutomaticSkip ? "true" : "false"); 					
	//SkipOnePosition				
	serializationHandler.writeBooleanAttribute("SkipOnePosition",
		  m_SkipOnePosition ? "true" : "false"); 					
	//IsCustomCursorMovement				
	serializationHandler.writeBooleanAttribute("IsCustomCursorMovement",
		  m_IsCustomCursorMovement ? "true" : "false"); 					
	//UppercaseInputMode				
	serializationHandler.writeIntAttribute("UppercaseInputMode", 		
		m_UppercaseInputMode); 				
		// NextMapping
		serializationHandler.writeChildObject("NextMapping",
					   m_NextMapping);	
	}

	/**
	 * Reads in the same order as writeObjectData. A missing attribute falls back to its
	 * ATT_DEF_VALUES_TABLE constant, so editing those constants changes how older documents are
	 * read. An enum value outside its range is stored without any check.
	 */
	public void readObjectData(
		GXIDeserializationHandler deserializationHandler) throws IOException
	{
	//RightAdjust			
	m_RightAdjust = deserializationHandler.
		readIntAttribute("RightAdjust", 
		ATT_DEF_VALUES_TABLE_RightAdjust);
	//Offset			
	m_Offset = deserializationHandler.
		readIntAttribute("Offset", 
		ATT_DEF_VALUES_TABLE_Offset);
	//OverrideDefaultVTParameters			
	m_OverrideDefaultVTParameters = deserializationHandler.
		readBooleanAttribute("OverrideDefaultVTParameters", 
		ATT_DEF_VALUES_TABLE_OverrideDefaultVTParameters);
	//AutomaticSkip			
	m_AutomaticSkip = deserializationHandler.
		readBooleanAttribute("AutomaticSkip", 
		ATT_DEF_VALUES_TABLE_AutomaticSkip);
	//SkipOnePosition			
	m_SkipOnePosition = deserializationHandler.
		readBooleanAttribute("SkipOnePosition", 
		ATT_DEF_VALUES_TABLE_SkipOnePosition);
	//IsCustomCursorMovement			
	m_IsCustomCursorMovement = deserializationHandler.
		readBooleanAttribute("IsCustomCursorMovement", 
		ATT_DEF_VALUES_TABLE_IsCustomCursorMovement);
	//UppercaseInputMode			
	m_UppercaseInputMode = deserializationHandler.
		readIntAttribute("UppercaseInputMode", 
		ATT_DEF_VALUES_TABLE_UppercaseInputMode);
			// NextMapping
			m_NextMapping = (NextMapping_Element) deserializationHandler.
						   readChildObject ("NextMapping",									 
										NextMapping_Element.class);	
	} 
	
	// toString support
	public String toString(int depth) 
	{
		// Emits one line per attribute at depth + 1 tabs, and the child is rendered at that same
		// depth. For example, depth 0 gives "BlockMode" with no tabs and "\tRightAdjust = 9".
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("BlockMode\n");
		depth++;
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("RightAdjust = " + getRightAdjust() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Offset = " + getOffset() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("OverrideDefaultVTParameters = " + getOverrideDefaultVTParameters() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("AutomaticSkip = " + getAutomaticSkip() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("SkipOnePosition = " + getSkipOnePosition() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("IsCustomCursorMovement = " + getIsCustomCursorMovement() + "\n");	
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("UppercaseInputMode = " + getUppercaseInputMode() + "\n");	
		// NextMapping
		if (getNextMapping() != null)
		{
			stringBuf.append(getNextMapping().toString(depth));
		}
		return stringBuf.toString();
	}
	
	// contained class name getter
	public String ___get_XmlElementName() 
	{
		// Returns the XML element name used for this type.
		return m__classname;
	}
	// content getMethods enumeration getter
	public Enumeration ___getContentGetMethods() 
	{
		// Returns a fresh Enumeration over the shared list on each call.
		return m_contentGetMethods.elements();
	}		  
	// class version UID (used for serialization)
	private static final long serialVersionUID = 13L;

			   
	/**
	 * Corresponding attribute: RightAdjust
	 * Attribute RightAdjust
	 *
	 */
	private int m_RightAdjust = 9;			
	
	// xml constants for the attribute RightAdjust
	
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_NONE = 0;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_RIGHT_ZERO_FILL = 1;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_RIGHT_BLANK_FILL = 2;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_CURSOR_RIGHT_FIXED = 3;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_CURSOR_LEFT_TEXT_RIGHT = 4;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_HIDDEN = 5;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_RIGHT_OFFSET_FIXED = 6;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_LEFT_OFFSET_FIXED = 7;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_HIDDEN_CURSOR_MOVES = 8;				
	// index of the values enum			
	public static final int ATT_RightAdjust_ADJUST_DEFAULT = 9;				
	
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: RightAdjust
	 */	
	public int getRightAdjust() { return m_RightAdjust;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: RightAdjust
	 */	
	public void setRightAdjust(int RightAdjust) 
	{ 
		// Stored without a check against the ATT_RightAdjust_* range.
		m_RightAdjust = RightAdjust;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final int ATT_DEF_VALUES_TABLE_RightAdjust = 9;

	/**
	 * Corresponding attribute: Offset
	 * Attribute Offset
	 *
	 */
	private int m_Offset = 0;			
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: Offset
	 */	
	public int getOffset() { return m_Offset;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: Offset
	 */	
	public void setOffset(int Offset) 
	{ 
		m_Offset = Offset;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final int ATT_DEF_VALUES_TABLE_Offset = 0;

	/**
	 * Corresponding attribute: OverrideDefaultVTParameters
	 * Attribute OverrideDefaultVTParameters
	 *
	 */
	private boolean m_OverrideDefaultVTParameters = false;			
	
	// xml constants for the attribute OverrideDefaultVTParameters
	
	public static final String OverrideDefaultVTParameters_string_true = "true";
	public static final String OverrideDefaultVTParameters_string_false = "false";
		
	public static final boolean OverrideDefaultVTParameters_boolean_true = true;
	public static final boolean OverrideDefaultVTParameters_boolean_false = false;
			
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: OverrideDefaultVTParameters
	 */	
	public boolean getOverrideDefaultVTParameters() { return m_OverrideDefaultVTParameters;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: OverrideDefaultVTParameters
	 */	
	public void setOverrideDefaultVTParameters(boolean OverrideDefaultVTParameters) 
	{ 
		m_OverrideDefaultVTParameters = OverrideDefaultVTParameters;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final boolean ATT_DEF_VALUES_TABLE_OverrideDefaultVTParameters = false;

	/**
	 * Corresponding attribute: AutomaticSkip
	 * Attribute AutomaticSkip
	 *
	 */
	private boolean m_AutomaticSkip = false;			
	
	// xml constants for the attribute AutomaticSkip
	
	public static final String AutomaticSkip_string_true = "true";
	public static final String AutomaticSkip_string_false = "false";
		
	public static final boolean AutomaticSkip_boolean_true = true;
	public static final boolean AutomaticSkip_boolean_false = false;
			
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: AutomaticSkip
	 */	
	public boolean getAutomaticSkip() { return m_AutomaticSkip;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: AutomaticSkip
	 */	
	public void setAutomaticSkip(boolean AutomaticSkip) 
	{ 
		m_AutomaticSkip = AutomaticSkip;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final boolean ATT_DEF_VALUES_TABLE_AutomaticSkip = false;

	/**
	 * Corresponding attribute: SkipOnePosition
	 * Attribute SkipOnePosition
	 *
	 */
	private boolean m_SkipOnePosition = false;			
	
	// xml constants for the attribute SkipOnePosition
	
	public static final String SkipOnePosition_string_true = "true";
	public static final String SkipOnePosition_string_false = "false";
		
	public static final boolean SkipOnePosition_boolean_true = true;
	public static final boolean SkipOnePosition_boolean_false = false;
			
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: SkipOnePosition
	 */	
	public boolean getSkipOnePosition() { return m_SkipOnePosition;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: SkipOnePosition
	 */	
	public void setSkipOnePosition(boolean SkipOnePosition) 
	{ 
		m_SkipOnePosition = SkipOnePosition;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final boolean ATT_DEF_VALUES_TABLE_SkipOnePosition = false;

	/**
	 * Corresponding attribute: IsCustomCursorMovement
	 * Attribute IsCustomCursorMovement
	 *
	 */
	private boolean m_IsCustomCursorMovement = true;			
	
	// xml constants for the attribute IsCustomCursorMovement
	
	public static final String IsCustomCursorMovement_string_true = "true";
	public static final String IsCustomCursorMovement_string_false = "false";
		
	public static final boolean IsCustomCursorMovement_boolean_true = true;
	public static final boolean IsCustomCursorMovement_boolean_false = false;
			
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: IsCustomCursorMovement
	 */	
	public boolean getIsCustomCursorMovement() { return m_IsCustomCursorMovement;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: IsCustomCursorMovement
	 */	
	public void setIsCustomCursorMovement(boolean IsCustomCursorMovement) 
	{ 
		m_IsCustomCursorMovement = IsCustomCursorMovement;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final boolean ATT_DEF_VALUES_TABLE_IsCustomCursorMovement = true;

	/**
	 * Corresponding attribute: UppercaseInputMode
	 * Attribute UppercaseInputMode
	 *
	 */
	private int m_UppercaseInputMode = 0;			
	
	// xml constants for the attribute UppercaseInputMode
	
	// index of the values enum			
	public static final int ATT_UppercaseInputMode_USE_HOST_CONF = 0;				
	// index of the values enum			
	public static final int ATT_UppercaseInputMode_DONT_CONVERT = 1;				
	// index of the values enum			
	public static final int ATT_UppercaseInputMode_CONVERT = 2;				
	
	
	/**
	 * Attribute getter 
	 * Corresponding attribute: UppercaseInputMode
	 */	
	public int getUppercaseInputMode() { return m_UppercaseInputMode;}
	
	/**
	 * Attribute setter
	 * Corresponding attribute: UppercaseInputMode
	 */	
	public void setUppercaseInputMode(int UppercaseInputMode) 
	{ 
		// Stored without a check against the 0..2 ATT_UppercaseInputMode_* range.
		m_UppercaseInputMode = UppercaseInputMode;
	}
	
	// ATTRIBUTE VALUE CONSTANTS:

	public static final int ATT_DEF_VALUES_TABLE_UppercaseInputMode = 0;
	/**
	 * Corresponding child components:
	 * "NextMapping" ( -> class com.norsaro.core_tech.entities.element.NextMapping_Element)	
	*/
	private NextMapping_Element m_NextMapping;					

	/**
	 * Corresponding child component: NextMapping(-> class com.norsaro.core_tech.entities.element.NextMapping_Element)
	  */							
	public void setNextMapping(NextMapping_Element NextMapping) {m_NextMapping =  NextMapping;}
	
	public NextMapping_Element getNextMapping() {return m_NextMapping;}
		
	/**
	 * Implicit [1] getter for the child NextMapping.
	  */							
	public NextMapping_Element addNextMapping()
	{
		// Creates an empty NextMapping on demand. Because every getNextMapping* accessor goes
		// through this method, even reading one of them adds a child that will then be serialized.
		if (getNextMapping() == null)
		{
			setNextMapping(new NextMapping_Element());
		}
		return m_NextMapping;		
	}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Index
	 */	
	public void setNextMappingIndex(int Index) { addNextMapping().setIndex(Index);}

	/**
	 * Corresponding attribute: Index
	 */	
	public int getNextMappingIndex() {return addNextMapping().getIndex();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Id
	 */	
	public void setNextMappingId(int Id) { addNextMapping().addCore().setId(Id);}

	/**
	 * Corresponding attribute: Id
	 */	
	public int getNextMappingId() {return addNextMapping().addCore().getId();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Name
	 */	
	public void setNextMappingName(String Name) { addNextMapping().addCore().setName(Name);}

	/**
	 * Corresponding attribute: Name
	 */	
	public String getNextMappingName() {return addNextMapping().addCore().getName();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Type
	 */	
	public void setNextMappingType(int Type) { addNextMapping().addCore().setType(Type);}

	/**
	 * Corresponding attribute: Type
	 */	
	public int getNextMappingType() {return addNextMapping().addCore().getType();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: ParentIndex
	 */	
	public void setNextMappingParentIndex(int ParentIndex) { addNextMapping().addCore().setParentIndex(ParentIndex);}

	/**
	 * Corresponding attribute: ParentIndex
	 */	
	public int getNextMappingParentIndex() {return addNextMapping().addCore().getParentIndex();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Guid
	 */	
	public void setNextMappingGuid(String Guid) { addNextMapping().addCore().setGuid(Guid);}

	/**
	 * Corresponding attribute: Guid
	 */	
	public String getNextMappingGuid() {return addNextMapping().addCore().getGuid();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: ParentGuid
	 */	
	public void setNextMappingParentGuid(String ParentGuid) { addNextMapping().addCore().setParentGuid(ParentGuid);}

	/**
	 * Corresponding attribute: ParentGuid
	 */	
	public String getNextMappingParentGuid() {return addNextMapping().addCore().getParentGuid();}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: Visibility
	 */	
	public void setNextMappingVisibility(int Visibility) { addNextMapping().addCore().setVisibility(Visibility);}

	/**
	 * Corresponding attribute: Visibility
	 */	
	public int getNextMappingVisibility() {return addNextMapping().addCore().getVisibility();}
	
	/**
	 * Implicit [1] setter for the child Core (Core_Element).
     */
	public void setNextMappingCore(Core_Element Core) 
	{
		// Creates a NextMapping first if there is none, then replaces its Core with the given
		// value, which may be null.
		addNextMapping().setCore(
			Core
		);
	}
	/**
	 * Implicit [1] getter for the child Core (Core_Element).
	  * @return the Core_Element instance or null, if the child is nil
	 */
	public Core_Element getNextMappingCore() 
	{
		// Unlike the other NextMapping accessors this does not create the child, so it returns
		// null when NextMapping is absent.
		NextMapping_Element NextMapping = getNextMapping();
		return (NextMapping != null)?NextMapping.getCore():null;
	}
	/**
	 * Implicit [1] getter for the child Core (Core_Element).
	  */
	public Core_Element addNextMappingCore() 
	{
		// Creates both NextMapping and its Core if either one is missing.
		return addNextMapping().addCore();		
	}
}
