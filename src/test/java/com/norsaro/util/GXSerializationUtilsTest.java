/*
 * Checks two object stream paths. GXSerializationUtils must write a Timestamp and read it back.
 * GXResolveFromCoreObjectInputStream must read a subclass instance back as a registered class
 * built through its core constructor.
 */
package com.norsaro.util;

import static org.junit.Assert.assertEquals;

import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

import org.junit.Test;

public class GXSerializationUtilsTest
{
	@Test
	public void readsBackATimestamp() throws Exception
	{
		// The 123 ms part makes equality depend on the fraction of a second surviving, because
		// Timestamp equality also compares nanoseconds.
		Timestamp written = new Timestamp(1700000000123L);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		GXSerializationUtils.writeObject(written, out);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(written, GXSerializationUtils.readObject(in));
	}

	public static class Order implements GXICoreDataModel
	{
		private static final long serialVersionUID = 1L;
		final String m_name;

		public Order(String name)
		{
			m_name = name;
		}

		/**
		 * This is the constructor the resolving stream uses for a registered class. The cast
		 * succeeds for any Order subclass, RushOrder included.
		 */
		public Order(GXICoreDataModel core)
		{
			m_name = ((Order) core).m_name;
		}
	}

	public static class RushOrder extends Order
	{
		private static final long serialVersionUID = 1L;

		public RushOrder(String name)
		{
			super(name);
		}
	}

	@Test
	public void resolvesACoreOfASubclassOfARegisteredClass() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new RushOrder("A1"));
		out.close();
		GXResolveFromCoreObjectInputStream in = new GXResolveFromCoreObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		in.registerClassWithCoreCtor(Order.class);
		Object read = in.readObject();
		// Only Order was registered, yet the object read back is exactly an Order, not a
		// RushOrder, and keeps the name of the written instance.
		assertEquals(Order.class, read.getClass());
		assertEquals("A1", ((Order) read).m_name);
	}
}
