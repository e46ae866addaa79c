package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.version.GXVersion;
import com.norsaro.util.GXSerializationUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Header written at the beginning of a stream. It consists of a static part
 * (the stream identifier and the client id) followed by the varying part held
 * in <class_name>m_specificHeader</class_name>.
 */
public class GXStreamHeaderMessage {
	private GXSpecificProtocolHeaderMessage m_specificHeader;
	private String m_clientId;

	/**
	 * Construct a new stream header for an outbound stream.
	 * 
	 * @param specificHeader Specific variables content of this stream header.
	 * @param clientId This is an identifier for the client.
	 */
	public GXStreamHeaderMessage( GXSpecificProtocolHeaderMessage specificHeader , String clientId) {
		m_specificHeader = specificHeader;
		m_clientId = clientId;
	}

	/**
	 * Reconstruct an inbound stream header. Construct a stream header by
	 * matching the identifier of an inbound stream header to its specific
	 * varying header class.
	 * 
	 * @param in Data stream to reconstruct the stream header from
	 * @throws IOException If the identifier can't be matched to a pre-existing
	 *            identifier, or the two identifiers in the stream differ.
	 */
	public GXStreamHeaderMessage(DataInput in) throws IOException {
		int identifier = in.readInt();

		int intFromInputStream = in.readInt();
		if (intFromInputStream != identifier)
			throw new IOException(
				"Unexpected stream header." +
				" Ensure the client version is: " + GXVersion.current().getDetails());
		m_clientId = GXSerializationUtils.readString(in);

		switch (identifier) {
			case GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage.IDENTIFIER:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage(in);
				break;
			case GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage.IDENTIFIER:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage(in);
				break;
			case GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage.IDENTIFIER:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage(in);
				break;
			case GXSpecificProtocolHeaderMessage.WSStackStreamHeaderMessage.IDENTIFIER:
				m_specificHeader = new GXSpecificProtocolHeaderMessage.WSStackStreamHeaderMessage(in);
				break;
			default:
				throw new IOException("Unknown stream header identifier ["
					+ identifier + "]");
		}
	}

	/**
	 * Write the static part of this header to an output stream (the
	 * identifier twice, then the client id), followed by the varying part.
	 * 
	 * @param out DataOutput Stream to the server
	 * @throws IOException
	 */
	public void writeHeader(DataOutput out) throws IOException {
		int identifier = m_specificHeader.getStreamIdentifier();
		out.writeInt(identifier);
		out.writeInt(m_specificHeader.getStreamIdentifier());
		GXSerializationUtils.writeString(m_clientId, out);
		m_specificHeader.writeHeader(out);
	}

	/**
	 * Returns the <class_name>m_specificHeader</class_name> of this stream
	 * header.
	 */
	public GXSpecificProtocolHeaderMessage getSpecificProtocolHeader() {
		return m_specificHeader;
	}

	/**
	 * Returns the <class_name>m_clientId</class_name> of this stream header.
	 */
	public String getClientId() {
		return m_clientId;
	}

}
