package com.norsaro.emulation.natux;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.io.GXLittleEndianDataInputStream;
import com.norsaro.util.io.GXLittleEndianDataOutputStream;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <p>
 * Title: GXTNatuxProtocolHandler
 * </p>
 * <p>
 * Description: Defines the protocol of communication between the emulator and
 * Natux server.
 * </p>
 */
public class GXTNatuxProtocolHandler extends GXTProtocolHandler
{
	static final int RC_CONNECT_OK = 0;
	static final int RC_PWD_EXPIRED = 1;
	static final int RC_LOGON_FAILED = 2;

	private static final int BUFFER_SIZE = 32768 + 16;
	private static final String NEW_NATURAL_DATA_TRANSFER_REQUEST = Character.toString((char) 0x02) + "ADDRESS?";

	static final int RC_FAIL = -1; // error
	static final int RC_SUCEESS = 0; // connect OK
	static final int RC_BYTES_REQUIRED = 1; // more bytes are required
	static final int RC_HOST_DISCONNECT = 2; // host disconnect
	static final int RC_NEXT_RECORD = 3; // processing next record
	static final int RC_OPEN_NEW_NTC_SOCKET = 4; /*
												 * Start new NDT
												 * session
												 */

	// Maximum allowed length of short strings.
	private static final int SHORT_FIELD_MAX_LENGTH = 128;
	// Maximum allowed length of long strings.
	private static final int LONG_FIELD_MAX_LENGTH = 512;
	// Maximum allowed length of Username.
	private static final int USERNAME_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of Password.
	private static final int PASSWORD_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of Client Address.
	private static final int CLIENT_ADDRESS_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of Natural Application.
	private static final int NATURAL_APPLICATION_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of Client ID.
	private static final int CLIENT_ID_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of New Password.
	private static final int NEW_PASSWORD_MAX_LENGTH = SHORT_FIELD_MAX_LENGTH;
	// Maximum allowed length of Custom Info.
	private static final int CUSTOM_INFO_MAX_LENGTH = LONG_FIELD_MAX_LENGTH;
	// Maximum allowed length of Natural Parameters.
	private static final int NATURAL_PARAMETERS_MAX_LENGTH = LONG_FIELD_MAX_LENGTH;

	// System variable for swapping endians in stream header.
	public static final String NDT_SWITCH_ENDIANS_IN_HEADER = "com.zallador.applinx.ndt.endians_switch";
	// Default behaviour - do not swap endians in stream header.
	private static final boolean DEFAULT_SWITCH_ENDIANS_IN_HEADER = false;
	// Switch engine endians in header.
	private static final String SWITCH_ENDIANS_IN_HEADER = "true";
	// Default value of IP address.
	private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

	private int expectedByteNumberForBlock = 0;
	private int expectedByteNumberForRecord = 0;
	private int expectedRecordType = -1;
	private boolean reservedByteRead = true;

	private GXINatuxInputStream inputStream;
	private GXINatuxOutputStream outputStream;

	private boolean m_bigEndianStreams;

	private String protocol;

	/**
	 * Constructor for GXTNatuxProtocolHandler.
	 * 
	 * @param session
	 */
	public GXTNatuxProtocolHandler(GXTGeneralSession session, GXTPS ps)
	{
		super(session, ps);

		GXIHostConfig hcfg = session.getConfig();
		setProtocol(hcfg.getProtocol());

		String ipAddr = DEFAULT_IP_ADDRESS;
		String parameters = "";
		// Apx starts out big-endian; the old protocol starts little-endian and may switch once the
		// first block header shows the host's byte order.
		m_bigEndianStreams = isApxProtocol(); /*
											 * in Apx 'big' streams are used
											 * from the beginning
											 */
		setStreams(isApxProtocol());

		if(isApxProtocol())
		{
			parameters = hcfg.getParameters();
			try
			{
				ipAddr = InetAddress.getLocalHost().getHostAddress();
			}
			catch(UnknownHostException exc)
			{
				ipAddr = DEFAULT_IP_ADDRESS;
			}
		}

		GXInboundConnect connectRequest = new GXInboundConnect(hcfg.getHostUsername(),							// userName
																hcfg.getHostPassword(),							// password
																hcfg.getServiceName(),							// naturalApplication
																hcfg.getScreenWidth(),							// screenWidth
																hcfg.getScreenHeight(),							// screenHeight
																ipAddr,											// clientAddress
																parameters);									// naturalParameters

		// The new password is only set when configured; writeConnectRequestToStream then needs
		// getNewPassword to return a non-null value.
		if(hcfg.getHostNewPassword() != null)
		{
			connectRequest.setNewPassword(hcfg.getHostNewPassword()); // newPassword
		}

		session.comm = new GXTNatuxCommHandler(session, ps, connectRequest);
	}

	@Override
	public int receiveDataBytes(byte[] recvBuf, int recvBufLen, int recvStart) throws Exception
	{
		// Bytes are always appended from index 0; recvStart is not used here.
		inputStream.append(recvBuf, 0, recvBufLen);

		int rc;
		// Any status other than 5 is treated as disconnected or connecting, so incoming bytes are
		// parsed as the connection response rather than as screen blocks.
		if(session.getConnectionStatus() != 5)
		{ /*
			 * disconnected or connect in progress
			 */
			GXOutboundConnect response = receiveConnectionResponse(inputStream);
			if(response == null)
			{
				return RC_BYTES_REQUIRED; // need more data
			}

			// analyze the response and return state

			boolean isConnected = false;
			if(isApxProtocol())
			{
				if(response.getResponseRC() == RC_CONNECT_OK)
				{
					isConnected = true;
					if(!GXStringUtil.isStringEmpty(response.getLogonMessage()))
					{ // Logon is OK but there is a server message
						getPS().m_session.connectErrorMessage = response.getLogonMessage();
					}
				}
			}
			else
			{
				// In the old protocol a null logon message is treated as incomplete, so the caller
				// is asked for more data.
				if(response.getLogonMessage() == null)
				{
					// the message may arrive fragmented, so need more data to complete!
					return RC_BYTES_REQUIRED;
				}
				else if(response.getLogonMessage().startsWith("OK"))
				{
					isConnected = true;
				}
			}

			if(isConnected)
			{
				// success!
				return RC_SUCEESS;
			}

			// failure or unknown protocol!

			// prepare error message (before the error code, which a waiting connect reads first)
			GXIHostConfig hcfg = session.getConfig();

			// A null logon message would fail here; in the Apx path readUTF8 always yields a
			// string, and the old-protocol null case returned above.
			if(response.getLogonMessage().contains("Invalid user") && GXStringUtil.isStringEmptyWithTrim(hcfg.getHostUsername()))
			{
				// invalid user detected and user name is empty
				session.connectErrorMessage = "Cannot connect to host: " + "no user name was specified";
			}
			else
			{
				session.connectErrorMessage = "Cannot connect Host: " + response.getLogonMessage();
			}
			session.connectError = 5002;

			rc = RC_FAIL;
		}
		else
		{ // connected earlier - handle with GXTCommHandler
			rc = RC_NEXT_RECORD;

			// Cyclically read data from stream
			while(rc == RC_NEXT_RECORD)
				rc = readBlockFromStream(inputStream);
		}
		return rc;
	}

	public String receiveStringFromStream(DataInputStream input) throws IOException
	{
		// The length prefix counts its own 4 bytes, so values below 4 cannot be valid.
		int bufferSize = input.readInt();
		if(bufferSize < 4)
		{
			throw new IOException("Invalid string length received: " + bufferSize);
		}
		byte[] receivedBuffer = readBytes(input, bufferSize - 4);
		return session.codePage.SBCS2Unicode(receivedBuffer);
	}

	// Read the given number of bytes, growing the buffer only as data arrives
	private static byte[] readBytes(DataInputStream input, int length) throws IOException
	{
		// Reading in chunks of at most BUFFER_SIZE means a huge declared length does not allocate
		// all its memory before any data has arrived.
		int chunkSize = Math.min(length, BUFFER_SIZE);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while(remaining > 0)
		{
			int count = Math.min(remaining, chunk.length);
			input.readFully(chunk, 0, count);
			buffer.write(chunk, 0, count);
			remaining -= count;
		}
		return buffer.toByteArray();
	}

	public void sendStringToStream(String outputString, DataOutputStream output) throws IOException
	{
		byte[] outputBuffer = session.codePage.Unicode2SBCS(outputString);
		int bufferSize = outputBuffer.length + 4;

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(bufferSize);
		DataOutputStream dataStream = new DataOutputStream(byteStream);
		dataStream.writeInt(bufferSize);
		dataStream.write(outputBuffer);
		output.write(byteStream.toByteArray());
		output.flush();
	}

	// send connection request (coming from session)
	public void sendConnectionRequest(GXInboundConnect connectRequest) throws IOException, GXConnectionException
	{
		writeConnectRequestToStream(outputStream, connectRequest);
		sendOutputStream();
	}

	// send disconnection notification
	public void sendDisconnectionNotification() throws IOException
	{
		writeDisconnectRequestToStream(outputStream);
		sendOutputStream();
	}

	// send screen
	public void sendScreen(GXInboundScreen screen) throws IOException
	{
		writeBlockToStream(outputStream, screen);
		sendOutputStream();
	}

	// send either the natural service name or a data transfer request name
	public void sendString(String string) throws IOException
	{
		// The prefix counts its own 4 bytes and uses the character count, which equals the encoded
		// byte count only for a single-byte code page.
		int bufferLength = string.length() + 4;
		outputStream.writeInt(bufferLength);
		byte[] stringBuffer = session.codePage.Unicode2SBCS(string);
		outputStream.write(stringBuffer);
		sendOutputStream();
	}

	// Send data from output stream buffer to network stream
	private void sendOutputStream() throws IOException
	{
		outputStream.flush();
		byte[] commBuffer = outputStream.toByteArray();
		send(commBuffer, commBuffer.length);
	}

	// Receive connection response from stream buffer
	private GXOutboundConnect receiveConnectionResponse(GXINatuxInputStream input) throws IOException
	{
		// A nonzero counter means the header was already consumed on an earlier call whose body
		// was incomplete, so it must not be read again.
		if(expectedByteNumberForBlock == 0)
		{
			if(input.available() < 4)
			{
				return null;
			}
			// The received length includes its own 4 bytes.
			int blockLength = input.readInt() - 4;
			if(blockLength < 0)
			{
				throw new IOException("Invalid connection response length received: " + blockLength);
			}
			expectedByteNumberForBlock = blockLength;
		}
		if(input.available() < expectedByteNumberForBlock)
		{
			return null;
		}
		GXOutboundConnect response = readConnectResponseFromStream(input, expectedByteNumberForBlock);
		// Clearing the counter lets the same field be reused by readBlockFromStream once
		// connected.
		expectedByteNumberForBlock = 0;
		return response;
	}

	// Read connection response data from stream
	private GXOutboundConnect readConnectResponseFromStream(GXINatuxInputStream input, int blockSize) throws IOException
	{
		int rc;
		String logonMessage;
		String[] naturalMessages;

		if(isApxProtocol())
		{
			rc = readUInt16(input);

			// Logon message comes as UTF8
			logonMessage = readUTF8(input);

			int numOfResponseMessages = readUInt16(input);
			// readUInt16 returns a signed short, so values above 32767 come back negative and are
			// rejected here.
			if(numOfResponseMessages < 0)
			{
				throw new IOException("Invalid number of response messages received: " + numOfResponseMessages);
			}
			naturalMessages = new String[numOfResponseMessages];
			for(int i = 0; i < numOfResponseMessages; i++)
			{
				naturalMessages[i] = readUTF8(input);
			}

			if(GXLog.isDebugEnabled(this))
			{
				GXLog.debug(this, "connected logon response: " + logonMessage + ", rc = " + rc);
			}
		}
		else
		{
			// NDT(old protocol)
			rc = 0; /*
					 * straight set to OK, since the real connection status is not returned
					 */

			// Logon message comes as SBCS
			byte[] str = new byte[blockSize];
			input.readFully(str, 0, blockSize);
			String response = session.codePage.SBCS2Unicode(str);

			if(GXLog.isDebugEnabled(this))
			{
				GXLog.debug(this, "connected response: " + response);
			}

			logonMessage = response;
			naturalMessages = new String[0];
		}

		return new GXOutboundConnect(rc, logonMessage, naturalMessages);
	}

	/**
	 * Reads type of data from input stream.
	 * 
	 * @param input
	 * @return type
	 * @throws IOException
	 */
	private int readType(GXINatuxInputStream input) throws IOException
	{
		return input.readShort();
	}

	/**
	 * Reads UTF8Protocol from input stream.
	 * 
	 * @param input
	 * @return string
	 * @throws IOException
	 */
	private String readUTF8(GXINatuxInputStream input) throws IOException
	{
		// Each Apx value is prefixed by a 2-byte type tag: 1 for UTF8 strings, 5 for 16-bit
		// integers.
		int type = readType(input);
		if(type != 1)
		{
			throw new IOException("Wrong type recieved instead of UTF8: " + type);
		}
		int length = input.readShort();
		if(length < 0)
		{
			throw new IOException("Invalid UTF8 length received: " + length);
		}
		byte[] data = new byte[length];
		input.readFully(data);

		return session.codePage.SBCS2Unicode(data);
	}

	/**
	 * Reads UInt16Protocol from input stream.
	 * 
	 * @param input
	 * @return unsigned 16-bit integer
	 * @throws IOException
	 */
	private int readUInt16(GXINatuxInputStream input) throws IOException
	{
		int type = readType(input);
		if(type != 5)
		{
			throw new IOException("Wrong type recieved instead of UINT16: " + type);
		}
		// The value is read signed, so values of 32768 and above come back negative.
		return input.readShort();
	}

	// Read screen and PS commands from input byte stream into the appropriate
	// objects.
	private int readBlockFromStream(GXINatuxInputStream input) throws IOException
	{
		if(expectedByteNumberForBlock == 0)
		{
			if(input.available() < 4)
			{
				// not enough data for a block
				return RC_BYTES_REQUIRED;
			}

			// read the expected number of bytes for a block
			expectedByteNumberForBlock = input.readInt();
			// A length of -1 is the host's disconnect marker, mirroring the -1 this handler writes
			// in writeDisconnectRequestToStream.
			if(expectedByteNumberForBlock == -1)
			{
				GXLog.debug(this, "Disconnected by host");
				return RC_HOST_DISCONNECT;
			}

			// Swapping is computed before the check so the corrected length is ready if the header
			// turns out to be in the opposite byte order.
			int swappedExpectedByteNumberForBlock = swapEndian(expectedByteNumberForBlock);
			// A block length never needs the top 16 bits, so nonzero high bits mean the host wrote
			// the header in the other byte order. Example: a length of 0x00000020 read with the
			// wrong order arrives as 0x20000000.
			if((expectedByteNumberForBlock >>> 16) != 0)
			{
				// endians are swapped by the host
				expectedByteNumberForBlock = swappedExpectedByteNumberForBlock;

				// switch from little/big endian to big/little endian
				m_bigEndianStreams = !m_bigEndianStreams;
				// Rebuilding the streams discards bytes already buffered in the old input stream;
				// the branches below decide whether those bytes are carried over by reassigning
				// the local input.
				setStreams(m_bigEndianStreams);

				String swapEndiansStr = GXSystem.getProperty(NDT_SWITCH_ENDIANS_IN_HEADER);
				boolean switchEndiansInHeader = GXStringUtil.isStringEmpty(swapEndiansStr) ? DEFAULT_SWITCH_ENDIANS_IN_HEADER
						: swapEndiansStr.equalsIgnoreCase(SWITCH_ENDIANS_IN_HEADER);

				if(switchEndiansInHeader)
				{
					// Only switch engine endians
					if(m_bigEndianStreams)
					{
						// need to append all which was written so far with old endian order
						byte[] array = new byte[input.available()];
						input.read(array);
						inputStream.append(array, 0, array.length);
						input = inputStream;
					}
				}
				else
				{
					// no swapping
					byte[] array = new byte[input.available()];
					input.read(array);
					inputStream.append(array, 0, array.length);
					input = inputStream;
				}
			}

			// The 4-byte length counts itself, so it is subtracted here; the reserved byte that
			// follows is removed later, once it has actually been read.
			expectedByteNumberForBlock -= 4; // next is reserved byte
			reservedByteRead = false;
		}

		// Only a block whose payload is exactly as long as the transfer request text can be that
		// request, so other blocks skip the peek. The text is one control character plus
		// "ADDRESS?", so 9 bytes.
		if(expectedByteNumberForBlock == NEW_NATURAL_DATA_TRANSFER_REQUEST.length())
		{
			if(input.available() < expectedByteNumberForBlock)
			{
				return RC_BYTES_REQUIRED; // more data required
			}

			// Check if it's a NEW_NATURAL_DATA_TRANSFER_REQUEST string
			input.mark(1);
			byte[] str = new byte[expectedByteNumberForBlock];
			input.read(str);

			if(NEW_NATURAL_DATA_TRANSFER_REQUEST.equals(session.codePage.SBCS2Unicode(str)))
			{
				// Host sent a request to run a natural data transfer
				expectedByteNumberForBlock = 0;
				return RC_OPEN_NEW_NTC_SOCKET;
			}
			else
			{
				// It's not a request, continue with regular processing.
				input.reset();
			}
		}

		if(!reservedByteRead)
		{
			// Uses <= rather than <, so at least one byte beyond the reserved byte must be
			// buffered before it is consumed.
			if(input.available() <= 1)
			{
				// the reserved byte is required
				return RC_BYTES_REQUIRED;
			}
			// reserved byte needs to be read only once
			input.readByte();
			reservedByteRead = true;
			expectedByteNumberForBlock--;
		}

		GXLog.debug(this, "Expected bytes per block = " + expectedByteNumberForBlock);

		if(expectedByteNumberForRecord == 0)
		{ // Data type is expected
			// A record header is 1 type byte plus a 2-byte length; this waits until the whole
			// header is buffered.
			if(input.available() < 3)
			{
				return RC_BYTES_REQUIRED;
			}

			expectedRecordType = input.readByte();
			if(!isDataTypeValid())
			{
				GXLog.error(this, "ERROR: Invalid data type in buffer (" + expectedRecordType + "). Disconnecting.");
				return RC_HOST_DISCONNECT; // host should disconnect.
			}
			// 2 bytes stand for the record length, which includes the
			// type byte and the length itself
			expectedByteNumberForRecord = input.readShort() - 1 - 2;
		}

		GXLog.debug(this, "Expected record type = " + expectedRecordType);
		GXLog.debug(this, "Expected bytes per record = " + expectedByteNumberForRecord);

		// wait for more data
		if(input.available() < expectedByteNumberForRecord)
		{
			return RC_BYTES_REQUIRED;
		}

		// read record into PS until there is no data in block
		readRecordFromStream(input, expectedRecordType);
		// Subtracts the whole record, header included, from what remains of the block; the record
		// header is 3 bytes.
		expectedByteNumberForBlock -= (3 + expectedByteNumberForRecord); // next
																			// is
																			// data
																			// type
		expectedByteNumberForRecord = 0;

		int inputAvailabe = input.available();
		if(expectedByteNumberForBlock == 0)
		{ // some next block is expected. No more data in current
			// The screen is committed only when the block is finished and nothing else is queued;
			// if another block is already waiting, the quick-screen flag is cleared and parsing
			// continues.
			if(inputAvailabe == 0)
			{ // the queue is empty
				// Process screen if ApplinX configuration allows
				boolean isAppRTL = session.getConfig().isScreenRTL();
				boolean isOffsetNeeded = session.getConfig().isOffsetNeeded();
				boolean removeWindowFrame = session.getConfig().shouldRemoveWindowFrame();
				// The outbound screen is replaced by a processed copy only when RTL or offset
				// handling is configured; frame removal alone triggers no processing.
				if(isAppRTL || isOffsetNeeded)
				{
					GXOutboundScreen processedOutboundScreen = null;
					GXOutboundScreen outboundScreen = ((GXTPSNatux) (getPS())).getOutboundScreen();

					processedOutboundScreen = GXOutboundScreen.process(outboundScreen, isAppRTL, isOffsetNeeded, removeWindowFrame, session
							.getConfig().getScreenWidth(), session.getConfig().getScreenHeight());

					((GXTPSNatux) (getPS())).setOutboundScreen(processedOutboundScreen);
				}

				((GXTPSNatux) (getPS())).commitChanges();
				getPS().endOfRecord();
				return RC_SUCEESS;
			}
			else
			{
				((GXTPSNatux) (getPS())).setQsScreen(false);
			}
		}
		// last record was successfully decoded - check the stream again.
		return RC_NEXT_RECORD;
	}

	// Read screen data and PS commands from stream into the appropriate objects
	private void readRecordFromStream(GXINatuxInputStream input, int recordType) throws IOException
	{

		GXTPSNatux ps = (GXTPSNatux) getPS();
		switch(recordType)
		{

			case 81: // new format
				ps.setQsScreen(true);
				break;

			case 67: // ESC-C, clear screen
				ps.doClear();
				GXLog.debug(this, "clear");
				break;

			case 77:
				ps.setSetCtrlNScreen(true);
				break;

			case 82: // cursor position
				ps.setOutboundCursorPosition(readCursor(input));
				break;

			case 70: // field
				ps.addField(readField(input));
				break;

			case 87: // ESC-W, window
				ps.setWindow(readWindow(input));
				break;

			case 78: // ESC-N, no clear
				ps.doNoClear();
				GXLog.debug(this, "no-clear");
				break;

			case 75: // ESC-K, host key
				ps.addHostKey(readHostKey(input));
				break;

			default:
				break;
		}
	}

	private GXOutboundWindow readWindow(GXINatuxInputStream input) throws IOException
	{
		GXOutboundWindow window = new GXOutboundWindow();

		window.setPageID(input.readInt()); // Read 4 bytes as page ID
		int startColumn = readTXT(input); // Read 3 bytes as column number
		int startRow = readTXT(input); // Read 3 bytes as row number
		// Width and height arrive as counts, and the end is inclusive. Example: column 5 with 10
		// columns gives end column 14.
		int endColumn = (startColumn + readTXT(input)) - 1; // Read 3 bytes as number of columns
		int endRow = (startRow + readTXT(input)) - 1; // Read 3 bytes as number of rows
		window.setAttribute(input.readShort()); // Read 2 bytes as attribute

		// There is a white border to the window.
		if(window.hasBorder())
		{
			endColumn += 2;
			endRow += 2;
		}

		window.setBounds(new GXRectangle(startRow, startColumn, endRow, endColumn));

		window.setColor(readRGB(input));
		window.setTitle(readSTR(input));

		if(GXLog.isDebugEnabled(this))
		{
			GXLog.debug(this, "WINDOW: " + window);
		}

		return window;
	}

	private GXOutboundField readField(GXINatuxInputStream input) throws IOException
	{
		GXOutboundField field = new GXOutboundField();

		int column = readTXT(input); // Read 3 byte as column number
		int row = readTXT(input); // Read 3 byte as row number
		field.setPosition(new GXPosition(row, column));
		field.setAttributes(input.readShort()); // Read 2 bytes as attributes
		field.setBackgroundColor(readRGB(input));
		field.setForegroundColor(readRGB(input));
		field.setFillerCharacter((char) input.readByte());
		field.setContent(readSTR(input));

		if(GXLog.isDebugEnabled(this))
		{
			GXLog.debug(this, "FIELD: " + field);
		}

		// Persistent fields are passed on only when the screen already has windows; otherwise they
		// are just added normally.
		if(field.isPersistent())
		{
			handlePersistentField(field);
		}

		return field;
	}

	/**
	 * Handles a field which is a persistent field. The field is handled only
	 * if the outbound screen already has windows defined.
	 * 
	 * @param field
	 *            an outbound field to handle.
	 */
	private void handlePersistentField(GXOutboundField field)
	{
		if(((GXTPSNatux) getPS()).getOutboundScreen().getWindows().length != 0)
			((GXTPSNatux) getPS()).handlePersistent(field);
	}

	private GXPosition readCursor(GXINatuxInputStream input) throws IOException
	{
		int column = readTXT(input); // Read 3 byte as column number
		int row = readTXT(input); // Read 3 byte as row number
		GXPosition cursorPosition = new GXPosition(row, column);
		if(GXLog.isDebugEnabled(this))
		{
			GXLog.debug(this, "CURSOR: " + cursorPosition);
		}
		return cursorPosition;
	}

	private GXOutboundHostKey readHostKey(GXINatuxInputStream input) throws IOException
	{
		GXOutboundHostKey key = new GXOutboundHostKey();
		key.setAction(readTXT(input)); // Read 3 bytes as number
		key.setCaption(readSTR(input));

		if(GXLog.isDebugEnabled(this))
		{
			GXLog.debug(this, "KEY: " + key);
		}

		return key;
	}

	// Read 3 bytes of ASCII digits from the stream and create a number.
	private int readTXT(GXINatuxInputStream input) throws IOException
	{
		byte[] chars = new byte[3];
		input.readFully(chars);
		// Three space-padded ASCII digits, so values range 0 to 999; non-numeric text makes
		// parseInt throw NumberFormatException instead of an IOException.
		return Integer.parseInt(session.codePage.SBCS2Unicode(chars).trim());
	}

	// Read a string from the stream. Length is stored in the first 3 bytes.
	private String readSTR(GXINatuxInputStream input) throws IOException
	{
		int stringLength = readTXT(input);
		if(stringLength < 0)
		{
			throw new IOException("Invalid string length received: " + stringLength);
		}
		byte[] str = new byte[stringLength];
		input.readFully(str, 0, stringLength);
		return session.codePage.SBCS2Unicode(str);
	}

	// Read 3 bytes and turn into a color.
	private Color readRGB(GXINatuxInputStream input) throws IOException
	{
		int ch1 = input.readUnsignedByte();
		int ch2 = input.readUnsignedByte();
		int ch3 = input.readUnsignedByte();
		// Bytes are red, green, blue in that order; example bytes 0x12, 0x34, 0x56 give 0x123456.
		return new Color((ch1 << 16) + (ch2 << 8) + (ch3 << 0));
	}

	// Functions will put in the output buffer all the data that allows the
	// corresponding processing function on the host to perform necessary
	// actions.
	private void writeConnectRequestToStream(GXINatuxOutputStream output, GXInboundConnect request) throws IOException,
			GXConnectionException
	{

		if(isApxProtocol())
		{
			validateStringLength("Username", request.getUserName(), USERNAME_MAX_LENGTH);
			validateStringLength("Password", request.getPassword(), PASSWORD_MAX_LENGTH);
			validateStringLength("Client Address", request.getClientAddress(), CLIENT_ADDRESS_MAX_LENGTH);
			validateStringLength("Natural Application", request.getNaturalApplication(), NATURAL_APPLICATION_MAX_LENGTH);
			validateStringLength("Client ID", request.getClientID(), CLIENT_ID_MAX_LENGTH);
			validateStringLength("New Password", request.getNewPassword(), NEW_PASSWORD_MAX_LENGTH);
			validateStringLength("Natural Parameters", request.getNaturalParameters(), NATURAL_PARAMETERS_MAX_LENGTH);
			validateStringLength("Custom Info", request.getCustomInfo(), CUSTOM_INFO_MAX_LENGTH);

			// The leading 4 counts the length field itself; each string adds 4 bytes of type and
			// length, each integer 6 and the boolean 3.
			int blockLength = 4 + getUInt32Length() + getUTF8ProtocolLength(request.getUserName())
								+ getUTF8ProtocolLength(request.getPassword()) + getUTF8ProtocolLength(request.getClientAddress())
								+ getUTF8ProtocolLength(request.getNaturalApplication())
								+ getUTF8ProtocolLength(request.getClientID()) + getUTF8ProtocolLength(request.getNewPassword())
								+ getUTF8ProtocolLength(request.getNaturalParameters())
								+ getUTF8ProtocolLength(request.getCustomInfo()) + getUInt32Length() + getUInt32Length()
								+ getBooleanLength();
			output.writeInt(blockLength);

			writeUInt32(output, request.getProtocolVersion());

			writeUTF8(output, request.getUserName());
			writeUTF8(output, request.getPassword());
			writeUTF8(output, request.getClientAddress());
			writeUTF8(output, request.getNaturalApplication());
			writeUTF8(output, request.getClientID());
			writeUTF8(output, request.getNewPassword());
			writeUTF8(output, request.getNaturalParameters());
			writeUTF8(output, request.getCustomInfo());

			writeUInt32(output, request.getScreenWidth());
			writeUInt32(output, request.getScreenHeight());

			writeBoolean(output, request.isCompressed());
		}
		else
		{ // NDT(old protocol)
			// The old protocol sends each length in a single byte, and this protocol's strings are
			// limited to 24 characters.
			final int SHORT_FIELD_LEN_NDT = 24; // special value for NDT
			validateStringLength("Username", request.getUserName(), SHORT_FIELD_LEN_NDT);
			validateStringLength("Password", request.getPassword(), SHORT_FIELD_LEN_NDT);
			validateStringLength("Natural Application", request.getNaturalApplication(), SHORT_FIELD_LEN_NDT);

			// 5 covers the 4-byte length and the compression byte; each +1 is a string's length
			// byte.
			int blockLength = 5 + request.getUserName().length() + 1 + request.getPassword().length() + 1
								+ request.getNaturalApplication().length() + 1;

			output.writeInt(blockLength);

			output.writeByte(request.getUserName().length());
			output.write(session.codePage.Unicode2SBCS(request.getUserName()));

			output.writeByte(request.getPassword().length());
			output.write(session.codePage.Unicode2SBCS(request.getPassword()));

			output.writeByte(request.getNaturalApplication().length());
			output.write(session.codePage.Unicode2SBCS(request.getNaturalApplication()));

			output.writeByte(request.isCompressed() ? 1 : 0);
		}
	}

	/**
	 * @return true if the protocol is of type ApxProtocol, false if it is of
	 *         NdtProtocol
	 */
	private boolean isApxProtocol()
	{
		return getProtocol().equals("Natural-APX");
	}

	private void validateStringLength(String fieldName, String str, int maxLength) throws GXConnectionException
	{
		// Any null string throws NullPointerException here, so every validated field needs a
		// non-null value.
		if(str.length() > maxLength)
		{
			throw new GXConnectionException(fieldName + " must not exceed " + maxLength + " characters.");
		}
	}

	/** Calculates the protocol length of a UTF8 string */
	private int getUTF8ProtocolLength(String str)
	{
		// 2 bytes for type, 2 bytes for length and the string itself
		return 4 + str.length();
	}

	/** Calculates the protocol length of unsigned integer */
	private int getUInt32Length()
	{
		return 2 + 4; // 2 byte for type and 4 bytes for the integer
	}

	/** Calculates the protocol length of boolean */
	private int getBooleanLength()
	{
		return 1 + 2; // 1 byte for the boolean value and 2 bytes for type
	}

	/** Writes a UTF8 Protocol to the outputstream */
	private void writeUTF8(GXINatuxOutputStream output, String str) throws IOException
	{
		output.writeShort(1); // type
		// The length is the character count, which matches the bytes written only for a
		// single-byte code page; getUTF8ProtocolLength relies on the same thing.
		output.writeShort(str.length()); // length
		output.write(session.codePage.Unicode2SBCS(str));
	}

	/** Writes a Boolean Protocol to the outputstream */
	private void writeBoolean(GXINatuxOutputStream output, boolean b) throws IOException
	{
		output.writeShort(10); // type
		output.writeByte(b ? 1 : 0); // value
	}

	/** Writes a UInt32 Protocol to the outputstream */
	private void writeUInt32(GXINatuxOutputStream output, int i) throws IOException
	{
		output.writeShort(6); // type
		output.writeInt(i); // value
	}

	// send notification to host that the client disconnected
	private void writeDisconnectRequestToStream(GXINatuxOutputStream output) throws IOException
	{
		output.writeInt(-1);
	}

	// Write event (pressed key, cursor position, modified fields) to output
	private void writeBlockToStream(GXINatuxOutputStream output, GXInboundScreen screen) throws IOException
	{
		GXInboundField[] fields = screen.getFields();
		// 7 is the 4-byte length plus key, row and column bytes; each field adds 3 header bytes
		// plus its content.
		int blockLength = 7;
		for(int i = 0; i < fields.length; i++)
		{
			blockLength += (3 + fields[i].getContent().length());
		}
		output.writeInt(blockLength);
		output.writeByte(screen.getPressedKey());
		// Row and column go out as single bytes, so values above 255 are truncated.
		output.writeByte(screen.getCursorPosition().getRow());
		output.writeByte(screen.getCursorPosition().getColumn());

		for(int i = 0; i < fields.length; i++)
		{
			writeFieldToStream(output, fields[i]);
		}
	}

	// Write field data (modified field) to output
	private void writeFieldToStream(GXINatuxOutputStream output, GXInboundField field) throws IOException
	{
		output.writeByte(17); // type: modified field notification
		output.writeByte(field.getPosition().getRow());
		output.writeByte(field.getPosition().getColumn());
		output.write(session.codePage.Unicode2SBCS(field.getContent()));
	}

	// class for writing using LITTLE ENDIAN into a byte array buffer,
	// which is cleared after each retrieval
	private class GXNatuxLittleEndianDataOutputStream extends GXLittleEndianDataOutputStream
			implements GXINatuxOutputStream
	{

		public GXNatuxLittleEndianDataOutputStream(ByteArrayOutputStream out)
		{
			super(out);
		}

		@Override
		public synchronized byte[] toByteArray()
		{
			// Resetting after copying means each send carries only what was written since the last
			// one.
			byte[] result = ((ByteArrayOutputStream) out).toByteArray();
			// reset counter and clean buffer
			((ByteArrayOutputStream) out).reset();
			return result;
		}

	}

	/*
	 * Class for writing using BIG ENDIAN into a byte array buffer,
	 * which is cleared after each retrieval
	 */
	private class GXNatuxBigEndianDataOutputStream extends DataOutputStream implements GXINatuxOutputStream
	{

		public GXNatuxBigEndianDataOutputStream(ByteArrayOutputStream out)
		{
			super(out);
		}

		@Override
		public synchronized byte[] toByteArray()
		{
			byte[] result = ((ByteArrayOutputStream) out).toByteArray();
			// reset counter and clean buffer
			((ByteArrayOutputStream) out).reset();
			return result;
		}
	}

	// class for reading using LITTLE ENDIAN,
	// also allows to append bytes to underlying stream
	private class GXNatuxLittleEndianDataInputStream extends GXLittleEndianDataInputStream implements GXINatuxInputStream
	{
		public GXNatuxLittleEndianDataInputStream(GXAppendableByteArrayInputStream in)
		{
			super(in);
		}

		@Override
		public synchronized void append(byte[] buffer, int dataStart, int dataLength)
		{
			((GXAppendableByteArrayInputStream) in).append(buffer, dataStart, dataLength);
		}
	}

	/**
	 * Class for reading data using BIG ENDIAN, also allows to append bytes to
	 * underlying stream
	 */
	private class GXNatuxBigEndianDataInputStream extends DataInputStream implements GXINatuxInputStream
	{

		public GXNatuxBigEndianDataInputStream(GXAppendableByteArrayInputStream in)
		{
			super(in);
		}

		@Override
		public synchronized void append(byte[] buffer, int dataStart, int dataLength)
		{
			((GXAppendableByteArrayInputStream) in).append(buffer, dataStart, dataLength);
		}

	}

	/**
	 * Swap endian of given integer num
	 */
	public int swapEndian(int v)
	{
		// Reverses the byte order, for example 0x11223344 becomes 0x44332211.
		return ((v >>> 24) | (v << 24) | ((v << 8) & 0x00ff0000) | ((v >> 8) & 0x0000ff00));
	}

	/**
	 * Checks the data type of the object
	 * 
	 * @return true if the data type is valid.
	 */
	private boolean isDataTypeValid()
	{
		// These codes must stay in step with the cases in readRecordFromStream; any other code
		// ends the session.
		if((expectedRecordType == 67) || (expectedRecordType == 82)
				|| (expectedRecordType == 70) || (expectedRecordType == 78)
				|| (expectedRecordType == 75) || (expectedRecordType == 81)
				|| (expectedRecordType == 77) || (expectedRecordType == 87))
		{
			return true;
		}
		return false;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	/**
	 * Apx uses big-endian streams and the old protocol little-endian. Each call makes new, empty
	 * buffers, so bytes still pending in the old ones are discarded.
	 */
	private void setStreams(boolean isApxProtocol)
	{
		if(isApxProtocol)
		{ // big endian sytle
			outputStream = new GXNatuxBigEndianDataOutputStream(new ByteArrayOutputStream(BUFFER_SIZE));
			inputStream = new GXNatuxBigEndianDataInputStream(new GXAppendableByteArrayInputStream(BUFFER_SIZE));
		}
		else
		{ // little endian sytle
			outputStream = new GXNatuxLittleEndianDataOutputStream(new ByteArrayOutputStream(BUFFER_SIZE));
			inputStream = new GXNatuxLittleEndianDataInputStream(new GXAppendableByteArrayInputStream(BUFFER_SIZE));
		}
	}

	@Override
	public GXISendDataAnalyzer getSendDataAnalyzer()
	{
		return null;
	}
}
