/*
 * Starts an SMTP server thread on a free loopback port, points the JVM's default mail session at
 * that port and runs the tool's main with sender, recipient, subject and body options. It then
 * checks the recorded dialogue. The server thread and the test thread share the list of received
 * lines, each locking on the list, and the test reads the list only after joining the thread or
 * timing out.
 */
package com.norsaro.util.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;

/**
 * Runs gxsendmail against a minimal SMTP server played on loopback and checks what it receives.
 */
public class GXSendMailExecuterTest
{
	@Test
	public void sendsOneMailOverSmtp() throws Exception
	{
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final List<String> received = new ArrayList<String>();
		// The server sends 220 and then answers each line. EHLO or HELO gets 250, DATA enters data
		// mode with 354, "." leaves it with 250, and QUIT gets 221 and ends the loop. Anything
		// else gets 250 ok, and every line is recorded before the reply.
		Thread smtp = new Thread(new Runnable()
		{
			public void run()
			{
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
						// In data mode no command is matched, so message text is only recorded
						// until the lone ".".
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
					// An accept or I/O failure becomes a list entry, so it appears in the
					// assertion messages.
					synchronized (received)
					{
						received.add("server error: " + e);
					}
				}
			}
		});
		smtp.start();

		// The tool has no port option and sends to port 25; the JVM's default mail session is
		// pointed at the played server instead.
		Properties props = Session.getDefaultInstance(new Properties()).getProperties();
		props.setProperty("mail.smtp.port", Integer.toString(server.getLocalPort()));
		try
		{
			GXSendMailExecuter.main(new String[] {"-s", "127.0.0.1", "-from", "sender@example.com",
					"-to", "rcpt@example.com", "-sub", "Nightly report", "-body", "All jobs passed."});
			// Waits at most ten seconds for the session to end.
			smtp.join(10000);
		}
		finally
		{
			// Removes the port from the shared default session even when main throws, so later
			// tests are unaffected. Closing the server ends a thread still waiting in accept.
			props.remove("mail.smtp.port");
			server.close();
		}

		String all;
		synchronized (received)
		{
			all = String.join("\n", received);
		}
		assertTrue(all, all.contains("MAIL FROM:<sender@example.com>"));
		assertTrue(all, all.contains("RCPT TO:<rcpt@example.com>"));
		assertTrue(all, all.contains("Subject: Nightly report"));
		assertTrue(all, all.contains("All jobs passed."));
		// QUIT as the last line shows that the tool closed the session after sending.
		assertEquals("QUIT", received.get(received.size() - 1));
	}

	private static void reply(PrintWriter out, String line)
	{
		// SMTP replies end in CRLF on every platform, and the flush sends each reply before the
		// client waits for it.
		out.print(line + "\r\n");
		out.flush();
	}
}
