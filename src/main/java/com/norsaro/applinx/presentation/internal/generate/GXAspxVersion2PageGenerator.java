/*
 * ASPX 2.0 variant that emits a CodeFile attribute and a Language attribute, such as
 * Language="C#", when code generation is enabled, and empty text otherwise.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXAspxVersion2PageGenerator extends GXAspxPageGenerator{

	protected String handleToken(String tokenName){
		if(tokenName.equalsIgnoreCase("Code Behind")){
			if(m_config.isCodeGenerationEnabled()){
				return "CodeFile=\"" + m_screen.getName() + "." + GXGenerateConfig.getExtension(m_config.getCodeLanguage()) + "\"";
			}else{
				return "";
			}
		}
		else if(tokenName.equalsIgnoreCase("Language")){
			if(m_config.isCodeGenerationEnabled()){
				return "Language=\"" + m_config.getCodeLanguage() + "\"";
			}else{
				return "";
			}
		} else { 
			// Code Class and all other tokens are handled by the ASPX 1.1 generator.
			return super.handleToken(tokenName);
		}
	}

	protected String getLanguage(){
		return GXGenerateConfig.ASPX_VERSION2_PAGE_LNG;
	}
}
