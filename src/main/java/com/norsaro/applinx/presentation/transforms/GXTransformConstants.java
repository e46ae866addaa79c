package com.norsaro.applinx.presentation.transforms;

/**
 * Integer mode codes; the values inside each group must stay distinct, since callers compare these
 * ints.
 */
public class GXTransformConstants
{
  // Host key rendering modes
  public static final int HOSTKEYS_LINKS = 0;
  /**
   * Host key rendering modes: 0 links, 1 buttons, 2 delete.
   */
  public static final int HOSTKEYS_BUTTONS = 1;
  public static final int HOSTKEYS_DELETE = 2;
  
  // Color handling modes
  public static final int COLORS_ALL = 0; // Keeps all color definitions in the CSS.
  public static final int COLORS_NONE = 1; // Removes all color definitions from the CSS.
  public static final int COLORS_REVERSED_VIDEO = 2; // Keeps only reversed color definitions in the CSS to indicate reversed video.
}
