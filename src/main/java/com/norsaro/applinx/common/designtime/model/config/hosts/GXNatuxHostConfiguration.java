/*
 * Holds the settings for a Natural for Unix host reached through the Natural APX protocol: the
 * script to launch, a parameter file, login credentials, screen options and a custom screen size.
 * Natural data transfer is always reported as on. The password field keeps the Base64-encoded
 * form, and the plain getter decodes it. Rows and columns take effect only for a custom device
 * model, through the width and height overrides.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("natuxHost")
public class GXNatuxHostConfiguration extends GXAbstractHostConfiguration implements
		GXIHostConfigurationNaturalDataTransferSupport, GXIUserPasswordRequired
{
	/**
	 * apx.sh Host Configuration
	 */
	private static final long serialVersionUID = 1L;
	private static final String APX_SH = "apx.sh";
	@XStreamAlias("applicationScript")
	private String m_applicationScript = APX_SH;
	@XStreamAlias("conformToMainframe")
	private boolean m_conformToMainframe;
	@XStreamAlias("removeWindowFrame")
	private boolean m_removeWindowFrame;
	@XStreamAlias("parameterFile")
	private String m_parameterFile = "";

	@XStreamAlias("username")
	private String m_user = "";
	/**
	 * Holds the Base64-encoded form written by setPassword, not the text that was passed in.
	 */
	@XStreamAlias("password")
	private String m_password = "";

	/**
	 * Custom screen height and width. Both stay 0 until set and are read only when the model is
	 * custom.
	 */
	@XStreamAlias("rows")
	private int m_rows;
	@XStreamAlias("columns")
	private int m_columns;

	public GXNatuxHostConfiguration()
	{
		setProtocol(GXDeviceProtocol.NATURAL_APX);
		setDeviceType(GXDeviceType.NATURAL_UNIX);
	}

	public String getApplicationScript()
	{
		return m_applicationScript;
	}

	public void setApplicationScript(String applicationScript)
	{
		m_applicationScript = applicationScript;
	}

	public String getParameterFile()
	{
		return m_parameterFile;
	}

	public void setParameterFile(String parameterFile)
	{
		m_parameterFile = parameterFile;
	}

	public int getRows()
	{
		return m_rows;
	}

	public void setRows(int rows)
	{
		m_rows = rows;
	}

	public int getColumns()
	{
		return m_columns;
	}

	public void setColumns(int columns)
	{
		m_columns = columns;
	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.NATUX;
	}

	public boolean isConformToMainframe()
	{
		return m_conformToMainframe;
	}

	public void setConformToMainframe(boolean conformToMainframe)
	{
		m_conformToMainframe = conformToMainframe;
	}

	public boolean isRemoveWindowFrame()
	{
		return m_removeWindowFrame;
	}

	public void setRemoveWindowFrame(boolean removeWindowFrame)
	{
		m_removeWindowFrame = removeWindowFrame;
	}

	@Override
	public String getUser()
	{
		return m_user;
	}

	@Override
	public void setUser(String user)
	{
		m_user = user;
	}

	/**
	 * With toDecode false, returns the encoded text exactly as stored. With true, decodes it back
	 * to what was passed to setPassword.
	 */
	public String getPassword(boolean toDecode)
	{
		if (!toDecode)
		{
			return m_password;
		}
		else
		{
			return GXEncryptionStringUtil.decodeBase64(m_password);
		}
	}

	@Override
	public String getPassword()
	{
		return getPassword(true);
	}

	@Override
	public void setPassword(String password)
	{
		// Null skips encoding and is stored as null.
		if(password != null)
		{
		password = GXEncryptionStringUtil.encodeBase64(password);
		}
		m_password = password;
	}

	@Override
	public int toInt()
	{
		return 10;
	}

	@Override
	public boolean isNaturalDataTransfer()
	{
		return true;
	}

	private boolean isCustomModel()
	{
		// Enum identity comparison, so a null model also counts as not custom.
		return getModel() == GXDeviceModel.CUSTOM;
	}

	@Override
	public int getWidth()
	{
		// For example, a custom model with 100 columns gives width 100, while any other model uses
		// the inherited width.
		return isCustomModel() ? getColumns() : super.getWidth();
	}

	@Override
	public int getHeight()
	{
		return  isCustomModel() ? getRows() : super.getHeight();
	}
}
