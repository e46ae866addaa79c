/*
 * Source of typed values for GXISelfSerializable.readObject. Each call reads one value of one type
 * and is labelled with a name. readChildObject yields a nested self-serializable object of the
 * given class, and readArraySize returns an element count.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;
import java.util.Date;

public interface GXIDeserializationExecuter
{
	public boolean readBoolean(String name) throws IOException;

	public String readString(String name) throws IOException;

	public Date readDate(String name) throws IOException;

	public byte readByte(String name) throws IOException;

	public byte[] readBytes(String name) throws IOException;

	public double readDouble(String name) throws IOException;

	public float readFloat(String name) throws IOException;

	public int readInt(String name) throws IOException;

	public long readLong(String name) throws IOException;

	public GXISelfSerializable readChildObject(String name, Class type) throws IOException;
	
	public int readArraySize(String name) throws IOException;
}
