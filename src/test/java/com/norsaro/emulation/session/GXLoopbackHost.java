package com.norsaro.emulation.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.config.GXRecorderFileManagerConfiguration;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Key;

/**
 * A host that a test plays on a loopback socket: it accepts the terminal, keeps what it receives
 * and plays its dialog (telnet negotiation, screens) in a thread of its own. Display sessions
 * connect to it as GXTHllCall creates them, through the session factory.
 */
public class GXLoopbackHost {

	public static final byte IAC = (byte) 0xff;
	public static final byte EOR = (byte) 0xef;

	private ServerSocket m_server;
	private volatile Socket m_socket;
	private GXTSession m_session;
	private final ByteArrayOutputStream m_received = new ByteArrayOutputStream();

	/** What the host writes to the terminal, and waits for, once it has accepted it. */
	public interface Dialog {
		void play(OutputStream out) throws Exception;
	}

	/** Starts the host on a loopback port; it accepts one terminal and plays the dialog. */
	public void start(final Dialog dialog) throws Exception {
		m_server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread host = new Thread() {
			public void run() {
				try {
					m_socket = m_server.accept();
					OutputStream out = m_socket.getOutputStream();
					readInto(m_socket.getInputStream());
					dialog.play(out);
					out.flush();
				} catch (Throwable e) {
				}
			}
		};
		host.setDaemon(true);
		host.start();
	}

	public int getPort() {
		return m_server.getLocalPort();
	}

	/**
	 * Negotiates the terminal type and, if asked, binary and end of record (DO and WILL of each),
	 * then gives the terminal time to settle.
	 */
	public void negotiate(OutputStream out, boolean binaryAndEor) throws Exception {
		out.write(new byte[] {IAC, (byte) 0xfd, 0x18}); // DO TERMINAL-TYPE
		waitForBytes(new byte[] {IAC, (byte) 0xfb, 0x18});
		out.write(new byte[] {IAC, (byte) 0xfa, 0x18, 0x01, IAC, (byte) 0xf0}); // SB TTYPE SEND
		waitForBytes(new byte[] {IAC, (byte) 0xf0});
		if (binaryAndEor)
			out.write(new byte[] {IAC, (byte) 0xfd, 0x19, IAC, (byte) 0xfb, 0x19, IAC, (byte) 0xfd, 0x00, IAC, (byte) 0xfb,
					0x00});
		Thread.sleep(200);
	}

	/** Writes to the connected terminal. */
	public void write(byte[] data) throws Exception {
		m_socket.getOutputStream().write(data);
	}

	/** Keeps what the stream gives as received by the host. */
	public void readInto(final InputStream in) {
		Thread reader = new Thread() {
			public void run() {
				try {
					int b;
					while ((b = in.read()) != -1) {
						synchronized (m_received) {
							m_received.write(b);
						}
					}
				} catch (Exception e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	/** All the host has received so far. */
	public byte[] received() {
		synchronized (m_received) {
			return m_received.toByteArray();
		}
	}

	/** Waits until the host has received the bytes (in a row). */
	public void waitForBytes(byte[] expected) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (indexOf(received(), expected) != -1)
				return;
			Thread.sleep(50);
		}
		byte[] got = received();
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < got.length; i++)
			hex.append(Integer.toHexString(got[i] & 0xff)).append(' ');
		assertTrue("host did not receive the bytes; received: " + hex, false);
	}

	/** Where the part first stands in the data, or -1. */
	public static int indexOf(byte[] data, byte[] part) {
		for (int i = 0; i + part.length <= data.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j])
				j++;
			if (j == part.length)
				return i;
		}
		return -1;
	}

	/** The 6-bit values of a 12-bit 3270 buffer address, as bytes. */
	private static final int[] CODES = {0x40, 0xc1, 0xc2, 0xc3, 0xc4, 0xc5, 0xc6, 0xc7, 0xc8, 0xc9, 0x4a, 0x4b, 0x4c, 0x4d, 0x4e,
			0x4f, 0x50, 0xd1, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0x5a, 0x5b, 0x5c, 0x5d, 0x5e, 0x5f, 0x60, 0x61, 0xe2,
			0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0xf0, 0xf1, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6,
			0xf7, 0xf8, 0xf9, 0x7a, 0x7b, 0x7c, 0x7d, 0x7e, 0x7f};

	/** The 3270 order that sets the buffer address (12-bit form). */
	public static byte[] sba(int address) {
		return new byte[] {0x11, (byte) CODES[(address >> 6) & 0x3f], (byte) CODES[address & 0x3f]};
	}

	public static byte[] ebcdic(String text) throws Exception {
		return text.getBytes("Cp037");
	}

	public static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts)
			out.write(part, 0, part.length);
		return out.toByteArray();
	}

	/** A display host configuration on the loopback address; the port is set by the caller. */
	public static GXDisplayHostConfig config(String protocol, String deviceType, String codePage) {
		GXDisplayHostConfig config = new GXDisplayHostConfig();
		config.setHostAddress("127.0.0.1");
		config.setProtocol(protocol);
		config.setDeviceType(deviceType);
		config.setRealDeviceType(deviceType);
		config.setCodePage(codePage);
		config.setScreenModel(2);
		config.setConnectTimeout(10000);
		return config;
	}

	/**
	 * Creates the display session of the configuration by the session factory, recording off, and
	 * connects it; close() stops it.
	 */
	public GXTSession connect(GXDisplayHostConfig config) throws Exception {
		m_session = GXTSessionFactory.createDisplaySession("", config, null, new RecorderContext(), "test");
		m_session.connect();
		return m_session;
	}

	/** Waits until the screen shows the text at the position. */
	public static void waitForText(GXTSession session, int pos, String text) throws Exception {
		String screen = "";
		for (int i = 0; i < 100; i++) {
			char[] buffer = session.getScreenBuffer();
			screen = new String(buffer, pos, text.length());
			if (screen.equals(text))
				return;
			Thread.sleep(50);
		}
		assertEquals(text, screen);
	}

	/** Stops the session, closes the terminal's connection and the port. */
	public void close() throws Exception {
		if (m_session != null)
			m_session.stop(false);
		if (m_socket != null)
			m_socket.close();
		if (m_server != null)
			m_server.close();
	}

	/** Recording off. */
	private static class RecorderContext implements GXIRecorderContext {
		public GXIRecorderConfig getRecorderConfig() {
			return new GXIRecorderConfig() {
				public boolean isEnabled() {
					return false;
				}

				public boolean isUseEncryption() {
					return false;
				}

				public boolean isUseCompression() {
					return false;
				}

				public GXIRecorderFileManagerConfig getFileManager() {
					return new GXRecorderFileManagerConfiguration();
				}
			};
		}

		public Key getEncryptionKey() {
			return null;
		}

		public String getServerTempPath() {
			return System.getProperty("java.io.tmpdir");
		}
	}
}
