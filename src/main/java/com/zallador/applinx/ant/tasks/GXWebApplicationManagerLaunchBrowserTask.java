package com.zallador.applinx.ant.tasks;

import org.apache.tools.ant.Task;

public class GXWebApplicationManagerLaunchBrowserTask extends Task {

	private String m_url;
	
	public GXWebApplicationManagerLaunchBrowserTask() {
	}
	
	/**
	 * @param url
	 * url - from which to open the default browser.
	 */
	public void setUrl(String url) {
		m_url = url;
	}
	
	/**
	 * @return the url
	 */
	public String getUrl() {
		return m_url;
	}

	/* (non-Javadoc)
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() {
		// Ant sets the url attribute through setUrl; it is passed on as given, or null when
		// omitted.
		GXBrowserLauncher.openUrl(getUrl());
	}
}
