package com.norsaro.applinx.presentation.internal.tags.html;

/**
 * This class consists exclusively of static fields that contain Css styles used often during rendering of EPx tags,
 * therefore they are <tt>final</tt>.
 */
public class GXCssConstants {

	// CSS styles
	public final static String PROTECTED_FIELD_CSS = "gx_pf";
	public final static String UNPROTECTED_FIELD_CSS = "gx_uf";
	public final static String INTENSIFIED_FIELD_CSS = "gx_intf";
	public final static String APPFIELD_CSS = "gx_af";
	public final static String UNDERLINED_FIELD_CSS = "gx_und";
	
	// HTML patterns
	public final static String LINK_CSS_TAG = "<link href=\"$CSS_URL\" rel=\"STYLESHEET\" TYPE=\"text/css\">"; 
	/**
	 * LINK_CSS_TAG holds this token literally; callers replace it with the stylesheet URL, so the
	 * two strings must stay identical.
	 */
	public final static String CSS_URL_TOKEN = "$CSS_URL"; 


}
