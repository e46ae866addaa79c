/*
 * Orders host fields by screen position: fields on different rows sort by row, and fields on the
 * same row sort by start column. Two fields on one row whose column spans overlap compare as
 * equal.
 */
package com.norsaro.applinx.server.fieldstable;

import com.norsaro.applinx.server.field.GXField;
import com.norsaro.util.GXPosition;
import com.norsaro.util.collections.GXIComparator;

public class GXHostFieldPositionComparator implements GXIComparator {

	@Override
	public int compare(Object a, Object b) {

		// A null argument sorts first, and it is checked before b, so compare(null, null) returns
		// -1.
		if (a == null) {
			return -1;
		}
		
		if (b == null) {
			return 1;
		}
		
		GXPosition pos_a = ((GXField) a).getPosition();
		int len_a = ((GXField) a).getLength();
		GXPosition pos_b = ((GXField) b).getPosition();
		int len_b = ((GXField) b).getLength();
		
		if (pos_a.getRow() == pos_b.getRow()) {
			
			// Example: a at column 12 and b at column 10 with length 5 (columns 10..14) give 0,
			// because 12 lies inside b; a at column 15 gives 1.
			if (pos_a.getColumn() >= pos_b.getColumn()) {
                if (pos_a.getColumn() < pos_b.getColumn() + len_b) {
                    return 0;
                }
				// a starts after b ends
				return 1;
			}

			if (pos_b.getColumn() < pos_a.getColumn() + len_a) {
                return 0;
            }
			// b starts after a ends
			return -1;
		}
		
		if (pos_a.getRow() > pos_b.getRow()) {
            return 1;
        }
		return -1;

		
	}

}
