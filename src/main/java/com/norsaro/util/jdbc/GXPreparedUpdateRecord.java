/*
 * Binds every column value of an update record to a PreparedStatement as a binary stream,
 * converting it to bytes by the column's data type; column i becomes parameter i+1.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectUtils;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class GXPreparedUpdateRecord extends GXUpdateRecord
{
	protected GXPreparedUpdateRecord(){}
	
	public void setParameters(PreparedStatement pst) throws SQLException
	{
		int columnCount = getColumnCount();
		for(int i = 0 ;i < columnCount ;i++)
		{
			GXColumn column = getColumnAt(i);
			Object value = getValueAt(i);
			byte [] ba = GXObjectUtils.instance().getByteArray(column.getDataType(),value);
			ByteArrayInputStream bais = new ByteArrayInputStream(ba);
			pst.setBinaryStream(i+1,bais,ba.length);
		}
	}
}
