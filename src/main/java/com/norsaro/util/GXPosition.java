package com.norsaro.util;

import com.norsaro.util.collections.GXIComparable;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * This class is used to store positions of elements on the screen.
 */
public class GXPosition
    implements GXIComparable, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * The fields are final, so a position is immutable after construction.
     */
    private final int m_row;
    private final int m_column;

    /**
     * This field is public and not final, so code outside the class can replace it.
     */
    public static GXPosition DEFAULT = new GXPosition(1, 1);

    /**
     * Default constructor.
     * Creates a position in row 1 and column 1.
     */
    public GXPosition() {
        m_row = 1;
        m_column = 1;
    }

    /**
     * Construct a position for the specified row and column.
     * 
     * @param row The row of the position to be created.
     * @param column The column of the position to be created.
     */
    public GXPosition(int row, int column) {
        m_row = row;
        m_column = column;
    }

    /**
     * @return The row of this position.
     */
    public int getRow() {
        return m_row;
    }

    /**
     * @return The column of this position.
     */
    public int getColumn() {
        return m_column;
    }

    /**
     * @return true if this object is equal to otherPosition
     */
    public boolean equals(Object otherPosition) {
        if (otherPosition == null)
            return false;

        if (otherPosition == this)
            return true;

        if (!(otherPosition instanceof GXPosition))
            return false;

        GXPosition other = (GXPosition) otherPosition;

        // Rows and columns are both compared, matching the fields used in hashCode.
        return (getColumn() == other.getColumn()) && (getRow() == other.getRow());
    }
    /**
     * @return -1 if this object is before otherPosition, 1 if this object is
     * after otherPostion, 0 if equal
     * @exception ClassCastException otherPosition must be of the type GXPosition
     */
    public int compareTo(Object otherPosition) {
        // A non-GXPosition argument throws ClassCastException here, before the equality check.
        GXPosition other = (GXPosition) otherPosition;

        // If the position objects are equals.
        if (equals(otherPosition))
            return 0;

        // Ordering is row-major: a lower row comes first; on the same row, the lower column comes
        // first. For example, (2,50) is before (3,1).
        if ((getRow() <= other.getRow()) && ((getRow() != other.getRow()) || (getColumn() <= other.getColumn()))) {
            return -1;
        }

        return 1;
    }

    /**
     * @return The string representation of the position object.
     */
    public String toString() {
        return MessageFormat.format("({0} , {1})", (Object[]) new String[] { String.valueOf(m_row), String.valueOf(m_column)});
    }

    /**
     * @return The hash code value for the position object.
     */
    public int hashCode() {
        // Distinct positions collide when a column is 1000 or more, e.g. (1,1000) and (2,0).
        // Equality is unaffected.
        return m_row * 1000 + m_column;
    }
    /**
     * @return The clone result of this object 
     */
    public Object clone() {
        // Because the fields are immutable, a new instance with the same values is a full copy.
        return new GXPosition(m_row, m_column);
    }
}
