/*
 * Turns a program's parameter list into legacy type schemas grouped for calling the program.
 * buildSchemasFromParameters walks the top-level parameters and calls createSchemaForParameter
 * with an input (0) or output (2) usage. That method picks the schema class from the parameter
 * type, recurses into structure members, and sets the data type, expose flag, array and
 * redefinition details. Lengths, counts and output sizes that refer to other parameters are
 * collected in one shared sizeReferences vector, which is returned alongside the in, out and all
 * argument lists. buildMetaDataFromLegacySchema wraps finished schemas under a single root
 * element.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.server.legacytype.GXAbstractLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXAbstractSimpleLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXStructureLegacyTypeSchema;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.sort.GXAbstractSorter;
import com.norsaro.util.sort.GXSortFactory;

import java.util.Vector;

public class GXParameterUtil
{

    private static final String SUFFIX_FOR_INPUT_ARG = "_IN";

    private static final String SUFFIX_FOR_OUTPUT_ARG = "_OUT";

    /**
     * Number of slots in the array returned by buildSchemasFromParameters; the next four constants
     * are the indexes of those slots.
     */
    protected static final int SCHEMAS_VECTOR_SIZE    = 4;

    protected static final int SCHEMAS_INARGS_INDEX   = 0;

    protected static final int SCHEMAS_OUTARGS_INDEX  = 1;

    protected static final int SCHEMAS_ALLARGS_INDEX  = 2;

    protected static final int SIZE_REFERENCES_INDEX  = 3;

    /**
     * Only parameters whose parent structure index is zero or less are handled here, because
     * members are built inside their structure's schema. Each created schema also goes into
     * allArgs, except for the case noted below.
     */
    protected static Vector[] buildSchemasFromParameters(GXAppl application, Parameters_Element parameters, int rpcLanguage, boolean isUsageTypeParameter)
    {
        Vector allArgs = new Vector();
        Vector inArgs = new Vector();
        Vector outArgs = new Vector();
        Vector sizeReferences = new Vector();
        GXAbstractLegacyTypeSchema schema = null;
        if (parameters != null)
        {
            for (int i = 0; i < parameters.getParameterCount(); i++)
            {
                Parameter_Element param = parameters.getParameterAt(i);
                // structure members are created together with their parent structure
                if (param.getParentStructureIndex() <= 0)
                {
                    try
                    {
                        // When isUsageTypeParameter is true the switch uses getUsage, otherwise
                        // getExposeUsage; 0 builds an input schema, 2 an output schema and 1 both.
                        int type = (isUsageTypeParameter) ? param.getUsage() : param.getExposeUsage();
                        switch (type)
                        {
                        case 0:
                        {
                            schema = createSchemaForParameter(application, param, parameters, sizeReferences,
                                    rpcLanguage, 0);
                            inArgs.addElement(schema);
                            break;
                        }
                        case 1:
                        {
                            // The two copies are built separately from the same parameter, with
                            // usage 0 and 2, which also decides which structure members each one
                            // gets. They share the parameter's guid until the _IN and _OUT
                            // suffixes tell them apart.
                            schema = createSchemaForParameter(application, param, parameters, sizeReferences,
                                    rpcLanguage, 0);
                            schema.setGuid(schema.getGuid() + SUFFIX_FOR_INPUT_ARG);
                            inArgs.addElement(schema);
                            schema = createSchemaForParameter(application, param, parameters, sizeReferences,
                                    rpcLanguage, 2);
                            schema.setGuid(schema.getGuid() + SUFFIX_FOR_OUTPUT_ARG);
                            outArgs.addElement(schema);
                            break;
                        }
                        case 2:
                        {
                            schema = createSchemaForParameter(application, param, parameters, sizeReferences,
                                    rpcLanguage, 2);
                            outArgs.addElement(schema);
                            break;
                        }
                        default:
                        {
                            // continue skips the allArgs step, so a parameter with any other usage
                            // appears in none of the lists.
                            continue;
                        }
                        }
                        // At this point schema holds the last one built, so for usage 1 only the
                        // _OUT copy goes into allArgs.
                        allArgs.addElement(schema);
                    }
                    catch (RuntimeException e)
                    {
                        throw e;
                    }
                }
            }
        }

        Vector[] reply = new Vector[SCHEMAS_VECTOR_SIZE];
        reply[SCHEMAS_INARGS_INDEX] = inArgs;
        reply[SCHEMAS_OUTARGS_INDEX] = outArgs;
        reply[SCHEMAS_ALLARGS_INDEX] = allArgs;
        reply[SIZE_REFERENCES_INDEX] = sizeReferences;
        return reply;
    }

    /**
     * schemaUsage is 0 for an input schema or 2 for an output one and is passed unchanged into the
     * recursion for structure members. All calls add to the same sizeReferences vector, so it
     * collects references from the whole tree.
     */
    private static GXAbstractLegacyTypeSchema createSchemaForParameter(GXAppl application, Parameter_Element param, Parameters_Element parameters,
            Vector sizeReferences, int rpcLanguage, int schemaUsage)
    {
        String name = param.getName();
        String originalName = param.getOriginalName();
        String originalStatement = param.getOriginalDescription();
        String uniqueID = param.getGuid();
        int id = param.getId();
        // A length, count or output size that refers to another parameter becomes -1 here; the
        // referenced number is parsed later from the text after its first character.
        int length = GXStringUtil.isLegacyParameterReference(param.getLength()) ? -1 : GXStringUtil.toInt(param
                .getLength());
        int count = GXStringUtil.isLegacyParameterReference(param.getCountBy()) ? -1 : GXStringUtil.toInt(param
                .getCountBy());
        int outputSize = GXStringUtil.isLegacyParameterReference(param.getOutputSize()) ? -1 : GXStringUtil
                .toInt(param.getOutputSize());
        boolean isArray = isArray(count);
        int precision = param.getPrecision();
        String defValue = param.getDefaultValue();

        GXAbstractLegacyTypeSchema schema = null;
        switch (param.getParameterType())
        {
        case Parameter_Element.ATT_ParameterType_BYTE:
        {
            schema = new GXByteArrayLegacyType(id, uniqueID, name, originalName, originalStatement, length);
            schema.setDefaultValue(null);
            break;
        }
        case Parameter_Element.ATT_ParameterType_INT:
        {
            // rpcLanguage 1 selects the RPG variants of the binary types, here and in the two COMP
            // cases below.
            if (rpcLanguage == 1)
            {
                schema = new GXBinarySignedLegacyTypeRPG(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            else
            {
                schema = new GXBinarySignedLegacyType(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            break;
        }
        case Parameter_Element.ATT_ParameterType_CHAR:
        {
            schema = new GXCharacterLegacyType(id, uniqueID, name, originalName, originalStatement, length,
                    param.getCCSID());
            schema.setDefaultValue(defValue);
            // With a referenced length, the parameter number is the text after the first
            // character; if that is not a number, no length reference is set and nothing is
            // recorded.
            if (length == -1)
            {
                try
                {
                    int lenRef = Integer.parseInt(param.getLength().substring(1));
                    ((GXAbstractSimpleLegacyTypeSchema) schema).setLengthReference(lenRef);
                    sizeReferences.addElement(new Integer(lenRef));
                }
                catch (NumberFormatException e)
                {
                    // if the parameter is not a size reference then the argument is not valid
                }
            }
            break;
        }
        case Parameter_Element.ATT_ParameterType_PACKED:
        {
            schema = new GXPackedLegacyType(id, uniqueID, name, originalName, originalStatement, defValue, length,
                    precision);
            break;
        }
        case Parameter_Element.ATT_ParameterType_ZONED:
        {
            schema = new GXZonedLegacyType(id, uniqueID, name, originalName, originalStatement, defValue, length,
                    precision);
            break;
        }
        case Parameter_Element.ATT_ParameterType_FLOAT:
        {
            schema = new GXFloatLegacyType(id, uniqueID, name, originalName, originalStatement, defValue, length,
                    precision);
            break;
        }
        case Parameter_Element.ATT_ParameterType_HEXADECIMAL_FLOAT:
        {
            schema = new GXHexadecimalFloatLegacyType(id, uniqueID, name, originalName, originalStatement,
                    defValue, length, precision);
            break;
        }
        case Parameter_Element.ATT_ParameterType_COMP_UNSIGNED:
        {
            if (rpcLanguage == 1)
            {
                schema = new GXBinaryUnsignedLegacyTypeRPG(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            else
            {
                schema = new GXBinaryUnsignedLegacyType(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            break;
        }
        case Parameter_Element.ATT_ParameterType_COMP_SIGNED:
        {
            if (rpcLanguage == 1)
            {
                schema = new GXBinarySignedLegacyTypeRPG(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            else
            {
                schema = new GXBinarySignedLegacyType(id, uniqueID, name, originalName, originalStatement,
                        defValue, length, precision);
            }
            break;
        }
        case Parameter_Element.ATT_ParameterType_STRUCTURE:
        {
            schema = new GXStructureLegacyTypeSchema(id, uniqueID, name, originalName, isArray);
            Vector parametersVector = new Vector();
            for (int i = 0; i < parameters.getParameterCount(); i++)
            {
                Parameter_Element child = parameters.getParameterAt(i);
                // Members are matched by a parent index equal to this parameter's id. They are
                // kept when their own usage equals schemaUsage or is 1, so an input structure gets
                // usage 0 and 1 members and an output one gets usage 2 and 1 members.
                if (child.getParentStructureIndex() == param.getId())
                {
                    if (child.getUsage() == schemaUsage || child.getUsage() == 1)
                    {
                        parametersVector.addElement(child);
                    }
                }
            }

            // Members are built in ascending sequence order, not in their order within the
            // parameter list.
            GXAbstractSorter quickSort = GXSortFactory.instance(1);
            quickSort.sort(parametersVector, new GXProgramParamSequenceCompare());

            for (int i = 0; i < parametersVector.size(); i++)
            {
                Parameter_Element child = (Parameter_Element) parametersVector.elementAt(i);
                GXAbstractLegacyTypeSchema member = createSchemaForParameter(application, child, parameters,
                        sizeReferences, rpcLanguage, schemaUsage);
                schema.addChild(member);
            }

            break;
        }
        default:
        {
            // An unknown type fails the whole build, because buildSchemasFromParameters passes the
            // exception on.
            throw new RuntimeException("Parameter type " + param.getParameterType() + " not implemented...");
        }
        }

        // These settings are applied to every schema, including each structure member built by the
        // recursion.
        schema.setDataType(getSchemaDataType(param, rpcLanguage)); // set the data type
        schema.setLegacyType(param.getParameterType()); // set legacy type according to the values in
                                                        // Parameter_Element
        setExposed(schema, schemaUsage, param.getExposeUsage());

        // set array attributes
        schema.setIsArray(isArray);
        if (isArray)
        {
            if (count == -1) // parameter that is a referenced by Parameter
            {
                try
                {
                    // A referenced count also brings minimum and maximum occurrences; a
                    // non-numeric reference prints the stack trace and leaves the array without
                    // any size settings.
                    int countRef = Integer.parseInt(param.getCountBy().substring(1));
                    schema.setArraySizeReference(countRef);
                    schema.setMinOccurs(param.getMinCountBy());
                    schema.setMaxOccurs(param.getMaxCountBy());
                    sizeReferences.addElement(new Integer(countRef));
                }
                catch (NumberFormatException nfe)
                {
                    // if the parameter is not a number reference then the argument is not valid
                    nfe.printStackTrace();
                }
            }
            else
            {
                schema.setArraySize(count);
            }
            // The output size is only read for arrays, and a non-numeric reference here is ignored
            // without a message.
            if (outputSize == -1) // parameter that is a referenced by Parameter
            {
                try
                {
                    int outputSizeRef = Integer.parseInt(param.getOutputSize().substring(1));
                    schema.setOutputSizeReference(outputSizeRef);
                    sizeReferences.addElement(new Integer(outputSizeRef));
                }
                catch (NumberFormatException nfe)
                {
                    // if the parameter is not a number reference then the argument is not valid
                }
            }
        }

        schema.setRedefinitionIndex(GXElementHandler.getParameterRedefineIndex(param, 1));

        return schema;
    }

    /**
     * A count above zero is a fixed-size array and -1 marks a size taken from another parameter; 0
     * and other negative counts mean a single item.
     */
    public static boolean isArray(int count)
    {
        return count > 0 || count == -1;
    }

    /**
     * Maps parameter type, precision and length to a numeric code, with 0 for character and
     * structure types. For the numeric types without precision the length cutoff depends on
     * rpcLanguage: e.g. length 10 gives 4 when rpcLanguage is 1 and 1 otherwise.
     */
    private static int getSchemaDataType(Parameter_Element parameter, int rpcLanguage)
    {
        int retVal = 0;
        switch (parameter.getParameterType())
        {
        case Parameter_Element.ATT_ParameterType_CHAR:
        {
            retVal = 0;
            break;
        }
        case Parameter_Element.ATT_ParameterType_INT:
        {
            retVal = 4;
            break;
        }
        case Parameter_Element.ATT_ParameterType_ZONED:
        case Parameter_Element.ATT_ParameterType_COMP_UNSIGNED:
        case Parameter_Element.ATT_ParameterType_COMP_SIGNED:
        case Parameter_Element.ATT_ParameterType_PACKED:
        {
            int precision = parameter.getPrecision();
            int length = GXStringUtil.isLegacyParameterReference(parameter.getLength()) ? -1 : GXStringUtil
                    .toInt(parameter.getLength());
            // A referenced length arrives here as -1, which falls under both cutoffs and so yields
            // 4.
            if (precision <= 0)
            {
                retVal = rpcLanguage == 1 ? (length <= 10) ? 4
                        : 1 : (length < 9) ? 4 : 1;
            }
            else
            {
                retVal = 5;
            }
            break;
        }
        case Parameter_Element.ATT_ParameterType_FLOAT:
        case Parameter_Element.ATT_ParameterType_HEXADECIMAL_FLOAT:
        {
            int length = GXStringUtil.toInt(parameter.getLength());
            // e.g. length 8 gives 2 and length 10 gives 5.
            retVal = (length > 9) ? 5 : 2;
            break;
        }
        case Parameter_Element.ATT_ParameterType_BYTE:
        {
            retVal = 6;
            break;
        }
        default:
        {
            // include STRUCTURE type
            break;
        }
        }
        return retVal;
    }

    /**
     * A schema is exposed when its direction matches the expose usage: input (0) with expose usage
     * 0 or 1, or output (2) with expose usage 2 or 1. An expose usage of 1 therefore exposes both
     * the _IN and _OUT copies, while expose usage 0 on an output schema gives false.
     */
    private static void setExposed(GXAbstractLegacyTypeSchema schema, int schemaUsage, int exposeUsage)
    {
        if ((exposeUsage == 0 || exposeUsage == 1)
                && schemaUsage == 0)
        {
            schema.setIsExpose(true);
        }
        else
        {
            if ((exposeUsage == 2 || exposeUsage == 1)
                    && schemaUsage == 2)
            {
                schema.setIsExpose(true);
            }
            else
            {
                schema.setIsExpose(false);
            }
        }
    }

    // This class for comparing between two program parameters, this comparison according to its sequence
    private static class GXProgramParamSequenceCompare implements GXIComparator
    {
        public int compare(Object a, Object b)
        {
            Parameter_Element parama = (Parameter_Element) a;
            Parameter_Element paramb = (Parameter_Element) b;
            // The result is negative when a has the lower sequence, so sorting puts members in
            // ascending sequence order.
            return parama.getSequence() - paramb.getSequence();
        }
    }

    /**
     * The root, built from empty strings and false, holds the schemas as children in array order;
     * a null array yields an empty root.
     */
    protected static GXSchemaElement buildMetaDataFromLegacySchema(GXAbstractLegacyTypeSchema[] legacySchema)
    {
        GXSchemaElement metaData = new GXSchemaElement("", "", false);
        if (legacySchema != null)
        {
            for (int i = 0; i < legacySchema.length; i++)
                metaData.addChild(legacySchema[i]);
        }
        return metaData;
    }
}
