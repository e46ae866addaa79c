/*
 * Converts a string to lower or upper case; the mode is held in m_case, and a new instance starts
 * in lower case. The mode drives evaluation in runFunctionOnString, the displayed function name,
 * the toggle shown in getTextContent, equality and copying, so all of these stay in step.
 */
package com.norsaro.util.flow;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Represents a ToLowerCase(expr) and a ToUpperCase(expr) expression that converts the given expression to Lower or Upper case.
 */
public class GXToCaseExpression extends GXAbstractStringExpression implements GXIToggle {

  private static final long serialVersionUID = 1;

  /**
   * Lower case value.
   */
  public static final int CASE_LOWER = 0;

  /**
   * Upper case value.
   */
  public static final int CASE_UPPER = 1;

  /**
   * ToLowerCase(expr).
   */
  public static final String CASE_LOWER_STR = "ToLowerCase";// $NON-NLS-1$

  /**
   * ToUpperCase(expr).
   */
  public static final String CASE_UPPER_STR = "ToUpperCase";// $NON-NLS-1$

  private int m_case;

  /**
   * Creates a lower case conversion.
   */
  public GXToCaseExpression(GXFlowObjectTable table) {
    super(table);
    m_case = 0;
  }

  /**
   * Null becomes an empty string. The no-argument case methods use the default locale; for
   * example, "Abc" gives "ABC" in upper mode. A mode other than 0 or 1 returns the string
   * unchanged.
   */
  protected String runFunctionOnString(String string) {
    if (string == null) {
      string = ""; //$NON-NLS-1$
    }
    switch (m_case) {
    case CASE_LOWER:
      string = string.toLowerCase();
      break;

    case CASE_UPPER:
      string = string.toUpperCase();
      break;
    }
    return string;
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXToCaseExpression(table);
  }

  /**
   * Gets the conversion mode.
   * 
   * @return The mode.
   */
  public int getCase() {
    return m_case;
  }

  /**
   * Sets the conversion mode.
   * 
   * @param iCase
   *          The mode.
   */
  public void setCase(int iCase) {
    m_case = iCase;
  }

  /**
   * The mode is copied to the target after the superclass has copied its own attributes.
   */
  public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
    super.copyAttributes(objA, objB, table);
    ((GXToCaseExpression) objB).setCase(((GXToCaseExpression) objA).getCase());
  }

  public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
    GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
    // The function name is added as a toggle element, so toggling swaps ToLowerCase and
    // ToUpperCase in the displayed text.
    html.add(factory.newBinaryComparisonToggle(getFunctionName(), html));
    GXFlowObject exp = getExpression();
    html.add(factory.newExpression("(", html)); //$NON-NLS-1$
    html.add(getFlowParameterText(exp, "expr", factory, this)); //$NON-NLS-1$
    html.add(factory.newExpression(")", html)); //$NON-NLS-1$
    return html;
  }

  /**
   * Any mode other than CASE_LOWER is shown as ToUpperCase.
   */
  protected String getFunctionName() {
    if (m_case == CASE_LOWER) {
      return CASE_LOWER_STR;
    }
    return CASE_UPPER_STR;
  }

  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GXToCaseExpression)) {
      return false;
    }
    GXToCaseExpression other = (GXToCaseExpression) obj;
    return new EqualsBuilder().appendSuper(super.equals(obj)).append(getCase(), other.getCase()).isEquals();
  }

  /**
   * The title is ignored. Upper goes to lower, and every other value, including one outside 0 and
   * 1, goes to upper.
   */
  public void toggle(String title) {
    if (m_case == CASE_UPPER) {
      m_case = CASE_LOWER;
    } else {
      m_case = CASE_UPPER;
    }
  }
}
