/*
 * Writes and reads the parameter of a GXAbstractStringExpression as a ref attribute that holds the
 * id of the parameter's flow object. writeXmlProperties adds the attribute after the base
 * properties. relateFlowObject first does the base linking, then reads the attribute back and
 * looks the object up with getFlowObject. Concrete handlers such as the Absolute and Ceil ones
 * only add a tag name and object creation.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXAbstractStringExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Base class for Abstract expressions that contain a string expression as a parameter
 */
public abstract class GXAbstractStringExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlProperties( PrintWriter out, GXFlowObject flowObject )
	{
		super.writeXmlProperties( out, flowObject );
		
		GXAbstractStringExpression expression = ( GXAbstractStringExpression ) flowObject;
		// The attribute name ref must match the one that relateFlowObject reads back.
		addFlowObjectRefIfNotNull( out, "ref", expression.getExpression() );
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
	
		GXAbstractStringExpression expression = ( GXAbstractStringExpression ) flowObject; 
		String expId = element.getAttribute( "ref" );
		if ( expId != null )
		{
			expression.setExpression( getFlowObject( table, expId ) );
		}
	}
}
