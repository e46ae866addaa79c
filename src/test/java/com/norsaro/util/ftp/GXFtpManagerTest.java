package com.norsaro.util.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileSystem;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/** Transfers through the FTP manager against a local FTP server. */
public class GXFtpManagerTest
{
	private FakeFtpServer m_server;

	@Before
	public void startServer()
	{
		m_server = new FakeFtpServer();
		m_server.setServerControlPort(0);
		m_server.addUserAccount(new UserAccount("tester", "pass1", "/home"));
		FileSystem fileSystem = new UnixFakeFileSystem();
		fileSystem.add(new DirectoryEntry("/home"));
		fileSystem.add(new DirectoryEntry("/home/out"));
		m_server.setFileSystem(fileSystem);
		m_server.start();
	}

	@After
	public void stopServer()
	{
		m_server.stop();
	}

	private GXFtpRequest newRequest(String remoteFile, String password)
	{
		GXFtpRequest req = new GXFtpRequest();
		req.setServer("localhost:" + m_server.getServerControlPort());
		req.setUser("tester");
		req.setPassword(password);
		req.setRemoteFile(remoteFile);
		return req;
	}

	@Test
	public void putThenGetTransfersTheBytes() throws Exception
	{
		byte[] content = "line 1\r\nbinary \u0001\u00ff end".getBytes(StandardCharsets.ISO_8859_1);
		GXFtpRequest put = newRequest("out/report.dat", "pass1");
		put.setLocalFileBytes(content);
		GXFtpManager.instance().putFile(put);

		assertTrue(m_server.getFileSystem().exists("/home/out/report.dat"));

		GXFtpResponse response = GXFtpManager.instance().getFile(newRequest("out/report.dat", "pass1"));
		assertEquals("report.dat", response.getFileName());
		assertArrayEquals(content, response.getFileAsByteArr());
	}

	@Test
	public void failuresCarryTheServerReply() throws Exception
	{
		try
		{
			GXFtpManager.instance().getFile(newRequest("out/report.dat", "wrong"));
			fail("a wrong password must fail");
		}
		catch (GXFtpException e)
		{
			assertEquals(530, e.getCode());
		}
		try
		{
			GXFtpManager.instance().getFile(newRequest("missing/report.dat", "pass1"));
			fail("a missing directory must fail");
		}
		catch (GXFtpException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("missing"));
		}
		try
		{
			GXFtpManager.instance().getFile(newRequest("out/none.dat", "pass1"));
			fail("a missing file must fail");
		}
		catch (GXFtpException e)
		{
			assertEquals(5, e.getType());
		}
	}
}
