package com.norsaro.util.jdbc.events;

import static org.junit.Assert.assertEquals;

import com.norsaro.util.jdbc.GXConnectionPool;
import com.norsaro.util.jdbc.GXConnectionWrapper;

import java.lang.reflect.Proxy;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Test;

/**
 * An insert-or-update event on an in-memory H2 table.
 */
public class GXInsertOrUpdateRecordEventTest
{
	@Test
	public void recordOfTableWithoutPrimaryKeyIsInserted() throws Exception
	{
		final GXConnectionPool pool = GXConnectionPool.createNewPool("jdbc:h2:mem:", "org.h2.Driver",
				"insertOrUpdate", "sa", "");
		// a validated connection is kept in the pool, so the in-memory database lives on
		pool.setValidationSQL("select 1");
		try
		{
			GXConnectionWrapper conn = pool.getConnection();
			Statement st = conn.createStatement();
			st.executeUpdate("create table ITEMS (NAME varchar(20))");
			st.executeUpdate("insert into ITEMS (NAME) values ('first')");
			st.close();
			conn.close();

			GXIDBContext context = (GXIDBContext) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] {GXIDBContext.class}, (p, m, a) -> {
						switch (m.getName())
						{
							case "getConnection": return pool.getConnection();
							case "tableExists": return Boolean.TRUE;
							case "getTableName": return "ITEMS";
							default: return null;
						}
					});
			GXInsertOrUpdateRecordEvent event = new GXInsertOrUpdateRecordEvent("items", null);
			event.addSetValue("NAME", "second");

			Vector sqls = event.createSqlStatement(context);
			assertEquals("insert into ITEMS (NAME) values ('second')", sqls.elementAt(0));
		}
		finally
		{
			pool.closeConnections();
		}
	}
}
