/*
 * Carries a session id and password, writing them in a fixed order and reading them back in that
 * same order. getSchema returns the names in that order too.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;

public class EmulationSession
	implements GXISelfSerializable, GXISerializable {
	public String SessionId;
	public String SessionPassword;

	public void readObject(GXIDeserializationExecuter deserializer)
		throws IOException {
		SessionId = deserializer.readString("SessionId");
		SessionPassword = deserializer.readString("SessionPassword");
	}

	public void writeObject(GXISerializationExecuter serializer)
		throws IOException {
		serializer.writeString("SessionId", SessionId);
		serializer.writeString("SessionPassword", SessionPassword);
	}

	private static String[] schema = { "SessionId", "SessionPassword" };

	public String[] getSchema() {

		return schema;
	}
}
