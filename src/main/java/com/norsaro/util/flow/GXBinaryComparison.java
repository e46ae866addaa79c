/*
 * Evaluates a comparison between two operand expressions using one of five operators (equals and
 * four orderings); the base class then applies its mask to the result. trueEval evaluates both
 * operands against the runtime context. Equality has its own rules for null and empty values,
 * converts between types, and falls back to comparing numbers. The ordering operators first
 * require both values to be present. They then compare strings case-insensitively unless both are
 * numeric, compare dates by milliseconds, and compare everything else as doubles. Each operand is
 * owned by this comparison: replacing an operand, or removing the comparison, detaches the old
 * operand from the flow object table.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXBinaryComparison extends GXBooleanExpression
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The codes run from 0 to 4 in this order, and toggle depends on that: it increments the code
	 * until TYPE_LESS_THAN_OR_EQUALS and then wraps to TYPE_EQUALS.
	 */
	public final static int TYPE_EQUALS = 0;
	public final static int TYPE_GREATER_THAN = 1;
	public final static int TYPE_LESS_THAN = 2;
	public final static int TYPE_GREATER_THAN_OR_EQUALS = 3;
	public final static int TYPE_LESS_THAN_OR_EQUALS = 4;

	public final static String TYPE_EQUALS_STR = "Equals (=)";
	public final static String TYPE_GREATER_THAN_STR = "Greater Than (>)";
	public final static String TYPE_LESS_THAN_STR = "Less Than (<)";
	public final static String TYPE_GREATER_THAN_OR_EQUALS_STR = "Greater Than Or Equals (>=)";
	public final static String TYPE_LESS_THAN_OR_EQUALS_STR = "Less Than Or Equals (<=)";

	 /**
	  * No constructor sets this field, so a new comparison starts at 0, which is TYPE_EQUALS.
	  */
	 private int m_type;
	 private GXObjectResultExpression m_objectA;
	 private GXObjectResultExpression m_objectB;
	 
	 public GXBinaryComparison(boolean mask, GXFlowObjectTable table)
	 {
		 super(mask, table);
	 }
	 
	 public GXBinaryComparison(GXFlowObjectTable table)
	 {
		 this(true, table);
	 }
		 
	 public void setOperator(int operator )
	 {
		 m_type = operator;
	 }
	 
	 public int getOperator()
	 {
		 return m_type;
	 }
	 
	 /**
	  * Detaches the previous operand from the table before replacing it. The argument must be a
	  * GXObjectResultExpression or the cast throws. Passing null just clears the slot.
	  */
	 public void setObjectA(GXFlowObject objectA) 
	 {
		 if (m_objectA != null)
		 {
			 m_objectA.removeObjectFromTable();
		 }
		 m_objectA = (GXObjectResultExpression) objectA;
	 }
	 
	 public void setObjectB(GXFlowObject objectB) 
	 {
		 if (m_objectB != null)
		 {
			 m_objectB.removeObjectFromTable();
		 }
		 m_objectB = (GXObjectResultExpression) objectB;
	 }

	 public GXFlowObject getObjectA()
	 {
		 return m_objectA;
	 }
	 
	 public GXFlowObject getObjectB()
	 {
		 return m_objectB;
	 }
	 
	 /**
	  * The argument is ignored. Operand A is always cleared through setObjectA(null), which also
	  * detaches the old operand.
	  */
	 public void removeObjectA(GXFlowObject objectA) 
	 {
		 objectA = null;	 
		 setObjectA(objectA);
	 }
	 
	 public void removeObjectB(GXFlowObject objectB)
	 {
		 objectB = null;
		 setObjectB(objectB);
	 }
	
	/**
	 * Returns a decided result when either element is null or holds a null value: null matches
	 * another null or an empty string. For example, A null and B "" gives true, and A null and B
	 * "x" gives false. Returns null, meaning "keep comparing", when both elements have values or
	 * when either operand expression is unset.
	 */
	private Boolean checkEmptyOrNull(GXElement elementA, GXElement elementB)
	{
		if(m_objectA != null && m_objectB != null)
		{
			if(isElementNull(elementA))
			{
				return isElementNull(elementB) || isElementContainsEmptyValue(elementB);
			}
			else if(isElementNull(elementB))
			{
				return isElementContainsEmptyValue(elementA);
			}
		}
		return null;
	}
		
	private boolean isElementContainsEmptyValue(GXElement element)
	{
		return element != null && "".equals(element.getString());
	}
	
	private boolean isElementNull(GXElement element)
	{
		return element == null || element.getValue() == null;
	}
	
	/**
	 * Codes that do not match a case, including TYPE_EQUALS, leave ret at true; only the ordering
	 * branch calls this. For strings the caller passes (compareToIgnoreCase result, 0), so "apple"
	 * against "Banana" gives a negative value and LESS_THAN yields true.
	 */
	private boolean doCompare (double x, double y)
	{	
		boolean ret = true;
		
		switch(m_type)
		{
			case TYPE_GREATER_THAN:
				ret = x > y;
				break;
						
			case TYPE_LESS_THAN:
				ret = x < y;
				break;
				
			case TYPE_GREATER_THAN_OR_EQUALS:
				ret = x >= y;
				break;
				
			case TYPE_LESS_THAN_OR_EQUALS:
				ret = x <= y;
				break;
		}		
		
		return ret;		
	}
	
	 public boolean trueEval(GXIRuntimeContext context) throws Exception
	 {
		GXElement elementA = m_objectA != null ? m_objectA.evaluateElement(context) : null;
		GXElement elementB = m_objectB != null ? m_objectB.evaluateElement(context) : null;
		
		//Handle the case of Equals
		if(m_type == TYPE_EQUALS)
		{
			Boolean checkEmptyOrNull = checkEmptyOrNull(elementA, elementB); 
			if(checkEmptyOrNull != null) return checkEmptyOrNull;
			
			// data type 0 is string
			if(elementB.getDefinition().getDataType() != 0)
			{
				return elementB.getValue().equals(elementB.getDefinition().getValueAccordingToType(elementA.getValue()));
			}
			else
			{
				// Values that are already equal short-circuit. Otherwise both are read as numbers,
				// and any RuntimeException while doing so, such as on non-numeric text, makes the
				// result false.
				if(elementA.getValue().equals(elementB.getValue())) return true;
				
				try
				{
					Number numA = elementA.getNumber();
					Number numB = elementB.getNumber();
					
					// Boxed numbers of different classes are never equal under equals, even for
					// the same value, so mixed classes are compared as doubles instead; Integer 5
					// and Double 5.0 therefore match.
					if(numA.getClass().equals(numB.getClass()))
					{
						return numA.equals(numB);
					}
					else
					{
						return numA.doubleValue() == numB.doubleValue();
					}
				}
				catch (RuntimeException e)
				{
					return false;
				}
			}
		}
		else
		{
            //Handle the case of the other comparison operators
			validateComparison(elementA, elementB);

			// After validateComparison, both elements and their values are known to be non-null.
			int typeA = elementA.getDefinition().getDataType();
			int typeB = elementB.getDefinition().getDataType();
	
			double da, db;

			// If both sides are strings and either one is not numeric, the order comes from a
			// case-insensitive string comparison. If both are numeric they fall through to
			// getDouble, so "10" > "9" holds numerically rather than by text.
			if((typeA == 0) && (typeB == 0))
			{
				// These zeros only satisfy definite assignment; the branches below always
				// overwrite them.
				da = 0;
				db = 0;			

				String ia=null, ib=null;
				ia = elementA.getString();
				ib = elementB.getString();				
				
				if(!GXStringUtil.isDoubleNumeric(ia) || !GXStringUtil.isDoubleNumeric(ib))
				{
					int result = ia.compareToIgnoreCase(ib);
					return doCompare(result,0);
				}				
			}

			// data type 7 is date/time
			if((typeA == 7) && (typeB == 7))
			{
				// Date/time values are ordered by their millisecond timestamps.
				da = elementA.getDate().getTime();
				db = elementB.getDate().getTime();
			}
			else
			{
				// Any other pairing, including two different types, is compared through each
				// element's double value.
				da = elementA.getDouble();
				db = elementB.getDouble();
			}
			 
			 return doCompare(da,db);
		}	 
	 }
		
	 /**
	  * Throws GXFlowException, carrying this comparison, when either element or its value is
	  * missing.
	  */
	 private void validateComparison(GXElement elementA, GXElement elementB) throws GXFlowException
	 {
		 if (elementA == null || elementB == null || elementA.getValue() == null || elementB.getValue() == null )
			 throw new GXFlowException("Error evaluating the expression: One of the comparison arguments has no value.",this);
	 }

	 /**
	  * Removing the comparison cascades to both operands.
	  */
	 public void removeObjectFromTable()
	 {
		super.removeObjectFromTable();
		if(m_objectA != null)
		{
			m_objectA.removeObjectFromTable();
		}
	    if(m_objectB != null)
		{
			m_objectB.removeObjectFromTable();
		}
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		// The new copy keeps the mask; copyAttributes copies the operator, and operands are not
		// copied here.
		return new GXBinaryComparison(getMask(), table);
	}
	
	/**
	 * Inverse of getOperationAsString. Unknown names give -1, and a null name throws
	 * NullPointerException.
	 */
	public int getOperationFromString(String operation)
	{
		if (operation.equals("Equals")) return TYPE_EQUALS;
		else if(operation.equals("GreaterThan")) return TYPE_GREATER_THAN;
		else if(operation.equals("GreaterThanOrEquals")) return TYPE_GREATER_THAN_OR_EQUALS;
		else if(operation.equals("LessThan")) return TYPE_LESS_THAN;
		else if(operation.equals("LessThanOrEquals")) return TYPE_LESS_THAN_OR_EQUALS;
		else return -1;  
	}
	
	/**
	 * Returns null for any code outside 0 to 4.
	 */
	public String getOperationAsString()
	{
		String operation = null;
		
		switch(m_type)
		{
			case TYPE_EQUALS:
				operation = "Equals";
				break;
			case TYPE_GREATER_THAN:
				operation = "GreaterThan";
				break;
			case TYPE_LESS_THAN:
				operation = "LessThan";
				break;
			case TYPE_GREATER_THAN_OR_EQUALS:
				operation = "GreaterThanOrEquals";
				break;
			case TYPE_LESS_THAN_OR_EQUALS:
				operation = "LessThanOrEquals";
				break;
		}
		
		return operation;
	}
	
	public String getOperationSign()
	{
		String operation = null;
		
		switch(m_type)
		{
		case TYPE_EQUALS:
			operation = "=";
			break;
		case TYPE_GREATER_THAN:
			operation = ">";
			break;
		case TYPE_LESS_THAN:
			operation = "<";
			break;
		case TYPE_GREATER_THAN_OR_EQUALS:
			operation = ">=";
			break;
		case TYPE_LESS_THAN_OR_EQUALS:
			operation = "<=";
			break;
		}
		
		return operation;
	}

	/**
	 * The base class copies the mask first, then the operator is copied. Both objects must be
	 * GXBinaryComparison.
	 */
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		((GXBinaryComparison)objB).setOperator(((GXBinaryComparison)objA).getOperator());
	}
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(getMaskHtml(factory, html));		
		html.add(factory.newExpression("(", html));
		html.add(getFlowParameterText(m_objectA, "expr", factory, new GXTextProvider(getId(), null, "setObjectA", "removeObjectA")));
		html.add(factory.newExpression(" ", html));
		html.add(factory.newBinaryComparisonToggle(getOperationSign(), html));
		html.add(factory.newExpression(" ", html));
		html.add(getFlowParameterText(m_objectB, "expr", factory, new GXTextProvider(getId(), null, "setObjectB", "removeObjectB")));
		html.add(factory.newExpression(")", html));
		return html;
	}

	@Override
	/**
	 * toggling between comparison operators
	 */
	public void toggle(String title) {
		if (m_type == TYPE_LESS_THAN_OR_EQUALS)
			m_type = TYPE_EQUALS;
		else
			m_type++;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXBinaryComparison)) {
			return false;
		}
		GXBinaryComparison other = (GXBinaryComparison) obj;
		// The operator is compared through its sign, so any two codes outside 0 to 4 both produce
		// null and count as equal.
		return new EqualsBuilder()
		.appendSuper(super.equals(obj))
		.append(getOperationSign(), other.getOperationSign())
		.append(getObjectA(), other.getObjectA())
		.append(getObjectB(), other.getObjectB())
		.isEquals();
	}
}
