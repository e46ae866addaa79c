package com.norsaro.util.gui.mswindows.trayicon;

import java.util.EventObject;

/**
 * The event that a tray popup item hands to its listeners when it is chosen.
 */
public class GXTrayIconActionEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  public GXTrayIconActionEvent(Object source)
  {
    super(source);
  }
}
