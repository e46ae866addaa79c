/*
 * Writes a GXConstantExpression as a Constant element whose text content is the constant's escaped
 * expression string. newFlowObject reads it back from the element's first child node.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXConstantExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for constants
 */
public class GXConstantExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME 	= "Constant";

	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		writeXmlText(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlText(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlText(out, flowObject);
		
		GXConstantExpression expression = ( GXConstantExpression ) flowObject;
		// The text is printed with markup characters escaped.
		if ( expression.getExpression() != null )
			out.print( GXStringUtil.htmlEncode( expression.getExpression() ) );
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		newFlowObject(GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
										Hashtable structuresTable,
										Element element )
	{
		GXConstantExpression constant = new GXConstantExpression( table );
		if ( element.hasChildNodes() )
		{
			// Only the first child node's value is used, so text split across several nodes keeps
			// only its first piece.
			constant.setExpression( element.getFirstChild().getNodeValue() );
		}
		return constant;		
	}
}
