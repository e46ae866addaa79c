/*
 * Ties a procedure's input and output data structures to a flow tree whose root node is held in
 * m_root. initRoot builds a fresh root through createNewRoot, which subclasses override to pick
 * the root node type. It then calls initSchema, which turns the input and output structures into
 * schema elements set on that root. initSchema reads m_root, so a root must exist before it runs.
 * getReferred gathers references from both structures' attributes and from the flow nodes into one
 * map before returning them as a list.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowDesignTimeUtils;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXIFlowTreeContainer;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXFlowProcedureEntity extends GXProcedureEntity<GXAttribute> implements Serializable, GXIFlowTreeContainer, GXIIndexable
{
  private static final long serialVersionUID = 1L;
  public static final String PRIMARY_KEY_GUI_TYPE = "PRIMARY_KEY_GUI_TYPE";
  /**
   * Root of the flow tree, set by createNewRoot, setFlowRoot or setFlowRootNode and null until one
   * of them runs; getFlowRoot and getFlowRootNode both return it.
   */
  private GXFlowProcedureRootNode m_root;

  public void initRoot() throws GXDesignTimeException
  {
    // The cast requires the descriptor's application to implement GXIApplicationContext, otherwise
    // a ClassCastException is thrown before any root is built.
    createNewRoot((GXIApplicationContext)getDescriptor().getApplication());
    initSchema();
  }

  protected void createNewRoot(GXIApplicationContext application)
  {
    // Each call makes a new root with its own fresh object table, so calling initRoot again
    // replaces the previous tree.
    m_root = new GXFlowProcedureRootNode(null, new GXFlowObjectTable(), application);
  }

  public void initSchema()
  {
    try
    {
      // The root's id is the prefix, and an underscore plus the root's name is the node name; true
      // selects the input structure and false the output structure.
      m_root.setInput(fetchSchema(true, m_root.getId(), "_" + m_root.getName()));
      m_root.setOutput(fetchSchema(false, m_root.getId(), "_" + m_root.getName()));
    }
    catch (GXDesignTimeException ex)
    {
      // The exception is logged, not rethrown. If the input call fails, the output call is skipped
      // and the caller sees no error.
      GXLog.exception(this, ex, ex.getMessage());
    }
  }

  public GXExecutionMode getExecutionMode()
  {
    // Plain flow procedures always report stateless execution; GXPathProcedureEntity overrides
    // this.
    return GXExecutionMode.STATELESS;
  }

  public void setFlowRoot(GXFlowProcedureRootNode root)
  {
    m_root = root;
  }

  public GXFlowProcedureRootNode getFlowRoot()
  {
    return m_root;
  }

  public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName, boolean setDefaultValue)
    throws GXDesignTimeException
  {
    GXDataStructure<?> dataStructure = isTarget ? getInput() : getOutput();
    return GXFlowSchemaUtil.initProcedureSchema((GXDataStructure) dataStructure, prefix, getDescriptor(), isTarget, setDefaultValue);
  }

  public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException
  {
    // Delegates with setDefaultValue false.
    return fetchSchema(isTarget, prefix, nodeName, false);
  }

  public GXSchemaElement searchSchemaForSimpleAttribute(GXAttribute attribute, boolean isTarget)
    throws GXDesignTimeException
  {
    // The suffix is chosen from isTarget. A target lookup with root id R1 and attribute guid G7
    // builds R1_G7_Out and searches the root's output schema; otherwise it builds R1_G7_In and
    // searches the input.
    String postfix = isTarget ? "_Out" : "_In";
    String rootId = getFlowRoot().getId();
    String requestedGuid = rootId + "_" + attribute.getGuid() + postfix;
    GXSchemaElement root = isTarget ? getFlowRoot().getOutputSchema() : getFlowRoot().getInput();
    return GXFlowDesignTimeUtils.isSchemaElemenExistInRoot(root, requestedGuid);
  }

  public List<GXIReference> getReferred()
  {
    // Collecting into a map means an entry added under an existing key replaces the earlier one
    // instead of appearing twice.
    Map referenced = new HashMap();

    GXReferenceUtil.addAllAttributeRefs(referenced, getInput().getAttributes());
    GXReferenceUtil.addAllAttributeRefs(referenced, getOutput().getAttributes());

    GXReferenceUtil.getFlowNodesReferred(getDescriptor(), getFlowRootNode(), referenced);

    // The map values are copied into a new list, which lets callers such as GXPathProcedureEntity
    // extend it.
    List allRefs = new ArrayList();
    allRefs.addAll(referenced.values());

    return allRefs;
  }

  /**
   * Same field as getFlowRoot, typed as the generic flow-tree interface.
   */
  public GXIFlowRootNode getFlowRootNode() {
    return this.m_root;
  }

  public void setFlowRootNode(GXIFlowRootNode root)
  {
    // Any root passed here must be a GXFlowProcedureRootNode, or the cast throws
    // ClassCastException.
    this.m_root = ((GXFlowProcedureRootNode)root);
  }
}
