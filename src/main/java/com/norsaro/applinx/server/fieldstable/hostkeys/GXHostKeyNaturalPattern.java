/*
 * Builds a case-insensitive recognizer for the Natural key layouts. The pattern name selects the
 * key-prefix regex and the separator class, which fill PATTERN_NATURAL.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;

import java.text.MessageFormat;

import jregex.Pattern;

public class GXHostKeyNaturalPattern {
    
	public static GXHostKeyPatternRecognizer createRecognizer(GXPatternConfiguration patternElement) throws GXHostKeyPatternException {
    
		String patternName = patternElement.getPatternName();
		String pattern = null;
		String[] arguments = new String[2];
		// NATURAL and NATURAL_NO_ERASE share PF or PA with one or two digits.
		if (patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL.toString()) ||
		    patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NO_ERASE.toString())){
			arguments[0] = MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX, "(PF|PA)\\d{1,2}");
			// Used inside a character class, so the separator is a dot, a blank or a hyphen.
			arguments[1] = ".\\s-";
		} 
		else if (patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NOP.toString())){
			arguments[0] = MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX, "F\\d{1,2}");
			arguments[1] = ".\\s-";
		} 
		else if (patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NOPF.toString())){
			arguments[0] = MessageFormat.format(GXHostKeyConsts.GENERAL_PREFIX, "\\d{1,2}");
			// With bare digits as keys, only a hyphen separates a key from its text.
			arguments[1] = "-";
		} else {
			// Any other pattern name throws an unchecked RuntimeException, not a
			// GXHostKeyPatternException.
			throw new RuntimeException("Unknown pattern");
		}
		// The cast spreads the array as MessageFormat arguments {0} and {1}.
		pattern = MessageFormat.format(GXHostKeyConsts.PATTERN_NATURAL, (Object[])arguments);
		
		Pattern result = new Pattern(pattern, Pattern.IGNORE_CASE); 
		
		return new GXHostKeyNaturalPatternRecognizer(result);
    }
}
