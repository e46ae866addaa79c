/*
 * Builds a flow from an XML table whose root has one Send Mail child, fills its input structure,
 * runs it with a test runner and checks the SMTP dialogue that a loopback server thread records.
 * The XML wires the recipients, cc, subject, body and sender to nodes that read fields of the
 * input or yield constants, so each assertion checks that one evaluated value reached the wire.
 * The server thread appends every line it reads to a list shared with the test thread, and both
 * sides lock on that list. One test runs without a mail sender and expects the flow to fail, and
 * another removes the cc reference.
 */
package com.norsaro.util.flow.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;

import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.GXRunFlow;
import com.norsaro.util.mail.GXDefaultMailSender;
import com.norsaro.util.mappings.GXElement;

import org.junit.Test;

/**
 * Runs a flow whose Send Mail node sends through the context's mail sender to an SMTP server
 * played on loopback.
 */
public class GXSendMailNodeTest
{
	/** A runner without auditing or path information. */
	private static class Runner extends GXRunFlow
	{
		Runner()
		{
			super(true);
		}

		protected void createAuditor()
		{
		}

		protected void writeStartPathInformation()
		{
		}

		/**
		 * The three names are fixed strings, and the short name matches the name attribute of the
		 * Root node in MAIL_FLOW.
		 */
		public String getShortName()
		{
			return "MailFlow";
		}

		public String getFullName()
		{
			return "Test.MailFlow";
		}

		public String getApplicationName()
		{
			return "Test";
		}
	}

	/** Send Mail: to In.To, cc a constant, from a constant, subject "Order " + In.Order, body In.Body. */
	private static final String MAIL_FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FlowTable>\n<Nodes>\n"
		+ "<Root id=\"R\" name=\"MailFlow\" isInputAsOutput=\"false\"><Child ref=\"N\"/><Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<SendMail id=\"N\" name=\"Notify\" toref=\"TO\" ccref=\"CC\" subjref=\"SW\" bodyref=\"BW\" fromref=\"FW\"/>\n"
		+ "<StringContainer id=\"TO\"><Child ref=\"GV_TO\"/></StringContainer>\n"
		+ "<StringContainer id=\"CC\"><Child ref=\"CC_ADDRESS\"/></StringContainer>\n"
		+ "<Constant id=\"CC_ADDRESS\">audit@example.com</Constant>\n"
		+ "<ExpressionWrapper id=\"SW\" expressionType=\"other\" refid=\"SUBJ\"/>\n"
		+ "<StringConcat id=\"SUBJ\"><Child ref=\"ORDER_WORD\"/><Child ref=\"GV_ORDER\"/></StringConcat>\n"
		+ "<Constant id=\"ORDER_WORD\">Order </Constant>\n"
		+ "<ExpressionWrapper id=\"BW\" expressionType=\"other\" refid=\"GV_BODY\"/>\n"
		+ "<ExpressionWrapper id=\"FW\" expressionType=\"other\" refid=\"FROM\"/>\n"
		+ "<Constant id=\"FROM\">flow@example.com</Constant>\n"
		+ getValue("GV_TO", "IN_TO") + getValue("GV_ORDER", "IN_ORDER") + getValue("GV_BODY", "IN_BODY")
		+ "</Nodes>\n<Structures>\n"
		+ "<Schema id=\"IN\" name=\"In\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"IN_TO\" name=\"To\" isArray=\"true\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"IN_ORDER\" name=\"Order\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"IN_BODY\" name=\"Body\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"OUT\" name=\"Out\" isArray=\"false\" isStructure=\"true\"/>\n"
		+ "</Structures>\n</FlowTable>\n";

	/**
	 * Emits a GetValue node with two path items: id_IN points at the IN structure and id_V at the
	 * field schemaId, so the path reads In.<field>. For example, getValue("GV_TO", "IN_TO") yields
	 * the nodes GV_TO, GV_TO_IN and GV_TO_V, and the TO container refers to GV_TO.
	 */
	private static String getValue(String id, String schemaId)
	{
		return "<GetValue id=\"" + id + "\" pathtype=\"0\"><Child ref=\"" + id + "_IN\"/><Child ref=\"" + id + "_V\"/></GetValue>\n"
			+ "<GetValuePathItem id=\"" + id + "_IN\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
			+ "<GetValuePathItem id=\"" + id + "_V\" schemaref=\"" + schemaId + "\" isIndexable=\"false\"></GetValuePathItem>\n";
	}

	/**
	 * Parses the mail flow as written, while a test that needs a variant passes edited XML to
	 * build(String).
	 */
	private static GXRootFlow build() throws Exception
	{
		return build(MAIL_FLOW);
	}

	private static GXRootFlow build(String xml) throws Exception
	{
		GXFlowXmlBuilder builder = new GXFlowXmlBuilder();
		// The root is read only after load has parsed the text, and the second argument is passed
		// as null.
		builder.load(xml, null);
		return builder.getRoot();
	}

	/**
	 * Adds the children in the order of the IN schema: one To element per address, then Order,
	 * then Body. To is an array schema, so it may repeat, and an empty address list adds no To
	 * element. The indices 0, 1 and 2 follow the order of the schema entries under Structures, so
	 * reordering those entries breaks this method.
	 */
	private static GXElement input(GXRootFlow root, String order, String body, String... to)
	{
		GXElement in = root.getInput().createElement();
		for (String address : to)
		{
			GXElement toElement = root.getInput().getElementAt(0).createElement();
			toElement.setValue(address);
			in.addChild(toElement);
		}
		GXElement orderElement = root.getInput().getElementAt(1).createElement();
		orderElement.setValue(order);
		in.addChild(orderElement);
		GXElement bodyElement = root.getInput().getElementAt(2).createElement();
		bodyElement.setValue(body);
		in.addChild(bodyElement);
		return in;
	}

	/** Plays one SMTP session on the server socket and keeps the lines it receives. */
	private static Thread playSmtp(final ServerSocket server, final List<String> received)
	{
		// The server sends 220 first and then handles each line. EHLO or HELO gets 250 localhost,
		// DATA switches to data mode with 354, a lone "." ends the message with 250, and QUIT gets
		// 221 and ends the loop. Any other command gets 250 ok.
		Thread smtp = new Thread(() -> {
			try (Socket s = server.accept())
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
				PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII));
				reply(out, "220 localhost ready");
				boolean inData = false;
				String line;
				while ((line = in.readLine()) != null)
				{
					synchronized (received)
					{
						received.add(line);
					}
					// In data mode no command is matched, so message lines are only recorded, and
					// only "." ends the mode.
					if (inData)
					{
						if (line.equals("."))
						{
							inData = false;
							reply(out, "250 queued");
						}
					}
					else if (line.startsWith("EHLO") || line.startsWith("HELO"))
						reply(out, "250 localhost");
					else if (line.equals("DATA"))
					{
						inData = true;
						reply(out, "354 go ahead");
					}
					else if (line.equals("QUIT"))
					{
						reply(out, "221 bye");
						break;
					}
					else
						reply(out, "250 ok");
				}
			}
			catch (Exception e)
			{
				// A failure in accept or in I/O is stored as a list entry, so it shows up in the
				// assertion messages instead of being lost with the thread.
				synchronized (received)
				{
					received.add("server error: " + e);
				}
			}
		});
		smtp.start();
		return smtp;
	}

	private static void reply(PrintWriter out, String line)
	{
		// SMTP replies end in CRLF whatever the platform line separator, hence the explicit \r\n.
		// The flush sends each reply at once because the client waits for it.
		out.print(line + "\r\n");
		out.flush();
	}

	/** Runs the flow with a mail sender whose SMTP server is played here; returns the lines it received. */
	private static String sendThroughPlayedServer(GXRootFlow root, GXElement input, List<String> received) throws Exception
	{
		// Port 0 lets the system pick a free port, a backlog of 1 covers the single session, and
		// getLocalPort then reports the chosen port.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread smtp = playSmtp(server, received);
		// The sender has no port setting and sends to port 25; the JVM's default mail session is
		// pointed at the played server instead.
		Properties props = Session.getDefaultInstance(new Properties()).getProperties();
		props.setProperty("mail.smtp.port", Integer.toString(server.getLocalPort()));
		try
		{
			Runner runner = new Runner();
			// The runner gets a mail sender for the loopback host, where the played server
			// listens.
			runner.setMailSender(new GXDefaultMailSender("127.0.0.1"));
			runner.runFlow(root, input);
			// Waits up to ten seconds for the server thread to finish. After a timeout the test
			// goes on with whatever lines were recorded.
			smtp.join(10000);
		}
		finally
		{
			// Runs even when the flow throws, so later tests in the same JVM do not inherit the
			// port on the shared default session. Closing the server socket also ends a thread
			// still blocked in accept.
			props.remove("mail.smtp.port");
			server.close();
		}
		synchronized (received)
		{
			return String.join("\n", received);
		}
	}

	@Test
	public void sendMailNodeSendsTheEvaluatedMessage() throws Exception
	{
		GXRootFlow root = build();
		List<String> received = new ArrayList<String>();
		// Two To addresses exercise the repeated array field, and with the constant cc three RCPT
		// TO lines are expected. The subject is "Order " concatenated with "42".
		String all = sendThroughPlayedServer(root, input(root, "42", "Your order has shipped.", "ann@example.com", "bo@example.com"), received);
		assertTrue(all, all.contains("MAIL FROM:<flow@example.com>"));
		assertTrue(all, all.contains("RCPT TO:<ann@example.com>"));
		assertTrue(all, all.contains("RCPT TO:<bo@example.com>"));
		assertTrue(all, all.contains("RCPT TO:<audit@example.com>"));
		assertTrue(all, all.contains("Subject: Order 42"));
		assertTrue(all, all.contains("Your order has shipped."));
		// QUIT as the last recorded line shows that the client ended the session properly, not
		// just that the message arrived.
		assertEquals("QUIT", received.get(received.size() - 1));
	}

	@Test
	public void sendMailWithoutSenderFailsTheFlow() throws Exception
	{
		GXRootFlow root = build();
		try
		{
			// This runner has no mail sender set, so the Send Mail node is expected to throw
			// GXFlowException with that message.
			new Runner().runFlow(root, input(root, "7", "x", "ann@example.com"));
			fail("no mail sender is set");
		}
		catch (GXFlowException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Mail sender is not defined."));
		}
	}

	@Test
	public void sendMailWithoutCcSendsToTheRecipients() throws Exception
	{
		// Removing the ccref attribute leaves the CC container unreferenced, and the test checks
		// that the cc address never reaches the server.
		GXRootFlow root = build(MAIL_FLOW.replace(" ccref=\"CC\"", ""));
		List<String> received = new ArrayList<String>();
		String all = sendThroughPlayedServer(root, input(root, "43", "No copy.", "ann@example.com"), received);
		assertTrue(all, all.contains("RCPT TO:<ann@example.com>"));
		assertTrue(all, !all.contains("audit@example.com"));
		assertEquals("QUIT", received.get(received.size() - 1));
	}
}
