package com.norsaro.applinx.presentation;

/**
 * Interface to provide support for the names of specific browser features.
 * <p>
 * Implementations of this interface provide information on the availability
 * of rarely-supported browser features.
 * </p>
 * 
 */
public interface GXIBrowserSupportedFeatures
{
	/** Property name. Indicates whether the output supports HTML input tags of type "Date". */
	public static final String HTML_INPUT_TYPE_DATE = "html.inputtypes.date";

	/** Property name. Indicates whether the output supports HTML input tags of type "Month". */
	public static final String HTML_INPUT_TYPE_MONTH = "html.inputtypes.month";

	/** Property name. Indicates whether the output supports HTML input tags of type "DateTime". */
	public static final String HTML_INPUT_TYPE_DATETIME = "html.inputtypes.datetime";

	/** Property name. Indicates whether the output supports browser windows. */
	public static final String BROWSER_WINDOW_SUPPORT = "browser.window.support";

	/**
	 * Returns the (boolean) feature support information
	 * @param feature a constant indicating the feature
	 * @return true if supported, false otherwise
	 */
	public boolean isFeatureSupported(String feature);

	/** For internal use only. */
	public void setFeatureSupport(String feature, boolean value);

}
