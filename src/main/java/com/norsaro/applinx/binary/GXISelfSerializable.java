/*
 * Lets an object move its own state: readObject pulls members from a reader executer, and
 * writeObject pushes them to a writer executer.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;

public interface GXISelfSerializable
{
	public void readObject(GXIDeserializationExecuter reader) throws IOException;

	public void writeObject(GXISerializationExecuter writer) throws IOException;
}
