package com.zallador.applinx.web.api.operations;

/**
 * Navigates the browser to a URL, with the user and password to answer the site's
 * authentication when both are given.
 */
public class GXNavigateWebOperation extends GXAbstractWebOperation {

	private final String m_url;
	private final String m_user;
	private final String m_password;

	/**
	 * Constructor.
	 * @param url the URL to navigate to
	 * @param user the user for the site's authentication, or null
	 * @param password the password for the site's authentication, or null
	 */
	public GXNavigateWebOperation(String url, String user, String password) {
		super(GXWebOperationType.NAVIGATE);
		m_url = url;
		m_user = user;
		m_password = password;
	}

	public String getUrl() {
		return m_url;
	}

	public String getUser() {
		return m_user;
	}

	public String getPassword() {
		return m_password;
	}
}
