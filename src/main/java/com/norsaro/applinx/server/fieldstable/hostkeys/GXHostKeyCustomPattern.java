/*
 * Builds a case-insensitive recognizer from a user-defined host-key configuration. Up to three key
 * prefixes are stripped of their surrounding special characters and joined into one alternation.
 * When a non-blank internal separator is set, the Enter, Clear and Home keys are added to that
 * alternation as well. The result is fitted into one of two templates, depending on whether a
 * separator between keys is configured.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.util.GXRegexUtil;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;

import jregex.Matcher;
import jregex.Pattern;

public class GXHostKeyCustomPattern {
	private static final String ANY = "Any";
	private static final int MIN_SPACE_BETWEEN_KEYS = 3;

	public static GXHostKeyPatternRecognizer createRecognizer(GXPatternConfiguration patternElement) throws GXHostKeyPatternException {
		

		String prefix1 = patternElement.getKeyPrefix(0);
		// The first prefix is required; blank input stops the build with a
		// GXHostKeyPatternException.
		if (prefix1 == null || prefix1.trim().length() == 0){
			throw new GXHostKeyPatternException("Prefix not defined.");
		}

		boolean isPatternRTL = patternElement.isRTL();
		String internalSeperator = patternElement.getKeySeperator();
		
		// An empty internal separator is replaced by a single space so the pattern still needs a
		// gap between action and caption.
		if (internalSeperator.length() == 0){
			internalSeperator = " ";
		}
		
		// Filled in by getPrefixWithoutSpecialChars with the escaped leading and trailing special
		// characters.
		String[] specialChars = {"",""};
		// we don't want the prefix special chars in the user-defined host-keys
		String prefixCore = getPrefixWithoutSpecialChars(prefix1, specialChars);
		
		StringBuffer prefixPattern = new StringBuffer();
		prefixPattern.append("(?:");
		// with a non-blank prefix separator, the common host keys are also matched as prefixes
		if (internalSeperator.trim().length() > 0){
			prefixPattern.append(MessageFormat.format(GXHostKeyConsts.COMMON_KEYS_CUSTOM, specialChars));
		}
		// The nested format first puts in the prefix core and then the special characters, as
		// described at GENERAL_PREFIX_PARTIAL.
		prefixPattern.append(MessageFormat.format(MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX_PARTIAL, new String[]{prefixCore}),specialChars));
			
		// Prefixes 1 and 2 are optional; each one that is present adds an alternative after "|".
		addAdditionalPrefixes(patternElement, prefixPattern, 1);
		addAdditionalPrefixes(patternElement, prefixPattern, 2);
		prefixPattern.append(')');
		// Wrapped in an array so MessageFormat uses it as argument {0}.
		String[] prefixPatternString = new String[]{prefixPattern.toString()} ;
		
		String keySeparator = patternElement.getPatternSeperator().trim();
		String whitespacesNumRegex = getWhitespacesRegex(patternElement.getNumOfSpaces());

		String[] patternArgs;
		String patternToFormat;
		// With a key separator, captions end at that separator or at MIN_SPACE_BETWEEN_KEYS
		// blanks. Without one, captions end where the next prefix begins, so the prefix
		// alternation is passed as argument 3.
		if (keySeparator.length() > 0){
			patternArgs = new String[6];
			patternArgs[3] = Integer.toString(MIN_SPACE_BETWEEN_KEYS);
			patternArgs[4] = GXRegexUtil.formatForPattern(keySeparator);
			patternArgs[5] = whitespacesNumRegex;
			patternToFormat = GXHostKeyConsts.PATTERN_CUSTOM;
		} else {
			patternArgs = new String[5];
			patternArgs[3] = prefixPatternString[0];
			patternArgs[4] = whitespacesNumRegex;
			patternToFormat = GXHostKeyConsts.PATTERN_CUSTOM_NO_SEPARATOR;
		}
		patternArgs[0] = MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX, prefixPatternString);
		patternArgs[1] = GXRegexUtil.formatForPattern(internalSeperator);
		// Captions may contain runs of up to 2 blanks between words.
		patternArgs[2] = Integer.toString(2);
		
		Pattern pattern = new Pattern(MessageFormat.format(patternToFormat, patternArgs), Pattern.IGNORE_CASE);
	    
		
		return new GXHostKeyCustomPatternRecognizer(pattern, isPatternRTL);
	}

	private static void addAdditionalPrefixes(
			GXPatternConfiguration patternElement, StringBuffer prefixPattern, int prefixIndex) throws GXHostKeyPatternException {
		String prefix2 = patternElement.getKeyPrefix(prefixIndex);
		String prefix2Core;
		// Missing or empty prefixes are skipped.
		if (!(prefix2 == null || prefix2.length() <= 0)){
			String[] specialChars = {"",""};
			// we don't want the prefix special chars in the user-defined host-keys
			prefix2Core = getPrefixWithoutSpecialChars(prefix2, specialChars);
			prefixPattern.append('|');
			prefixPattern.append(MessageFormat.format(MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX_PARTIAL,new String[]{prefix2Core}),specialChars));
		}
	}

	private static String getPrefixWithoutSpecialChars(String prefix1, String[] specialChars) throws GXHostKeyPatternException {
		// we don't want the prefix special chars in the user-defined host-keys
		Matcher specialCharsMatcher = GXHostKeyConsts.PARSER_SPECIAL_PREFIX.matcher(prefix1);
		// The whole prefix must fit non-word, word, non-word; "PF-1" fails because "1" is left
		// over after "-", and an exception is thrown.
		if (!specialCharsMatcher.matches()){
			throw new GXHostKeyPatternException("Invalid prefix encountered: " +  prefix1);
		}
		
		String prefix1Core = specialCharsMatcher.group(2);
		// The special characters are trimmed and escaped before they go into the pattern.
		specialChars[0] = GXRegexUtil.formatForPattern(specialCharsMatcher.group(1).trim());
		specialChars[1] = GXRegexUtil.formatForPattern(specialCharsMatcher.group(3).trim());
		return prefix1Core;
	}

	/**
	 * Returns a regex fragment matching the configured number of whitespace characters,
	 * or any number of them when the setting is "Any" or not numeric.
	 */
	private static String getWhitespacesRegex(String numOfSpaces) {
		if (ANY.equalsIgnoreCase(numOfSpaces) || !GXStringUtil.isIntegerNumeric(numOfSpaces)){
			return GXHostKeyConsts.WHITESPACES_NUM_ANY;
		}
		// Zero or a negative count gives an empty fragment, so no blanks are allowed around the
		// separator.
		if (Integer.parseInt(numOfSpaces) <= 0){
			return "";
		}
		// For example, "2" gives \s{2}.
		return MessageFormat.format(GXHostKeyConsts.WHITESPACE, Integer.parseInt(numOfSpaces));
	}
}
