/*
 * Holds a Fujitsu-category host, preset to the FUJITSU-6680-02 device over TN6680 with code page
 * 939. Because the code page is set here, getCodePage only falls back to CP037 if it is later set
 * to null.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public class GXFujitsuHostConfiguration
		extends
			GXAbstractHostConfiguration
{
	private static final long serialVersionUID = 1L;

	public GXFujitsuHostConfiguration()
	{
		setDeviceType(GXDeviceType.FUJITSU6680_02);
		setProtocol(GXDeviceProtocol.TN6680);
		setCodePage(GXCodePage.CP939);
	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.FUJITSU;
	}

	@Override
	public int toInt()
	{
		return 4;
	}

}
