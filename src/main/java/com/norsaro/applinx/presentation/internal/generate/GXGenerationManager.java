package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the generation process of The specified GXIScreen object to its Jsp, Aspx, or Html page and
 * optional java code.
 * 
 * <p>The user must supply the screen that represents the root node of all the
 * screens to be generated too. A generate configuration object is used to
 * control the output of the generation process.
 * 
 * @see GXGenerateConfig
 *
 */
public class GXGenerationManager
{
	/**
	 * Used to create generator objects.
	 */
	private GXGeneratorFactory m_factory;

	public GXGenerationManager()
	{
		m_factory = GXGeneratorFactory.instance();
	}

	/**
	 * Generate using the specified parameters.
	 * 
	 * @param scr The initial scr represents the root of all GXIscreen to be generated.
	 * @param conf The Generate configuration object that contains all parameters that
	 * are used for generation for writing generate output.
	 * @throws GXGeneratorException 
	 * @return A list of files representing the generated text and details of the files to which the
	 * text should be writen.
	 */
	public GXGeneratedPage[] generate(GXIScreen scr, GXGenerateConfig conf) throws GXGeneratorException
	{
		try
        {
			List filesList = new ArrayList();
			// RETURN_CODE_ONLY skips the page, and RETURN_PAGE_ONLY skips the code below. Any other
			// value keeps both, so the array holds zero, one or two pages, page first.
			if (conf.getReturnFileType() != GXGenerateConfig.RETURN_CODE_ONLY)
			{
				GXAbstractPageGenerator pgGenr = m_factory.createPageGenerator(conf.getPageLanguage());
				filesList.add(pgGenr.generate(getTemplateFile(conf.getPageTemplate()), scr, conf));
			}

			if (conf.isCodeGenerationEnabled())
			{
				// Code is produced only when code generation is enabled and the type is not
				// RETURN_PAGE_ONLY.
				if (conf.getReturnFileType() != GXGenerateConfig.RETURN_PAGE_ONLY)
				{
					GXAbstractCodeGenerator cgGenr = m_factory.createCodeGenerator(conf.getCodeLanguage());
					filesList.add(cgGenr.generate(getTemplateFile(conf.getCodeTemplate()), scr, conf));
				}
			}
			return (GXGeneratedPage[]) filesList.toArray(new GXGeneratedPage[filesList.size()]); 
        }
        catch(Throwable t)
        {
        	GXLog.exception(this, t, "Generate Failed");
            throw new GXGeneratorException(t.getMessage(),t);
        }
	}
	
	private GXITemplateFile getTemplateFile(String filename) throws GXGeneratorException {
		try {
			// The name is resolved as a classpath resource relative to GXGenerateConfig, not as a
			// file system path.
			return new GXTemplateFile(filename);
		} catch (Exception e) {
			String message =  "Problem encountered trying to open\\read template file - \""+filename + "\"";
			throw new GXGeneratorException(message, e);
		}
		
	}

}
