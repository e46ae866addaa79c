package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlComment extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.COMMENT;
	private static final String COMMENT_PREFIX = " //";

	public GXHtmlComment(String txt)
	{
		super(FONT);
		setTextString("");
		if (txt != null)
		{
			// Null or empty text leaves the string empty, so MessageFormat renders nothing.
			if (txt.length() > 0)
				setTextString(COMMENT_PREFIX + txt);
		}
	}
}
