/*
 * Writes numbers in little-endian order, low byte first, building larger types from smaller ones.
 * writeShort writes two bytes, writeInt writes two shorts, writeLong writes two ints, and floats
 * and doubles go through their bit patterns. writeUTF lets DataOutputStream encode the string and
 * then rewrites its two-byte length low byte first.
 */
package com.norsaro.util.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A DataOutput that writes numbers in little-endian byte order (the least significant byte
 * first). Strings written by writeUTF use the usual modified UTF-8 form with a little-endian
 * length.
 */
public class GXLittleEndianDataOutputStream extends FilterOutputStream implements DataOutput
{
	public GXLittleEndianDataOutputStream(OutputStream out)
	{
		super(out);
	}

	/**
	 * Hands the whole range to the wrapped stream in one call, instead of the byte-by-byte write
	 * that FilterOutputStream would use.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
	}

	public void writeBoolean(boolean v) throws IOException
	{
		out.write(v ? 1 : 0);
	}

	public void writeByte(int v) throws IOException
	{
		out.write(v);
	}

	public void writeShort(int v) throws IOException
	{
		// write(int) keeps only the low 8 bits, so no mask is needed. Example: 0x1234 is written
		// as 34 12.
		out.write(v);
		out.write(v >>> 8);
	}

	public void writeChar(int v) throws IOException
	{
		writeShort(v);
	}

	public void writeInt(int v) throws IOException
	{
		writeShort(v);
		writeShort(v >>> 16);
	}

	public void writeLong(long v) throws IOException
	{
		writeInt((int) v);
		writeInt((int) (v >>> 32));
	}

	public void writeFloat(float v) throws IOException
	{
		writeInt(Float.floatToIntBits(v));
	}

	public void writeDouble(double v) throws IOException
	{
		writeLong(Double.doubleToLongBits(v));
	}

	public void writeBytes(String s) throws IOException
	{
		// Only the low byte of each char is written, so chars above 255 lose their high byte.
		for (int i = 0; i < s.length(); i++)
			out.write((byte) s.charAt(i));
	}

	public void writeChars(String s) throws IOException
	{
		for (int i = 0; i < s.length(); i++)
			writeChar(s.charAt(i));
	}

	public void writeUTF(String s) throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		new DataOutputStream(buffer).writeUTF(s);
		byte[] data = buffer.toByteArray();
		// the first two bytes hold the big-endian length
		writeShort(((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
		// Skips the two big-endian length bytes that were just rewritten in little-endian order.
		out.write(data, 2, data.length - 2);
	}
}
