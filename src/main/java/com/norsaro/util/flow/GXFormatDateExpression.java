package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is the format date expression.
 */
public class GXFormatDateExpression extends GXObjectResultExpression {

	/**
	 * The serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The date to format.
	 */
	private GXObjectResultExpression m_date;

	/**
	 * The format.
	 */
	private GXObjectResultExpression m_format;

    public GXFormatDateExpression (GXFlowObjectTable table) {
        super (table);
    }
	
	/**
	 * Set the date
	 * @param date date
	 */
	public void setDate(GXFlowObject date) {
		if (m_date!= null) {
			m_date.removeObjectFromTable();
		}
		m_date = (GXObjectResultExpression) date;
	}
	
	/**
	 * Get the date
	 * @return date
	 */
	public GXFlowObject getDate() {
		return m_date;
	}

	/**
	 * Remove the date
	 * @param object object
	 */
	public void removeDate(GXFlowObject object) {
		setDate(null);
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
	 * Evaluate the date conversion and produce the result.
	 * 
	 * @param context the context.
	 * @return list of one formatted date string.
	 * @throws Exception
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {

		// Throws instead of returning an empty result when the date expression is missing or
		// evaluates to null.
		String retVal = null;
		if (m_date != null) {
			Date date = m_date.evaluateDate(context);
			if (date != null) {
				SimpleDateFormat formatter = null;
				String format = null;
				if (m_format != null) {
					format = m_format.evaluateString(context);
				}
				try {
					// With no format, the default pattern and locale of SimpleDateFormat are used.
					if (format != null) {
						formatter = new SimpleDateFormat(format);
					} else {
						formatter = new SimpleDateFormat();
					}
					retVal = formatter.format(date);
				} catch (IllegalArgumentException ie) {
					throw new GXFlowException("Cannot format the date " + date +
							" using format " + format, this);
				}
				return createListFromObject(retVal);				
			} else {
				throw new GXFlowException("Date is null", this);
			}
		}
		throw new GXFlowException("Date is not defined", this);
	}
	
	/**
	 * Create a flow object in the given table.
	 * @param table the given table.
	 * @return flow object.
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXFormatDateExpression(table);
	}

    /**
     * Remove all sub flow objects and remove this flow object from
     * the table.
     */
    public void removeObjectFromTable() {
        super.removeObjectFromTable();
        setDate(null);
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
        GXFlowObject date = ((GXFormatDateExpression)flowObject).m_date;
        if (date != null) {
            setDate(date.copyDeep(getObjectTable()));
        } else {
            setDate(null);
        }
        GXFlowObject format = ((GXFormatDateExpression)flowObject).m_format;
        if (format != null) {
            setFormat(format.copyDeep(getObjectTable()));
        } else {
            setFormat(null);
        }
    }
    
    public GXITextWrapperTree getTextContent (GXITextFactory factory,
            GXITextProvider provider) {
        
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
        
        html.add(factory.newExpression("FormatDate(", html));
        html.add(
            getFlowParameterText(
                m_date, "date", factory, 
                new GXTextProvider(getId(), null, "setDate", "removeDate")));
        html.add(factory.newExpression(", ", html));
        html.add(
            getFlowParameterText(
                m_format, "format", factory, 
                new GXTextProvider(getId(), null, "setFormat", "removeFormat")));
        html.add(factory.newExpression(")", html));
        return html;
    }
}
