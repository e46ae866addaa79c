package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents a ToDate(String, String) function which turns a string representing a date into a date.
 */
public class GXToDateExpression extends GXObjectResultExpression {

  private static final long serialVersionUID = 1;

  private GXObjectResultExpression m_date;

  private GXObjectResultExpression m_format;

  public GXToDateExpression(GXFlowObjectTable table) {
    super(table);
  }

  /**
   * @return the date data type code.
   */
  public int getDataType() {
    // Fixed data type code reported for this expression's date result.
    return 7;
  }

  /**
   * Sets the date string expression.
   * 
   * @param date
   *          Date string expression.
   */
  public void setDate(GXFlowObject date) {
    if (m_date != null) {
      m_date.removeObjectFromTable();
    }
    m_date = (GXObjectResultExpression) date;
  }

  /**
   * Gets the date string expression.
   * 
   * @return Date string expression.
   */
  public GXFlowObject getDate() {
    return m_date;
  }

  /**
   * Removes the date string expression.
   * 
   * @param object
   *          The expression to remove.
   */
  public void removeDate(GXFlowObject object) {
    setDate(null);
  }

  /**
   * Sets the format expression.
   * 
   * @param format
   *          Format expression.
   */
  public void setFormat(GXFlowObject format) {
    if (m_format != null) {
      m_format.removeObjectFromTable();
    }
    m_format = (GXObjectResultExpression) format;
  }

  /**
   * Gets the format expression.
   * 
   * @return Format expression.
   */
  public GXFlowObject getFormat() {
    return m_format;
  }

  /**
   * Removes the format expression.
   * 
   * @param object
   *          The expression to remove.
   */
  public void removeFormat(GXFlowObject object) {
    setFormat(null);
  }

  protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
    Date retVal = null;
    if (m_date != null) {
      String date = null;
      // A null date string fails below with a flow exception rather than returning null.
      date = m_date.evaluateString(context);
      if (date != null) {
        SimpleDateFormat formatter = null;
        String format = null;
        if (m_format != null) {
          format = m_format.evaluateString(context);
        }
        // Without a format the default SimpleDateFormat pattern for the default locale is used.
        if (format != null) {
          // A new formatter is built on every evaluation because the format comes from an
          // expression.
          formatter = new SimpleDateFormat(format);
        } else {
          formatter = new SimpleDateFormat();
        }
        try {
          retVal = formatter.parse(date);
        } catch (ParseException pe) {
          // The message reports the unparsed string and the format, which is shown as null when
          // none was given.
          throw new GXFlowException("Cannot create date from string \"" + date + "\" using format \"" + format + "\"",
              this);
        }

        return createListFromObject(retVal);
      }
      throw new GXFlowException("Date string cannot be null", this);
    }
    throw new GXFlowException("Date string cannot be null", this);
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXToDateExpression(table);
  }

  public void removeObjectFromTable() {
    super.removeObjectFromTable();
    setDate(null);
    setFormat(null);
  }

  public void copyFrom(GXFlowObject flowObject) {
    super.copyFrom(flowObject);
    // copy date..
    GXFlowObject date = ((GXToDateExpression) flowObject).m_date;
    if (date != null) {
      setDate(date.copyDeep(getObjectTable()));
    } else {
      setDate(null);
    }
    GXFlowObject format = ((GXToDateExpression) flowObject).m_format;
    if (format != null) {
      setFormat(format.copyDeep(getObjectTable()));
    } else {
      setFormat(null);
    }

  }

  public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
    GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
    html.add(factory.newExpression("ToDate(", html)); //$NON-NLS-1$
    html.add(getFlowParameterText(m_date, "datestring", factory, new GXTextProvider(getId(), null, "setDate", //$NON-NLS-1$ //$NON-NLS-1$
        "removeDate"))); //$NON-NLS-1$
    html.add(factory.newExpression(", ", html)); //$NON-NLS-1$
    html.add(getFlowParameterText(m_format, "format", factory, new GXTextProvider(getId(), null, "setFormat", //$NON-NLS-1$ //$NON-NLS-1$
        "removeFormat"))); //$NON-NLS-1$
    html.add(factory.newExpression(")", html)); //$NON-NLS-1$
    return html;
  }

}
