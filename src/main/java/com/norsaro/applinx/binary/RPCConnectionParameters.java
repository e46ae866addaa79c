package com.norsaro.applinx.binary;

import java.io.IOException;

/**
 * This class represents parameters to be used when creating a new RPC session.
 */
public class RPCConnectionParameters implements GXISelfSerializable, GXISerializable
{
    /**
     * Gets or sets the user ID to be use to connect to the RPC service. 
     */
    public String  UserId; 
    /**
     * Gets or sets the user password to be use to connect to the RPC service.
     */
    public String  Password;
    /**
     * Gets or sets the region of the RPC service. 
     */
    public String  Region;

    public RPCConnectionParameters()
    {
    }

    public void readObject(GXIDeserializationExecuter d) throws IOException
    {
        // Fields are read in the same order writeObject writes them; a binary stream has no names
        // to match by, so the order must stay in step.
        UserId = d.readString("UserId");
        Password = d.readString("Password");
        Region = d.readString("Region");
    }

    public void writeObject(GXISerializationExecuter s) throws IOException
    {
        s.writeString("UserId", UserId);
        s.writeString("Password", Password);
        s.writeString("Region", Region);
    }

    /**
     * Lists the same field names and order as readObject and writeObject; keep all three in step
     * when a field changes.
     */
    private static String[] schema =
    {
        "UserId",
        "Password",
        "Region",
    };

    public String[] getSchema()
    {
        return schema;
    }
}
