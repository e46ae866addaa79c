/*
 * Canvas that draws one image at its top-left corner and repaints whenever a different image is
 * set.
 */
package com.norsaro.util.awt;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public class GXImageCanvas
    extends Canvas
{
  private Image m_image = null;

  public GXImageCanvas(Image image)
  {
    m_image = image;
  }

  public void setImage(Image image)
  {
    if (m_image != image)
    {
      if (m_image != null)
      {
        m_image.flush();
      }
      m_image = image;
      this.repaint();
    }
  }

  public void paint(Graphics g)
  {
    if (m_image != null)
    {
      g.drawImage(m_image, 0, 0, this);
    }
  }

  public void update(Graphics g)
  {
    // Paints without first clearing the background, as the default update would.
    paint(g);
  }
}
