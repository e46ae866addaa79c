package com.norsaro.applinx.common.designtime.model.search.lucene;

import java.util.regex.Pattern;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.Query;

/**
 * 
 * Help class for searcher for parsing the special characters in query
 */

public class GXQueryParser
{
	/**
	 * Characters matched here are escaped with a backslash. The wildcards "*" and "?" are
	 * deliberately not in the set, so they stay active.
	 */
	private static final Pattern								LUCENE_PATTERN = Pattern.compile("[\\\\+\\-\\!\\)\\(\\:\\\"\\^\\]\\[\\}\\{\\&\\|\\/\\~\\@]");
	/**
	 * "$0" is the whole match, so "a+b" becomes "a\+b".
	 */
	private static final String									REPLACEMENT_STRING = "\\\\$0";
	private final String										ASTERIX = "*";
	private final String										QUOTE = "\"";
	private final String										QUESTION_MARK = "?";

	/**
	 * Constructs a query from the query string received from user and a given analyzer for parsing the query string.<br/>
	 * 
	 * @param searchString
	 *            Search string query
	 * @return Query
	 * @throws ParseException
	 */
	public Query getQuery(String searchString) throws ParseException
	{
		boolean startsWithWildCard = searchString.startsWith(ASTERIX) || searchString.startsWith(QUESTION_MARK);
		boolean endsWithWildCard = searchString.endsWith(ASTERIX) || searchString.endsWith(QUESTION_MARK);
		// A lone "\"" both starts and ends with a quote, so a phrase needs at least two
		// characters or substring(1, 0) would throw StringIndexOutOfBoundsException.
		boolean isExactPhrase = searchString.length() >= 2 && searchString.startsWith(QUOTE) && searchString.endsWith(QUOTE);
		boolean containsSpecialCharacters = false;

		QueryParser queryParser = new QueryParser(GXFieldEnum.CONTENT.getType(), new StandardAnalyzer());
		// Required because plain terms are wrapped as "*term*" below.
		queryParser.setAllowLeadingWildcard(true);
		String escaped = null;

		if(!isExactPhrase)
		{
			escaped = LUCENE_PATTERN.matcher(searchString).replaceAll(REPLACEMENT_STRING);
			// Any escaping suppresses the automatic wildcard wrap.
			containsSpecialCharacters = escaped.equals(searchString) ? false : true;
		}
		else
		{
			searchString = searchString.substring(1, searchString.length() - 1);
			escaped = LUCENE_PATTERN.matcher(searchString).replaceAll(REPLACEMENT_STRING);
			escaped = QUOTE + escaped + QUOTE;
		}

		// Only a plain term becomes a contains search, for example "abc" becomes "*abc*". Terms
		// with user wildcards, quotes or special characters are left as they are.
		if(!startsWithWildCard && !endsWithWildCard && !isExactPhrase && !containsSpecialCharacters)
			escaped = ASTERIX + escaped + ASTERIX;

		return queryParser.parse(escaped);
	}

}
