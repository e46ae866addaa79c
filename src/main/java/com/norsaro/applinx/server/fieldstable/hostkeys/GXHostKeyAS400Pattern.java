/*
 * Builds a recognizer for the fixed AS400 key layout: Enter, Clear, or PF plus one or two digits,
 * then "=" and a caption. Only the RTL flag comes from configuration.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;

import jregex.Pattern;

public class GXHostKeyAS400Pattern {

    public static GXHostKeyPatternRecognizer createRecognizer(GXPatternConfiguration patternElement) throws GXHostKeyPatternException {
        
        // in the AS400 pattern, RTL is represented by NOT isRTLEnabled, and vice-versa.
        boolean isPatternRTL = !patternElement.isRTL();
        // Matching ignores case, so "pf3 = Exit" matches as well as "PF3 = Exit".
        Pattern pattern = new Pattern(GXHostKeyConsts.PATTERN_AS400, Pattern.IGNORE_CASE);
        return new GXHostKeyCustomPatternRecognizer(pattern, isPatternRTL);
    }

}
