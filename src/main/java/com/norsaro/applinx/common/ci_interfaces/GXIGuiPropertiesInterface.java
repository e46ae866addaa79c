package com.norsaro.applinx.common.ci_interfaces;

/**
 * Gui elements (radio button, checkbox, combo box) encapsulation
 */
public interface GXIGuiPropertiesInterface{
    //constants for return values of getElementType()
    /**
     * Constant, check box type
     */
    public static final int GX_GUI_TYPE_CHECKBOX = 1;
    /**
     * Constant, radio button type
     */
    public static final int GX_GUI_TYPE_RADIO_BUTTON = 2;
    /**
     * Constant, combo box type
     */
    public static final int GX_GUI_TYPE_COMBOBOX = 3;

    /**
     * Constant, the "checked" value property name
     */
    public final static String GX_CHECKBOX_CHECKED_VALUE = "CheckedValue";
    /**
     * Constant, the "unchecked" (original) value property name
     */
    public final static String GX_CHECKBOX_UNCHECKED_VALUE = "UncheckedValue";
    /**
     * Constant, the display value property name
     */
    public final static String GX_CHECKBOX_DISPLAY_VALUE = "DisplayValue";

    /**
     * Get the type of element. Possible return values types are Radio buttons, check box or combo box.
     * Possible return value is defined by one of the following constants: GX_GUI_TYPE_RADIO_BUTTON,
     * GX_GUI_TYPE_CHECKBOX or GX_GUI_TYPE_COMBOBOX.
     *
     *  @return int Element type
     */
    public int getElementType();

    /**
     * Get the number of values
     */
    public int getValuesCount();
    
    /**
     * Get the original field value by index. <BR>
     *  
     *
     * @param index The index of the value 
     *
     *  @return String Value by index
     */
    public String getOriginalValueAt( int index );

    /**
     * Get the displayed field value by index. <BR>
     *  
     *
     * @param index The index of the value 
     *
     *  @return String Value by index
     */
    public String getDisplayValueAt( int index );
    
    /**
     * Receives the original value (of the field), and returns the matching display value (according to the on-screen property). <BR>
     *	  
     *
     * @param originalValue The original value 
     *
     *  @return String The display value
     */
    public String getDisplayValue( String originalValue );

    /**
     * Receives the display value (according to the on-screen property), and returns the matching
     * original value(of the field). <BR>
     *  
     *
     * @param displayValue The display value 
     *
     *  @return String The original value
     */
    public String getOriginalValue( String displayValue );

    /**
     * Get the associated application field name
     */
    public String getAppfieldName();
}
