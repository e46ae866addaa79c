/*
 * Singleton factory whose wrappers render as clickable HTML links. Most methods build a styled
 * inner element and wrap it in GXHtmlActiveExpression with the parent tree's text provider, whose
 * ids fill in the link. Only the two bold methods return plain bold wrappers with no link.
 * newComment takes its provider directly rather than from the parent.
 */
package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapper;
import com.norsaro.util.flow.GXITextWrapperTree;

public final class GXActiveHtmlFactory implements GXITextFactory
{
	private static GXActiveHtmlFactory m_instance = new GXActiveHtmlFactory();

	private GXActiveHtmlFactory()
	{
	}
	
	public static GXActiveHtmlFactory get()
	{
		return m_instance;
	}

	/**
	 * Every method here that calls parent.getProvider() needs a non-null parent. The provider is
	 * captured now and used later, when the text is created.
	 */
	public GXITextWrapper newParameterToggle(String txt, GXITextWrapperTree parent)
	{
		return new GXHtmlActiveExpression(new GXHtmlExpression(txt), parent.getProvider());
	}

	public GXITextWrapper newNewExpression(String txt, GXITextWrapperTree parent)
	{
		return new GXHtmlActiveExpression(new GXHtmlNewExpression(txt), parent.getProvider());
	}

	/**
	 * Bold keywords carry no provider, so they never become links.
	 */
	public GXITextWrapper newBoldKeyword(String txt, GXITextWrapperTree parent)
	{
		return new GXHtmlBoldKeyword(txt);
	}

	public GXITextWrapper newBoldExpression(String txt, GXITextWrapperTree parent)
	{
		return new GXHtmlBoldExpression(txt);
	}

	public GXITextWrapper newBinaryComparisonToggle(String content, String setterName, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlExpression(content), parent.getProvider());
	}

	public GXITextWrapper newFieldAreaExpression(String content, GXITextWrapperTree parent) {
		// Field-area, selection-link and type content use GXHtmlText, so the content appears
		// quoted, in string-literal style, inside the link.
		return new GXHtmlActiveExpression(new GXHtmlText(content), parent.getProvider());
	}

	public GXITextWrapper newSelectionLinkExpression(String content, String newTitle, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlText(content), parent.getProvider());
	}

	public GXITextWrapper newTypesExpression(String content, GXITextWrapperTree parent, Object[] infoObject) {
		return new GXHtmlActiveExpression(new GXHtmlText(content), parent.getProvider());
	}

	public GXITextWrapper newBinaryComparisonToggle(String content, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlExpression(content), parent.getProvider());
	}

	public GXITextWrapper newExpression(String txt, GXITextWrapperTree parent) {

		return new GXHtmlActiveExpression(new GXHtmlExpression(txt), parent.getProvider());
	}

	public GXITextWrapper newTextFalse(String str, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlFalse(str), parent.getProvider());
	}

	public GXITextWrapper newText(String str, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlText(str), parent.getProvider());
	}

	public GXITextWrapper newTextTrue(String str, GXITextWrapperTree parent) {
		return new GXHtmlActiveExpression(new GXHtmlTrue(str), parent.getProvider());
	}

	public GXITextWrapper newTextPair(String signature, String params, GXITextWrapperTree parent) {
		// The link replaces only the pair's variable part, because GXHtmlPair.setString sets the
		// variable. The value stays outside the anchor.
		return new GXHtmlActiveExpression(new GXHtmlPair(signature, params), parent.getProvider());
	}

	public GXITextWrapper newComment(String txt, GXITextWrapperTree parent, GXITextProvider provider) {
		return new GXHtmlActiveExpression(new GXHtmlExpression(""), provider);
	}
}
