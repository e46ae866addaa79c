/*
 * Holds the element names, attribute names, attribute values and inline style fragments used when
 * the tag classes build HTML, so each literal is written in one place.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

/**
 * This class consists exclusively of static fields that contain HTML tags that are often used during
 * rendering of EPx tags, therfore they are <tt>final</tt>.
 */
public class GXHtmlConstants {
    /**
     * Element and input-type names, used with setTagName or as the value of the type attribute;
     * "input" together with TYPE and BUTTON gives an input element of type button.
     */
    public final static String INPUT = "input";
    public final static String SPAN = "span";
    /**
     * Attribute names, passed as keys to setAttribute and getAttribute.
     */
    public final static String TYPE = "type";
    public final static String SIZE = "size";
    public final static String MAXLENGTH = "maxlength";
    public final static String CHECKBOX = "checkbox";
    public final static String RADIO = "radio";
    public final static String NAME = "name";
    public final static String TEXT = "text";
    public final static String PASSWORD = "password";
    public final static String BUTTON = "button";
    public final static String HIDDEN = "hidden";
    /**
     * TRUE is the value written for flag attributes: checkbox rendering pairs it with CHECKED, and
     * combobox rendering pairs it with SELECTED.
     */
    public final static String CHECKED = "checked";
    public final static String TRUE = "true";
    public final static String HREF = "href";
    public final static String ANCHOR= "a";
    public final static String SELECT = "select";
    public final static String OPTION = "option";
    public final static String VALUE = "value";
    public final static String SELECTED = "selected";
    public final static String CELLSPACING = "cellspacing";
    public final static String CELLPADDING = "cellpadding";
    public final static String BORDER = "border";
    public final static String BORDER_WIDTH = "border-width";
    public final static String HEIGHT = "height";
    public final static String FONT_SIZE = "font-size";
    public final static String TABLE = "table";
    public final static String TH = "th";
    public final static String TR = "tr";
    public final static String TD = "td";
    public final static String WIDTH = "width";
    public final static String CSS_CLASS = "class";
    public final static String TITLE = "title";
    public final static String ALIGN = "align";
    public final static String STYLE = "style";
    public final static String TOP = "top";
    public final static String LEFT = "left";
    /**
     * Pixel unit suffix, for appending to numeric sizes and offsets.
     */
    public final static String UNIT_MEASURE = "px";
    /**
     * A full style declaration, not a name, so it can go straight into a style attribute;
     * CURSOR_HAND, the two POSITION values and Z_INDEX_M1 are of the same kind.
     */
    public final static String DISPLAY_NONE = "display:none";
    public final static String READ_ONLY = "readonly";
    public final static String SUBMIT = "submit";
    public final static String TABINDEX = "tabindex";
    /**
     * Event attribute names whose values hold client script, such as the onclick set on buttons,
     * links and images.
     */
    public final static String ONKEYDOWN = "onkeydown";
    public final static String ONKEYPRESS = "onkeypress";
    public final static String ONKEYUP = "onkeyup";
    public final static String ONCLICK = "onclick";
    public final static String ONMOUSEOVER = "onmouseover";
    public final static String ONMOUSEOUT = "onmouseout";
    public final static String ONCHANGE = "onchange";
    public final static String MULTIPLE = "multiple";
    public final static String SRC = "src";
    public final static String BODY = "body";
    public final static String IMAGE = "img";
    public final static String BGCOLOR = "bgcolor";
    public final static String CURSOR_HAND= "cursor:hand";
    /**
     * CSS property names for spacing, written inside a style value rather than as attributes.
     */
    public final static String MARGIN_TOP= "margin-top";
    public final static String MARGIN_BOTTOM= "margin-bottom";
    public final static String PADDING_TOP= "padding-top";
    public final static String PADDING_BOTTOM= "padding-bottom";
    public final static String MARGIN= "margin";
    public final static String PADDING= "padding";
    /**
     * A complete self-closing element rather than a name, meant to be written into the output
     * as-is.
     */
    public final static String BR = "<br/>";
    public final static String RIGHT = "right";
    public final static String ID = "id";
    public final static String FORM = "form";
    public final static String SCRIPT = "script";
    public final static String DIV = "div";
    public final static String DIR = "dir";
    public final static String METHOD = "method";
    public final static String POST = "post";
    public final static String ENCTYPE = "enctype";
    public final static String MULTIPART_FORM_DATA = "multipart/form-data";
    public final static String FONT_FAMILY = "font-family";
    public final static String POSITION_RELATIVE = "position:relative";
    public final static String POSITION_ABSOLUTE = "position:absolute";
    /**
     * Joined with a button's caption to form its default id, so a caption "OK" becomes "button_OK"
     * before id handling.
     */
    public final static String BUTTON_ID_INIT = "button_";
    public final static String Z_INDEX = "z-index";
    public final static String Z_INDEX_M1 = "z-index:-1";
    public final static String VALIGN = "valign";
    
    /**
     * Input type values for date and month fields.
     */
    public final static String DATE_TYPE = "date";
    public final static String MONTH_TYPE = "month";
}
