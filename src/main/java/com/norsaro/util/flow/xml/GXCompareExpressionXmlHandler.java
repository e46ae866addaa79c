/*
 * Converts a GXBinaryComparison to and from XML. The operator goes in an operator attribute, and
 * the two operands are written as ObjectA and ObjectB child elements that hold their flow object
 * ids. newFlowObject builds the comparison and sets its operator from the attribute through
 * getOperationFromString. relateFlowObject then does the base linking and resolves each operand id
 * with getFlowObject.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXBinaryComparison;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * XML handler for binary comparison 
 * 
 */
public class GXCompareExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME 	= "Compare";


	private static final String OBJECT_A_START 	= "<ObjectA ref=\"";

	private static final String OBJECT_B_START 	= "<ObjectB ref=\"";

	
	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	
	private static final String OPERATOR_TAG_NAME = "operator";

	private static final String OBJECT_A_TAG = "ObjectA";

	private static final String OBJECT_B_TAG = "ObjectB";

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		writeXmlProperties(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties( out, flowObject );
		GXBinaryComparison compare = ( GXBinaryComparison ) flowObject;
		// The string written here must be one that getOperationFromString in newFlowObject turns
		// back into the same operator.
		addXmlProperty( out, OPERATOR_TAG_NAME, compare.getOperationAsString() );
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 	writeXmlChildElements(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlChildElements(out, flowObject);
		
		GXBinaryComparison compare = ( GXBinaryComparison ) flowObject;
		
		// Each operand is optional, and a null operand produces no element, so relateFlowObject
		// leaves it unset. For example, a comparison with only ObjectA set writes a single ObjectA
		// line.
		if ( compare.getObjectA() != null )
		{
			out.print( OBJECT_A_START );
			out.print( compare.getObjectA().getId() );	
			out.println( "\"/>" );
		}
		
		if ( compare.getObjectB() != null )
		{
			out.print( OBJECT_B_START );
			out.print( compare.getObjectB().getId() );	
			out.println( "\"/>" );
		}
	}


	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		newFlowObject(GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
										Hashtable structuresTable,
										Element element )
	{
		GXBinaryComparison compare = new GXBinaryComparison( true, table );
		String operator = element.getAttribute( OPERATOR_TAG_NAME ); 
		// The operator is set when the object is created, because it depends only on the element's
		// own attribute and not on other flow objects.
		compare.setOperator( compare.getOperationFromString( operator ) );
		return compare;
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		relateFlowObject( GXFlowObjectTable, Hashtable, GXFlowObject, Element, GXIXmlBuilderContext)
	 */
	public void relateFlowObject( GXFlowObjectTable table, 
									Hashtable structuresTable,
									GXFlowObject flowObject, 
									Element element,
									GXIXmlBuilderContext context )
	{
		super.relateFlowObject( table, structuresTable, flowObject, element, 
								context );

		GXBinaryComparison compare = ( GXBinaryComparison ) flowObject;	

		// getElementsByTagName searches all descendants in document order, and only the first
		// ObjectA and the first ObjectB found are used.
		NodeList objectAList = element.getElementsByTagName( OBJECT_A_TAG );
		
		if ( objectAList.getLength() > 0 )
		{
			String objectAId = ( ( Element ) objectAList.item( 0 ) ).getAttribute( "ref" );
			// No type is required of the operands; whatever getFlowObject returns for the id is
			// set as the first operand.
			compare.setObjectA( getFlowObject( table, objectAId ) );			
			
		}
		
		NodeList objectBList = element.getElementsByTagName( OBJECT_B_TAG );
		
		if ( objectBList.getLength() > 0 )
		{
			String objectBId = ( ( Element ) objectBList.item( 0 ) ).getAttribute( "ref" );
			compare.setObjectB( getFlowObject( table, objectBId ) );
		}		
	}
	

}
