/*
 * Trims a string with String.trim, which strips leading and trailing characters up to and
 * including space, so "  ab " becomes "ab". A null string becomes an empty string, and
 * getFunctionName supplies the name Trim.
 */
package com.norsaro.util.flow;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Represents a Trim(expression) function which trims the given string.
 */
public class GXTrimExpression extends GXAbstractStringExpression {

  private static final long serialVersionUID = 1;

  private static final String FUNC_NAME = "Trim"; //$NON-NLS-1$

  /**
   * Default Constructor.
   */
  public GXTrimExpression(GXFlowObjectTable table) {
    super(table);
  }

  protected String runFunctionOnString(String string) {
    return ((string != null) ? string.trim() : ""); //$NON-NLS-1$
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXTrimExpression(table);
  }

  protected String getFunctionName() {
    return FUNC_NAME;
  }

  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GXTrimExpression)) {
      return false;
    }
    
    // Adds no field of its own to the check, so two trims are equal whenever the superclass says
    // so.
    return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals(); 
  }
}
