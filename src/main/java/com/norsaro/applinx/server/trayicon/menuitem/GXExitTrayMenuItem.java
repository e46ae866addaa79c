/*
 * Tray "Exit" item without a shortcut; a click calls stopHttp on the GXServerContext instance.
 */
package com.norsaro.applinx.server.trayicon.menuitem;

import com.norsaro.applinx.server.runtime.GXServerContext;

import java.awt.event.ActionEvent;

public class GXExitTrayMenuItem 
    extends GXAbstractTrayMenuItem {

    public GXExitTrayMenuItem() {
        super("Exit", null);
    }

    @Override
    public void actionPerformed(ActionEvent e){
    	GXServerContext.instance().stopHttp();
    }
}
