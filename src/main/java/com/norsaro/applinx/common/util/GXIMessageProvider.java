package com.norsaro.applinx.common.util;

/**
 * Collects the messages of a validation or an operation, with the type of the most recent
 * typed message (3 for errors).
 */
public interface GXIMessageProvider
{
	/** @return the collected messages as one text. */
	String getMessage();

	/** @return the type given with the most recent typed message. */
	int getMessageType();

	/** Adds a message; a null message adds nothing. */
	void addMessage(String message);

	/** Adds a message and sets the message type. */
	void addMessage(String message, int messageType);

	/** Adds a message of the error type. */
	void addErrorMessage(String message);

	/** Removes the collected messages. */
	void clearMessages();
}
