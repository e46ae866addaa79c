package com.norsaro.applinx.binary;

import java.io.IOException;

/**
 * RPCSession holds the session ID.
 * It can later be used in order to invoke RPCs using a session.
 */
public class RPCSession implements GXISelfSerializable, GXISerializable
{
    /**
     * Gets or sets the session's ID.
     */
    public String SessionId;

    public RPCSession()
    {
    }

    public void readObject(GXIDeserializationExecuter deserializer) throws IOException
    {
        // Reads the single field written by writeObject; both sides must keep the name and order
        // the same.
        SessionId = deserializer.readString("SessionId");
    }

    public void writeObject(GXISerializationExecuter serializer) throws IOException
    {
        serializer.writeString("SessionId", SessionId);
    }

    /**
     * Must match the field names used in readObject and writeObject.
     */
    private static String[] schema =
    {
        "SessionId",
    };

    public String[] getSchema()
    {
        return schema;
    }
}
