/*
 * Puts the server's icon in the Windows system tray with a tooltip and a popup menu whose one Exit
 * item asks the server context to stop HTTP. showBalloon displays a message only after addIcon has
 * created the icon, and delIcon releases the tray support through a static cleanup. Failures while
 * creating the icon are logged, and failures while showing a balloon are ignored.
 */
package com.norsaro.applinx.server.platformms;

import com.norsaro.applinx.server.core.GXIIconHandler;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.trayicon.GXServerTrayConsts;
import com.norsaro.util.GXLog;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIcon;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconActionEvent;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconActionListener;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconException;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconPopup;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconPopupSimpleItem;

import java.io.InputStream;

public class GXServerTrayIcon implements GXIIconHandler,GXServerTrayConsts
{
  private GXTrayIcon m_icon;
    
  public void delIcon() {
    // Static cleanup of the tray support; m_icon is not cleared, so a later showBalloon still has
    // a reference to the old icon.
    GXTrayIcon.cleanUp();
  }

  public void addIcon()
  {
    try
    {
      GXTrayIcon.initTrayIcon(SERVER_NAME_TOOLTIP);
      // The path is relative to this class's package, so the image must sit in a resource folder
      // beside the class.
      InputStream inputStream = GXServerTrayIcon.class.getResourceAsStream("resource/gxapplinxicon.gif");
      m_icon = new GXTrayIcon(inputStream);
      m_icon.setPopup(createPopup());
      m_icon.setTooltipText(SERVER_NAME_TOOLTIP);
      m_icon.setVisible(true);
    }
    catch(Exception e)
    {
      GXLog.exception(this,e,"Creating System tray icon failed");
    }
  }
  public void showBalloon(String message)
  {
    try
    {
      // Before addIcon has succeeded, m_icon is null and the call does nothing.
      if (m_icon != null)
        m_icon.showBalloon(message,"A serious event was logged:",5,3);
    }
    catch(GXTrayIconException ex)
    {
    }    
  }
  public GXTrayIconPopup createPopup()
  {  
    GXTrayIconPopup popup = new GXTrayIconPopup();
  
    GXTrayIconPopupSimpleItem item = new GXTrayIconPopupSimpleItem("&Exit");
    item.addActionListener(new GXTrayIconActionListener()
                            {
                              public void actionPerformed(GXTrayIconActionEvent evt)
                              {
                                // Exit stops HTTP through the server context singleton; this class
                                // does not remove the icon.
                                GXServerContext.instance().stopHttp();
                              }
                            });
    popup.addMenuItem(item);

    return popup;
  }
}
