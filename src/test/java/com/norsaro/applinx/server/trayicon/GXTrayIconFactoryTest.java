package com.norsaro.applinx.server.trayicon;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import com.norsaro.applinx.server.platformms.GXServerTrayIcon;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIcon;
import com.norsaro.util.gui.mswindows.trayicon.GXTrayIconException;

import java.awt.GraphicsEnvironment;

import org.junit.Test;

/**
 * On a machine without a desktop tray (a headless JVM) the server, asked for its tray icon with
 * -Dcom.norsaro.useicon=true, runs without one: nothing is thrown at it.
 */
public class GXTrayIconFactoryTest
{
	@Test
	public void headlessServerRunsWithoutTrayIcon() throws Exception
	{
		assumeTrue(GraphicsEnvironment.isHeadless());
		try
		{
			GXTrayIcon.initTrayIcon("server");
			fail("tray icon initialised without a tray");
		}
		catch (GXTrayIconException e)
		{
			// expected
		}

		System.setProperty("com.norsaro.useicon", "true");
		try
		{
			assertNull(GXTrayIconFactory.createTrayIcon());
			// the tray icon classes log the failure and go on
			new GXServerTrayIcon().addIcon();
			GXJavaIconHandler handler = new GXJavaIconHandler();
			handler.addIcon();
			handler.showBalloon("an error");
		}
		finally
		{
			System.clearProperty("com.norsaro.useicon");
		}
	}

	@Test
	public void serverIconWithoutTrayShowsNoBalloon() throws Exception
	{
		assumeTrue(GraphicsEnvironment.isHeadless());
		GXServerTrayIcon icon = new GXServerTrayIcon();
		icon.addIcon();
		// a serious event logged on a server without a tray goes on without a balloon
		icon.showBalloon("an error");
	}
}
