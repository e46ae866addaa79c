/*
 * Carries an application configuration, optionally with a GXZ file message and two flags: whether
 * to import the old GXZ into the database and whether to override the database. The predefined
 * type is set separately after construction.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPreDefinedType;

import java.io.Serializable;

public class GXApplicationConfigurationMessage implements Serializable
{
	private static final long serialVersionUID = 1L;
	private GXFileMessage			m_gxzFile;
	private boolean 				m_importOldGxzToDb;
	private boolean					m_overrideDB;
	private GXApplicationConfiguration m_applicationConfiguration;
	/**
	 * Stays null unless setPreDefined is called.
	 */
	private GXPreDefinedType m_preDefined;
	
	public GXApplicationConfigurationMessage(GXApplicationConfiguration config)
	{
		m_applicationConfiguration = config;
	}
	
	public GXApplicationConfigurationMessage(GXApplicationConfiguration config, GXFileMessage gxzFile, boolean importOldGxzToDb, boolean overrideDB)
	{
		// Chains to the one-argument constructor; a message built with that constructor alone
		// keeps the file null and both flags false.
		this(config);
		m_gxzFile = gxzFile;
		m_importOldGxzToDb = importOldGxzToDb;
		m_overrideDB = overrideDB;
	}
	
	public GXApplicationConfiguration getApplicationConfiguration() 
	{
		return m_applicationConfiguration;
	}

	public GXFileMessage getGXZFile() 
	{
		return m_gxzFile;
	}

	public boolean isImportOldGxzToDb()
	{
		return m_importOldGxzToDb;
	}

	public GXPreDefinedType getPreDefined() 
	{
		return m_preDefined;
	}

	public void setPreDefined(GXPreDefinedType preDefined) 
	{
		this.m_preDefined = preDefined;
	}
	
	public boolean doOverrideDB(){
		return m_overrideDB;
	}
	
}
