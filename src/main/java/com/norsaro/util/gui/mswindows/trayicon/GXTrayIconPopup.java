package com.norsaro.util.gui.mswindows.trayicon;

import java.awt.PopupMenu;

/**
 * The menu that a tray icon opens.
 */
public class GXTrayIconPopup
{
  private final PopupMenu m_menu = new PopupMenu();

  public void addMenuItem(GXTrayIconPopupSimpleItem item)
  {
    m_menu.add(item.getMenuItem());
  }

  PopupMenu getPopupMenu()
  {
    return m_menu;
  }
}
