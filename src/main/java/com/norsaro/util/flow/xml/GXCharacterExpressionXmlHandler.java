/*
 * Stores a GXCharacterExpression as two attributes: Value holds its integer value, and IsDecimal
 * is either false or absent. writeXmlProperties omits each attribute in its default case, meaning
 * a zero value or a decimal flag of true. newFlowObject creates a bare expression, and
 * relateFlowObject restores both values after the base linking.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXCharacterExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 *  XML handler for Character expressions
 */
public class GXCharacterExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME 	= "Character";

	private static final String VALUE_ATTR 	= "Value";
	
	private static final String IS_DECIMAL_ATTR = "IsDecimal";
	
	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		writeXmlProperties(PrintWriter, GXFlowObject)
	 */
	protected void writeXmlProperties( PrintWriter out, 
										GXFlowObject flowObject )
	{
		super.writeXmlProperties( out, flowObject );
		GXCharacterExpression expression = 
							( GXCharacterExpression ) flowObject;
		
		// A zero value produces no Value attribute; for example, value 65 writes Value="65", while
		// value 0 writes nothing.
		if ( expression.getValue() != 0 )
		{
			addXmlProperty( out, VALUE_ATTR, 
					String.valueOf( expression.getValue() ) );
		}
		
		// Only the false case is written, and relateFlowObject likewise only ever calls
		// setIsDecimal(false); otherwise the expression keeps its own default.
		if ( !expression.getIsDecimal() )
		{
			addXmlProperty( out, IS_DECIMAL_ATTR, "false" );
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
		return new GXCharacterExpression( table );		
	}


	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	 * 		relateFlowObject( GXFlowObjectTable, Hashtable, 
	 * 			GXFlowObject, Element, GXIXmlBuilderContext)
	 */
	public void relateFlowObject( GXFlowObjectTable table, 
									Hashtable structuresTable,
									GXFlowObject flowObject, 
									Element element,
									GXIXmlBuilderContext context )
	{
		super.relateFlowObject( table, structuresTable, flowObject, element, 
								context );
		GXCharacterExpression expr = ( GXCharacterExpression ) flowObject;
		// setValue is called whether or not the attribute is present, using whatever number
		// GXStringUtil.toInt makes of the attribute text.
		int value = GXStringUtil.toInt( element.getAttribute( VALUE_ATTR ) );
		expr.setValue( value );

		if ( element.hasAttribute( IS_DECIMAL_ATTR ) )
		{
			String isDecimal = element.getAttribute( IS_DECIMAL_ATTR );
			
			// The comparison is exact, so a value such as "False" leaves the flag unchanged.
			if ( isDecimal != null && isDecimal.equals( "false" ) )
			{
				expr.setIsDecimal( false );
			}
		}
	}
}
