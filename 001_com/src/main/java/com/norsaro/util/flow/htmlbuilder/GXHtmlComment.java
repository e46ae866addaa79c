package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlComment extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.COMMENT;
	private static final String COMMENT_PREFIX = " //";

	public GXHtmlComment(String txt)
	{
		super(FONT);
		if (txt != null)
		{
			// Null or empty text leaves the string null, which MessageFormat renders as "null".
			if (txt.length() > 0)
				setTextString(COMMENT_PREFIX + txt);
		}
	}
}
