/*
 * Collects messages and reports them as one. getMessage joins them with ", " and substitutes the
 * result as argument {0} of the base pattern through MessageFormat, returning null when nothing
 * was added. The type is whatever the last typed add set, and clearMessages empties the list but
 * keeps that type.
 */
package com.norsaro.applinx.common.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GXAccumulatorMessageProvider implements GXIMessageProvider {

	private final List<String> m_messages;
	private final String m_baseMessage;
	private int m_type;

	public GXAccumulatorMessageProvider(String baseMessage) {
		m_messages = new ArrayList<String>();
		m_baseMessage = baseMessage;
	}

	@Override
	public int getMessageType() {
		return m_type;
	}

	@Override
	public String getMessage() {
		if (m_messages.isEmpty()) {
			return null;
		}

		// For example, base "Missing: {0}" with messages "a" and "b" yields "Missing: a, b".
		StringBuilder stringBuilder = new StringBuilder(m_messages.get(0));
		for (int i = 1; i < m_messages.size(); i++) {
			stringBuilder.append(", ");
			stringBuilder.append(m_messages.get(i));
		}

		return MessageFormat.format(m_baseMessage, stringBuilder.toString());
	}

	@Override
	public void clearMessages() {
		m_messages.clear();
	}

	@Override
	public void addMessage(String message, int messageType) {
		addMessage(message);
		// The type is updated even when the message is null and therefore not stored.
		m_type = messageType;
	}

	@Override
	public void addMessage(String message) {
		if (message == null) {
			return;
		}

		m_messages.add(message);
	}

	@Override
	public void addErrorMessage(String message) {
		addMessage(message, 3);
	}
}
