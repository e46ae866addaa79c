/*
 * Builds displayable text as a list of nodes, each either a nested tree or a leaf wrapper. The
 * tree is tied to the flow object it shows and to a provider naming the parent slot that holds it.
 * render flattens the nodes into one buffer. removeChild, setChild and setType use the provider's
 * id and method names to change the parent through GXFlowUtil.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import java.util.LinkedList;

/**
 * The GXTextWrapperTree class represents a branch in a multi text string.
 */
public class GXTextWrapperTree extends LinkedList<GXITextWrapperNode> implements GXITextWrapperTree {

  private static final long serialVersionUID = 1;

  private GXFlowObject m_flowObject;

  private GXITextProvider m_provider;

  public GXTextWrapperTree() {
    super();
  }

  public GXTextWrapperTree(GXFlowObject flowObject, GXITextProvider provider) {
    super();
    m_flowObject = flowObject;
    m_provider = provider;
  }

  /**
   * Render the text string stored in this tree.
   * 
   * @param root the root node in the flow object tree where this branch originate from.
   * 
   * @return string buffer containing the text string.
   */
  public StringBuffer render(GXFlowObject root) {
    StringBuffer sb = new StringBuffer();
    // Nested trees are checked first and rendered recursively with the same root. A node that is
    // neither kind is printed to standard output and adds no text.
    for (Object object : this) {
      if (object instanceof GXITextWrapperTree) {
        sb.append(((GXITextWrapperTree) object).render(root));
        continue;
      }
      if (object instanceof GXITextWrapper) {
        sb.append(((GXITextWrapper) object).createText(root));
        continue;
      }
      System.out.println("Temp: render failed: " + object.toString());
    }
    return sb;
  }

  public GXFlowObject getFlowObject() {
    return m_flowObject;
  }

  public GXITextProvider getProvider() {
    return m_provider;
  }

  public void setProvider(GXITextProvider provider) {
    m_provider = provider;
  }

  /**
   * This method, setChild and setType all need a flow object and a provider; a tree built with the
   * no-arg constructor has neither, so these calls would throw NullPointerException.
   */
  public void removeChild() {
    GXFlowObjectTable table = getFlowObject().getObjectTable();
    // The parent is looked up in the table by the provider's id, and its type alone decides which
    // call form is used.
    GXFlowObject parent = table.getFlowObject(m_provider.getId());
    // dynamic multiple expressions need the id of the child being removed
    if (parent instanceof GXDynamicMultipleExpressions) {
      GXFlowUtil.executeMethodOnFlowObject(m_provider.getId(), getFlowObject().getId(), m_provider
          .getRemoverName(), table, getFlowObject().getId());
    }
    else {
      GXFlowUtil.executeMethodOnFlowObject(m_provider.getId(), getFlowObject().getId(), m_provider
          .getRemoverName(), table);
    }
  }

  public void setChild() {
    GXFlowObjectTable table = getFlowObject().getObjectTable();
    // Unlike removeChild, this tests this tree's own flow object rather than the parent. It then
    // takes the id from the text of the first node, which must be a GXITextWrapper.
    if (m_flowObject instanceof GXDynamicMultipleExpressions) {
      String Id = ((GXITextWrapper) get(0)).getText();
      GXFlowUtil.executeMethodOnFlowObject(m_provider.getId(), m_provider.getChildId(), m_provider.getSetterName(),
          table, Id);
    }
    else {
      GXFlowUtil.executeMethodOnFlowObject(m_provider.getId(), m_provider.getChildId(), m_provider.getSetterName(),
          table);
    }
  }

  public void setType(Object type) {
    GXFlowObjectTable table = getFlowObject().getObjectTable();
    GXFlowUtil.executeTypeMethodOnFlowObject(m_provider.getId(), type, m_provider.getSetterName(), table);
  }

  public void handleEvent(GXINotifiable.GXEvent event) {
    for (Object object : this) {
      if (object instanceof GXINotifiable) {
        ((GXINotifiable) object).handleEvent(event);
      }
    }
  }

  /**
   * Joins the nodes' toString values with no separator.
   */
  public String toString() {
    return GXStringUtil.arrayToStringWithSeparator(toArray(), ""); //$NON-NLS-1$
  }

}
