/*
 * Holds the strings for an emulation connection and moves them to and from a serializer under
 * fixed attribute names. getSchema lists those names.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;

public class EmulationConnectionParameters
	implements GXISelfSerializable, GXISerializable {
	public String SessionId;
	public String SessionPassword;
	public String HostService;
	public String Description;
	public String HostUserName;
	public String HostPassword;

	/**
	 * Reads must follow the same order as writeObject, because the binary executer ignores the
	 * names and relies only on where each value sits in the stream.
	 */
	public void readObject(GXIDeserializationExecuter deserializer)
		throws IOException {
		SessionId = deserializer.readString("SessionId");
		SessionPassword = deserializer.readString("SessionPassword");
		HostService = deserializer.readString("HostService");
		Description = deserializer.readString("Description");
		HostUserName = deserializer.readString("HostUserName");
		HostPassword = deserializer.readString("HostPassword");
	}

	public void writeObject(GXISerializationExecuter serializer)
		throws IOException {
		serializer.writeString("SessionId", SessionId);
		serializer.writeString("SessionPassword", SessionPassword);
		serializer.writeString("HostService", HostService);
		serializer.writeString("Description", Description);
		serializer.writeString("HostUserName", HostUserName);
		serializer.writeString("HostPassword", HostPassword);
	}
	/**
	 * Lists the attribute names in the same order that readObject and writeObject use them.
	 */
	private static String[] schema = {
		"SessionId",
		"SessionPassword",
		"HostService",
		"Description",
		"HostUserName",
		"HostPassword" };

	public String[] getSchema() {

		return schema;
	}
}
