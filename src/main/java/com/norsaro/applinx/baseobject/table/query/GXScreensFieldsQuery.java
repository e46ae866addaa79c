/*
 * Gathers the fields of one name from several screen names into one collection, joining them in
 * the order the names appear in the array.
 */
package com.norsaro.applinx.baseobject.table.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;

import java.util.Vector;

public class GXScreensFieldsQuery implements GXIScreenCollectionFieldsQuery {
	protected String[] m_screenNames;
	protected String m_fieldName;
	public GXScreensFieldsQuery(String[] screenNames, String fieldName) {
		m_screenNames = screenNames;
		m_fieldName = fieldName;
	}

	public GXIFieldCollection getFields(GXIScreenCollection screens) {

		Vector fieldVector = new Vector();
		// Each name is looked up on its own, so a name listed twice adds its fields twice. With no
		// names, the result is an empty collection.
		for (int i = 0; i < m_screenNames.length; i++) {
			GXIFieldCollection fields = screens.getScreens(m_screenNames[i]).getFields(m_fieldName);
			GXIField[] fieldsArray = fields.getFields();
			for (int j = 0; j < fieldsArray.length; j++) {
				fieldVector.addElement(fieldsArray[j]);
			}
		}

		GXIField[] fieldArray = new GXIField[fieldVector.size()];
		fieldVector.copyInto(fieldArray);

		return new GXFieldCollection(fieldArray);
	}

}
