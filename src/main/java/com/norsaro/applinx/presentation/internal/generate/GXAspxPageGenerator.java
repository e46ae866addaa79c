/*
 * Generates ASPX 1.1 pages with the .NET renderer. The code-class and code-behind tokens depend on
 * whether code generation is enabled, and all other tokens go to the shared page handling.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXAspxPageGenerator extends GXAbstractPageGenerator{
    /**
     * @see com.norsaro.applinx.presentation.internal.generate.GXAbstractGenerator#getFileExtention()
     */
    protected String getFileExtention(){
        return ".aspx";
    }
    /**
     * @see com.norsaro.applinx.presentation.internal.generate.GXAbstractPageGenerator#getRendererType()
     */
    protected int getRendererType(){
        return GXGenerateRendererFactory.DOTNET_RENDERER;
    }
    /**
     * @see com.norsaro.applinx.presentation.internal.generate.GXAbstractGenerator#handleToken(java.lang.String)
     */
    protected String handleToken(String tokenName){
        if(tokenName.equalsIgnoreCase("Code Class")){
            if(m_config.isCodeGenerationEnabled()){
                return m_screen.getName();
            }else{
                // Without generated code, the page inherits this fixed class instead of one named
                // after the screen.
                return "GXDefaultLogicWebForm";
            }
        } 
        else if(tokenName.equalsIgnoreCase("Code Behind")){
            if(m_config.isCodeGenerationEnabled()){
                // With C# as the code language and a screen named Login, this yields
                // Codebehind="Login.aspx.cs", which matches the file name the C# code generator
                // writes.
                return "Codebehind=\"" + m_screen.getName() + "." + GXGenerateConfig.getExtension(m_config.getCodeLanguage())+ "\"";
            }else{
                return "";
            }
        }else { 
            return super.handleToken(tokenName); 
        }
    }
    protected String getLanguage(){
        return GXGenerateConfig.ASPX_PAGE_LNG;
    }
}
