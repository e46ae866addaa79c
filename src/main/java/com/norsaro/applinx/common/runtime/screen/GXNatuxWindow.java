/*
 * Turns an emulator window into a host window. Its bounds become a screen rectangle for the given
 * screen size, its title is kept, and its border flag replaces the default of true.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;
import com.norsaro.util.GXSize;

/**
 * Host window which comes from Natux emulator
 */
public class GXNatuxWindow extends GXHostWindow {
  private static final long serialVersionUID = 1L;

  public GXNatuxWindow(GXIOutboundWindow window, GXSize screenSize) {
	super(GXScreenRectangle.convertToScreenRectangle(window.getBounds(), screenSize), window.getTitle());
	super.setBoundsIncludeBorder(window.hasBorder());
  }
}
