/*
 * Exposes a template's loaded text and a tokenizer over that text.
 */
package com.norsaro.applinx.presentation.internal.generate;

public interface GXITemplateFile {
	public String getFileText();
	public GXTokenizer getTokenizer();

}
