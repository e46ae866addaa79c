package com.norsaro.util.mail;

import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;

import org.junit.Test;

public class GXDefaultMailSenderTest
{
	@Test
	public void refusedConnectionIsReportedToTheCaller() throws Exception
	{
		// A port that was just free, so the connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		closed.close();
		// The sender has no port setting; the JVM's default mail session is pointed at the port.
		Properties props = Session.getDefaultInstance(new Properties()).getProperties();
		props.setProperty("mail.smtp.port", Integer.toString(port));
		try
		{
			GXMailMessage message = new GXMailMessage("sender@example.com", "Nightly report", "All jobs passed.");
			message.addToRecipient("rcpt@example.com");
			new GXDefaultMailSender("127.0.0.1").sendMessage(message);
			fail("the mail was not sent");
		}
		catch (MessagingException e)
		{
			// expected
		}
		finally
		{
			props.remove("mail.smtp.port");
		}
	}
}
