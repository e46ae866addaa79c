/*
 * Maps emulation field attributes to CSS class names and builds stylesheet link markup. A static
 * set, filled once when the class loads from the two color prefixes and the color short names,
 * lets isColorAttribute tell color classes from other classes. getMatchingCssForColor turns a
 * numeric color code into one of those names. deriveCssClasses combines that name with the
 * app-field, intensified and underline classes, as the transform config allows. getCssTag borrows
 * a StringBuffer from the object pool and recycles it once the string is built.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.transforms.GXEmulationTransformConfig;
import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Set;
import java.util.TreeSet;

/**
 * This class holds some utility methods dealing with Css.
 */

public class GXCssUtil {
	
	/**
	 * Color suffixes; each joined to one of the prefixes below forms a class name such as "gx_grn"
	 * or "gx_bgrn".
	 */
	private static final String CSS_AQUA_SHORT = "aq";
	private static final String CSS_BLACK_SHORT = "blk";
	private static final String CSS_GRAY_SHORT = "gr";
	private static final String CSS_GREEN_SHORT = "grn";
	private static final String CSS_LIGHT_AQUA_SHORT = "laq";
	private static final String CSS_LIGHT_BLUE_SHORT = "lbl";
	private static final String CSS_LIGHT_GREEN_SHORT = "lgrn";
	private static final String CSS_LIGHT_PURPLE_SHORT = "lppl";
	private static final String CSS_LIGHT_RED_SHORT = "lrd";
	private static final String CSS_PURPOLE_SHORT = "ppl";
	private static final String CSS_RED_SHORT = "rd";
	private static final String CSS_WHITE_SHORT = "wt";
	private static final String CSS_YELLOW_SHORT = "ylw";
	private static final String CSS_LIGHT_WHITE_SHORT = "lwt";
	private static final String CSS_CLASS_FORECOLOR_PREFIX = "gx_";
	/**
	 * The background prefix itself starts with the foreground prefix, so background names such as
	 * "gx_brd" also begin with "gx_".
	 */
	private static final String CSS_CLASS_BACKCOLOR_PREFIX = "gx_b";

	/**
	 * Holds every foreground and background color class name; the code here only reads it after
	 * the static block.
	 */
	private static Set colorAttr = new TreeSet();
	
	static {
		String[] prefix = {CSS_CLASS_FORECOLOR_PREFIX, CSS_CLASS_BACKCOLOR_PREFIX };
		// Every color short name is in this list, so each of its classes is reported as a
		// color attribute by isColorAttribute.
		String[] colors = { CSS_AQUA_SHORT, CSS_BLACK_SHORT, CSS_GRAY_SHORT, CSS_GREEN_SHORT, CSS_LIGHT_AQUA_SHORT, CSS_LIGHT_BLUE_SHORT, CSS_LIGHT_GREEN_SHORT, CSS_LIGHT_PURPLE_SHORT, CSS_LIGHT_RED_SHORT, CSS_PURPOLE_SHORT, CSS_RED_SHORT, CSS_YELLOW_SHORT, CSS_WHITE_SHORT, CSS_LIGHT_WHITE_SHORT };

		for (int i_color = 0; i_color < colors.length; i_color++) {
			for (int i_prefix = 0; i_prefix < prefix.length; i_prefix++) {
				// Each color gives two entries, for example "gx_aq" and "gx_baq", so the set holds
				// 28 names.
				colorAttr.add(prefix[i_prefix] + colors[i_color]);
	
			}
		}
	}
	
	/**
	 * The match is exact and case-sensitive: "gx_brd" is a color attribute, while "gx_pf" or
	 * "gx_und" are not.
	 */
	public static boolean isColorAttribute(String css) {
		return colorAttr.contains(css);
	}
	


	/**
	 * Derives the Css class name of the specified color.
	 */

	public static String getMatchingCssForColor(int color, boolean isBackColor) {

		// The prefix goes in first, chosen by isBackColor, and the color suffix is appended after
		// it.
		StringBuffer cssName = GXObjectPoolingUtil.instance()
				.newStringBuffer();
		if (isBackColor) {
			cssName.append(CSS_CLASS_BACKCOLOR_PREFIX);
		} else {
			cssName.append(CSS_CLASS_FORECOLOR_PREFIX);
		}
		// Code 0 returns null, which callers treat as no class. Codes 1 to 5 and 7 to 15 each add
		// a suffix; for example, 4 gives "gx_brd" as a back color and "gx_rd" as a foreground
		// color.
		switch (color) {
		case 0: {
			return null;
		}
		case 1: {
			cssName.append(CSS_BLACK_SHORT);
			break;
		}
		case 2: {
			cssName.append(CSS_GREEN_SHORT);
			break;
		}
		case 3: {
			cssName.append(CSS_AQUA_SHORT);
			break;
		}
		case 4: {
			cssName.append(CSS_RED_SHORT);
			break;
		}
		case 5: {
			cssName.append(CSS_PURPOLE_SHORT);
			break;
		}
		case 7: {
			cssName.append(CSS_WHITE_SHORT);
			break;
		}
		case 8: {
			cssName.append(CSS_GRAY_SHORT);
			break;
		}
		case 9: {
			cssName.append(CSS_LIGHT_BLUE_SHORT);
			break;
		}
		case 10: {
			cssName.append(CSS_LIGHT_GREEN_SHORT);
			break;
		}
		case 11: {
			cssName.append(CSS_LIGHT_AQUA_SHORT);
			break;
		}
		case 12: {
			cssName.append(CSS_LIGHT_RED_SHORT);
			break;
		}
		case 13: {
			cssName.append(CSS_LIGHT_PURPLE_SHORT);
			break;
		}
		case 14: {
			cssName.append(CSS_YELLOW_SHORT);
			break;
		}
		case 15: {
			cssName.append(CSS_LIGHT_WHITE_SHORT);
			break;
		}
		}

		String cssNameStr = cssName.toString();
		
		// The buffer goes back to the pool here, so only the copied string may be used after this
		// line.
		GXObjectPoolingUtil.instance().recycleObject(cssName);
		// A code with no case, such as 6, 16 or a negative number, leaves only the prefix, and
		// this check turns that into an empty string rather than null.
		if (cssNameStr.equals(CSS_CLASS_BACKCOLOR_PREFIX) || cssNameStr.equals(CSS_CLASS_FORECOLOR_PREFIX)) {
			return "";
		}
		return cssNameStr;
	}

	/**
	 * Derives appropriate Css class.
	 */
	public static GXStringList deriveCssClasses(GXIField field, GXEmulationTransformConfig config) {

		// A new list is returned even for a null field, so callers get an empty list and never
		// null.
		GXStringList cssClasses = new GXStringList();
		if (field == null) {
			return cssClasses;
		}
		// Classes are added in a fixed order: app field, background, foreground, intensified,
		// underline.
		if (config.isRenderAppFieldCss() && field.isAppField()) {
			cssClasses.add(GXCssConstants.APPFIELD_CSS);
		}

		String cssName;
		// Color mode 1 renders no colors, color mode 0 renders the foreground color as well
		if (config.getColorMode() != 1) {
			// A null result for color 0 is skipped, so a field with no background color adds no
			// class.
			cssName = GXCssUtil.getMatchingCssForColor(field.getBGColor(), true);
			if (cssName != null) {
				cssClasses.add(cssName);
			}
			if (config.getColorMode() == 0) {
				cssName = GXCssUtil.getMatchingCssForColor(field.getFGColor(), false);
				if (cssName != null) {
					cssClasses.add(cssName);
				}
			}
		}
		if (config.isRenderIntensifiedCss() && field.isHighIntensified()) {
			cssClasses.add(GXCssConstants.INTENSIFIED_FIELD_CSS);
		}
		// Underline needs no config flag; the field's own attribute is enough.
		if (field.isUnderlined()) {
			cssClasses.add(GXCssConstants.UNDERLINED_FIELD_CSS);
		}

		// Example: back color 2, fore color 14, color mode 0, underlined, neither an app field nor
		// intensified gives ["gx_bgrn", "gx_ylw", "gx_und"].
		return cssClasses;
	}

	
	/**
	 * Builds html code which will link to a css file.
	 * 
	 * @param cssFile
	 *            Name of css file.
	 * @param tagId
	 * 			  the css tag id
	 */
	public static String getCssTag(String cssFile, String tagId) {
		// The id attribute is written only for a non-null tagId. cssFile is appended unencoded.
		// Without an id the output is "<link  href=...", with two spaces after "link".
		StringBuffer sb = GXObjectPoolingUtil.instance().newStringBuffer();

		sb.append("<link ");
		if (tagId != null) {
			sb.append("id=\"");
			sb.append(tagId);
			sb.append("\"");
		}
		sb.append(" href=\"");
		sb.append(cssFile);
		sb.append("\" rel=\"STYLESHEET\" TYPE=\"text/css\">");
		final String result = sb.toString();
		GXObjectPoolingUtil.instance().recycleObject(sb);
		return result;
	}


}
