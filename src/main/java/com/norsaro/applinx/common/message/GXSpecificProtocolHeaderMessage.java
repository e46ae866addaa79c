package com.norsaro.applinx.common.message;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The varying part of a stream header, written after the static part of
 * GXStreamHeaderMessage.
 */
public abstract class GXSpecificProtocolHeaderMessage {
	/**
	 * Construct a specific protocol header for an outbound connection.
	 */
	protected GXSpecificProtocolHeaderMessage() {
	}

	/**
	 * Reconstruct an inbound connection header. Read all the varying parts of
	 * the header and build the header message.
	 * 
	 * @param in Data stream to read the header from
	 * @throws IOException
	 */
	protected GXSpecificProtocolHeaderMessage(DataInput in) throws IOException {
	}

	/**
	 * Write all the varying parts of the header message to the data stream.
	 * 
	 * @param out Stream to write the varying parts to
	 * @throws IOException
	 */
	public void writeHeader(DataOutput out) throws IOException {
	}

	/* This is the identifier that is used to match input streams to this class */
	protected abstract int getStreamIdentifier();

	public static class JavaPullStreamHeaderMessage extends
		GXSpecificProtocolHeaderMessage {
		public static final int IDENTIFIER = 0x00000001;

		public JavaPullStreamHeaderMessage() {
		}

		public JavaPullStreamHeaderMessage(DataInput in) throws IOException {
			super(in);
		}

		public void writeHeader(DataOutput out) throws IOException {
			super.writeHeader(out);
		}

		protected int getStreamIdentifier() {
			return IDENTIFIER;
		}
	}
	
	public static class BinaryClientHeaderMessage extends
		GXSpecificProtocolHeaderMessage {
		public static final int IDENTIFIER = 0x00000002;

		public BinaryClientHeaderMessage() {
		}

		public BinaryClientHeaderMessage(DataInput in) throws IOException {
			super(in);
		}

		public void writeHeader(DataOutput out) throws IOException {
			super.writeHeader(out);
		}

		protected int getStreamIdentifier() {
			return IDENTIFIER;
		}
	}

	public static class JavaPushStreamHeaderMessage extends
		GXSpecificProtocolHeaderMessage {
		public static final int IDENTIFIER = 0x00000003;

		public JavaPushStreamHeaderMessage() {
		}

		public JavaPushStreamHeaderMessage(DataInput in) throws IOException {
			super(in);
		}

		public void writeHeader(DataOutput out) throws IOException {
			super.writeHeader(out);
		}

		protected int getStreamIdentifier() {
			return IDENTIFIER;
		}
	}

	public static class WSStackStreamHeaderMessage extends
		GXSpecificProtocolHeaderMessage
	{
		public static final int IDENTIFIER = 0x00000004;

		public WSStackStreamHeaderMessage()
		{
			super();
		}

		public WSStackStreamHeaderMessage(DataInput in) throws IOException
		{
			super(in);
		}

		public void writeHeader(DataOutput out) throws IOException
		{
			super.writeHeader(out);
		}

		protected int getStreamIdentifier() {
			return IDENTIFIER;
		}
	}
}
