/*
 * Tray "Show Log" item that opens the server log in the desktop editor. actionPerformed builds the
 * path <gxhome>/log/gxlog.txt from the com.norsaro.gxhome property and hands it to showLogFile,
 * which can also be called directly with any path.
 */
package com.norsaro.applinx.server.trayicon.menuitem;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

public class GXShowLogTrayMenuItem 
    extends GXAbstractTrayMenuItem {

    public GXShowLogTrayMenuItem() {
        super("Show Log", null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String gxhome = GXSystem.getProperty("com.norsaro.gxhome");     
        // The path is built with the platform separator; a missing
        // gxhome gives a path beginning with "null".
        showLogFile(gxhome + File.separator + "log" + File.separator + "gxlog.txt");
    }

    /**
     * A missing file is logged and skipped; if Desktop or its EDIT action is unsupported, nothing
     * happens and nothing is logged.
     */
    public static void showLogFile(String logFile){
        try {
            File file = new File(logFile);

            if(!file.exists() ||
               file.length()<0){
                GXLog.error(GXShowLogTrayMenuItem.class, "Specified file does not exist!");
                return;
            }

            Desktop desktop = null;

            if (Desktop.isDesktopSupported() ){
                desktop = Desktop.getDesktop();          
                if (desktop.isSupported(Desktop.Action.EDIT)) {
                    desktop.edit(file);
                }
            }
        }
        catch (IOException ioe) {
            GXLog.error(GXShowLogTrayMenuItem.class, ioe);
        }
    }
}
