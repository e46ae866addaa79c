package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;

/**
 * Implementations turn raw mapset bytes into a model of type T, and report failures as
 * GXSdfModelParserException rather than returning null.
 */
public interface GXIParser<T> {

	/**
	 * Parse the given mapset data and return the result.
	 * 
	 * @param sdfModelExp The mapset data to parse.
	 * @param a_config The screen import configuration.
	 * @return The resulting sdf model.
	 * @throws GXSdfModelParserException 
	 */
	public T evaluateExpression(byte[] sdfModelExp, GXScreenImportConfiguration a_config)throws GXSdfModelParserException;

}
