/*
 * Holds the command names and the regex templates that the pattern classes fill in with
 * MessageFormat to build jregex host-key patterns. Inside the templates, a quoted '{' or '}'
 * yields a literal brace rather than an argument.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import jregex.Pattern;

public class GXHostKeyConsts {
    static final String PREFIX_CLEAR = "CLEAR";
    static final String PREFIX_ENTER= "ENTER";
    static final String PREFIX_HOME= "HOME";
    static final String PREFIX_DATFR= "DATFR.";
    static final String COMMAND_CLEAR = "[clear]";
    static final String COMMAND_ENTER = "[enter]";
    static final String COMMAND_HOME = "[home]";
    static final String COMMAND_DATFR = "[enter]";
    static final String WHITESPACES_NUM_ANY = "\\s*";
	/**
	 * Formatted with 3, this yields \s{3}.
	 */
	static final String WHITESPACE = "\\s'{'{0}'}'";
	static final String COMMON_KEYS_NATURAL_LINE_START = "(?>(\\<Enter|\\<datfr.))(?=[{1}]+{0}[{1}]+)|[{1}]+";
	static final String COMMON_KEYS_NATURAL_LINE_END = "(?:([{1}]+{0}[{1}]+)|[{1}])(?>(\\<Enter|\\<datfr.))";
	static final String COMMON_KEYS_CUSTOM = "{0}\\<Enter{1}|{0}\\<Clear{1}|{0}\\<HOME{1}|";
	/**
	 * Splits a prefix into leading non-word characters, a word core and trailing non-word
	 * characters; "(F" gives "(", "F" and "".
	 */
	static final Pattern PARSER_SPECIAL_PREFIX = new Pattern("(\\W*)(\\w+)(\\W*)");
	/**
	 * find on "PF03" skips the zero and captures "3" in group 1.
	 */
	static final Pattern PARSER_ACTION_CORE = new Pattern("0?(\\d+)"); // this is for pfkeys like pf20 or PA03
	/**
	 * Formatted in two passes: the first fills in the prefix core and leaves {0} and {1}, and the
	 * second fills in the special characters. With core PF and no special characters the result is
	 * \<PF\d{1,2}.
	 */
	static final String GENERAL_PREFIX_PARTIAL = "'{0}'\\<{0}\\d'''{'''1,2'''}'''{1}'";
	/**
	 * Allows a second key after "/" or ",", so "PF1/13" matches as one prefix.
	 */
	static final String GENERAL_PREFIX = "{0}(?:[/,](?:{0}|\\d'{'1,2'}'))?";
	/**
	 * Arguments: 0 action prefix, 1 internal separator, 2 maximum blanks inside a caption, 3
	 * minimum blanks that end a caption, 4 key separator, 5 blanks allowed around the separator.
	 */
	static final String PATTERN_CUSTOM = "('{'=Action'}'{0}){5}{1}{5}('{'=Caption'}'([^\\s{4}]+\\s'{',{2}'}')'{'1,'}')(\\z|\\s'{'{3}'}'|{4})";
	/**
	 * Caption words may not begin where a prefix ({3}) matches, so a caption stops before the next
	 * key.
	 */
	static final String PATTERN_CUSTOM_NO_SEPARATOR = "('{'=Action'}'{0}){4}{1}{4}('{'=Caption'}'((?!{3})\\S+(\\z|\\s'{'1,{2}'}'))'{'1,'}')";
	static final String PATTERN_NATURAL = "((" + "'{'FirstAction'}'" + COMMON_KEYS_NATURAL_LINE_START + ")(?=[{1}]+{0}[{1}]+)|[{1}])+(" + "'{'=Action'}'{0}|" + COMMON_KEYS_NATURAL_LINE_END + ")";
    static final String PATTERN_AS400_SEPARATOR = "=";
    static final String PATTERN_AS400 = "({=Action}\\bEnter|\\bClear|\\bPF\\d{1,2})\\s*" + PATTERN_AS400_SEPARATOR + "\\s*({=Caption}([^\\s,]+\\s{,2}){1,})(\\z|\\s{3}|,)";
}
