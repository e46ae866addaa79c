package com.norsaro.applinx.baseobject;

import com.norsaro.util.collections.GXIComparator;

/**
 * compares two fields by their index (for multiple fields of the same name).
 */
public class GXFieldComparatorByIndex implements GXIComparator
{
    @Override
    public int compare( Object a, Object b )
    {
        // Null sorts first, as in GXFieldComparatorByPosition.
        if ( a == null )
        {
            return -1;
        }
        if ( b == null )
        {
            return 1;
        }
        int index_a = ( ( GXIField )a ).getIndex();
        int index_b = ( ( GXIField )b ).getIndex();
        return index_a < index_b ? -1 : ( index_a == index_b ? 0 : 1 );
    }
}
