/*
 * C# code generator whose files are named with the screen name plus ".aspx.cs".
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXCsCodeGenerator extends GXAbstractCodeGenerator{
	protected String getFileExtention(){
		return ".aspx.cs";
	}
	
	
	protected String getLanguage(){
		return GXGenerateConfig.CS_CODE_LNG;
	}
}
