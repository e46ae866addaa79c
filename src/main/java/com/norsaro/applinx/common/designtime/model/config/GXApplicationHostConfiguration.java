/*
 * Holds, as a mutable bean that XStream writes under a connectedHost element, the connected host
 * of one application and the session options used with it. Most numeric options and the trace name
 * start at fixed defaults, and every boolean flag starts false. Each setter stores its argument as
 * given, with no range or null checks. GXApplicationConfiguration keeps one instance and reads its
 * host to pick an emulation type.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * How an application uses its connected host: the host itself and the session settings of the
 * application towards it (timeouts, trace, padding, cursor).
 */
@XStreamAlias("connectedHost")
public class GXApplicationHostConfiguration implements GXIApplicationConfigPart
{
	protected static final long serialVersionUID = 1L;

	/**
	 * Null until setDisplayHostConfiguration is called; while null,
	 * GXApplicationConfiguration.getHostType reports no connected host.
	 */
	@XStreamAlias("host")
	private GXAbstractHostConfiguration m_hostConfiguration;

	/**
	 * Defaults are 300 for flicker and 20000 for both the timeout and the blank-screen timeout.
	 * The setters accept any long, including negative values.
	 */
	@XStreamAlias("flicker")
	private long m_flicker = 300;

	@XStreamAlias("timeout")
	private long m_timeout = 20000;

	@XStreamAlias("blankScreenTimeout")
	private long m_blankScreenTimeout = 20000;

	/**
	 * Has no initializer, so it starts at 0.
	 */
	@XStreamAlias("nonActivityTimeout")
	private long m_nonActivityTimeout;

	/**
	 * The default name is kept even while tracing is off, which is the default state since
	 * m_enableTraceFile starts false.
	 */
	@XStreamAlias("traceFileName")
	private String m_traceFileName = "%u.gct";

	@XStreamAlias("enableTraceFile")
	private boolean m_enableTraceFile;

	@XStreamAlias("suppressHiddenFields")
	private boolean m_suppressHiddenFields;

	@XStreamAlias("replaceNonPrintableCharsWithSpaces")
	private boolean m_replaceNonPrintableCharsWithSpaces;

	@XStreamAlias("addSpacesToField")
	private boolean m_addSpacesToField;

	@XStreamAlias("beginningCursorPosition")
	private boolean m_beginningCursorPosition;

	/**
	 * @return The connected host, null until one is set.
	 */
	public GXAbstractHostConfiguration getHostConfiguration()
	{
		return m_hostConfiguration;
	}

	/**
	 * This setter pairs with getHostConfiguration despite its different name.
	 */
	public void setDisplayHostConfiguration(GXAbstractHostConfiguration hostConfiguration)
	{
		m_hostConfiguration = hostConfiguration;
	}

	public long getFlicker()
	{
		return m_flicker;
	}

	public void setFlicker(long flicker)
	{
		m_flicker = flicker;
	}

	public long getTimeout()
	{
		return m_timeout;
	}

	public void setTimeout(long timeout)
	{
		m_timeout = timeout;
	}

	public long getBlankScreenTimeout()
	{
		return m_blankScreenTimeout;
	}

	public void setBlankScreenTimeout(long blankScreenTimeout)
	{
		m_blankScreenTimeout = blankScreenTimeout;
	}

	public long getNonActivityTimeout()
	{
		return m_nonActivityTimeout;
	}

	public void setNonActivityTimeout(long nonActivityTimeout)
	{
		m_nonActivityTimeout = nonActivityTimeout;
	}

	public String getTraceFileName()
	{
		return m_traceFileName;
	}

	public void setTraceFileName(String traceFileName)
	{
		m_traceFileName = traceFileName;
	}

	public boolean isEnableTraceFile()
	{
		return m_enableTraceFile;
	}

	public void setEnableTraceFile(boolean enableTraceFile)
	{
		m_enableTraceFile = enableTraceFile;
	}

	public boolean isSuppressHiddenFields()
	{
		return m_suppressHiddenFields;
	}

	public void setSuppressHiddenFields(boolean suppressHiddenFields)
	{
		m_suppressHiddenFields = suppressHiddenFields;
	}

	public boolean isReplaceNonPrintableCharsWithSpaces()
	{
		return m_replaceNonPrintableCharsWithSpaces;
	}

	public void setReplaceNonPrintableCharsWithSpaces(boolean replaceNonPrintableCharsWithSpaces)
	{
		m_replaceNonPrintableCharsWithSpaces = replaceNonPrintableCharsWithSpaces;
	}

	/**
	 * @return Whether field content shorter than the field is padded with blanks.
	 */
	public boolean isAddSpacesToField()
	{
		return m_addSpacesToField;
	}

	public void setAddSpacesToField(boolean addSpacesToField)
	{
		m_addSpacesToField = addSpacesToField;
	}

	public boolean isBeginningCursorPosition()
	{
		return m_beginningCursorPosition;
	}

	public void setBeginningCursorPosition(boolean beginningCursorPosition)
	{
		m_beginningCursorPosition = beginningCursorPosition;
	}
}
