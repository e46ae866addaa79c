/*
 * Converts between Unicode strings and legacy byte arrays in both directions.
 */
package com.norsaro.core_tech.server.legacytype;

public interface GXILegacyTypeSerializer {

	public byte[] unicode2Bytes(String line);

	public String bytes2Unicode(byte[] inputs);

}
