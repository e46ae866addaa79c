package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.baseobject.GXIScreen;

import java.io.File;

public abstract class GXAbstractGenerator implements GXIGenerator {
	/**
	 * source screen
	 */
	protected GXIScreen m_screen;
	/**
	 * placeholder that stands for '$' while tokens are replaced
	 */
	protected static final String DOLLAR_SIGN = "SCR33N_D0LLAR_SIGN";
	/**
	 * the configuration of generation
	 */
	protected GXGenerateConfig m_config;
	/**
	 * @see com.norsaro.applinx.presentation.internal.generate.GXIGenerator#generate(GXITemplateFile, GXIScreen, GXGenerateConfig)
	 */
	public GXGeneratedPage generate(GXITemplateFile templateFile, GXIScreen screen, GXGenerateConfig config) throws GXGeneratorException{
		m_screen = screen;
		m_config = config;
		GXTokenizer itrTokens = templateFile.getTokenizer();

		
		// Each token is replaced in place as it is read; when handleToken returns null, the token
		// text stays in the output.
		for(GXToken token = itrTokens.next(); token != null; token = itrTokens.next()){

			String value = handleToken(token.getName());
			if(value != null){
				// '$' is special in regex replacements, so it is masked
				// while the tokens are replaced and restored afterwards.

				itrTokens.replace(value.replaceAll("\\$", DOLLAR_SIGN));
			}

		}

		// Undo the masking only after all tokens are replaced; any literal placeholder text
		// already in the template also turns into '$'.
		String generatedText = itrTokens.getWholeInput().replaceAll(DOLLAR_SIGN, "\\$");

		GXGeneratedPage gpPage = new GXGeneratedPage(generatedText, getLanguage());
		if(m_config.isGenerateToFile()){
			// The folder path is appended with no separator, so the target folder must end with
			// one when folders are enabled.
			gpPage.setDestFile(new File(getFullTargetFolder(), getTargetFile()));
		}
		return gpPage;

	}
	/**
	 * gets the name of file
	 * @return
	 */
	public String getTargetFile(){
		return m_screen.getName() + getFileExtention();
	}
	/**
	 * gets the path
	 * @return
	 */
	private  String  getFullTargetFolder(){
		if(m_config.isFoldersEnabled()){
			// Only '/' is converted to the platform separator; the folder path is concatenated
			// directly to the target folder.
			return getTargetFolder() + m_screen.getFolderPath().replace('/', File.separatorChar);
		}else{
			return getTargetFolder();
		}
	}
	/**
	 * gets the path
	 * @return
	 */
	public abstract String getTargetFolder();

	/**
	 * gets the extension
	 * @return
	 */
	protected abstract String getFileExtention();

	/**
	 * handles the token
	 * @param tokenName
	 * @return
	 */
	protected abstract String handleToken(String tokenName);

	protected abstract String getLanguage();
}
