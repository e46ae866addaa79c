/*
 * Produces JSP pages: file extension .jsp, renderer type 2, language "Jsp", and JSP values for the
 * code-class and host-keys tokens; all other tokens go to the base generator.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXJspPageGenerator extends GXAbstractPageGenerator
{
    public GXJspPageGenerator()
    {
        super();
    }
    
    protected String getFileExtention()
    {
        return ".jsp";
    }

    protected int getRendererType()
    {
        return 2;
    }
    
    protected String handleToken(String tokenName)
    {
        if (tokenName.equalsIgnoreCase(GXTemplateFile.CODE_CLASS_TKN))
        {
            if(m_config.isCodeGenerationEnabled())
            {
                if (m_config.isFoldersEnabled())
                {
                    // Both slash kinds become dots, so "\app\screens" turns into ".app.screens".
                    String path = m_screen.getFolderPath().replaceAll("[\\\\\\/]", ".");
                    
                    path = path.startsWith(".") ? path.substring(1) : path;
                    path = path.endsWith(".") ? path : path + ".";
                    // With screen "Login", that trims to "app.screens", gains a dot, and yields
                    // "app.screens.Login".
                    path = path.concat(m_screen.getName());
                    
                    // An empty folder path becomes "." then ".Login", which is trimmed here to
                    // "Login".
                    return path.startsWith(".") ? path.substring(1) : path;
                }
                else
                {
                    return m_screen.getName();
                }
            }
            else
            {
                return "GXDefaultLogicContext";
            }
        }
        return super.handleToken(tokenName);
    }
    
    protected String handleHostKeysToken()
    {
        if (m_config.isGenerateHostKeys())
        {
            return "<gx:hostKeys vertical=\"true\" border=\"0\" keyType=\"links\"></gx:hostKeys>";
        }
        // Without host keys, the token is replaced by an empty string.
        return "";
    }
    
    protected String getLanguage()
    {
        return "Jsp";
    }

}
