package com.norsaro.util.gui.mswindows.trayicon;

/**
 * Told when a tray popup item is chosen.
 */
public interface GXTrayIconActionListener
{
  public void actionPerformed(GXTrayIconActionEvent evt);
}
