package com.norsaro.emulation.natux;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The buffered stream the Natux handler appends host data to and reads records from. */
public class GXAppendableByteArrayInputStreamTest {

	/**
	 * With some bytes read, data that fills the buffer exactly together with the unread bytes is
	 * appended after the unread bytes are moved to the start.
	 */
	@Test
	public void appendFillingTheBufferExactly() {
		GXAppendableByteArrayInputStream in = new GXAppendableByteArrayInputStream(10);
		in.append(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, 0, 8);
		in.read(new byte[6], 0, 6);

		in.append(new byte[] {9, 10, 11, 12, 13, 14, 15, 16}, 0, 8);

		byte[] rest = new byte[10];
		assertEquals(10, in.read(rest, 0, 10));
		assertEquals(7, rest[0]);
		assertEquals(16, rest[9]);
	}
}
