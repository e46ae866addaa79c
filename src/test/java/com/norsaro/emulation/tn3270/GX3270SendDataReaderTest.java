package com.norsaro.emulation.tn3270;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GX3270SendDataReaderTest
{
	/** A sub-negotiation whose end marker has not arrived yet is no valid header. */
	@Test(timeout = 10000)
	public void unendedSubNegotiationIsNoHeader()
	{
		GX3270SendDataReader reader = new GX3270SendDataReader(null, false);
		byte[] data = {(byte) 0xff, (byte) 0xfa, 0x18, 0x00};
		reader.setBuffer(data, data.length);
		assertFalse(reader.isValidHeader());
	}
}
