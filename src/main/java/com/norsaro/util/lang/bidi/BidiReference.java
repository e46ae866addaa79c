package com.norsaro.util.lang.bidi;

import com.ibm.icu.text.Bidi;

/**
 * Reorders a line of text given by the bidirectional character types of its characters (the
 * codes of the Unicode bidi algorithm: L=0, LRE=1, LRO=2, R=3, AL=4, RLE=5, RLO=6, PDF=7, EN=8,
 * ES=9, ET=10, AN=11, CS=12, NSM=13, BN=14, B=15, S=16, WS=17, ON=18). The algorithm itself is
 * ICU's: each type is stood for by a character of that type.
 */
public class BidiReference
{
	public static final byte L = 0;
	public static final byte LRE = 1;
	public static final byte LRO = 2;
	public static final byte R = 3;
	public static final byte AL = 4;
	public static final byte RLE = 5;
	public static final byte RLO = 6;
	public static final byte PDF = 7;
	public static final byte EN = 8;
	public static final byte ES = 9;
	public static final byte ET = 10;
	public static final byte AN = 11;
	public static final byte CS = 12;
	public static final byte NSM = 13;
	public static final byte BN = 14;
	public static final byte B = 15;
	public static final byte S = 16;
	public static final byte WS = 17;
	public static final byte ON = 18;

	/** A character of each type, indexed by the type code. */
	private static final char[] TYPE_CHARS = { 'a', '\u202A', '\u202D', '\u05D0', '\u0627', '\u202B', '\u202E',
			'\u202C', '0', '+', '#', '\u0660', ',', '\u0300', '\u200B', '\u2029', '\t', ' ', '!' };

	private final byte[] m_types;
	private final byte m_paragraphLevel;

	/**
	 * @param types the type of each character.
	 * @param paragraphEmbeddingLevel the paragraph's level: even for left to right, odd for right
	 *        to left.
	 */
	public BidiReference(byte[] types, byte paragraphEmbeddingLevel)
	{
		m_types = types;
		m_paragraphLevel = paragraphEmbeddingLevel;
	}

	/**
	 * The visual order of the text: for each visual position, the index of the character shown
	 * there. Each line, ending at the given break offsets, is reordered by itself.
	 */
	public int[] getReordering(int[] linebreaks)
	{
		int[] result = new int[m_types.length];
		int start = 0;
		for (int i = 0; i < linebreaks.length; i++)
		{
			int end = linebreaks[i];
			reorderLine(start, end, result);
			start = end;
		}
		return result;
	}

	private void reorderLine(int start, int end, int[] result)
	{
		int length = end - start;
		if (length <= 0)
			return;
		char[] text = new char[length];
		for (int i = 0; i < length; i++)
		{
			byte type = m_types[start + i];
			text[i] = type >= 0 && type < TYPE_CHARS.length ? TYPE_CHARS[type] : TYPE_CHARS[ON];
		}
		Bidi bidi = new Bidi();
		bidi.setPara(text, m_paragraphLevel, null);
		int[] visualMap = bidi.getVisualMap();
		for (int i = 0; i < length; i++)
			result[start + i] = start + visualMap[i];
	}
}
