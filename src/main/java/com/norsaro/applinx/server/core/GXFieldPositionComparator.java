/*
 * Orders host fields by screen position, with null sorting first and two fields counting as equal
 * when the later one starts inside the earlier one's span.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.message.session.response_element.HostField_Element;
import com.norsaro.util.collections.GXIComparator;

public class GXFieldPositionComparator implements GXIComparator {

	public int compare(Object o1, Object o2) {

		if (o1 == null)
			return (o2 == null) ? 0 : -1;

		if (o2 == null)
			return 1;

		int pos_a = ((HostField_Element) o1).getFieldPosition();

		int length_a = ((HostField_Element) o1).getFieldLength();

		int pos_b = ((HostField_Element) o2).getFieldPosition();

		int length_b = ((HostField_Element) o2).getFieldLength();

		if (pos_a == pos_b)
			return 0;

		// Example: a field at 10 with length 5 equals one at 12, since 12 < 15, but sorts before
		// one at 15.
		if (pos_b > pos_a) {

			if (pos_b < (pos_a + length_a))
				return 0;
			else
				return -1;
		} else {

			if (pos_a < (pos_b + length_b))
				return 0;
			else
				return 1;

		}
	}
}
