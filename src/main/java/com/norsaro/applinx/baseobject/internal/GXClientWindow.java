package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXIWindow;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.util.GXRectangle;

/**
 * A client GXIWindow implementation wrapping a runtime host window.
 */
public class GXClientWindow implements GXIWindow
{
	// GXHostWindow represents a physical window on the host application.
  private GXHostWindow m_window;

	/**
	 * A constructor given the basic object needed.
	 */
  public GXClientWindow(GXHostWindow runtimeWindow)
  {
    // The wrapper keeps the given window and does no null check; every getter below delegates to
    // it, so a null window fails on first use rather than here.
    m_window = runtimeWindow;
  }

	/**
	 * @return The title of this GXIWindow.
	 */
  @Override
  public String getTitle()
  {
    return m_window.getTitle();		
  }

	/**
	 * @return The rectangle of this GXIWindow.
	 */
  @Override
  public GXRectangle getBounds()
  {
		//convert the rectangle of this window from a screen one to a GXRectangle one.
    return GXScreenRectangle.convertFromScreenRectangle(m_window.getBounds());
  }

	/**
	 * Indicate if the bound returned from <code>getBounds()</code> also include window's borders.
	 * @return true if border is included, false otherwise.
	 */
  @Override
  public boolean isBoundsIncludeBorder()
  {
    return m_window.isBoundsIncludeBorder();
  }

	/**
	 * @return The horizontal character of the host window.
	 */
  public char getHorizontalCharacter()
  {
    // Passed through unchanged from the host window; no conversion is applied.
    return m_window.getHorizontalCharacter();
  }
}
