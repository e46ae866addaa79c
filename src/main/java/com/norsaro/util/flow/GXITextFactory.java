/*
 * Builds text wrappers for a node's text tree, each of one kind (keywords, expressions, true or
 * false text, toggles, pairs, comments, selection links, types) and attached to the given parent
 * tree. GXGroupArrayNode assembles its "Create … For Each … Where" line from bold keyword and bold
 * expression pieces, and GXHasValueExpression uses true and false text for its null labels.
 */
package com.norsaro.util.flow;

public interface GXITextFactory {
	
	
	public GXITextWrapper newBoldExpression(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newBoldKeyword(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newExpression(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newTextFalse(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newParameterToggle(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newNewExpression(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newTextPair(String param, String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newText(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newTextTrue(String text, GXITextWrapperTree parent);
	
	/**
	 * Only comments also receive a text provider in addition to the parent tree.
	 */
	public GXITextWrapper newComment(String text, GXITextWrapperTree parent, GXITextProvider provider);
	
	public GXITextWrapper newBinaryComparisonToggle(String text, GXITextWrapperTree parent);
	
	public GXITextWrapper newBinaryComparisonToggle(String text, String value, GXITextWrapperTree parent);
	
	public GXITextWrapper newFieldAreaExpression(String param, GXITextWrapperTree parent);
	
	public GXITextWrapper newSelectionLinkExpression(String param, String value, GXITextWrapperTree parent);
	
	public GXITextWrapper newTypesExpression(String text, GXITextWrapperTree parent, Object[] expressionClasses);
	
	
	
}
