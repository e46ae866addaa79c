/*
 * Holds the recorder's file management settings: the main folder, an optional size quota with a
 * low-quota email flag and limit, a file name format, an optional cap on files per folder with a
 * new-subfolder option, an overwrite flag and a hidden-field suppression flag. It is a plain bean,
 * read and written through GXIRecorderFileManagerConfig and persisted under XStream aliases.
 * GXRecorderConfiguration creates one when no file manager has been set. No setter validates its
 * value or changes another field, so each flag and its limit are stored independently.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("FileManager")
public class GXRecorderFileManagerConfiguration implements GXIApplicationConfigPart, Serializable, Cloneable, GXIRecorderFileManagerConfig
{
	protected static final long serialVersionUID = 1L;

	/**
	 * Has no default, so getMainFolder returns null until a folder is set.
	 */
	@XStreamAlias("mainFolder")
	private String m_mainFolder;
	
	/**
	 * Off by default. The size limit below is kept whatever this flag holds, so switching the flag
	 * back on brings back the earlier limit.
	 */
	@XStreamAlias("enableRecorderQuota")
	private boolean m_enableRecorderQuota = false;

	/**
	 * Defaults to 10000. The setter accepts any int, including zero or negative values.
	 */
	@XStreamAlias("maximumRecorderSize")
	private int m_maximumRecorderSize = 10000;
	
	/**
	 * Off by default. It is stored apart from m_enableRecorderQuota, so this class allows it to be
	 * true while the quota is off.
	 */
	@XStreamAlias("sendEmailOnLowQuota")
	private boolean m_sendEmailOnLowQuota = false;
	
	/**
	 * Defaults to 90, and the setter does no range check.
	 */
	@XStreamAlias("quotaLimit")
	private int m_quotaLimit = 90;
	
	/**
	 * Null until set, and no format check is done on it.
	 */
	@XStreamAlias("emailAddress")
	private String m_emailAddress;
	
	/**
	 * Null until set, so getFileNameFormat can return null; this class supplies no default
	 * pattern.
	 */
	@XStreamAlias("fileNameFormat")
	private String m_fileNameFormat;

	/**
	 * The alias is part of the persisted format. Renaming it would stop it matching the elements
	 * in previously saved documents.
	 */
	@XStreamAlias("enableFileQuantityLimition")
	private boolean m_enableFileQuantityLimition = false;

	/**
	 * Defaults to 1000. Like the other limits, it is stored even while its flag is off.
	 */
	@XStreamAlias("maximumFilesInFolder")
	private int m_maximumFilesInFolder = 1000;
	
	/**
	 * Off by default and set independently of the file count cap.
	 */
	@XStreamAlias("newSubFolderOnLimit")
	private boolean m_newSubFolderOnLimit = false;
	
	/**
	 * Off by default.
	 */
	@XStreamAlias("overrideExistingFile")
	private boolean m_overrideExistingFile = false;
	
	/**
	 * Off by default.
	 */
	@XStreamAlias("suppressHiddenFields")
	private boolean m_suppressHiddenFields = false;

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getMainFolder()
	 */
	@Override
	public String getMainFolder()
	{
		return m_mainFolder;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setMainFolder(java.lang.String)
	 */
	@Override
	public void setMainFolder(String mainFolder)
	{
		this.m_mainFolder = mainFolder;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isEnableRecorderQuota()
	 */
	@Override
	public boolean isEnableRecorderQuota()
	{
		return m_enableRecorderQuota;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setEnableRecorderQuota(boolean)
	 */
	@Override
	public void setEnableRecorderQuota(boolean enableRecorderQuota)
	{
		this.m_enableRecorderQuota = enableRecorderQuota;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getMaximumRecorderSize()
	 */
	@Override
	public int getMaximumRecorderSize()
	{
		return m_maximumRecorderSize;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setMaximumRecorderSize(int)
	 */
	@Override
	public void setMaximumRecorderSize(int maximumRecorderSize)
	{
		this.m_maximumRecorderSize = maximumRecorderSize;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isSendEmailOnLowQuota()
	 */
	@Override
	public boolean isSendEmailOnLowQuota()
	{
		return m_sendEmailOnLowQuota;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setSendEmailOnLowQuota(boolean)
	 */
	@Override
	public void setSendEmailOnLowQuota(boolean sendEmailOnLowQuota)
	{
		this.m_sendEmailOnLowQuota = sendEmailOnLowQuota;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getQuotaLimit()
	 */
	@Override
	public int getQuotaLimit()
	{
		return m_quotaLimit;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setQuotaLimit(int)
	 */
	@Override
	public void setQuotaLimit(int quotaLimit)
	{
		this.m_quotaLimit = quotaLimit;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getEmailAddress()
	 */
	@Override
	public String getEmailAddress()
	{
		return m_emailAddress;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setEmailAddress(java.lang.String)
	 */
	@Override
	public void setEmailAddress(String emailAddress)
	{
		this.m_emailAddress = emailAddress;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getFileNameFormat()
	 */
	@Override
	public String getFileNameFormat()
	{
		return m_fileNameFormat;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setFileNameFormat(java.lang.String)
	 */
	@Override
	public void setFileNameFormat(String fileNameFormat)
	{
		this.m_fileNameFormat = fileNameFormat;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isEnableFileQuantityLimition()
	 */
	@Override
	public boolean isEnableFileQuantityLimition()
	{
		return m_enableFileQuantityLimition;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setEnableFileQuantityLimition(boolean)
	 */
	@Override
	public void setEnableFileQuantityLimition(boolean enableFileQuantityLimition)
	{
		this.m_enableFileQuantityLimition = enableFileQuantityLimition;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#getMaximumFilesInFolder()
	 */
	@Override
	public int getMaximumFilesInFolder()
	{
		return m_maximumFilesInFolder;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setMaximumFilesInFolder(int)
	 */
	@Override
	public void setMaximumFilesInFolder(int maximumFilesInFolder)
	{
		this.m_maximumFilesInFolder = maximumFilesInFolder;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isNewSubFolderOnLimit()
	 */
	@Override
	public boolean isNewSubFolderOnLimit()
	{
		return m_newSubFolderOnLimit;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setNewSubFolderOnLimit(boolean)
	 */
	@Override
	public void setNewSubFolderOnLimit(boolean newSubFolderOnLimit)
	{
		this.m_newSubFolderOnLimit = newSubFolderOnLimit;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isOverrideExistingFile()
	 */
	@Override
	public boolean isOverrideExistingFile()
	{
		return m_overrideExistingFile;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setOverrideExistingFile(boolean)
	 */
	@Override
	public void setOverrideExistingFile(boolean overrideExistingFile)
	{
		this.m_overrideExistingFile = overrideExistingFile;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#isSuppressHiddenFields()
	 */
	@Override
	public boolean isSuppressHiddenFields()
	{
		return m_suppressHiddenFields;
	}
	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig#setSuppressHiddenFields(boolean)
	 */
	@Override
	public void setSuppressHiddenFields(boolean suppressHiddenFields)
	{
		this.m_suppressHiddenFields = suppressHiddenFields;
	}
}
