/*
 * Builds JavaScript snippets as strings for generated pages: call expressions with single-quoted
 * escaped arguments, a location.href redirect, semicolon-joined command lists, a script that fills
 * non-empty hidden fields, and the gx_postBack and __doPostBack function bodies, optionally
 * wrapped in a script tag. The call builders share getJavaScriptCommand and escapeStringLiteral.
 * Work buffers come from the object pooling utility and are recycled once the result string has
 * been taken out.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GXJavaScriptUtil {

	/**
	 * Names of the browser-side functions that the call builders emit.
	 */
	private static String GX_SUBMITKEY = "gx_SubmitKey";
	private static String GX_EXECPATH = "gx_ExecPath";
	private static String GX_SUBMITKEY_IN_POS = "gx_SubmitKeyInPos";
	private static String GX_POSTBACK = "gx_postBack";
	private static String GX_MENU_OPTION = "gx_setMenuItem";
	/**
	 * Placeholder that is replaced by the form name in the gx_postBack template.
	 */
	private static String GX_FORM_TOKEN = "$(GX_FORM)";

	/**
	 * Defines gx_postBack on the form. It stores the function name in gx_eventField, lets
	 * user_prePostBack veto and gx_engine cancel, and runs gx_prePostBack. It then refreshes the
	 * panel named in gx_panel through GXBrowserUtil, or submits synchronously when isSync is
	 * passed, or otherwise submits the form.
	 */
	private static String GX_POSTBACK_FUNCTION = "\n" + "document.$(GX_FORM).gx_postBack = function(func,isSync) {\n"
		+ "   document.$(GX_FORM).gx_eventField.value = func;\n"
		+ "   if (window.user_prePostBack) {\n"
		+ "       if (!window.user_prePostBack()) {\n"
		+ "           return false;\n"
		+ "      }\n"
		+ "   }\n"
		+ "   if (window.gx_engine != null && gx_engine.isCancelPostBack()) {\n"
		+ "       return false;\n"
		+ "   }\n"        
		+ "   if (window.gx_prePostBack) {\n"
		+ "       window.gx_prePostBack();\n"
		+ "   }\n"
		+ "   if (document.$(GX_FORM).gx_panel.value.length > 0 ){\n"
		+ "   \tGXBrowserUtil.updatePanelWithAjax(document.$(GX_FORM).gx_panel.value);\n"
		+ "   \tdocument.$(GX_FORM).gx_panel.value ='';\n"
		+ "   }\n"
		+ "   else if (typeof isSync != \"undefined\"){ \n"
		+ " \t\tGXBrowserUtil.syncSubmitForm(); \n "
		+ "\t} else { \n"
		+ "\t   \tdocument.$(GX_FORM).submit();\n"
		+ "\t}\n"
		+ "};\n" 
		+ "window.gx_postBack = document.$(GX_FORM).gx_postBack;\n\n";


	/**
	 * Defines __doPostBack. Without GXBrowserUtil it does a plain form submit. Otherwise it fills
	 * __EVENTTARGET, with each $ turned into a colon, and __EVENTARGUMENT on the main form, and
	 * applies the same veto and panel checks as gx_postBack. It submits synchronously only for the
	 * gx_winCloseBtn target.
	 */
	private static String DO_POSTBACK_FUNCTION = "\n" + "//overiding the automaticly created __doPostBack method (in js for 2 methods with the same name , the last method in file is used).\n"
		+ "function __doPostBack(eventTarget, eventArgument) {\n"
		+ "\tif (typeof GXBrowserUtil == \"undefined\") {\n"
		+ "\t  if (!theForm.onsubmit || (theForm.onsubmit() != false)) {\n"
		+ "\t        theForm.__EVENTTARGET.value = eventTarget;\n"
		+ "\t        theForm.__EVENTARGUMENT.value = eventArgument;\n"
		+ "\t        theForm.submit();\n"
		+ "\t    }\n"
		+ "\t    return;\n"
		+ "\t}\n"
		+ "\tvar theform = GXBrowserUtil.getMainForm();\n"
		+ "\ttheform.__EVENTTARGET.value = eventTarget.split(\"$\").join(\":\");\n"
		+ "\ttheform.__EVENTARGUMENT.value = eventArgument;\n"
		+ "\tif (window.user_prePostBack){\n"
		+ "\t\tif(!user_prePostBack()) return false;\n"
		+ "\t}\n"
		+ "\tif (window.gx_engine != null && gx_engine.isCancelPostBack()) {\n"
		+ "\t\treturn false;\n"
		+ "\t}\n"
		+ "\tif (window.gx_prePostBack){\n"
		+ "\t\tgx_prePostBack();\n"
		+ "\t}\n"
		+ "\tif (theform.gx_panel != null && theform.gx_panel.value.length > 0){\n"
		+ "\t\tGXBrowserUtil.updatePanelWithAjax(theform.gx_panel.value);\n"
		+ "\t\ttheform.gx_panel.value = \"\"; \n"
		+ "\t}\n"
		+ "\telse{\n"
		+ "\t\tif (\"gx_winCloseBtn\" == eventTarget){\n"
		+ "\t\t\tGXBrowserUtil.syncSubmitForm();\n"
		+ "\t\t} else {\n"
		+ "\t\t\ttheform.submit();\n"
		+ "\t\t}\n"
		+ "\t}\n" 
		+ "}\n";

	private static String LOCATION_HREF = "location.href";

	/**
	 * Produces name('a','b'), with each argument escaped and single-quoted and commas only between
	 * arguments; an empty array gives name().
	 */
	public static String getJavaScriptCommand(String commandName,
			String[] args) {
		StringBuffer jsCmd = GXObjectPoolingUtil.instance()
				.newStringBuffer();
		jsCmd.append(commandName);
		jsCmd.append("(");
		for (int i = 0; i < args.length; i++) {
			jsCmd.append('\'');
			jsCmd.append(escapeStringLiteral(args[i]));
			jsCmd.append('\'');
			if (i + 1 < args.length) {
				jsCmd.append(",");
			}
		}
		jsCmd.append(")");
		String result = jsCmd.toString();
		GXObjectPoolingUtil.instance().recycleObject(jsCmd);
		return result;
	}

	/**
	 * Backslashes are doubled first, so the backslashes added by the later steps are not doubled
	 * again. For example, it's becomes it\'s, and </ becomes <\/ so the value cannot close an
	 * enclosing script tag. Null passes through as null.
	 */
	private static String escapeStringLiteral(String value) {
		if (value == null) {
			return null;
		}
		String escaped = GXStringUtil.replaceAll(value, "\\", "\\\\");
		escaped = GXStringUtil.replaceAll(escaped, "'", "\\'");
		escaped = GXStringUtil.replaceAll(escaped, "\r", "\\r");
		escaped = GXStringUtil.replaceAll(escaped, "\n", "\\n");
		escaped = GXStringUtil.replaceAll(escaped, "</", "<\\/");
		return escaped;
	}

	public static String getGXExecPathCommand(String pathName) {
		return getJavaScriptCommand(GX_EXECPATH,
				new String[] { pathName });
	}


	/**
	 * For example, ENTER gives gx_SubmitKey('ENTER').
	 */
	public static String getGXSubmitKeyCommand(String actionKey) {
		return getJavaScriptCommand(GX_SUBMITKEY,
				new String[] { actionKey });
	}

	/**
	 * For a url u the result is location.href='u'; with u escaped the same way as a call argument.
	 */
	public static String getRedirectCommand(String url) {
		StringBuffer js = GXObjectPoolingUtil.instance().newStringBuffer();
		js.append(LOCATION_HREF);
		js.append("=");
		js.append("'");
		js.append(escapeStringLiteral(url));
		js.append("'");
		js.append(";");
		String result = js.toString();
		GXObjectPoolingUtil.instance().recycleObject(js);
		return result;
	}

	/**
	 * With a field name the call targets gx_SubmitKeyInPos, passing the field first and the key
	 * second; a null field name falls back to the plain submit-key call.
	 */
	public static String getGXSubmitKeyCommand(String actionKey,
			String fieldName) {
		if (fieldName != null) {
			return getJavaScriptCommand(GX_SUBMITKEY_IN_POS,
					new String[] { fieldName, actionKey });
		} else {
			return getGXSubmitKeyCommand(actionKey);
		}
	}

	// builds a gx_postBack call for the given target; null when there is no target
	public static String getGXPostBackCommand(String targetFunction) {
		if (targetFunction == null) {
			return null;
		}
		return getJavaScriptCommand(GX_POSTBACK,
				new String[] { targetFunction });
	}

	/**
	 * Method getGXPostBackFunction returns the script code
	 * for the method named: "gx_postBack" for the form specified by formName
	 * 
	 * the script code will be wrappedby the html script tag
	 * 
	 * @param formName
	 *            the form identifier holding the script method
	 * @return String the script code
	 */
	public static String getGXPostBackFunction(String formName) {
		StringBuffer sb = new StringBuffer();
		wrappedCommandWithScriptTag(GXStringUtil.replaceAll(
				GX_POSTBACK_FUNCTION, GX_FORM_TOKEN, formName), sb);
		return sb.toString();
	}

	public static String getDoPostBackFunction(String formName) {
		StringBuffer sb = new StringBuffer();
		wrappedCommandWithScriptTag(GXStringUtil.replaceAll(
				DO_POSTBACK_FUNCTION, GX_FORM_TOKEN, formName), sb);
		return sb.toString();
	}

	/**
	 * Returns the "gx_postBack" script code for the given form,
	 * without the html script tag.
	 */
	public static String getGXPostBackFunctionNoScript(String formName) {
		return GXStringUtil.replaceAll(GX_POSTBACK_FUNCTION,
				GX_FORM_TOKEN, formName);
	}

	/**
	 * The field name is derived by GXTagNamesUtil from the field and the screen's columns, then
	 * passed with the option number to gx_setMenuItem.
	 */
	public static String getMenuOptionFunction(GXIField field,
			GXIScreen screen, String menuOptionNumber) {
		String fieldName = GXTagNamesUtil.getFieldName(field, screen
				.getColumns());
		return getJavaScriptCommand(GX_MENU_OPTION, new String[] { fieldName,
				menuOptionNumber });
	}

	/**
	 * Null entries are skipped and every other command gets a trailing semicolon. For example,
	 * {"a()", null, "b()"} gives a();b(); and an empty array gives an empty string.
	 */
	public static String getCommands(String[] commands) {
		StringBuffer jsCmd = GXObjectPoolingUtil.instance()
				.newStringBuffer();
		for (int i = 0; i < commands.length; i++) {
			if (commands[i] != null) {
				jsCmd.append(commands[i]);
				jsCmd.append(";");
			}
		}
		String result = jsCmd.toString();
		GXObjectPoolingUtil.instance().recycleObject(jsCmd);
		return result;
	}

	/**
	 * Escapes only single quotes; for example, it's becomes it\'s.
	 */
	public static String JavaScriptEncode(String jsCmd) {

		return GXStringUtil.replaceAll(jsCmd,
				"'",
				"\\'");
	}

	/**
	 * Appends the given script code to sb, wrapped by the html script tag.
	 */
	public static void wrappedCommandWithScriptTag(String jsCommand,
			StringBuffer sb) {
		sb.append("<script>");
		sb.append(jsCommand);
		sb.append("</script>");
	}

	/**
	 * Emits one gx_getElement('key').value='value'; statement for each entry whose value is not
	 * empty, in the map's iteration order, all inside one script tag. Keys and values must be
	 * strings for the casts to succeed. When no entry qualifies, the result is an empty string
	 * rather than an empty script tag.
	 */
	public static String buildNonEmptyhiddensScript(Map hiddens) {
		StringBuffer sb = new StringBuffer();
		Set keys = hiddens.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			String hiddenVal = (String) hiddens.get(key);
			if (!GXStringUtil.isStringEmpty(hiddenVal)) {
				// escape the value so it stays inside the quoted script literal
				String safeVal = GXStringUtil.replaceAll(hiddenVal, "\\", "\\\\");
				safeVal = GXStringUtil.replaceAll(safeVal, "'", "\\'");
				safeVal = GXStringUtil.replaceAll(safeVal, "\r", "\\r");
				safeVal = GXStringUtil.replaceAll(safeVal, "\n", "\\n");
				safeVal = GXStringUtil.replaceAll(safeVal, "</", "<\\/");
				sb.append("gx_getElement('" + key + "').value='" + safeVal + "';");
			}
		}
		if (sb.length() > 0) {
			return "<script>" + sb.toString() + "</script>";
		}
		return "";

	}
}
