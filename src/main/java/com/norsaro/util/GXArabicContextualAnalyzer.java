package com.norsaro.util;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic contextual analysis for the host code pages: choosing the presentation form
 * (isolated, initial, medial or final) of each letter from its neighbours, folding forms a
 * code page lacks into ones it has (CP420 Arabic, CP1097 Farsi), and turning presentation forms
 * back into the basic letters (U+06xx). The shaping itself is ICU's.
 */
public class GXArabicContextualAnalyzer
{
	private static final Charset CP420 = Charset.forName("IBM420");
	private static final Charset CP1097 = Charset.forName("IBM1097");

	/** Joins on both sides; used to ask for a letter's initial, medial and final forms. */
	private static final char TATWEEL = '\u0640';

	private static final ArabicShaping SHAPER = new ArabicShaping(ArabicShaping.LETTERS_SHAPE
			| ArabicShaping.LENGTH_FIXED_SPACES_NEAR);
	private static final ArabicShaping UNSHAPER = new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE
			| ArabicShaping.LENGTH_GROW_SHRINK);

	private GXArabicContextualAnalyzer()
	{
	}

	/** The basic letter (U+06xx) of an Arabic presentation form; other characters unchanged. */
	public static char basicArabicChar(char c)
	{
		if (!isPresentationForm(c))
			return c;
		String basic = unshape(String.valueOf(c));
		return basic.length() == 1 ? basic.charAt(0) : c;
	}

	/** Turns the presentation forms of the text into basic letters (U+06xx). */
	public static String convert2BasicChar_06xx(String text)
	{
		return text == null ? null : unshape(text);
	}

	/** Gives each Arabic letter the form its neighbours call for, as CP420 shows it. */
	public static String analyzeArabicContextForCP420(String text)
	{
		return text == null ? null : fitToCodePage(shape(text), CP420.newEncoder());
	}

	/** Gives each Arabic letter the form its neighbours call for, as CP1097 shows it. */
	public static String analyzeArabicContextForCP1097(String text)
	{
		return text == null ? null : fitToCodePage(shape(text), CP1097.newEncoder());
	}

	/** Replaces forms CP420 lacks by a form of the same letter that it has. */
	public static String convert2CP420Chars(String text)
	{
		return text == null ? null : fitToCodePage(text, CP420.newEncoder());
	}

	/** Replaces forms CP1097 lacks by a form of the same letter that it has. */
	public static String convert2CP1097Chars(String text)
	{
		return text == null ? null : fitToCodePage(text, CP1097.newEncoder());
	}

	private static boolean isPresentationForm(char c)
	{
		return (c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFF');
	}

	private static boolean isArabic(char c)
	{
		return (c >= '\u0600' && c <= '\u06FF') || isPresentationForm(c);
	}

	private static String shape(String text)
	{
		try
		{
			return SHAPER.shape(text);
		}
		catch (ArabicShapingException e)
		{
			return text;
		}
	}

	private static String unshape(String text)
	{
		try
		{
			return UNSHAPER.shape(text);
		}
		catch (ArabicShapingException e)
		{
			return text;
		}
	}

	/**
	 * Keeps each character the code page has; an Arabic one it lacks becomes the first of these
	 * that it has: the basic letter, or the letter's isolated, final, initial or medial form.
	 */
	private static String fitToCodePage(String text, CharsetEncoder encoder)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (!isArabic(c) || encoder.canEncode(c))
			{
				sb.append(c);
				continue;
			}
			char basic = basicArabicChar(c);
			char[] candidates = { basic, formOf(basic, "", ""), formOf(basic, String.valueOf(TATWEEL), ""),
					formOf(basic, "", String.valueOf(TATWEEL)),
					formOf(basic, String.valueOf(TATWEEL), String.valueOf(TATWEEL)) };
			char chosen = c;
			for (int j = 0; j < candidates.length; j++)
			{
				if (encoder.canEncode(candidates[j]))
				{
					chosen = candidates[j];
					break;
				}
			}
			sb.append(chosen);
		}
		return sb.toString();
	}

	/** The form the letter takes between the given neighbours. */
	private static char formOf(char letter, String before, String after)
	{
		String shaped = shape(before + letter + after);
		return shaped.length() == before.length() + 1 + after.length() ? shaped.charAt(before.length()) : letter;
	}
}
