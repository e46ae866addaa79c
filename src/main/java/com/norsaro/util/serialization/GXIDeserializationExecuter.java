/*
 * Declares the reading side of named-field serialization: a GXISelfSerializable reads each field
 * by name through the typed method. Every method may throw IOException.
 */
package com.norsaro.util.serialization;

import java.io.IOException;
import java.util.Date;

/**
 * This is the interface that any Deserliaziaton impplementation should implment
 *
 */
public interface GXIDeserializationExecuter {

	public boolean readBoolean(String pName) throws IOException;

	public String readString(String pName) throws IOException;

	public Date readDate(String pName) throws IOException;

	public byte readByte(String pName) throws IOException;

	public byte[] readBytes(String pName) throws IOException;

	double readDouble(String pName) throws IOException;

	float readFloat(String pName) throws IOException;

	int readInt(String pName) throws IOException;

	long readLong(String pName) throws IOException;

	/**
	 * The first form returns a child read as pClass; the second reads into a child the caller
	 * already built.
	 */
	public GXISelfSerializable readChildObject(String pName, Class pClass) throws IOException;

	public void readChildObject(GXISelfSerializable pChild, String pName) throws IOException;

	public int readArraySize(String pName) throws IOException;

}
