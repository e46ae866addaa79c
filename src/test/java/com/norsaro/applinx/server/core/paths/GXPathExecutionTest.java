package com.norsaro.applinx.server.core.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A path stored in a host application's repository, run by the path execution handler over a host
 * connection. The application is added and started as the server does (its inner repository is
 * created and synchronized), its screens (identified by a text) and a path of one step are stored
 * and the repository is read back; the host is a 3270 host the test plays on a loopback port: a
 * sign-on screen, and the menu once Enter comes with the typed name. The server stands behind its
 * licence check.
 */
public class GXPathExecutionTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private Host3270 m_host;
	private GXHostConnection m_connection;

	@After
	public void tearDown() throws Exception
	{
		if (m_connection != null)
			m_connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	@Test
	public void storedPathTypesTheNameAndReachesTheMenu() throws Exception
	{
		m_host = new Host3270();
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "pathapp", m_host.port(), (config, host) -> {
		});
		assertEquals(GXApplicationStateManager.GXRepositoryState.LOADED, appl.getStateManager().getRepositoryState());

		// screens and a path as the repository stores them, then the repository read back
		GXApplicationResource repository = appl.getAppResources();
		String root = repository.getRootFolder().getGuid();
		int login = repository.insertElementTransaction("test", new GXOldScreenEntity(screen("LOGIN", root, "SIGN ON")), false, false);
		int menu = repository.insertElementTransaction("test", new GXOldScreenEntity(screen("MENU", root, "MAIN MENU")), false, false);
		repository.insertElementTransaction("test", signOnPath(repository, root, login, menu), false, false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXPathExecutionHandler handler = new GXPathExecutionHandler(appl.getServerContext(), m_connection);

		GXPathInputImpl input = new GXPathInputImpl();
		input.setPathName("SignOn");
		GXIPathOutput output = handler.executePath(input, false, null);
		assertEquals(output.getResultMessage(), 0, output.getResultCode());
		assertEquals("MENU", m_connection.getLatestScreen().getName());
		// the Enter AID came with the name in the field at buffer address 7
		byte[] field = Host3270.concat(Host3270.sba(7), Host3270.ebcdic("JOHN"), new byte[] {Host3270.IAC, Host3270.EOR});
		byte[] received = m_host.received();
		int at = Host3270.indexOf(received, field);
		assertTrue("host did not get the name", at > 2);
		assertEquals(0x7d, received[at - 3] & 0xff);

		input = new GXPathInputImpl();
		input.setPathName("NoSuchPath");
		output = handler.executePath(input, false, null);
		assertEquals(5025, output.getResultCode());
		assertEquals("Path NoSuchPath not found.", output.getResultMessage());
	}

	/** Step 1 runs from LOGIN: "JOHN" into the field at position 8, Enter, on to MENU. */
	private static Path_Element signOnPath(GXApplicationResource repository, String root, int login, int menu)
	{
		Path_Element path = new Path_Element();
		path.setName("SignOn");
		path.setParentIndex(0);
		path.setParentGuid(root);
		path.setRecordType(1); // the steps in their order

		Step_Element step = new Step_Element();
		step.setName("Step1");
		step.setSequence(0);
		step.setHostKey("[enter]");
		FromScreen_Element from = new FromScreen_Element();
		from.addCore();
		from.setId(login);
		from.setName("LOGIN");
		from.setType(3);
		from.setGuid(repository.getScreen(login).getGuid());
		step.addFromScreen(from);
		ToScreen_Element to = new ToScreen_Element();
		to.setCore(new Core_Element());
		to.setId(menu);
		to.setName("MENU");
		to.setType(3);
		to.setGuid(repository.getScreen(menu).getGuid());
		step.addToScreen(to);
		Action_Element put = new Action_Element();
		put.setType(1);
		put.setActionFieldName("8");
		put.setFieldValue("JOHN");
		put.setFieldLength("4");
		step.addAction(put);
		path.addStep(step);
		return path;
	}

	/** A screen in the root folder identified by a text at row 1, column 30. */
	private static Screen_Element screen(String name, String root, String text)
	{
		Screen_Element screen = new Screen_Element();
		screen.setName(name);
		screen.setParentIndex(0);
		screen.setParentGuid(root);
		Identifier_Element identifier = new Identifier_Element();
		identifier.setType(0);
		identifier.setStartRow(1);
		identifier.setStartCol(30);
		identifier.setEndRow(1);
		identifier.setEndCol(30 + text.length() - 1);
		identifier.setTextData(text);
		identifier.setIsCaseSensitive(true);
		screen.addIdentifier(identifier);
		return screen;
	}

	/**
	 * A 3270 host on a loopback port: it negotiates the terminal type, binary and end of record,
	 * writes the sign-on screen (a protected "NAME:", an input field at address 7 with the cursor,
	 * "SIGN ON" at row 1 column 30) and answers each inbound record with the Enter AID with the
	 * menu screen ("MAIN MENU" at row 1 column 30). It keeps all it receives.
	 */
	static class Host3270 extends Thread
	{
		static final byte IAC = (byte) 0xff;
		static final byte EOR = (byte) 0xef;
		/** 12-bit 3270 address codes. */
		private static final int[] CODES = {0x40, 0xc1, 0xc2, 0xc3, 0xc4, 0xc5, 0xc6, 0xc7, 0xc8, 0xc9, 0x4a, 0x4b, 0x4c,
				0x4d, 0x4e, 0x4f, 0x50, 0xd1, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0x5a, 0x5b, 0x5c, 0x5d, 0x5e,
				0x5f, 0x60, 0x61, 0xe2, 0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0xf0,
				0xf1, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6, 0xf7, 0xf8, 0xf9, 0x7a, 0x7b, 0x7c, 0x7d, 0x7e, 0x7f};

		private final ServerSocket m_server;
		private final ByteArrayOutputStream m_received = new ByteArrayOutputStream();
		private Socket m_socket;

		Host3270() throws Exception
		{
			m_server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
			setDaemon(true);
		}

		int port()
		{
			return m_server.getLocalPort();
		}

		/** Set buffer address. */
		static byte[] sba(int address)
		{
			return new byte[] {0x11, (byte) CODES[address >> 6], (byte) CODES[address & 63]};
		}

		static byte[] ebcdic(String text) throws Exception
		{
			return text.getBytes("Cp037");
		}

		static byte[] concat(byte[]... parts)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (byte[] part : parts)
				out.write(part, 0, part.length);
			return out.toByteArray();
		}

		public void run()
		{
			try
			{
				m_socket = m_server.accept();
				OutputStream out = m_socket.getOutputStream();
				InputStream in = m_socket.getInputStream();
				out.write(new byte[] {IAC, (byte) 0xfd, 0x18}); // DO TERMINAL-TYPE
				readUntil(in, new byte[] {IAC, (byte) 0xfb, 0x18});
				out.write(new byte[] {IAC, (byte) 0xfa, 0x18, 0x01, IAC, (byte) 0xf0}); // SB TTYPE SEND
				readUntil(in, new byte[] {IAC, (byte) 0xf0});
				out.write(new byte[] {IAC, (byte) 0xfd, 0x19, IAC, (byte) 0xfb, 0x19, IAC, (byte) 0xfd, 0x00, IAC,
						(byte) 0xfb, 0x00}); // end of record, binary
				Thread.sleep(200);
				// Erase/Write, WCC reset + restore keyboard
				out.write(concat(new byte[] {(byte) 0xf5, (byte) 0xc3}, sba(0), new byte[] {0x1d, 0x60}, ebcdic("NAME:"),
						new byte[] {0x1d, 0x40}, sba(7), new byte[] {0x13}, sba(17), new byte[] {0x1d, 0x60}, sba(29),
						ebcdic("SIGN ON"), new byte[] {IAC, EOR}));
				out.flush();
				while (true)
				{
					byte[] record = readUntil(in, new byte[] {IAC, EOR});
					if (indexOf(record, new byte[] {0x7d}) >= 0)
					{
						out.write(concat(new byte[] {(byte) 0xf5, (byte) 0xc3}, sba(0), new byte[] {0x1d, 0x60}, sba(29),
								ebcdic("MAIN MENU"), new byte[] {IAC, EOR}));
						out.flush();
					}
				}
			}
			catch (Exception e)
			{
				// the connection ended
			}
		}

		private byte[] readUntil(InputStream in, byte[] end) throws Exception
		{
			ByteArrayOutputStream record = new ByteArrayOutputStream();
			while (true)
			{
				int b = in.read();
				if (b == -1)
					throw new EOFException();
				record.write(b);
				synchronized (m_received)
				{
					m_received.write(b);
				}
				byte[] got = record.toByteArray();
				if (got.length >= end.length && indexOf(got, end) == got.length - end.length)
					return got;
			}
		}

		byte[] received()
		{
			synchronized (m_received)
			{
				return m_received.toByteArray();
			}
		}

		static int indexOf(byte[] data, byte[] part)
		{
			for (int i = 0; i + part.length <= data.length; i++)
			{
				int j = 0;
				while (j < part.length && data[i + j] == part[j])
					j++;
				if (j == part.length)
					return i;
			}
			return -1;
		}

		void close() throws Exception
		{
			if (m_socket != null)
				m_socket.close();
			m_server.close();
		}
	}
}
