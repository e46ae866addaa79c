package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

/**
 * The base of the settings of each rendering transform (emulation, tables, GUI elements, host
 * keys, window frames) that a render configuration carries. A transform runs only while its
 * configuration is enabled, which it is by default.
 */
public abstract class GXTransformConfig implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean m_isEnabled = true;

	public boolean isEnabled()
	{
		return m_isEnabled;
	}

	public void setEnabled(boolean isEnabled)
	{
		m_isEnabled = isEnabled;
	}
}
