package com.norsaro.util;

/**
 * Utility class for converting between GXPosition and "flat" buffer positions.
 */
public class GXPositionConverter {

    /**
     * Calculates row of a position to be mapped.
     * 
     * @param positionInBuffer The position to be mapped to a row.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return The row which maps to the position.
     */
    public static int calculateRow(int positionInBuffer, int screenWidth) {
        // Buffer positions are 0-based and rows are 1-based. With width 80, buffer position 80 is
        // row 2.
        return positionInBuffer / screenWidth + 1;
    }

    /**
     * Calculates the column of the position.
     * 
     * @param positionInBuffer The position to be mapped to a column.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return The column which maps to the position.
     */
    public static int calculateColumn(int positionInBuffer, int screenWidth) {
        // With width 80, buffer position 80 is column 1 and buffer position 79 is column 80.
        return positionInBuffer % screenWidth + 1;
    }

    /**
     * Returns the "flat" representation of the position, by interpreting the rows and columns. The positions are 1-based, so when a position is interpreted, (1, 1) maps to 0 in the array.
     * 
     * @param position The position to be converted.
     * @param screenWidth The width of the screen in which we calculate the position in buffer.
     * @return the position in flat array representation.
     */
    public static int calculatePositionInBuffer(GXPosition position, int screenWidth) {
        return calculatePositionInBuffer(position.getRow(), position.getColumn(), screenWidth);
    }

    /**
     * Returns the "flat" representation of a row and a column.
     * The methods works also for the support of old format in which row is saved as zero and column as the real position.
     * 
     * @param row The row of the position to be converted.
     * @param column The column of the position to be converted.
     * @param screenWidth The width of the screen in which we calculate the position in buffer.
     * @return the position in flat array representation.
     */
    public static int calculatePositionInBuffer(int row, int column, int screenWidth) {
        // Row 0 is the old format, where the column already holds a flat 1-based position. For
        // example, (0,81) maps to 80.
        if (row == 0) {
            return column - 1;
        }

        // With width 80, (2,1) gives 1*80 + 1 - 1 = 80, which is the inverse of calculateRow and
        // calculateColumn.
        return (row - 1) * screenWidth + column - 1;
    }

    /**
     * Generates a position given the position in the buffer.
     * 
     * @param positionInBuffer The position to be generate the new position.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return A GXPosition which maps to the positionInBuffer.
     */
    public static GXPosition createPosition(int positionInBuffer, int screenWidth) {
        return new GXPosition(calculateRow(positionInBuffer, screenWidth), calculateColumn(positionInBuffer, screenWidth));
    }
    /**
     * Generates the mirrored position (Screen Mirror!) of a given position
     * passed to the method in "flat" representation.
     * 
     * @param positionInBuffer The position to be mirror.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return The mirrored position in "flat" representation.
     */
    public static int mirrorPosition(int positionInBuffer, int screenWidth) {
        // Mirroring keeps the row and reflects the column within it. With width 80, buffer
        // position 5 (col 5) maps to 74.
        int row = positionInBuffer / screenWidth;
        int col = positionInBuffer % screenWidth;
        return (row+1) * screenWidth - col - 1;
    }
    /**
     * Generates a position shifted by the given offset from the given position.
     * 
     * @param position The position to be generate the new position.
     * @param offset The offest of the position to be generate the new position.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return A GXPosition which maps to the shifted position.
     */
    public static GXPosition createOffsetPosition(GXPosition position, int offset, int screenWidth) {
        int positionInBuffer = calculatePositionInBuffer(position, screenWidth);
        // The offset may wrap onto following rows. With width 80, (1,79) plus 3 gives buffer
        // position 81, which is (2,2).
        positionInBuffer += offset;
        return new GXPosition(calculateRow(positionInBuffer, screenWidth), calculateColumn(positionInBuffer, screenWidth));

    }

    /**
     * Generates a position shifted by the given offset position from the given position.
     *
     * @param position The position to be generate the new position.
     * @param offset The offest of the position to be generate the new position.
     * @param screenWidth The width of the screen on which the positionInBuffer is drawn.
     * @return A GXPosition which maps to the shifted position.
     */
    public static GXPosition createOffsetPosition(GXPosition position, GXPosition offset, int screenWidth) {
        int positionInBuffer = calculatePositionInBuffer(position, screenWidth);
        // The offset position is flattened the same way, so an offset of (1,1) adds 0 and an
        // offset of (2,1) adds one full screen width.
        positionInBuffer += calculatePositionInBuffer(offset, screenWidth);

        return new GXPosition(calculateRow(positionInBuffer, screenWidth), calculateColumn(positionInBuffer, screenWidth));
    }

    /**
     * Calculates a relative position (regarding the given window bounds) of a given absolute position.
     * 
     * @param absolutePos The absolute position to convert into a relative one.
     * @param screenWidth The width of the screen on which the positions are drawn.
     * @param windowBounds The clipping window that determines the given relative position.
     * @return The relative position.
     * @throws IllegalArgumentException if the given position value is 0.
     */
    public static int relativePosition(int absolutePos, int screenWidth, GXRectangle windowBounds) {
        // Position 0 is rejected here, although absolutePos and relativePos themselves pass 0
        // through unchanged.
        if (absolutePos == 0)
            throw new IllegalArgumentException("The position cannot be zero.");

        if (windowBounds == null)
            return absolutePos;

        return relativePos(windowBounds, screenWidth, absolutePos);

    }

    /**
     * Calculates the absolute position of a given relative position (relative to the given window bounds).
     * 
     * @param relativePos The relative position to convert into an absolute one.
     * @param screenWidth The width of the screen on which the positions are drawn.
     * @param windowBounds The clipping window that determines the given relative position.
     * @return The absolute position.
     * @throws IllegalArgumentException if the given position value is 0.
     */
    public static int absolutePosition(int relativePos, int screenWidth, GXRectangle windowBounds) {
        if (relativePos == 0)
            throw new IllegalArgumentException("The position cannot be zero.");

        if (windowBounds == null)
            return relativePos;

        return absolutePos(windowBounds, screenWidth, relativePos);
    }

    /**
     * Useful method to calculates the absolute position of a given relative one regarding a specify origin and screen size.
     *
     * @param windowBounds The window clipping that allows the calculation of the absolute position of the given relative one.
     * @param columnsCount The number of columns of the screen.
     * @param relativePos The relative position from the windowBounds rectangle.
     * @return The corresponding absolute position, taking into account the width of te screen.
     * or the relative position if no clipping is done.
     */
    public static int absolutePos(GXRectangle windowBounds, int columnsCount, int relativePos) {
        // Relative positions are 1-based and laid out in rows as wide as the window.
        int colsInHostWindow = windowBounds.getColumnCount();

        // Without a clipping window (or for position zero) the position is used unchanged.
        if ((windowBounds.getStartColumn() == 0) || (relativePos == 0)) {
            return relativePos;
        }

        // A remainder of 0 means the last column of a window row. With a 10-column window,
        // relative 20 is column 10 of line 2.
        int idOrgCol  = relativePos % colsInHostWindow;
        if (idOrgCol == 0)
        	idOrgCol = colsInHostWindow;

        int idOrgLine = ((relativePos - 1) / colsInHostWindow) + 1;

        int idCurrCol  = windowBounds.getStartColumn() + idOrgCol  - 1;
        int idCurrLine = windowBounds.getStartRow()    + idOrgLine - 1;

        // The result is a 1-based absolute position. With window start (3,5), a screen width of
        // 80, and relative 1, it is 2*80 + 5 = 165.
        return (idCurrLine - 1) * columnsCount + idCurrCol;
    }

    /**
     * Calculates the position relative to the current clipping in the client of the given host absolute position.
     * It can be the only absolute position of a host character or the start position of a string,
     * or a buffer or till a position (in which case the end position as to be translated too).
     *
     * @param windowBounds The client window clipping.
     * @param columnsCount The width of the screen on which the position is drawn.
     * @param absolutePos The absolute position to convert.
     * @return The relative position.
     * or the given absolute position if no conversion is done because no info is given or not necessary.
     */
    public static int relativePos(GXRectangle windowBounds, int columnsCount, int absolutePos) {
        return relativePos(windowBounds, columnsCount, absolutePos, 0);
    }
    /**
     * Calculates the position relative to the current clipping in the client of the given host absolute position.
     * It can be the only absolute position of a host character or the start position of a string,
     * or a buffer or till a position (in which case the end position as to be translated too).
     *
     * @param windowBounds The client window clipping.
     * @param columnsCount The width of the screen on which the position is drawn.
     * @param absolutePos The absolute position to convert.
     * @param length The length of a string.
     * @return The relative position, or -1 if it lies outside the window.
     */
    public static int relativePos(GXRectangle windowBounds, int columnsCount, int absolutePos, int length) {
        // A start column of 0 marks a window with no bounds set, so the position is returned
        // unchanged.
        if ((windowBounds.getStartColumn() == 0) || (absolutePos == 0)) {
   			return absolutePos;
        }

        // Absolute positions here are 1-based. With width 80, 165 is column 5 of row 3.
        int orgCol = absolutePos % columnsCount;
        if (orgCol == 0)
        	orgCol = columnsCount;

        int orgRow = ((absolutePos - 1) / columnsCount) + 1;

        // Positions outside the client window map to -1.
        if ((orgCol < windowBounds.getStartColumn()) || (orgCol + length - 1 > windowBounds.getEndColumn())) {
            return -1;
        }
        if ((orgRow < windowBounds.getStartRow()) || (orgRow > windowBounds.getEndRow())) {
            return -1;
        }

        int relativeCol = orgCol + 1 - windowBounds.getStartColumn();
        int relativeRow = orgRow + 1 - windowBounds.getStartRow();

        // This is the inverse of absolutePos. With window start (3,5), absolute 165 maps back to
        // relative 1.
        return ((relativeRow - 1) * windowBounds.getColumnCount()) + relativeCol;
    }

    /**
     * Checks if a position uses the old format, i.e., if the row is zero
     * and the column has an acceptable value.
     * 
     * @param position The position to check.
     * @return Whether the position is in old format.
     */
    public static boolean isOldPostion(GXPosition position) {
        // Row 0 alone is not enough; the column must be positive to be read as a flat 1-based
        // position.
        return position.getRow() == 0 && position.getColumn() > 0;
    }

}
