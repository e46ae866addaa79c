package com.norsaro.applinx.presentation.internal.generate;

/**
 * Allows users of the generator API to create generator objects by specifying the output file type.
 * 
 * <p>The Generation process has two main phases.
 * <ul>
 * <li> Generate the HTML or Jsp or Aspx Page generator.</li>
 * <li> Generate the (optional) associated Java code based on the page file type.</li>
 * </ul> 
 *
 */
public class GXGeneratorFactory
{
	private static GXGeneratorFactory m_instance;
	static {
		// Created eagerly when the class loads, so instance() never returns null.
		m_instance = new GXGeneratorFactory();
	}
	
	public static GXGeneratorFactory instance()
	{
		return m_instance;
	}
	
	/**
	 * Create a Page generator for the type specified by generatorType.
	 * 
	 * <p><ul>
     * <li>Jsp</li>
     * <li>Aspx 1.1</li>
     * <li>Aspx 2.0</li>
     * <li>Html</li>
	 * </ul>
	 * </p>
	 * @return A Page generator for the type specified by generatorType.
	 */
	public GXAbstractPageGenerator createPageGenerator(String generatorType)
	{
		// Names must match exactly and are case sensitive. A null type throws a
		// NullPointerException.
		if(generatorType.equals("Jsp"))
		{
			return new GXJspPageGenerator();
		}
		else if(generatorType.equals("Aspx 1.1"))
		{
			return new GXAspxPageGenerator();
		}
		else if(generatorType.equals("Aspx 2.0"))
		{
			return new GXAspxVersion2PageGenerator();
		}
		else if(generatorType.equals("Html"))
		{
			return new GXHtmlPageGenerator();
		}
		else
		{
			// Unknown names fail with an unchecked exception, which GXGenerationManager turns into
			// GXGeneratorException.
			throw new RuntimeException("Unknown generator type: "+generatorType);
		}		
	}
	
	/**
	 * Create a code generator for the type specified by generatorType.
	 * 
	 * <p>The following list indicates the specific types that can be passed to
	 * createCodeGenerator()
	 * <ul>
	 * <li>Java</li>
	 * <li>C#</li>
	 * <li>VB</li>
	 * </ul>
	 * </p>
	 * 
	 * @return A code generator for the type specified by generatorType.
	 */
	public GXAbstractCodeGenerator createCodeGenerator(String generatorType)
	{
		// Exact, case sensitive match on "Java", "C#" or "VB".
		if(generatorType.equals("Java"))
		{
			return new GXJavaCodeGenerator();
		}
		else if (generatorType.equals("C#"))
		{
			return new GXCsCodeGenerator();
		}
		else if (generatorType.equals("VB"))
		{
			return new GXVBNetCodeGenerator();
		}
		else
		{
			//We do not expect this to happen.
			throw new RuntimeException("Unknown generator type: "+generatorType);
		}		
	}
}
