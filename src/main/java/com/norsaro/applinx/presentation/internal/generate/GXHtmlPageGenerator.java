package com.norsaro.applinx.presentation.internal.generate;

/**
 * Generate a complete HTML Page displaying the GXIScreen Object attached.
 *
 */
public class GXHtmlPageGenerator extends GXAbstractPageGenerator
{
    /**
     * @return ".html"
     */
    protected String getFileExtention()
    {
        return ".html";
    }

    /**
     * @return the HTML renderer type
     */
    protected int getRendererType()
    {
        // Renderer type 1 selects HTML output. The JSP generator uses 2.
        return 1;
    }
    
    /**
     * @return "Html" 
     */
    protected String getLanguage()
    {
        return "Html";
    }


}
