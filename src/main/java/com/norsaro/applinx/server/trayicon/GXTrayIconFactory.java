/*
 * Builds the server's optional tray icon: it creates and shows a GXJavaIconHandler, then attaches
 * a single ERROR-level GXIconNotifierAppender to both log categories in GXServerTrayConsts. When
 * no icon is made, it returns null, and callers must handle that.
 */
package com.norsaro.applinx.server.trayicon;

import com.norsaro.applinx.server.core.GXIIconHandler;
import com.norsaro.applinx.server.core.GXIconNotifierAppender;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.awt.SystemTray;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

public class GXTrayIconFactory {

	
    public static GXIIconHandler createTrayIcon(){
        GXIIconHandler icon = null;
        try {
            // Only the exact string "true" enables the icon; a missing property or "TRUE" leaves
            // it off.
            String useIcon = GXSystem.getProperty("com.norsaro.useicon");

            //Create it only if SystemTray is supported and property useicon is true
            if (SystemTray.isSupported() && (useIcon != null) && useIcon.equals("true")) {
                icon = new GXJavaIconHandler();
                icon.addIcon();

                GXIconNotifierAppender iconNotifierAppender = new GXIconNotifierAppender(icon, Level.ERROR);
                LogManager.getLogger(GXServerTrayConsts.LOG_CATEGORY).addAppender(iconNotifierAppender);
                LogManager.getLogger(GXServerTrayConsts.LOG_CATEGORY_ZALLADOR).addAppender(iconNotifierAppender);
            }
            else{            	
            	icon = null;            	
            }
        }
        catch(Throwable t){
        	GXLog.error(GXServer.class, "Icon could not be created: "+t.toString());
        	icon = null;
        }
        return icon;
    }
}
