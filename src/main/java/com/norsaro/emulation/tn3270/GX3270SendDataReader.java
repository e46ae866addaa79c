package com.norsaro.emulation.tn3270;

import static com.norsaro.emulation.tn3270.GXT3270Constants.ORDER_GE;
import static com.norsaro.emulation.tn3270.GXT3270Constants.ORDER_SA;
import static com.norsaro.emulation.tn3270.GXT3270Constants.ORDER_SBA;
import static com.norsaro.emulation.tn3270.GXT3270Constants.ORDER_SF;
import static com.norsaro.emulation.tn3270.GXT3270Constants.ORDER_SFE;

import com.norsaro.emulation.GXAbstractSendDataReader;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.trace.GXTReplayerSendFieldData;
import com.norsaro.util.GXLog;

import java.util.HashSet;
import java.util.Set;

public class GX3270SendDataReader extends GXAbstractSendDataReader
{

	// ctor
	public GX3270SendDataReader(GXTCodePage codePage, boolean isHeaderExpected)
	{
		super(codePage, isHeaderExpected);
	}

	
	// public constants
	public static final int	TN3270E_HEADER_SIZE	= 5;

	protected int getHeaderSize()
	{
		int headerSize = TN3270E_HEADER_SIZE;
		// With fewer than seven bytes in the buffer, the peek at offsets 3 to 6 cannot be done, so
		// the plain five-byte TN3270E header is assumed.
		if (m_bufferLength < TN3270E_HEADER_SIZE + 2) return headerSize;
		// Only header offsets 3 and 4 are checked for a leading byte; the bytes after them decide
		// whether the header grows by one or two.
		if (!isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 3]))
		{ // 2 bytes sequence is NOT data
			if (isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 4])
					&& isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 5]))
				headerSize++; // third byte of sequence is data

		}
		else
		{
			if (isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 4]))
			{
				headerSize++; // second byte of sequence is data
				if (isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 5])
						&& isInterpertAsCommand(m_buffer[m_firstByteInBuffer + 6]))
					headerSize++; // third byte of sequence is also data
			}
			// When offset 3 qualifies but offset 4 does not, this branch logs; it returns the
			// size the count above reached.
			else
				GXLog.error(this, "3270E header contained a single 0xFF in the response header.");
			return headerSize;
		}

		return headerSize;
	}

	/**
	 * The check applies only when the header has its base size of five bytes; a longer header is
	 * never rejected here.
	 */
	protected boolean isHeaderBytesInvalid(byte[] currentBuffer)
	{
		// the first byte of a tn3270e header defines the data type and is
		// expected to be 0
		return (m_headerSize == TN3270E_HEADER_SIZE && currentBuffer[m_firstByteInBuffer] != 0);
	}

	/**
	 * Utility Method that create expected response according to input order
	 * This implementation handle SBA only, any other order returns null
	 */
	protected GXTReplayerSendFieldData getFieldAccordingToOrder(Byte order)
	{
		// The Byte argument is unboxed for the switch, so a null order throws
		// NullPointerException.
		switch (order)
		{
			case ORDER_SBA:
				// The two getNextByte calls run left to right and consume the two address bytes
				// after SBA, in stream order, before getOrderData reads the rest.
				return new GXTReplayerSendFieldData(getNextByte(true), getNextByte(true), getOrderData());
			default:
				return null;
		}
	}

	/**
	 * This set is shared by every instance and is returned as is, so callers that change it change
	 * it for all readers.
	 */
	private static final Set<Integer> ORDERS_SET = new HashSet<Integer>();

	static
	{
		// The int constants are boxed to Integer, so lookups must also use Integer and not Byte,
		// or contains never matches.
		ORDERS_SET.add(ORDER_SF);
		ORDERS_SET.add(ORDER_SFE);
		ORDERS_SET.add(ORDER_SBA);
		ORDERS_SET.add(ORDER_SA);
		ORDERS_SET.add(ORDER_GE);
	}

	/**
	 * Return a set containing all the orders that are supported by this class
	 */
	protected Set<Integer> getOrders()
	{
		return ORDERS_SET;
	}

}
