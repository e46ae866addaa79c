/*
 * Holds the settings for an IBM mainframe host. The constructor presets a 3279 device over
 * TN3270E. Three flags control Natural data transfer and are read through the mainframe transfer
 * interface. XStream annotations map the class and each flag to the element names used when the
 * configuration is stored as XML.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("mainFrameHost")
public class GXMainFrameHostConfiguration extends GXAbstractHostConfiguration implements GXIHostConfigurationMFNaturalDataTransferSupport
{
	/**  
	 * Implementation of the mainframe configurations
	 *  
	 */
	private static final long serialVersionUID = 1L;

	@XStreamAlias("naturalDataTransfer")
	private boolean naturalDataTransfer;

	@XStreamAlias("ignoreLeadingFormFeed")
	private boolean m_ignoreLeadingFormFeed;

	@XStreamAlias("keepTrailingBlanks")
	private boolean m_keepTrailingBlanks;


	public GXMainFrameHostConfiguration()
	{
		setDeviceType(GXDeviceType.IBM3279);
		setProtocol(GXDeviceProtocol.TN3270E);
		// Trailing blanks are kept unless turned off, while the other two flags start false as
		// Java defaults.
		m_keepTrailingBlanks = true;
	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.IBM_MF;
	}


	
	@Override
	public int toInt()
	{
		// Fixed type number, distinct from the other host configurations here.
		return 0;
	}

	@Override
	public boolean isNaturalDataTransfer()
	{
		return naturalDataTransfer;
	}

	public void setNaturalDataTransfer(boolean naturalDataTransfer)
	{
		this.naturalDataTransfer = naturalDataTransfer;
	}

	@Override
	public boolean isNDTIgnoreLeadingFormFeed()
	{
		return m_ignoreLeadingFormFeed;
	}

	public void setNDTIgnoreLeadingFormFeed(boolean NDTIgnoreLeadingFormFeed)
	{
		m_ignoreLeadingFormFeed = NDTIgnoreLeadingFormFeed;
	}

	@Override
	public boolean isNDTKeepTrailingBlanks()
	{
		return m_keepTrailingBlanks;
	}

	public void setNDTKeepTrailingBlanks(boolean NDTKeepTrailingBlanks)
	{
		m_keepTrailingBlanks = NDTKeepTrailingBlanks;
	}

}
