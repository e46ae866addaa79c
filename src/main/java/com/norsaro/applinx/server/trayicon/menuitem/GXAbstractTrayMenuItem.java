/*
 * Base tray menu item that registers itself as its own action listener, so subclasses need only
 * implement actionPerformed.
 */
package com.norsaro.applinx.server.trayicon.menuitem;

import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionListener;

public abstract class GXAbstractTrayMenuItem 
    extends MenuItem 
    implements ActionListener {

    public GXAbstractTrayMenuItem(String label, MenuShortcut s) {
        super(label, s);
        addActionListener(this);
    }    
}
