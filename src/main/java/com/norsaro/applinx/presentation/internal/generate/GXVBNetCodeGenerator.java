package com.norsaro.applinx.presentation.internal.generate;

public class GXVBNetCodeGenerator extends GXAbstractCodeGenerator
{

	/**
     * @return The the VB language extension ".aspx.vb"
	 */
	protected String getFileExtention()
	{
		// The VB code-behind file uses the compound extension ".aspx.vb".
		return ".aspx.vb";
	}

	/**
     * @return "VB" 
	 */
	protected String getLanguage()
	{
		return "VB";
	}
}
