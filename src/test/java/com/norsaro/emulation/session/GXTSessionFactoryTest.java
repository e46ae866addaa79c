package com.norsaro.emulation.session;

import static com.norsaro.emulation.session.GXLoopbackHost.EOR;
import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static com.norsaro.emulation.session.GXLoopbackHost.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXDisplayHostConfig;

import org.junit.After;
import org.junit.Test;

/**
 * Display sessions as GXTHllCall creates them, connected to a host that the test plays on a
 * loopback socket: the screen the host writes is read from the presentation space, typed keys
 * reach the host with the AID and the field.
 */
public class GXTSessionFactoryTest {

	/** EBCDIC (037) of some letters. */
	private static final byte[] EBCDIC_NAME = {(byte) 0xd5, (byte) 0xc1, (byte) 0xd4, (byte) 0xc5, (byte) 0x7a}; // NAME:
	private static final byte[] EBCDIC_JOHN = {(byte) 0xd1, (byte) 0xd6, (byte) 0xc8, (byte) 0xd5}; // JOHN

	/** 12-bit 3270 address codes. */
	private static final int[] CODES = {0x40, 0xc1, 0xc2, 0xc3, 0xc4, 0xc5, 0xc6, 0xc7, 0xc8, 0xc9, 0x4a, 0x4b, 0x4c, 0x4d,
			0x4e, 0x4f, 0x50, 0xd1, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0x5a, 0x5b, 0x5c, 0x5d, 0x5e, 0x5f, 0x60,
			0x61, 0xe2, 0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0xf0, 0xf1, 0xf2, 0xf3,
			0xf4, 0xf5, 0xf6, 0xf7, 0xf8, 0xf9, 0x7a, 0x7b, 0x7c, 0x7d, 0x7e, 0x7f};

	private final GXLoopbackHost m_host = new GXLoopbackHost();

	@After
	public void tearDown() throws Exception {
		m_host.close();
	}

	@Test
	public void tn3270ScreenFieldAndEnter() throws Exception {
		GXTSession session = connect("TN3270", "IBM-3278-2", "037", new byte[][] {
				// Erase/Write, WCC reset + restore keyboard
				{(byte) 0xf5, (byte) 0xc3,
				// SBA 0, SF protected, "NAME:", SF unprotected, IC at 7, SBA 17, SF protected
				0x11, 0x40, 0x40, 0x1d, 0x60, EBCDIC_NAME[0], EBCDIC_NAME[1], EBCDIC_NAME[2], EBCDIC_NAME[3], EBCDIC_NAME[4],
				0x1d, 0x40, 0x11, 0x40, (byte) 0xc7, 0x13, 0x11, 0x40, (byte) 0xd1, 0x1d, 0x60, IAC, EOR}});

		waitForText(session, 1, "NAME:");
		assertEquals(8, session.getCursorPos());
		assertEquals(24, session.getRowCount());

		session.sendKeys("JOHN[enter]");
		assertEquals("JOHN", new String(session.getScreenBuffer(), 7, 4));

		// AID enter, cursor at 11, SBA 7, the field
		byte[] expected = {0x7d, 0x40, 0x4b, 0x11, 0x40, (byte) 0xc7, EBCDIC_JOHN[0], EBCDIC_JOHN[1], EBCDIC_JOHN[2],
				EBCDIC_JOHN[3], IAC, EOR};
		m_host.waitForBytes(expected);
	}

	/** The text of an intensified field is displayed: its positions carry the visible flag 0x8. */
	@Test
	public void tn3270IntensifiedFieldIsDisplayed() throws Exception {
		GXTSession session = connect("TN3270", "IBM-3278-2", "037", new byte[][] {
				// SBA 0, SF protected intensified, "NAME:"
				{(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, (byte) 0xe8, EBCDIC_NAME[0], EBCDIC_NAME[1],
				EBCDIC_NAME[2], EBCDIC_NAME[3], EBCDIC_NAME[4], IAC, EOR}});
		waitForText(session, 1, "NAME:");
		assertEquals(0x8, session.getEAB()[1] & 0x8);
	}

	/** Keys after an AID wait until the host unlocks the keyboard, then they are typed. */
	@Test
	public void tn3270KeysAfterAidWaitForUnlock() throws Exception {
		GXTSession session = connect("TN3270", "IBM-3278-2", "037", new byte[][] {
				{(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, 0x60, EBCDIC_NAME[0], EBCDIC_NAME[1], EBCDIC_NAME[2],
				EBCDIC_NAME[3], EBCDIC_NAME[4], 0x1d, 0x40, 0x11, 0x40, (byte) 0xc7, 0x13, 0x11, 0x40, (byte) 0xd1, 0x1d,
				0x60, IAC, EOR}});
		waitForText(session, 1, "NAME:");

		session.sendKeys("JO[enter]HN");
		m_host.waitForBytes(new byte[] {0x7d, 0x40, (byte) 0xc9});
		Thread.sleep(200);
		assertEquals("JO", new String(session.getScreenBuffer(), 7, 2));
		assertFalse("HN".equals(new String(session.getScreenBuffer(), 9, 2)));

		// Write, WCC restore keyboard: the kept keys are typed at the cursor
		m_host.write(new byte[] {(byte) 0xf1, (byte) 0xc2, IAC, EOR});
		waitForText(session, 7, "JOHN");
	}

	/** Read Buffer of a model 5 screen (27 by 132) filled with fields: every field reaches the host. */
	@Test
	public void tn3270ReadBufferOfLargeScreen() throws Exception {
		byte[] fields = new byte[27 * 132 / 4 * 5];
		for (int i = 0; i < fields.length; i += 5)
			System.arraycopy(new byte[] {0x1d, 0x60, (byte) 0xc1, (byte) 0xc2, (byte) 0xc3}, 0, fields, i, 5);
		m_host.start(out -> {
			m_host.negotiate(out, true);
			// Erase/Write Alternate, WCC, SBA 0, the fields
			out.write(GXLoopbackHost.concat(new byte[] {0x7e, (byte) 0xc3, 0x11, 0x40, 0x40}, fields, new byte[] {IAC, EOR}));
		});
		GXDisplayHostConfig config = GXLoopbackHost.config("TN3270", "IBM-3278", "037");
		config.setScreenModel(5);
		config.setHostPort(m_host.getPort());
		GXTSession session = m_host.connect(config);
		waitForText(session, 27 * 132 - 3, "ABC");

		m_host.write(new byte[] {(byte) 0xf2, IAC, EOR}); // Read Buffer
		m_host.waitForBytes(new byte[] {(byte) 0xc1, (byte) 0xc2, (byte) 0xc3, IAC, EOR}); // the last field, the end
	}

	/**
	 * Japanese: a letter typed on the SO before a double-byte character of a plain field stays;
	 * the character gives way to a blank and the SO.
	 */
	@Test
	public void tn3270DbcsLetterOnShiftOut() throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			// Erase/Write, WCC, SBA 0, SF unprotected, SO, hiragana A, SI, SBA 10, SF protected
			out.write(new byte[] {(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, 0x40, 0x0e, 0x44, (byte) 0x81, 0x0f,
					0x11, 0x40, 0x4a, 0x1d, 0x60, IAC, EOR});
		});
		GXDisplayHostConfig config = GXLoopbackHost.config("TN3270", "IBM-3278", "930");
		config.setLanguage(17);
		config.setHostPort(m_host.getPort());
		GXTSession session = m_host.connect(config);
		waitForText(session, 2, "\u3042");

		session.setStringInPs("X", 2, 1, false);
		assertEquals("X", new String(session.getScreenBuffer(), 1, 1));
		assertEquals(0x0e, session.ps.m_hostBuffer[3]);
	}

	/** Erase Input empties every input field, also one before the host's last write address. */
	@Test
	public void tn3270EraseInputEmptiesEveryField() throws Exception {
		GXTSession session = connect("TN3270", "IBM-3278-2", "037", new byte[][] {
				// SBA 0, SF unprotected, IC, SBA 10, SF protected, "NAME:"
				{(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, 0x40, 0x13, 0x11, 0x40, 0x4a, 0x1d, 0x60, EBCDIC_NAME[0],
				EBCDIC_NAME[1], EBCDIC_NAME[2], EBCDIC_NAME[3], EBCDIC_NAME[4], IAC, EOR}});
		waitForText(session, 11, "NAME:");

		session.sendKeys("JOHN[erinp]");
		assertEquals(0, session.ps.m_hostBuffer[1]);
	}

	/** The host's Erase All Unprotected empties an input field that wraps past the screen end, and keeps other text. */
	@Test
	public void tn3270EraseAllUnprotectedOfWrappingField() throws Exception {
		GXTSession session = connect("TN3270", "IBM-3278-2", "037", new byte[][] {
				// SBA 1, SF protected, "NAME:", SBA 1910, SF unprotected, "J"
				{(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, (byte) 0xc1, 0x1d, 0x60, EBCDIC_NAME[0], EBCDIC_NAME[1], EBCDIC_NAME[2],
				EBCDIC_NAME[3], EBCDIC_NAME[4], 0x11, 0x5d, (byte) 0xf6, 0x1d, 0x40, EBCDIC_JOHN[0], IAC, EOR}});
		waitForText(session, 1911, "J");

		m_host.write(new byte[] {0x6f, IAC, EOR});
		waitForText(session, 1911, "\0");
		assertEquals("NAME:", new String(session.getScreenBuffer(), 2, 5));
	}

	/**
	 * Japanese: a double-byte character typed near the screen end in a field that creates SO and
	 * SI, and wraps to the screen start, wraps with them; so does a NUL in a double-byte field.
	 */
	@Test
	public void tn3270DbcsCharacterWrapsAtScreenEnd() throws Exception {
		GXTSession session = connectJapaneseFieldAtScreenEnd((byte) 0xfe, (byte) 0x01); // creates SO/SI
		session.setStringInPs("\u3042", 1919, 1, false);
		byte[] host = session.ps.m_hostBuffer;
		assertArrayEquals(new byte[] {0x0e, 0x44, (byte) 0x81, 0x0f}, new byte[] {host[1918], host[1919], host[0], host[1]});
	}

	@Test
	public void tn3270DbcsNulWrapsAtScreenEnd() throws Exception {
		GXTSession session = connectJapaneseFieldAtScreenEnd((byte) 0x43, (byte) 0xf8); // double-byte only
		session.setStringInPs("\u3042\u3042\u3042\u3042\u3042", 1912, 5, false);
		session.setStringInPs("\0", 1920, 1, false);
		assertArrayEquals(new byte[] {0, 0}, new byte[] {session.ps.m_hostBuffer[1919], session.ps.m_hostBuffer[0]});
	}

	/**
	 * The host writes an unprotected field at 1910 with the extended attribute, which wraps to the
	 * screen start, and a protected field at 10 holding hiragana A.
	 */
	private GXTSession connectJapaneseFieldAtScreenEnd(byte type, byte value) throws Exception {
		// Erase/Write, WCC, SBA 1910, SFE unprotected, SBA 10, SF protected, SO, hiragana A, SI
		GXTSession session = connectJapanese("TN3270", new byte[] {(byte) 0xf5, (byte) 0xc3, 0x11, 0x5d, (byte) 0xf6, 0x29,
				0x02, (byte) 0xc0, 0x40, type, value, 0x11, 0x40, 0x4a, 0x1d, 0x60, 0x0e, 0x44, (byte) 0x81, 0x0f, IAC, EOR});
		waitForText(session, 12, "\u3042");
		return session;
	}

	/** Connects a Japanese session of the protocol to a host that writes the screen. */
	private GXTSession connectJapanese(String protocol, final byte[] screen) throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			out.write(screen);
		});
		GXDisplayHostConfig config = GXLoopbackHost.config(protocol, "IBM-3278", "930");
		config.setLanguage(17);
		config.setHostPort(m_host.getPort());
		return m_host.connect(config);
	}

	/** Type 4 host, unformatted screen: a double-byte character copied to the last position wraps. */
	@Test
	public void tn6680DbcsCharacterWrapsAtScreenEnd() throws Exception {
		// Erase/Write, WCC, SBA 10, "A"
		GXTSession session = connectJapanese("TN6680", new byte[] {(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x4a, (byte) 0xc1, IAC, EOR});
		waitForText(session, 10, "A");

		session.setStringInPs("\u3042", 1920, 1, false);
		assertArrayEquals(new byte[] {(byte) 0xa4, (byte) 0xa2}, new byte[] {session.ps.m_hostBuffer[1919], session.ps.m_hostBuffer[0]});
	}

	@Test
	public void vtScreenAndTypedLine() throws Exception {
		GXTSession session = connect("TELNET", "VT100", "ISO-8859-1", new byte[][] {"\u001b[2J\u001b[Hlogin: ".getBytes("ISO-8859-1")});

		waitForText(session, 0, "login: ");
		assertEquals(8, session.getCursorPos());

		session.sendKeys("joe[enter]");
		m_host.waitForBytes("joe\r".getBytes("ISO-8859-1"));
	}

	/** IBM 3151: ESC 0 sets a column tab at the cursor, which a later tab goes to. */
	@Test
	public void ibm3151SetColumnTab() throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			out.write("ABCDE\u001b0\r\tX".getBytes("ISO-8859-1"));
		});
		GXDisplayHostConfig config = GXLoopbackHost.config("TELNET", "VT220-7", "ISO-8859-1");
		config.setRealDeviceType("IBM-3151");
		config.setHostPort(m_host.getPort());
		GXTSession session = m_host.connect(config);

		waitForText(session, 0, "ABCDEX");
	}

	@Test
	public void t27MessageOnScreen() throws Exception {
		// SOH, header, STX, text, CR, text, ETX
		byte[] message = {0x01, 0x20, 0x02, 'H', 'E', 'L', 'L', 'O', 0x0d, 'W', 'O', 'R', 'L', 'D', 0x03, IAC, EOR};
		GXTSession session = connect("TELNET", "UNISYS-T27", "", new byte[][] {message});

		waitForText(session, 0, "HELLO");
		waitForText(session, 80, "WORLD");
	}

	@Test
	public void tn5250ScreenFieldAndEnter() throws Exception {
		byte[] data = {
				// clear unit, write to display (CC1 CC2)
				0x04, 0x40, 0x04, 0x11, 0x00, 0x18,
				// SBA row 1 col 2, attribute normal, "NAME:"
				0x11, 0x01, 0x02, 0x20, EBCDIC_NAME[0], EBCDIC_NAME[1], EBCDIC_NAME[2], EBCDIC_NAME[3], EBCDIC_NAME[4],
				// SBA row 1 col 8, SF input field (FFW 0x4000), attribute normal, length 10
				0x11, 0x01, 0x08, 0x1d, 0x40, 0x00, 0x20, 0x00, 0x0a,
				// insert cursor at row 1 col 9
				0x13, 0x01, 0x09,
				// read MDT fields
				0x04, 0x52, 0x00, 0x00};
		GXTSession session = connect("TN5250", "IBM-3179-2", "037", new byte[][] {record5250((byte) 0x03, data)});

		// the attribute takes column 2, the text follows it
		waitForText(session, 2, "NAME:");
		assertEquals(9, session.getCursorPos());

		session.sendKeys("JOHN[enter]");
		assertEquals("JOHN", new String(session.getScreenBuffer(), 8, 4));

		// cursor row 1 col 13, AID enter, SBA row 1 col 9, the field
		byte[] expected = {0x01, 0x0d, (byte) 0xf1, 0x11, 0x01, 0x09, EBCDIC_JOHN[0], EBCDIC_JOHN[1], EBCDIC_JOHN[2],
				EBCDIC_JOHN[3]};
		m_host.waitForBytes(expected);
	}

	/** Every Read Immediate of the host is answered, not only the first. */
	@Test
	public void tn5250ReadImmediateAnsweredEachTime() throws Exception {
		byte[] screen = {0x04, 0x40, 0x04, 0x11, 0x00, 0x18, 0x11, 0x01, 0x02, 0x20, EBCDIC_NAME[0], EBCDIC_NAME[1],
				EBCDIC_NAME[2], EBCDIC_NAME[3], EBCDIC_NAME[4]};
		byte[] readImmediate = record5250((byte) 0x03, new byte[] {0x04, 0x72});
		GXTSession session = connect("TN5250", "IBM-3179-2", "037", new byte[][] {record5250((byte) 0x03, screen),
				readImmediate});
		waitForText(session, 2, "NAME:");

		// the header of the answer (cursor and AID 0 follow it): length 13, opcode 3
		byte[] answer = {0x00, 0x0d, 0x12, (byte) 0xa0, 0x00, 0x00, 0x04, 0x00, (byte) 0x80, 0x03};
		m_host.waitForBytes(answer);
		int first = GXLoopbackHost.indexOf(m_host.received(), answer);
		m_host.write(readImmediate);
		for (int i = 0; i < 100; i++) {
			byte[] received = m_host.received();
			byte[] rest = java.util.Arrays.copyOfRange(received, first + 1, received.length);
			if (GXLoopbackHost.indexOf(rest, answer) != -1)
				return;
			Thread.sleep(50);
		}
		fail("the second Read Immediate was not answered");
	}

	/** A 5250 data stream record: length, type 0x12a0, reserved, header length 4, flags, opcode. */
	private static byte[] record5250(byte opcode, byte[] data) {
		int len = 10 + data.length;
		byte[] rec = new byte[len + 2];
		rec[0] = (byte) (len >> 8);
		rec[1] = (byte) len;
		rec[2] = 0x12;
		rec[3] = (byte) 0xa0;
		rec[6] = 0x04;
		rec[9] = opcode;
		System.arraycopy(data, 0, rec, 10, data.length);
		rec[len] = IAC;
		rec[len + 1] = EOR;
		return rec;
	}

	/**
	 * Starts the host on a loopback port and connects a session of the protocol to it. The host
	 * negotiates the terminal type, binary and end of record, then sends the records.
	 */
	private GXTSession connect(String protocol, String deviceType, String codePage, final byte[][] records) throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			for (int i = 0; i < records.length; i++)
				out.write(records[i]);
		});
		GXDisplayHostConfig config = GXLoopbackHost.config(protocol, deviceType, codePage);
		config.setHostPort(m_host.getPort());
		return m_host.connect(config);
	}
}
