/*
 * Holds serializable settings for host key rendering: an integer rendering type, default 0, and a
 * CSS class name, default gx_hky. Each has a standard getter and setter and underscore-named
 * aliases that delegate to them.
 */
package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

/**
 * A config class to be used by the {@link com.norsaro.applinx.presentation.transforms.GXHostKeysTransform}
 **/
public class GXHostKeysTransformConfig extends GXTransformConfig implements Serializable
{
	private static final long serialVersionUID = 1L;
    
    /**
     * No range check, so any int given to setRenderingType or set_RenderingType is stored.
     */
    private int m_renderingType = 0;
    private String m_hostKeyCss = "gx_hky";
	
    public void setRenderingType(int renderingType)
    {
    	m_renderingType = renderingType;
    }
    
    public int getRenderingType()
    {
    	return m_renderingType;
    }

	/**
	 * The aliases go through the standard accessors and share the same field.
	 */
	public void set_RenderingType(int renderingType) { setRenderingType(renderingType); }
	public int get_RenderingType() { return getRenderingType(); }

	public String getHostKeyCss() 
	{
		return m_hostKeyCss;
	}

	public void setHostKeyCss(String hostKeyCss) 
	{
		m_hostKeyCss = hostKeyCss;
	}

	public String get_HostKeyCss() { return getHostKeyCss(); }
	public void set_HostKeyCss(String hostKeyCss) { setHostKeyCss(hostKeyCss); }
}
