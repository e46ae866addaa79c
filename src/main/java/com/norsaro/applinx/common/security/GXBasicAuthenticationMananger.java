/*
 * Supplies the fixed manager name "BASIC" to every authentication manager that extends this
 * abstract base.
 */
package com.norsaro.applinx.common.security;

import com.norsaro.util.authentication.GXIAuthenticationManager;

public abstract class GXBasicAuthenticationMananger implements GXIAuthenticationManager
{
	public static final String BASIC_AUTH_MODULE_NAME = "BASIC";
	
	@Override
    public String getManagerName()
    {
	    return BASIC_AUTH_MODULE_NAME;
    }
	
}
