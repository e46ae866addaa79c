/*
 * Builds three table definitions that each have an ID column and gives ORDERS two columns
 * referencing CUSTOMERS and PRODUCTS. It then checks the SQL that GXJoin writes for ORDERS. The
 * expected text nests one left join per referencing column, in the order the columns were added,
 * each matching the column against the ID of the referenced table.
 */
package com.norsaro.util.jdbc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The join of a table down its foreign keys, as used in the FROM clause of its view.
 */
public class GXJoinTest
{
	@Test
	public void joinCoversEveryReferencingColumn()
	{
		GXTableDefinition customers = table("CUSTOMERS");
		GXTableDefinition products = table("PRODUCTS");
		GXTableDefinition orders = table("ORDERS");
		orders.addColumn(reference("CUST", customers));
		orders.addColumn(reference("PROD", products));

		StringBuffer sql = new StringBuffer();
		GXJoin.createJoin(orders).createSQLJoin(sql);
		assertEquals("(ORDERS LEFT JOIN CUSTOMERS ON ORDERS.CUST = CUSTOMERS.ID)"
				+ " LEFT JOIN PRODUCTS ON ORDERS.PROD = PRODUCTS.ID", sql.toString());
	}

	private static GXTableDefinition table(String name)
	{
		GXTableDefinition table = new GXTableDefinition(name);
		table.addColumn(new GXColumn("VARCHAR", 36, "ID", true));
		return table;
	}

	private static GXColumn reference(String name, GXTableDefinition referenced)
	{
		GXColumn col = new GXColumn("VARCHAR", 36, name);
		col.setReferencedTable(referenced);
		return col;
	}
}
