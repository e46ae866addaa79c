package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.baseobject.GXIWindow;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The <code>GXScreenPosition</code> class represents exact one position on the screen.
 */
public class GXScreenPosition implements Comparable, Cloneable, Externalizable
{
    private static final long serialVersionUID = 1L;
	/**
     * The position in the screen buffer.
     */
    private int m_positionInBuffer;
    /**
     * The row offset.
     */
    private int m_row;
    /**
     * The column offset.
     */
    private int m_column;
    /**
     * The screen size.
     */
    private GXSize m_screenSize;
    /**
     * The window in which the position is defined.
     */
    private GXScreenRectangle m_window;
    /**
     * True if the position is relative to a window.
     */
    private boolean m_inWindow;

	public GXScreenPosition() {
	}

    /**
     * Constructs a position from the specified position in the screen buffer.
     *
     * @param positionInBuffer the position in the screen buffer
     * @param screenSize the screen size
     */
    public GXScreenPosition(int positionInBuffer, GXSize screenSize)
    {
        // Rejects offsets outside 0..area-1 before any field is set, so a failed construction
        // never leaves a half-built position.
        rangeCheck(positionInBuffer, screenSize.getArea());
        m_screenSize = screenSize;
        m_positionInBuffer = positionInBuffer;
        // Row and column are 1-based screen coordinates derived from the buffer offset and the
        // screen width.
        m_row = GXPositionConverter.calculateRow(positionInBuffer, screenSize.getWidth());
        m_column = GXPositionConverter.calculateColumn(positionInBuffer, screenSize.getWidth());
        m_window = null;
        m_inWindow = false;
    }

    /**
     * Builds a screen-relative position; it is the four-argument constructor with no window.
     */
    public GXScreenPosition(int row, int column, GXSize screenSize )
    {
        this(row, column, screenSize, null);
    }

    /**
     * Constructs a position in the window from the specified position in the screen buffer.
     *
     * @param positionInBuffer the position in the screen buffer
     * @param screenSize the screen size
     * @param window the window in which the position is defined 
     */
    public GXScreenPosition(int positionInBuffer, GXSize screenSize, GXScreenRectangle window)
    {
        // The buffer offset is always checked against the whole screen, even when a window is
        // given.
        rangeCheck(positionInBuffer, screenSize.getArea());

        m_screenSize = screenSize;
        m_positionInBuffer = positionInBuffer;

        int width = screenSize.getWidth(); 
        int row = GXPositionConverter.calculateRow(positionInBuffer, width);
        int column = GXPositionConverter.calculateColumn(positionInBuffer, width);
        if (window != null)
        {
            // The window must belong to a screen of the same size, otherwise its bounds would map
            // to the wrong buffer offsets.
            rangeCheck(m_screenSize, window);
            m_window = window;
            // A buffer offset outside the window still keeps the window reference, but row and
            // column stay screen-absolute and m_inWindow is false.
            m_inWindow = m_window.contains(row, column, false);
            if (m_inWindow)
            {
                // Converts to 1-based window coordinates; with top 5, screen row 7 becomes window
                // row 3.
                row -= (window.getTop() - 1); 
                column -= (window.getLeft() - 1);
            }  
        }
        else
        {
            m_window = null;
            m_inWindow = false;      
        }
        m_row = row;
        m_column = column;
    }

    /**
     * Constructs a position on the screen or in the window.
     *
     * @param row the row offset
     * @param column the column offset
     * @param screenSize the screen size
     * @param window the window in which the position is defined (null if any)
     */
    public GXScreenPosition(int row, int column, GXSize screenSize, GXScreenRectangle window)
    {
        m_screenSize = screenSize;
        m_window = window;

        if (window != null)
        {
            rangeCheck(screenSize, window);
            // Row and column are checked against the window size, not the screen size, since they
            // are window-relative here.
            rangeCheck(row, column, window.getRowCount(), window.getColumnCount());

            m_inWindow = true;
            // Translates window coordinates back to screen coordinates before computing the buffer
            // offset, so m_positionInBuffer is always screen-absolute.
            m_positionInBuffer = GXPositionConverter.calculatePositionInBuffer(row + window.getTop() - 1, 
                                                                               column + window.getLeft() - 1, 
                                                                               screenSize.getWidth());  
        }
        else
        {
            int width = screenSize.getWidth(); 
            m_positionInBuffer = GXPositionConverter.calculatePositionInBuffer(row, column, width);
            m_inWindow = false;
            // Row and column are recomputed from the buffer offset so that the check below
            // validates the normalized values rather than the raw arguments.
            row = GXPositionConverter.calculateRow(m_positionInBuffer, width);
            column = GXPositionConverter.calculateColumn(m_positionInBuffer, width);
            rangeCheck(row, column, screenSize.getHeight(), width);            
        }

        m_row = row;
        m_column = column;
    }

    /**
     * Constructs a point beyond the end of the screen.
     *
     * @param screenSize screen size
     */
    private GXScreenPosition(GXSize screenSize)
    {
        m_screenSize = screenSize;
        // The sentinel sits one column past the last cell of the last row, and its buffer offset
        // equals the area, which no constructor check would accept.
        m_column = screenSize.getWidth() + 1;
        m_row = screenSize.getHeight();
        m_positionInBuffer = screenSize.getArea();
        m_window = null;
        m_inWindow = false;
    }

    private static void rangeCheck(int positionInBuffer, int bufferLength)
    {
        if (positionInBuffer < 0 || positionInBuffer >= bufferLength)
        {
            throw new IllegalArgumentException("Position exceeds allowed bounds: " + positionInBuffer);
        }
    }

    private static void rangeCheck(int row, int column, int rowLimit, int columnLimit)
    {
        if (row < 1 || row > rowLimit)
        {
            throw new IllegalArgumentException("Row exceeds allowed bounds: " + row + "; limitation: " + rowLimit);
        }

        if (column < 1 || column > columnLimit)
        {
            throw new IllegalArgumentException("Column exceeds allowed bounds: " + column + "; limitation: " + columnLimit);
        }
    }

    private static void rangeCheck(GXSize screenSize, GXScreenRectangle window)
    {
        if ((window != null) && !screenSize.equals(window.getScreenSize()))
        {
            throw new IllegalArgumentException("Window has mismatching screen size: " + window.getScreenSize());
        }
    }

    /**
     * Returns a marker that sorts after every valid position on a screen of this size.
     */
    public static GXScreenPosition getDummyEnd(GXSize screenSize) 
    {
        return new GXScreenPosition(screenSize);
    }

    public int getPositionInBuffer()
    {
        return m_positionInBuffer;
    }

    public int getRow()
    {
        return m_row;
    }

    public int getColumn()
    {
        return m_column;
    }

    public GXSize getScreenSize()
    {
        return m_screenSize;
    }

    public GXScreenRectangle getWindow()
    {
        return m_window;
    }

    public boolean isInWindow()
    {
        return m_inWindow;
    }
    
    /**
     * Creates a new position by moving the current one down (or up).
     * For screen position in a window, virtual frame beyond the window is used.
     * 
     * @param offset as number of characters
     * @return new position
     */
    public GXScreenPosition moveBy(final int offset)
    {
        // The window is passed on, so the result can fall outside the window and then becomes
        // screen-relative (m_inWindow false).
        return new GXScreenPosition(m_positionInBuffer + offset, m_screenSize, m_window);
    }

    /**
     * Creates a new position by moving the current one down (or up) within a frame.
     * A frame equals a window, in case if the initial position is within a window,
     * or to the entire screen in other cases.
     *  
     * @param offset as number of characters
     * @return new position
     */
    public GXScreenPosition moveByInFrame(int offset)
    {
    	if (!canMoveByInFrame(offset)) {
            throw new IllegalArgumentException("Position exceeds frame");
    	}
        if (!isInWindow()) {
            return moveBy(offset);
        }

        // Cells available in the current row: moving back, the cells to the left of it; moving
        // forward, the cells to the right of it.
        int lengthInRow = (offset < 0) ? m_column - 1 : m_window.getColumnCount() - m_column;
        // Moving within the same row
        if (lengthInRow >= Math.abs(offset)) {
        	return new GXScreenPosition(m_row, m_column + offset, m_screenSize, m_window);
        }
        // Moving across rows of the window
       	int sign = (offset > 0) ? 1 : -1;
        // Cells still to travel after stepping into the next row; the extra 1 accounts for that
        // step itself.
        int newOffset = Math.abs(offset) - lengthInRow - 1;
        int rowsToMove = newOffset / m_window.getColumnCount();
        int columnsToMove = newOffset % m_window.getColumnCount();
       	// Example with a 10-column window at (2,8), offset 5: lengthInRow is 2, newOffset is 2, so
       	// the result is (3,3).
       	int newRow = m_row + sign + sign * rowsToMove;
       	int newCol = (sign > 0) ? 1 + columnsToMove : m_window.getColumnCount() - columnsToMove;
        return new GXScreenPosition(newRow, newCol, m_screenSize, m_window);
    }
    
    /**
     * Checks if <code>moveByInFrame(int offset)</code> can be executed from this position at the given offset.
     * 
     * @param offset offset to test moveByInFrame call
     * @return true if a new position can be created using moveByInFrame at the given offset, 
     * so that to remain in the frame.
     */
    public boolean canMoveByInFrame(int offset)
    {
        if ((m_window == null) || !m_inWindow) {
            return canMoveBy(offset);
        }
        if (!canMoveBy(offset)) {
        	return false;
        }
       	int sign = (offset > 0) ? 1 : -1;
       	// Rows available beyond the current one in the direction of travel.
       	int rowsToMove = (sign < 0) ? m_row - 1 : m_window.getRowCount() - m_row;
        int lengthInRow = (offset < 0) ? m_column - 1 : m_window.getColumnCount() - m_column;
        int lengthOutOfRow = m_window.getColumnCount() * rowsToMove;
        // Moving backwards, the current row counts m_column - 1 cells and each earlier row counts a
        // full width.
        return lengthOutOfRow + lengthInRow >= Math.abs(offset);
    }

    /**
     * Checks if <code>moveBy(int offset)</code> can be executed from this position at the given offset.
     * 
     * @param offset offset to test moveBy call
     * @return true if a new position can be created using moveBy at the given offset, 
     * so that to remain inside the screen.
     */
    public boolean canMoveBy(int offset)
    {
    	if (offset > 0) {
    		// Valid offsets are 0..area-1, so moving onto the area itself is refused.
    		return m_positionInBuffer + offset < m_screenSize.getArea();
    	}
    	if (offset < 0) {
    		return m_positionInBuffer + offset >= 0;
    	}
    	// A zero offset is always allowed.
    	return true;
    }
    
    /**
     * Creates a new position with the same row, whose column is mirror
     * relative to the position in the window or on the screen.
     * @return new mirror position 
     */
    public GXScreenPosition mirror() 
    {
        // When the position has a window but lies outside it, the mirror uses the full screen
        // width.
        if (m_window == null || !m_inWindow)
        {
            // On an 80-column screen, column 1 mirrors to 80 and column 80 to 1.
            int newColumn = m_screenSize.getWidth() - m_column + 1;
            return new GXScreenPosition(m_row, newColumn, m_screenSize);
        }
        else
        {
            int newColumn = m_window.getColumnCount() - m_column + 1;
            return new GXScreenPosition(m_row, newColumn, m_screenSize, m_window);
        }
    }

    /**
     * Applies the window to the position.
     *
     * @param window new window for the position, null to remove old window (if any).
     *
     * @return the new position
     */
    public GXScreenPosition applyWindow(GXHostWindow window)
    {
        GXScreenRectangle windowBounds = (window == null) ? null : window.getBounds();
        return new GXScreenPosition(m_positionInBuffer, m_screenSize, windowBounds);
    }

    /**
     * Compares this object against the specified object.
     *
     * @param otherPosition Object to compare to
     *
     * @return boolean <code>true</code> if the positions are equal,
     * <code>false</code> otherwise.
     */
    public boolean equals(Object otherPosition)
    {
    	if (this == otherPosition) {
    		return true;
    	}
        if ((otherPosition == null) || !(otherPosition instanceof GXScreenPosition))
        {
            return false;
        }

        GXScreenPosition that = (GXScreenPosition)otherPosition;

        // Equality uses only the buffer offset and screen size; the window and the in-window flag
        // are ignored, so window-relative and screen-relative forms of one cell are equal.
        return (m_positionInBuffer == that.m_positionInBuffer) && m_screenSize.equals(that.m_screenSize);
    }

    /**
     * Compares this object against the specified object.
     *
     * @param otherPosition Object to compare to
     *
     * @return int 0 if positions are equal, 1 if <code>this</code> position is greater
     * than other, -1 if <code>this</code> position is less than another.
     */
    public int compareTo(Object otherPosition)
    {
        GXScreenPosition pos = (GXScreenPosition)otherPosition;
        // A different screen size with an equal offset yields -1 in both directions, so ordering
        // across screen sizes is not consistent.
        if ((m_positionInBuffer == pos.m_positionInBuffer) && m_screenSize.equals(pos.m_screenSize))
        {
            return 0;
        }
        return (m_positionInBuffer > pos.m_positionInBuffer) ? 1 : -1;
    }

    /**
     * Returns a short string representation of the position.
     */
    public String toString()
    {
        StringBuffer value = new StringBuffer();
        value.append("(_");
        value.append(m_row);
        value.append(", |");
        value.append(m_column);
        value.append(", .");
        value.append(m_positionInBuffer);
        value.append(")");

        return value.toString();
    }

    /**
     * Returns a hash code for this object.
     *
     * @return integer hash code of this position
     */
    public int hashCode()
    {
        // Width takes the low 10 bits and height the next 10, with the offset shifted above them,
        // giving equal values for equal positions.
        return (m_screenSize.getWidth() << 0) + 
               (m_screenSize.getHeight() << 10) + 
               (m_positionInBuffer << 20);
    }

    public Object clone() 
    {
        try {
            // A shallow copy: the screen size and window objects are shared with the clone.
            return super.clone(); 
        }
        catch (CloneNotSupportedException ex) {
            throw new RuntimeException(); 
        }
    }
    
    public static GXScreenPosition convertToScreenPosition(GXPosition oldPosition, 
                GXSize screenSize, GXHostWindow window)
    {
        GXScreenRectangle windowBounds = (window == null) ? null : window.getBounds();
        return GXScreenPosition.convertToScreenPositionWithBounds(oldPosition, screenSize, windowBounds);
    }

    public static GXScreenPosition convertToScreenPosition(GXPosition oldPosition, 
                    GXSize screenSize, GXIWindow window)
    {
        GXScreenRectangle newWindowBounds = null;
        if (window != null)
        {
            GXRectangle windowBounds = window.getBounds();
            newWindowBounds = new GXScreenRectangle(
                                    windowBounds.getStartRow(), windowBounds.getStartColumn(),
                                    windowBounds.getEndRow(), windowBounds.getEndColumn(),
                                    screenSize );
        }
        return GXScreenPosition.convertToScreenPositionWithBounds(oldPosition, screenSize, newWindowBounds);
    }
    
    public static GXScreenPosition convertToScreenPositionWithBounds(GXPosition oldPosition, 
                                                                      GXSize screenSize, GXScreenRectangle windowBounds)
    {
        // The GXPosition coordinates are read as window-relative when bounds are given.
        return new GXScreenPosition(oldPosition.getRow(), oldPosition.getColumn(), screenSize, windowBounds);
    }

    public static GXPosition convertFromScreenPositionToRelative(GXScreenPosition newPosition)
    {
        return new GXPosition(newPosition.getRow(), newPosition.getColumn());
    }

    public static GXPosition convertFromScreenPositionToAbsolute(GXScreenPosition newPosition)
    {
        if (newPosition.isInWindow()) 
        {
            // Adds the window origin minus one to turn 1-based window coordinates into screen
            // coordinates.
            return new GXPosition(newPosition.getRow() + newPosition.getWindow().getTop() - 1, 
                                  newPosition.getColumn() +  newPosition.getWindow().getLeft() - 1);
        }
        else
        {
            return new GXPosition(newPosition.getRow(), newPosition.getColumn());
        }
    }
    
    public GXScreenPosition removeWindow()
    {
        if (isInWindow())
        {
            return new GXScreenPosition(getRow() + getWindow().getTop() - 1, 
                                        getColumn() + getWindow().getLeft() - 1, 
                                        getScreenSize());            
        }
        else
        {
            // Returns this instance itself, not a copy, when there is no window in effect.
            return this;
        }
    }
    
	public GXPosition toSimplePosition() {
		return new GXPosition(getRow(), getColumn());
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {		
		// Fields are written in a fixed order that readExternal must read back in the same order.
		out.writeInt(m_positionInBuffer);
		out.writeInt(m_row);
		out.writeInt(m_column);
		out.writeObject(m_screenSize);
		out.writeObject(m_window);
		out.writeBoolean(m_inWindow);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_positionInBuffer = in.readInt();
		m_row = in.readInt();
		m_column = in.readInt();
		m_screenSize = (GXSize)in.readObject();
		m_window = (GXScreenRectangle)in.readObject();
		m_inWindow = in.readBoolean();
	}
}
