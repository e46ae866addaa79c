/*
 * Reads and writes the opening header of a stream: a protocol identifier written twice as an int,
 * then the client id string, then the fields of a protocol-specific header object. The DataInput
 * constructor checks that the two identifier copies agree, reads the client id, and picks the
 * specific header class from the identifier; that class then reads its own remaining fields.
 * writeHeader emits the same sequence, so the two must stay in step.
 */
package com.norsaro.applinx.common.message;

import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.version.GXVersion;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class GXStreamHeaderMessage
{


	// -----------------------------------------------------------------------------------------------
	// ---   Fields     ----------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	private GXSpecificProtocolHeaderMessage m_specificHeader;
	private String m_clientId;

	// -----------------------------------------------------------------------------------------------
	// ---   Constructors     ----------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------

	public GXStreamHeaderMessage(GXSpecificProtocolHeaderMessage specificHeader,
								 String clientId)
	{
		m_specificHeader = specificHeader;
		m_clientId = clientId;
	}

	public GXStreamHeaderMessage(DataInput in) throws IOException
	{
		int headerIdentifier;
		headerIdentifier = in.readInt();
		// The identifier is sent twice; if the copies differ, the stream is not taken as a header
		// of this format, and the error points at a client version mismatch.
		if (in.readInt() != headerIdentifier)
		{
			throw new IOException("Unexpected stream header. " +
								  "Ensure the client version is: " +
								  GXVersion.current().getDetails());
		}
		m_clientId = GXSerializationUtils.readString(in);
		// Identifiers 1 to 4 each select a header class that reads the rest of the stream. Any
		// other value fails, e.g. 5 gives "Unknown stream header identifier [5]".
		switch (headerIdentifier)
		{
			case 1:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage(in);
				break;
			case 3:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage(in);
				break;
			case 2:
				m_specificHeader= new GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage(in);
				break;

			case 4:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.WSStackStreamHeaderMessage(in);
				break;
			default:
				throw new IOException("Unknown stream header identifier [" + headerIdentifier + "]");
		}
	}


	public void writeHeader(DataOutput out) throws IOException
	{
		// The order must mirror the reading constructor: identifier, identifier again, client id,
		// then the specific header's own fields.
		out.writeInt(m_specificHeader.getStreamIdentifier());
		out.writeInt(m_specificHeader.getStreamIdentifier());
		GXSerializationUtils.writeString(m_clientId, out);
		m_specificHeader.writeHeader(out);
	}

	public GXSpecificProtocolHeaderMessage getSpecificProtocolHeader()
	{
		return m_specificHeader;
	}

	public String getClientId()
	{
		return m_clientId;
	}
}
