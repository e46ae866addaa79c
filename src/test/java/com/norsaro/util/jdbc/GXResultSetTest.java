/*
 * Passes an H2 SimpleResultSet with an INTEGER column holding 1 and then 0 through GXResultSet. It
 * checks that getBoolean reads the values as true and false, once by column index and once by
 * column name.
 */
package com.norsaro.util.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Types;

import org.h2.tools.SimpleResultSet;
import org.junit.Test;

/**
 * The repository stores booleans as 1 (true) and 0 (false), and GXResultSet reads them back.
 */
public class GXResultSetTest
{
	@Test
	public void booleanStoredAsOneReadsAsTrue() throws Exception
	{
		SimpleResultSet rows = new SimpleResultSet();
		rows.addColumn("FLAG", Types.INTEGER, 10, 0);
		rows.addRow(Integer.valueOf(1));
		rows.addRow(Integer.valueOf(0));

		GXResultSet rs = new GXResultSet(rows);
		assertTrue(rs.next());
		assertEquals(true, rs.getBoolean(1));
		assertTrue(rs.next());
		assertEquals(false, rs.getBoolean("FLAG"));
		rs.close();
	}
}
