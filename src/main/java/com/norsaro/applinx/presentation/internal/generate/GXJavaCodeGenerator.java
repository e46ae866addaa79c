package com.norsaro.applinx.presentation.internal.generate;

/**
 * Gives the ".java" extension and the "Java" language name to the shared code generator.
 */
public class GXJavaCodeGenerator extends GXAbstractCodeGenerator
{

	/**
     * @return The the java language extension ".java"
	 */
	protected String getFileExtention()
	{
		return ".java";
	}

	/**
     * @return "Java" 
	 */
	protected String getLanguage()
	{
		return "Java";
	}
}
