/*
 * Receives each field's value with its raw bytes, plus whole send and receive buffers, as data is
 * exchanged.
 */
package com.norsaro.core_tech.server.legacytype;

public interface GXILegacyTypeTracer {

	public void writeOutputParameter(GXAbstractSimpleLegacyTypeSchema type,
			Object value, byte[] buffer);

	public void writeInputParameter(GXAbstractSimpleLegacyTypeSchema type,
			Object value, byte[] buffer);

	public void writeSendBuffer(byte[] buffer);

	public void writeReceiveBuffer(byte[] buffer);
}
