package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

/**
 * Represents a flow node which throws a GXFlowException.
 */
public class GXThrowExceptionNode extends GXAbstractExpressionContainerNode implements GXIIndexable {

  private static final long serialVersionUID = 1L;

  /**
   * @param name node name
   */
  public GXThrowExceptionNode(String name, GXFlowObjectTable table) {
    super(name, table);
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXThrowExceptionNode(getName(), table);
  }

  /**
   * @throws GXFlowException
   */
  protected void doProcess(GXElement value, GXIRuntimeContext context) throws Exception {
    // A null value gives an empty message instead of a null-pointer failure.
    throw new GXFlowException((value == null) ? "" : value.getString(), this);
  }

  /**
   * @return the node type
   */
  public String getNodeType() {
    return "ThrowException"; //$NON-NLS-1$
  }

  public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
    GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
    html.add(factory.newBoldKeyword("Throw Exception ", html)); //$NON-NLS-1$
    html.add(getFlowParameterText(getValue(), "message", factory, this)); //$NON-NLS-1$
    return html;
  }

  /**
   * @return The default node name.
   */
  public String getDefaultNodeName() {
    return "Exception"; //$NON-NLS-1$
  }
}
