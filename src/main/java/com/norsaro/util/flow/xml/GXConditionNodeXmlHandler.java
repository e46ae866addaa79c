/*
 * Saves a GXConditionNode as a Condition element whose CaseTrue and CaseFalse children reference
 * its two branch nodes by id. On reading, newFlowObject creates the node and removes the branches
 * the constructor made from the table. relateFlowObject then looks up the branch objects named in
 * the XML and installs them with setCaseTrue and setCaseFalse.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXCaseFalseNode;
import com.norsaro.util.flow.GXCaseTrueNode;
import com.norsaro.util.flow.GXConditionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML Handler for condition nodes
 */
public class GXConditionNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "Condition";

	private static final String CASE_TRUE_START = "<CaseTrue ref=\"";
	
	private static final String CASE_FALSE_START = "<CaseFalse ref=\"";

	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}

	private static final String CASE_TRUE_TAG = "CaseTrue";

	private static final String CASE_FALSE_TAG = "CaseFalse";
	
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		writeXmlChildElements(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlChildElements(out, flowObject);

		
		GXConditionNode condition = ( GXConditionNode ) flowObject;
		
		// Branch 0 is written as CaseTrue and branch 1 as CaseFalse. Both must be non-null, or
		// getId throws NullPointerException.
		out.print( CASE_TRUE_START );
		out.print( condition.getBranches()[ 0 ].getId() );
		out.println( "\"/>" );
		
		out.print( CASE_FALSE_START );
		out.print( condition.getBranches()[ 1 ].getId() );
		out.println( "\"/>" );				
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		newFlowObject(GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
										Hashtable structuresTable,
										Element element )
	{
		GXConditionNode node = new GXConditionNode( null, table );  
		// The two branches created by the constructor are removed from the table; relateFlowObject
		// replaces them with the branch nodes referenced in the XML.
		table.removeFlowObject( node.getBranches()[ 0 ] );
		table.removeFlowObject( node.getBranches()[ 1 ] );
		return node;		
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
		GXConditionNode condtionNode = ( GXConditionNode ) flowObject;
		// Both references are required: if either element is absent, item(0) returns null and
		// getAttribute throws NullPointerException.
		String caseTrueId = ( ( Element ) element.
						getElementsByTagName( CASE_TRUE_TAG ).item( 0 ) ).getAttribute( "ref" );
		String caseFalseId = ( ( Element ) element.
											getElementsByTagName( CASE_FALSE_TAG ).
											item( 0 ) ).getAttribute( "ref" );
		// The referenced objects must be a GXCaseTrueNode and a GXCaseFalseNode, or the casts
		// throw ClassCastException.
		GXCaseTrueNode caseTrue = 
				( GXCaseTrueNode ) getFlowObject( table, caseTrueId );
		GXCaseFalseNode caseFalse = 
				( GXCaseFalseNode ) getFlowObject( table, caseFalseId );
		
		condtionNode.setCaseTrue( caseTrue );
		condtionNode.setCaseFalse( caseFalse );
		
	}
}
