/*
 * Evaluates a conditional expression: the boolean condition picks expression A or expression B,
 * and only the picked branch is evaluated. Each child slot is owned through a setter that calls
 * removeObjectFromTable on the child it replaces, and copyFrom and removeObjectFromTable both go
 * through these setters. getTextContent renders If/Then/Else text and gives each branch its own
 * GXTextProvider. The condition instead uses this object as its provider, so getSetterName,
 * getRemoverName and getFilter describe the condition slot.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

public class GXTernaryOperatorExpression extends GXObjectResultExpression {

  private static final long serialVersionUID = 1;

  private GXIBooleanExpression m_condition;

  private GXObjectResultExpression m_expressionA;

  private GXObjectResultExpression m_expressionB;

  public GXTernaryOperatorExpression(GXFlowObjectTable table) {
    super(table);
  }

  /**
   * A missing branch yields null, not an empty list. Otherwise every element's schema element is
   * replaced by asSchema(), so a value taken from expression A is reported with this expression's
   * schema rather than the branch's.
   */
  protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
    GXElementList retVal = null;
    if (evaluateCondition(context)) {
      if (m_expressionA != null) {
        retVal = m_expressionA.evaluate(context);
      }
    }
    else {
      if (m_expressionB != null) {
        retVal = m_expressionB.evaluate(context);
      }
    }
    if (retVal != null) {
      for (int i = 0; i < retVal.size(); i++) {
        retVal.getElementAt(i).setSchemaElement(asSchema());
      }
    }
    return retVal;
  }

  /**
   * Evaluates the condition; a missing condition counts as false.
   */
  private boolean evaluateCondition(GXIRuntimeContext context) throws Exception {
    boolean result = false;
    if (m_condition != null) {
      // Only the first element of the condition's result is read; any further elements are
      // ignored.
      result = m_condition.evaluate(context).getElementAt(0).getBoolean();
    }
    return result;
  }

  public void setCondition(GXFlowObject condition) {
    if (m_condition != null) {
      m_condition.removeObjectFromTable();
    }
    // A non-null argument that is not a GXIBooleanExpression throws ClassCastException here, after
    // the old condition has already been removed.
    m_condition = (GXIBooleanExpression) condition;
  }

  public GXFlowObject getCondition() {
    return (GXFlowObject) m_condition;
  }

  /**
   * The argument is ignored; the slot is cleared whatever object is passed.
   */
  public void removeCondition(GXFlowObject object) {
    setCondition(null);
  }

  public void setExpressionA(GXFlowObject expression) {
    if (m_expressionA != null) {
      m_expressionA.removeObjectFromTable();
    }
    m_expressionA = (GXObjectResultExpression) expression;
  }

  public GXFlowObject getExpressionA() {
    return m_expressionA;
  }

  public void removeExpressionA(GXFlowObject object) {
    setExpressionA(null);
  }

  public void setExpressionB(GXFlowObject expression) {
    if (m_expressionB != null) {
      m_expressionB.removeObjectFromTable();
    }
    m_expressionB = (GXObjectResultExpression) expression;
  }

  public GXFlowObject getExpressionB() {
    return m_expressionB;
  }

  public void removeExpressionB(GXFlowObject object) {
    setExpressionB(null);
  }

  /**
   * Clearing each slot through its setter also removes the children held there.
   */
  public void removeObjectFromTable() {
    super.removeObjectFromTable();
    setCondition(null);
    setExpressionA(null);
    setExpressionB(null);
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXTernaryOperatorExpression(table);
  }

  /**
   * Each source child is deep-copied into this object's table, and a null source child clears the
   * matching slot.
   */
  public void copyFrom(GXFlowObject flowObject) {
    super.copyFrom(flowObject);
    GXTernaryOperatorExpression operator = (GXTernaryOperatorExpression) flowObject;
    GXFlowObject condition = operator.getCondition();
    if (condition != null) {
      setCondition(condition.copyDeep(getObjectTable()));
    }
    else {
      setCondition(null);
    }
    GXFlowObject expressionA = operator.getExpressionA();
    if (expressionA != null) {
      setExpressionA(expressionA.copyDeep(getObjectTable()));
    }
    else {
      setExpressionA(null);
    }
    GXFlowObject expressionB = operator.getExpressionB();
    if (expressionB != null) {
      setExpressionB(expressionB.copyDeep(getObjectTable()));
    }
    else {
      setExpressionB(null);
    }
  }

  public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
    GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
    html.add(factory.newExpression("If ", html));
    // Passing this as provider routes edits of the condition through setCondition, removeCondition
    // and the boolean filter.
    html.add(getFlowParameterText((GXFlowObject) m_condition, "<condition>", factory, this));
    html.add(factory.newExpression(" Then ", html));
    html.add(getFlowParameterText(m_expressionA, "<expr1>", factory, new GXTextProvider(getId(), null,
        "setExpressionA", "removeExpressionA")));
    html.add(factory.newExpression(" Else ", html));
    html.add(getFlowParameterText(m_expressionB, "<expr2>", factory, new GXTextProvider(getId(), null,
        "setExpressionB", "removeExpressionB")));
    return html;
  }

  public String getSetterName() {
    return "setCondition";
  }

  public String getRemoverName() {
    return "removeCondition";
  }

  public GXICategoryFilter getFilter() {
    return GXBooleanExpressionFilter.getInstance();
  }
}
