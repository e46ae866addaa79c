/*
 * Frames each message as two shorts, protocol type 0 and version 2, followed by one serialized
 * object; readMessage rejects any other header with an IOException. Reading installs a class
 * filter on the stream, so classes outside the listed patterns, other than Throwable subclasses,
 * are refused, and a missing class also surfaces as an IOException.
 */
package com.norsaro.applinx.common.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GXGenericHeaderMessageProtocol implements GXIMessageProtocol
{
	private static final short PROTOCOL_TYPE_JAVA = 0;
	private static final short PROTOCOL_VERSION_JAVA = 0x0002;

	// The peer may send only the classes messages carry: this program's own, java.lang/java.util
	// values (a Calendar brings its ZoneInfo), numbers, URIs, arrays of these, and exceptions.
	private static final ObjectInputFilter MESSAGE_CLASSES = ObjectInputFilter.Config.createFilter(
		"com.norsaro.**;com.zallador.**;java.lang.*;java.util.*;java.math.*;java.net.URI;sun.util.calendar.ZoneInfo;!*");
	/**
	 * Any Throwable subclass passes whatever its package; every other class, and checks that name
	 * no class, go to the pattern list, whose final !* rejects whatever no earlier pattern
	 * matched.
	 */
	private static final ObjectInputFilter MESSAGE_FILTER = info ->
		info.serialClass() != null && Throwable.class.isAssignableFrom(info.serialClass())
			? ObjectInputFilter.Status.ALLOWED : MESSAGE_CLASSES.checkInput(info);

	public Object readMessage(ObjectInputStream inStream) throws IOException
	{

		DataInputStream dis = new DataInputStream(inStream);
		short protocolType = dis.readShort();
		if (protocolType != PROTOCOL_TYPE_JAVA)
			throw new IOException("Unknown protocol type! (type = " + protocolType + ")");

		short protocolVersion = dis.readShort();
		if (protocolVersion != PROTOCOL_VERSION_JAVA )
			throw new IOException("Unknown protocol version! (version = " + protocolVersion + ")");

		try
		{
			return deserializeMessage(inStream);
		}
		catch (ClassNotFoundException ex)
		{
			throw new IOException("Class not found: " + ex.getMessage());
		}
	}

	private Object deserializeMessage(ObjectInputStream inStream) throws ClassNotFoundException, IOException
	{
		// A stream takes its filter once, before its first object.
		if (inStream.getObjectInputFilter() != MESSAGE_FILTER)
			inStream.setObjectInputFilter(MESSAGE_FILTER);
		return inStream.readObject();		
	}

	
	/**
	 * @see com.norsaro.applinx.common.message.GXIMessageProtocol#writeMessage
	 */	
	
	public void writeMessage(ObjectOutputStream outStream,Object message) throws IOException
	{
		DataOutputStream dos = new DataOutputStream(outStream);
		dos.writeShort(PROTOCOL_TYPE_JAVA);
		dos.writeShort(PROTOCOL_VERSION_JAVA);
		if (message != null)
			serialiazeMessage(outStream,message);
	
		outStream.flush();	
	}


	private void serialiazeMessage(ObjectOutputStream outStream,Object message) throws IOException
	{		
		outStream.writeObject(message);
		// Clearing the handle table after each message makes the next one send its objects in full
		// rather than as back-references, so changes to a reused object reach the peer and the
		// table does not grow.
		outStream.reset();
	}

}
