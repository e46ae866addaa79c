/*
 * Models a rectangle on the host screen by its two corner positions, and derives bounds, row and
 * column counts and area from the corners' row and column values. The containment and intersection
 * tests compare those row and column values directly. getFirstIntersection lazily builds an array
 * holding each row's left and right border cells in buffer order, then binary-searches it. Static
 * helpers convert to and from GXRectangle, and applyWindow and removeWindow rebuild both corners.
 * Externalization writes the two corners and the cached border array.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GXScreenRectangle implements Externalizable, Cloneable
{
    private static final long serialVersionUID = 1L;

	/**
	 * When a corner was built inside a window, its row and column are window-relative, so getTop,
	 * getLeft and the containment tests work in window coordinates.
	 */
	private GXScreenPosition m_topLeft;
    /**
     * No ordering check is made, but the counts and the border array assume this corner's row and
     * column are not smaller than the top-left's.
     */
    private GXScreenPosition m_bottomRight;
    /**
     * Lazily built by getFirstIntersection and kept afterwards; it is also serialized.
     */
    private GXScreenPosition[] m_verticalBorderPositions = null;

    /**
     * Leaves the corners null; readExternal fills them when the object is deserialized.
     */
    public GXScreenRectangle()
    {    	
    }

    /**
     * Both corners are absolute screen cells; GXScreenPosition throws IllegalArgumentException if
     * either lies off the screen.
     */
    public GXScreenRectangle(int top, int left, int bottom, int right, GXSize screenSize)
    {
        this(new GXScreenPosition(top, left, screenSize), new GXScreenPosition(bottom, right, screenSize));
    }

    /**
     * The corners are relative to the window, which must have the same screen size or
     * GXScreenPosition throws.
     */
    public GXScreenRectangle(int top, int left, int bottom, int right, GXSize screenSize, GXScreenRectangle window)
    {
        this(new GXScreenPosition(top, left, screenSize, window), new GXScreenPosition(bottom, right, screenSize, window));
    }

    /**
     * Length counts cells in buffer order starting with topLeft itself, so length 1 yields a
     * single cell; a length that runs past the row end wraps to a later row.
     */
    public GXScreenRectangle(GXScreenPosition topLeft, int length)
    {
        this(topLeft, topLeft.moveBy(length-1));
    }
    
    public GXScreenRectangle(GXScreenPosition topLeft, GXScreenPosition bottomRight)
    {
        m_topLeft = topLeft;
        m_bottomRight =  bottomRight;
    }

    /**
     * Fills two entries per row: the row's first cell and the cell getColumnCount() - 1 further
     * on, then steps one screen width down the buffer. For example, 3 rows give 6 entries in
     * ascending buffer order, which the binary search depends on.
     */
    private void populateBorderPositions()
    {
        m_verticalBorderPositions = new GXScreenPosition[2*getRowCount()];
        GXScreenPosition iterator = m_topLeft;
        for (int i = 0; i < m_verticalBorderPositions.length; i += 2)
        {
            m_verticalBorderPositions[i] = iterator;
            m_verticalBorderPositions[i + 1] = iterator.moveBy(getColumnCount() - 1);
            
            // Without this guard, moveBy would throw when the row below lies past the end of the
            // screen buffer.
            if (iterator.canMoveBy(getScreenSize().getWidth())) 
            {
                iterator = iterator.moveBy(getScreenSize().getWidth());
            }          
        }
    }

    public int getBottom()
    {
        return m_bottomRight.getRow();
    }

    public int getLeft()
    {
        return m_topLeft.getColumn();
    }

    public int getRight()
    {
        return m_bottomRight.getColumn();
    }

    public int getTop()
    {
        return m_topLeft.getRow();
    }

    public GXScreenPosition getTopLeft()
    {
        return m_topLeft;
    }

    public GXScreenPosition getBottomRight()
    {
        return m_bottomRight;
    }

    /**
     * The bounds are inclusive, so columns 5 to 12 give 8; getRowCount works the same way for
     * rows.
     */
    public int getColumnCount()
    {
        return m_bottomRight.getColumn() - m_topLeft.getColumn() + 1;
    }

    public int getRowCount()
    {
        return m_bottomRight.getRow() - m_topLeft.getRow() + 1;
    }

    /**
     * Example: rows 2-4 and columns 5-12 give 3 * 8 = 24.
     */
    public int getArea()
    {
        return Math.abs((getBottom() - getTop() + 1) * (getRight() - getLeft() + 1)); 
    }

    /**
     * The screen size and the window are both read from the top-left corner only.
     */
    public GXSize getScreenSize()
    {
        return m_topLeft.getScreenSize();
    }

    public GXScreenRectangle getWindow()
    {
        return m_topLeft.getWindow();
    }

    /**
     * Throws IllegalArgumentException when the screen sizes differ; otherwise it compares the
     * position's row and column, which are window-relative if the position is inside a window.
     */
    public boolean contains(GXScreenPosition position, boolean strict)
    {
        if (!getScreenSize().equals(position.getScreenSize()))
        {
            throw new IllegalArgumentException("Screen sizes differ!");
        }

        return contains(position.getRow(), position.getColumn(), strict);
    }

    public boolean contains(GXScreenPosition position, boolean strict, int length)
    {
        if (!getScreenSize().equals(position.getScreenSize()))
        {
            throw new IllegalArgumentException("Screen sizes differ!");
        }

        return contains(position.getRow(), position.getColumn(), strict, length);
    }

    /**
     * Tests the cells column through column + length - 1 of the same row and stops at the first
     * hit; a length of 0 or less returns false. Example: column 3 with length 4 checks columns 3
     * to 6.
     */
    public boolean contains(int row, int column, boolean strict, int length)
    {
        boolean contains = false;

        for (int offset = 0; offset < length; offset++)
        {
            contains = contains(row, column + offset, strict);
            if (contains)
            {
                break;
            }
        }

        return contains;
    }

    /**
     * Strict excludes the border: for rows 2-5 and columns 3-8 it accepts only rows 3-4 and
     * columns 4-7, so a rectangle only one or two cells wide contains nothing strictly.
     */
    public boolean contains(int row, int column, boolean strict)
    {
        if (strict)
        {
            return ((row > m_topLeft.getRow()) && (row < m_bottomRight.getRow()) && 
                    (column > m_topLeft.getColumn()) && (column < m_bottomRight.getColumn()));
        }
        else
        {
            return ((row >= m_topLeft.getRow()) && (row <= m_bottomRight.getRow()) && 
                    (column >= m_topLeft.getColumn()) && column <= m_bottomRight.getColumn());
        }
    }

    /**
     * An equal rectangle counts as contained; screen sizes are not compared.
     */
    public boolean contains(GXScreenRectangle another)
    {
        // Rows and columns are both checked so that the argument lies within this rectangle.
        return    (another.getTop() >= getTop())
                 && (another.getBottom() <= getBottom())
                 && (another.getLeft() >= getLeft())
                 && (another.getRight() <= getRight());
    }

    /**
     * An empty list returns true; each element is cast to GXScreenRectangle.
     */
    public boolean contains(List rectangles)
    {
        Iterator rectangleIterator = rectangles.iterator();

        while(rectangleIterator.hasNext())
        {
            GXScreenRectangle screenRectangle = (GXScreenRectangle)rectangleIterator.next();
            if (!contains(screenRectangle))
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Bounds are inclusive, so rectangles that share only a border column, such as columns 1-5 and
     * 5-9, intersect.
     */
    public boolean intersects(GXScreenRectangle rect) {
        
        return (getLeft() <= rect.getRight() && getRight() >= rect.getLeft() &&
            getTop() <= rect.getBottom() && getBottom() >= rect.getTop());
  
    }
    
    /**
     * Keeps the larger top and left and the smaller bottom and right. For example, rows 2-6 and
     * columns 3-10 meet rows 4-8 and columns 1-5 in rows 4-6 and columns 3-5, built as absolute
     * cells on this rectangle's screen.
     */
    public GXScreenRectangle intersection(GXScreenRectangle rect) {
        
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        int top = getTop();

        if (getLeft() <= rect.getLeft())
        {
            left = rect.getLeft();
        }
        
        if (getTop() <= rect.getTop())
        {
            top = rect.getTop();
        }
        
        if (getRight() >= rect.getRight())
        {
            right = rect.getRight();
        }
        
        if (getBottom() >= rect.getBottom())
        {
            bottom = rect.getBottom();
        }
           
        return new GXScreenRectangle(top, left, bottom, right, getScreenSize());
    }
    
    /**
     * Returns the first start position of any element inside the rectangle beginning from the specified position.
     * If there is no such position then null is returned.
     * 
     * @param smallerPosition the position which should be less than a new position
     * @param largerPosition the position when new position should't be more
     * @return new position after the smallerPosition and before the largerPosition in the rectangle
     */
    public GXScreenPosition getFirstIntersection(GXScreenPosition smallerPosition, GXScreenPosition largerPosition)
    {
        // Only smallerPosition's screen size is checked.
        if (!getScreenSize().equals(smallerPosition.getScreenSize()))
        {
            throw new IllegalArgumentException("Screen sizes differ!");
        }

        // The array is built on the first call and reused by later calls.
        if (m_verticalBorderPositions == null) 
        {
            populateBorderPositions();
        }
        
        // GXScreenPosition.compareTo orders by buffer position, so an exact hit returns that
        // border cell directly, without testing largerPosition.
        int index = Arrays.binarySearch(m_verticalBorderPositions, smallerPosition);
        if (index < 0)
        {

            // This converts the result to the insertion point, the first border cell past
            // smallerPosition. Example: for border buffer positions 82, 89, 162 and 169 and a
            // search key of 100, the search returns -3, the index becomes 2, and cell 162 is
            // returned if it does not exceed largerPosition.
            index = -index - 1;
            // smallerPosition lies beyond the last row's right border.
            if (index == m_verticalBorderPositions.length)
            {
                return null; 
            }
            else if (m_verticalBorderPositions[index].compareTo(largerPosition) > 0)
            {
                return null;
            }
        }
        
        return m_verticalBorderPositions[index];
    }

    /**
     * Example output: "Top: [2,3],Bottom: [5,8]," including the trailing comma.
     */
    public String getShortRect()
    {
        StringBuffer value = new StringBuffer();

        value.append("Top: [");
        value.append(getTop() + ",");
        value.append(getLeft() + "],");
        value.append("Bottom: [");
        value.append(getBottom() + ",");
        value.append(getRight() + "],");
        return value.toString();
    }

    /**
     * Example output: "Rows:2-5,Cols:3-8".
     */
    public String toString()
    {
        StringBuffer value = new StringBuffer();

        value.append("Rows:");
        value.append(getTop());
        value.append("-");
        value.append(getBottom());
        value.append(",Cols:");
        value.append(getLeft());
        value.append("-");
        value.append(getRight());

        return value.toString();
    }


    /**
     * Object.clone is shallow, so the copy shares its corners and border array with this
     * rectangle.
     */
    public Object clone() 
    {
        try {
            return super.clone(); 
        }
        catch (CloneNotSupportedException ex) {
            throw new RuntimeException(); 
        }
    }

    /**
     * GXScreenPosition.equals compares only buffer position and screen size, so rectangles with
     * the same absolute cells but different windows are equal.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GXScreenRectangle))
        {
            return false;
        }

        GXScreenRectangle other = (GXScreenRectangle)obj;

        // Only the corners take part in equality; the cached border array does not.
        return m_bottomRight.equals(other.m_bottomRight) &&
               m_topLeft.equals(other.m_topLeft);
    }

    /**
     * This agrees with equals because each corner's hash is built from the screen size and the
     * buffer position.
     */
    public int hashCode()
    {
        return m_topLeft.hashCode() * 31 + m_bottomRight.hashCode();
    }

    public static GXScreenRectangle convertToScreenRectangle(GXRectangle oldRectangle, GXSize screenSize)
    {
        return new GXScreenRectangle( oldRectangle.getStartRow(), oldRectangle.getStartColumn(),  
                                      oldRectangle.getEndRow(), oldRectangle.getEndColumn(), 
                                      screenSize );
    }

    /**
     * The screen size and window are dropped; window-relative corners give window-relative
     * coordinates.
     */
    public static GXRectangle convertFromScreenRectangle(GXScreenRectangle newRectangle)
    {
        return new GXRectangle( newRectangle.getTop(), newRectangle.getLeft(),
                                newRectangle.getBottom(), newRectangle.getRight());
    }

    public static GXScreenRectangle getMinimalRectangle(GXSize size)
    {
        return new GXScreenRectangle(1, 1, 1, 1, size);
    }

    /**
     * Each corner is re-expressed by buffer position against the window's bounds; a corner outside
     * the window keeps absolute coordinates, and null removes the window.
     */
    public GXScreenRectangle applyWindow(GXHostWindow window)
    {
        return new GXScreenRectangle(getTopLeft().applyWindow(window), getBottomRight().applyWindow(window));
    }

    /**
     * Window-relative corners are turned back into absolute cells, and other corners are reused
     * unchanged.
     */
    public GXScreenRectangle removeWindow()
    {
        return new GXScreenRectangle(getTopLeft().removeWindow(), getBottomRight().removeWindow());
    }

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The write order must match readExternal; the border array is written as well, and it is
		// null if it was never built.
		out.writeObject(m_topLeft);
		out.writeObject(m_bottomRight);		
		out.writeObject(m_verticalBorderPositions);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_topLeft = (GXScreenPosition)in.readObject();
		m_bottomRight = (GXScreenPosition)in.readObject();
		m_verticalBorderPositions = (GXScreenPosition[])in.readObject();
	}
}
