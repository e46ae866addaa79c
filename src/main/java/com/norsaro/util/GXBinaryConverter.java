package com.norsaro.util;

/**
 * Converts numbers to and from their binary form in byte arrays, in big-endian (host) byte
 * order: signed and unsigned integers, IEEE floating point numbers and hexadecimal floating
 * point numbers (sign bit, 7 bit exponent of 16 in excess-64, then the fraction: 24 bits in the
 * 4 byte form, 56 bits in the 8 byte form).
 */
public class GXBinaryConverter
{
	private static final GXBinaryConverter m_instance = new GXBinaryConverter();

	private static final int HEX_FLOAT_EXPONENT_BIAS = 64;

	private GXBinaryConverter()
	{
	}

	public static GXBinaryConverter instance()
	{
		return m_instance;
	}

	private static void write(long value, byte[] buffer, int offset, int length)
	{
		for (int i = length - 1; i >= 0; i--)
		{
			buffer[offset + i] = (byte) value;
			value >>>= 8;
		}
	}

	private static long read(byte[] buffer, int offset, int length)
	{
		long value = 0;
		for (int i = 0; i < length; i++)
			value = (value << 8) | (buffer[offset + i] & 0xFF);
		return value;
	}

	// ---------------------------------------------------------------- integers

	public void shortToByteArray(short value, byte[] buffer, int offset)
	{
		write(value, buffer, offset, 2);
	}

	public short byteArrayToShort(byte[] buffer, int offset)
	{
		return (short) read(buffer, offset, 2);
	}

	public void unsignedShortToByteArray(int value, byte[] buffer, int offset)
	{
		write(value, buffer, offset, 2);
	}

	public int byteArrayToUnsignedShort(byte[] buffer, int offset)
	{
		return (int) read(buffer, offset, 2);
	}

	public void intToByteArray(int value, byte[] buffer, int offset)
	{
		write(value, buffer, offset, 4);
	}

	public int byteArrayToInt(byte[] buffer, int offset)
	{
		return (int) read(buffer, offset, 4);
	}

	public void unsignedIntToByteArray(long value, byte[] buffer, int offset)
	{
		write(value, buffer, offset, 4);
	}

	public long byteArrayToUnsignedInt(byte[] buffer, int offset)
	{
		return read(buffer, offset, 4);
	}

	public void longToByteArray(long value, byte[] buffer, int offset)
	{
		write(value, buffer, offset, 8);
	}

	public long byteArrayToLong(byte[] buffer, int offset)
	{
		return read(buffer, offset, 8);
	}

	// ---------------------------------------------------------------- IEEE floating point

	public void floatToByteArray(float value, byte[] buffer, int offset)
	{
		intToByteArray(Float.floatToIntBits(value), buffer, offset);
	}

	public float byteArrayToFloat(byte[] buffer, int offset)
	{
		return Float.intBitsToFloat(byteArrayToInt(buffer, offset));
	}

	public void doubleToByteArray(double value, byte[] buffer, int offset)
	{
		longToByteArray(Double.doubleToLongBits(value), buffer, offset);
	}

	public double byteArrayToDouble(byte[] buffer, int offset)
	{
		return Double.longBitsToDouble(byteArrayToLong(buffer, offset));
	}

	// ---------------------------------------------------------------- hexadecimal floating point

	public void floatToHexadecimalFloatInByteArray(float value, byte[] buffer, int offset)
	{
		write(toHexadecimalFloat(value, 24), buffer, offset, 4);
	}

	public float hexadecimalFloatInByteArrayToFloat(byte[] buffer, int offset)
	{
		return (float) fromHexadecimalFloat(read(buffer, offset, 4), 24);
	}

	public void doubleToHexadecimalDoubleInByteArray(double value, byte[] buffer, int offset)
	{
		write(toHexadecimalFloat(value, 56), buffer, offset, 8);
	}

	public double hexadecimalDoubleInByteArrayToDouble(byte[] buffer, int offset)
	{
		return fromHexadecimalFloat(read(buffer, offset, 8), 56);
	}

	/**
	 * The hexadecimal floating point bits of the value with a fraction of the given number of
	 * bits (the sign and exponent byte above it). Values too large for the form give the
	 * largest number; values too small give zero.
	 */
	private static long toHexadecimalFloat(double value, int fractionBits)
	{
		if (value == 0 || Double.isNaN(value))
			return 0;
		long sign = value < 0 ? 1L << (fractionBits + 7) : 0;
		double abs = Math.abs(value);
		// abs = 0.1xxx (binary) * 2^binaryExponent
		int binaryExponent = Math.getExponent(abs) + 1;
		if (abs < Double.MIN_NORMAL)
			binaryExponent = Math.getExponent(abs * 0x1p60) + 1 - 60;
		int exponent = (int) Math.ceil(binaryExponent / 4.0);
		// the fraction, 0 <= fraction < 1, scaled to fractionBits bits
		long fraction = (long) Math.scalb(abs, fractionBits - 4 * exponent);
		if (fraction >= (1L << fractionBits))
		{
			fraction >>>= 4;
			exponent++;
		}
		exponent += HEX_FLOAT_EXPONENT_BIAS;
		if (exponent > 127)
			return sign | (127L << fractionBits) | ((1L << fractionBits) - 1);
		if (exponent < 0)
			return 0;
		return sign | ((long) exponent << fractionBits) | fraction;
	}

	private static double fromHexadecimalFloat(long bits, int fractionBits)
	{
		long fraction = bits & ((1L << fractionBits) - 1);
		int exponent = (int) ((bits >>> fractionBits) & 0x7F) - HEX_FLOAT_EXPONENT_BIAS;
		double value = Math.scalb((double) fraction, 4 * exponent - fractionBits);
		return ((bits >>> (fractionBits + 7)) & 1) != 0 ? -value : value;
	}
}
