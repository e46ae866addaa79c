package com.norsaro.applinx.presentation.internal.generate;

/**
 * GXTemplateFile is the only implementation here. next, replace and getWholeInput share one match
 * position, so they must be called in that order.
 */
public interface GXTokenizer 
{
	/** 
	 * Next the next token or null if no
	 * tokens are left in the stream.
	 * 
	 * @return The next token as GXToken or null if there are no more tokens.  
	 */
	GXToken next();
	
	/**
	 * Replace the current token.
	 */
	void replace(String replaceScr);
	
	/**
	 * Return whatever part of the whole input has not yet been added back
	 * the this tokenizers input. 
	 * Example: Tokenizer c is being run over the following input:
	 * "Here comes $([Sample]) test"
	 * If get whole input is called after the first run of the tokenizer 
	 * the input string "Here comes $([Sample]) test" is returned.
	 * However, if replace is called at any time on the tokenizer where a
	 * string is sent to replace "$([Sample])" then this text is re-added
	 * to the input string, so that calling getWholeInput() will return
	 * "Here comes [replaced String] test".  
	 * @return The whole input so far in whatever form it has been parsed till now.
	 */
	String getWholeInput();
	

}
