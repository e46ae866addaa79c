/*
 * Places an AWT container in the middle of the default screen.
 */
package com.norsaro.util.awt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

public class GXGuiUtil
{
  /**
   *   Centers the container on the screen
   */
  public static void centerContainer(Container cont)
  {
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    int screenHeight = dim.height;
    int screenWidth = dim.width;


    // For example, a 1024-pixel screen and a 400-pixel container give x = 312. A container wider
    // than the screen gets a negative x.
    int x = (screenWidth - cont.getSize().width) / 2;
    int y = (screenHeight - cont.getSize().height) / 2;

    cont.setLocation(x, y);
  }

}
