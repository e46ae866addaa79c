package com.norsaro.applinx.server.trayicon;

import com.norsaro.applinx.server.core.GXIIconHandler;
import com.norsaro.applinx.server.platformms.GXServerTrayIcon;
import com.norsaro.applinx.server.trayicon.menuitem.GXAbstractTrayMenuItem;
import com.norsaro.applinx.server.trayicon.menuitem.GXExitTrayMenuItem;
import com.norsaro.util.GXLog;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.net.URL;

/**
 * Tray icon handler built on the java.awt SystemTray; m_trayIcon stays null until addIcon succeeds
 * in building the icon.
 */
public class GXJavaIconHandler implements GXIIconHandler, GXServerTrayConsts {

    /**
     * This tray icon accessor.
     */
    TrayIcon m_trayIcon = null;

    /**
     * Creates the tray icon popup menu containing the exit item.
     * 
     * @return popup menu
     */
    private PopupMenu createPopup() {
        PopupMenu popup = new PopupMenu();
        GXAbstractTrayMenuItem[] items = new GXAbstractTrayMenuItem[] {
            new GXExitTrayMenuItem()
        };
        
        for (GXAbstractTrayMenuItem item : items) {
            popup.add(item);
        }
                
        return popup;
    }

    /**
     * Removes the icon and its menu items from the SystemTray.
     */
    public void delIcon() {
        // Does nothing when addIcon did not build an icon; afterwards showBalloon becomes a no-op.
        if (m_trayIcon == null)
            return;
        PopupMenu popupMenu = m_trayIcon.getPopupMenu();
        popupMenu.removeAll();
        
        SystemTray tray = SystemTray.getSystemTray();
        tray.remove(m_trayIcon);
        m_trayIcon = null;
    }

    /**
     * Add icon and tooltip to SystemTray. Specify menu on mouse click event. 
     */
    public void addIcon() {
    	// Any failure while building the icon is logged rather than thrown, so server startup
    	// continues without a tray icon.
    	try {
	        SystemTray tray = SystemTray.getSystemTray();
	        URL resource = GXServerTrayIcon.class.getResource(SERVER_ICON);
	        Image image = Toolkit.getDefaultToolkit().getImage(resource);
	        m_trayIcon = new TrayIcon(image, SERVER_NAME_TOOLTIP, createPopup());
	        m_trayIcon.setImageAutoSize(true);
	        
	        // A failed tray.add leaves m_trayIcon set even though the icon never appears in the
	        // tray.
	        try {
	            tray.add(m_trayIcon);
	        } catch (AWTException e) {
	            GXLog.exception(this, e, "TrayIcon could not be added.");
	        }
    	}
    	catch(Exception ex){
    		GXLog.exception(this, ex, "Creating System tray icon failed");
    	}      
    }

    /**
     * Show balloon with a message when Java Log serious event occurs.
     * 
     * @param message 
     */
    public void showBalloon(String message) {
        // Skipped while no icon exists, so log errors raised before addIcon or after delIcon are
        // not shown.
        if (m_trayIcon != null)
            m_trayIcon.displayMessage("A serious event was logged:", message, TrayIcon.MessageType.ERROR);
    }

}
