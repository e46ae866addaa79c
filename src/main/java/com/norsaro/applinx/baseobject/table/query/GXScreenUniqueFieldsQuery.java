/*
 * Keeps only the first field for each distinct content among the fields of one name on the named
 * screens. A hashtable records the contents already seen, and the kept fields are returned in
 * their original order.
 */
package com.norsaro.applinx.baseobject.table.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;

import java.util.Hashtable;
import java.util.Vector;

public class GXScreenUniqueFieldsQuery implements GXIScreenCollectionFieldsQuery {
	private String m_screenName;
	private String m_fieldName;
	public GXScreenUniqueFieldsQuery(String screenName, String fieldName) {
		this.m_screenName = screenName;
		this.m_fieldName = fieldName;
	}

	public GXIFieldCollection getFields(GXIScreenCollection screens) {
		Hashtable contents = new Hashtable();
		GXIFieldCollection fields = screens.getScreens(m_screenName).getFields(m_fieldName);
		Vector replyVector = new Vector(fields.getFieldCount());
		for (int j = 0; j < fields.getFieldCount(); j++) {
			GXIField currentField = fields.getFieldAt(j);
			// The table works as a set, with each content mapped to a dummy value. For contents A,
			// B, A, the fields at 0 and 1 are kept and the one at 2 is skipped.
			if (contents.get(currentField.getContent()) == null) {
				replyVector.addElement(currentField);
				contents.put(currentField.getContent(), "");
			}
		}
		return new GXFieldCollection(replyVector);
	}

}
