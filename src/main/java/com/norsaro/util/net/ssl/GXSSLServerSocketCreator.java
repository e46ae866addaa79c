/*
 * Builds a TLS server socket whose key is generated fresh on every call. createServerSocket asks
 * createKeyManagerFactory for key managers, which in turn asks createOnTheFlyKeyStoreContent for
 * key store bytes. That method deletes any file at the given path, runs keytool through GXKeyTool
 * to create an RSA key under a fixed alias and distinguished name, reads the file into memory and
 * deletes it again. The bytes are loaded as a JKS key store and wrapped in a KeyManagerFactory,
 * which is used to initialise a TLS context with default trust managers. A system property decides
 * whether the socket listens on every interface or only on loopback.
 */
package com.norsaro.util.net.ssl;

import com.norsaro.util.GXSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Independent SSL server socket creator.
 */
public class GXSSLServerSocketCreator
{
	/**
	 * Read through GXSystem.getProperty; Boolean.parseBoolean treats only "true" in any letter
	 * case as set, so a missing value keeps the socket on every interface.
	 */
	private static final String BIND_SECURE_SOCKET_TO_LOCALHOST =
			"com.norsaro.applinx.securesocket.localonly";
	
	private static GXSSLServerSocketCreator m_instance;
	
	/**
	 * Lazily created on the first call and reused afterwards.
	 */
	public static GXSSLServerSocketCreator instance(){
		if (m_instance == null){
			m_instance = new GXSSLServerSocketCreator();
		}
		return m_instance;
	}

	/**
	 * Creates an SSL server socket with a freshly generated key.
	 * @param keystoreFile A keystore file name. If already exists will be deleted and recreated.
	 * @return An instance of a ServerSocket.
	 */
	public ServerSocket createServerSocket(File keystoreFile, int port)
							throws Exception{
		KeyManagerFactory kmf = createKeyManagerFactory(keystoreFile);
		
		SSLContext context = SSLContext.getInstance("TLS");
		// Passing null for the trust managers and the random source makes the context use their
		// defaults.
		context.init(kmf.getKeyManagers(), null,null);
		
	    SSLServerSocket serversocket = null;
		
		// Bind to the loopback address only when the property is set
		String bindSecureSocketToLocalhost = GXSystem.getProperty(BIND_SECURE_SOCKET_TO_LOCALHOST);
		if ( Boolean.parseBoolean(bindSecureSocketToLocalhost) ) {
			// A backlog of 50; InetAddress.getByName with a null host returns the loopback
			// address, so only local clients can connect.
			serversocket = (SSLServerSocket)context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName((String) null));
		} else {
			serversocket = (SSLServerSocket)context.getServerSocketFactory().createServerSocket(port);
		}		
		// Clients are not asked for a certificate.
		serversocket.setNeedClientAuth(false);
		GXSSLUtils.setEnabledSSLProtocols(serversocket);
		return serversocket;
	}

	protected KeyManagerFactory createKeyManagerFactory(File keystoreFile)
			throws Exception, FileNotFoundException, IOException, KeyStoreException,
			NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
		ByteArrayInputStream bain = createOnTheFlyKeyStoreContent(keystoreFile);
		KeyManagerFactory kmf = null;
		// Must equal the store and key password passed to generateKeyStore below; otherwise load
		// or init fails.
		String password = "changeit";
		char[] passwordChars = password.toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(bain, passwordChars);
		
		// Taken from the ssl.KeyManagerFactory.algorithm security property, or the provider
		// default if that is not set.
		String kmfAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
        kmf =
        		KeyManagerFactory.getInstance(kmfAlgorithm);
        kmf.init(keyStore, passwordChars);
		return kmf;
	}

	protected ByteArrayInputStream createOnTheFlyKeyStoreContent(File keystoreFile)
			throws Exception, FileNotFoundException, IOException {
		// A fresh store is needed because keytool would otherwise add to the existing file, where
		// the fixed alias already exists after a first run.
		if (keystoreFile.exists()){
			keystoreFile.delete();
		}
		
		// A non-zero keytool exit is thrown as an Exception and aborts server socket creation.
		keystoreFile=GXKeyTool.instance().generateKeyStore("Example", "RSA", 
				GXKeyTool.DEFAULT_KEY_SIZE, "changeit", "changeit", 
				"CN=Example,OU=All Example,O=Example,L=Springfield,ST=Unknown,C=IL",
				keystoreFile);
		
		// We open a file stream to the keystore file, read its content and delete it
		FileInputStream fin=new FileInputStream(keystoreFile);
		byte[] ba = new byte[1024];
		
		ByteArrayOutputStream baout = new ByteArrayOutputStream();
		int len = 0;
		// Copies the file in 1024-byte chunks until read returns -1. For example, a 2500-byte file
		// is read as 1024, 1024 and 452 bytes.
		while ((len=fin.read(ba))>0){
			baout.write(ba, 0, len);
		}
		ba = baout.toByteArray();
		fin.close();
		
		// After this point the key material exists only in the returned in-memory stream; the
		// result of delete is not checked.
		keystoreFile.delete();
		return new ByteArrayInputStream(ba);
	}
	
    /**
     * Needs exactly one argument, the port. A non-numeric port throws NumberFormatException from
     * parseInt, which is outside the try block. The temporary key store file myKey in the working
     * directory is deleted again during creation.
     */
    public static void main(String[] argv) {
    	if (argv.length != 1) {
    		System.out.println("Usage: java -classpath gxserver.jar com.norsaro.util.net.ssl.GXSSLServerSocketCreator <port>");
    		return;
    	}
    	
      File f = new File("myKey");
      
      int port = Integer.parseInt(argv[0]);
      try {
	      GXSSLServerSocketCreator.instance().createServerSocket(f, port);
	      System.out.println("Secured server socket created on port " + port);
	  } catch (Exception e) {
		  e.printStackTrace(System.out);
	  }
    }
}
