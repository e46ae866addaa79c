/*
 * Checks that readLine on GXLittleEndianDataInputStream splits CRLF-terminated lines from a stream
 * that cannot mark, returning each line without its terminator and null at the end of input.
 */
package com.norsaro.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GXLittleEndianDataInputStreamTest
{
	@Test
	public void readsCrLfLinesFromAStreamWithoutMark() throws IOException
	{
		final ByteArrayInputStream bytes = new ByteArrayInputStream("first\r\nsecond\r\n".getBytes(StandardCharsets.ISO_8859_1));
		// Like a file stream, this one does not support mark.
		InputStream noMark = new InputStream()
		{
			public int read()
			{
				// Hands out one byte at a time from the array stream, which returns -1 at the end.
				return bytes.read();
			}
		};
		GXLittleEndianDataInputStream in = new GXLittleEndianDataInputStream(noMark);
		assertEquals("first", in.readLine());
		assertEquals("second", in.readLine());
		assertNull(in.readLine());
	}
}
