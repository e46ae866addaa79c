package com.norsaro.util.mail;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Este objeto encapsula un mensaje para ser enviado por e-mail.
 * This object encapsulates a message to be sent by e-mail.
 */
public class GXMailMessage
{
	private static final String BCC = "BCC";

	private static final String CC = "CC";

	private static final String TO = "To";

	private static final String EMAIL_ADDRESS_REGEX = ".+@.+\\..+"; 

	// [EN] from
	// [ES] de
	private String m_from;
	
	// [EN] a list with recipients (to)
	// [ES] una lista con los destinatarios (to)
	private Vector<String> m_to;
	
	// [EN] a list with recipients (cc)
	// [ES] una lista con los destinatarios (cc)
	private Vector<String> m_cc; 

	// [EN] a list with recipients (bcc)
	// [ES] una lista con los destinatarios (bcc)
	private Vector<String> m_bcc;
	
	// [EN] the message's subject
	// [ES] la asignatura del mensaje
	private String m_subject;
	
	// [EN] the message's body
	// [ES]el cuerpo del mensaje 
	private String m_body;

	public GXMailMessage(String from, String subject, String body)
	{
		m_from = from;
		m_subject = subject;
		m_body = body;
	}
	
	/**
	 * Añade un novo receptor. 
	 * Adds a new recipient.
	 */
	public void addToRecipient(String address)
	{
		if(m_to == null)			
			m_to = new Vector<String>();	
		if (isValidEmailAddress(address, TO))
			m_to.addElement(address);		
	}
	
	/**
	 * Añade un novo receptor de copia de carbono.
	 * Adds a new carbon copy recipient. 
	 */
	public void addCCRecipient(String address)
	{
		if(m_cc == null)			
			m_cc = new Vector<String>();	
		if (isValidEmailAddress(address, CC))		
			m_cc.addElement(address);		
	}
	
	/**
	 * Añade un novo receptor de copia de carbono ciega. 
	 * Adds a new blind carbon copy recipient.
	 */
	public void addBCCRecipient(String address)
	{
		if(m_bcc == null)			
			m_bcc = new Vector<String>();	
		if (isValidEmailAddress(address, BCC))		
			m_bcc.addElement(address);		
	}	

	/**
	 * Obtén o número de destinatarios.
	 * Get the count of the to recipients.
	 */
	public int getToRecipientCount()
	{
		if(m_to == null)
			return 0;
		return m_to.size();
	}
	
	/**
	 * Obtén o número de destinatarios de la copia de carbono.
	 * Get the count of the carbon copy recipients. 
	 */
	public int getCCRecipientCount()
	{
		if(m_cc == null)
			return 0;
		return m_cc.size();
	}
	
	/**
	 * Obtén o número de destinatarios de la copia de carbón ciega.
	 * Get the count of the blind carbon copy recipients.
	 */
	public int getBCCRecipientCount()
	{
		if(m_bcc == null)
			return 0;
		return m_bcc.size();
	}	

	/**
	 * Obtén a dirección del destinatario en la posición<i> i </i> en el vector.
	 * Get the recipient address at the <i>i</i> position in the vector. 
	 */
	public String getToRecipientAt(int i)
	{
		// Throws RuntimeException instead of ArrayIndexOutOfBoundsException; a negative index
		// falls through to Vector, which throws its own exception.
		if(m_to == null || m_to.size() <= i)		
			throw new RuntimeException("Index out of bounds.");
		return m_to.elementAt(i);			
	}
	
	/**
	 * Obtén a dirección del destinatario de la copia de carbón en la posición <i> i</i> en el vector. 
	 * Get the recipient address of the carbon copy at the <i>i</i> position in the vector.
	 */	
	public String getCCRecipientAt(int i)
	{
		if(m_cc == null || m_cc.size() <= i)		
			throw new RuntimeException("Index out of bounds.");
		return m_cc.elementAt(i);			
	}
	
	/** 
	 * Obtén a dirección del destinatario de la copia de carbón ciega en la posición <i>i </i> en el vector.
	 * Get the recipient address of the blind carbon copy at the <i>i</i> position in the vector. 
	 */
	public String getBCCRecipientAt(int i)
	{
		if(m_bcc == null || m_bcc.size() <= i)		
			throw new RuntimeException("Index out of bounds.");
		return m_bcc.elementAt(i);			
	}	
	
	/**
	 * Obtén la dirección de correo electrónico del emisor del mensaje. 
	 * Gets the e-mail address from the sender of the message.
	 */
	public String getFrom()
	{
		return m_from;
	}
		
	/**
	 * Obtén la asignatura del mensaje.
	 * Get the message's subject. 
	 */
	public String getSubject()
	{
		return m_subject;
	}
	
	/**
	 * Obtén el texto del mensaje. 
	 * Gets the text from the message.
	 */
	public String getBody()
	{
		return m_body;
	}
	
	/**
	 * Establecen la dirección de correo electrónico del emisor del mensaje. 
	 * Set the e-mail address of the message's sender.
	 */
	public void setFrom(String from)
	{
		m_from = from;
	}	
	
	/**
	 * Establecen la asignatura del mensaje. 
	 * Set the message's subject.
	 */
	public void setSubject(String subject)
	{
		m_subject = subject;
	}

	/**
	 * Establecen el texto del mensaje.
	 * Set the message's text. 
	 */
	public void setBody(String body)
	{
		m_body = body;
	}

	/**
	 * Both InternetAddress.validate and the regex must pass. addressLocation only names the field
	 * in the warning.
	 */
	public static boolean isValidEmailAddress(String address, String addressLocation)
	{
		try 
		{	
			// strNoNull keeps a null address from failing in the constructor, so it is reported as
			// an invalid address.
			InternetAddress internetAddress = new InternetAddress(GXStringUtil.strNoNull(address));
			internetAddress.validate();
			// Null is passed here unchanged, so a null address that gets past validate reaches the
			// regex and throws NullPointerException.
			if (isRegexValidation(address))
				return true;
			else
			{
				GXLog.warning(GXMailMessage.class, "The e-mail address " + address + " in the " + addressLocation + " field is invalid.");
				return false;
			}
		} 
		catch (AddressException ex) 
		{
			GXLog.warning(GXMailMessage.class, "The e-mail address " + address + " in the " + addressLocation + " field is invalid "
					+ "(details: " + ex.getMessage() + ").");
			return false;
		} 
	}
	
	private static boolean isRegexValidation(String address)
	{
		Pattern p = Pattern.compile(EMAIL_ADDRESS_REGEX);
		Matcher m = p.matcher(address);
		return m.matches();
	}
}
