package com.norsaro.util;

import java.io.Serializable;

/**
 * The rectangle represents a rectangular area on the screen
 * with a start line and column and the end line and column.
 */
public class GXRectangle implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private int startRow;
	private int endRow;
	private int startColumn;
	private int endColumn;

	/**
	 * Construct a rectangle without initializing boundaries.
	 */
	public GXRectangle() {
	}

	/**
	 * Construct a rectangle using the given boundaries.
	 */
	public GXRectangle(int startRow, int startColumn, int endRow, int endColumn) {
		this.startRow = startRow;
		this.startColumn = startColumn;
		this.endRow = endRow;
		this.endColumn = endColumn;
	}

	/**
	 * Create a rectangle using the given points.
	 */
	public GXRectangle(GXPosition startPosition, GXPosition endPosition) {
		this.startRow = startPosition.getRow();
		this.startColumn = startPosition.getColumn();
		this.endRow = endPosition.getRow();
		this.endColumn = endPosition.getColumn();
	}

	/**
	 * @return Column count.
	 */
	public int getColumnCount() {
		// Bounds are inclusive, so columns 5 to 14 give a count of 10. If the end is before the
		// start, the count is zero or negative.
		return endColumn - startColumn + 1;
	}

	/**
	 * @return Row count.
	 */
	public int getRowCount() {
		return endRow - startRow + 1;
	}

	/**
	 * @return <code>true</code> if the position is covered by the rectangle.
	 */
	public boolean contains(GXPosition position, boolean strict) {
		return contains(position, 0, strict);
	}

	/**
	 * @return <code>true</code> if the position is covered by the rectangle.
	 */
	public boolean contains(GXPosition position, int length, boolean strict) {
		if (strict) {
			// Strict mode excludes the border rows and columns. A match needs either the start
			// column or the end column (column + length) to lie strictly inside, or the span to
			// cross the whole width.
			return (position.getRow() > this.startRow && position.getRow() < this.endRow) && ((position
					.getColumn() > this.startColumn && position.getColumn() < this.endColumn)
					|| (position.getColumn() + length > this.startColumn
							&& position.getColumn() + length < this.endColumn) || (position
					.getColumn() < this.startColumn && position.getColumn()
					+ length > this.endColumn));

		} else {
			// Non-strict mode includes the borders. Note that the end column tested is column +
			// length, not column + length - 1.
			return (position.getRow() >= this.startRow && position.getRow() <= this.endRow) && ((position
					.getColumn() >= this.startColumn && position.getColumn() <= this.endColumn)
					|| (
							(position.getColumn() + length >= this.startColumn) 
							&& (position.getColumn() + length <= this.endColumn)
						) 
						|| (position.getColumn() <= this.startColumn
							&& position.getColumn() + length >= this.endColumn));
		}
	}

	@Override
	public String toString() {
		return ("Rectangle rows: ["
			+ this.startRow
			+ "-"
			+ this.endRow
			+ "] columns: ["
			+ this.startColumn
			+ "-" + this.endColumn + "]");
	}

	@Override
	public Object clone() {
		try {
			// The fields are all ints, so the shallow copy from super.clone() is a full copy.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen because the class implements Cloneable.
			throw new RuntimeException();
		}
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int endColumn) {
		this.endColumn = endColumn;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public int getStartColumn() {
		return startColumn;
	}

	public void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	/**
	 * @return The area (rows x cols) of the rectangle.
	 */
    public int getArea() {
        // abs hides the sign when exactly one count is negative. If both counts are negative, the
        // product is already positive.
        return Math.abs(getRowCount() * getColumnCount());
    }

    // Underscore-named aliases of the accessors above.
    public int get_StartRow() {
        return getStartRow();
    }

    public void set_StartRow(int startRow) {
        setStartRow(startRow);
    }

    public int get_EndRow() {
        return getEndRow();
    }

    public void set_EndRow(int endRow) {
        setEndRow(endRow);
    }

    public int get_StartColumn() {
        return getStartColumn();
    }

    public void set_StartColumn(int startColumn) {
        setStartColumn(startColumn);
    }

    public int get_EndColumn() {
        return getEndColumn();
    }

    public void set_EndColumn(int endColumn) {
        setEndColumn(endColumn);
    }

    public int get_ColumnCount() {
        return getColumnCount();
    }

    public int get_RowCount() {
        return getRowCount();
    }

    public int get_Area() {
        return getArea();
    }
}
