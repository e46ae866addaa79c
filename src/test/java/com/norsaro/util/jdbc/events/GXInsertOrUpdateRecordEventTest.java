package com.norsaro.util.jdbc.events;

import static org.junit.Assert.assertEquals;

import com.norsaro.util.jdbc.GXConnectionPool;
import com.norsaro.util.jdbc.GXConnectionWrapper;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Test;

/**
 * An insert-or-update event on an in-memory H2 table, and the database context that events use.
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

	/** A context made from a pool alone gives back the connection that it read the registry with. */
	@Test
	public void contextFromPoolGivesItsConnectionBack() throws Exception
	{
		GXConnectionPool pool = GXConnectionPool.createNewPool("jdbc:h2:mem:", "org.h2.Driver", "registry", "sa", "");
		pool.setValidationSQL("select 1");
		try
		{
			new GXDBContext(pool);
			GXConnectionWrapper conn = pool.getConnection();
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery("select count(*) from information_schema.sessions");
			rs.next();
			assertEquals(1, rs.getInt(1));
			st.close();
			conn.close();
		}
		finally
		{
			pool.closeConnections();
		}
	}
}
