package com.norsaro.util.flow;

import com.norsaro.util.flow.htmlbuilder.GXActiveHtmlFactory;
import com.norsaro.util.flow.htmlbuilder.GXHtmlSelectableExpression;
import com.norsaro.util.logging.GXFlowDebugLogger;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXObjectResultExpression extends GXFlowObject {

	private static final long serialVersionUID = 1L;

	public static final Double EMPTY_DOUBLE = new Double(0);

	public static final BigDecimal EMPTY_BIGDECIMAL = new BigDecimal(0);

	private GXExpressionSchemaElement m_schemaElement;

	/**
	 * Class constructor
	 * 
	 * @param table
	 */
	public GXObjectResultExpression(GXFlowObjectTable table) {
		super(table);
	}

	/**
	 * Gets the element of the evaluated list that is returned as the result
	 * of this expression
	 * @param list the evaluated list
	 * @return the first element of the list, or null if the list is empty
	 */
	protected GXElement getProcessElement(GXElementList list) {
		if( list != null && list.size()>0 ) {
			return list.getElementAt(0);
		}
		return null;
	}

	/**
	 * Gets the separator to use when printing the traces during the checking phase.	 
	 * @return
	 */
	protected String getSeparator(){
		return ", ";		
	}

	/**
	 * The marker to print just in front of the return result
	 * @return
	 */
	protected String getMarker(){
		return " => ";
	}

	/**
	 * Returns a simple preformatted string representing the design time of this expression
	 * @param list
	 * @return
	 */
	protected String getLogMessage(GXElementList list) throws Exception {
		// The log line is the plain-text rendering of the expression followed by its evaluated
		// values.
		StringBuffer logMessage = getText(GXTextFactory.get(), GXSimpleTextProvider.get()).render(this);
		return logMessage.append(contextToString(list)).toString();
	}

	/**
	 * Prints the elements content, using getSeparator to separate them.
	 * The last value would be printed after the elements, in front of getMarker
	 * @param list
	 * @see #getSeparator()
	 * @see #getMarker()
	 * @return
	 */
	protected String contextToString(GXElementList list) throws Exception {

		StringBuilder sb = new StringBuilder();
		if( list!=null && list.size()>0 ) {
			// All but the last value are joined with the separator; the last follows the marker,
			// e.g. values a,b,c give "a, b,  => c".
			for(int i=0;i<list.size()-1;i++) {
				sb.append(list.getElementAt(i).getString() + getSeparator() );
			}
			sb.append(getMarker() + list.getElementAt(list.size()-1).getString() + "\n");
		}
		return sb.toString();
	}

	/**
	 * Evaluates this expression returning the list of elements that represents this expression
	 * @param context the context to be used
	 * @return the list of elements. It can be a list containing an element in case of a get operation or
	 * a list containing the object and the two new elements orig and dest, in case of a set expression.
	 */
	public GXElementList evaluate(GXIRuntimeContext context)
			throws GXFlowException {
		// evaluate the expression
		GXElementList list = null;
		boolean disabledLog = false;
		try {
			// Terminal expressions turn logging off while they evaluate, and the finally block
			// restores it even when evaluation fails.
			if (context.isLogEnabled() && this instanceof GITerminalExpression){
				disabledLog = true;
				context.enableLog(false);
			}
			list = evaluateInner(context);

			// log
			String logMessage = getLogMessage(list);
			if (context.isDebugMode()) {
				GXFlowDebugLogger.log(logMessage);
			}
			context.writeDebugLog(logMessage);

		} catch (Exception e) {
			// Exceptions are converted to flow exceptions here; list stays null if
			// throwFlowException returns without throwing.
			throwFlowException(e);
		}
		finally {
			if (disabledLog) {
				context.enableLog(true);
			}
		}

		return list;
	}

	protected abstract GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception;

	/**
	 * Returns the element resulting of processing this expression. The element is a clone of the 
	 * element in the context if the element is a structure or an array, or a new element if it's a simple type.
	 * The element won't exist anywhere
	 * @param context
	 * @return
	 */
	public GXElement evaluateElement(GXIRuntimeContext context) throws GXFlowException {
		GXElementList list = evaluate(context);
		return getProcessElement(list);
	}

	/**
	 * Returns the Object resulting of processing this expression. The string is a clone of the 
	 * element in the context however it won't exist anywhere
	 * @param context
	 * @return
	 */
	public Object evaluateObject(GXIRuntimeContext context) throws GXFlowException {
		GXElement e = evaluateElement(context);
		return( e == null? null : e.getValue() );
	}

	/**
	 * Returns the date resulting of processing this expression. The string is a clone of the 
	 * element in the context however it won't exist anywhere
	 * @param context
	 * @return
	 */
	public Date evaluateDate(GXIRuntimeContext context) throws GXFlowException {
		GXElement e = evaluateElement(context);
		if (e == null) {
			return null;
		} else {
			try {
				return e.getDate();
			} catch (RuntimeException rex) {
				throw new GXFlowException(rex.getMessage(), this);
			}
		}
	}

	/**
	 * Returns the string resulting of processing this expression. The string is a clone of the 
	 * element in the context however it won't exist anywhere
	 * @param context
	 * @return
	 */
	public String evaluateString(GXIRuntimeContext context) throws GXFlowException {
		GXElement e = evaluateElement(context);
		return( e == null? null : e.getString() );
	}

	/**
	 * Returns the number resulting of processing this expression. The string is a clone of the 
	 * element in the context however it won't exist anywhere
	 * @param context
	 * @return
	 */
	public Number evaluateNumber(GXIRuntimeContext context) throws GXFlowException {
		GXElement e = evaluateElement(context);
		if (e == null) {
			// A missing result yields 0 rather than null, unlike the date and string variants.
			return EMPTY_DOUBLE;
		} else {
			try {
				return e.getNumber();
			} catch (RuntimeException rex) {
				throw new GXFlowException(rex.getMessage(), this);
			}
		}
	}

	/**
	 * Gets the schema element associated to this expression for context purposes
	 * 
	 * @return The schema element associated to this expression
	 */
	public synchronized GXExpressionSchemaElement asSchema() {

		// The schema element is created once and reused, so its identity stays stable for context
		// lookups and mapper links.
		if (m_schemaElement == null) {

			m_schemaElement = new GXExpressionSchemaElement(this);
			m_schemaElement.setIsArray(false);
			m_schemaElement.setIsStructure(false);

		}
		// Name and data type are refreshed on every call because the expression may have changed
		// since the element was created.
		m_schemaElement.setName(toString()); // name is generated each time you
												// access because the
		// expression might have changed
		m_schemaElement.setDataType(getDataType());
		return m_schemaElement;
	}

	/**
	 * The datatype of this expression
	 * 
	 * @return the data type constant
	 */
	public int getDataType() {
		return 0;
	}

	/**
	 * Returns true if the expression must store the schema as expression node
	 * schema or as part of a relationship schema (if there is a loop var for
	 * instance)
	 * 
	 * @return
	 */
	public boolean needSchemaSerialization() {
		return false;
	}

	protected GXElementList createListFromObject(Object obj) {
		GXElement element = asSchema().createElement();
		element.setValue(obj);
		GXElementList list = new GXElementList();
		list.addElement(element);
		return list;
	}

	/**
	 * Gets a text content representation of this flow object state using the factory, used to format
	 * different kind of text representation.
	 */
	public GXITextWrapperTree getText(GXITextFactory factory, GXITextProvider provider){		
		provider.setChildId(getId());
		GXITextWrapperTree list = getTextContent(factory, provider);
		// For the active HTML factory the whole rendering is wrapped in one selectable node, so
		// the expression is selected as a unit.
		if( factory instanceof GXActiveHtmlFactory ) {
			GXHtmlSelectableExpression selectableExpression = new GXHtmlSelectableExpression(list.render(this).toString(), this);
			list = new GXTextWrapperTree(this,provider);
			list.add(selectableExpression);
		}
		return list;
	}

	 public boolean equals(Object obj){
	       if(obj == null) return false;
	       if(obj == this) return true;
	       if(!(obj instanceof GXObjectResultExpression)) return false;
	       // Equality is left to the superclass; this class adds no fields of its own to the
	       // comparison.
	       return new EqualsBuilder()
	            .appendSuper(super.equals(obj))	            
	            .isEquals();
	    }
	
}
