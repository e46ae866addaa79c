package com.norsaro.util;

import static org.junit.Assert.assertEquals;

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
		Timestamp written = new Timestamp(1700000000123L);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		GXSerializationUtils.writeObject(written, out);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(written, GXSerializationUtils.readObject(in));
	}
}
