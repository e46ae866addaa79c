/*
 * Converts a GXArithmeticalExpression to and from XML. On writing it emits three child elements in
 * this order: Expression with the escaped expression text, Variables with one Variable per key
 * naming the variable and the id of its GXObjectResultExpression, and Operators with one Operator
 * per token of the expression, typed var or string. On reading, newFlowObject restores the
 * expression text. relateFlowObject then rebuilds the name-to-object variable map by resolving
 * each ref through getFlowObject.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXArithmeticalExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.parser.IToken;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML handler for arithmetical expressions
 */
public class GXArithmeticalExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME 	= "Calculate";
	
	private static final String EXPR_START = "<Expression>";
	private static final String EXPR_END = "</Expression>";
	private static final String VARS_START = "<Variables>";
	private static final String VARS_END = "</Variables>";
	private static final String VAR_START = "<Variable name=\"";
	private static final String VAR_MID = "\" ref=\"";
	private static final String EMPTY = "";
	private static final String SPACE = " ";
	
	private static final String OPERATORS_START = "<Operators>";

	private static final String OPERATORS_END = "</Operators>";
	
	private static final String TOKEN_TYPE_VAR = "var";
	private static final String TOKEN_TYPE_STRING = "string";
	
	private static final String OPERATOR_START = "<Operator type=\"";
	private static final String OPERATOR_MID = "\" value=\"";
	

	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	private static final String EXPRESSION_TAG_NAME = "Expression";
	private static final String VARS_TAG_NAME 		= "Variables";
	private static final String VAR_TAG_NAME 		= "Variable";
	private static final String NAME 				= "name";

	

	/**
	* @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#
	* 	writeXmlChildElements(PrintWriter, GXFlowObject)
	*/
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlChildElements(out, flowObject);
		
		GXArithmeticalExpression expression = ( GXArithmeticalExpression ) flowObject;
		
		out.print( EXPR_START );
		// A null expression is written as an empty Expression element; newFlowObject finds no
		// child node in it and leaves the expression unset.
		out.print( expression.getExpression() == null ? EMPTY :
						GXStringUtil.htmlEncode( expression.getExpression() ) );
		
		out.println( EXPR_END );
		
		out.println( VARS_START );
		
		Enumeration keys = expression.getVariablesKeys();
		
		while ( keys.hasMoreElements() )
		{
			String name = ( String ) keys.nextElement();
			
			GXObjectResultExpression varExpression = expression.getVariable( name );
			
			// Each variable becomes one self-closing element; for example, a variable named a
			// bound to an object with id 7 gives <Variable name="a" ref="7"/>.
			out.print( VAR_START );
			out.print( GXStringUtil.htmlEncode( name ) );
			out.print( VAR_MID );
			out.print( varExpression.getId() );
			out.println( "\"/>" );
		}
		
		out.println( VARS_END );
		
		
		
		out.print( OPERATORS_START );

		// The operators are derived here from the expression text through getTokens, giving one
		// Operator element per token in list order.
		Vector tokens = expression.getTokens( expression.getExpression() );
		for ( int i = 0; i < tokens.size(); i++ )
		{
			String space = EMPTY;
			String tokenType = null;
			IToken token = ( IToken ) tokens.elementAt( i );
			
			// Type 100 maps to var and every other type maps to string, so the type attribute only
			// ever holds one of these two words.
			if ( token.getTokenType() == 100 )
				tokenType = TOKEN_TYPE_VAR;
			else
			{	
				tokenType = TOKEN_TYPE_STRING;
				// token types 1-4 are padded with spaces
				if ( token.getTokenType() == 1 || token.getTokenType() == 2 ||
						token.getTokenType() == 3 || token.getTokenType() == 4 )
					space = SPACE;
			}
						
			// Padding is added before escaping. For example, a token of type 2 with string x is
			// written with value " x ", while a type 100 token y stays "y".
			String tokenValue = space + token.getTokenString() + space; 
			
			out.print( OPERATOR_START );
			out.print( tokenType );
			out.print( OPERATOR_MID );
			out.print( GXStringUtil.htmlEncode( tokenValue ) );			
			out.println( "\"/>" );
		}
		out.println( OPERATORS_END );
	}		
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
										Hashtable structuresTable,
										Element element )
	{
		GXArithmeticalExpression calculate = new GXArithmeticalExpression( table );
		
		// getElementsByTagName searches all descendants. Only the first Expression element's first
		// child node is read, so text split over several child nodes keeps only its first piece.
		NodeList expressionNode = element.getElementsByTagName( EXPRESSION_TAG_NAME );
		if ( expressionNode.getLength() > 0 )
		{
			Node child = ( (Element) expressionNode.item( 0 ) ).getFirstChild();
			if ( child != null )
			{
				String expressionString = child.getNodeValue();
				calculate.setExpression( expressionString );
			}
		}

		return calculate;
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

		GXArithmeticalExpression calculate = ( GXArithmeticalExpression ) flowObject;	

		// Each variable refers to another flow object by id, and that id is resolved here with
		// getFlowObject.
		NodeList expressions = element.getElementsByTagName( VARS_TAG_NAME );
		if ( expressions.getLength() > 0 )
		{			
			NodeList vars = ( ( Element ) expressions.item( 0 ) ).
							getElementsByTagName( VAR_TAG_NAME ); 			
			
			for ( int i = 0; i < vars.getLength(); i++ )
			{
				String name = ( ( Element ) vars.item( i ) ).getAttribute( NAME );
				String expId = ( ( Element ) vars.item( i ) ).getAttribute( "ref" );
				// The referenced object must be a GXObjectResultExpression, or the cast throws
				// ClassCastException. addVariable receives the names in document order, so a
				// repeated name is passed twice.
				GXObjectResultExpression varExpression = ( GXObjectResultExpression ) getFlowObject( table, expId );
				
				calculate.addVariable( name, varExpression );
			}
			
		}
	}	
}
