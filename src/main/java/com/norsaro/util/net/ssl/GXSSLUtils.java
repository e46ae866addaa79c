package com.norsaro.util.net.ssl;

import com.norsaro.util.GXLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Util class for creation of SSL objects such as secure random generation, key and
 * trust stores and SSL sockets.
 */
public class GXSSLUtils {
    /**
     * Algorithm name passed to SecureRandom.getInstance; a provider lacking it makes
     * createSecureRandom, and so every SSL context built here, throw NoSuchAlgorithmException.
     */
    public final static String  SECURE_RANDOM_ALGO  = "SHA1PRNG";
    /** x509 protocol name */
    public final static String  X509_PROTOCOL_NAME  = "X.509";
    /** context protocol for SSL stuff */
    public final static String  SSL_CONTEXT_PROTOCOL= "TLS";

    /** Sun's java CEKS key store name   */
    public final static String  JCEKS_KEY_STORE_TYPE= "JCEKS";
    /** Microsoft PKCS #12 key store name */
    public final static String  PKCS12_KEY_STORE_TYPE = "PKCS12";
    /** java native key store name */
    public final static String  JKS_KEY_STORE_TYPE  = "JKS";
    /**
     * Kept index-aligned with SUPPORTED_KEY_STORE_FILE_EXT: entry i of one pairs with entry i of
     * the other, so reorder both together.
     */
    public static String[]       SUPPORTED_KEY_STORE_TYPES = {JCEKS_KEY_STORE_TYPE, PKCS12_KEY_STORE_TYPE, JKS_KEY_STORE_TYPE};
    public static String[]       SUPPORTED_KEY_STORE_FILE_EXT={"jck", "p12", "jks"};
    /** supported key/certificate encoding formats */
    public final static String[]ENCODING_TYPES_FILE_EXT = {"der", "b64"};

    /**
     *  Create a secure random using strong algo
     * @return the SecureRandom object
     * @throws NoSuchAlgorithmException if the algorithm is not found.
     */
    public static SecureRandom createSecureRandom() throws NoSuchAlgorithmException {
        // A new instance per call; each SSL context gets its own generator.
        return SecureRandom.getInstance(SECURE_RANDOM_ALGO);
    }

    /**
     * Checks whether the jck key store type is installed.
     * @return true if installed or false otherwise
     */
    public static boolean isJCEKSProvided() {
        boolean available = true;
        try {
            // The store is created and discarded, only to probe that a provider registers this
            // type; any failure counts as not provided.
            KeyStore.getInstance(JCEKS_KEY_STORE_TYPE);
        }
        catch (Exception ex) {
            available = false;
        }
        return available;
    }

    /**
     * Creates a SSL key (and/or trust) store
     * @param keyStoreSream a stream with our key store in it
     * @param storePassword the password of our key store file
     * @param keyStoreType the key store type ( jck, pkcs12 etc)
     * @return the created key store
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    public static KeyStore createKeyStore(final InputStream    keyStoreSream,
                                final String         storePassword,
                                final String         keyStoreType)
    throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {

        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // A null stream creates an empty store instead of reading one; a null password throws
        // NullPointerException here.
        keyStore.load(keyStoreSream, storePassword.toCharArray());
        return keyStore;
    }


    /**
     * Creates a SSL key (and/or trust) store
     * @param keyStoreFile store file
     * @param storePassword the password of our key store file
     * @param storeType the key store type ( jck, pkcs12 etc)
     * @return the created key store
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static KeyStore createKeyStore(File keyStoreFile,
		                                  final String         storePassword,
		                                  final String         storeType)
    throws KeyStoreException, NoSuchAlgorithmException,
    CertificateException, IOException {
    	
    	// The stream is closed whether or not loading succeeds.
    	InputStream is = new FileInputStream(keyStoreFile);
    	try {
    		return createKeyStore(is,storePassword,storeType);
    	} finally {
    		is.close();
    	}
    	
    }

    /**
     * Creates a key manager factory for our X509 certificate type using the provided key store
     * @param keyStore the key store holding the key and trust chain data
     * @param keyPassword password of the key entry within our key store
     * @return the created key manager factory
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws UnrecoverableKeyException
     */
    public static KeyManagerFactory createX509KeyManagerFactory(KeyStore keyStore, String keyPassword)
    throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {

        // The algorithm comes from the security properties, so the JVM configuration picks the key
        // manager implementation.
        String algorithm = Security.getProperty("ssl.KeyManagerFactory.algorithm");
        if (algorithm == null) {
            GXLog.error(GXSSLUtils.class,
                    "No key-manager factory algorithm found. Set the ssl.KeyManagerFactory.algorithm "
                    + "property to your desired algorithm, such as: SunX509.");
            // Returns null rather than throwing; createX509SSLContext dereferences the result and
            // would fail with NullPointerException.
            return null;
        }
        KeyManagerFactory  keyManagerFactory;
        keyManagerFactory = KeyManagerFactory.getInstance(algorithm);
        // The key password may differ from the store password; a wrong one throws
        // UnrecoverableKeyException.
        keyManagerFactory.init(keyStore, keyPassword.toCharArray());
        return keyManagerFactory;
    }

    /**
     * Creates a trust manager factory for our X509 certificate type using the provided key store
     * @param keyStore the key store holding the key and trust chain data
     * @return the created trust manager factory
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     */
    public static TrustManagerFactory createX509TrustManagerFactory(KeyStore keyStore)
    throws NoSuchAlgorithmException, KeyStoreException {

        String algorithm = Security.getProperty("ssl.TrustManagerFactory.algorithm");
        if (algorithm == null) {
            GXLog.error(GXSSLUtils.class,
                    "No trust-manager factory algorithm found. Set the ssl.TrustManagerFactory.algorithm "
                    + "property to your desired algorithm, such as: SunX509.");
            // Null return, same contract as the key manager factory above.
            return null;
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        // The same store serves as trust store, so peers are trusted only by the certificates it
        // holds.
        trustManagerFactory.init(keyStore);
        return trustManagerFactory;
    }

    /**
     * Creates a SSL context
     * @param keyManagers
     * @param trustManagers
     * @return the created SSL context
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     */
    public static SSLContext createSSLContext(KeyManager[] keyManagers, TrustManager[] trustManagers)
    throws NoSuchAlgorithmException, KeyManagementException {

        SSLContext  context = SSLContext.getInstance(SSL_CONTEXT_PROTOCOL);
        // Null manager arrays make the context fall back to the platform defaults.
        context.init(keyManagers, trustManagers, createSecureRandom());
        return  context;
    }

    /**
     * Creates a SSL context for X.509 certificates.
     * @param keyStore
     * @param keyPassword
     * @return the created SSL context
     * @throws KeyStoreException
     * @throws UnrecoverableKeyException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    public static SSLContext createX509SSLContext(final KeyStore keyStore, final String keyPassword)
    throws  KeyStoreException, UnrecoverableKeyException,
            KeyManagementException, NoSuchAlgorithmException {

        // Key managers are built first; a bad key password fails before any trust setup is done.
        KeyManagerFactory keyManagerFactory = createX509KeyManagerFactory(keyStore, keyPassword);
        KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

        TrustManagerFactory trustManagerFactory = createX509TrustManagerFactory(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        return createSSLContext(keyManagers, trustManagers);
    }

    /**
     * Creates a SSL context for X.509 certificates using the provided key store file
     * @param keyStoreFilename
     * @param keyStorePassword
     * @param keyPassword
     * @param keyStoreType
     * @return the created SSL context
     * @throws CertificateException
     * @throws IOException
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     */
    public static SSLContext createX509SSLContext(final String keyStoreFilename,
                                                  final String keyStorePassword,
                                                  final String keyPassword,
                                                  final String keyStoreType)
    throws CertificateException, IOException, KeyManagementException,
           KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException {

        File keyStoreFile = new File(keyStoreFilename);
        KeyStore keyStore = createKeyStore(keyStoreFile, keyStorePassword, keyStoreType);
        // The store password unlocks the file and the key password unlocks the private key entry;
        // both may be equal.
        return createX509SSLContext(keyStore, keyPassword);
    }

    /**
     * Creates a SSL client socket based on the provided context
     * @param context the SSL context with our ssl options
     * @return a new SSL client socket
     * @throws UnknownHostException
     * @throws IOException
     */
    public static SSLSocket createSSLClientSocket(SSLContext context, String host, int port)
    throws UnknownHostException, IOException {
		SSLSocketFactory factory = context.getSocketFactory();
		SSLSocket socket = GXSSLUtils.createSSLClientSocket(host, port, factory);
		// The peer's certificate must be issued for the host name connected to.
		SSLParameters parameters = socket.getSSLParameters();
		parameters.setEndpointIdentificationAlgorithm("HTTPS");
		socket.setSSLParameters(parameters);
		return socket;
	}

	public static SSLSocket createSSLClientSocket(String host, int port, SocketFactory factory) throws IOException, UnknownHostException {
		SSLSocket socket = (SSLSocket) factory.createSocket(host, port);
        // Explicitly marks this end as the handshake initiator.
        socket.setUseClientMode(true);
        // Must run before the first handshake, since the enabled protocols only take effect at
        // handshake time.
        setEnabledSSLProtocols(socket);
        return socket;
    }

    private static void setEnabledSSLProtocols(SSLSocket socket) {
        
		// Filters the currently enabled list, not the supported one, so it can only narrow what is
		// already on.
		final String[] protocols = socket.getEnabledProtocols();
		final Set<String> supportedProtocols = getSupportedProtocols(protocols);
        socket.setEnabledProtocols(supportedProtocols.toArray(new String[] {}));
	}
	/**
	 * Public counterpart for server sockets; createSSLServerSocket does not call it, so callers
	 * must apply it themselves.
	 */
	public static void setEnabledSSLProtocols(SSLServerSocket socket) {
		final String[] protocols = socket.getEnabledProtocols();
		final Set<String> supportedProtocols = getSupportedProtocols(protocols);
        socket.setEnabledProtocols(supportedProtocols.toArray(new String[] {}));
	}
	
	/** Filters out SSLv3 and SSLv2Hello from the given protocols. */
	private static Set<String> getSupportedProtocols(final String[] protocols) {
		// A HashSet loses the original preference order of the protocols; an all-filtered input
		// yields an empty set and so no usable protocol.
		final Set<String> supportedProtocols = new HashSet<String>();
		for (String s : protocols){
			if (s.equals("SSLv3") || s.equals("SSLv2Hello"))
				continue;
			supportedProtocols.add(s);
		}
		GXLog.debug(GXSSLUtils.class, "enabled protocols are " + supportedProtocols);
		return supportedProtocols;
	}

	/**
     * Creates a SSL server socket based on the provided context
     * @param context the SSL context with our ssl options
     * @param port the port to listen on
     * @return a new SSL server socket
     * @throws IOException
     */
    public static SSLServerSocket createSSLServerSocket(SSLContext context, int port) throws IOException {
    	SSLServerSocketFactory factory = context.getServerSocketFactory();
        SSLServerSocket socket = (SSLServerSocket) factory.createServerSocket(port);
        // Server mode: this end waits for the peer to start the handshake.
        socket.setUseClientMode(false);
        return socket;
    }

    /**
     * Decodes an X.509 certificate from an encoded input stream
     * @param in the stream with encoded contents
     * @return the decoded certificate
     * @throws CertificateException
     * @throws IOException
     */
    public static X509Certificate decodeX509Certificate(InputStream in)
    throws CertificateException, IOException {

        CertificateFactory factory = CertificateFactory.getInstance(X509_PROTOCOL_NAME);
        X509Certificate serverCertificate = (X509Certificate)factory.generateCertificate(in);
        // The caller's stream is closed here, on success only; an exception leaves it open.
        in.close();
        return serverCertificate;
    }

    /**
     * Helper method for creating a new key store and intializing it with the given password
     * @param storeType the key store type, such as JCKS or PKCS12
     * @param password the password to assign to the store
     * @return the newly created key store
     * @throws KeyStoreException if there is a problem initializing the store with a password
     * @throws NoSuchAlgorithmException if the data integrity checking algorithm is not found
     * @throws CertificateException if there is a certificate problem, specifically if the certificate is not valid
     * @throws IOException
     */
    public static KeyStore createNewKeyStore(String storeType, String password)
    throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {

    	KeyStore keyStore = java.security.KeyStore.getInstance(storeType);
        // A null stream initialises an empty store; the password is the one later used for its
        // integrity check when stored.
        keyStore.load(null, password.toCharArray());
        return keyStore;
    }

}
