package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.baseobject.GXNaturalDataTransferDownloadRequest;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferDownloadResponse;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferUploadRequest;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferUploadResponse;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.core.GXTestServer.LoopbackHost;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Natural data transfers over a 3270 session, as a client's session requests them, against a host
 * on a loopback port that shows each transfer buffer as a whole screen. The manager runs its paths
 * (resource ntcPaths.GXE) on the session: the download path answers each buffer screen with the
 * reply code until the host leaves the transfer, and the handler turns the collected body buffer
 * into the records; the upload path answers the open, then fills the records into the next buffer
 * screen row by row and sends it.
 */
public class GXNaturalDataTransfer3270ManagerTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private GXAppl m_appl;
	private LoopbackHost m_host;

	@After
	public void stop() throws Exception
	{
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	@Test
	public void downloadAndUploadRunTheirPathsOnTheBufferScreens() throws Exception
	{
		// a download: protocol version 4, variable records, work file 1, open output of DATA.TXT
		char[] download = buffer("4VH01OO");
		put(download, 46, "DATA.TXT");
		put(download, 111, "#;.");
		// its body closes the output: two records
		char[] body = buffer("4VB01CO");
		put(body, 23, "HELLO;WORLD;");
		// an upload: formatted data (one alphanumeric field of 5), open input of NEW.TXT; then the
		// host asks for the data
		char[] upload = buffer("4DH02OI");
		put(upload, 46, "NEW.TXT");
		put(upload, 111, "#;.");
		put(upload, 306, "006A05");
		char[] request = buffer("4DB0200");
		m_host = new LoopbackHost(LoopbackHost.fullScreen(new String(download, 1, 1919)),
			LoopbackHost.fullScreen(new String(body, 1, 1919)), LoopbackHost.titleScreen("MENU"),
			LoopbackHost.fullScreen(new String(upload, 1, 1919)), LoopbackHost.fullScreen(new String(request, 1, 1919)),
			LoopbackHost.titleScreen("DONE"));
		m_host.start();
		m_appl = GXTestServer.start(m_tmp.newFolder("home"), "demo", m_host.getPort(), (config, host) -> host.setNaturalDataTransfer(true));
		assertEquals("Loaded", String.valueOf(m_appl.getStateManager().getApplicationState()));

		GXHostConnection session = GXHostConnectionFactory.createHostConnection(m_appl, 1, "session");
		assertEquals(session.getErrorMessage(), 0, session.start());
		GXTestServer.waitForScreen(session, 1, "NtC3");
		GXNaturalDataTransfer3270Manager manager = new GXNaturalDataTransfer3270Manager(session, false, false);

		// the screen the client gets: a transfer screen that names the download
		assertTrue(manager.checkIfInNewNaturalDataTransferSession());
		GXNaturalDataTransferScreen transfer = transferScreen(session, manager);
		assertEquals(1, transfer.getSessionType());
		assertEquals("DATA.TXT", transfer.getFileName());
		assertEquals("V1", transfer.getWorkFileCode());

		// the client asks for the data: the open is accepted (44, version 4) on the header, the body gets 00
		GXCommonResponseMessage response = new GXCommonResponseMessage();
		assertNull(manager.handleNaturalDataTransferRequest(
			new GXSessionRequestMessage("NaturalDataDownload", new GXNaturalDataTransferDownloadRequest(1)), response, false, ","));
		GXNaturalDataTransferDownloadResponse downloaded = (GXNaturalDataTransferDownloadResponse) response.getResponseData();
		assertEquals("HELLO" + System.lineSeparator() + "WORLD", new String(downloaded.getData()));
		assertTrue(downloaded.isComplete());
		assertEquals(2, downloaded.getNumProcessedRecords());
		GXTestServer.waitForScreen(session, 28, "MENU");
		assertEquals(false, manager.checkIfInNaturalDataTransferSession());
		assertEquals(m_host.m_received.toString(), 2, m_host.m_received.size());
		assertEquals("44", field(m_host.m_received.get(0), 18, 2));
		assertEquals("00", field(m_host.m_received.get(1), 18, 2));

		// the program then uploads
		assertEquals(0, session.sendKeys("[enter]"));
		GXTestServer.waitForScreen(session, 1, "NtC3");
		transfer = transferScreen(session, manager);
		assertEquals(3, transfer.getSessionType());
		assertEquals("NEW.TXT", transfer.getFileName());
		StringBuilder file = new StringBuilder();
		StringBuilder records = new StringBuilder();
		for (int i = 1; i <= 14; i++)
		{
			file.append(String.format("REC%02d%n", i));
			records.append(String.format("REC%02d;", i));
		}
		response = new GXCommonResponseMessage();
		assertNull(manager.handleNaturalDataTransferRequest(new GXSessionRequestMessage("NaturalDataUpload",
			new GXNaturalDataTransferUploadRequest(1, file.toString().getBytes())), response, false, ","));
		GXNaturalDataTransferUploadResponse uploaded = (GXNaturalDataTransferUploadResponse) response.getResponseData();
		assertTrue(uploaded.isComplete());
		assertEquals(14, uploaded.getNumProcessedRecords());
		GXTestServer.waitForScreen(session, 28, "DONE");
		// the open accepted on the header; then the data screen: 00, the count of records (hex) and
		// the records from offset 20 on, the first row's rest, then the next rows
		assertEquals(m_host.m_received.toString(), 5, m_host.m_received.size());
		assertEquals("44", field(m_host.m_received.get(3), 18, 2));
		String data = m_host.m_received.get(4);
		assertEquals("00", field(data, 18, 2));
		String content = "00E" + records;
		assertEquals(content.substring(0, 60), field(data, 20, 60));
		assertEquals(content.substring(60), field(data, 80, content.length() - 60));
		assertEquals("NtC3", field(data, 1916, 4));
		session.stop(GXUserStopReason.STOPPED_BY_OWNER);
	}

	/** The session's screen as its user gets it, with the transfer's parameters. */
	private static GXNaturalDataTransferScreen transferScreen(GXHostConnection session, GXNaturalDataTransfer3270Manager manager)
		throws Exception
	{
		GXCommonResponseMessage screen = new GXCommonResponseMessage();
		session.fillScreenInResponse(screen);
		manager.setNaturalDataTransferParametersInResponse("GetScreen", screen);
		return (GXNaturalDataTransferScreen) screen.getResponseData();
	}

	/** An 80x24 transfer buffer: the eye catchers, and the header fields from offset 9 on. */
	private static char[] buffer(String fields)
	{
		char[] buffer = new char[80 * 24];
		Arrays.fill(buffer, ' ');
		put(buffer, 1, "NtC3");
		put(buffer, 9, fields);
		put(buffer, buffer.length - 4, "NtC3");
		return buffer;
	}

	private static void put(char[] buffer, int offset, String text)
	{
		text.getChars(0, text.length(), buffer, offset);
	}

	/**
	 * Text of the buffer the terminal sent back, from the offset on: the record holds the aid,
	 * the cursor and the address of the modified field that starts at offset 1, then the field.
	 */
	private static String field(String record, int offset, int length)
	{
		return record.substring(6 + offset - 1, 6 + offset - 1 + length);
	}
}
