package com.norsaro.emulation.session;

import static com.norsaro.emulation.session.GXLoopbackHost.config;
import static com.norsaro.emulation.session.GXLoopbackHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation.natux.GXTPSNatux;
import com.norsaro.emulation.natux.ntc.GXInputStreamsSelector;
import com.norsaro.emulation.natux.ntc.GXNatuxNaturalDataTransferCommManager;
import com.norsaro.emulation.natux.ntc.GXNaturalDataTransferState;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundHostKey;
import com.norsaro.util.GXExceptionWithErrorCode;
import com.norsaro.util.GXPosition;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * Natux, BS2000 9750 and UTS display sessions as the session factory creates them, connected to
 * a host that the test plays on a loopback socket: the screen the host writes is read, typed
 * data and keys reach the host.
 */
public class GXTSessionOtherHostsTest {

	/**
	 * A UTS screen in a TP0 frame: display text of 13 (ESC M erase all, ESC VT row 1 col 1,
	 * "NAME:"), start of entry, end of text, stop transmission.
	 */
	private static final byte[] UTS_SCREEN = {0x03, 0x00, 0x00, 0x20, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e,
			(byte) 0xc0, 13, 0x1b, 'M', 0x1b, 0x0b, 0x20, 0x20, 0x00, 0x0f, 'N', 'A', 'M', 'E', ':', (byte) 0x9d,
			(byte) 0x93, (byte) 0x95, (byte) 0x90};

	private final GXLoopbackHost m_host = new GXLoopbackHost();

	@After
	public void tearDown() throws Exception {
		m_host.close();
	}

	/**
	 * UTS over INT1 (TP0 frames): the terminal opens with its connect request, the host writes a
	 * display text with an erase, a cursor position, "NAME:" and a start of entry; the text typed
	 * after the start of entry goes back with the transmit key.
	 */
	@Test
	public void utsScreenAndTransmit() throws Exception {
		GXDisplayHostConfig config = config("INT1", "UTS60", "");
		config.setDeviceName("T1");
		config.setUTSCSUId("CS");
		config.setUTSApplication("APP");
		config.setUTSConParm1("ID");

		// connect request: TP0 length, CR TPDU with the called and calling TSAPs, the application
		// and the terminal
		byte[] connect = {0x03, 0x00, 0x00, 0x15, 0x0e, (byte) 0xe0, 0x00, 0x00, 0x05, 0x00, 0x00, (byte) 0xc1, 0x02,
				'I', 'D', (byte) 0xc2, 0x02, 'C', 'S', 0x01, 0x01, (byte) 0xf1, 0x03, 'A', 'P', 'P', (byte) 0xf2, 0x02,
				'T', '1', (byte) 0x8e};
		GXTSession session = connect(config, connect, new byte[][] {UTS_SCREEN});

		waitForText(session, 0, "NAME:");
		waitForCursor(session, 7);

		session.setStringInPs("JOHN", 7, 4, false);
		session.setCursorPosition(11);
		session.sendKeys("[enter]");

		// TP0 header, 0x81, DB 02 03 01, ACI, the entry from the start of entry on (what the code
		// sends: up to one past the cursor), new line, end of text, stop transmission
		byte[] expected = {0x03, 0x00, 0x00, 0x1b, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e, (byte) 0x81, (byte) 0xdb,
				0x02, 0x03, 0x01, (byte) 0x9f, (byte) 0xc0, 0x07, ' ', 'J', 'O', 'H', 'N', ' ', ' ', (byte) 0x92, (byte) 0x93,
				(byte) 0x95, (byte) 0x90};
		m_host.waitForBytes(expected);

		// the program reads the screen through a snapshot
		char[] text = ((GXTPS) session.getPSObject()).getSnapshot(8, 0, false).getBufferContainer().textBuffer;
		assertEquals("NAME:", new String(text, 0, 5));
	}

	/**
	 * Natux over the Natural-NSW protocol (little-endian blocks): the terminal logs on with user,
	 * password and application, the host answers "OK" and sends a block of records (clear, a
	 * protected and an input field, the cursor); the content set into the input field goes back
	 * with the pressed key and the cursor.
	 */
	@Test
	public void natuxScreenFieldAndEnter() throws Exception {
		byte[] screen = {
				// block length, reserved byte
				0x44, 0x00, 0x00, 0x00, 0x00,
				// C: clear
				'C', 0x03, 0x00,
				// F: column 1, row 1, protected, black on green, filler blank, "NAME:"
				'F', 0x1a, 0x00, ' ', ' ', '1', ' ', ' ', '1', 0x40, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, 0x00, ' ', ' ',
				' ', '5', 'N', 'A', 'M', 'E', ':',
				// F: column 7, row 1, input field filled with '_'
				'F', 0x19, 0x00, ' ', ' ', '7', ' ', ' ', '1', 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, 0x00, '_', ' ',
				' ', '4', '_', '_', '_', '_',
				// R: cursor column 7, row 1
				'R', 0x09, 0x00, ' ', ' ', '7', ' ', ' ', '1'};
		GXTSession session = connectNatux(screen);

		waitForText(session, 0, "NAME:     ");
		waitForCursor(session, 7);

		session.setFieldContent(new GXPosition(1, 7), "JOHN", 4);
		assertEquals("JOHN", new String(session.getScreenBuffer(), 6, 4));
		session.sendKeys("[enter]");

		// length, key (enter 0x7d), cursor row and column, the modified field (17, row, column,
		// content)
		byte[] expected = {0x0e, 0x00, 0x00, 0x00, 0x7d, 0x01, 0x07, 0x11, 0x01, 0x07, 'J', 'O', 'H', 'N'};
		m_host.waitForBytes(expected);
	}

	/**
	 * A Natux block whose last record is a header-only one (N: no clear, 3 bytes) is complete:
	 * the screen shows without waiting for more host data.
	 */
	@Test
	public void natuxBlockEndingWithHeaderOnlyRecord() throws Exception {
		byte[] screen = {
				// block length, reserved byte
				0x25, 0x00, 0x00, 0x00, 0x00,
				// C: clear
				'C', 0x03, 0x00,
				// F: column 1, row 1, protected, black on green, filler blank, "NAME:"
				'F', 0x1a, 0x00, ' ', ' ', '1', ' ', ' ', '1', 0x40, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, 0x00, ' ', ' ',
				' ', '5', 'N', 'A', 'M', 'E', ':',
				// N: no clear, the type and length only
				'N', 0x03, 0x00};
		GXTSession session = connectNatux(screen);

		waitForText(session, 0, "NAME:");
	}

	/** With the offset for the mainframe layout on, the processed screen keeps its host keys. */
	@Test
	public void natuxOffsetScreenKeepsHostKeys() throws Exception {
		byte[] screen = {
				// block length, reserved byte
				0x2f, 0x00, 0x00, 0x00, 0x00,
				// C: clear
				'C', 0x03, 0x00,
				// F: column 2, row 1, protected, "NAME:" (shifted to column 1)
				'F', 0x1a, 0x00, ' ', ' ', '2', ' ', ' ', '1', 0x40, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, 0x00, ' ', ' ',
				' ', '5', 'N', 'A', 'M', 'E', ':',
				// K: host key, action 3, caption "Exit"
				'K', 0x0d, 0x00, ' ', ' ', '3', ' ', ' ', '4', 'E', 'x', 'i', 't'};
		GXTSession session = connectNatux(screen, true);

		waitForText(session, 0, "NAME:");
		GXIOutboundHostKey[] keys = ((GXTPSNatux) session.ps).getOutboundScreen().getHostKeys();
		assertEquals(1, keys.length);
		assertEquals("Exit", keys[0].getCaption());
	}

	/** A transfer confirmed after the Natux communication has ended returns; no packet will come. */
	@Test(timeout = 20000)
	public void natuxTransferConfirmAfterEndReturns() throws Exception {
		GXNatuxNaturalDataTransferCommManager manager = new GXNatuxNaturalDataTransferCommManager(new GXInputStreamsSelector());
		manager.openNewNtcSocket();
		// header of work file 1: variable download, open output, version 4
		char[] header = new char[60];
		Arrays.fill(header, ' ');
		"01VHOO 4".getChars(0, 8, header, 12);
		GXNaturalDataTransferState state = manager.getNaturalDataTransferState(new String(header));
		assertEquals("V1", state.getWorkFileCode());
		manager.terminateCommunication();

		state.setProcessState(3);
		state.setIsCommandConfirmed(true);
		manager.handleNaturalDataTransferCommand(state);
	}

	/** A logon the Natux host refuses fails the connect with the host's message. */
	@Test
	public void natuxLogonRefused() throws Exception {
		GXDisplayHostConfig config = config("Natural-NSW", "Natural-Unix", "");
		config.setLanguage(9);
		config.setHostUsername("USER");
		config.setHostPassword("XX");
		config.setServiceName("APP");

		byte[] logon = {0x11, 0x00, 0x00, 0x00, 0x04, 'U', 'S', 'E', 'R', 0x02, 'X', 'X', 0x03, 'A', 'P', 'P', 0x00};
		byte[] refused = {0x14, 0x00, 0x00, 0x00, 'I', 'n', 'v', 'a', 'l', 'i', 'd', ' ', 'p', 'a', 's', 's', 'w', 'o', 'r', 'd'};
		try {
			connect(config, logon, new byte[][] {refused});
			fail("connected");
		} catch (GXExceptionWithErrorCode e) {
			assertEquals(5002, e.getErrorCode());
			assertEquals("Cannot connect Host: Invalid password", e.getMessage());
		}
	}

	/**
	 * BS2000 9750 over ISO 8073 (TP0 frames with an NEA header): the terminal asks for the
	 * application with its station name, the host confirms and writes a protected "NAME:" and an
	 * input field with the cursor in it, asking for a receipt; the typed field goes back with the
	 * send key.
	 */
	@Test
	public void bs9750ScreenFieldAndSend() throws Exception {
		GXDisplayHostConfig config = config("9750", "BS2000", "");
		config.setServiceName("$DIALOG");
		config.setDeviceName("WS1");

		// connect request: TPDU size 4096, called TSAP the application, calling TSAP the station
		// (EBCDIC, padded to 8), NEA connect data for terminal type 9750
		byte[] connect = {0x03, 0x00, 0x00, 0x32, 0x1d, (byte) 0xe0, 0x00, 0x00, 0x00, 0x01, 0x00, (byte) 0xc0, 0x01, 0x0c,
				(byte) 0xc2, 0x08, 0x5b, (byte) 0xc4, (byte) 0xc9, (byte) 0xc1, (byte) 0xd3, (byte) 0xd6, (byte) 0xc7, 0x40,
				(byte) 0xc1, 0x08, (byte) 0xe6, (byte) 0xe2, (byte) 0xf1, 0x40, 0x40, 0x40, 0x40, 0x40, (byte) 0xfe, 0x0e, 0x01,
				(byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x04, 0x00, 0x04, 0x01, 0x35, (byte) 0xa0, (byte) 0x85, 0x00};
		byte[] confirm = {0x03, 0x00, 0x00, 0x0b, 0x06, (byte) 0xd0, 0x00, 0x01, 0x00, 0x01, 0x00};
		byte[] screen = {
				// TP0 header, DT TPDU
				0x03, 0x00, 0x00, 0x2c, 0x02, (byte) 0xf0, (byte) 0x80,
				// NEA header: receipt wanted, sequence 1, message type write, SBA mode
				(byte) 0xfd, 0x03, 0x10, 0x01, 0x00, 0x31, 0x00, 0x00, 0x46, 0x01, (byte) 0xf6, 0x10, 0x00, 0x00, 0x00,
				// NBZ without parameters, protected FBZ, "NAME:", unprotected FBZ, 5 blanks,
				// protected FBZ, cursor row 1 column 6 (page, end)
				0x40, 0x1e, 0x41, (byte) 0xd5, (byte) 0xc1, (byte) 0xd4, (byte) 0xc5, 0x7a, 0x1e, 0x40, 0x40, 0x40, 0x40, 0x40,
				0x40, 0x1e, 0x41, 0x1c, (byte) 0xf7, (byte) 0xa9, (byte) 0xf0, 0x1f};
		GXTSession session = connect(config, connect, new byte[][] {confirm, screen});

		waitForText(session, 0, "NAME:");
		waitForCursor(session, 6);
		// the receipt: DT TPDU with the NEA acknowledgement of sequence 1
		m_host.waitForBytes(new byte[] {0x03, 0x00, 0x00, 0x0c, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0xfc, 0x03, 0x40, 0x01, 0x00});

		// the field starts on its attribute cell
		session.setStringInPs("JOHN", 6, 4, false);
		session.sendKeys("[enter]");

		// TP0 and DT header, NEA header (type 0x11 for a write, the host's bytes 8 to 11, TIAM
		// length 10), 'H' with PAR00E (SAW 0, key DUE1 0x66), the transmitted field in EBCDIC
		byte[] expected = {0x03, 0x00, 0x00, 0x24, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0xfd, 0x03, (byte) 0x80, 0x00, 0x00,
				0x11, 0x50, 0x35, 0x46, 0x01, (byte) 0xf6, 0x10, (byte) 0x80, 0x01, 0x0a, 'H', 0x00, 0x40, 0x30, 0x60, 0x40,
				0x43, 0x66, 0x00, (byte) 0xd1, (byte) 0xd6, (byte) 0xc8, (byte) 0xd5, 0x40};
		m_host.waitForBytes(expected);
	}

	/**
	 * A BS2000 system message (EBCDIC escape, message line instruction) goes to the status line,
	 * a 25th row when the host configuration allows it; the text after it is EBCDIC again.
	 */
	@Test
	public void bs9750SystemMessageOnStatusLine() throws Exception {
		GXDisplayHostConfig config = config("9750", "BS2000", "");
		config.setServiceName("$DIALOG");
		config.setDeviceName("WS1");
		config.setAllowStatusLine(true);

		byte[] confirm = {0x03, 0x00, 0x00, 0x0b, 0x06, (byte) 0xd0, 0x00, 0x01, 0x00, 0x01, 0x00};
		byte[] screen = {0x03, 0x00, 0x00, 0x2f, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0xfd, 0x03, 0x00, 0x01, 0x00, 0x31,
				0x00, 0x00, 0x46, 0x01, (byte) 0xf6, 0x10, 0x00, 0x00, 0x00,
				// NBZ, "HELLO", ESC ' ' 'a' message line "READY" up to 0x19, "WORLD" (all EBCDIC)
				0x40, (byte) 0xc8, (byte) 0xc5, (byte) 0xd3, (byte) 0xd3, (byte) 0xd6, 0x27, 0x40, (byte) 0x81, 0x7c,
				(byte) 0xd7, (byte) 0xd9, (byte) 0xc5, (byte) 0xc1, (byte) 0xc4, (byte) 0xe8, 0x19, (byte) 0xe6, (byte) 0xd6,
				(byte) 0xd9, (byte) 0xd3, (byte) 0xc4};
		GXTSession session = connect(config, null, new byte[][] {confirm, screen});

		waitForText(session, 0, "HELLOWORLD");
		assertEquals(25, session.getRowCount());
		assertEquals("READY", new String(session.getScreenBuffer(), 24 * 80, 5));
	}

	/**
	 * A BS2000 EFZ (insert line, EBCDIC escape 'K') with the cursor on row 2 inserts one blank line
	 * there: the rows from the cursor row on move down by one.
	 */
	@Test
	public void bs9750InsertLineAtCursorRow() throws Exception {
		GXDisplayHostConfig config = config("9750", "BS2000", "");
		config.setServiceName("$DIALOG");
		config.setDeviceName("WS1");

		byte[] confirm = {0x03, 0x00, 0x00, 0x0b, 0x06, (byte) 0xd0, 0x00, 0x01, 0x00, 0x01, 0x00};
		byte[] screen = {0x03, 0x00, 0x00, 0x22, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0xfd, 0x03, 0x00, 0x01, 0x00, 0x31,
				0x00, 0x00, 0x46, 0x01, (byte) 0xf6, 0x10, 0x00, 0x00, 0x00,
				// NBZ, "A", ESC 'D' next line, "B", ESC 'D', "C", ESC 'B' cursor up, ESC 'K' EFZ
				// (all EBCDIC)
				0x40, (byte) 0xc1, 0x27, (byte) 0xc4, (byte) 0xc2, 0x27, (byte) 0xc4, (byte) 0xc3, 0x27, (byte) 0xc2, 0x27,
				(byte) 0xd2};
		GXTSession session = connect(config, null, new byte[][] {confirm, screen});

		waitForText(session, 2 * 80, "B");
		char[] text = session.getScreenBuffer();
		assertEquals('A', text[0]);
		assertEquals(' ', text[80]);
		assertEquals('C', text[3 * 80]);
	}

	/** Without a CSU id the terminal sends no connect request; a function key goes as such. */
	@Test
	public void utsFunctionKey() throws Exception {
		GXTSession session = connect(config("INT1", "UTS60", ""), null, new byte[][] {UTS_SCREEN});
		waitForText(session, 0, "NAME:");

		session.sendKeys("[pf3]");
		// TP0 header, 0x81, D2 01 00, text of 1: the key number, end of text, stop transmission
		m_host.waitForBytes(new byte[] {0x03, 0x00, 0x00, 0x12, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e, (byte) 0x81,
				(byte) 0xd2, 0x01, 0x00, (byte) 0xc0, 0x01, 0x03, (byte) 0x93, (byte) 0x95, (byte) 0x90});
		// and nothing before it
		assertEquals(18, m_host.received().length);
	}

	/**
	 * UTS tab stops: fields with tab stops at columns 5 and 10, a tab stop set (ESC HT) at column
	 * 3. Two tabs from column 1 reach column 10, a tab from column 1 column 3, a back tab (ESC z)
	 * from column 10 column 5; each time a letter is written there.
	 */
	@Test
	public void utsTabsMoveFromTabStop() throws Exception {
		byte[] screen = {0x03, 0x00, 0x00, 0x3b, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e, (byte) 0xc0, 46,
				// ESC M erase all, FCC row 1 col 5, FCC row 1 col 10, ESC VT row 1 col 1, HT, HT, "A"
				0x1b, 'M', 0x1f, 0x20, 0x24, 0x40, 0x40, 0x1f, 0x20, 0x29, 0x40, 0x40, 0x1b, 0x0b, 0x20, 0x20, 0x00, 0x0f, 0x09,
				0x09, 'A',
				// ESC VT col 3, ESC HT, ESC VT col 1, HT, "B", ESC VT col 10, ESC z, "C"
				0x1b, 0x0b, 0x20, 0x22, 0x00, 0x0f, 0x1b, 0x09, 0x1b, 0x0b, 0x20, 0x20, 0x00, 0x0f, 0x09, 'B', 0x1b, 0x0b,
				0x20, 0x29, 0x00, 0x0f, 0x1b, 'z', 'C', (byte) 0x93, (byte) 0x95, (byte) 0x90};
		GXTSession session = connect(config("INT1", "UTS60", ""), null, new byte[][] {screen});

		waitForText(session, 4, "C");
		char[] text = session.getScreenBuffer();
		assertEquals('B', text[2]);
		assertEquals('A', text[9]);
	}

	/**
	 * A UTS identify-device request (DB with the parameters 03 05) is answered with a status
	 * message: its length byte, the four status bytes 50 02 03 05, stop transmission.
	 */
	@Test
	public void utsIdentifyDeviceStatus() throws Exception {
		byte[] identify = {0x03, 0x00, 0x00, 0x0d, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e, (byte) 0x81, (byte) 0xdb, 0x02,
				0x03, 0x05};
		GXTSession session = connect(config("INT1", "UTS60", ""), null, new byte[][] {UTS_SCREEN, identify});
		waitForText(session, 0, "NAME:");

		m_host.waitForBytes(new byte[] {0x03, 0x00, 0x00, 0x0f, 0x02, (byte) 0xf0, (byte) 0x80, (byte) 0x8e, 0x34, 0x50, 0x02,
				0x03, 0x05, (byte) 0x95, (byte) 0x90});
	}

	/** A Natux session that logs on as USER/PW to APP, is answered "OK" and then gets the screen block. */
	private GXTSession connectNatux(byte[] screen) throws Exception {
		return connectNatux(screen, false);
	}

	private GXTSession connectNatux(byte[] screen, boolean offsetNeeded) throws Exception {
		GXDisplayHostConfig config = config("Natural-NSW", "Natural-Unix", "");
		config.setOffsetNeeded(offsetNeeded);
		config.setLanguage(9);
		config.setHostUsername("USER");
		config.setHostPassword("PW");
		config.setServiceName("APP");
		// logon: length, user, password, application (each with a length byte), not compressed
		byte[] logon = {0x11, 0x00, 0x00, 0x00, 0x04, 'U', 'S', 'E', 'R', 0x02, 'P', 'W', 0x03, 'A', 'P', 'P', 0x00};
		byte[] ok = {0x06, 0x00, 0x00, 0x00, 'O', 'K'};
		return connect(config, logon, new byte[][] {ok, screen});
	}

	/**
	 * Starts the host on a loopback port and connects a session of the configuration to it. The
	 * host waits for the opening bytes of the terminal (if any), then sends the records.
	 */
	private GXTSession connect(GXDisplayHostConfig config, final byte[] opening, final byte[][] records) throws Exception {
		m_host.start(out -> {
			if (opening != null)
				m_host.waitForBytes(opening);
			for (int i = 0; i < records.length; i++)
				out.write(records[i]);
		});
		config.setHostPort(m_host.getPort());
		return m_host.connect(config);
	}

	private static void waitForCursor(GXTSession session, int pos) throws Exception {
		for (int i = 0; i < 100 && session.getCursorPos() != pos; i++)
			Thread.sleep(50);
		assertEquals(pos, session.getCursorPos());
	}
}
