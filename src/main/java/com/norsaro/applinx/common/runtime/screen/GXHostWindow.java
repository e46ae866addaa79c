package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;

import java.io.Serializable;

public class GXHostWindow implements Serializable {
    private static final long serialVersionUID = 1720515221402782944L;

    /**
     * A new window defaults to bounds that include the border, with 'X' as the horizontal border
     * character.
     */
    private boolean m_boundsIncludeBorder = true;
    private char m_horizontalCharacter = 'X';
    private boolean m_leftColumnWrong = false;
    private GXScreenRectangle m_bounds;
    private String m_title;

    public GXHostWindow(GXScreenRectangle windowBounds, String title) {
	super();
	m_bounds = windowBounds;
	m_title = title;
    }

    /**
     * Testing if the window's bounds contain a specific position.
     * 
     * @param position
     *            The screen position to test.
     * @param strict
     *            passed on to the bounds' containment test.
     * @return Returns true if this window's bounds contain the position; false
     *         otherwise.
     */
    public boolean contains(GXScreenPosition position, boolean strict) {
	return m_bounds.contains(position, strict);
    }

    /**
     * The intersection of a rectangle with the window bounds.
     * 
     * @param rect
     *            The rectangle to be tested.
     * @return TRUE if the rectangle is completely in the window bounds.
     */
    public boolean contains(GXScreenRectangle rect) {
	if (rect == null)
	    return false;
	if (rect.getTop() < this.getBounds().getTop())
	    return false;
	else if (rect.getLeft() < this.getBounds().getLeft())
	    return false;
	else if (rect.getBottom() > this.getBounds().getBottom())
	    return false;
	else if (rect.getRight() > this.getBounds().getRight())
	    return false;
	else
	    return true;
    }

    /**
     * Gets the bottom of the window
     * 
     * @return The bottom of the window
     */
    public int getBottom() {
	return m_bounds.getBottom();
    }

    /**
     * Gets the window's bottom right position.
     * 
     * @return The window's bottom right position.
     */
    public GXScreenPosition getBottomRight() {
	return m_bounds.getBottomRight();
    }

    /**
     * The window's number of columns.
     * 
     * @return The column count for this window.
     */
    public int getWidth() {
	return m_bounds.getColumnCount();
    }

    /**
     * The window's leftmost column.
     * 
     * @return This window's leftmost column.
     */
    public int getLeft() {
	return m_bounds.getLeft();
    }

    /**
     * The window's rightmost column.
     * 
     * @return This window's rightmost column.
     */
    public int getRight() {
	return m_bounds.getRight();
    }

    /**
     * The window's number of rows.
     * 
     * @return The window's number of rows.
     */
    public int getHeight() {
	return m_bounds.getRowCount();
    }

    /**
     * The window's size of rectangle.
     * 
     * @return The window's size of rectangle.
     */
    public GXSize getSize() {
	return new GXSize(getWidth(), getHeight());
    }

    /**
     * Returns the screen size which contain the window
     * 
     * @return The screen size
     */
    public GXSize getScreenSize() {
	return m_bounds.getScreenSize();
    }

    /**
     * Gets the top of the window
     * 
     * @return The top of the window
     */
    public int getTop() {
	return m_bounds.getTop();
    }

    /**
     * Gets the window's top left position.
     * 
     * @return The window's top left position.
     */
    public GXScreenPosition getTopLeft() {
	return m_bounds.getTopLeft();
    }

    /**
     * Calculate the first intersection of a window with an linear area
     * 
     * @param smallerPosition
     *            the smaller position
     * @param largerPosition
     *            the lager position
     * @return the first intersection with this window
     */
    public GXScreenPosition getFirstIntersection(GXScreenPosition smallerPosition, GXScreenPosition largerPosition) {
	return m_bounds.getFirstIntersection(smallerPosition, largerPosition);
    }

    /**
     * Gets the window's title, if there is one.
     * 
     * @return A string representing the window's title.
     */
    public String getTitle() {
	return m_title;
    }

    /**
     * Character used to draw the horizontal frame borders.
     * 
     * @return The character used to draw the horizontal frame borders.
     */
    public char getHorizontalCharacter() {
	return m_horizontalCharacter;
    }

    /**
     * Sets the character used to draw horizontal frame borders.
     * 
     * @param horizontalCharacter
     *            The new character to use.
     */
    public void setHorizontalCharacter(char horizontalCharacter) {
	m_horizontalCharacter = horizontalCharacter;
    }

    /**
     * Gets the bounds of this window.
     * 
     * @return The bounds of this window.
     */
    public GXScreenRectangle getBounds() {
	return m_bounds;
    }

    /**
     * Indicate whether the bounds of this window includes the border or not.
     * 
     * @return true if the bounds of this window includes the border.
     */
    public boolean isBoundsIncludeBorder() {
	return m_boundsIncludeBorder;
    }

    /**
     * Sets whether the bounds of this window includes the border.
     * 
     * @param hasBorder
     *            <code>true</code> if the extent of this window includes the
     *            border. <code>false</code> if this window appears
     *            <i>borderless</i>.
     */
    public void setBoundsIncludeBorder(boolean hasBorder) {
	m_boundsIncludeBorder = hasBorder;
    }

    /**
     * Indicates whether the border of this window starts at the 2nd column
     * instead of the 1st.
     * 
     * @return true if the 2nd column is the first that is part of this window.
     */
    public boolean isLeftColumnWrong() {
	return m_leftColumnWrong;
    }

    /**
     * Set if the border of this window starts at the 1st or 2nd column.
     * 
     * @param leftColumnIsWrong
     *            true if the 2nd column is the first that is part of this
     *            window.
     */
    public void setLeftColumnWrong(boolean leftColumnIsWrong) {
	m_leftColumnWrong = leftColumnIsWrong;
    }

    /**
     * Compares border, left-column, bounds, border character and title; null bounds or titles are
     * equal only to null. No hashCode override is shown.
     */
    @Override
    public boolean equals(Object obj) {
	if (!(obj instanceof GXHostWindow))
	    return false;
	GXHostWindow other = (GXHostWindow) obj;
	return (m_boundsIncludeBorder == other.m_boundsIncludeBorder &&
		m_leftColumnWrong == other.m_leftColumnWrong &&
		(m_bounds == null && other.m_bounds == null || m_bounds != null && m_bounds.equals(other.m_bounds)) &&
		m_horizontalCharacter == other.m_horizontalCharacter &&
		(m_title == null && other.m_title == null || m_title != null && m_title.equals(other.m_title)));
    }

    /**
     * Gets the position in a window by position of a screen
     * 
     * @param screenPosition
     *            The position in a screen
     * @return The position in a window
     * @throws IllegalArgumentException
     *             if the screenPosition is not contained in the window
     */
    public GXScreenPosition getPositionRelativeToWindow(GXScreenPosition screenPosition) {
	return getPositionRelativeToWindow(m_bounds, screenPosition);
    }

    /**
     * Gets the position in a screen by position of a window
     * 
     * @param windowPosition
     *            The position in a window
     * @return The position in a screen
     * @throws IllegalArgumentException
     *             if the windowPosition is not contained in the window.
     */
    public GXScreenPosition getPositionRelativeToScreen(GXScreenPosition windowPosition) {
	return getPositionRelativeToScreen(m_bounds, windowPosition);
    }

    /**
     * Gets the position in a window by position of a screen
     * 
     * @param windowBounds
     *            The windows bound to calculate the relative position to. zero
     *            point is represented by the top left corner of the bounds
     * @param screenPosition
     *            The position in a screen
     * @return The position in a window
     * @throws IllegalArgumentException
     *             if the screenPosition is not contained in the window
     */
    public static GXScreenPosition getPositionRelativeToWindow(GXScreenRectangle windowBounds, GXScreenPosition screenPosition) {

	// The non-strict containment test is used here.
	if (!windowBounds.contains(screenPosition, false)) {
	    throw new IllegalArgumentException("Position " + screenPosition + " is not contained in window " + windowBounds);
	}

	// Calculate (1-based) row/col relative to the window's top-left corner.
	int windowRow = screenPosition.getRow() - windowBounds.getTop() + 1;

	int windowColumn = screenPosition.getColumn() - windowBounds.getLeft() + 1;

	// The result keeps the full screen size, not the window size.
	return new GXScreenPosition(windowRow, windowColumn, windowBounds.getScreenSize());
    }

    /**
     * Gets the column in a window, by column of a screen
     * 
     * @param windowBounds
     *            The windows bound (in relative to screen)
     * @param col
     *            The column in a screen
     * @return The column in a window
     */
    public static int getColumnRelativeToWindow(GXRectangle windowBounds, int col) {
	// 1-based: start column 10 and screen column 10 give window column 1. No range check is done.
	return col - windowBounds.getStartColumn() + 1;
    }

    /**
     * Gets the row in a window, by row of a screen
     * 
     * @param windowBounds
     *            The windows bound (in relative to screen)
     * @param row
     *            The row in a screen
     * @return The row in a window
     */
    public static int getRowRelativeToWindow(GXRectangle windowBounds, int row) {
	// 1-based like the column version; no range check.
	return row - windowBounds.getStartRow() + 1;
    }

    /**
     * Gets the position in a screen, by position of a window.
     * 
     * @param windowBounds
     *            The windows bound (the top left corner is considered the zero
     *            point)
     * @param windowPosition
     *            The position in a window
     * @return The position in a screen
     * @throws IllegalArgumentException
     *             if the windowPosition is not contained in relative to the
     *             window
     */
    public static GXScreenPosition getPositionRelativeToScreen(GXScreenRectangle windowBounds, GXScreenPosition windowPosition) {
	// Check that the column and row indices are within bounds.
	GXScreenRectangle boundCheck = new GXScreenRectangle(1, 1, windowBounds.getRowCount(), windowBounds.getColumnCount(), new GXSize(
		windowBounds.getColumnCount(), windowBounds.getRowCount()));
	if (!boundCheck.contains(windowPosition, false)) {
	    throw new IllegalArgumentException("Position " + windowPosition + " is not contained in window " + windowBounds);
	}

	// Calculate row/col.
	int screenRow = getRowRelativeToScreen(windowBounds.getTop(), windowPosition.getRow());
	int screenColumn = getColumnRelativeToScreen(windowBounds.getLeft(), windowPosition.getColumn());

	return new GXScreenPosition(screenRow, screenColumn, windowBounds.getScreenSize());
    }

    /**
     * Gets the column in a screen, by column of a window
     * 
     * @param windowStartColumn
     *            The windows start column
     * @param col
     *            The column in a window
     * @return The column in a screen
     */
    public static int getColumnRelativeToScreen(int windowStartColumn, int col) {
	// Column 1 maps to the window's start column; no range check.
	return col + windowStartColumn - 1;
    }

    /**
     * Gets the row in a screen, by row of a window
     * 
     * @param windowStartRow
     *            The windows start row
     * @param row
     *            The row in a window
     * @return The row in a screen
     */
    public static int getRowRelativeToScreen(int windowStartRow, int row) {
	return row + windowStartRow - 1;
    }

    /**
     * The left-column flag and border character are not printed; bounds must be non-null here.
     */
    public String toString() {
	StringBuffer buf = new StringBuffer();

	buf.append(m_bounds.toString());
	buf.append(", border=").append(m_boundsIncludeBorder);
	buf.append(", title=").append(m_title);

	return buf.toString();
    }
}
