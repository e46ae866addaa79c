/*
 * Models one procedure argument as an XML-bound element: eleven scalar attributes (name, IO and
 * data type codes, variable name, screen instance, array index, sequence, description, an
 * accumulate flag, field option and source type) plus two optional child elements, a
 * MappedObject_Element and a MappedScreen_Element. writeObjectData and readObjectData move the
 * attributes and children through the serialization handlers in one fixed order, and copyInto,
 * clone and toString walk the same fields in that order. The per-child convenience accessors reach
 * into each child's core through addMappedObjectCore or addMappedScreenCore, creating the child on
 * first use. A static list of reflected getter methods tells the base class which members hold
 * child content.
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

public class
	ProcedureArgument_Element
extends
	GXXmlbindAbstractElement
implements
	GXICopyable
{
	private static final long serialVersionUID = 12L;
	
	/**
	 * Returned by ___get_XmlElementName as this element's XML tag, and also the header text that
	 * toString prints.
	 */
	private static String
		m__classname
	=
		"ProcedureArgument";

	
	/**
	 * Filled once by the static initializer further down with the two child getters; the field is
	 * declared before that block, so the Vector already exists when the block adds to it.
	 */
	private static Vector
		m_contentGetMethods
	=
		new Vector();
			
			
/**
* Instantiates a new ProcedureArgument_Element
*/
	public
		ProcedureArgument_Element
		()
	{
		super();
	}

	
/**
* Instantiates new ProcedureArgument_Element - test version
*
* @param		
*			isTest parameter is only used internally to distinguish 
*			this test constructor and should be invoked with value "true"
*/
	public
		ProcedureArgument_Element
		(
			boolean
				isTest
		)
	{
		// The flag only guards the constructor, which fills a random subset of fields for tests;
		// passing false throws before any field is touched.
		super();
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom
			randomizer
		=
			GXRandom.instance();

		// Each optional field is set only when nextBoolean returns true, so a generated element
		// mixes set fields with fields left at their declared defaults.
		if(randomizer.nextBoolean())
			m_Name
		=
			randomizer.nextPrintableString(randomizer.nextInt(50));

		// The switch maps case 1 to ATT_IOType_INPUT and case 2 to ATT_IOType_OUTPUT, so a
		// generated IOType is always one of the two declared codes.
		if(randomizer.nextBoolean())
			switch(randomizer.nextInt(2) + 1)
			{
				case 1:
					m_IOType
				=
					ATT_IOType_INPUT;
					
				break;
				case 2:
					m_IOType
				=
					ATT_IOType_OUTPUT;
					
				break;
			}

		// Cases 1 to 13 map one to one onto the thirteen DataType constants, whose values run from
		// 0 to 12.
		if(randomizer.nextBoolean())
			switch(randomizer.nextInt(13) + 1)
			{
				case 1:
					m_DataType
				=
					ATT_DataType_STRING;
					
				break;
				case 2:
					m_DataType
				=
					ATT_DataType_STRING_ARRAY;
					
				break;
				case 3:
					m_DataType
				=
					ATT_DataType_INT;
					
				break;
				case 4:
					m_DataType
				=
					ATT_DataType_INT_ARRAY;
					
				break;
				case 5:
					m_DataType
				=
					ATT_DataType_LONG;
					
				break;
				case 6:
					m_DataType
				=
					ATT_DataType_LONG_ARRAY;
					
				break;
				case 7:
					m_DataType
				=
					ATT_DataType_FLOAT;
					
				break;
				case 8:
					m_DataType
				=
					ATT_DataType_FLOAT_ARRAY;
					
				break;
				case 9:
					m_DataType
				=
					ATT_DataType_BOOLEAN;
					
				break;
				case 10:
					m_DataType
				=
					ATT_DataType_BOOLEAN_ARRAY;
					
				break;
				case 11:
					m_DataType
				=
					ATT_DataType_BYTE_ARRAY;
					
				break;
				case 12:
					m_DataType
				=
					ATT_DataType_DOUBLE;
					
				break;
				case 13:
					m_DataType
				=
					ATT_DataType_DOUBLE_ARRAY;
					
				break;
			}

		if(randomizer.nextBoolean())
			m_VariableName
		=
			randomizer.nextPrintableString(randomizer.nextInt(50));

		// These three integers take any value nextInt returns, not just -1 or the declared
		// defaults.
		if(randomizer.nextBoolean())
			m_ScreenInstance
		=
			randomizer.nextInt();

		if(randomizer.nextBoolean())
			m_ArrayIndex
		=
			randomizer.nextInt();

		if(randomizer.nextBoolean())
			m_ArgumentSequence
		=
			randomizer.nextInt();

		if(randomizer.nextBoolean())
			m_Description
		=
			randomizer.nextPrintableString(randomizer.nextInt(50));

		// The boolean constants are chosen through a switch like the integer codes, so either
		// value can be produced.
		if(randomizer.nextBoolean())
			switch(randomizer.nextInt(2) + 1)
			{
				case 1:
					m_AccumulateFromAllScreens
				=
					AccumulateFromAllScreens_boolean_true;
					
				break;
				case 2:
					m_AccumulateFromAllScreens
				=
					AccumulateFromAllScreens_boolean_false;
					
				break;
			}

		// Cases 1 to 6 cover the six FieldOption constants, 0 to 5.
		if(randomizer.nextBoolean())
			switch(randomizer.nextInt(6) + 1)
			{
				case 1:
					m_FieldOption
				=
					ATT_FieldOption_FIELD_CONTENT;
					
				break;
				case 2:
					m_FieldOption
				=
					ATT_FieldOption_IS_PROTECED;
					
				break;
				case 3:
					m_FieldOption
				=
					ATT_FieldOption_IS_VISIBLE;
					
				break;
				case 4:
					m_FieldOption
				=
					ATT_FieldOption_IS_INTENSIFIED;
					
				break;
				case 5:
					m_FieldOption
				=
					ATT_FieldOption_FOREGROUND_COLOR;
					
				break;
				case 6:
					m_FieldOption
				=
					ATT_FieldOption_BACKGROUND_COLOR;
					
				break;
			}

		// Cases 1 to 4 cover the four SourceType constants, 0 to 3.
		if(randomizer.nextBoolean())
			switch(randomizer.nextInt(4) + 1)
			{
				case 1:
					m_SourceType
				=
					ATT_SourceType_FIELD;
					
				break;
				case 2:
					m_SourceType
				=
					ATT_SourceType_DYNAMIC_VARIABLE;
					
				break;
				case 3:
					m_SourceType
				=
					ATT_SourceType_CURSOR_POSITION;
					
				break;
				case 4:
					m_SourceType
				=
					ATT_SourceType_FOCUSED_FIELD;
					
				break;
			}

		// Child elements are built through their own test constructors, so the randomization goes
		// down into the nested objects.
		if(randomizer.nextBoolean())
			m_MappedObject
		=
			new MappedObject_Element(true);

		if(randomizer.nextBoolean())
			m_MappedScreen
		=
			new MappedScreen_Element(true);

	}
		
	/**
	 * Overwrites every field of an existing ProcedureArgument_Element with this one's values; a
	 * target of any other type fails with ClassCastException at the cast.
	 */
	@Override
	public void
		copyInto
		(
			Object
				target
		)
	{
		ProcedureArgument_Element
			out
		=
			(ProcedureArgument_Element)target;
		// Strings are copied through the getters, so a null or empty name, variable name or
		// description reaches the target as the matching ATT_DEF_VALUES_TABLE constant rather than
		// as null.
		out.setName(getName());
		out.setIOType(getIOType());
		out.setDataType(getDataType());
		out.setVariableName(getVariableName());
		out.setScreenInstance(getScreenInstance());
		out.setArrayIndex(getArrayIndex());
		out.setArgumentSequence(getArgumentSequence());
		out.setDescription(getDescription());
		out.setAccumulateFromAllScreens(getAccumulateFromAllScreens());
		out.setFieldOption(getFieldOption());
		out.setSourceType(getSourceType());
		// Children are always deep-cloned here, unlike clone(false), and a null child clears the
		// target's child instead of leaving the old one in place.
		if(
			m_MappedObject
		!=
			null
		)
		{
			out.setMappedObject(m_MappedObject
				.clone(true));
		}
		else
		{
			out.setMappedObject(null);
		}
		if(
			m_MappedScreen
		!=
			null
		)
		{
			out.setMappedScreen(m_MappedScreen
				.clone(true));
		}
		else
		{
			out.setMappedScreen(null);
		}
		
	}

	/**
	 * Builds a new element with the same scalar values; isDeep decides whether the two children
	 * are cloned or shared by reference.
	 */
	public ProcedureArgument_Element
		clone
		(
			boolean			isDeep
		)
	{
		ProcedureArgument_Element
			out
		=
			new ProcedureArgument_Element();
		out.setName(getName());
		out.setIOType(getIOType());
		out.setDataType(getDataType());
		out.setVariableName(getVariableName());
		out.setScreenInstance(getScreenInstance());
		out.setArrayIndex(getArrayIndex());
		out.setArgumentSequence(getArgumentSequence());
		out.setDescription(getDescription());
		out.setAccumulateFromAllScreens(getAccumulateFromAllScreens());
		out.setFieldOption(getFieldOption());
		out.setSourceType(getSourceType());
		// With isDeep true a null child is simply not set, leaving the new element's field at its
		// initial null; with isDeep false both elements hold the same child, so later edits
		// through either are seen by both.
		if(isDeep)
		{
			if(
				m_MappedObject
			!=
				null
			)
			out.setMappedObject(m_MappedObject.clone(true));
		}
		else		out.setMappedObject(m_MappedObject);
		// Same shared-or-cloned choice as for the mapped object, applied to the mapped screen.
		if(isDeep)
		{
			if(
				m_MappedScreen
			!=
				null
			)
			out.setMappedScreen(m_MappedScreen.clone(true));
		}
		else		out.setMappedScreen(m_MappedScreen);
		return out;
	}

		/**
		 * Writes attributes first and children last, in the same order that readObjectData reads
		 * them; each block's local variable lives only inside its braces.
		 */
		@Override
		public void
			writeObjectData
			(
				GXISerializationHandler
					serializationHandler
			)
		throws IOException
		{
			{
				// String attributes pass their ATT_DEF_VALUES_TABLE constant to the handler along
				// with the value, while the integer attributes below are written with the value
				// alone.
				String
					sval
				=
					m_Name;
				serializationHandler.writeStringAttribute("Name",
					sval,ATT_DEF_VALUES_TABLE_Name);
			}
			{
				int
					ival
				=
					m_IOType;
				serializationHandler.writeIntAttribute("IOType",
					ival);
			}
			{
				int
					ival
				=
					m_DataType;
				serializationHandler.writeIntAttribute("DataType",
					ival);
			}
			{
				String
					sval
				=
					m_VariableName;
				serializationHandler.writeStringAttribute("VariableName",
					sval,ATT_DEF_VALUES_TABLE_VariableName);
			}
			{
				int
					ival
				=
					m_ScreenInstance;
				serializationHandler.writeIntAttribute("ScreenInstance",
					ival);
			}
			{
				int
					ival
				=
					m_ArrayIndex;
				serializationHandler.writeIntAttribute("ArrayIndex",
					ival);
			}
			{
				int
					ival
				=
					m_ArgumentSequence;
				serializationHandler.writeIntAttribute("ArgumentSequence",
					ival);
			}
			{
				String
					sval
				=
					m_Description;
				serializationHandler.writeStringAttribute("Description",
					sval,ATT_DEF_VALUES_TABLE_Description);
			}
			{
				// The flag is written as the text of AccumulateFromAllScreens_string_true or
				// AccumulateFromAllScreens_string_false rather than as a Java boolean.
				boolean
					bval
				=
					m_AccumulateFromAllScreens;
				String
					sval
				=
					bval?
						AccumulateFromAllScreens_string_true:
						AccumulateFromAllScreens_string_false;
				serializationHandler.writeBooleanAttribute("AccumulateFromAllScreens",
					sval);
			}
			{
				int
					ival
				=
					m_FieldOption;
				serializationHandler.writeIntAttribute("FieldOption",
					ival);
			}
			{
				int
					ival
				=
					m_SourceType;
				serializationHandler.writeIntAttribute("SourceType",
					ival);
			}
			// Both children are handed to the handler as they are, including when the field is
			// null.
			serializationHandler.writeChildObject("MappedObject",
				m_MappedObject);
			serializationHandler.writeChildObject("MappedScreen",
				m_MappedScreen);
		}
			
		/**
		 * Reads each attribute with its ATT_DEF_VALUES_TABLE constant, under the same names
		 * writeObjectData uses, so renaming an attribute in one method needs the same change in
		 * the other.
		 */
		@Override
		public void
			readObjectData
			(
				GXIDeserializationHandler
					deserializationHandler
			)
		throws IOException
		{
			{
				// The value from the handler is assigned directly to the field, so the setters are
				// not involved during reading.
				String
					sval
				=
					deserializationHandler.readStringAttribute("Name",ATT_DEF_VALUES_TABLE_Name);
					m_Name
				=
					sval;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("IOType",ATT_DEF_VALUES_TABLE_IOType);
					m_IOType
				=
					ival;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("DataType",ATT_DEF_VALUES_TABLE_DataType);
					m_DataType
				=
					ival;
			}
			{
				String
					sval
				=
					deserializationHandler.readStringAttribute("VariableName",ATT_DEF_VALUES_TABLE_VariableName);
					m_VariableName
				=
					sval;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("ScreenInstance",ATT_DEF_VALUES_TABLE_ScreenInstance);
					m_ScreenInstance
				=
					ival;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("ArrayIndex",ATT_DEF_VALUES_TABLE_ArrayIndex);
					m_ArrayIndex
				=
					ival;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("ArgumentSequence",ATT_DEF_VALUES_TABLE_ArgumentSequence);
					m_ArgumentSequence
				=
					ival;
			}
			{
				String
					sval
				=
					deserializationHandler.readStringAttribute("Description",ATT_DEF_VALUES_TABLE_Description);
					m_Description
				=
					sval;
			}
			{
				boolean
					bval
				=
					deserializationHandler.readBooleanAttribute("AccumulateFromAllScreens",ATT_DEF_VALUES_TABLE_AccumulateFromAllScreens);
					m_AccumulateFromAllScreens
				=
					bval;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("FieldOption",ATT_DEF_VALUES_TABLE_FieldOption);
					m_FieldOption
				=
					ival;
			}
			{
				int
					ival
				=
					deserializationHandler.readIntAttribute("SourceType",ATT_DEF_VALUES_TABLE_SourceType);
					m_SourceType
				=
					ival;
			}
			// readChildObject is given the child class, and its result is cast to that class
			// before it replaces the current child.
			m_MappedObject
		=
			(
				(MappedObject_Element) 
					deserializationHandler.readChildObject(
						"MappedObject",MappedObject_Element.class
					)
			);
			m_MappedScreen
		=
			(
				(MappedScreen_Element) 
					deserializationHandler.readChildObject(
						"MappedScreen",MappedScreen_Element.class
					)
			);
		}
			
				
		/**
		 * Renders the element as indented text: header lines get depth tabs and the attribute
		 * lines one tab more. For example, at depth 0 the header has no tab, each attribute has
		 * one tab, and the children are rendered at depth 1.
		 */
		@Override
		public String
			toString(
				int
					depth
			)
		{
			StringBuffer stringBuf = new StringBuffer();
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("ProcedureArgument\n");
			// The depth is raised before the attribute lines and stays raised, so the child
			// toString calls indent their headers to the same level as these attributes.
			++depth;
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("Name = " + getName() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("IOType = " + getIOType() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("DataType = " + getDataType() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("VariableName = " + getVariableName() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("ScreenInstance = " + getScreenInstance() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("ArrayIndex = " + getArrayIndex() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("ArgumentSequence = " + getArgumentSequence() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("Description = " + getDescription() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("AccumulateFromAllScreens = " + getAccumulateFromAllScreens() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("FieldOption = " + getFieldOption() + "\n");
			for(int i = 0; i < depth; ++i) 
				stringBuf.append("\t");
			stringBuf.append("SourceType = " + getSourceType() + "\n");
		
			// Absent children add nothing, so an element without children ends after its
			// SourceType line.
			if(getMappedObject()!= null)
				stringBuf.append(getMappedObject().toString(depth));
			if(getMappedScreen()!= null)
				stringBuf.append(getMappedScreen().toString(depth));
			return stringBuf.toString();
		}
			
		/**
		 * Null until set; getName turns null or zero-length into ATT_DEF_VALUES_TABLE_Name, so the
		 * getter never returns null.
		 */
		private String
			m_Name
		=
			 null;
			
		public static final String
			ATT_DEF_VALUES_TABLE_Name
		=
			 "";
			
		/**
		 * Substitutes the default for both null and zero-length, so a caller cannot tell an unset
		 * name from one set to zero length.
		 */
		public String
			getName()
		{
			if(m_Name
		==
			null 
		||
			m_Name.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_Name;
		}
		return m_Name;
		}

		public void
			setName(
				String
					Name
			)
		{
			m_Name
		=
			Name;
		}
		/**
		 * Declared default 0 matches ATT_DEF_VALUES_TABLE_IOType and ATT_IOType_INPUT.
		 */
		private int
			m_IOType
		=
			0;
			
		public static final int
			ATT_DEF_VALUES_TABLE_IOType
		=
			0;
			
		/**
		 * The setter checks nothing, so IOType may hold values other than these two codes.
		 */
		public static final int
			ATT_IOType_INPUT
		=
			0;
		public static final int
			ATT_IOType_OUTPUT
		=
			1;
			
			
		public int
			getIOType()
		{
		return m_IOType;
		}

		public void
			setIOType(
				int
					IOType
			)
		{
			m_IOType
		=
			IOType;
		}
		private int
			m_DataType
		=
			0;
			
		/**
		 * Default 0 equals ATT_DataType_STRING, so an element that was never set reports a string
		 * argument.
		 */
		public static final int
			ATT_DEF_VALUES_TABLE_DataType
		=
			0;
			
		/**
		 * DataType codes are consecutive from 0 to 12, and scalar and array variants mostly
		 * alternate.
		 */
		public static final int
			ATT_DataType_STRING
		=
			0;
		public static final int
			ATT_DataType_STRING_ARRAY
		=
			1;
		public static final int
			ATT_DataType_INT
		=
			2;
		public static final int
			ATT_DataType_INT_ARRAY
		=
			3;
		public static final int
			ATT_DataType_LONG
		=
			4;
		public static final int
			ATT_DataType_LONG_ARRAY
		=
			5;
		public static final int
			ATT_DataType_FLOAT
		=
			6;
		public static final int
			ATT_DataType_FLOAT_ARRAY
		=
			7;
		public static final int
			ATT_DataType_BOOLEAN
		=
			8;
		public static final int
			ATT_DataType_BOOLEAN_ARRAY
		=
			9;
		public static final int
			ATT_DataType_BYTE_ARRAY
		=
			10;
		public static final int
			ATT_DataType_DOUBLE
		=
			11;
		public static final int
			ATT_DataType_DOUBLE_ARRAY
		=
			12;
			
			
		public int
			getDataType()
		{
		return m_DataType;
		}

		public void
			setDataType(
				int
					DataType
			)
		{
			m_DataType
		=
			DataType;
		}
		private String
			m_VariableName
		=
			 null;
			
		public static final String
			ATT_DEF_VALUES_TABLE_VariableName
		=
			 "";
			
		public String
			getVariableName()
		{
			if(m_VariableName
		==
			null 
		||
			m_VariableName.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_VariableName;
		}
		return m_VariableName;
		}

		public void
			setVariableName(
				String
					VariableName
			)
		{
			m_VariableName
		=
			VariableName;
		}
		/**
		 * Starts at -1, the same value as ATT_DEF_VALUES_TABLE_ScreenInstance, unlike the other
		 * integer attributes, which start at 0.
		 */
		private int
			m_ScreenInstance
		=
			-1;
			
		/**
		 * readObjectData supplies this value to the handler when reading ScreenInstance.
		 */
		public static final int
			ATT_DEF_VALUES_TABLE_ScreenInstance
		=
			-1;
			
			
		public int
			getScreenInstance()
		{
		return m_ScreenInstance;
		}

		public void
			setScreenInstance(
				int
					ScreenInstance
			)
		{
			m_ScreenInstance
		=
			ScreenInstance;
		}
		private int
			m_ArrayIndex
		=
			-1;
			
		public static final int
			ATT_DEF_VALUES_TABLE_ArrayIndex
		=
			-1;
			
			
		public int
			getArrayIndex()
		{
		return m_ArrayIndex;
		}

		public void
			setArrayIndex(
				int
					ArrayIndex
			)
		{
			m_ArrayIndex
		=
			ArrayIndex;
		}
		private int
			m_ArgumentSequence
		=
			0;
			
		public static final int
			ATT_DEF_VALUES_TABLE_ArgumentSequence
		=
			0;
			
			
		public int
			getArgumentSequence()
		{
		return m_ArgumentSequence;
		}

		public void
			setArgumentSequence(
				int
					ArgumentSequence
			)
		{
			m_ArgumentSequence
		=
			ArgumentSequence;
		}
		private String
			m_Description
		=
			 null;
			
		public static final String
			ATT_DEF_VALUES_TABLE_Description
		=
			 "";
			
		public String
			getDescription()
		{
			if(m_Description
		==
			null 
		||
			m_Description.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_Description;
		}
		return m_Description;
		}

		public void
			setDescription(
				String
					Description
			)
		{
			m_Description
		=
			Description;
		}
		/**
		 * Held as a boolean in memory but written as one of the two string constants below.
		 */
		private boolean
			m_AccumulateFromAllScreens
		=
			 false;
			
		public static final boolean
			ATT_DEF_VALUES_TABLE_AccumulateFromAllScreens
		=
			 false;
			
			
		/**
		 * These texts are what writeObjectData emits for the flag.
		 */
		public static final String
			AccumulateFromAllScreens_string_true
		=
			"true";
		public static final String
			AccumulateFromAllScreens_string_false
		=
			"false";
			
			
			
		public static final boolean
			AccumulateFromAllScreens_boolean_true
		=
			true;
		public static final boolean
			AccumulateFromAllScreens_boolean_false
		=
			false;
			
			
		public boolean
			getAccumulateFromAllScreens()
		{
		return m_AccumulateFromAllScreens;
		}

		public void
			setAccumulateFromAllScreens(
				boolean
					AccumulateFromAllScreens
			)
		{
			m_AccumulateFromAllScreens
		=
			AccumulateFromAllScreens;
		}
		/**
		 * Default 0 equals ATT_FieldOption_FIELD_CONTENT.
		 */
		private int
			m_FieldOption
		=
			0;
			
		public static final int
			ATT_DEF_VALUES_TABLE_FieldOption
		=
			0;
			
		/**
		 * FieldOption codes run from 0 to 5; the setter does not check the range.
		 */
		public static final int
			ATT_FieldOption_FIELD_CONTENT
		=
			0;
		public static final int
			ATT_FieldOption_IS_PROTECED
		=
			1;
		public static final int
			ATT_FieldOption_IS_VISIBLE
		=
			2;
		public static final int
			ATT_FieldOption_IS_INTENSIFIED
		=
			3;
		public static final int
			ATT_FieldOption_FOREGROUND_COLOR
		=
			4;
		public static final int
			ATT_FieldOption_BACKGROUND_COLOR
		=
			5;
			
			
		public int
			getFieldOption()
		{
		return m_FieldOption;
		}

		public void
			setFieldOption(
				int
					FieldOption
			)
		{
			m_FieldOption
		=
			FieldOption;
		}
		/**
		 * Default 0 equals ATT_SourceType_FIELD.
		 */
		private int
			m_SourceType
		=
			0;
			
		public static final int
			ATT_DEF_VALUES_TABLE_SourceType
		=
			0;
			
		public static final int
			ATT_SourceType_FIELD
		=
			0;
		public static final int
			ATT_SourceType_DYNAMIC_VARIABLE
		=
			1;
		public static final int
			ATT_SourceType_CURSOR_POSITION
		=
			2;
		public static final int
			ATT_SourceType_FOCUSED_FIELD
		=
			3;
			
			
		public int
			getSourceType()
		{
		return m_SourceType;
		}

		public void
			setSourceType(
				int
					SourceType
			)
		{
			m_SourceType
		=
			SourceType;
		}
		/**
		 * Both children start as null and stay null until set, added, read or randomized.
		 */
		private MappedObject_Element
			m_MappedObject
		;
		private MappedScreen_Element
			m_MappedScreen
		;
		
		/**
		 * Registers the child getters by reflection in the order mapped object, then mapped
		 * screen; a lookup that throws is ignored, and that getter is then missing from the list.
		 */
		static
		{
			try
			{
				m_contentGetMethods
					.addElement(
						ProcedureArgument_Element.class.
							getMethod(
								"getMappedObject"
									)
											);
			}
			catch(Exception e) 
			{}
			// Placed after the first lookup so that ___getContentGetMethods enumerates
			// getMappedScreen second.
			try
			{
				m_contentGetMethods
					.addElement(
						ProcedureArgument_Element.class.
							getMethod(
								"getMappedScreen"
									)
											);
			}
			catch(Exception e) 
			{}
		}
			
		public void
			setMappedObject(
				MappedObject_Element
					MappedObject
			)
		{
			m_MappedObject
		=
			MappedObject;
		}
		public MappedObject_Element
			getMappedObject()
		{
			return m_MappedObject;
		}
		/**
		 * Creates the child only when none exists and otherwise returns the existing one, so
		 * repeated calls all return the same instance.
		 */
		public MappedObject_Element
			addMappedObject()
		{
			if(getMappedObject()
		==
			null) 
			setMappedObject(new MappedObject_Element());
			return m_MappedObject;
		}
		/**
		 * Every MappedObject convenience setter and getter goes through addMappedObjectCore, so
		 * even a getter such as getMappedObjectId creates the mapped object when it is absent and
		 * then calls addCore on it.
		 */
		public void
			setMappedObjectId(
				int
					Id
			)
		{
			addMappedObjectCore()
				.setId(Id);
		}
		/**
		 * A read here changes the element when no mapped object exists yet, so a later
		 * serialization also writes the newly created child.
		 */
		public int
			getMappedObjectId()
		{
			return addMappedObjectCore()
				.getId();
		}
		public void
			setMappedObjectName(
				String
					Name
			)
		{
			addMappedObjectCore()
				.setName(Name);
		}
		public String
			getMappedObjectName()
		{
			return addMappedObjectCore()
				.getName();
		}
		public void
			setMappedObjectType(
				int
					Type
			)
		{
			addMappedObjectCore()
				.setType(Type);
		}
		public int
			getMappedObjectType()
		{
			return addMappedObjectCore()
				.getType();
		}
		public void
			setMappedObjectParentIndex(
				int
					ParentIndex
			)
		{
			addMappedObjectCore()
				.setParentIndex(ParentIndex);
		}
		public int
			getMappedObjectParentIndex()
		{
			return addMappedObjectCore()
				.getParentIndex();
		}
		public void
			setMappedObjectGuid(
				String
					Guid
			)
		{
			addMappedObjectCore()
				.setGuid(Guid);
		}
		public String
			getMappedObjectGuid()
		{
			return addMappedObjectCore()
				.getGuid();
		}
		public void
			setMappedObjectParentGuid(
				String
					ParentGuid
			)
		{
			addMappedObjectCore()
				.setParentGuid(ParentGuid);
		}
		public String
			getMappedObjectParentGuid()
		{
			return addMappedObjectCore()
				.getParentGuid();
		}
		public void
			setMappedObjectVisibility(
				int
					Visibility
			)
		{
			addMappedObjectCore()
				.setVisibility(Visibility);
		}
		public int
			getMappedObjectVisibility()
		{
			return addMappedObjectCore()
				.getVisibility();
		}
		/**
		 * Creates the mapped object if needed and then replaces its core with the given one.
		 */
		public void
			setMappedObjectCore(
				Core_Element
					Core
			)
		{
			addMappedObject()
				.setCore(Core);
		}
		/**
		 * Unlike the other core accessors, this one creates nothing: it returns null when the
		 * mapped object is absent.
		 */
		public Core_Element
			getMappedObjectCore()
		{
			MappedObject_Element
				MappedObject
			=
				getMappedObject();
			return  MappedObject!=null?
				MappedObject.getCore():
				null;
		}
		/**
		 * The shared entry point for the ten per-field accessors above: it returns the result of
		 * addCore on the mapped object, which is created first if needed.
		 */
		public Core_Element
			addMappedObjectCore()
		{
			return addMappedObject()
				.addCore();
		}
		public void
			setMappedScreen(
				MappedScreen_Element
					MappedScreen
			)
		{
			m_MappedScreen
		=
			MappedScreen;
		}
		public MappedScreen_Element
			getMappedScreen()
		{
			return m_MappedScreen;
		}
		/**
		 * Same create-once behaviour as addMappedObject, for the screen child.
		 */
		public MappedScreen_Element
			addMappedScreen()
		{
			if(getMappedScreen()
		==
			null) 
			setMappedScreen(new MappedScreen_Element());
			return m_MappedScreen;
		}
		/**
		 * The MappedScreen accessors repeat the MappedObject pattern, so each one, reads included,
		 * creates the mapped screen through addMappedScreenCore when it is absent.
		 */
		public void
			setMappedScreenId(
				int
					Id
			)
		{
			addMappedScreenCore()
				.setId(Id);
		}
		public int
			getMappedScreenId()
		{
			return addMappedScreenCore()
				.getId();
		}
		public void
			setMappedScreenName(
				String
					Name
			)
		{
			addMappedScreenCore()
				.setName(Name);
		}
		public String
			getMappedScreenName()
		{
			return addMappedScreenCore()
				.getName();
		}
		public void
			setMappedScreenType(
				int
					Type
			)
		{
			addMappedScreenCore()
				.setType(Type);
		}
		public int
			getMappedScreenType()
		{
			return addMappedScreenCore()
				.getType();
		}
		public void
			setMappedScreenParentIndex(
				int
					ParentIndex
			)
		{
			addMappedScreenCore()
				.setParentIndex(ParentIndex);
		}
		public int
			getMappedScreenParentIndex()
		{
			return addMappedScreenCore()
				.getParentIndex();
		}
		public void
			setMappedScreenGuid(
				String
					Guid
			)
		{
			addMappedScreenCore()
				.setGuid(Guid);
		}
		public String
			getMappedScreenGuid()
		{
			return addMappedScreenCore()
				.getGuid();
		}
		public void
			setMappedScreenParentGuid(
				String
					ParentGuid
			)
		{
			addMappedScreenCore()
				.setParentGuid(ParentGuid);
		}
		public String
			getMappedScreenParentGuid()
		{
			return addMappedScreenCore()
				.getParentGuid();
		}
		public void
			setMappedScreenVisibility(
				int
					Visibility
			)
		{
			addMappedScreenCore()
				.setVisibility(Visibility);
		}
		public int
			getMappedScreenVisibility()
		{
			return addMappedScreenCore()
				.getVisibility();
		}
		public void
			setMappedScreenCore(
				Core_Element
					Core
			)
		{
			addMappedScreen()
				.setCore(Core);
		}
		/**
		 * Returns null instead of creating a child when no mapped screen is present.
		 */
		public Core_Element
			getMappedScreenCore()
		{
			MappedScreen_Element
				MappedScreen
			=
				getMappedScreen();
			return  MappedScreen!=null?
				MappedScreen.getCore():
				null;
		}
		/**
		 * Shared by every MappedScreen accessor above; addMappedScreen runs first so that addCore
		 * is never called on a null child.
		 */
		public Core_Element
			addMappedScreenCore()
		{
			return addMappedScreen()
				.addCore();
		}
	
	
	/**
	 * The base class receives this element's XML name from here.
	 */
	@Override
	public String
		___get_XmlElementName
		(
		)
	{
		return m__classname;
	}

	/**
	 * Returns a fresh enumeration over the shared static list on each call, in registration order.
	 */
	@Override
	public Enumeration
		___getContentGetMethods
		(
		)
	{
		return m_contentGetMethods
			.elements();
	}

}
