package com.norsaro.emulation.session;

import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static com.norsaro.emulation.session.GXLoopbackHost.config;
import static com.norsaro.emulation.session.GXLoopbackHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.util.GXExceptionWithErrorCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPairGenerator;
import java.util.Collections;

import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.shell.ShellFactory;

import org.junit.After;
import org.junit.Test;

/**
 * Tandem 6530, DG and HP display sessions and VT over SSH, created by the session factory as
 * GXTHllCall creates them and connected to a host that the test plays on a loopback address:
 * the screen the host writes is read from the presentation space, typed keys reach the host.
 */
public class GXTSessionMoreHostsTest {

	private static final byte ESC = 0x1b;

	private final GXLoopbackHost m_host = new GXLoopbackHost();
	private SshServer m_sshServer;

	@After
	public void tearDown() throws Exception {
		m_host.close();
		if (m_sshServer != null)
			m_sshServer.stop(true);
	}

	/**
	 * Conversational mode: text at a buffer address, the host reads the cursor address (ESC a),
	 * typed text and the enter key go to the host as they are typed.
	 */
	@Test
	public void tandem6530ConversationalScreenAndTypedLine() throws Exception {
		// DC3 (set cursor) row 2 col 5 (offset 31), text, ESC a (read cursor address)
		byte[] data = {0x13, 33, 36, 'L', 'O', 'G', 'O', 'N', ':', ' ', ESC, 'a'};
		// code page 32: the 6530 single byte set
		GXTSession session = connect("TELNET", "TN6530", "32", data);

		waitForText(session, 84, "LOGON: ");
		assertEquals(92, session.getCursorPos());
		// SOH '_' '!' row 2 col 12 (offset 31) CR
		m_host.waitForBytes(new byte[] {0x01, '_', '!', 33, 43, 0x0d});

		session.sendKeys("joe[enter]");
		m_host.waitForBytes(new byte[] {'j', 'o', 'e', 0x0d});
	}

	/**
	 * Block mode (ESC W): text and fields at buffer addresses, the keyboard unlocked at the end of
	 * record. A key goes out framed with page and cursor; the host then reads the fields with their
	 * addresses (ESC &lt;) and gets the typed text.
	 */
	@Test
	public void tandem6530BlockModeFieldKeyAndRead() throws Exception {
		byte[] data = {ESC, 'W',
				// DC1 row 1 col 1, text, SFE video 0x20 data 0x40 (unprotected)
				0x11, 32, 32, 'N', 'A', 'M', 'E', ':', 0x1d, 0x20, 0x40,
				// DC1 row 1 col 16, SFE protected, DC3 cursor row 1 col 7, ESC b (unlock), IAC EOR
				0x11, 32, 47, 0x1d, 0x20, 0x60, 0x13, 32, 38, ESC, 'b', IAC, (byte) 0xef};
		GXTSession session = connect("TELNET", "TN6530", "32", data);

		waitForText(session, 0, "NAME:");
		for (int i = 0; i < 100 && !((GXT6530DisplaySession) session).isTandemProtectedBlockMode(); i++)
			Thread.sleep(50);
		assertEquals(7, session.getCursorPos());
		session.setStringInPs("JOHN", 7, 4, false);
		assertEquals("JOHN", new String(session.getScreenBuffer(), 6, 4));

		// SOH, CR (enter), page 1, cursor row 1 col 7 (offset 31), ETX, 0
		session.sendKeys("[enter]");
		m_host.waitForBytes(new byte[] {0x01, 0x0d, 33, 32, 38, 0x03, 0x00});

		// read with address all: each field address (DC1 row col) and its data, then EOT
		m_host.write(new byte[] {ESC, '<'});
		m_host.waitForBytes(new byte[] {0x11, 32, 38, 'J', 'O', 'H', 'N', 0x11, 32, 48, 0x04});
	}

	/**
	 * The screen is cleared (FF), the text is written at a cursor address (DLE column row, from 0),
	 * the enter key sends new line and a function key RS and its code.
	 */
	@Test
	public void dgScreenTypedLineAndFunctionKey() throws Exception {
		byte[] data = {0x0c, 'D', 'G', 0x10, 5, 2, 'U', 'S', 'E', 'R', ':'};
		// the host configuration gives code pages by number: 8000 is ISO-8859-1
		GXTSession session = connect("TELNET", "DG410", "8000", data);

		waitForText(session, 0, "DG");
		waitForText(session, 165, "USER:");
		assertEquals(171, session.getCursorPos());

		session.sendKeys("joe[enter]");
		m_host.waitForBytes(new byte[] {'j', 'o', 'e', 0x0a});
		session.sendKeys("[pf1]");
		m_host.waitForBytes(new byte[] {0x1e, 'q'});
	}

	/** Delete character (RS K) leaves the video of the text after it as it was. */
	@Test
	public void dgDeleteCharacterKeepsVideo() throws Exception {
		byte[] data = {0x0c, 'A', 'B', 0x1e, 'K', 'C'};
		GXTSession session = connect("TELNET", "DG410", "8000", data);

		waitForText(session, 0, "ABC");
		assertEquals(session.getEAB()[0], session.getEAB()[2]);
	}

	/**
	 * Home and clear (ESC H, ESC J), text at an absolute cursor address (ESC & a row r col C, from
	 * 0); the enter key sends CR, function key 1 sends ESC p CR.
	 */
	@Test
	public void hpScreenTypedLineAndFunctionKey() throws Exception {
		byte[] data = ("\u001bH\u001bJHP LOGIN\u001b&a5r10CUSER:").getBytes("ISO-8859-1");
		GXTSession session = connect("TELNET", "HP700/92", "ISO-8859-1", data);

		waitForText(session, 0, "HP LOGIN");
		waitForText(session, 410, "USER:");
		assertEquals(416, session.getCursorPos());

		session.sendKeys("joe[enter]");
		m_host.waitForBytes(new byte[] {'j', 'o', 'e', 0x0d});
		session.sendKeys("[pf1]");
		m_host.waitForBytes(new byte[] {ESC, 'p', 0x0d});
	}

	/** An Ec* sequence the terminal does not handle is passed over; the text after it shows. */
	@Test
	public void hpUnhandledAsteriskSequenceIsSkipped() throws Exception {
		byte[] data = ("\u001bH\u001bJ\u001b*dQHP LOGIN").getBytes("ISO-8859-1");
		GXTSession session = connect("TELNET", "HP700/92", "ISO-8859-1", data);

		waitForText(session, 0, "HP LOGIN");
	}

	/**
	 * VT over SSH: the session logs in with the host user and password, opens a shell with a
	 * pseudo terminal of the device's type; the shell's screen is read, a typed line reaches the
	 * shell.
	 */
	@Test
	public void vtOverSshScreenAndTypedLine() throws Exception {
		final String[] terminal = new String[1];
		startSshServer(terminal);

		GXTSession session = m_host.connect(sshConfig("secret"));

		waitForText(session, 0, "login: ");
		assertEquals(8, session.getCursorPos());
		assertEquals("vt220 80x24", terminal[0]);

		session.sendKeys("joe[enter]");
		m_host.waitForBytes("joe\r".getBytes("ISO-8859-1"));
	}

	/** A password the SSH host refuses: the connect fails with the reason. */
	@Test
	public void vtOverSshRefusedLogin() throws Exception {
		startSshServer(new String[1]);
		try {
			m_host.connect(sshConfig("wrong"));
			fail("connected with a wrong password");
		} catch (GXExceptionWithErrorCode e) {
			assertEquals(5002, e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().indexOf("SSH authentication failed") != -1);
		}
	}

	/**
	 * Starts an SSH host on a loopback port offering only what the client library knows:
	 * diffie-hellman-group1-sha1, 3des-cbc or blowfish-cbc, hmac-sha1 or hmac-md5, ssh-rsa. The user
	 * joe logs in with the password secret; the shell keeps the terminal type and size it was given.
	 */
	private void startSshServer(final String[] terminal) throws Exception {
		m_sshServer = SshServer.setUpDefaultServer();
		m_sshServer.setHost("127.0.0.1");
		m_sshServer.setPort(0);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		m_sshServer.setKeyPairProvider(KeyPairProvider.wrap(generator.generateKeyPair()));
		m_sshServer.setKeyExchangeFactories(Collections.singletonList(ServerBuilder.DH2KEX.apply(BuiltinDHFactories.dhg1)));
		m_sshServer.setCipherFactoriesNames("3des-cbc", "blowfish-cbc");
		m_sshServer.setMacFactoriesNames("hmac-sha1", "hmac-md5");
		m_sshServer.setSignatureFactoriesNames("ssh-rsa");
		m_sshServer.setPasswordAuthenticator((user, password, session) -> "joe".equals(user) && "secret".equals(password));
		m_sshServer.setShellFactory(new ShellFactory() {
			public Command createShell(ChannelSession channel) {
				return new Shell(terminal);
			}
		});
		m_sshServer.start();
	}

	private GXDisplayHostConfig sshConfig(String password) {
		GXDisplayHostConfig config = config("TELNET", "VT220-8", "ISO-8859-1");
		config.setHostPort(m_sshServer.getPort());
		config.setIsUseSsh(true);
		config.setHostUsername("joe");
		config.setHostPassword(password);
		return config;
	}

	/** The shell of the SSH host: clears the screen, prompts, keeps what it receives. */
	private class Shell implements Command {
		private final String[] m_terminal;
		private InputStream m_in;
		private OutputStream m_out;

		Shell(String[] terminal) {
			m_terminal = terminal;
		}

		public void setInputStream(InputStream in) {
			m_in = in;
		}

		public void setOutputStream(OutputStream out) {
			m_out = out;
		}

		public void setErrorStream(OutputStream err) {
		}

		public void setExitCallback(ExitCallback callback) {
		}

		public void start(ChannelSession channel, Environment env) throws IOException {
			m_terminal[0] = env.getEnv().get(Environment.ENV_TERM) + " " + env.getEnv().get(Environment.ENV_COLUMNS) + "x"
					+ env.getEnv().get(Environment.ENV_LINES);
			m_out.write("\u001b[2J\u001b[Hlogin: ".getBytes("ISO-8859-1"));
			m_out.flush();
			m_host.readInto(m_in);
		}

		public void destroy(ChannelSession channel) {
		}
	}

	/**
	 * Starts the host on a loopback port and connects a session of the protocol to it. The host
	 * negotiates the terminal type, then sends the data.
	 */
	private GXTSession connect(String protocol, String deviceType, String codePage, final byte[] data) throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, false);
			out.write(data);
		});
		GXDisplayHostConfig config = config(protocol, deviceType, codePage);
		config.setHostPort(m_host.getPort());
		return m_host.connect(config);
	}
}
