/*
 * Holds one snapshot of a host screen: buffers, cursor position, size, sequence number and a
 * locked flag. The constructor sets all of these except the lock, which setLocked changes later.
 * equals compares all five, treating two null buffers or two null cursors as equal. toString gives
 * either the raw text buffer or a numbered grid. Subclasses extend the externalized form by
 * calling super first and then appending their own fields.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringConsts;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Represents a host "screen" (or a host window)
 */
public abstract class GXHostScreen implements Externalizable {
	private static final long serialVersionUID = 1L;

	private int m_sequentialNumber;
	private GXSize m_size = null;
	private GXScreenPosition m_cursorPosition = null;
	private GXIScreenBuffers m_buffers = null;
	/**
	 * Stays false unless setLocked(true) is called or a stream that stored true is read.
	 */
	private boolean m_locked = false;
	
	public GXHostScreen() {
		super();
	}

	public GXHostScreen(GXIScreenBuffers buffers, GXScreenPosition cursorPosition, GXSize size, int sequentialNumber) {
		super();
		m_sequentialNumber = sequentialNumber;
		m_size = size;
		m_buffers = buffers;
		m_cursorPosition = cursorPosition;
	}
	
	/**
	 * Returns the host screen buffers
	 */
	public GXIScreenBuffers getBuffers() {
		return m_buffers;
	}
	
	/**
	 * Returns the host screen cursor position (if there is one...).
	 */	
	public GXScreenPosition getCursorPosition() {
		return m_cursorPosition;
	}

	/**
	 * Returns the number of this host screen in its connection
	 */	
	public int getSequentialNumber() {
		return m_sequentialNumber;
	}

	/**
	 * Returns the host screen size
	 */	
	public GXSize getSize() {
		return m_size;
	}

	/**
	 * Returns true if the connection is in transaction
	 */
	public boolean isLocked() {
		return m_locked;
	}
	
	/**
	 * Sets if the connection is in transaction
	 */
	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof GXHostScreen)) {
			return false;
		}
		
		GXHostScreen other = (GXHostScreen) obj;
		return (((m_buffers == null && other.m_buffers == null) || (m_buffers != null && m_buffers.equals(other.m_buffers))) &&
				((m_cursorPosition == null && other.m_cursorPosition == null) || (m_cursorPosition != null && m_cursorPosition.equals(other.m_cursorPosition))) &&
				m_sequentialNumber == other.m_sequentialNumber && m_size.equals(other.m_size) && m_locked == other.m_locked);
	}
	
	public String toString() {
		return toString(false);
	}
	
	public String toString(boolean formatText) {
		// With no buffers or no text there is nothing to print, so both forms give an empty
		// string.
		if (getBuffers() == null || getBuffers().getTextBuffer() == null) {
			return "";
		}
		String text = new String(getBuffers().getTextBuffer());

		if (!formatText) {
			return text;
		}
		
		StringBuffer formatedText = new StringBuffer();
		// Three spaces align the column header with the row prefix, which is always three
		// characters wide: a padded one-digit number or a two-digit number, each followed by a
		// space. Each column shows (i + 1) % 10, so columns 10 and 20 print 0.
		formatedText.append("   ");
		for (int i = 0 ; i < getSize().getWidth() ; i++) {
			formatedText.append((i + 1) % 10);
		}
		int lineNum = 1;
		for (int i = 0 ; i < text.length() ; i++) {
			// A new row starts every width characters. For width 3 and text "abcdef" the result is
			// "   123", then " 1 abc", then " 2 def".
			if (i % getSize().getWidth() == 0) {
			    formatedText.append(GXStringConsts.NEW_LINE);
			    if (lineNum < 10) {
				formatedText.append(" ");
			    }
			    formatedText.append(lineNum + " ");
			    lineNum++;
			}
			
			formatedText.append(text.charAt(i));
		}
		
		return formatedText.toString();
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the fields in exactly the order writeExternal writes them.
		m_sequentialNumber = in.readInt();
		m_size = (GXSize) in.readObject();
		m_cursorPosition = (GXScreenPosition) in.readObject();
		m_buffers = (GXIScreenBuffers) in.readObject();
		m_locked = in.readBoolean();		
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(m_sequentialNumber);
		out.writeObject(m_size);
		out.writeObject(m_cursorPosition);
		out.writeObject(m_buffers);
		out.writeBoolean(m_locked);
	}
}
