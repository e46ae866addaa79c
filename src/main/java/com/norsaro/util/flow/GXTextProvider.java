/*
 * Holds what is needed to change one child slot of a flow object: the parent's id, the child's id,
 * the names of the setter and remover methods to invoke on the parent, and a category filter.
 * GXTextWrapperTree reads these values to call the named methods through GXFlowUtil.
 */
package com.norsaro.util.flow;

/**
 * The TextProvider keeps track of the relationship between a GXFlowObject and one of its children.
 */
public class GXTextProvider implements GXITextProvider {

  private String m_id;

  private String m_childId;

  private String m_setterName;

  private String m_removerName;

  private GXICategoryFilter m_filter;

  public GXTextProvider(String id, String childId, String setterName, String removerName, GXICategoryFilter filter) {
    setId(id);
    setChildId(childId);
    setSetterName(setterName);
    setRemoverName(removerName);
    setFilter(filter);
  }

  /**
   * Without an explicit filter, GXDefaultCategoryFilter.getInstance() is used.
   * GXTernaryOperatorExpression builds its branch providers this way, with a null child id.
   */
  public GXTextProvider(String id, String childId, String setterName, String removerName) {
    this(id, childId, setterName, removerName, GXDefaultCategoryFilter.getInstance());
  }

  public String getId() {
    return m_id;
  }

  public String getChildId() {
    return m_childId;
  }

  public String getRemoverName() {
    return m_removerName;
  }

  public String getSetterName() {
    return m_setterName;
  }

  public void setId(String id) {
    m_id = id;
  }

  public void setChildId(String childId) {
    m_childId = childId;
  }

  public void setRemoverName(String removerName) {
    m_removerName = removerName;
  }

  public void setSetterName(String setterName) {
    m_setterName = setterName;
  }

  public void setFilter(GXICategoryFilter filter) {
    m_filter = filter;
  }

  public GXICategoryFilter getFilter() {
    return m_filter;
  }

}
