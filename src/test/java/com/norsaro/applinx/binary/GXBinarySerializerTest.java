/*
 * Sends a GXISerializable whose members are reached through get/set properties through
 * GXBinarySerializer and back. serialize writes the members named by getSchema to a byte buffer.
 * deserialize reads them from those bytes as an object of the given class. The test then compares
 * both values it set.
 */
package com.norsaro.applinx.binary;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import com.norsaro.applinx.util.GXInvokerHolder;
import com.norsaro.applinx.util.GXReflectionInvoker;

/**
 * A structure whose schema members are properties (get/set methods, no public fields) goes
 * through serialize and back through deserialize, as a service Invoke sends and reads it.
 */
public class GXBinarySerializerTest
{
	@Test
	public void propertyBasedStructureRoundTrips() throws Exception
	{
		// The reflection invoker is registered before the first serialize call.
		GXInvokerHolder.registerInvoker(new GXReflectionInvoker());
		Customer customer = new Customer();
		customer.setName("Smith");
		customer.setAge(42);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GXBinarySerializer.instance().serialize(customer, Customer.class, new DataOutputStream(bytes));
		Customer read = (Customer)GXBinarySerializer.instance().deserialize(
				new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), Customer.class);

		assertEquals("Smith", read.getName());
		assertEquals(42, read.getAge());
	}

	public static class Customer implements GXISerializable
	{
		private String m_name;
		private int m_age;

		/**
		 * Each schema name is a property name without its get/set prefix: "Name" pairs with
		 * getName/setName and "Age" with getAge/setAge.
		 */
		public String[] getSchema()
		{
			return new String[] {"Name", "Age"};
		}

		public String getName()
		{
			return m_name;
		}

		public void setName(String name)
		{
			m_name = name;
		}

		public int getAge()
		{
			return m_age;
		}

		public void setAge(int age)
		{
			m_age = age;
		}
	}
}
