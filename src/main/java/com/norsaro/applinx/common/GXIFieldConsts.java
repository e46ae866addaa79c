package com.norsaro.applinx.common;

/**
 * Fields of an interface are implicitly public static final, so these are constants.
 */
public interface GXIFieldConsts {
    //fields states
    public int STATE_FIELD_ONLY = 0;
    public int STATE_MAPPING = 1;
    
    /**
     * The value 3 is not used, so these are not a contiguous index range.
     */
    public int TAB_MAPPING = 0;
    public int TAB_MULTIPLE = 1;
    public int TAB_GUI = 2;
    public int TAB_GENERAL = 4;
    
    //application fields protection types
    public int APPFIELD_PROTECTION_UNPROTECTED = 0;
    public int APPFIELD_PROTECTION_PROTECTED = 1;
    public int APPFIELD_PROTECTION_BOTH = 2;
    
    //application fields protection types strings
    public String UNPROTECTED_STRING = "Unprotected";
    public String PROTECTED_STRING = "Protected";
    public String BOTH_STRING = "Both";
    
    //application fields display types strings
    public String NUMERIC_STRING = "Numeric"; // Numeric string
    public String ALPHANUMERIC_STRING = "Alphanumeric"; // Alphanumeric string
    
    /**
     * These strings are shown as labels, so changing one changes what users see.
     */
    public String TRANSLATE_TYPE_DEFAULT_STRING = "Default";
    public String TRANSLATE_TYPE_DONT_STRING =  "Do not translate";
    public String TRANSLATE_TYPE_SHORT_STRING =  "Use short translation"; // short option
    public String TRANSLATE_TYPE_LONG_STRING =  "Use long translation"; // long option
    
    public String GUI_ELEMENT_COMBOBOX =  "Combo Box"; // combo GUI element of selection type
    public String GUI_ELEMENT_CHECKBOX =  "Check Box"; // check box GUI element of toggle type
    public String GUI_ELEMENT_RADIO_BUTTON =  "Radio button"; // radio button GUI element of selection type

    public String CHECKBOX_CHECKED_VALUE =  "CheckedValue"; // check box checked value
    public String CHECKBOX_UNCHECKED_VALUE =  "UncheckedValue"; // check box unchecked value
    public String CHECKBOX_DISPLAY_VALUE =  "DisplayValue"; // check box display value
    
    /**
     * Placeholder text for a selection that has not been made yet.
     */
    public String SELECT_STRING = "<SELECT>";
    public String DEFAULT_FIELD_NAME = "New_Field";
}
