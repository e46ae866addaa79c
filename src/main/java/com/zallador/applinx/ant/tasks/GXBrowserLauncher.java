package com.zallador.applinx.ant.tasks;

import java.awt.Desktop;
import java.net.URI;

import org.apache.tools.ant.BuildException;

/**
 * Opens a URL in the desktop's browser.
 */
public class GXBrowserLauncher
{
	public static void openUrl(String url)
	{
		if (url == null || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			throw new BuildException("Cannot open the browser on " + url + ": no URL, or the desktop has no browser");
		}
		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (Exception ex)
		{
			throw new BuildException("Cannot open the browser on " + url, ex);
		}
	}
}
