package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

/**
 * Serializable settings for detecting window frames: the CSS classes for frame and title cells and
 * whether frame cells are hidden or removed.
 */
public class GXWindowFrameTransformConfig  extends GXTransformConfig implements Serializable
{
/**
 * Fixed serial id; changing it breaks deserialization of previously stored instances.
 */
private static final long serialVersionUID = 1998327900756626472L;
private static String WINDOW_FRAME_CSS_CLASS = "gx_wnd";
  private static String WINDOW_TITLE_FRAME_CSS_CLASS = "gx_wnd_title";

  /**
   * Per-instance copies of the default class names, so a setter leaves the static defaults
   * untouched.
   */
  private String m_windowFrameCssClass = WINDOW_FRAME_CSS_CLASS;
  private String m_titleWindowFrameCssClass = WINDOW_TITLE_FRAME_CSS_CLASS;
  /**
   * Off by default, meaning framing cells are removed unless this is set.
   */
  private boolean m_hideOnly = false;

  /**
   * Gets the css class that will be added to the cell if it is found to be a window frame.
   * @return String window frame css class
   */
  public String getWindowFrameCssClass() {
    return m_windowFrameCssClass;
  }

  /**
   * Sets the css class that will be added to the cell if it is found to be a window frame.
   * @param windowFrameCssClass String Window frame css class
   */
  public void setWindowFrameCssClass(String windowFrameCssClass) {
    this.m_windowFrameCssClass = windowFrameCssClass;
  }

  /**
   * Gets the css class that will be added to the cell that contains the window title.
   * @return String window frame title css class.
   */
  public String getTitleWindowFrameCssClass() {
    return m_titleWindowFrameCssClass;
  }

  /**
   * Sets the css class that will be added to the cell that contains the window title.
   * @param titleWindowFrameCssClass String window frame title css class.
   */
  public void setTitleWindowFrameCssClass(String titleWindowFrameCssClass) {
    this.m_titleWindowFrameCssClass = titleWindowFrameCssClass;
  }

  /**
   * If true, the framing cells will not be removed, but instead will be styled with Hidden CSS class.
   * @param hideOnly boolean whether to hide the framing cells only.
   */
  public void setHideOnly(boolean hideOnly) {
    m_hideOnly = hideOnly;
  }

  /**
   * If true, the framing cells will not be removed, but instead will be styled with Hidden CSS class.
   * @return boolean whether to hide the framing cells only.
   */
  public boolean isHideOnly() {
    return m_hideOnly;
  }
  
  
  /**
   * Gets the css class that will be added to the cell if it is found to be a window frame.
   * @return String window frame css class
   */
  public String get_WindowFrameCssClass() {
    return this.getWindowFrameCssClass();
  }

  /**
   * Sets the css class that will be added to the cell if it is found to be a window frame.
   * @param windowFrameCssClass String Window frame css class
   */
  public void set_WindowFrameCssClass(String windowFrameCssClass) {
    this.setWindowFrameCssClass(windowFrameCssClass);
  }

  /**
   * Gets the css class that will be added to the cell that contains the window title.
   * @return String window frame title css class.
   */
  public String get_TitleWindowFrameCssClass() {
    return this.getTitleWindowFrameCssClass();
  }

  /**
   * Sets the css class that will be added to the cell that contains the window title.
   * @param titleWindowFrameCssClass String window frame title css class.
   */
  public void set_TitleWindowFrameCssClass(String titleWindowFrameCssClass) {
    this.setTitleWindowFrameCssClass(titleWindowFrameCssClass);
  }

  /**
   * Underscore-named alias that only delegates to setHideOnly, so both names always stay in step.
   */
  public void set_HideOnly(boolean hideOnly) {
    this.setHideOnly(hideOnly);
  }

  public boolean get_HideOnly() {
    return isHideOnly();
  }
}
