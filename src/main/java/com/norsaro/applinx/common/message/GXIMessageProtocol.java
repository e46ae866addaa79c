package com.norsaro.applinx.common.message;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This interface represents an exchange protocol between client and server.
 */
public interface GXIMessageProtocol {
	/**
	 * Read a message from the input stream
	 * @param in Input stream to read message from
	 * @return Read message
	 */
	public Object readMessage(ObjectInputStream in) throws IOException;

	/**
	 * Write a message to the output stream
	 * @param out Ouput stream to write message to
	 * @param msg Message to write
	 */
	public void writeMessage(ObjectOutputStream out, Object msg)
		throws IOException;
}
