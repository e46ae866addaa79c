package com.norsaro.emulation;

import com.norsaro.emulation.trace.GXTReplayerSendFieldData;
import com.norsaro.util.GXLog;

import java.util.Set;

/**
 * Reads the bytes of one sent-data buffer in order, tracking a cursor that never passes
 * m_bufferLength; subclasses supply the header layout and the orders that start a field.
 */
public abstract class GXAbstractSendDataReader {
	
	protected static final String SENT_DATA_FAILURE_MESSAGE = "The sent data could not be processed by ApplinX. Ensure that the protocol configured in the Application Properties is the same as the GCT replay file protocol. Refer to Technical Support for further assistance.";

	protected static final int KEY_SIZE = 1;
	protected static final int CURSOR_SIZE = 2;

	private boolean m_appendNextBuffer;
	protected byte[] m_buffer;
	protected int m_bufferLength;
	protected int m_currIndexInBuffer;
	protected int m_firstByteInBuffer;   // index at which the data starts in this buffer
	protected GXTCodePage m_codePage;
	protected int m_headerSize;

	public GXAbstractSendDataReader(GXTCodePage codePage, boolean isHeaderExpected){
		m_codePage = codePage;
		// With no header expected the header size stays 0, and isValidHeader then skips no header
		// bytes.
		m_headerSize = isHeaderExpected ? getHeaderSize() : 0;
		m_firstByteInBuffer = 0;
		m_currIndexInBuffer = 0;
	}

	protected abstract int getHeaderSize();
	protected abstract Set<Integer> getOrders();
	protected abstract boolean isHeaderBytesInvalid(byte[] buffer);
	protected abstract GXTReplayerSendFieldData getFieldAccordingToOrder(Byte order);

	public boolean isValidHeader() {
		// Peek only; the cursor moves just when a leading 0xFF command is skipped.
		Byte firstByte = getNextByte(false);

		while (firstByte!=null && isInterpertAsCommand(firstByte)) {
			int indexBeforeSkip = m_currIndexInBuffer;
			advanceTillEndOfData(true);  // skip commands preceding the header
			if (m_currIndexInBuffer==indexBeforeSkip)
				return false;   // the command could not be skipped
			firstByte = getNextByte(false);
			// Later command parsing measures from m_firstByteInBuffer, so it must follow each
			// skipped command.
			m_firstByteInBuffer = m_currIndexInBuffer;
		}

		int headerSize;
		// At least one key byte and two cursor bytes must remain, both before and after skipping
		// the header.
		if (getRemainingBytesNum()<KEY_SIZE+CURSOR_SIZE || isHeaderBytesInvalid(m_buffer))
			return false;
		else if (m_headerSize==0)
			headerSize = 0;
		else
			headerSize = getHeaderSize();

		m_currIndexInBuffer += headerSize;
		return getRemainingBytesNum()>=KEY_SIZE+CURSOR_SIZE;
	}



	protected int getRemainingBytesNum() {
		return m_bufferLength-m_currIndexInBuffer;
	}

	/**
	 * With isCommandData, m_firstByteInBuffer must point at the 0xFF that starts the command;
	 * otherwise bytes are consumed up to "FF EF", which is then consumed too.
	 */
	protected void advanceTillEndOfData(boolean isCommandData) {
		// Assume that the data starts at a command
		if (isCommandData) {
			Byte nextByte = getFollowingByte(m_firstByteInBuffer);
			if (nextByte==null)
				return;   // reached end of buffer
			else if (isCommand(nextByte)) {
				advanceTillCommandEnd(nextByte);
				return;
			} else
				GXLog.warning(this, "Unsupported send data ignored (was expecting sub negotiations - FF EF will be looked for instead): \n" + getBuffersDataTillCurrPosition() + "\n");

		}
		while (!isEndOfData())
			getNextByte(true);
		isTrailer(true); // just skip the trailer
	}

	/**
	 * 0xFA runs until "FF F0"; if none is found the cursor is left where it was. The other
	 * negotiation commands take 3 bytes from the current position, and non-negotiation commands
	 * take 2 bytes counted from m_firstByteInBuffer.
	 */
	private void advanceTillCommandEnd(Byte commandByte) {
		if (isNegotiationCommand(commandByte)) {
			if (commandByte==(byte)0xFA) {
				// Starts 2 past the 0xFF so that the "FF FA" opening is not examined.
				for (int currIndex=m_firstByteInBuffer+2; currIndex<m_bufferLength; currIndex++) {
					boolean endOfCommandFound = false;
					if (isInterpertAsCommand(m_buffer[currIndex]))
					{
						Byte nextByte = getFollowingByte(currIndex);
						if (nextByte != null && nextByte == (byte) 0xF0){
							endOfCommandFound = true;
						}
					}
					if (endOfCommandFound) {
						m_currIndexInBuffer = currIndex+2;   // skip past "FF F0"
						return;
					}
				}
			} else {
				getNextByte(true);
				getNextByte(true);
				getNextByte(true);   // advance 3 bytes
			}

		} else {
			m_currIndexInBuffer = m_firstByteInBuffer;
			getNextByte(true); // advance 1 byte
			getNextByte(true); // advance 1 byte
		}
	}

	/**
	 * Returns null instead of reading past m_bufferLength.
	 */
	private Byte getFollowingByte(int currIndex) {
		if (currIndex+1<m_bufferLength)
			return m_buffer[currIndex+1];
		else
			return null;
	}

	private boolean isCommand(byte currByte) {
		return isNegotiationCommand(currByte) || isNonNegotiationCommand(currByte);
	}

	private boolean isNonNegotiationCommand(byte currByte) {
		return (currByte==(byte)0xF9 || currByte==(byte)0xF8 || currByte==(byte)0xF7 ||
				currByte==(byte)0xF6 || currByte==(byte)0xF5 || currByte==(byte)0xF4 ||
				currByte==(byte)0xF3 || currByte==(byte)0xF2 || currByte==(byte)0xF1);
	}

	private boolean isNegotiationCommand(byte currByte) {
		return (currByte==(byte)0xFE || currByte==(byte)0xFD || currByte==(byte)0xFC ||
				currByte==(byte)0xFB || currByte==(byte)0xFA);
	}

	public String getBuffersData() {
		StringBuilder result = new StringBuilder();

		for (byte b : m_buffer) {
			result.append(Integer.toHexString(b & 0xFF)).append(" ");
		}
		return result.toString();
	}

	/**
	 * Note that the whole buffer is printed first and the bytes up to the cursor are then printed
	 * again.
	 */
	public String getBuffersDataTillCurrPosition() {
		StringBuilder result = new StringBuilder();
		byte buffer[] = m_buffer;
		for (byte b : buffer) {
			result.append(Integer.toHexString(b & 0xFF)).append(" ");
		}
		for (int currIndexInBuffer = 0; m_currIndexInBuffer > currIndexInBuffer && buffer.length>currIndexInBuffer; currIndexInBuffer++) {
			result.append(Integer.toHexString(buffer[currIndexInBuffer] & 0xFF)).append(" ");
		}
		return result.toString();
	}

	public byte getKey() throws GXSendDataAnalysisException {
		Byte keyByte = getNextByte(true);
		if(keyByte == null) {
			GXLog.error(this, "Sent data processing error: A key was expected (buffer content: " + getBuffersData() + ", position " + m_currIndexInBuffer + ")");
			throw new GXSendDataAnalysisException(SENT_DATA_FAILURE_MESSAGE, 12000);
		}
		return keyByte;
	}

	public int getCursorByte() throws GXSendDataAnalysisException {
		Byte cursorByte = getNextByte(true);
		if(cursorByte == null) {
			GXLog.error(this, "Sent data processing error: A cursor position was expected (buffer content: "
					+ getBuffersData() + ", position " + m_currIndexInBuffer + ")");
			throw new GXSendDataAnalysisException(SENT_DATA_FAILURE_MESSAGE, 12000);
		}
		return cursorByte;
	}

	/**
	 * Consumes order bytes until a subclass returns a field for one; returns null if the data ends
	 * first.
	 */
	public GXTReplayerSendFieldData getNextFieldData() throws GXSendDataAnalysisException {
		GXTReplayerSendFieldData fieldData = null;
		while (!isEndOfData()) {
			Byte order = getNextByte(true);
			if (order==null) {
				GXLog.error(this, "Sent data processing error: An order was expected (buffer content: " + getBuffersData()
						+ ", position " + m_currIndexInBuffer + ")");
				throw new GXSendDataAnalysisException(SENT_DATA_FAILURE_MESSAGE, 12000);
			}

			fieldData = getFieldAccordingToOrder(order);
			if (fieldData!=null)
				break;
		}
		return fieldData;
	}

	/**
	 * Collects bytes up to the next order, the next 0xFF or the end of the buffer, and decodes
	 * them with the code page.
	 */
	protected String getOrderData() {
		int bytesCounter = 0;
		int startPosInBuffer = m_currIndexInBuffer;
		Byte nextByte = getNextByte(false);   // determine array length
		while (nextByte != null && !isOrder(nextByte) && !isInterpertAsCommand(nextByte)) {
			getNextByte(true);
			bytesCounter++;
			nextByte = getNextByte(false);
		}
		byte[] dataBytes = getBytesArrayFromBuffers(startPosInBuffer, m_currIndexInBuffer, bytesCounter);
		return m_codePage.bytes2String(dataBytes);
	}

	protected byte[] getBytesArrayFromBuffers(int startPosInBuffer, int endIndexInBuffer, int arrayLength) {
		byte[] ba = new byte[arrayLength];
		// Copies endIndexInBuffer-startPosInBuffer bytes, so arrayLength must not be smaller than
		// that span.
		System.arraycopy(m_buffer, startPosInBuffer, ba, 0, endIndexInBuffer-startPosInBuffer);
		return ba;
	}

	protected boolean isInterpertAsCommand(byte nextByte) {
		return nextByte==((byte)0xFF);
	}

	protected boolean isOrder(Byte nextByte) {
		// The byte is sign-extended, so an order 0xF5 has to be stored in the set as -11.
		return getOrders().contains((int)nextByte);
	}

	public boolean isEndOfData() {
		return m_currIndexInBuffer==m_bufferLength || isTrailer(false);
	}

	/**
	 * Tests for "FF EF" at the cursor. With advance false the cursor is restored; with advance
	 * true it stays moved even when no trailer is found.
	 */
	private boolean isTrailer(boolean advance) {
		int originalIndexInBuffer = m_currIndexInBuffer;
		Byte nextByte = getNextByte(advance);
		if (nextByte!=null && isInterpertAsCommand(nextByte)) {
			if (!advance)
				getNextByte(true);   // advance to check following byte

			nextByte = getNextByte(true);
			boolean isTrailer = nextByte!=null && nextByte==(byte)0xEF;   // "FF EF" is trailer
			if (!advance)
				m_currIndexInBuffer = originalIndexInBuffer; // restore original index

			return isTrailer;
		} else
			return false;
	}

	protected Byte getNextByte(boolean advance) {
		Byte nextByte;
		if (m_currIndexInBuffer<m_bufferLength) {
			nextByte = m_buffer[m_currIndexInBuffer];
			if (advance)
				m_currIndexInBuffer++;
		} else
			nextByte = null;
		return nextByte;
	}

	public void validateTrailer() {
		if (!isTrailer(true)) {
			GXLog.warning(this, "\"FF EF\" was expected at the end of buffer (" + getBuffersData() + ")");
		}
	}

	public boolean isExpectAnotherBuffer() {
		int currIndexInBuffer = m_currIndexInBuffer;
		// Looks at the last two bytes only; a buffer shorter than 2 bytes gives a negative index,
		// and getNextByte then reads at it.
		m_currIndexInBuffer = m_bufferLength-2;
		boolean isTrailer = isTrailer(true);
		m_currIndexInBuffer = currIndexInBuffer;
		return isTrailer;
	}

	public void setBuffer(byte[] sendDataBuffers, int bufferLength) {
		// Joins the held bytes with the new ones, so a message split across buffers can be read as
		// one; the flag applies to one call only.
		if (m_appendNextBuffer) {
			byte[] bothBuffers = new byte[m_bufferLength+bufferLength];
			System.arraycopy(m_buffer, 0, bothBuffers, 0, m_bufferLength);
			System.arraycopy(sendDataBuffers, 0, bothBuffers, m_bufferLength, bufferLength);
			m_buffer = bothBuffers;
			m_appendNextBuffer = false;
			m_bufferLength += bufferLength;
		} else {
			m_bufferLength = bufferLength;
			m_buffer = sendDataBuffers;
		}

		m_firstByteInBuffer = 0;
		m_currIndexInBuffer = 0;
	}

	public void appendNextBuffer() {
		// Copies the current buffer so that the caller may reuse its array before the next
		// setBuffer.
		m_buffer = m_buffer.clone();
		m_appendNextBuffer = true;
	}

}
