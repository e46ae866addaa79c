/*
 * Picks the fields of one name from the named screens whose content is not blank, and returns them
 * in a new collection in their original order.
 */
package com.norsaro.applinx.baseobject.table.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;

import java.util.Vector;

public class GXScreenNonEmptyFieldsQuery implements GXIScreenCollectionFieldsQuery {
	protected String m_screenName;
	protected String m_fieldName;
	public GXScreenNonEmptyFieldsQuery(String screenName, String fieldName) {
		m_screenName = screenName;
		m_fieldName = fieldName;
	}

	public GXIFieldCollection getFields(GXIScreenCollection screens) {
		GXIFieldCollection fields = screens.getScreens(m_screenName).getFields(m_fieldName);
		Vector replyVector = new Vector(fields.getFieldCount());
		for (int j = 0; j < fields.getFieldCount(); j++) {
			// Trimming first makes content of only spaces count as empty, so "  " is dropped while
			// " x " is kept as it is.
			if (!fields.getFieldAt(j).getContent().trim().equals(""))
				replyVector.addElement(fields.getFieldAt(j));

		}
		return new GXFieldCollection(replyVector);
	}

}
