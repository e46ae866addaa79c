/*
 * Holds a Hitachi-category host, preset to the HITACHI-5601 device over TN560. Its category is
 * marked Windows-only and 32-bit-only, which isSupported checks.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public class GXHitachiHostConfiguration
		extends
			GXAbstractHostConfiguration
{
	private static final long serialVersionUID = 1L;

	public GXHitachiHostConfiguration()
	{
		setDeviceType(GXDeviceType.HITACHI5601);
		setProtocol(GXDeviceProtocol.TN560);
	}

	@Override
	public GXCodePage getCodePage()
	{
		// Delegates unchanged, so a missing code page still becomes CP037.
		return super.getCodePage();
	}	
	
	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.HITACHI;
	}

	@Override
	public int toInt()
	{
		return 5;
	}

}
