/*
 * Writes and reads the optional value link of a GXAbstractExpressionContainerNode as a Value child
 * element that holds the id of the linked flow object. writeXmlChildElements emits this element
 * after the base class's children. relateFlowObject first does the base linking, then reads the
 * ref back and resolves it with getFlowObject against the table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXAbstractExpressionContainerNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Handler for abstract expression containers
 */
public abstract class GXAbstractExpressionContainerXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String VALUE_TAG_START = "<Value ref=\"";
	private static final String VALUE_TAG_NAME = "Value";

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlChildElements(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlChildElements( PrintWriter out, GXFlowObject flowObject )
	{
		super.writeXmlChildElements( out, flowObject );
		
		GXAbstractExpressionContainerNode node = ( GXAbstractExpressionContainerNode ) flowObject;
		// When there is no value, no element is written, and relateFlowObject then never calls
		// setValue.
		if ( node.getValue() != null )
		{
			out.print( VALUE_TAG_START );
			out.print( node.getValue().getId() );
			out.print( "\"/>" );	
		}
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(GXFlowObjectTable, Hashtable, GXFlowObject, Element, GXIXmlBuilderContext)
	 */
	public void relateFlowObject( GXFlowObjectTable table, 
								Hashtable structuresTable,
								GXFlowObject flowObject, 
								Element element,
								GXIXmlBuilderContext context )
	{
		super.relateFlowObject( table, structuresTable, flowObject, element, context );		
		
		GXAbstractExpressionContainerNode node = ( GXAbstractExpressionContainerNode ) flowObject;
		// getElementsByTagName searches every descendant in document order, so the first Value
		// element at any depth is the one taken.
		NodeList valueList = element.getElementsByTagName( VALUE_TAG_NAME );			
		if ( valueList.getLength() > 0 )
		{
			String valueId = ( ( Element ) valueList.item( 0 ) ).getAttribute( "ref" );
			node.setValue( getFlowObject( table, valueId ) );
		}
	}
}
