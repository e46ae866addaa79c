package com.norsaro.util.jdbc;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.h2.tools.SimpleResultSet;
import org.junit.Test;

/**
 * Data blocks of the inner repository are kept as stored, whatever version the record has.
 */
public class GXSQLUtilTest
{
	@Test
	public void innerDbBlockWithoutVersionIsReadAsStored() throws Exception
	{
		SimpleResultSet rows = new SimpleResultSet();
		rows.addColumn("GUID", Types.VARCHAR, 36, 0);
		rows.addColumn("DATA", Types.VARCHAR, 255, 0);
		rows.addRow("g1", "<entity/>");

		GXResultSet rs = new GXResultSet(rows);
		rs.next();
		assertEquals("<entity/>", GXSQLUtil.instance().readCompressedResultSetDataBlock(rs, new int[] {1}, 2, "",
				"UTF8", true));
		rs.close();
	}
}
