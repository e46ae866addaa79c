/*
 * Selects the fields of the stored field name from the screens of the stored screen name. It drops
 * each field whose position holds true in the flag array and wraps the rest in a new collection.
 */
package com.norsaro.applinx.baseobject.table.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;

import java.util.Vector;

public class GXScreenFieldsWithPrimaryKeysQuery implements GXIScreenCollectionFieldsQuery {
	protected String m_screenName;
	protected String m_fieldName;
	protected boolean[] m_emptyPrimaryKeysIndices;

	public GXScreenFieldsWithPrimaryKeysQuery(
		String screenName,
		String fieldName,
		boolean[] emptyPrimaryKeysIndices) {
		m_screenName = screenName;
		m_fieldName = fieldName;
		m_emptyPrimaryKeysIndices = emptyPrimaryKeysIndices;
	}

	public GXIFieldCollection getFields(GXIScreenCollection screens) {
		Vector fieldVector = new Vector();
		GXIFieldCollection fields = screens.getScreens(m_screenName).getFields(m_fieldName);
		for (int j = 0; j < fields.getFieldCount(); j++) {
			// Flag j lines up with field j, so the array needs at least getFieldCount() entries.
			// With flags {false, true, false}, fields 0 and 2 are kept.
			if (!m_emptyPrimaryKeysIndices[j])
				fieldVector.addElement(fields.getFieldAt(j));

		}
		return new GXFieldCollection(fieldVector);
	}

}
