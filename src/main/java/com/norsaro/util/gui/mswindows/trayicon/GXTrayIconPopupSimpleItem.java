package com.norsaro.util.gui.mswindows.trayicon;

import java.awt.MenuItem;

/**
 * A plain item of a tray popup. The caption may mark its mnemonic with '&' ("&Exit"); the mark is
 * not shown.
 */
public class GXTrayIconPopupSimpleItem
{
  private final MenuItem m_item;

  public GXTrayIconPopupSimpleItem(String caption)
  {
    m_item = new MenuItem(caption.replace("&", ""));
  }

  public void addActionListener(final GXTrayIconActionListener listener)
  {
    m_item.addActionListener(e -> listener.actionPerformed(new GXTrayIconActionEvent(this)));
  }

  MenuItem getMenuItem()
  {
    return m_item;
  }
}
