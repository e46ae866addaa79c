/*
 * String function that pulls the first number out of a text. Its decimal and thousand separators
 * can each be a dot or a comma, and the result always uses a dot for the decimal point and has no
 * thousand separators. Evaluation runs runFunctionOnString through the configured separators. The
 * toggle flips between the dot-decimal and comma-decimal conventions, and the separators take part
 * in copying, equality and the rendered text ExtractNumber(expr, Decimal: Dot|Comma).
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXExtractNumberExpression extends GXAbstractStringExpression implements GXIToggle
{
	private static final long serialVersionUID = 1l;
    
    public static final String SYMBOL_DOT_NAME = "Dot";
    public static final String SYMBOL_COMMA_NAME = "Comma";

    public static final int SYMBOL_DOT = 0;
    public static final int SYMBOL_COMMA = 1;
    
    private int m_decimalSeparator = SYMBOL_DOT;		// to deal with in evaluate tha output is always dot
	private int m_thousandSeparator = SYMBOL_COMMA;
	
	private static final String FUNC_NAME = "ExtractNumber";
	
	public GXExtractNumberExpression(GXFlowObjectTable table)
	{
		super(table);
	}
	
    public int getDataType()
    {
        return 60;
    }
    
    /**
     * Method runFunctionOnString
     * @param sourceText
     * @return
     */
    protected String runFunctionOnString(String sourceText)
    {
    	// Applies the separators configured on this instance, which start as dot for the decimal
    	// and comma for the thousands.
    	return extractNumber(sourceText, m_decimalSeparator, m_thousandSeparator);
    }
    
	/**
     * Extracts a number using a dot as decimal separator and a comma as thousand separator
     * @param sourceText
     * @return
     */
    public static String extractNumber(String sourceText)
    {
        // Static entry point with the default convention, for example "1,234.5" becomes "1234.5".
        return extractNumber(sourceText, SYMBOL_DOT, SYMBOL_COMMA);
    }
    
    /**
     * Method extractNumber
     * @param sourceText
     * @param decimalSeparator
     * @param thousandSeparator
     * @return
     */
    private static String extractNumber(String sourceText, int decimalSeparator, int thousandSeparator)
    {
    	// Null input yields an empty string rather than an exception.
    	if (sourceText == null)
        {
            return "";
        }
        
		char decSymbol = (decimalSeparator == SYMBOL_DOT) ? '.' : ',';
		char thousandSymbol = (thousandSeparator == SYMBOL_DOT) ? '.' : ',';
		
		boolean isNegative = false;
		int i = 0; 
		int count = sourceText.length();
		char tmpChar;
		// find first number
		for (; i < count; i++)
		{
			tmpChar = sourceText.charAt(i);
			if (GXStringUtil.isNumberChar(tmpChar))
			{
				break;
			}
			else
			{
				// Only the character just before the first number character decides the sign. In
				// "-5" it is '-', but in "-x5" the 'x' resets it, so no minus is emitted.
				isNegative = (tmpChar == '-');
			}
		}
		
		// If the text holds no number character at all, the scan above ran to the end. The result
		// is then empty, or "-" when the last character was a minus.
		StringBuffer sb = new StringBuffer();
		
		if (isNegative)
		{
			sb.append('-');
		}
		
		// extract numbers
		boolean isDecimalFound = false;
		// Holds the index of the previously accepted thousand separator, or -1 if none has been
		// seen yet.
		int lastThousand = -1;
		for (; i < count; i++)
		{	
			tmpChar = sourceText.charAt(i);
			if (GXStringUtil.isNumberChar(tmpChar))
			{
				sb.append(sourceText.charAt(i));
			}
			// thousand separator must be followed by 3 digits
			else if (!isDecimalFound && (tmpChar == thousandSymbol))
			{
				// A later separator is accepted only four positions after the previous one, with
				// exactly three number characters between them. For example, in "1,234,567" the
				// separators sit at 1 and 5.
				if ((lastThousand == -1) || ((lastThousand == i - 4)))
				{ 	
					// At least three more characters must exist and all be number characters. For
					// example, "1,23" stops at the comma and gives "1", while "1,234" gives
					// "1234". The separator itself is never copied.
					if ((count > (i + 3)) &&
						GXStringUtil.isNumberChar(sourceText.charAt(i + 1)) && 
						GXStringUtil.isNumberChar(sourceText.charAt(i + 2)) &&
						GXStringUtil.isNumberChar(sourceText.charAt(i + 3)))
					{
						lastThousand = i;						
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}	
			else if ((tmpChar == decSymbol) && !isDecimalFound && (count > (i + 1)) && 
				GXStringUtil.isNumberChar(sourceText.charAt(i + 1)))  
			{
				sb.append(".");	//always append a dot
				isDecimalFound = true;
			}		
			else
			{
				// Any other character ends the number, as do a second decimal separator or a
				// thousand separator after the decimal. For example, "Total: -1,234.56 USD" gives
				// "-1234.56", stopping at the space.
				break;
			}
		}
		
		return sb.toString();
	}

	/*
	 * @see GXAbstractStringExpression#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXExtractNumberExpression(table);
	}
	
	public int getDecimalSeperator()
	{
		return m_decimalSeparator;
	}
	
	/**
	 * @param iSymbol
	 */
	public void setDecimalSeperator(int iSymbol)
	{
		m_decimalSeparator = iSymbol;
	}
	
	public int getThousandSeperator()
	{
		return m_thousandSeparator;
	}
	
	/**
	 * @param iSymbol
	 */
	public void setThousandSeperator(int iSymbol)
	{
		m_thousandSeparator = iSymbol;
	}

    protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable flowObjectTable)
    {
        super.copyAttributes(objA, objB, flowObjectTable);
        
        GXExtractNumberExpression expA = (GXExtractNumberExpression)objA;
        GXExtractNumberExpression expB = (GXExtractNumberExpression)objB;
        
        expB.setDecimalSeperator(expA.getDecimalSeperator());
        expB.setThousandSeperator(expA.getThousandSeperator());
    }
    
    /*
     * @see GXAbstractStringExpression#getFunctionName()
     */
    protected String getFunctionName()
    {
        return FUNC_NAME;
    }
    
    protected String getSymbolName()
    {
        // The label reflects only the decimal separator. The thousand separator is not shown.
        return (m_decimalSeparator == SYMBOL_COMMA) ? SYMBOL_COMMA_NAME : SYMBOL_DOT_NAME;
    }
    
    /*
     * @see GXAbstractStringExpression#getTextContent(GXITextFactory, GXITextProvider)
     */
    public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider provider)
    {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
        
        html.add(aFactory.newExpression(getFunctionName() +  "(", html));
                
        //flow object
        GXFlowObject exp = getExpression();
        html.add(getFlowParameterText(exp, "expr", aFactory, this));
        html.add(aFactory.newExpression(", Decimal: ", html));
        
        //symbol
        html.add(aFactory.newBinaryComparisonToggle(getSymbolName(), html));
        html.add(aFactory.newExpression(")", html));
        return html;
    }

	/*
	 * @see GXIToggle#toggle(String)
	 */
	public void toggle(String title)
	{
		// The title is ignored. Each toggle sets the two separators to opposite symbols, even if
		// the setters had made them equal.
		if (m_decimalSeparator == SYMBOL_DOT)
		{
			m_thousandSeparator = SYMBOL_DOT;
			m_decimalSeparator = SYMBOL_COMMA;
		}
		else
		{
			m_thousandSeparator = SYMBOL_COMMA;
			m_decimalSeparator = SYMBOL_DOT;
		}
	}

	public boolean equals(Object object)
	{
		if(object == null)
			return false;
		
		if(object == this)
			return true;
			
		if(!(object instanceof GXExtractNumberExpression))
			return false;
			
		GXExtractNumberExpression other = (GXExtractNumberExpression)object;
		
		// Two instances differ if either separator differs, even when the base comparison matches.
		return new EqualsBuilder()
			.appendSuper(super.equals(object))
			.append(getDecimalSeperator(), other.getDecimalSeperator())
			.append(getThousandSeperator(), other.getThousandSeperator())
			.isEquals();
	}
}
