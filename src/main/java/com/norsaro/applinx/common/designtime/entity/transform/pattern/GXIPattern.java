package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXICopyable;

import java.io.Serializable;
import java.util.regex.PatternSyntaxException;

/**
 * Represent a pattern, a pattern can process a screen row and to match screen
 * parts.
 * 
 * 
 */
public interface GXIPattern extends GXICopyable, Serializable {
	/**
	 * Message for a pattern whose text was not loaded.
	 */
	static final String PATTERN_TEXT_NULL_ERROR_MESSAGE = "Transformation cannot identify text patterns since it was not loaded correctly.\n"
			+ "Delete the transformation from the DB and recreate it.\n";

	/**
	 * Process a row part.
	 * 
	 * @param context
	 *            the transformation context.
	 * @param rowPart
	 *            the row part.
	 * @return a hit result if successful, null otherwise.
	 */
	GXPatternHit process(GXTransformContext context, GXIScreenRowPart rowPart);

	/**
	 * Check to see that the pattern itself is valid.
	 * 
	 * @throws PatternSyntaxException
	 */
	void validatePattern() throws PatternSyntaxException;
}
