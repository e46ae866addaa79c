/*
 * Singleton counterpart of GXActiveHtmlFactory that returns each element directly, so nothing
 * renders as a link. No method reads parent or provider, so both may be null here. Parameter
 * toggles use the same function style as newExpression. Type, field-area and selection-link
 * content all become quoted string literals.
 */
package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapper;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextElement;

/**
 * This factory creates plain (non-active) html wrappers.
 */
public final class GXHtmlTextFactory implements GXITextFactory
{
	/**
	 * Created once, when the class loads; the private constructor leaves get() as the only way to
	 * obtain the instance.
	 */
	private static GXHtmlTextFactory m_instance = new GXHtmlTextFactory();

	private GXHtmlTextFactory()
	{
	}
	
	public static GXHtmlTextFactory get()
	{
		return m_instance;
	}
	
	public GXITextWrapper newExpression(String str, GXITextWrapperTree parent) {
			return new GXHtmlExpression(str);
		}
		
		/**
		 * True and false texts are stored without encoding, unlike expression and literal text,
		 * which go through setTextString.
		 */
		public GXITextWrapper newTextFalse(String str, GXITextWrapperTree parent) {
			return new GXHtmlFalse(str);
		}
		
		public GXITextWrapper newParameterToggle(String str, GXITextWrapperTree parent) {
			return new GXHtmlExpression(str);
		}
		
		public GXITextWrapper newNewExpression(String str, GXITextWrapperTree parent) {
			return new GXHtmlNewExpression(str);
		}
		
		
		public GXITextWrapper newTextPair(String signature, String params, GXITextWrapperTree parent) {
			return new GXHtmlPair(signature, params);
		}
		public GXITextWrapper newText(String str, GXITextWrapperTree parent) {
			return new GXHtmlText(str);
		}
		public GXITextWrapper newTextTrue(String str, GXITextWrapperTree parent) {
			return new GXHtmlTrue(str);
		}

		/**
		 * GXHtmlComment prefixes non-empty text with " //" in comment style; null or empty text
		 * gives an element with an empty string.
		 */
		public GXITextWrapper newComment(String txt, GXITextWrapperTree parent, GXITextProvider provider) {
			return new GXHtmlComment(txt);
		}
	
		// Binary comparison toggles are rendered as plain text elements
		public GXITextWrapper newBinaryComparisonToggle(String str, GXITextWrapperTree parent) {
			return new GXTextElement(str);
		}
	
		public GXITextWrapper newBinaryComparisonToggle (String str, String setterName, GXITextWrapperTree parent) {
			return new GXTextElement(str);
		}
		public GXITextWrapper newBoldKeyword(String content, GXITextWrapperTree parent) {
			return new GXHtmlBoldKeyword(content);
		}
		public GXITextWrapper newTypesExpression(String content, GXITextWrapperTree parent, Object[] infoObject) {
			return new GXHtmlText(content);
		}
		public GXITextWrapper newFieldAreaExpression(String content, GXITextWrapperTree parent) {
			return new GXHtmlText(content);
		}
		public GXITextWrapper newSelectionLinkExpression(String content, String newTitle, GXITextWrapperTree parent) {
			return new GXHtmlText(content);
		}
		public GXITextWrapper newBoldExpression(String content, GXITextWrapperTree parent) {
			return new GXHtmlBoldExpression(content);
		}
}
