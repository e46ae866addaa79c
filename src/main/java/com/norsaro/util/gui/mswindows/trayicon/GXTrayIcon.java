package com.norsaro.util.gui.mswindows.trayicon;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * An icon in the desktop's notification area (java.awt.SystemTray), with a tooltip, a popup menu
 * and balloon messages.
 */
public class GXTrayIcon
{
  /** Balloon flags: 1 information, 2 warning, 3 error; anything else shows a plain message. */
  private static final TrayIcon.MessageType[] BALLOON_TYPES = {
    TrayIcon.MessageType.NONE, TrayIcon.MessageType.INFO, TrayIcon.MessageType.WARNING, TrayIcon.MessageType.ERROR };

  private static final List<TrayIcon> m_shownIcons = new ArrayList<TrayIcon>();

  private static String m_appName;

  private final TrayIcon m_trayIcon;

  private boolean m_visible = false;

  /**
   * Checks that the desktop has a tray, and keeps the application's name.
   */
  public static void initTrayIcon(String appName) throws GXTrayIconException
  {
    if (!SystemTray.isSupported())
    {
      throw new GXTrayIconException("The desktop has no system tray");
    }
    m_appName = appName;
  }

  /**
   * Removes every icon that is shown.
   */
  public static synchronized void cleanUp()
  {
    for (TrayIcon icon : m_shownIcons)
    {
      SystemTray.getSystemTray().remove(icon);
    }
    m_shownIcons.clear();
  }

  /**
   * @param imageStream the icon's image (GIF, PNG or JPEG).
   */
  public GXTrayIcon(InputStream imageStream) throws IOException, GXTrayIconException
  {
    if (imageStream == null)
    {
      throw new IOException("No image for the tray icon");
    }
    BufferedImage image = ImageIO.read(imageStream);
    if (image == null)
    {
      throw new IOException("The tray icon's image can't be read");
    }
    m_trayIcon = new TrayIcon(image, m_appName);
    m_trayIcon.setImageAutoSize(true);
  }

  public void setPopup(GXTrayIconPopup popup)
  {
    m_trayIcon.setPopupMenu(popup.getPopupMenu());
  }

  public void setTooltipText(String tooltip)
  {
    m_trayIcon.setToolTip(tooltip);
  }

  private boolean isShown()
  {
    synchronized (GXTrayIcon.class)
    {
      return m_shownIcons.contains(m_trayIcon);
    }
  }

  public synchronized void setVisible(boolean visible) throws GXTrayIconException
  {
    if (visible == isShown())
    {
      return;
    }
    synchronized (GXTrayIcon.class)
    {
      if (visible)
      {
        try
        {
          SystemTray.getSystemTray().add(m_trayIcon);
        }
        catch (Exception ex)
        {
          throw new GXTrayIconException("The tray icon can't be shown: " + ex.getMessage());
        }
        m_shownIcons.add(m_trayIcon);
      }
      else
      {
        SystemTray.getSystemTray().remove(m_trayIcon);
        m_shownIcons.remove(m_trayIcon);
      }
    }
    m_visible = visible;
  }

  /**
   * Shows a balloon message beside the icon. The desktop decides how long it stays; the timeout
   * (seconds) is kept for callers that pass it.
   */
  public void showBalloon(String message, String title, int timeout, int flags) throws GXTrayIconException
  {
    if (!isShown())
    {
      throw new GXTrayIconException("The tray icon is not shown");
    }
    TrayIcon.MessageType type = (flags >= 0 && flags < BALLOON_TYPES.length) ? BALLOON_TYPES[flags] : TrayIcon.MessageType.NONE;
    m_trayIcon.displayMessage(title, message, type);
  }
}
