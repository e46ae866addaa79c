/*
 * Orders fields by screen position so that a binary search over a position-sorted field array, as
 * in GXFieldCollection.getFieldByPosition, can find the field covering a position. Rows decide
 * first; on the same row, a start column that falls inside the other field's length counts as
 * equal.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;
import com.norsaro.util.collections.GXIComparator;

/**
 * compares two fields by position on screen.
 */
public class GXFieldComparatorByPosition implements GXIComparator
{
    @Override
    public int compare( Object a, Object b )
    {
        // A null first argument sorts before anything, even when the second is also null.
        if ( a == null )
        {
            return -1;
        }
        if ( b == null )
        {
            return 1;
        }

        GXPosition pos_a = ( ( GXIField )a ).getPosition();
        int len_a = ( ( GXIField )a ).getLength();

        GXPosition pos_b = ( ( GXIField )b ).getPosition();
        int len_b = ( ( GXIField )b ).getLength();

        if ( pos_a.getRow() == pos_b.getRow() )
        {
            if ( pos_a.getColumn() == pos_b.getColumn() )
            {
                return 0;
            }
            else
            {
                // Example: b at column 5 with length 8 covers 5 to 12, so a at column 10 gives 0;
                // if b's length were 5, 10 < 10 fails and the result is 1.
                if ( pos_a.getColumn() > pos_b.getColumn() )
                {
                    //greater field
                    if ( pos_a.getColumn() < pos_b.getColumn() + len_b )
                    {
                        //a is inside b
                        return 0;
                    }
                    else
                    {
                        return 1;
                    }
                }
                else
                {
                    //lesser field
                    if ( pos_b.getColumn() < pos_a.getColumn() + len_a )
                    {
                        //b is inside a
                        return 0;
                    }
                    else
                    {
                        return -1;
                    }
                }
            }
        }
        else
        {
            // Fields on different rows never compare equal, whatever their lengths.
            if ( pos_a.getRow() > pos_b.getRow() )
            {
                return 1;
            }
            return -1;
        }
    }
}
