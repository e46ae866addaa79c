/*
 * Reads little-endian numbers from the wrapped stream by building them up from unsigned bytes.
 * readUnsignedByte is the base; readUnsignedShort joins two bytes low first, readInt joins two
 * shorts, and readLong joins two ints, while the float and double readers reuse the int and long
 * bit patterns. readUTF rebuilds the big-endian length prefix that DataInputStream expects and
 * lets it decode the text.
 */
package com.norsaro.util.io;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A DataInput that reads numbers in little-endian byte order (the least significant byte
 * first). Strings read by readUTF use the usual modified UTF-8 form with a little-endian length.
 */
public class GXLittleEndianDataInputStream extends FilterInputStream implements DataInput
{
	public GXLittleEndianDataInputStream(InputStream in)
	{
		super(in);
	}

	public void readFully(byte[] b) throws IOException
	{
		readFully(b, 0, b.length);
	}

	public void readFully(byte[] b, int off, int len) throws IOException
	{
		// A single read may return fewer bytes than asked, so the loop repeats. If the stream ends
		// first, EOFException is thrown and the bytes already read stay in b.
		while (len > 0)
		{
			int count = in.read(b, off, len);
			if (count < 0)
				throw new EOFException();
			off += count;
			len -= count;
		}
	}

	public int skipBytes(int n) throws IOException
	{
		int total = 0;
		int skipped;
		// Stops as soon as skip returns 0 or less, so the result can be below n without any
		// exception.
		while (total < n && (skipped = (int) in.skip(n - total)) > 0)
			total += skipped;
		return total;
	}

	public boolean readBoolean() throws IOException
	{
		return readUnsignedByte() != 0;
	}

	public byte readByte() throws IOException
	{
		return (byte) readUnsignedByte();
	}

	public int readUnsignedByte() throws IOException
	{
		int b = in.read();
		if (b < 0)
			throw new EOFException();
		return b;
	}

	public short readShort() throws IOException
	{
		return (short) readUnsignedShort();
	}

	public int readUnsignedShort() throws IOException
	{
		int low = readUnsignedByte();
		int high = readUnsignedByte();
		return (high << 8) | low;
	}

	public char readChar() throws IOException
	{
		return (char) readUnsignedShort();
	}

	public int readInt() throws IOException
	{
		int low = readUnsignedShort();
		int high = readUnsignedShort();
		return (high << 16) | low;
	}

	public long readLong() throws IOException
	{
		// The mask keeps the low half unsigned. Without it, low bytes FF FF FF FF would
		// sign-extend and set all 32 high bits.
		long low = readInt() & 0xFFFFFFFFL;
		long high = readInt();
		return (high << 32) | low;
	}

	public float readFloat() throws IOException
	{
		return Float.intBitsToFloat(readInt());
	}

	public double readDouble() throws IOException
	{
		return Double.longBitsToDouble(readLong());
	}

	/** Reads bytes up to the end of the line (\n, \r or \r\n) as ISO-8859-1 characters. */
	public String readLine() throws IOException
	{
		StringBuffer sb = new StringBuffer();
		int c = in.read();
		if (c < 0)
			return null;
		while (c >= 0 && c != '\n')
		{
			if (c == '\r')
			{
				// After a \r, the next byte is peeked so that \r\n counts as one line end, and any
				// other byte is put back.
				if (in.markSupported())
				{
					in.mark(1);
					if (in.read() != '\n')
						in.reset();
				}
				else
				{
					// In is replaced by a pushback stream, so the unread byte comes back on later
					// reads through this object.
					if (!(in instanceof PushbackInputStream))
						in = new PushbackInputStream(in);
					int next = in.read();
					if (next >= 0 && next != '\n')
						((PushbackInputStream) in).unread(next);
				}
				break;
			}
			sb.append((char) c);
			c = in.read();
		}
		return sb.toString();
	}

	public String readUTF() throws IOException
	{
		int length = readUnsignedShort();
		// Example: a little-endian length of 5 gives data [0, 5, then the 5 text bytes].
		byte[] data = new byte[length + 2];
		data[0] = (byte) (length >> 8);
		data[1] = (byte) length;
		readFully(data, 2, length);
		return new DataInputStream(new java.io.ByteArrayInputStream(data)).readUTF();
	}
}
