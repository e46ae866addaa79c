/*
 * Marks web action nodes as web element containers. It defines the link titles that text views and
 * toggle handlers share to tell which clickable part was chosen.
 */
package com.zallador.applinx.web.api.nodes;

public abstract interface GXIWebActionNode extends GXIWebElementContainer {
	public static final String LINK_TITLE_OVERRIDE_X_PATH = "Override XPath";
	public static final String LINK_TITLE_X_PATH = "XPath";
	public static final String LINK_TITLE_SELECT_ELEMENT = "Web Element";
	public static final String LINK_TITLE_SELECT_ELEMENT_TYPE = "Select Type";
	public static final String LINK_TITLE_VALUE_TYPE = "Value Type";
	public static final String LINK_TITLE_HAS_TYPE = "Has Type";
}
