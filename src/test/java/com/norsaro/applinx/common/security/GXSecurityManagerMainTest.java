/*
 * Encodes a plain security file with GXSecurityManager.main and loads the result the way the
 * server reads it. It writes the file with one server and one user, runs main on it with one empty
 * line on standard input, and loads the file with .cfg appended through a new GXSecurityManager.
 * The user must come back with the same encrypted password.
 */
package com.norsaro.applinx.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norsaro.applinx.common.security.element.Root_Element;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.util.security.GXEncryption;
import com.norsaro.xmldatabind.GXXmlbindFactory;

/**
 * Encodes a plain security file with the command-line tool, as an administrator does, and loads
 * the result the way the server reads it.
 */
public class GXSecurityManagerMainTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void encodedFileLoadsInTheServer() throws Exception
	{
		User_Element user = new User_Element();
		// An ID with non-ASCII letters checks that such characters survive the encoding and the
		// load.
		user.setID("j\u00f6rg.m\u00fcller");
		user.setPwd(GXEncryption.encrypt("secret-pwd"));
		Server_Element server = new Server_Element();
		server.addUser(user);
		Root_Element root = new Root_Element();
		root.addServer(server);
		File plain = new File(m_folder.getRoot(), "gxsecurity");
		try (FileOutputStream out = new FileOutputStream(plain))
		{
			GXXmlbindFactory.newSerializer().serialize(out, root);
		}

		InputStream stdin = System.in;
		// main gets one empty line as standard input, so a read from it does not wait; the
		// original stream is restored in finally.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		try
		{
			GXSecurityManager.main(new String[] {plain.getAbsolutePath()});
		}
		finally
		{
			System.setIn(stdin);
		}

		GXSecurityManager reader = new GXSecurityManager();
		// The encoded file is the input path with .cfg appended.
		reader.setFilename(plain.getAbsolutePath() + ".cfg");
		reader.load();
		assertNotNull(reader.getUserByID("j\u00f6rg.m\u00fcller"));
		assertEquals(GXEncryption.encrypt("secret-pwd"), reader.getUserByID("j\u00f6rg.m\u00fcller").getPwd());
	}
}
