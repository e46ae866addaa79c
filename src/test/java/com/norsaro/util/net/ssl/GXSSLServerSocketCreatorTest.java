/*
 * Checks two server-side TLS paths over loopback. The first test creates the server socket from a
 * key store path with the local-only property set. It then checks that the store file is gone,
 * that the socket is bound to loopback, and that an echo thread answers a client that trusts any
 * certificate. The second test generates a PKCS12 key store for CN=localhost. It checks that a
 * client socket built from the same context completes the handshake with the name localhost but
 * fails with 127.0.0.1.
 */
package com.norsaro.util.net.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Creates the secure server socket with its on-the-fly key and talks TLS to it over loopback.
 */
public class GXSSLServerSocketCreatorTest
{
	private static final String LOCAL_ONLY = "com.norsaro.applinx.securesocket.localonly";

	@Rule
	public TemporaryFolder m_temp = new TemporaryFolder();

	@Test(timeout = 60000)
	public void servesTlsWithAFreshKeyOnLoopback() throws Exception
	{
		File keystore = new File(m_temp.getRoot(), "myKey");
		// The property only needs to be set while the socket is created. Clearing it in finally
		// keeps it from reaching later tests in the same JVM, even when creation throws.
		System.setProperty(LOCAL_ONLY, "true");
		final ServerSocket server;
		try
		{
			// Port 0 lets the system choose a free port; the client reads it back with
			// getLocalPort.
			server = new GXSSLServerSocketCreator().createServerSocket(keystore, 0);
		}
		finally
		{
			System.clearProperty(LOCAL_ONLY);
		}
		// The key store only lives in memory; its file is removed again.
		assertFalse(keystore.exists());
		assertTrue(server.getInetAddress().isLoopbackAddress());

		// Serves a single connection: it reads one byte and writes it back plus one, so the
		// client's 41 comes back as 42. Any failure here shows up as the client's read assertion
		// failing.
		Thread echo = new Thread(() -> {
			try (Socket s = server.accept())
			{
				int b = s.getInputStream().read();
				s.getOutputStream().write(b + 1);
				s.getOutputStream().flush();
			}
			catch (Exception e)
			{
			}
		});
		echo.start();

		SSLContext client = SSLContext.getInstance("TLS");
		// Accepts every chain, because the server certificate is generated on the fly and is in no
		// trust store. The subject and key algorithm are asserted after the handshake instead.
		client.init(null, new TrustManager[] {new X509TrustManager()
		{
			public void checkClientTrusted(X509Certificate[] chain, String authType) {}
			public void checkServerTrusted(X509Certificate[] chain, String authType) {}
			public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
		}}, null);
		try (SSLSocket socket = (SSLSocket) client.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort()))
		{
			socket.getOutputStream().write(41);
			socket.getOutputStream().flush();
			assertEquals(42, socket.getInputStream().read());
			X509Certificate cert = (X509Certificate) socket.getSession().getPeerCertificates()[0];
			assertTrue(cert.getSubjectX500Principal().getName(), cert.getSubjectX500Principal().getName().startsWith("CN=Example,"));
			assertEquals("RSA", cert.getPublicKey().getAlgorithm());
		}
		finally
		{
			server.close();
		}
	}

	/**
	 * A client socket from a key store accepts the host its certificate is issued for, and no other
	 * name of the same host.
	 */
	@Test(timeout = 60000)
	public void clientSocketChecksTheHostName() throws Exception
	{
		File keystore = GXKeyTool.instance().generateKeyStore("host", "RSA", GXKeyTool.DEFAULT_KEY_SIZE, "changeit", "changeit",
				"CN=localhost,OU=All Example,O=Example,L=Springfield,ST=Unknown,C=IL", new File(m_temp.getRoot(), "host.p12"));
		SSLContext context = GXSSLUtils.createX509SSLContext(keystore.getPath(), "changeit", "changeit", GXSSLUtils.PKCS12_KEY_STORE_TYPE);
		final SSLServerSocket server = GXSSLUtils.createSSLServerSocket(context, 0);
		// Keeps accepting until the finally block closes the server socket, so both client
		// connections get a peer to handshake with. Errors from a rejected handshake are ignored
		// and the loop goes on.
		Thread accept = new Thread(() -> {
			while (!server.isClosed())
			{
				try (SSLSocket s = (SSLSocket) server.accept())
				{
					s.startHandshake();
				}
				catch (Exception e)
				{
				}
			}
		});
		accept.start();
		try
		{
			try (SSLSocket socket = GXSSLUtils.createSSLClientSocket(context, "localhost", server.getLocalPort()))
			{
				socket.startHandshake();
			}
			// Same host under another name. The handshake must throw SSLHandshakeException, which
			// the empty catch takes as the pass; reaching fail means the host name check let it
			// through.
			try (SSLSocket socket = GXSSLUtils.createSSLClientSocket(context, "127.0.0.1", server.getLocalPort()))
			{
				socket.startHandshake();
				fail("accepted a certificate issued for another host name");
			}
			catch (SSLHandshakeException e)
			{
			}
		}
		finally
		{
			server.close();
		}
	}
}
