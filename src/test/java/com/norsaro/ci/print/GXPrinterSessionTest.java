package com.norsaro.ci.print;

import static com.norsaro.emulation.session.GXLoopbackHost.EOR;
import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static com.norsaro.emulation.session.GXLoopbackHost.ebcdic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.ci_interfaces.GXIPageInterface;
import com.norsaro.applinx.common.ci_interfaces.GXIPrintObjectInterface;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAS400HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXAppServerContextImpl;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.emulation.session.GXLoopbackHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A printer session of the older client interface, connected through the server (local://) to a
 * TN3270E printer host that the test plays on a loopback socket. The server is started behind its
 * licence check and the printer user is made in the users table as the server makes it for a
 * licensed client. The host negotiates TN3270E (device type, functions), binds the session, sends
 * one record of print data and ends the job; the client waits for the end of printing and gets
 * the job as text and pages.
 */
public class GXPrinterSessionTest {

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private final GXLoopbackHost m_host = new GXLoopbackHost();

	@After
	public void tearDown() throws Exception {
		GXTestServer.stop();
		m_host.close();
	}

	/** TN3270E subnegotiation: IAC SB TN3270E ... IAC SE. */
	private static byte[] sb(int... values) {
		byte[] data = new byte[values.length + 5];
		data[0] = IAC;
		data[1] = (byte) 0xfa;
		data[2] = 0x28;
		for (int i = 0; i < values.length; i++)
			data[i + 3] = (byte) values[i];
		data[data.length - 2] = IAC;
		data[data.length - 1] = (byte) 0xf0;
		return data;
	}

	/** A TN3270E record: data type, request flag, response flag, sequence number, data, IAC EOR. */
	private static byte[] record(int type, int response, int seq, int... values) {
		byte[] data = new byte[values.length + 7];
		data[0] = (byte) type;
		data[2] = (byte) response;
		data[3] = (byte) (seq >> 8);
		data[4] = (byte) seq;
		for (int i = 0; i < values.length; i++)
			data[i + 5] = (byte) values[i];
		data[data.length - 2] = IAC;
		data[data.length - 1] = EOR;
		return data;
	}

	/** HELLO NL WORLD FF PAGE2 in EBCDIC. */
	private static final int[] TEXT = {0xc8, 0xc5, 0xd3, 0xd3, 0xd6, 0x15, 0xe6, 0xd6, 0xd9, 0xd3, 0xc4, 0x0c, 0xd7, 0xc1, 0xc7,
		0xc5, 0xf2};

	@Test(timeout = 60000)
	public void scsJobFromTheHostReachesTheClientAsPages() throws Exception {
		startPrinterHost(1, record(0x01, 0x02, 1, TEXT)); // SCS-DATA
		GXPrinter printer = new GXPrinter();
		assertEquals(printer.getErrorMessage(), 0, connect(printer, "printapp"));

		// wait for the end of printing (type 21) with the next request for print data
		assertEquals(0, printer.setWaitCondition(21, "", 0, 0, 0, 10000, 0));
		GXIPrintObjectInterface job = printer.getPrint();
		assertNotNull(job);
		assertTrue(job.isComplete());
		assertEquals("HELLOWORLDPAGE2", job.getBuffer());
		assertEquals("[[HELLO, WORLD], [PAGE2]]", pages(job));
		// the printer is ready again after the end of the job
		assertEquals(2, printer.getPrinterStatus());
		assertEquals(0, printer.disconnect());
	}

	/** A device type of no listed printer model: the job keeps its text, with no pages built. */
	@Test(timeout = 60000)
	public void unknownDeviceTypeKeepsTheJobText() throws Exception {
		startPrinterHost(1, record(0x01, 0x02, 1, TEXT)); // SCS-DATA
		GXPrinter printer = new GXPrinter();
		assertEquals(printer.getErrorMessage(), 0, connect(printer, "unknowntypeapp"));
		printer.setApplicationParm("DeviceType", "IBM-4028");

		assertEquals(0, printer.setWaitCondition(21, "", 0, 0, 0, 10000, 0));
		GXIPrintObjectInterface job = printer.getPrint();
		assertTrue(job.isComplete());
		assertEquals("HELLOWORLDPAGE2", job.getBuffer());
		assertEquals(0, job.getPageCount());
		printer.disconnect();
	}

	/**
	 * 3270 data of an LU type 3 printer: a write that starts printing, with the text and the
	 * end-of-medium order, which ends the text with a new line; the job is text, not passthrough
	 * data.
	 */
	@Test(timeout = 60000)
	public void lu3JobEndsAtEndOfMedium() throws Exception {
		int[] write = new int[TEXT.length + 6];
		System.arraycopy(new int[] {0xf5, 0xc8, 0x11, 0x40, 0x40}, 0, write, 0, 5); // erase/write, start print, SBA 0
		System.arraycopy(TEXT, 0, write, 5, TEXT.length);
		write[write.length - 1] = 0x19; // EM
		startPrinterHost(3, record(0x00, 0x02, 1, write)); // 3270-DATA
		GXPrinter printer = new GXPrinter();
		assertEquals(printer.getErrorMessage(), 0, connect(printer, "lu3app"));

		assertEquals(0, printer.setWaitCondition(21, "", 0, 0, 0, 10000, 0));
		GXIPrintObjectInterface job = printer.getPrint();
		assertEquals("HELLOWORLDPAGE2", job.getBuffer());
		assertEquals("[[HELLO, WORLD], [PAGE2, ]]", pages(job));
		assertFalse(((GXPrintObject) job).isPassThroughData());
		printer.disconnect();
	}

	/**
	 * The host negotiates TN3270E (device type, functions), binds a session of the LU type, sends
	 * the record of print data and ends the job.
	 */
	private void startPrinterHost(final int luType, final byte[] printData) throws Exception {
		final byte[] deviceType = "IBM-3287-1".getBytes("US-ASCII");
		m_host.start(out -> {
			out.write(new byte[] {IAC, (byte) 0xfd, 0x28}); // DO TN3270E
			m_host.waitForBytes(new byte[] {IAC, (byte) 0xfb, 0x28});
			out.write(sb(0x08, 0x02)); // SEND DEVICE-TYPE
			m_host.waitForBytes(concat(new byte[] {IAC, (byte) 0xfa, 0x28, 0x02, 0x07}, deviceType));
			// DEVICE-TYPE IS IBM-3287-1 CONNECT PRT1
			out.write(concat(concat(new byte[] {IAC, (byte) 0xfa, 0x28, 0x02, 0x04}, deviceType),
				new byte[] {0x01, 'P', 'R', 'T', '1', IAC, (byte) 0xf0}));
			// the printer asks for the functions BIND-IMAGE, DATA-STREAM-CTL, RESPONSES, SCS-CTL-CODES
			m_host.waitForBytes(sb(0x03, 0x07, 0x00, 0x01, 0x02, 0x03));
			out.write(sb(0x03, 0x04, 0x00, 0x01, 0x02, 0x03)); // FUNCTIONS IS
			// BIND (the LU type at offset 14), always a response
			out.write(record(0x03, 0x02, 0, 0x31, 0x01, 0x03, 0x03, 0xb1, 0x90, 0x30, 0x80, 0x00, 0x01, 0x85, 0x85, 0x0a,
				0x00, luType, 0x00));
			m_host.waitForBytes(record(0x02, 0x00, 0, 0x00)); // positive response (device end)
			out.write(printData);
			m_host.waitForBytes(record(0x02, 0x00, 1, 0x00));
			out.write(record(0x08, 0x00, 2)); // PRINT-EOJ
			out.flush();
		});
	}

	/** The lines of each page of the job. */
	private static String pages(GXIPrintObjectInterface job) {
		List<List<String>> pages = new ArrayList<List<String>>();
		for (GXIPageInterface page : job.getPages()) {
			List<String> lines = new ArrayList<String>();
			for (int i = 0; i < page.getLineCount(); i++)
				lines.add(page.getLineAt(i));
			pages.add(lines);
		}
		return pages.toString();
	}

	/** A host that rejects the device type: the connect fails with the host's reason. */
	@Test(timeout = 60000)
	public void rejectedDeviceTypeFailsTheConnect() throws Exception {
		m_host.start(out -> {
			out.write(new byte[] {IAC, (byte) 0xfd, 0x28}); // DO TN3270E
			m_host.waitForBytes(new byte[] {IAC, (byte) 0xfb, 0x28});
			out.write(sb(0x08, 0x02)); // SEND DEVICE-TYPE
			m_host.waitForBytes(new byte[] {IAC, (byte) 0xfa, 0x28, 0x02, 0x07});
			out.write(sb(0x02, 0x06, 0x04, 0x04)); // DEVICE-TYPE REJECT REASON INV-DEVICE-TYPE
		});
		GXPrinter printer = new GXPrinter();
		assertEquals(5031, connect(printer, "rejectapp"));
		assertEquals("The host does not support the requested device-type", printer.getErrorMessage());
	}

	/**
	 * A TN5250E printer host (RFC 2877) that refuses the startup (response code 8902) and keeps
	 * the connection open: the connect fails with the host's reason, not on a later hang-up.
	 */
	@Test(timeout = 60000)
	public void tn5250RefusedStartupFailsTheConnect() throws Exception {
		start5250PrinterHost("8902");
		GXPrinter printer = new GXPrinter();
		assertEquals(5027, connect(printer, "refused5250app", true));
		assertEquals("Device not available.", printer.getErrorMessage());
	}

	/** A startup response with I902 connects the printer, which prints the host's job. */
	@Test(timeout = 60000)
	public void tn5250AcceptedStartupConnectsAndPrints() throws Exception {
		start5250PrinterHost("I902", record5250(0x00, TEXT), record5250(0x08, 0x00)); // print, end of job
		GXPrinter printer = new GXPrinter();
		assertEquals(printer.getErrorMessage(), 0, connect(printer, "accepted5250app", true));
		assertEquals(0, printer.setWaitCondition(21, "", 0, 0, 0, 10000, 0));
		assertEquals("HELLOWORLDPAGE2", printer.getPrint().getBuffer());
		printer.disconnect();
	}

	/**
	 * The host negotiates the terminal type, binary, end of record and the printer's device name
	 * (NEW-ENVIRON), then sends the startup
	 * response record (RFC 2877: flags 9000, startup response with diagnostics; response code,
	 * system and device name) and the records.
	 */
	private void start5250PrinterHost(final String code, final byte[]... records) throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			out.write(new byte[] {IAC, (byte) 0xfd, 0x27}); // DO NEW-ENVIRON
			m_host.waitForBytes(new byte[] {IAC, (byte) 0xfb, 0x27});
			out.write(new byte[] {IAC, (byte) 0xfa, 0x27, 0x01, 0x03, IAC, (byte) 0xf0}); // SEND USERVAR
			m_host.waitForBytes(GXLoopbackHost.concat("DEVNAME".getBytes(), new byte[] {0x01}, "PRT1".getBytes()));
			out.write(GXLoopbackHost.concat(new byte[] {0x00, 0x26, 0x12, (byte) 0xa0, (byte) 0x90, 0x00, 0x05, 0x60, 0x06, 0x00, 0x20,
				(byte) 0xc0, 0x00, 0x1a, 0x00, 0x00}, ebcdic(code + "SYSTEM  PRT1      "), new byte[] {IAC, EOR}));
			for (byte[] record : records)
				out.write(record);
		});
	}

	/** A 5250 print record (opcode 1) with its chain flags and data, then IAC EOR. */
	private static byte[] record5250(int flags, int... values) {
		byte[] data = new byte[values.length + 12];
		data[1] = (byte) (values.length + 10);
		data[2] = 0x12;
		data[3] = (byte) 0xa0;
		data[6] = 0x04;
		data[7] = (byte) flags;
		data[9] = 0x01;
		for (int i = 0; i < values.length; i++)
			data[i + 10] = (byte) values[i];
		data[data.length - 2] = IAC;
		data[data.length - 1] = EOR;
		return data;
	}

	/**
	 * Starts the server with the application (a new name in each test: the configuration keeps
	 * the applications it added) and its printer user P1, and connects the printer session to it
	 * in the same JVM (local://).
	 */
	private int connect(GXPrinter printer, String application) throws Exception {
		return connect(printer, application, false);
	}

	/** The same, to a TN5250E host (an AS/400 application) if asked. */
	private int connect(GXPrinter printer, String application, boolean tn5250) throws Exception {
		GXServerResources global = server(application, tn5250);
		GXTestServer.addUser(global, global.getApplication(application), "P1", 1, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO_PRINTER);
		printer.setApplicationServerContext(new GXAppServerContextImpl(global) {
		});
		printer.setServerURL("local://");
		printer.setApplication(application);
		printer.setUserId("P1");
		if (tn5250)
			printer.setApplicationParm("DeviceName", "PRT1");
		return printer.connect();
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] all = new byte[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/** The server behind its licence check with an application whose printer host is the test's. */
	private GXServerResources server(String application, boolean tn5250) throws Exception {
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), application, m_host.getPort(), (config, host) -> {
			config.getPrinterConfig().setEnablePrinter(true);
			if (tn5250) {
				GXAS400HostConfiguration as400 = new GXAS400HostConfiguration();
				as400.setName(host.getName());
				as400.setAddress(host.getAddress());
				as400.setPort(host.getPort());
				config.getApplicationHostConfig().setDisplayHostConfiguration(as400);
			}
		});
		return (GXServerResources) appl.getServerContext();
	}
}
