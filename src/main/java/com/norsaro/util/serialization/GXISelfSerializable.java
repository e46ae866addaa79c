package com.norsaro.util.serialization;

import java.io.IOException;

/**
 * All objects that want to apply serialization over them should implement
 * This interface
 *
 */
public interface GXISelfSerializable  {
	/**
	 * Should read the fields back in the same names and types that writeObject wrote.
	 */
	public void readObject(GXIDeserializationExecuter pObjectReader)throws IOException;
	public void writeObject(GXISerializationExecuter pObjectWriter)throws IOException;

}
