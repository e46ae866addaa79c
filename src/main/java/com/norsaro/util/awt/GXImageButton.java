package com.norsaro.util.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class GXImageButton
    extends Canvas implements MouseListener
{

  //--------------- Button States ---------------------------//
  public final static int UNARMED = 0;
  public final static int ARMED = 1;
  public final static int OVER = 2;
  public final static int DISABLED = 3;

  //--------------- Default Borders ---------------------------//
  private static final GXBorder defaultUnarmedBorder =
      new DefaultImageButtonBorder(false);
  private static final GXBorder defaultArmedBorder =
      new DefaultImageButtonBorder(true);

  //--------------- Images and Borders ------------------------//
  private MediaTracker tracker;
  /**
   * Indexed by the state constants, so UNARMED through DISABLED must stay 0 to 3.
   */
  private Image images[] = new Image[4];
  private GXBorder Borders[] = new GXBorder[4];
  private boolean generatedDisabled = false;

  //--------------- Mouse Tracking Info -----------------------//
  private boolean mousedown = false;
  private int buttonState = UNARMED;

  //--------------- Listeners ---------------------------------//
  private java.util.Vector m_actionListeners;
  private String m_actionCommand = "";

  //--------------- Title ---------------------------------//
  private String m_title = null;
  private Color m_titleColor = null;

  //=================================================================================//
  //                         Constructors
  //=================================================================================//
  public GXImageButton(String actionCommand, String title)
  {
    //call other constructor
    this(title);
    m_actionCommand = actionCommand;
  }

  public GXImageButton(String title)
  {
      this(title, (Color) null);
  }

  public GXImageButton(String title, Color titleColor)
  {
    tracker = new MediaTracker(this);
    setUnarmedBorder(defaultUnarmedBorder);
    setArmedBorder(defaultArmedBorder);
    m_title = title;
    m_titleColor = titleColor;

    addMouseListener(this);
  }
  public void setTitle(String title)
  {
    m_title = title;
  }

  public GXImageButton(Image image, String title)
  {
    this(title);
    setUnarmedImage(image);
  }

  //=================================================================================//
  //                         Images
  //=================================================================================//
  private synchronized void setImage(int id, Image image)
  {
    // Identity comparison; setting the same image again does nothing.
    if (images[id] != image)
    {
      tracker.removeImage(images[id], id);
      images[id] = image;
      if (image != null)
      {
        // The state value doubles as the tracker ID, letting paint wait on the image of the
        // current state.
        tracker.addImage(image, id);
        // Starts loading now so paint is less likely to block.
        tracker.checkID(id, true);
      }
      if (buttonState == id)
      {
        this.repaint();
      }
    }
  }

  public void setImageForAllStates(Image image)
  {
    setUnarmedImage(image);
    setArmedImage(image);
    setOverImage(image);
    //will automatically do disabled button state image (faded)
  }

  public void setBorderForAllStates(GXBorder border)
  {
    setUnarmedBorder(border);
    setArmedBorder(border);
    setOverBorder(border);
  }

  public void setUnarmedImage(Image image)
  {
    setImage(UNARMED, image);
    if (images[ARMED] == null)
    {
      setArmedImage(image);
    }
    if (images[OVER] == null)
    {
      setOverImage(image);
    }
    // A generated disabled image is rebuilt from the new unarmed image; one set explicitly is
    // kept.
    if (images[DISABLED] == null || generatedDisabled)
    {
      setDisabledImage(null);
    }
  }

  public void setArmedImage(Image image)
  {
    if (image != null)
    {
      setImage(ARMED, image);
    }
    else
    {
      // Set to be the same as unarmed
      setImage(ARMED, images[UNARMED]);
    }
  }

  public void setOverImage(Image image)
  {
    if (image != null)
    {
      setImage(OVER, image);
    }
    else
    {
      setImage(OVER, images[UNARMED]);
    }

  }

  public void setDisabledImage(Image image)
  {
    generatedDisabled = false;
    if (image == null && images[UNARMED] != null)
    {
      generatedDisabled = true;
      // Faded copy of the unarmed image made with the checkerboard filter below.
      image = createImage(new FilteredImageSource(images[UNARMED].getSource(),
                                                  new DisableImageFilter()));
    }
    setImage(DISABLED, image);
  }

  public Image getUnarmedImage()
  {
    return images[UNARMED];
  }

  public Image getArmedImage()
  {
    return images[ARMED];
  }

  public Image getOverImage()
  {
    return images[OVER];
  }

  public Image getDisabledImage()
  {
    return images[DISABLED];
  }

  //=================================================================================//
  //                         Border
  //=================================================================================//
  private synchronized void setBorder(int id, GXBorder border)
  {
    if (Borders[id] != border)
    {
      Borders[id] = border;
      if (buttonState == id)
      {
        this.repaint();
      }
    }
  }

  public void setUnarmedBorder(GXBorder border)
  {
    setBorder(UNARMED, border);
    // If the other cases are not defined, have them match the unarmed
    if (Borders[ARMED] == null)
    {
      setArmedBorder(border);
    }
    if (Borders[OVER] == null)
    {
      setOverBorder(border);
    }
    if (Borders[DISABLED] == null)
    {
      setDisabledBorder(border);
    }
  }

  public void setArmedBorder(GXBorder border)
  {
    if (border != null)
    {
      setBorder(ARMED, border);
    }
    else
    {
      // Set to be the same as unarmed
      setBorder(ARMED, Borders[UNARMED]);
    }
  }

  public void setOverBorder(GXBorder border)
  {
    if (border != null)
    {
      setBorder(OVER, border);
    }
    else
    {
      // Set to be the same as unarmed
      setBorder(OVER, Borders[UNARMED]);
    }
  }

  public void setDisabledBorder(GXBorder border)
  {
    if (border != null)
    {
      setBorder(DISABLED, border);
    }
    else
    {
      // Set to be the same as unarmed
      setBorder(DISABLED, Borders[UNARMED]);
    }
    if (buttonState == DISABLED)
    {
      this.repaint();
    }
  }

  public GXBorder getUnarmedBorder()
  {
    return Borders[UNARMED];
  }

  public GXBorder getArmedBorder()
  {
    return Borders[ARMED];
  }

  public GXBorder getOverBorder()
  {
    return Borders[OVER];
  }

  public GXBorder getDisabledBorder()
  {
    return Borders[DISABLED];
  }

  //=================================================================================//
  //                         OverRides
  //=================================================================================//
  /**
   *	Returns current state of the button -UNARMED, ARMED, OVER, or DISABLED
   */
  public int getButtonState()
  {
    return buttonState;
  }

  /**
   *	Method to change the button state.  If new state is different from old state,
   *	it will repaint itself.
   *	@param buttonState - new button state, UNARMED, ARMED, OVER, or DISABLED
   */
  protected void setButtonState(int buttonState)
  {
    if (buttonState != this.buttonState)
    {
      this.buttonState = buttonState;
      this.repaint();
    }
  }

  /**
   *	Sets the button state to UNARMED when enabled and to DISABLED when disabled.
   *	@param enabled - if we are enabled or disabled
   */
  public void setEnabled(boolean enabled)
  {
    if (enabled)
    {
      setButtonState(UNARMED);
    }
    else
    {
      setButtonState(DISABLED);
    }
    super.setEnabled(enabled);
  }

  /**
   *	Paints the border, then the image centered inside it, with the title
   *	beside the image if one is set.
   */
  public void paint(Graphics g)
  {
    Dimension size = getSize();
    // better not draw the border if the image is not there...
    if (images[buttonState] == null)
    {
      return;
    }
    // First draw the border.
    Borders[buttonState].paint(g, getBackground(), 0, 0, size.width,
                               size.height);
    // Then draw image
    try
    {
      if (!tracker.checkID(buttonState))
      {
        // Blocks the painting thread until the current state's image is loaded.
        tracker.waitForID(buttonState);
      }
      if (!tracker.isErrorID(buttonState))
      {
        // Because we want our image centered inside the border ... we have
        // to allow for the insets amount.
        Insets insets = Borders[buttonState].getInsets();

        int imageWidth = images[buttonState].getWidth(this);
        int imageHeight = images[buttonState].getHeight(this);
        
        //get total width (image width + string width)
        //the +2 is for offset between image and title
        int imgAndTitleWidth = imageWidth;
        int title_x = 0;
        int title_y = 0;

        // Vertical centering within the border insets; height 40, insets 2 and 2, image 16 gives y
        // = 2 + (40 - 4 - 16) / 2 = 12.
        int y = insets.top + (size.height - (insets.top + insets.bottom) - imageHeight) / 2;
        int x = 0;
        
        if(m_title != null)
        {
          //for picture and text
          int strWidth = g.getFontMetrics().stringWidth(m_title);
          // Two pixels separate image and title; the pair is centered as one block.
          imgAndTitleWidth = imageWidth + strWidth + 2;
          x = insets.left + (size.width - (insets.left + insets.right) - imgAndTitleWidth) / 2;
          int offsetFromBottom = (size.height - (insets.top + insets.bottom) - g.getFont().getSize()) / 2;
          // Baseline placed so the font size is centered vertically inside the insets.
          title_y = insets.top + g.getFont().getSize() + offsetFromBottom;
          g.setColor(m_titleColor);
          title_x = x + imageWidth + 2;
          g.drawString(m_title, title_x, title_y);
        }
        else
        {
          //for picture only
          x = insets.left + (size.width - (insets.left + insets.right) - imageWidth) / 2;
        }
        //paint picture
        g.drawImage(images[buttonState], x, y, this);
      }

    }
    catch (InterruptedException e)
    {}
  }

  /**
   *	Returns the size of the current image plus the largest border insets.
   */
  public Dimension getPreferredSize()
  {
    // The img button's preferred size is the current image size, plus
    // adjusted for borders.
    Dimension pref = new Dimension();

    try
    {
      if (!tracker.checkID(buttonState))
      {
        tracker.waitForID(buttonState);
      }
      if (!tracker.isErrorID(buttonState) && images[buttonState] != null)
      {
        int imageWidth = images[buttonState].getWidth(this);
        int imageHeight = images[buttonState].getHeight(this);

        pref.width = imageWidth;
        if (m_title != null && getFont() != null)
        {
          pref.width += getFontMetrics(getFont()).stringWidth(m_title) + 2;
        }
        pref.height = imageHeight;

      }

      // Use the largest insets of the unarmed, armed and over borders so
      // the size does not "jump" when the button state changes
      int maxWidthAdd = 0;
      int maxHeightAdd = 0;
      // DISABLED is excluded from the loop, so its border insets do not affect the preferred size.
      for (int i = UNARMED; i < DISABLED; i++)
      {
        Insets insets = Borders[i].getInsets();
        maxWidthAdd = Math.max(maxWidthAdd, insets.left + insets.right);
        maxHeightAdd = Math.max(maxHeightAdd, insets.top + insets.bottom);
      }
      pref.width += maxWidthAdd;
      pref.height += maxHeightAdd;
    }
    catch (InterruptedException e)
    {}
    return pref;
  }

  //=================================================================================//
  //                                Listeners
  //=================================================================================//
  /**
   * Adds an ActionListener to this button
   *
   * @param listener The ActionListener to add
   */
  public void addActionListener(ActionListener listener)
  {
    if (m_actionListeners == null)
    {
      m_actionListeners = new java.util.Vector();
    }
    m_actionListeners.addElement(listener);
  }

  /**
   * Removes an ActionListener from this button
   *
   * @param listener The ActionListener to remove
   */
  public void removeActionListener(ActionListener listener)
  {
    if (m_actionListeners == null)
    {
      return;
    }
    m_actionListeners.removeElement(listener);
  }

  /**
   * Fires an ActionEvent to registered listeners
   *
   * @param event The ActionEvent to send to the registered listeners
   */
  private void fireActionPerformed(ActionEvent event)
  {
    if (m_actionListeners == null)
    {
      return;
    }
    // Listeners are called in the order they were added.
    for (int i = 0; i < m_actionListeners.size(); i++)
    {
      ( (ActionListener) m_actionListeners.elementAt(i)).actionPerformed(event);
    }
  }

  //=================================================================================//
  //                        Mouse tracking
  //=================================================================================//
  public void mouseClicked(MouseEvent e)
  {
    // Nothing, the action is fired on mouse release
  }

  public void mouseEntered(MouseEvent e)
  {
    if (mousedown)
    {
      setButtonState(ARMED);
    }
    else
    {
      setButtonState(OVER);
    }

  }

  public void mouseExited(MouseEvent e)
  {
    setButtonState(UNARMED);

  }

  public void mousePressed(MouseEvent e)
  {
    mousedown = true;
    setButtonState(ARMED);
  }

  public void mouseReleased(MouseEvent e)
  {
    mousedown = false;
    // The action fires only if the release happens inside the button, so dragging off cancels it.
    if (contains(e.getX(), e.getY()))
    {
      setButtonState(OVER);
      ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                                m_actionCommand);
      fireActionPerformed(actionEvent);
    }
  }

  //=================================================================================//
  //                                Helper Classes
  //=================================================================================//
  /**
   * Helper class that makes every other pixel transparent if a disabled button
   * image is not specified.
   */
  private static class DisableImageFilter
      extends RGBImageFilter
  {
    public DisableImageFilter()
    {
      canFilterIndexColorModel = false;
    }

    public int filterRGB(int x, int y, int rgb)
    {
      // Pixels where exactly one of x and y is odd lose their alpha byte and become fully
      // transparent, forming a checkerboard.
      if ( (x % 2 ^ y % 2) == 1)
      {
        return rgb & 0xffffff;
      }
      else
      {
        return rgb;
      }
    }
  }

  /**
   *	Helper class for the default unarmed and armed button borders.
   */
  private static class DefaultImageButtonBorder
      extends GXBorder
  {
    public DefaultImageButtonBorder(boolean armed)
    {
      setBorderThickness(2);
      if (armed)
      {
        setType(GXBorder.LOWERED);
        // The armed border has larger left and top margins than right and bottom, shifting content
        // down and right to look pressed.
        setMargins(4, 4, 2, 2);
      }
      else
      {
        setType(GXBorder.RAISED);
        setMargins(3);
      }
    }
  }

}
