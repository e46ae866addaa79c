package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.util.GXPosition;

import java.io.Serializable;

/**
 * Multiple field mapping gaps definition, defines the relative
 * rows and columns gaps between occurrences of the same field mapping
 * in a corresponding mapping area.
 */
public class GXMultipleFieldGap implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Defaults give one row down, same column, though the only constructor overwrites both values.
     */
    private int m_rows = 1;
    private int m_columns = 0;

    /**
     * Constructor
     * @param rows the number of the lines for this gap
     * @param columns the number of the columns for this gap
     */
    public GXMultipleFieldGap(int rows, int columns)
    {
        this.m_rows = rows;
        this.m_columns = columns;
    }

    /**
     * Returns the next position after the specified position, according to the gaps defined
     * @param position the position
     * @return the next position
     */
    public GXPosition getNextPosition(GXPosition position)
    {
        // A null position passes through as null, so a chain of gaps started from null stays null.
        if (position == null) {
            return null;
        }
        // Gaps are plain offsets with no bounds check; negative values move up or left and may
        // give rows or columns below 1.
        return new GXPosition(position.getRow() + getRows(), position.getColumn() + getColumns());
    }

    /**
     * Returns the number of the columns for this gap
     * @return the number of the columns for this gap
     */
    public int getColumns()
    {
        return m_columns;
    }

    /**
     * Sets the number of the columns for this gap
     * @param columns the number of the columns for this gap
     */
    public void setColumns(int columns)
    {
        this.m_columns = columns;
    }

    /**
     * Returns the number of the rows for this gap
     * @return the number of the rows for this gap
     */
    public int getRows()
    {
        return m_rows;
    }

    /**
     * Sets the number of the rows for this gap
     * @param rows the number of the rows for this gap
     */
    public void setRows(int rows)
    {
        this.m_rows = rows;
    }

    @Override
    public String toString()
    {
        return "Rows: " + getRows() + " Columns: " + getColumns();
    }
}
