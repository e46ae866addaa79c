package com.norsaro.emulation.natux;

import com.norsaro.emulation_common.display.element.OutboundWindow_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRectangle;

import java.awt.Color;

/**
 * A window on a Natux client screen.
 * <p>
 * A window is a rectangular area within a Natux client screen.
 * <p>
 * A window has the following elements:
 * <ul>
 * <li>rectangular bounds</li>
 * <li>an optional color specifying the default window foreground color
 * <li>an optional title
 * <li>a flag specifying whether the border should be rendered
 * <li>a flag specifying whether the window is in sequence mode
 * <li>a numeric id, allowing multiple pages to overlap inside the window
 * </ul>
 * 
 */
public class GXOutboundWindow implements GXIOutboundWindow, Cloneable, GXICopyable
{

    /** the window bounds. */
    private GXRectangle bounds;

    /** the window color. */
    private Color color;

    /** the window title. */
    private String title;

    /** the window page ID, allowing multiple pages to overlap one another. */
    private int pageID;

    /** a flag to indicate whether the window has border. */
    private boolean hasBorder;

    /** a flag to indicate whether the window is in sequence mode. */
    private boolean isInSequence;


    /**
     * The default constructor.
     */

    public GXOutboundWindow()
    {
    }


    /**
     * Reads only the bounds, color and title. The page ID, border and sequence flags keep their
     * defaults, so a window rebuilt from XML is always borderless.
     */
    public GXOutboundWindow(OutboundWindow_Element windowElement) {
        setBounds(new GXRectangle(windowElement.getBoundsStartRow(), windowElement.getBoundsStartColumn(), windowElement.getBoundsEndRow(),
                windowElement.getBoundsEndColumn()));
        setColor(new Color(windowElement.getColor()));
        setTitle(windowElement.getTitle());
    }


    /**
     * Returns the bounds of this <code>GXOutboundWindow</code>.
     * 
     * @return the bounds; <code>null</code> if no bounds are set
     */
    @Override
    public GXRectangle getBounds()
    {
        return bounds;
    }


    /**
     * Returns the title of this <code>GXOutboundWindow</code>.
     * 
     * @return the title; <code>null</code> if no title is set
     */
    @Override
    public String getTitle()
    {
        return title;
    }


    /**
     * Returns the color of this <code>GXOutboundWindow</code>.
     * 
     * @return the color; <code>null</code> if no color is set
     */
    @Override
    public Color getColor()
    {
        return color;
    }


    /**
     * Returns the pageID of this <code>GXOutboundWindow</code>.
     * 
     * @return the pageID; <code>0</code> if no pageID is set
     */
    int getPageID()
    {
        return pageID;
    }


    /**
     * Returns true in case this <code>GXOutboundWindow</code> has border; returns false otherwise.
     * 
     * @return true in case this <code>GXOutboundWindow</code> has border; returns false otherwise.
     */
    @Override
    public boolean hasBorder()
    {
        return hasBorder;
    }


    /**
     * Sets the attribute of this <code>OutboundWindow</code>.
     * 
     * @param attribute
     *            - possible values are used; <code>0</code> - no special attribute;
     *            <code>1</code> - <code>hasBorder</code>; <code>2</code> - <code>isInSequence</code>
     */
    void setAttribute(short attribute)
    {
        // Attribute 2 leaves hasBorder unchanged and only sets sequence mode. Any other value
        // clears sequence mode, and values other than 0 and 1 also leave hasBorder unchanged.
        if (attribute == 1)
        {
            hasBorder = true;
        }
        if (attribute == 0)
        {
            hasBorder = false;
        }
        isInSequence = (attribute == 2);
    }


    /**
     * Sets the bounds of this <code>OutboundWindow</code>.
     * 
     * @param bounds
     *            - the bounds; provide <code>null</code> bounds to indicate no bounds
     */
    void setBounds(GXRectangle bounds)
    {
        this.bounds = bounds;
    }


    /**
     * Sets the color of this <code>OutboundWindow</code>.
     * 
     * @param color
     *            - the color; provide <code>null</code> to indicate no color
     */
    void setColor(Color color)
    {
        this.color = color;
    }


    /**
     * Sets the pageID of this <code>OutboundWindow</code>.
     * 
     * @param pageID
     *            allowing multiple pages to overlap one another.
     */
    void setPageID(int pageID)
    {
        this.pageID = pageID;
    }


    /**
     * Sets the title of this <code>OutboundWindow</code>.
     * 
     * @param title
     *            - the title; provide <code>null</code> title to indicate no title
     */
    void setTitle(String title)
    {
        this.title = title;
    }


    /**
     * Returns a debug string of this <code>OutboundWindow</code>.
     * 
     * @return debug string
     */
    @Override
    public String toString()
    {
        return "pageID: " + pageID + " bounds: " + bounds + " border: " + hasBorder + " title: " + title + " color: " + color;
    }
    

    /**
     * Needs both bounds and color to be set, because both are dereferenced here. Page ID, border
     * and sequence flags are not written.
     */
    public OutboundWindow_Element toXMLBindElement() {
        OutboundWindow_Element element = new OutboundWindow_Element();
        
	    element.setBoundsStartRow(getBounds().getStartRow());
	    element.setBoundsStartColumn(getBounds().getStartColumn());
	    element.setBoundsEndRow(getBounds().getEndRow());
	    element.setBoundsEndColumn(getBounds().getEndColumn());
	    element.setColor(getColor().getRGB());
	    element.setTitle(getTitle());
	        
	    return element;
    }


    /**
     * Clones this <code>OutboundWindow</code>.
     * 
     * @return the cloned object.
     */
    @Override
    public Object clone()
    {
        GXOutboundWindow newWindow = new GXOutboundWindow();
        copyInto(newWindow);

        return newWindow;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.util.GXICopyable#copyInto(java.lang.Object)
     */
    @Override
    public void copyInto(Object target)
    {
        GXOutboundWindow targetWindow = (GXOutboundWindow) target;

        // The bounds are cloned, because process changes them in place with setBounds. The color
        // and title are shared.
        targetWindow.setBounds((GXRectangle) bounds.clone());
        targetWindow.setColor(color);
        targetWindow.setTitle(title);
        targetWindow.setPageID(pageID);
        targetWindow.hasBorder = hasBorder;
        targetWindow.isInSequence = isInSequence;
    }

}
