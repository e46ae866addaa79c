package com.norsaro.applinx.common.designtime.model;

/**
 * Interface for models that contain user and password information.
 */
public interface GXIUserPasswordRequired {
	
	/**
	 * @return The user name.
	 */
	public String getUser();

	/**
	 * @return The password.
	 */
	public String getPassword();

	/**
	 * Sets a new user name.
	 * @param user The user name.
	 */
	public void setUser(String user);

	/**
	 * Sets a new password.
	 * @param password The password.
	 */
	public void setPassword(String password);
	
}
