/*
 * Runs GXClientGenerator in two ways. The first goes through main against a JDK HttpServer on
 * loopback, which answers with class blocks framed by "//class start" and "//class end" lines. The
 * second feeds createJavaFiles directly from an in-memory reader. Each class is written to a .java
 * file under the output folder, at the path its dotted name gives, such as
 * com/acme/types/Order.java. The checks cover the path the generator requested and what each file
 * contains.
 */
package com.norsaro.applinx.binary.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the client generator as a user starts it against the java-service servlet played on
 * loopback, and checks the class files it writes.
 */
public class GXClientGeneratorTest
{
	@Rule
	public TemporaryFolder m_temp = new TemporaryFolder();

	@Test
	public void writesEachServedClassUnderItsPackage() throws Exception
	{
		final String body = "// generated\n"
				+ "//class start  com.acme.Orders\n"
				+ "package com.acme;\n"
				+ "public class Orders {}\n"
				+ "//class end\n"
				+ "//class start  com.acme.types.Order\n"
				+ "package com.acme.types;\n"
				+ "public class Order {}\n"
				+ "//class end\n";
		// Holds the path seen on the server's handler thread, so the test thread can read it after
		// main returns.
		final AtomicReference<String> asked = new AtomicReference<String>();
		// Port 0 lets the system pick a free port; main is given the real one through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/applinx/java-service/", exchange -> {
			asked.set(exchange.getRequestURI().getRawPath());
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		});
		server.start();
		File out = m_temp.newFolder("client");
		try
		{
			GXClientGenerator.main(new String[] {"-h", "127.0.0.1", "-p", Integer.toString(server.getAddress().getPort()),
					"-a", "Order Entry", "-pg", "orders", "-o", out.getPath()});
		}
		finally
		{
			// Stopped in finally, so a failing main does not leave the server running.
			server.stop(0);
		}

		// The space in "Order Entry" is sent encoded as "+", and the -pg value follows as the next
		// path segment.
		assertEquals("/applinx/java-service/Order+Entry/orders", asked.get());
		String orders = new String(Files.readAllBytes(new File(out, "com/acme/Orders.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(orders, orders.startsWith("//class start  com.acme.Orders"));
		assertTrue(orders, orders.contains("public class Orders {}"));
		assertTrue(orders, orders.trim().endsWith("//class end"));
		String order = new String(Files.readAllBytes(new File(out, "com/acme/types/Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(order, order.contains("public class Order {}"));
		// The second file must hold only its own block, which shows the body was split at the
		// class markers.
		assertTrue(order, !order.contains("Orders"));
	}

	@Test
	public void classWithoutEndMarkerIsWrittenWhenTheNextClassStarts() throws Exception
	{
		File out = m_temp.newFolder("client");
		// Orders has no end marker; the next "//class start" line ends it, so its file is still
		// written.
		new GXClientGenerator(out.getPath()).createJavaFiles(new BufferedReader(new StringReader(
				"//class start  com.acme.Orders\n"
				+ "public class Orders {}\n"
				+ "//class start  com.acme.Order\n"
				+ "public class Order {}\n"
				+ "//class end\n")));

		String orders = new String(Files.readAllBytes(new File(out, "com/acme/Orders.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(orders, orders.contains("public class Orders {}"));
	}
}
