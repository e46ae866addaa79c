package com.norsaro.util.gui.mswindows.trayicon;

/**
 * Raised when the desktop has no notification area (tray), or an icon can't be shown in it.
 */
public class GXTrayIconException extends Exception
{
  private static final long serialVersionUID = 1L;

  public GXTrayIconException(String message)
  {
    super(message);
  }
}
