/*
 * Holds serializable settings for GUI element rendering: an integer alignment, a neighbour-adjust
 * flag and three CSS class names. The defaults are alignment 1, neighbour adjusting on, and the
 * class names gx_cbo for comboboxes, gx_chk for checkboxes and gx_rdo for radio buttons. Every
 * property has a standard getter and setter and underscore-named aliases that delegate to them.
 * Setters store their argument unchecked, so null or empty class names are kept as given.
 */
package com.norsaro.applinx.presentation.transforms;

import java.io.Serializable;

/**
 * A config class for the {@link com.norsaro.applinx.presentation.transforms.GXGuiElementsTransform}
 **/
public class GXGuiElementsTransformConfig extends GXTransformConfig implements Serializable
{
	/**
	 * Keeps serialized instances compatible while the fields stay compatible. Changing it breaks
	 * loading of earlier serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored without a range check. Setting a value through setAlignment or set_Alignment replaces
	 * the default 1 unchanged.
	 */
	private int m_alignment = 1;
	private boolean m_isAdjustNeighbours = true;
	private String m_comboboxCss = "gx_cbo";
	private String m_checkboxCss = "gx_chk";
	private String m_radioButtonCss = "gx_rdo";
		
	public GXGuiElementsTransformConfig() 
	{
	}

	public int getAlignment()
	{
		return m_alignment;
	}
	
	public void setAlignment(int alignment)
	{
		m_alignment = alignment;
	}

	public boolean isAdjustNeighbours() 
	{
		return m_isAdjustNeighbours;
	}

	public void setAdjustNeighbours(boolean isAdjustNeighbours) 
	{
		this.m_isAdjustNeighbours = isAdjustNeighbours;
	}
	
	public String getCheckboxCss() 
	{
		return m_checkboxCss;
	}
	
	public void setCheckboxCss(String checkboxCss) 
	{
		this.m_checkboxCss = checkboxCss;
	}
	
	public String getComboboxCss() 
	{
		return m_comboboxCss;
	}
	
	public void setComboboxCss(String comboboxCss) 
	{
		this.m_comboboxCss = comboboxCss;
	}

	public String getRadioButtonCss() 
	{
		return m_radioButtonCss;
	}
	
	public void setRadioButtonCss(String radioButtonCss) 
	{
		this.m_radioButtonCss = radioButtonCss;
	}

	/**
	 * The aliases route through the standard accessors, so both naming styles always see the same
	 * value.
	 */
	public boolean get_AdjustNeighbours() { return isAdjustNeighbours(); }
	public void set_AdjustNeighbours(boolean isAdjustNeighbours) { setAdjustNeighbours(isAdjustNeighbours); }
	public int get_Alignment() { return getAlignment(); }
	public void set_Alignment(int alignment) { setAlignment(alignment); }
	public String get_CheckboxCss() { return getCheckboxCss(); }
	public void set_CheckboxCss(String checkboxCss) { setCheckboxCss(checkboxCss); }
	public String get_ComboboxCss() { return getComboboxCss(); }
	public void set_ComboboxCss(String comboboxCss) { setComboboxCss(comboboxCss); }
	public String get_RadioButtonCss() { return getRadioButtonCss(); }
	public void set_RadioButtonCss(String radioButtonCss) { setRadioButtonCss(radioButtonCss); }
	
}
