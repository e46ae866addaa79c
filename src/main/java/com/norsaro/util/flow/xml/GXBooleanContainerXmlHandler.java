/*
 * Maps the BooleanContainer element to a GXBooleanExpressionContainer whose combining operator is
 * stored in the operator attribute. writeXmlProperties writes the operator text from
 * getTypeAsString, and newFlowObject turns that text back into the integer type passed to the
 * constructor.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXBooleanExpressionContainer;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML Handler for BooleanExpressionContainer
 */
public class GXBooleanContainerXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "BooleanContainer";

	 /**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	
	private static final String OPERATOR_TAG_NAME = "operator";

	private static final String OPERATOR_AND = "And";

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties( out, flowObject );
		GXBooleanExpressionContainer container = 
			( GXBooleanExpressionContainer ) flowObject;
		addXmlProperty( out, OPERATOR_TAG_NAME, container.getTypeAsString() );
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(
	 * 		GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
								Hashtable structuresTable, Element element )
	{
		String operator = element.getAttribute( OPERATOR_TAG_NAME );
		// 0 for "And", 1 for any other operator
		int operatorAsInt = operator.equals( OPERATOR_AND ) ? 
					0 : 
					1;
		return new GXBooleanExpressionContainer( true, operatorAsInt, table );
	}


}
