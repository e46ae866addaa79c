/*
 * Keeps one process-wide JCEKS keystore of certificates and lets callers list, add and remove its
 * entries. The file path is resolved once from the com.norsaro.gxhome property, an "ssl" name and
 * keystore.jks. The single instance loads that file on first use, or creates an empty keystore and
 * writes it out when the file is absent. Each change is made on the in-memory KeyStore and then
 * written back whole by saveKeyStore. If loading or creating fails, the error is only logged and
 * m_keyStore stays null, which the three public methods check before use.
 */
package com.norsaro.applinx.common.security;

import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.net.ssl.GXSSLUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class GXKeyStoreManager
{
	
	private static final String KEYSTORE_ALREADY_CONTAINS_CERTIFICATE = "Keystore already contains certificate";
	private static final String KEYSTORE_IS_NOT_AVAILABLE = "KeyStore is not available";
	private static final String KEYSTORE_DOES_NOT_CONTAIN_CERTIFICATE = "Keystore does not contain certificate";
	private static final String KEYSTORE_FILENAME = "keystore.jks";
	
	/**
	 * createKeyStore derives the directory from this string by removing the file name from it.
	 */
	public static final String KEYSTORE_PATH = GXFilePathsUtil.resolveFilePath(GXSystem.getProperty("com.norsaro.gxhome"), KEYSTORE_FILENAME, "ssl", false);
	// Settings, so a site can give its keystore passwords of its own; the defaults open the
	// keystores made so far.
	public static final String KEYSTORE_PASSWORD = GXSystem.getProperty("com.norsaro.keystore.password", "ApplinX", true);
	public static final String KEY_PASSWORD = GXSystem.getProperty("com.norsaro.keystore.keypassword", "ApplinX", true);
	/**
	 * Used both when creating and when loading, so a file written here is read back with the same
	 * type.
	 */
	public static final String KEYSTORE_TYPE = "JCEKS";

	/**
	 * Null when opening or creating failed; getCertificates, addCertificate and removeCertificates
	 * each check this before touching the keystore.
	 */
	private transient KeyStore m_keyStore;
	
	private static class GXKeyStoreManagerHolder
	{
		/**
		 * The JVM initializes this holder class, and so runs the constructor, once, on the first
		 * call to instance().
		 */
		private static final GXKeyStoreManager INSTANCE = new GXKeyStoreManager();
	}

	public static GXKeyStoreManager instance()
	{
		return GXKeyStoreManagerHolder.INSTANCE;
	}

	private GXKeyStoreManager()
	{
		// Chooses between load and create by file existence alone, so an existing file that fails
		// to load is not replaced and m_keyStore stays null.
		if(isKeyStoreExists())
			openKeyStore();
		else
			createKeyStore();
	}
	
	private void createKeyStore() {
		// Example: "a/b/keystore.jks" becomes "a/b/".
		String path = KEYSTORE_PATH.replace(KEYSTORE_FILENAME, "");
		File keystoreDir = new File(path);
		try 
		{
			if(!keystoreDir.exists())
				keystoreDir.mkdir();
			File keystoreFile = new File(KEYSTORE_PATH);
			// Creates an empty file first; saveKeyStore below overwrites it with the stored
			// keystore.
			keystoreFile.createNewFile();
			m_keyStore = GXSSLUtils.createNewKeyStore(KEYSTORE_TYPE, KEYSTORE_PASSWORD);
			saveKeyStore();
		} 
		catch (Exception ex) 
		{
			// m_keyStore is null if the failure came before createNewKeyStore returned; otherwise
			// it holds the unsaved keystore.
			GXLog.exception(this, ex, ex.getMessage());
		}
	}

	private boolean isKeyStoreExists() {
		File keystoreFile = new File(KEYSTORE_PATH);
		return keystoreFile.exists();
	}

	private void openKeyStore()
	{
		try 
		{
			// On failure the assignment is skipped, so m_keyStore keeps its earlier value: null
			// during construction, or the current object when removeCertificates calls this.
			m_keyStore = GXSSLUtils.createKeyStore(new File(KEYSTORE_PATH), KEYSTORE_PASSWORD, KEYSTORE_TYPE);
		} 
		catch (Exception e) 
		{
			GXLog.exception(this, e, e.getMessage());
		}
	}

	/**
	 * Returns false when no keystore is loaded; otherwise a missing alias throws and stops the
	 * loop, so nothing is saved and the keystore is reloaded from the file, dropping earlier deletions.
	 */
	public boolean removeCertificates(List<GXCertificateConfiguration> certificates) throws Exception
	{
		boolean success = true;
		try
		{
			if(m_keyStore == null)
				return false;
			Iterator certificateIter = certificates.iterator();
			while(certificateIter.hasNext())
			{
				GXCertificateConfiguration certificateConfiguration = (GXCertificateConfiguration)certificateIter.next();
				// removeCertificate returns true or throws, so success stays true until an
				// exception reaches the catch below.
				success = success && removeCertificate(certificateConfiguration);
			}
			// The file is written once, after all deletions, so a batch stopped by an exception is
			// not saved.
			saveKeyStore();
		}
		catch(Exception e)
		{
			GXLog.exception(this, e, e.getMessage());
			success = false;
			openKeyStore();
			// The exception still reaches the caller, so the false set above is not returned.
			throw e;
		}
		return success;
	}

	private boolean removeCertificate(GXCertificateConfiguration certificateConfiguration) throws Exception
	{
		// A missing alias throws instead of returning false, which aborts the whole batch in
		// removeCertificates.
		if(m_keyStore.containsAlias(certificateConfiguration.getAlias()))
		{
			m_keyStore.deleteEntry(certificateConfiguration.getAlias());
			return true;
		}
		else
			throw new Exception(KEYSTORE_DOES_NOT_CONTAIN_CERTIFICATE);
	}

	private void saveKeyStore() throws FileNotFoundException, KeyStoreException, Exception
	{
		try(FileOutputStream fos = new FileOutputStream(new File(KEYSTORE_PATH)))
		{
			// store writes the whole keystore, protected by KEYSTORE_PASSWORD, and replaces the
			// previous file contents.
			m_keyStore.store(fos, KEYSTORE_PASSWORD.toCharArray());
		}
	}

	public GXKeystoreManagerReply getCertificates()
	{
		// Reported in the reply instead of being thrown.
		if(m_keyStore == null)
			return new GXKeystoreManagerReply(new Exception(KEYSTORE_IS_NOT_AVAILABLE));
		try
		{
			List<GXCertificateConfiguration> certificates = new ArrayList<GXCertificateConfiguration>();
			// Builds one configuration per alias, in the order the keystore enumerates them.
			Enumeration aliasesEnumeration = m_keyStore.aliases();
			while(aliasesEnumeration.hasMoreElements())
			{
				String alias = (String)aliasesEnumeration.nextElement();
				Certificate certificate = m_keyStore.getCertificate(alias);
				certificates.add(new GXCertificateConfiguration(alias, certificate, m_keyStore));
			}
			return new GXKeystoreManagerReply(certificates);
		}
		catch(Exception e)
		{
			GXLog.exception(this, e, e.getMessage());
			// Any error discards the partly built list and returns the exception in the reply.
			return new GXKeystoreManagerReply(e);
		}
	}

	public void addCertificate(byte[] certificateFileContnets) throws Exception
	{
		try
		{
			InputStream inputStream = new ByteArrayInputStream(certificateFileContnets);
			// Decoding runs before the keystore check, so bad certificate bytes fail even when no
			// keystore is loaded.
			X509Certificate decodedX509Certificate = GXSSLUtils.decodeX509Certificate(inputStream);
			// The alias is the serial number in decimal (serial 0x1F gives "31"), so two
			// certificates with the same serial clash as duplicates.
			String alias = decodedX509Certificate.getSerialNumber().toString();
			// A keystore that failed to load is reported as not available.
			if(m_keyStore == null)
				throw new Exception(KEYSTORE_IS_NOT_AVAILABLE);
			if(m_keyStore.containsAlias(alias))
				throw new Exception(KEYSTORE_ALREADY_CONTAINS_CERTIFICATE);
			// Stored as a certificate entry and saved at once, so each successful call writes the
			// file.
			m_keyStore.setCertificateEntry(alias, decodedX509Certificate);
			saveKeyStore();
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
}
