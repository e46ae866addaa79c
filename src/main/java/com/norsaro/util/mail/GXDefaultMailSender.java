/*
 * Sends a GXMailMessage over SMTP with JavaMail. The message is converted into a MimeMessage,
 * given the default sender when it has none, and sent through a transport connected to the
 * configured server with the optional user and password. Authentication failures are rethrown with
 * the user name. Other messaging errors are logged in some cases and always rethrown, and the
 * transport is closed on every path.
 */
package com.norsaro.util.mail;

import com.norsaro.util.GXLog;

import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GXDefaultMailSender implements GXIMailSender
{
	private static final String FROM = "From";

	private String m_mailServer;
	private String m_user = null;
	private String m_password = null;	
	private String m_defaultFrom = null;	
	
	/**
	 * A null user makes the transport connect without credentials; the shorter constructors pass
	 * null for whatever they omit.
	 */
	public GXDefaultMailSender(String mailServerAddress, String defaultFrom, String user, String password)
	{
		m_mailServer = mailServerAddress;
		m_user = user;
		m_password = password;
		m_defaultFrom = defaultFrom;
	}
	public GXDefaultMailSender(String mailServerAddress, String user, String password)
	{
		this(mailServerAddress, null, user, password);
	}
	public GXDefaultMailSender(String mailServerAddress, String defaultFrom)
	{
		this(mailServerAddress, defaultFrom, null, null);
	}
	
	public GXDefaultMailSender(String mailServerAddress)
	{
		this(mailServerAddress, null);
	}	
	
	public String getMailServer(){ return m_mailServer; }
	public String getUser(){ return m_user; }
	public String getPassword(){ return m_password; }
	public String getDefaultFrom(){ return m_defaultFrom; }
	
	public void setMailServer(String address){ m_mailServer = address; }
	public void setUser(String user){ m_user = user; }
	public void setPassword(String password){ m_password = password; }
	public void setDefaultFrom(String address){ m_defaultFrom = address; }
	
	public void sendMessage(GXMailMessage message) throws Exception
	{		
		// create some properties and get the default Session
		Properties prop = new Properties();
		prop.put("mail.smtp.host", m_mailServer);
		// getDefaultInstance returns a JVM-wide session built on its first call, so the host in
		// these properties takes effect only then.
		Session session = Session.getDefaultInstance(prop);		
		
		// Build the MIME message
		Message internetMessage = asInternetMessage(message, session); 
		
		// The default sender only fills in a missing From; a sender set on the message wins.
		if(internetMessage.getFrom() == null && m_defaultFrom != null)			
			internetMessage.setFrom(new InternetAddress(m_defaultFrom));
			
		Transport transport = session.getTransport("smtp");
		try
		{					
			// Send the message				
			prop.put("mail.smtp.auth", m_user == null ? "false" : "true");
			// connect takes the server, user and password given here rather than reading them from
			// session properties.
			transport.connect(m_mailServer, m_user, m_password);			
			// saveChanges brings the MIME headers up to date before sending.
			internetMessage.saveChanges();
			transport.sendMessage(internetMessage, internetMessage.getAllRecipients());
		}
		catch(AuthenticationFailedException e)
		{						
			// This subclass of MessagingException must be caught before the general handler; the
			// new exception adds the user name when one is set.
			throw new AuthenticationFailedException("Authentication failed" + (m_user != null? " for user '" + m_user + "'" : "") );
		}	
		catch (MessagingException e)
		{
			// A missing sender is reported with a warning; other messaging errors with a valid
			// sender are logged. In all cases the error is passed on to the caller.
			if (internetMessage.getFrom() == null || internetMessage.getFrom().length == 0)
			{
				GXLog.warning(this, "No From e-mail address was supplied, e-mail will not be sent.");
				throw e;
			}
			String fromAddress = internetMessage.getFrom()[0].toString();
			// The error and its cause are logged only when the sender passes validation; an
			// invalid sender already produced its own warning inside isValidEmailAddress.
			if (GXMailMessage.isValidEmailAddress(fromAddress, FROM))
				GXLog.warning(this, e.getMessage() + (e.getCause() != null ? ": " + e.getCause().getMessage() : ""));
			throw e;
		}
		finally
		{
			// Closing in finally releases the connection on success and on each rethrow above.
			transport.close();	
		}		
		
	}
	
	private Message asInternetMessage(GXMailMessage mailMessage, Session session) throws Exception
	{
		// Only To recipients are checked, so a message with only CC or BCC addresses is rejected;
		// invalid addresses were dropped when added, so a sole invalid To address also fails here.
		if (mailMessage.getToRecipientCount() <= 0)	
			throw new Exception("At least one recipient must be defined.");
		
		MimeMessage message = new MimeMessage(session);
		
		if(mailMessage.getFrom() != null)		
			message.setFrom(new InternetAddress(mailMessage.getFrom()));			
		
		if(mailMessage.getSubject() != null)
			message.setSubject(mailMessage.getSubject());		
		
		// A null body becomes empty text, so the message always has a text part.
		if(mailMessage.getBody() != null)		
			message.setText(mailMessage.getBody());				
		else
			message.setText("");	
		
		// addRecipients parses each stored string, so a comma-separated list in one entry yields
		// several addresses.
		for (int i = 0; i < mailMessage.getToRecipientCount(); i++)		
			message.addRecipients(Message.RecipientType.TO, mailMessage.getToRecipientAt(i));		
		
		for (int i = 0; i < mailMessage.getCCRecipientCount(); i++)		
			message.addRecipients(Message.RecipientType.CC, mailMessage.getCCRecipientAt(i));		
		
		for (int i = 0; i < mailMessage.getBCCRecipientCount(); i++)		
			message.addRecipients(Message.RecipientType.BCC, mailMessage.getBCCRecipientAt(i));		
				
		return message;
	}

}
