package com.norsaro.util.algorithms.common;

/**
 * Implementation of the Knuth-Morris-Pratt linear-time string matching algorithm.
 * Usage: first call <I>compile</I> on the pattern.  Then search using <I>search</I>.
 * The reason it's fast is that whenever a mismatch is detected,
 * the position of the next match can be calculated from the pattern.
 * <P>Note: if a partial match at the end of the input string is detected
 * (the input wasn't long enough),
 * then the position of the partial match (which is != -1) is saved
 * and can be retrieved with <I>.partialMatch</I>.
 */

public class GXKMPSearch {
	private byte[] pat;
	private int patLen;
	private int[] next = null;
	private int nextLen;
	private int partial;
	/**
	 Null constructor. MUST call .compile(String) before search()'s.
	 */
	public GXKMPSearch() {
	}
	
	/** 
	 * Constructor with a search pattern String.
	 * @param pattern search pattern
	 */
	public GXKMPSearch(String pattern) {
		this();
		compile(pattern);
	}

	/**
	 * Compile the search pattern.
	 * @param pattern search pattern
	 */
	public void compile(String pattern) {
		// Compile the pattern.
		int i,j;


		// The pattern is matched as bytes in the platform default charset, so the searched text
		// must use the same encoding.
		pat = pattern.getBytes();

		i = 0;
		j = -1;
		patLen = pat.length;

		// The table is stored as ints, so a shift value fits for any pattern length.
		next = new int[patLen];
		nextLen = next.length;

		if (patLen > 0) {
			next[0] = -1;
		}

		while (i < nextLen - 1) {
			if (j == -1 || pat[i] == pat[j]) {
				++i; ++j;
				// If the next pattern byte equals the fallback byte, the fallback would fail the
				// same way, so the entry reuses the fallback's own entry.
				if (pat[j] == pat[i]) {
					next[i] = next[j];
				}
				else {
					next[i] = j;
				}
			}
			else {
				j = next[j];
			}
		}
	}

	/**
	 Search for the pattern. Returns position found, of -1 if not found.
	 Call multiple times to find all occurrences.
	 */
	public int search(byte[] text, int start, int len) {
		int m = start;
		int i = 0;
		int end = start+len;

		// Reset on every call, so partialMatch() reflects only the most recent search.
		partial = -1;
		if (next == null) 
			return -1;

		// An empty pattern matches at the start offset.
		if (patLen == 0) 
			return start;

		while (m < end) {
			if (i == -1 || pat[i] == text[m]) {
				++m;
				++i;
				if (i == patLen) {
					// Only the first match is returned; to find later ones, call again with start
					// moved past this position.
					return m - i;
				}
			}
			else
				i = next[i];
		}
		// A nonzero i at the end of the range means a pattern prefix matched the tail of the text,
		// and partial records where it begins.
		if (m == end && i > 0) {
			partial = m - i;
			return -1;
		}
		else {
			return -1;
		}
	}

	public int partialMatch() { return partial; }
}
