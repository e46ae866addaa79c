/*
 * Holds serializable rendering options for emulation output: an integer color mode and four flags.
 * The defaults are color mode 0 and emulation attributes off, while app-field CSS, intensified CSS
 * and client blinking are on. Each property has a standard getter and setter plus underscore-named
 * aliases such as get_ColorMode and set_ColorMode. The aliases only delegate, so both naming
 * styles read and write the same fields.
 */
package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

public class GXEmulationTransformConfig extends GXTransformConfig implements Serializable
{
	/**
	 * Fixed so that serialized forms stay loadable while the field layout stays compatible.
	 * Changing it makes older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No range is checked, so any int passed to setColorMode is stored as given.
	 */
	private int colorMode = 0;
	private boolean isRenderEmulationAttributes = false;
	private boolean isRenderAppFieldCss = true;
	private boolean isRenderIntensifiedCss = true;
	/**
	 * The m_ prefix differs from the other fields but follows the same getter and setter pattern.
	 */
	private boolean m_isClientBlinking = true;
	
	public GXEmulationTransformConfig() 
	{
	}

	public int getColorMode()
	{
		return colorMode;
	}
	
	public void setColorMode(int colorMode)
	{
		this.colorMode = colorMode;
	}

	public boolean isRenderEmulationAttributes()
	{
		return isRenderEmulationAttributes;
	}

	public void setRenderEmulationAttributes(boolean isRenderEmulationAttributes)
	{
		this.isRenderEmulationAttributes = isRenderEmulationAttributes;
	}

	public boolean isRenderAppFieldCss()
	{
		return isRenderAppFieldCss;
	}

	public void setRenderAppFieldCss(boolean isRenderAppFieldCss)
	{
		this.isRenderAppFieldCss = isRenderAppFieldCss;
	}

	public boolean isRenderIntensifiedCss()
	{
		return isRenderIntensifiedCss;
	}

	public void setRenderIntensifiedCss(boolean isRenderIntensifiedCss)
	{
		this.isRenderIntensifiedCss = isRenderIntensifiedCss;
	}

	public boolean isClientBlinking() 
	{
		return m_isClientBlinking;
	}

	public void setClientBlinking(boolean isClientBlinking) 
	{
		m_isClientBlinking = isClientBlinking;
	}

	/**
	 * Each underscore alias calls the matching standard accessor rather than the field, so a
	 * subclass override of the standard accessor also applies to the alias.
	 */
	public boolean get_RenderEmulationAttributes() { return isRenderEmulationAttributes(); }
	public boolean get_RenderAppFieldCss() { return isRenderAppFieldCss(); }
	public boolean get_RenderIntensifiedCss() { return isRenderIntensifiedCss(); }
	public int get_ColorMode() { return getColorMode(); }
	public void set_ColorMode(int colorMode) { setColorMode(colorMode); }
	public void set_RenderEmulationAttributes(boolean isRenderEmulationAttributes) { setRenderEmulationAttributes(isRenderEmulationAttributes); }
	public void set_RenderAppFieldCss(boolean isRenderAppFieldCss) { setRenderAppFieldCss(isRenderAppFieldCss); }
	public void set_RenderIntensifiedCss(boolean isRenderIntensifiedCss) { setRenderIntensifiedCss(isRenderIntensifiedCss); }
	public boolean get_ClientBlinking() { return isClientBlinking(); }
	public void set_ClientBlinking(boolean isClientBlinking) { setClientBlinking(isClientBlinking); }

}
