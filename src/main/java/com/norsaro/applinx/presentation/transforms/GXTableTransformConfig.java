/*
 * Holds per-instance settings for a table transform: three CSS class names, initialised from the
 * class-level defaults, and three boolean switches. Alternating classes and neighbour adjustment
 * start on, and window-relative starts off. Each value has a plain getter and setter plus an
 * underscore-prefixed get_/set_ pair that only forwards to it, so both naming styles read and
 * write the same field. The object is Serializable and keeps no other state.
 */
package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

public class GXTableTransformConfig extends GXTransformConfig implements Serializable
{
  /**
   * Java serialization matches this value against the one stored with a serialized instance, so
   * changing it makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  private static String TABLE_CSS_CLASS = "gx_tbl";
  private static String TABLE_ALTERNATING1_CSS_CLASS = "gx_tbl_alternating1";
  private static String TABLE_ALTERNATING2_CSS_CLASS = "gx_tbl_alternating2";
  
  /**
   * Each instance starts from the shared default name, and the setters below change only this
   * instance's field, never the static default.
   */
  private String m_tableCssClass = TABLE_CSS_CLASS;
  private String m_tableAlternating1CssClass = TABLE_ALTERNATING1_CSS_CLASS;
  private String m_tableAlternating2CssClass = TABLE_ALTERNATING2_CSS_CLASS;
  
  private boolean m_isRenderAlternatingCssClass = true;
  private boolean m_isAdjustNeighbours = true;
  private boolean m_isWindowRelative = false;


  public String getTableAlternating1CssClass() {
    return m_tableAlternating1CssClass;
  }

  public void setTableAlternating1CssClass(String tableAlternating1CssClass) {
    this.m_tableAlternating1CssClass = tableAlternating1CssClass;
  }

  public String getTableAlternating2CssClass() {
    return m_tableAlternating2CssClass;
  }

  public void setTableAlternating2CssClass(String tableAlternating2CssClass) {
    this.m_tableAlternating2CssClass = tableAlternating2CssClass;
  }

  public String getTableCssClass() {
    return m_tableCssClass;
  }

  public void setTableCssClass(String tableCssClass) {
    this.m_tableCssClass = tableCssClass;
  }

  public boolean isRenderAlternatingCssClass() {
    return m_isRenderAlternatingCssClass;
  }

  public void setRenderAlternatingCssClass(boolean isRenderAlternatingCssClass) {
    this.m_isRenderAlternatingCssClass = isRenderAlternatingCssClass;
  }

  public boolean isAdjustNeighbours() {
    return m_isAdjustNeighbours;
  }

  public void setAdjustNeighbours(boolean isAdjustNeighbours) {
    this.m_isAdjustNeighbours = isAdjustNeighbours;
  }

  public boolean isWindowRelative() {
    return m_isWindowRelative;
  }

  public void setWindowRelative(boolean isWindowRelative) {
    this.m_isWindowRelative = isWindowRelative;
  }
  
  /**
   * The underscore accessors from here down add no state of their own; each calls the matching
   * plain accessor on this, so a subclass that overrides a plain accessor changes the underscore
   * form too.
   */
  public String get_TableAlternating1CssClass() {
    return this.getTableAlternating1CssClass();
  }

  public void set_TableAlternating1CssClass(String tableAlternating1CssClass) {
    this.setTableAlternating1CssClass(tableAlternating1CssClass);
  }

  public String get_TableAlternating2CssClass() {
    return this.getTableAlternating2CssClass();
  }

  public void set_TableAlternating2CssClass(String tableAlternating2CssClass) {
    this.setTableAlternating2CssClass(tableAlternating2CssClass);
  }
  
  public String get_TableCssClass() {
    return this.getTableCssClass();
  }

  public void set_TableCssClass(String tableCssClass) {
    this.setTableCssClass(tableCssClass);
  }
  
  public boolean get_RenderAlternatingCssClass() {
    return this.isRenderAlternatingCssClass();
  }

  public void set_RenderAlternatingCssClass(boolean isRenderAlternatingCssClass) {
    this.setRenderAlternatingCssClass(isRenderAlternatingCssClass);
  }
  
  public boolean get_AdjustNeighbours() {
    return isAdjustNeighbours();
  }

  public void set_AdjustNeighbours(boolean isAdjustNeighbours) {
    this.setAdjustNeighbours(isAdjustNeighbours);
  }

  public boolean get_WindowRelative() {
    return isWindowRelative();
  }

  public void set_WindowRelative(boolean isWindowRelative) {
    this.setWindowRelative(isWindowRelative);
  }
}
