/*
 * Sink of typed values for GXISelfSerializable.writeObject. Each call writes one named value of
 * one type, and writeChildObject writes a nested self-serializable object. writeArrayStart, which
 * takes the size, and writeArrayEnd bracket array items. The methods match the read methods of
 * GXIDeserializationExecuter one for one, except that reading has no array-end call.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;
import java.util.Date;

public interface GXISerializationExecuter
{
	public void writeBoolean(String name, boolean value) throws IOException;

	public void writeString(String name, String value) throws IOException;

	public void writeDate(String name, Date value) throws IOException;

	public void writeByte(String name, byte value) throws IOException;

	public void writeBytes(String name, byte[] value) throws IOException;

	public void writeDouble(String name, double value) throws IOException;

	public void writeFloat(String name, float value) throws IOException;

	public void writeInt(String name, int value) throws IOException;

	public void writeLong(String name, long value) throws IOException;

	public void writeChildObject(String name, GXISelfSerializable value) throws IOException;

	public void writeArrayStart(String name, int size) throws IOException;

	public void writeArrayEnd(String name) throws IOException;
}
