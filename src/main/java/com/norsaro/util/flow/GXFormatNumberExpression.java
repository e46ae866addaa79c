package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This is the format number expression.
 */
public class GXFormatNumberExpression extends GXObjectResultExpression {

	/**
	 * The serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The number to format.
	 */
	private GXObjectResultExpression m_number;

	/**
	 * The format.
	 */
	private GXObjectResultExpression m_format;

    public GXFormatNumberExpression (GXFlowObjectTable table) {
        super (table);
    }
	
	/**
	 * Set the number
	 * @param number number
	 */
	public void setNumber(GXFlowObject number) {
		if (m_number!= null) {
			m_number.removeObjectFromTable();
		}
		m_number = (GXObjectResultExpression) number;
	}
	
	/**
	 * Get the number
	 * @return number
	 */
	public GXFlowObject getNumber() {
		return m_number;
	}

	/**
	 * Remove the number
	 * @param object object
	 */
	public void removeNumber(GXFlowObject object) {
		setNumber(null);
	}
	
	/**
	 * Set the format.
	 * @param format format
	 */
	public void setFormat(GXFlowObject format) {
		if (m_format!= null) {
			m_format.removeObjectFromTable();
		}
		m_format = (GXObjectResultExpression) format;
	}

	/**
	 * Get the format.
	 * @return format
	 */
	public GXFlowObject getFormat() {
		return m_format;
	}

	/**
	 * Remove the format.
	 * @param object object
	 */
	public void removeFormat(GXFlowObject object) {
		setFormat(null);
	}

	/**
	 * Evaluate the number conversion and produce the result.
	 * 
	 * @param context the context.
	 * @return list of one formatted number string.
	 * @throws Exception
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {

		// With no format, the result is an empty string rather than the number's default text.
		String retVal = ""; //$NON-NLS-1$
		if (m_number != null) {
			Number number = m_number.evaluateNumber(context);
			if (number != null) {
				String format = null;
				if (m_format != null) {
					format = m_format.evaluateString(context);
				}
				if (format != null) {
					// The context locale supplies the symbols, so "#,##0.00" gives 1,234.50 for
					// the US locale and 1.234,50 for the German locale.
					Locale locale = context.getLocale();
					try {
						NumberFormat decimalFormat = new DecimalFormat(format, new DecimalFormatSymbols(locale));
						retVal = decimalFormat.format(number);
					} catch (IllegalArgumentException ie) {
						throw new GXFlowException("Cannot format the number " + number +
								" using format " + format, this);
					}
				}
				return createListFromObject(retVal);				
			} else {
				throw new GXFlowException("Number is null", this);
			}
		}
		throw new GXFlowException("Number is not defined", this);
	}
	
	/**
	 * Create a flow object in the given table.
	 * @param table the given table.
	 * @return flow object.
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXFormatNumberExpression(table);
	}

    /**
     * Remove all sub flow objects and remove this flow object from
     * the table.
     */
    public void removeObjectFromTable() {
        super.removeObjectFromTable();
        setNumber(null);
        setFormat(null);
    }

    /**
     * This method is important for copy / paste because of clone of
     * tree structure which is not easy. The clone may be implemented
     * in an other manner.
     * @param flowObject to be copied clones the object into this.
     */
    public void copyFrom(GXFlowObject flowObject) {
        super.copyFrom(flowObject);
        GXFlowObject number = ((GXFormatNumberExpression)flowObject).m_number;
        if (number != null) {
            setNumber(number.copyDeep(getObjectTable()));
        } else {
            setNumber(null);
        }
        GXFlowObject format = ((GXFormatNumberExpression)flowObject).m_format;
        if (format != null) {
            setFormat(format.copyDeep(getObjectTable()));
        } else {
            setFormat(null);
        }
    }
    
	public GXITextWrapperTree getTextContent (GXITextFactory factory,
			GXITextProvider provider) {
		
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
        
		html.add(factory.newExpression("FormatNumber(", html));
		html.add(
			getFlowParameterText(
				m_number, "number", factory, 
				new GXTextProvider(getId(), null, "setNumber", "removeNumber")));
		html.add(factory.newExpression(", ", html));
		html.add(
			getFlowParameterText(
				m_format, "format", factory, 
				new GXTextProvider(getId(), null, "setFormat", "removeFormat")));
        html.add(factory.newExpression(")", html));
		return html;
	}
}
