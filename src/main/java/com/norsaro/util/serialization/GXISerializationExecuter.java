/*
 * Declares the writing side that mirrors GXIDeserializationExecuter: each field is written under a
 * name with its typed method, and nested GXISelfSerializable objects go through writeChildObject.
 */
package com.norsaro.util.serialization;

import java.io.IOException;
import java.util.Date;

/**
 * This interface is for all implenmentation that build objects tranfare to any arbitraty formate
 *
 */
public interface GXISerializationExecuter {
	void writeBoolean(String pFieldName, boolean pValue)throws IOException;


	public void writeString(String pFieldName, String pValue) throws IOException;

	public void writeDate(String pFieldName, Date pValue) throws IOException;

	public void writeByte(String pFieldName, byte pValue) throws IOException;

	public void writeBytes(String pFieldName, byte[] pValue) throws IOException;

	public void writeDouble(String pFieldName, double pValue) throws IOException;

	public void writeFloat(String pFieldName, float pValue) throws IOException;

	public void writeInt(String pFieldName, int pValue) throws IOException;

	public void writeLong(String pFieldName, long pValue) throws IOException;

	public void writeChildObject(String pFieldName, GXISelfSerializable pChild) throws IOException;

	/**
	 * An array is bracketed by writeArrayStart, which carries the element count, and writeArrayEnd
	 * under the same field name; readArraySize is the matching read.
	 */
	public void writeArrayStart(String pFieldName, int pArrayLength) throws IOException;

	public void writeArrayEnd(String pFieldName) throws IOException;

}
