/*
 * Builds GXSchemaElement trees that describe the inputs and outputs of stored procedures, RPC
 * programs and flows, and maps between data-type code sets. Procedure arguments become flat lists
 * of leaf elements. RPC parameters become nested trees, found by following each parameter's parent
 * structure index and filtered by usage and expose usage for the requested direction. Each element
 * gets a common DATA_TYPE_* code, a name, and an id built from a caller-supplied parent id plus
 * the argument name or parameter path. Flow schemas are deep-copied, and the copyGXElement methods
 * rebind an existing GXElement tree onto such copies, matching children by id prefix or by name.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.ProcedureInputArguments_Element;
import com.norsaro.core_tech.entities.element.ProcedureOutputArguments_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXExecuteProcedureArgumentsConverter
{
	/**
	 * Common data type codes stored on schema elements; getSchemaDataType turns each into an
	 * intermediate code, which convertSchemaDataType2AttributeDataType then maps on.
	 */
	public final static int DATA_TYPE_STRING = 0;
	public final static int DATA_TYPE_BINARY = 1;
	public final static int DATA_TYPE_INT = 2;
	public final static int DATA_TYPE_LONG = 3;
	public final static int DATA_TYPE_FLOAT = 4;
	public final static int DATA_TYPE_DOUBLE = 5;
	public final static int DATA_TYPE_BOOLEAN = 6;
	public final static int DATA_TYPE_DATE = 7;
    
    /**
     * Direction codes; createSchemaFromParameter also appends the code to the end of each RPC
     * element id.
     */
    public final static int PARAM_DIRECTION_INPUT = 0;
    public final static int PARAM_DIRECTION_OUTPUT = 1;
    
	public static GXExecuteProcedureArgumentsConverter m_instance;

	/**
	 * Creates the shared instance lazily on the first call and returns the same one afterwards.
	 */
	public static GXExecuteProcedureArgumentsConverter instance()
	{
		if (m_instance == null)
			m_instance = new GXExecuteProcedureArgumentsConverter();
		return m_instance;
	}

	/**
	 * Converts PROC input arguments list to schema
	 */
	public GXSchemaElement createPathProcedureInputSchema(Procedure_Element procedure_element,String parentId)
	{
		// The root has an empty name and id; its children are one leaf per argument, in argument
		// order, or none when the procedure has no input arguments.
		GXSchemaElement in = new GXSchemaElement("", "", false);
		GXSchemaElement[] schema = createSchemaFromProcedureInputArguments(procedure_element.getProcedureInputArguments(),parentId);
		fillSchema(in, schema);
		return in;
	}

	/**
	 * Converts PROC output arguments list to schema
	 */
	public GXSchemaElement createPathProcedureOutputSchema(Procedure_Element procedure_element,String parentId)
	{
		GXSchemaElement out = new GXSchemaElement("", "", false);
		GXSchemaElement[] schema = createSchemaFromProcedureOutputArguments(procedure_element.getProcedureOutputArguments(),parentId);
		fillSchema(out, schema);
		return out;
	}

	/**
	 * Converts arguments to schema
	 */
	public GXSchemaElement[] createSchemaFromProcedureInputArguments(ProcedureInputArguments_Element input,String id)
	{
		// A null argument list yields an empty array, never null, so fillSchema then adds nothing.
		GXSchemaElement[] schemalist = new GXSchemaElement[0];
		if (input != null)
		{
			schemalist = new GXSchemaElement[input.getProcedureArgumentCount()];
			for (int i = 0; i < schemalist.length; i++)
			{
				schemalist[i] = createSchemaElementFromArgument(input.getProcedureArgumentAt(i),id);
			}
		}
		return schemalist;
	}

	/**
	 * Converts arguments to schema
	 */
	public GXSchemaElement[] createSchemaFromProcedureOutputArguments(ProcedureOutputArguments_Element output,String id)
	{
		GXSchemaElement[] schemalist = new GXSchemaElement[0];
		if (output != null)
		{
			schemalist = new GXSchemaElement[output.getProcedureArgumentCount()];
			for (int i = 0; i < schemalist.length; i++)
			{
				schemalist[i] = createSchemaElementFromArgument(output.getProcedureArgumentAt(i),id);
			}
		}
		return schemalist;
	}

	/**
	 * Converts argument (SP param) to schema element
	 */
	private GXSchemaElement createSchemaElementFromArgument(ProcedureArgument_Element argument,
                                                            String id)
	{
		GXSchemaElement schema = new GXSchemaElement("", "", false);
		schema.setIsStructure(false);
		int argumentDataType = argument.getDataType();

        // argument data types that are exposed as arrays
        boolean isArray = (argumentDataType == 9 ||
                           argumentDataType == 10 ||
                           argumentDataType == 12 ||
                           argumentDataType == 7 ||
                           argumentDataType == 3 ||
                           argumentDataType == 5 ||
                           argumentDataType == 1);
		// Of each code pair that convertDataTypeArgument maps to one common type (0/1, 2/3, 4/5,
		// 6/7, 8/9, 11/12), only the higher code is flagged as an array, and so is 10. For
		// example, 6 gives a scalar INT and 7 gives an INT array.
		schema.setIsArray(isArray);

		schema.setDataType(convertDataTypeArgument(argument));
		schema.setName(argument.getName());
        // The id is the parent id, empty if null, plus the argument name: parent "P1" and argument
        // "QTY" give "P1QTY". No direction is added, so an input and an output argument with the
        // same name under one parent id get equal ids.
        id = ((id != null)?id:"");
		schema.setId(id + getHashCodeString(argument.getName()));
		return schema;
	}

	/**
	 * Converts argument (SP param) data type into common data type
	 */
	private int convertDataTypeArgument(ProcedureArgument_Element argument)
	{
		// Codes outside 0 to 12 fall back to the string type, as do 0 and 1.
		int newDataType = DATA_TYPE_STRING;

		switch (argument.getDataType())
		{
			case 0:
			case 1:
				newDataType = DATA_TYPE_STRING;
				break;
			case 2:
			case 3:
				newDataType = DATA_TYPE_FLOAT;
				break;
			case 4:
			case 5:
				newDataType = DATA_TYPE_BINARY;
				break;
			case 6:
			case 7:
				newDataType = DATA_TYPE_INT;
				break;
			case 8:
			case 9:
				newDataType = DATA_TYPE_LONG;
				break;
			case 10:
				newDataType = DATA_TYPE_BOOLEAN;
				break;
			case 11:
			case 12:
				newDataType = DATA_TYPE_DOUBLE;
				break;
			default:
				newDataType = DATA_TYPE_STRING;
		}
		return newDataType;
	}

	/**
	 * Fill schema with given schema elements
	 */
	protected void fillSchema(GXSchemaElement schema, GXSchemaElement[] list)
	{
		// A null root or list is a no-op; children are appended after any the root already has.
		if ((schema != null)&&(list != null))
		{
			for (int i = 0; i < list.length; i++)
			{
				schema.addChild(list[i]);
			}
		}
	}

	/**
	 * Converts PROGRAM input arguments list to schema
	 */
	public GXSchemaElement createProgramProcedureInputSchema(RPC_Element rpc_element,String parentId)
	{
		GXSchemaElement in = new GXSchemaElement("", "", false);
		GXSchemaElement[] schema = createSchemaFromProgramArguments(rpc_element, PARAM_DIRECTION_INPUT,parentId);
		fillSchema(in, schema);
		return in;
	}

	/**
	 * Converts arguments list to schema
	 */
	public GXSchemaElement createProgramProcedureOutputSchema(RPC_Element rpc_element,String parentId)
	{
		GXSchemaElement out = new GXSchemaElement("", "", false);
		GXSchemaElement[] schema = createSchemaFromProgramArguments(rpc_element, PARAM_DIRECTION_OUTPUT,parentId);
		fillSchema(out, schema);
		return out;
	}

	/**
	 * Converts arguments list to schema
	 */
	public GXSchemaElement[] createSchemaFromProgramArguments(RPC_Element rpc_element,
                                                              int direction,
                                                              String id)
	{
		// declared params list
		Parameter_Element[] params = getParametersList(rpc_element.getParameters(), direction, 0);
		//convert
		java.util.Vector v = new java.util.Vector();
		// params holds the top-level parameters, those with parent structure index 0, that
		// getParametersList picks for this direction.
		for (int i = 0; i < params.length; i++)
		{
			Parameter_Element param = params[i];
			// Expose usage is filtered the way getParametersList filters usage: 1 exposes a
			// parameter in both directions, 0 only for input, 2 only for output, and any other
			// value hides it. A parameter can therefore be passed yet still be left out of the
			// schema.
			if ((param.getExposeUsage() == 1) ||
				((direction == PARAM_DIRECTION_INPUT) && (param.getExposeUsage() == 0)) ||
				((direction == PARAM_DIRECTION_OUTPUT) && (param.getExposeUsage() == 2)))
			{
				// The full parameter set is passed so nested members can be found, and the path
				// starts empty for a top-level parameter.
				v.addElement(createSchemaFromParameter(rpc_element.getParameters(), param, direction,id,""));
			}
		}

		GXSchemaElement[] schemalist = new GXSchemaElement[v.size()];
		v.copyInto(schemalist);		
				
		return schemalist;
	}

	/**
	 * Converts parameter to schema element. After converting puts inner parameters
	 * into inner schema elements (if exist).
	 */
	private GXSchemaElement createSchemaFromParameter(Parameters_Element parameters, 
                                                      Parameter_Element parameter,
                                                      int direction,
                                                      String id,
                                                      String pathString)
	{
		GXSchemaElement schema = new GXSchemaElement("", "", false);
		// With a null set or a null parameter, the element is returned blank, with no id, name or
		// children.
		if (parameters != null && parameter != null)
		{
			// The path gathers each name with a trailing underscore down the nesting. Member QTY
			// inside ORDER, with parent id "P1" and input direction, gets path "ORDER_QTY_" and id
			// "P1ORDER_QTY_0". The direction suffix keeps the input and output copies of one
			// parameter apart.
			pathString += (parameter.getName()+"_");
            id = ((id == null)?"":id);
			schema.setId(id + getHashCodeString(pathString) + direction);
			schema.setName(parameter.getName());
			schema.setIsStructure((parameter.getParameterType() == Parameter_Element.ATT_ParameterType_STRUCTURE));
			schema.setDataType(convertParameter2SchemaDataType(parameter));
			// A count-by starting with '#' becomes -1, otherwise it is parsed as an int; any
			// nonzero result, -1 included, marks the element as an array. getCountBy must not be
			// null, since isReference calls startsWith on it.
			int count = (isReference(parameter.getCountBy()) ? -1 : GXStringUtil.toInt(parameter.getCountBy()));
			schema.setIsArray(count != 0);

			//inner parameters
			Parameter_Element[] params = getParametersList(parameters, direction, parameter.getId());
			// Children are the parameters whose parent structure index equals this parameter's id,
			// filtered by the same direction and expose rules; recursion ends at a parameter that
			// no other parameter names as its parent.
			for (int i = 0; i < params.length; i++)
			{
				Parameter_Element param = params[i];
				if ((param.getExposeUsage() == 1) ||
					((direction == PARAM_DIRECTION_INPUT) && (param.getExposeUsage() == 0)) ||
					((direction == PARAM_DIRECTION_OUTPUT) && (param.getExposeUsage() == 2)))
				{
					schema.addChild(createSchemaFromParameter(parameters, params[i], direction,id,pathString));
				}
			}
		}
		return schema;
	}

	/**
	 * Returns params list of given direction.
	 * Parameters with usage 1 are put into both direction lists.
	 */
	public Parameter_Element[] getParametersList(Parameters_Element parameters,
                                                 int direction,
                                                 int parentId)
	{
		//fill
		java.util.Vector v = new java.util.Vector();
		if (parameters != null)
		{
			for (int i = 0; i < parameters.getParameterCount(); i++)
			{
				Parameter_Element param = parameters.getParameterAt(i);
				if (param.getParentStructureIndex() == parentId)
				{
                    // Usage 0 goes to input only and usage 2 to output only. Usage 1 is added
                    // after the switch for any direction, even an unknown one, and other usages
                    // are dropped. Each parameter is added at most once, in the set's original
                    // order.
                    switch (direction)
                    {
                        case PARAM_DIRECTION_INPUT:
                            if (param.getUsage() == 0)
                                v.addElement(param);
                            break;
                        case PARAM_DIRECTION_OUTPUT:
                            if (param.getUsage() == 2)
                                v.addElement(param);
                            break;
                        default:
                            break;
                    }
                    if (param.getUsage() == 1)
                        v.addElement(param);
				}
			}
		}

		//convert to array
		Parameter_Element[] params = new Parameter_Element[v.size()];
		v.copyInto(params);
		return params;
	}

	/**
	 * Converts command(RPC) parameter data type into common data type
	 */
	private static int convertParameter2SchemaDataType(Parameter_Element parameter)
	{
		// Works in two steps: getParameterDataType gives an intermediate code, which this switch
		// maps to a DATA_TYPE_* value. For example, a CHAR parameter gives 0 and so
		// DATA_TYPE_STRING, and a PACKED parameter with precision 2 gives 5 and so
		// DATA_TYPE_DOUBLE.
		int newDataType = DATA_TYPE_STRING;
		
		switch (getParameterDataType(parameter))
		{
			case 0:
				newDataType = DATA_TYPE_STRING;
				break;
			case 1:
				newDataType = DATA_TYPE_BOOLEAN;
				break;
			case 2:
				newDataType = DATA_TYPE_FLOAT;
				break;
			case 3:
				newDataType = DATA_TYPE_BINARY;
				break;
			case 4:
				newDataType = DATA_TYPE_INT;
				break;
			case 5:
				newDataType = DATA_TYPE_DOUBLE;
				break;
			case 7:
				newDataType = DATA_TYPE_DATE;
				break;
			default:
				newDataType = DATA_TYPE_STRING;
		}
		return newDataType;
	}

	/**
	 *  Returns parameter data type
	 */
	public static int getParameterDataType(Parameter_Element parameter)
	{
		int retVal = 0;
		switch (parameter.getParameterType())
		{
			case Parameter_Element.ATT_ParameterType_BYTE:
				retVal = 1;
				break;
			case Parameter_Element.ATT_ParameterType_INT:
				retVal = 2;
				break;
			case Parameter_Element.ATT_ParameterType_CHAR:
				retVal = 0;
				break;
			case Parameter_Element.ATT_ParameterType_PACKED:
			case Parameter_Element.ATT_ParameterType_ZONED:
			case Parameter_Element.ATT_ParameterType_COMP_UNSIGNED:
			case Parameter_Element.ATT_ParameterType_COMP_SIGNED:
			{
				// For these decimal types a positive precision gives 5. With no precision, a
				// length under 9 gives 2 and a length of 9 or more gives 3. A length starting with
				// '#' counts as -1 and so gives 2. For example, length "12" with precision 0 gives
				// 3, and length "#L" gives 2. A null length throws in isReference.
				int precision = parameter.getPrecision();
				int length = (isReference(parameter.getLength()) ? -1 : GXStringUtil.toInt(parameter.getLength()));
				if (precision <= 0)
				{
					if (length < 9)
					{
						retVal = 2;
					}
					else
					{
						retVal = 3;
					}
				}
				else
				{
					retVal = 5;
				}
			}
			break;
			case Parameter_Element.ATT_ParameterType_FLOAT:
			case Parameter_Element.ATT_ParameterType_HEXADECIMAL_FLOAT:
				retVal = 4;
				break;
			default:
				retVal = 0;
		}
		return retVal;
	}

	/**
	 * Converts schema data type TO attribute data type
	 */
	public static int convertSchemaDataType2AttributeDataType(GXSchemaElement schema)
	{
		// Maps through getSchemaDataType first. DATA_TYPE_INT gives 4 there and 8 here, while
		// DATA_TYPE_STRING gives 0 there, falls to the default, and returns 1.
		int retVal = 1;
		switch (getSchemaDataType(schema))
		{
			case 1:
				retVal = 9;
				break;
			case 2:
				retVal = 7;
				break;
			case 3:
				retVal = 3;
				break;
			case 4:
				retVal = 8;
				break;
			case 5:
				retVal = 6;
				break;
			case 6:
				retVal = 4;
				break;
			case 7:
				retVal = 10;
				break;
			default:
				retVal = 1;
		}
		return retVal;
	}

	/**
	 * Converts schema data type TO attribute data type
	 */
	public static int getSchemaDataType(GXSchemaElement schema)
	{
		// Gives each DATA_TYPE_* value an intermediate code; unknown values are treated like
		// string and give 0.
		int retVal = 0;
		switch (schema.getDataType())
		{
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_DATE:
				retVal = 7;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_INT:
				retVal = 4;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_BOOLEAN:
				retVal = 1;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_BINARY:
				retVal = 3;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_DOUBLE:
				retVal = 5;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_FLOAT:
				retVal = 2;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_LONG:
				retVal = 6;
				break;
			case GXExecuteProcedureArgumentsConverter.DATA_TYPE_STRING:
				retVal = 0;
				break;
			default:
				retVal = 0;
		}
		return retVal;
	}

	/**************************************************************************
	 *  FLOW - TO - FLOW parameters/schemas converting                        *
	 **************************************************************************/
	/**
	 * Converts FLOW input arguments list to schema
	 */
	public GXSchemaElement[] createFlowProcedureInputSchema(GXRootFlow root,String id)
	{
		return copyFlowProcedureSchema(root.getInput(),id);
	}

	/**
	 * Converts FLOW output arguments list to schema
	 */
	public GXSchemaElement[] createFlowProcedureOutputSchema(GXRootFlow root,String id)
	{
		return copyFlowProcedureSchema(root.getOutputSchema(),id);
	}

	/**
	 * Deep-copies the children of the given schema using the given id
	 */
	public GXSchemaElement[] copyFlowProcedureSchema(GXSchemaElement schema,String id)
	{
		// Returns an empty array for a null schema; otherwise each child is deep-copied with the
		// given id, or with an empty id if that is null.
		GXSchemaElement[] schemalist = new GXSchemaElement[0];
		if (schema != null)
		{
			schemalist = new GXSchemaElement[schema.getChildCount()];
			for (int i = 0; i < schema.getChildCount(); i++)
			{
				schemalist[i] = schema.getElementAt(i).copyDeep(getHashCodeString(id));
			}
		}
		return schemalist;
	}

	/**
	 * Checks if one schema id is a prefix of the other
	 */
	public boolean isCopiedSchema(GXSchemaElement schema1, GXSchemaElement schema2)
	{
		// True when either id starts with the other, equal ids included; an empty id therefore
		// matches every id, and a null id throws.
		return (schema1.getId().indexOf(schema2.getId()) == 0) ||
			   (schema2.getId().indexOf(schema1.getId()) == 0);
	}

	public void copyGXElement(GXElement fromElement, GXSchemaElement toSchema)
	{
		copyGXElement(fromElement, toSchema, null);
	}
	
	public void copyGXElement(GXElement fromElement, GXSchemaElement toSchema, GXElement parent)
	{
		if (fromElement != null && toSchema != null)
		{
			// The child's definition is read before the recursive call rebinds it, so matching
			// uses its old schema. A child with no matching schema gets null, the null check then
			// skips it, and that whole subtree keeps its old bindings.
			fromElement.setSchemaElement(toSchema, parent);
			for (int i = 0; i < fromElement.getChildCount(); i++)
			{
				GXElement child = fromElement.getElementAt(i);
				GXSchemaElement newChildSchema = getCopiedSchema(toSchema, child.getDefinition());
				copyGXElement(child, newChildSchema, fromElement);
			}
		}
	}

	public void copyGXElementBySchemaName(GXElement fromElement, GXSchemaElement toSchema)
	{
		copyGXElementBySchemaName(fromElement, toSchema, null);
	}
	
	public void copyGXElementBySchemaName(GXElement fromElement, GXSchemaElement toSchema, GXElement parent)
	{
		if (fromElement != null && toSchema != null)
		{
			// Same walk as copyGXElement, but children are matched by equal name instead of by id
			// prefix.
			fromElement.setSchemaElement(toSchema, parent);
			for (int i = 0; i < fromElement.getChildCount(); i++)
			{
				GXElement child = fromElement.getElementAt(i);
				GXSchemaElement newChildSchema = getCopiedSchemaByName(toSchema, child.getDefinition());
				copyGXElementBySchemaName(child, newChildSchema, fromElement);
			}
		}
	}

	public GXSchemaElement getCopiedSchemaByName(GXSchemaElement fromSchema, GXSchemaElement toSchema)
	{
		// Returns the first child of fromSchema whose name equals toSchema's name, or null; a
		// child with a null name throws.
		for (int i = 0; i < fromSchema.getChildCount(); i++)
		{
			GXSchemaElement childSchema = fromSchema.getElementAt(i);
			if (childSchema.getName().equals(toSchema.getName()))
				return childSchema;
		}			
		return null;
	}

	public GXSchemaElement getCopiedSchema(GXSchemaElement fromSchema, GXSchemaElement toSchema)
	{
		// Returns the first child of fromSchema whose id is prefix-related to toSchema's id, or
		// null if none is.
		for (int i = 0; i < fromSchema.getChildCount(); i++)
		{
			GXSchemaElement childSchema = fromSchema.getElementAt(i);
			if (isCopiedSchema(childSchema, toSchema))
				return childSchema;
		}			
		return null;
	}

	/**************************************************************************
	 * Common methods
	 **************************************************************************/
	/**
	 * Checks if the integer value is a reference (starts with '#')
	 */
	protected static boolean isReference(String value)
	{
		// A null value throws NullPointerException; callers pass count-by and length strings here.
		return (value.startsWith("#"));
	}

    private String getHashCodeString(String string)
    {
        // Returns the string unchanged, or an empty string for null; ids are built by plain
        // concatenation of these values.
        return (string != null)?string:"";
    }
    
}
