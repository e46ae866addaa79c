package com.norsaro.applinx.common.designtime.model.search.indexablemodels.utils;

import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextFactory;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Vector;

/**
 * 
 * Util class that used for parsing the data and create string 
 */
public class GXParserUtil
{
	private static final String OUTPUT = "Output";
	private static final String INPUT = "Input";
	private static final String OUT = "out";
	private static final String IN = "in";

	/**
	 * Parse the GXSchemaElement in a Recursive manner and return for each one
	 * <p> The result String like that -> SchemaElementName;SchemaElementDefaultValue;SchemaDescription
	 * 
	 * @param schema the element which will be parsed to string 
	 * @return The schema element components(name, default value, description) in a string format
	 */
	public static String parseSchemaElement(GXSchemaElement schema)
	{
		StringBuilder schemaStrBuilder = new StringBuilder();
		
		String schemaName = schema.getName();
		// Schema names "in" and "out", in any case, are shown as "Input" and "Output". This
		// applies only to the top element, not to its children.
		if(IN.equalsIgnoreCase(schemaName))
			schemaName = INPUT;
		if(OUT.equalsIgnoreCase(schemaName))
			schemaName = OUTPUT;
		
		// The default value is cast to String, so a non-String default throws ClassCastException.
		addDataToStr(schemaStrBuilder, schemaName, (String)schema.getDefaultValue(), schema.getDescription());
		
		Vector<GXSchemaElement> childs = schema.getChildren();
		
		parseSchemaToStr(schemaStrBuilder, childs);
		
		return schemaStrBuilder.toString();
	}
	
	/**
	 * Util method that create a String from the schema member childs
	 * @param schemaStrBuilder An string builder which will be with the schema childs data
	 * @param childs A list of all child schema which needs to be added to the string builder
	 */
	private static void parseSchemaToStr(StringBuilder schemaStrBuilder,
			Vector<GXSchemaElement> childs)
	{
		// Children are visited depth first. A child's own children are emitted only when
		// isStructure() is true.
		for (GXSchemaElement schema : childs)
		{						
			addDataToStr(schemaStrBuilder, schema.getName(), (String)schema.getDefaultValue(), schema.getDescription());
			
			if(schema.isStructure())
			{
				parseSchemaToStr(schemaStrBuilder, schema.getChildren());		
			}
		}
	}
	
	/**
	 * Method that gets a list of strings and put them to a string builder
	 * 
	 * @param schemaStrBuilder the string builder
	 * @param strArgs the List of all string to add to it
	 */
	private static void addDataToStr(StringBuilder schemaStrBuilder, String... strArgs)
	{
		for (String value : strArgs)
		{
			// Null and empty values are skipped, so no empty ";;" segments appear. Each kept value
			// ends with ";", for example "name;desc;".
			if(value != null && value.length() > 0)
				schemaStrBuilder.append(value).append(";");
		}
	}
	
	/**
	 * Get the string which contain the mapping information of the flow node
	 * 
	 * @param node the current node
	 * @param mapper the current mapper of the node
	 * @param gxMapperExpressionsContainer the expression container of the node
	 * @return the mapping info of the current node
	 */
	public static String getMappingInfo(GXITextProvider node, GXMapper mapper, GXMapperExpressionsContainer gxMapperExpressionsContainer)
	{
		StringBuilder build = new StringBuilder();
		
		getMappingData(mapper, build);
		
		getExpressionsData(node, gxMapperExpressionsContainer, build);
		
		return build.toString();
	}

	/**
	 * Method that appends the expressions string to the mapping data string builder  
	 * @param node the current node
	 * @param gxMapperExpressionsContainer the expressions container of the node
	 * @param build the mapping info string which needs to be fill with the container strings
	 */
	private static void getExpressionsData(GXITextProvider node,
			GXMapperExpressionsContainer gxMapperExpressionsContainer,
			StringBuilder build)
	{
		// Expression texts are appended with no separator between them, and none after the mapper
		// links.
		for(int i=0;i<gxMapperExpressionsContainer.getExpressionsCount(); i++)
		{
			GXObjectResultExpression expression = gxMapperExpressionsContainer.getExpressionAt(i);
			
			build.append(expression.getText(GXTextFactory.get(), node).toString());
		}
	}


	/**
	 *  Method that appends the mapper data to the mapping information string
	 * 
	 * @param mapper the mapper of the node
	 * @param build the mapping info string which needs to be fill with the mapper strings
	 */
	private static void getMappingData(GXMapper mapper, StringBuilder build)
	{
		Object[] links = mapper.getLinks();
		
		for(Object link : links)
		{
			// Each link's toString is followed by a space, so two links give "L1 L2 ".
			build.append(((GXMapperLink)link).toString()).append(" ");
		}
	}
}
