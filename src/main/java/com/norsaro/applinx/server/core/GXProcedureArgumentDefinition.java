/*
 * Holds the design-time description of one procedure argument, converts it to and from the stored
 * ProcedureArgument_Element form, and turns request strings into typed argument values.
 * toProcedureArgument_Element writes the plain fields plus a numeric source type derived from the
 * cursor setting, the field and the variable name. getArgumentDefinition reads that code back and
 * resolves screen and field ids through a GXApplicationResource into runtime definitions.
 * createObjectFromStringArray and isArray both branch on the DATATYPE_* codes, so the two must
 * agree on which codes exist.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXStringUtil;

/**
 * Describes one procedure argument and where its value comes from: a screen field, a variable or
 * the cursor.
 */
public class GXProcedureArgumentDefinition {
	private String m_description;
	private String m_name;
	
	/**
	 * Holds IOTYPE_IN or IOTYPE_OUT; getIOTypeString reports any value other than IOTYPE_IN as
	 * output.
	 */
	private int m_ioType;
	/**
	 * One of the DATATYPE_* codes; it picks the conversion branch in createObjectFromStringArray
	 * and decides isArray.
	 */
	private int m_dataType;
	
	/**
	 * Restored by getArgumentDefinition only for source type 1, so a variable name saved alongside
	 * a field mapping is not read back.
	 */
	private String m_variableName;
	/**
	 * When set, its id and name are written as the mapped object, together with m_multipleIndex
	 * and m_fieldOption.
	 */
	private GXFieldDefinition m_field;
	/**
	 * -1 means no array index is set; m_fetchCursorPosition uses -1 for no cursor source.
	 */
	private int m_multipleIndex = -1;
	/**
	 * Screen the value is taken from; m_screenInstance is saved and restored only while this is
	 * non-null.
	 */
	private GXScreenDefinition m_screen;
	private int m_screenInstance;
	private boolean m_accumulateFromAllScreens;
	/**
	 * Holds a FIELD_OPTION_FETCH_* code; it is stored and reloaded only together with a field
	 * mapping.
	 */
	private int m_fieldOption;
	/**
	 * Holds a CURSOR_TYPE_* value or -1, despite the name.
	 */
	private int m_fetchCursorPosition = -1;

	public static final int IOTYPE_IN = 0;
	public static final int IOTYPE_OUT = 1;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public int getIOType() {
		return m_ioType;
	}
	
	public void setIOType(int ioType) {
		m_ioType = ioType;
	}

	public int getDataType() {
		return m_dataType;
	}
	
	public void setDataType(int dataType) {
		m_dataType = dataType;
	}

	/**
	 * These codes are written to the element unchanged and read back unchanged, so renumbering
	 * them would change the meaning of definitions already saved.
	 */
	public static final int DATATYPE_STRING     = 0;
	public static final int DATATYPE_STRING_ARRAY = 1;
	public static final int DATATYPE_INT        = 2;
	public static final int DATATYPE_INT_ARRAY = 3;
	public static final int DATATYPE_LONG       = 4;
	public static final int DATATYPE_LONG_ARRAY = 5;
	public static final int DATATYPE_FLOAT      = 6;
	public static final int DATATYPE_FLOAT_ARRAY= 7;
	public static final int DATATYPE_BOOLEAN    = 8;
	public static final int DATATYPE_BOOLEAN_ARRAY = 9;
	public static final int DATATYPE_BYTE_ARRAY = 10;
	public static final int DATATYPE_DOUBLE     = 11;
	public static final int DATATYPE_DOUBLE_ARRAY = 12;

	/**
	 * Declared out of numeric order; the values run from 0 to 5.
	 */
	public static final int FIELD_OPTION_FETCH_BGCOLOR = 5;
	public static final int FIELD_OPTION_FETCH_FGCOLOR = 4;
	public static final int FIELD_OPTION_FETCH_FIELD_CONTENT = 0;
	public static final int FIELD_OPTION_FETCH_INTENSIFIED = 3;
	public static final int FIELD_OPTION_FETCH_PROTECTED = 1;
	public static final int FIELD_OPTION_FETCH_VISIBLE = 2;

	public static final String IOTYPE_INSTR = "Input";
	public static final String IOTYPE_OUTSTR = "Output";

	/**
	 * Equal to the source type codes 2 and 3, but both directions of the mapping are spelled out
	 * in the switches, so each constant must be changed together with its switch case.
	 */
	public static final int CURSOR_TYPE_FIELD = 3;
	public static final int CURSOR_TYPE_POSITION = 2;
	

	public String getIOTypeString() {
		return m_ioType == IOTYPE_IN ? IOTYPE_INSTR : IOTYPE_OUTSTR;
	}
	
	public String getVariableName() {
		return m_variableName;
	}

	public void setVariableName(String variableName) {
		this.m_variableName = variableName;
	}

	/**
	 * Expected values are CURSOR_TYPE_POSITION, CURSOR_TYPE_FIELD or -1; any other value takes the
	 * default branch on save and is written as source 0 or 1.
	 */
	public void setFetchCursorType(int cursor_type) {
		m_fetchCursorPosition = cursor_type;
	}

	public int getFetchCursorType() {
		return m_fetchCursorPosition;
	}


	public GXFieldDefinition getFieldDefinition() {
		return m_field;
	}
	
	public void setFieldDefinition(GXFieldDefinition field) {
		m_field = field;
	}
	
	public void setMultipleIndex(int multipleIndex) {
		m_multipleIndex = multipleIndex;
	}
	
	public int getMultipleIndex() {
		return m_multipleIndex;
	}

	public GXScreenDefinition getScreenDefinition() {
		return m_screen;
	}
	
	public void setScreenDefinition(GXScreenDefinition screen) {
		m_screen = screen;
	}

	public void setScreenInstance(int screenInstance) {
		m_screenInstance = screenInstance;
	}
	
	public int getScreenInstance() {
		return m_screenInstance;
	}

	public void setAccumulateFromAllScreens(boolean accumulate) {
		m_accumulateFromAllScreens = accumulate;
	}
	public boolean getAccumulateFromAllScreens() {
		return m_accumulateFromAllScreens;
	}

	public void setFieldOption(int fieldOption) {
		m_fieldOption = fieldOption;
	}

	public int getFieldOption() {
		return m_fieldOption;
	}
	
	/**
	 * Source type written out: 2 for cursor position, 3 for cursor field, 1 for a variable-only
	 * argument, otherwise 0; getArgumentDefinition reads the same codes back.
	 */
	public ProcedureArgument_Element toProcedureArgument_Element() {
		ProcedureArgument_Element element = new ProcedureArgument_Element();
		
		element.setName(m_name);
		element.setDescription(m_description);
		element.setAccumulateFromAllScreens(m_accumulateFromAllScreens);
		element.setDataType(m_dataType);
		element.setIOType(m_ioType);
		
		// A fresh core element tagged as a field carries the field's id and name; without a field,
		// the array index and field option are not written at all.
		if (m_field != null) {
			Core_Element core = new Core_Element(); 
			core.setId(m_field.getId());
			core.setName(m_field.getName());
			core.setType(Core_Element.ATT_Type_FIELD);
			element.setMappedObjectCore(core);
			
			element.setArrayIndex(m_multipleIndex);
			element.setFieldOption(m_fieldOption);
		}
		
		// The screen is written independently of the source type, so cursor and variable arguments
		// can keep a mapped screen too.
		if (m_screen != null) {
			Core_Element core = new Core_Element(); 
			core.setId(m_screen.getId());
			core.setName(m_screen.getName());
			core.setType(Core_Element.ATT_Type_SCREEN);
			element.setMappedScreenCore(core);
			element.setScreenInstance(m_screenInstance);
		}
		if(m_variableName != null) {
			element.setVariableName(m_variableName);
		}
		

		// Example: cursor type -1, no field and variable "x" writes source 1; the same argument
		// with a field set writes source 0.
		switch(m_fetchCursorPosition) {
			case CURSOR_TYPE_POSITION:
				element.setSourceType(2);
				break;
			case CURSOR_TYPE_FIELD:
				element.setSourceType(3);
				break;
			default:
				// A field mapping takes precedence over a variable name, so an argument with both
				// is written as source 0.
				if (m_field == null && m_variableName != null) {
					element.setSourceType(1);
					
				} else {
					element.setSourceType(0);
				}
				
		}
		return element;		
	}
	
	/**
	 * Rebuilds a definition from its stored element; returns null for a null element.
	 */
	public static GXProcedureArgumentDefinition getArgumentDefinition(GXProcedure procedure, GXApplicationResource applRes, ProcedureArgument_Element argument_element) {
		
		if(argument_element == null)
		{
			return null;
		}
		
		GXProcedureArgumentDefinition arg = new GXProcedureArgumentDefinition();
 
		arg.setName(argument_element.getName());
		arg.setDescription(argument_element.getDescription());
		arg.setIOType(argument_element.getIOType());
		arg.setDataType(argument_element.getDataType());
		arg.setAccumulateFromAllScreens(argument_element.getAccumulateFromAllScreens());

		// The screen is resolved before the source switch, so it is restored whichever source type
		// was stored.
		Core_Element mappedScreenCore = argument_element.getMappedScreenCore();
		if (mappedScreenCore != null) {
			arg.setScreenInstance(argument_element.getScreenInstance());
			Screen_Element scr_element = applRes.getScreen(mappedScreenCore.getId());
			// The stored screen element is found by id, then turned into a runtime definition by
			// the runtime resource.
			arg.setScreenDefinition(applRes.getRuntimeResource().getScreenDefinition(scr_element));
		}
		
		// Example: an element with source 2 reloads with CURSOR_TYPE_POSITION and no field or
		// variable, and saving it again writes source 2.
		switch(argument_element.getSourceType()) {
			case 3:
				arg.setFetchCursorType(CURSOR_TYPE_FIELD);			
				break;
			case 2:
				arg.setFetchCursorType(CURSOR_TYPE_POSITION);		
				break;
			case 1:
				arg.setVariableName(argument_element.getVariableName());
				// Matches the field's initial value; together with a null field it makes the
				// argument save again as source 1.
				arg.setFetchCursorType(-1);
				break;
			// Source 0 or any unknown code is treated as a field mapping and resolved by the
			// mapped object id.
			default:
				// Field, array index and field option are restored together, mirroring how
				// toProcedureArgument_Element writes them.
				Field_Element field_element = applRes.getField(argument_element.getMappedObjectId());
				arg.setFieldDefinition(applRes.getRuntimeResource().getFieldDefinition(field_element));
				arg.setMultipleIndex(argument_element.getArrayIndex());
				arg.setFieldOption(argument_element.getFieldOption());
				arg.setFetchCursorType(-1);
		}
		
		
		argument_element.getFieldOption();	
		return arg;
		
	}
	
	/**
	 * Converts request strings to the value for the given data type. Scalar types use only
	 * values[0]; null or empty input, or an unlisted type code, yields an argument with a null
	 * value.
	 */
	public static GXProcedureArgument createObjectFromStringArray(String argumentName, int argumentType, String[] values) throws Exception {

		Object argValue = null;

		if (values != null && values.length > 0) {
			switch (argumentType) {
				case GXProcedureArgumentDefinition.DATATYPE_STRING_ARRAY :
					// The request array itself becomes the value; no copy is made, so later
					// changes to values are seen through the argument.
					argValue = values;
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_STRING :
					// Example: values {"a", "b"} with DATATYPE_STRING gives the value "a".
					argValue = values[0];
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_BYTE_ARRAY :
					try {
						argValue = GXStringUtil.decodeBinary(values[0]);
					} catch (Exception e) {
						// Parse errors are rethrown naming the argument and the rejected text.
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be byte[], value is: " +  values[0]);
					}
					break;
					
				case GXProcedureArgumentDefinition.DATATYPE_BOOLEAN :
					try {
						// Boolean.valueOf does not throw; any text other than "true", ignoring
						// case, becomes false.
						argValue = Boolean.valueOf(values[0]);
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be boolean, value is: " +  values[0]);
					}
					break;
					
				case GXProcedureArgumentDefinition.DATATYPE_INT :
					try {
						// Scalar numeric branches delegate parsing to GXStringUtil and turn any
						// exception into a type-mismatch message naming the argument.
						argValue = GXStringUtil.toInt(values[0]);
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be int, value is: " +  values[0]);
					}
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_DOUBLE :
					try {
						argValue = new Double(GXStringUtil.toDouble(values[0]));
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be double, value is: " +  values[0]);
					}
					break;
					
				case GXProcedureArgumentDefinition.DATATYPE_LONG :
					try {
						argValue = GXStringUtil.toLong(values[0]);
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be long, value is: " +  values[0]);
					}
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_FLOAT :
					try {
						// Parsed as double and then narrowed, so precision beyond float is
						// dropped.
						argValue = new Float((float)GXStringUtil.toDouble(values[0]));
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be float, value is: " +  values[0]);
					}
					break;
	
	
				case GXProcedureArgumentDefinition.DATATYPE_BOOLEAN_ARRAY :
					// Every array branch sizes its result to values.length and converts element by
					// element, in order.
					boolean[] bargArr = new boolean[values.length];
					int i = 0;
					try {
						while (i < values.length) {
							// Like the scalar case, parseBoolean maps unrecognised text to false
							// instead of failing.
							bargArr[i] = Boolean.parseBoolean(values[i]);
							i++;
						}
					} catch (Exception e) {
							// i still indexes the element that failed, since it is only
							// incremented after a successful parse.
							throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be boolean[], value[" + i + "] is: " +  values[i]);
					}
					argValue = bargArr;
					break;
					
				case GXProcedureArgumentDefinition.DATATYPE_INT_ARRAY :
					int[] iargArr = new int[values.length];
					// i was declared in the boolean case; switch cases share one scope, so later
					// cases reuse it and must reset it to 0.
					i = 0;
					try {
						while (i < values.length) {
							// Example: values {"1", "x", "3"} stops with i = 1 if "x" fails to
							// parse, and the message reports value[1] and its text.
							iargArr[i] = GXStringUtil.toInt(values[i]);
							i++;
						}
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be int[], value[" + i + "] is: " +  values[i]);
					}
					argValue = iargArr;
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_LONG_ARRAY :
					long[] largArr = new long[values.length];
					i = 0;
					try {
						while (i < values.length) {
							largArr[i] = GXStringUtil.toLong(values[i]);
							i++;
						}
					} catch (Exception e) {
						throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be long[], value[" + i + "] is: " +  values[i]);
					}
					argValue = largArr;
					break;
	
				case GXProcedureArgumentDefinition.DATATYPE_FLOAT_ARRAY :
					float[] fargArr = new float[values.length];
					i = 0;
					try {
						while(i < values.length) {
							// Each element is parsed as double and narrowed to float, as in the
							// scalar float case.
							fargArr[i] = (float)GXStringUtil.toDouble(values[i]);
							i++;
						}
					} catch (Exception e) {
							throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be float[], value[" + i + "] is: " +  values[i]);
					}
					argValue = fargArr;
					break;
					
				case GXProcedureArgumentDefinition.DATATYPE_DOUBLE_ARRAY :
					double[] dargArr = new double[values.length];
					i = 0;
					try {
						while (i < values.length) {
							dargArr[i] = GXStringUtil.toDouble(values[i]);
							i++;
						}
					} catch (Exception e) {
							throw new Exception("Type mismatch, argmuemnt: " + argumentName +  " should be double[], value[" + i + "] is: " +  values[i]);
					}
					argValue = dargArr;
					break;
			}
		}
		
		// Reached on every path that does not throw, so callers always receive an argument object,
		// whose value may be null.
		return new GXProcedureArgument(argumentName, argValue);
	}
	
	/**
	 * True for the seven *_ARRAY codes; scalar codes and any unknown code give false.
	 */
	public boolean isArray() {
		int argumentDataType = this.getDataType();
		
		// DATATYPE_BYTE_ARRAY counts as an array here, though createObjectFromStringArray decodes
		// it from a single string.
		boolean isArray = argumentDataType == GXProcedureArgumentDefinition.DATATYPE_BOOLEAN_ARRAY ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_BYTE_ARRAY    ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_DOUBLE_ARRAY  ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_FLOAT_ARRAY   ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_INT_ARRAY     ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_LONG_ARRAY    ||
						  argumentDataType == GXProcedureArgumentDefinition.DATATYPE_STRING_ARRAY;
		return isArray;
	}
}
