/*
 * Saves a security tree with one user through GXSecurityManager and checks that the file does not
 * contain the user ID as readable text. It loads the file into a second manager and logs in: the
 * ID matches in a different case, and a wrong password throws SecurityManagerException.
 */
package com.norsaro.applinx.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norsaro.applinx.common.security.element.Root_Element;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.util.security.GXEncryption;

public class GXSecurityManagerTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void savedSecurityFileIsEncodedAndLoadsBack() throws Exception
	{
		File file = new File(m_folder.getRoot(), "gxsecurity.cfg");

		User_Element user = new User_Element();
		user.setID("operator7");
		user.setPwd(GXEncryption.encrypt("secret-pwd"));
		Server_Element server = new Server_Element();
		server.addUser(user);
		Root_Element root = new Root_Element();
		root.addServer(server);

		GXSecurityManager writer = new GXSecurityManager();
		writer.setFilename(file.getAbsolutePath());
		writer.setRoot(root);
		writer.save();

		String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The saved bytes are read as UTF-8, and the plain user ID must not appear in them.
		assertFalse("the user name is not stored readable", stored.contains("operator7"));

		GXSecurityManager reader = new GXSecurityManager();
		reader.setFilename(file.getAbsolutePath());
		reader.load();
		assertEquals(GXEncryption.encrypt("secret-pwd"), reader.getUserByID("operator7").getPwd());

		User_Element login = new User_Element();
		// An upper-case ID still logs in, and doLogin returns the stored user with its lower-case
		// ID.
		login.setID("OPERATOR7");
		login.setPwd(GXEncryption.encrypt("secret-pwd"));
		assertEquals("operator7", reader.doLogin(login).getID());

		// The same login with a different encrypted password must be refused.
		login.setPwd(GXEncryption.encrypt("wrong"));
		try
		{
			reader.doLogin(login);
			fail("a wrong password must not log in");
		}
		catch (SecurityManagerException e)
		{
			// expected
		}
	}
}
