package com.norsaro.applinx.common.designtime.model;

/**
 * Interface for models with SSH configuration.
 */
public interface GXISupportSsh extends GXIUserPasswordRequired {
	
	/**
	 * @return Is SSH usage enabled.
	 */
	public boolean isUseSSH();
	
	/**
	 * Sets the 'use SSH' flag.
	 * @param useSsh The flag.
	 */
	public void setUseSSH(boolean useSsh);
	
}
