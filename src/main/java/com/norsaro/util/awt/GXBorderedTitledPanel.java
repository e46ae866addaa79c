/*
 * Paints an AWT panel with a two-tone border set in from its edges, and an optional title laid
 * across the top edge. paint does the normal panel painting first and then draws the border and
 * title over it. The panel has no layout manager, so each child needs explicit bounds.
 */
package com.norsaro.util.awt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class GXBorderedTitledPanel extends Panel
{
	private String m_title;
  private int m_offsetFromBounds;
  private static final int TITLE_OFFSET = 9;

  private Color m_borderColor_dark = new Color(128, 128, 128);
  private Color m_borderColor_light = new Color(255, 255, 255);
  private Color m_titleColor = Color.black;

  public GXBorderedTitledPanel(int offsetFromBounds, String title)
  {
    super();

    m_offsetFromBounds = offsetFromBounds;
    m_title = title;

    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    setLayout(null);
  }

  public void paint(Graphics g)
  {
    super.paint(g);

    paintBorder(g, m_offsetFromBounds, m_title);
  }

  protected void paintBorder(Graphics g, int offsetFromPanelSize, String title)
  {
    int start_x = offsetFromPanelSize;
    int start_y = offsetFromPanelSize;
    int width = getSize().width - 2 * offsetFromPanelSize;
    int height = getSize().height - 2 * offsetFromPanelSize;

    //draw lightlines border first
    g.setColor(m_borderColor_light);
    g.drawRect(start_x, start_y, width, height);

    //draw darkline border on top of lighline border
    g.setColor(m_borderColor_dark);
    // Shifted one pixel up and left from the light rectangle, so the two rectangles show as an
    // etched line.
    g.drawRect(start_x - 1, start_y - 1, width, height);

    //draw title
    if (title != null && title.length() > 0)
    {
      // Determine string width and height
      FontMetrics fm = g.getFontMetrics();
      int strWidth = fm.stringWidth(title);
      // Half of the font height without its descent, minus two pixels, moves the baseline so the
      // text sits roughly centred on the top border line.
      int halfStrHeight = (fm.getHeight() - fm.getDescent()) / 2 - 2;

      //erase the portion of the lines that the title will go over
      g.setColor(getBackground());
      int rectWidth = strWidth;
      int rectStart_x = offsetFromPanelSize + TITLE_OFFSET;
      int rectStart_y = start_y - 1;
      int rectHeight = 3; 
      // A three-pixel strip in the background color, two pixels wider than the text on each side,
      // hides both border lines where the title goes.
      g.fillRect(rectStart_x-2, rectStart_y, rectWidth+4, rectHeight);

      //print the title
      g.setColor(m_titleColor);
      g.drawString(title, rectStart_x, start_y + halfStrHeight);
    }
  }
}
