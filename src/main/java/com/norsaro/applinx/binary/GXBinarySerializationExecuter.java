/*
 * Writes and reads values as a compact binary stream over Java data streams, in whichever
 * direction the instance was built for. Attribute and array names are taken but never written, so
 * the layout depends only on call order, and a reader must make the same calls in the same order
 * as the writer. Strings, byte arrays and child objects carry a length or presence marker so that
 * null survives the round trip. Child objects recurse through this same executer.
 */
package com.norsaro.applinx.binary;

import com.norsaro.util.date.GXW3cDateFormat;
import com.norsaro.util.date.GXW3cDateFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Date;

/**
 * Used to read/write a GXISelfSerializable object.
 */
public class GXBinarySerializationExecuter
	implements GXISerializationExecuter, GXIDeserializationExecuter {

	/**
	 * Appended to an array name only to form an attribute name, which binary mode then ignores.
	 */
	private static final String ARRAY_SIZE_PREFIX = ".size";

	public static final String UTF_8 = "UTF8";

	private static final byte BYTE_1 = 1;
	private static final byte BYTE_0 = 0;

	/**
	 * Caps the buffer used when reading a length-prefixed block, so a large declared length is not
	 * allocated in full before any bytes arrive.
	 */
	private static final int READ_CHUNK_SIZE = 8192;

	private DataInputStream m_in;
	private DataOutputStream m_out;

	/**
	 * An instance built for reading has no output stream, and one built for writing has no input
	 * stream, so only the matching methods can be used.
	 */
	public GXBinarySerializationExecuter(DataInputStream in) {
		super();
		m_in = in;
	}

	public GXBinarySerializationExecuter(DataOutputStream out) {
		super();
		m_out = out;
	}

	public void writeBoolean(String attributeName, boolean value)
		throws IOException {
		// Stored as a single byte; readBoolean treats only 1 as true.
		m_out.write(value ? BYTE_1 : BYTE_0);
	}

	/*
	 * Writes the UTF-8 byte length followed by the bytes; -1 marks null.
	 */
	public void writeString(String attributeName, String value)
		throws IOException {
		if (value == null) {
			m_out.writeInt(-1);
		} else {
			byte[] data = value.getBytes(UTF_8);
			m_out.writeInt(data.length);
			m_out.write(data);
		}
	}

	public void writeDate(String attributeName, Date value)
		throws IOException {
		try {
			// Dates travel as their W3C string form, so they take the same length-prefixed layout
			// as writeString.
			writeString(attributeName, GXW3cDateFormat.format(value));
		} catch (GXW3cDateFormatException e) {
			throw new IOException("Can't parse date! " + e);
		}
	}

	public void writeByte(String attributeName, byte datum)
		throws IOException {
		m_out.writeByte(datum);
	}

	public void writeBytes(String attributeName, byte[] bytes)
		throws IOException {
		if (bytes == null) {
			m_out.writeInt(-1);
		} else {
			m_out.writeInt(bytes.length);
			m_out.write(bytes);
		}
	}

	public void writeDouble(String attributeName, double value)
		throws IOException {
		m_out.writeDouble(value);
	}

	public void writeFloat(String attributeName, float value)
		throws IOException {
		m_out.writeFloat(value);
	}

	public void writeInt(String attributeName, int value) throws IOException {
		m_out.writeInt(value);
	}

	public void writeLong(String attributeName, long value)
		throws IOException {
		m_out.writeLong(value);
	}

	/*
	 * Writes a presence byte (0 for null, 1 otherwise) followed by the child's data.
	 */
	public void writeChildObject(
		String childName,
		GXISelfSerializable child)
		throws IOException {
		if (child == null)
			m_out.write(0);
		else {
			m_out.write(1);
			child.writeObject(this);
		}
	}
	public void writeArrayStart(String arrayName, int size)
		throws IOException {
		// Only the size is written, as a plain int, so readArraySize must be called at the
		// matching point.
		writeInt(arrayName + ARRAY_SIZE_PREFIX, size);
	}
	public void writeArrayEnd(String arrayName) throws IOException {
		//No implementation needed in binary mode
	}

	public boolean readBoolean(String attributeName) throws IOException {
		return (m_in.readByte() == BYTE_1);
	}

	public String readString(String attributeName) throws IOException {
		int strLength = m_in.readInt();
		if (strLength < 0)
			return null;

		return new String(readBytes(strLength), UTF_8);
	}

	public Date readDate(String attributeName) throws IOException {
		try {
			return GXW3cDateFormat.parse(readString(attributeName));
		} catch (GXW3cDateFormatException e) {
			throw new IOException("Can't parse date! " + e);
		}
	}

	public byte readByte(String attributeName) throws IOException {
		return m_in.readByte();
	}

	public byte[] readBytes(String attributeName) throws IOException {
		int length = m_in.readInt();
		if (length < 0)
			return null;

		return readBytes(length);
	}

	private byte[] readBytes(int length) throws IOException {
		// For a length of 20000, the reads ask for up to 8192, 8192 and then 3616 bytes. Because
		// read may return fewer, the loop runs until remaining reaches 0. A length of 0 skips the
		// loop and yields an empty array.
		int chunkSize = Math.min(length, READ_CHUNK_SIZE);
		ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
		byte[] buffer = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int count = m_in.read(buffer, 0, Math.min(remaining, buffer.length));
			// A negative count means the stream ended before the declared length arrived.
			if (count < 0)
				throw new EOFException();
			data.write(buffer, 0, count);
			remaining -= count;
		}
		return data.toByteArray();
	}

	public double readDouble(String attributeName) throws IOException {
		return m_in.readDouble();
	}

	public float readFloat(String attributeName) throws IOException {
		return m_in.readFloat();
	}

	public int readInt(String attributeName) throws IOException {
		return m_in.readInt();
	}

	public long readLong(String attributeName) throws IOException {
		return m_in.readLong();
	}

	public GXISelfSerializable readChildObject(
		String childName,
		Class childClass)
		throws IOException {
		// Reads the presence byte written by writeChildObject; 0 means the child was null.
		if (m_in.readByte() == 0)
			return null;

		try {
			// Class.newInstance needs an accessible no-argument constructor. Its failures become
			// an IllegalArgumentException that names the class.
			GXISelfSerializable newChild =
				(GXISelfSerializable) childClass.newInstance();
			newChild.readObject(this);
			return newChild;
		} catch (InstantiationException e) {
			throw buildException(childClass, e);
		} catch (IllegalAccessException e) {
			throw buildException(childClass, e);
		}
	}
	private IllegalArgumentException buildException(
		Class childClass,
		Exception ex) {
		return new IllegalArgumentException(
			"Can't instantiate child of type: "
				+ childClass.getName()
				+ ", reason: "
				+ ex.toString());
	}
	public int readArraySize(String arrayName) throws IOException {
		return readInt(arrayName + ARRAY_SIZE_PREFIX);
	}
}
