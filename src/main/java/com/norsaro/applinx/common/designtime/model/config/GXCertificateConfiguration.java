package com.norsaro.applinx.common.designtime.model.config;

import java.io.Serializable;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * A certificate of the server's key store as the designer shows it: its alias and the main
 * details of the certificate.
 */
public class GXCertificateConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_alias;

	private String m_type;

	private String m_subject;

	private String m_issuer;

	private String m_serialNumber;

	private Date m_validFrom;

	private Date m_validTo;

	private boolean m_trusted;

	/**
	 * @param alias The alias of the entry in the key store.
	 * @param certificate The certificate of the entry.
	 * @param keyStore The key store, to tell trusted certificates from key entries.
	 */
	public GXCertificateConfiguration(String alias, Certificate certificate, KeyStore keyStore)
	{
		m_alias = alias;
		if (certificate != null)
		{
			m_type = certificate.getType();
			if (certificate instanceof X509Certificate)
			{
				X509Certificate x509 = (X509Certificate) certificate;
				m_subject = x509.getSubjectX500Principal().getName();
				m_issuer = x509.getIssuerX500Principal().getName();
				m_serialNumber = x509.getSerialNumber().toString();
				m_validFrom = x509.getNotBefore();
				m_validTo = x509.getNotAfter();
			}
		}
		try
		{
			m_trusted = keyStore != null && keyStore.isCertificateEntry(alias);
		}
		catch (KeyStoreException e)
		{
			m_trusted = false;
		}
	}

	public String getAlias()
	{
		return m_alias;
	}

	public String getType()
	{
		return m_type;
	}

	public String getSubject()
	{
		return m_subject;
	}

	public String getIssuer()
	{
		return m_issuer;
	}

	public String getSerialNumber()
	{
		return m_serialNumber;
	}

	public Date getValidFrom()
	{
		return m_validFrom;
	}

	public Date getValidTo()
	{
		return m_validTo;
	}

	public boolean isTrusted()
	{
		return m_trusted;
	}

	@Override
	public String toString()
	{
		return m_alias + " (" + m_subject + ")";
	}
}
