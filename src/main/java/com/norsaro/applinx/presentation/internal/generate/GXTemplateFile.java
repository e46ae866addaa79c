package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GXTemplateFile implements GXITemplateFile,GXTokenizer 
{
	/*
	 * Page Tokens
	 */
	
	public static final String PAGE_TKN_REGEXP = "\\$\\(([\\w\\s\\d]+)\\)";
	
	public static final String PAGE_TITLE_TKN = "Page Title";
	
	public static final String SCREEN_CONTENT_TKN = "Screen Content";
	
	public static final String FOLDER_PATH_TKN = "Folder Path";

	public static final String HOST_KEYS_TKN = "HostKeys";
	
	public static final String JS_USER_EXIT = "JS User Exit";
	
	public static final String TEMPLATE_TABLE_TOP = "Table Top";

	public static final String TEMPLATE_TABLE_BOTTOM = "Table Bottom";
	
	public static final String CSS_FILE_NAME = "Css File Name";
	
	/*
	 * Code Tokens
	 */
	
	public static final String CODE_LANGUAGE = "Language";
	
	public static final String CODE_CLASS_TKN = "Code Class";
	
	public static final String CODE_CLASS_NAME_TKN = "Class Name";
	
	public static final String SNIPPETS_TKN = "Snippets";

	public static final String CODE_BEHIND_TKN = "Code Behind";
	public static final String CODE_PACKAGE_TKN = "Code Package";
		
	private String m_fileText;
	
	private StringBuffer m_buff;

	private Matcher m_matcher;

	public class GXResourceNotFoundException extends Exception {
		public GXResourceNotFoundException(String string) {
			super(string);
		}
	}

	public GXTemplateFile(String resource) throws IOException, GXResourceNotFoundException {

		InputStream is = null;
		try {
			is = GXGenerateConfig.class.getResourceAsStream(resource);
			if(is==null)
			{
				throw new GXResourceNotFoundException("Cannot find resource \""+resource+"\"");
			}
			initBySlurp(is);
		}
		finally {
			// The stream is closed here even though initBySlurp has already read it all, and close
			// errors are ignored.
			if(is != null) {
				try {
					is.close();
				}
				catch(Exception e) {
					//We did out best here.
				}
			}
		}
	}
	
	/**
	 * Call initBySlurp(is) and requires an InputStream.
	 * @param is the InputStream
	 * @throws IOException
	 */
	public GXTemplateFile(InputStream is) throws IOException {
		initBySlurp(is);
	}

	private void initBySlurp(InputStream is) throws IOException {

		m_fileText= GXStringUtil.slurp(is);
		m_buff = new StringBuffer();
		
		//Set up PatternMatcher
		Pattern p = Pattern.compile(PAGE_TKN_REGEXP);
		m_matcher = p.matcher(m_fileText);
		// The whole-text matches() result is not used. It only resets the matcher's match state,
		// and find() in next() still starts from the start of the text.
		m_matcher.matches();
		
		
	}

	
	
	/**
	 * @return Returns the m_fileText.
	 */
	public String getFileText()
	{
		return m_fileText;
	}

	/**
	 *
	 * @see GXTokenizer#next()
	 */
	public GXToken next()
	{
		// Each call moves on to the next token. After the end, it keeps returning null.
		if (m_matcher.find())
		{
			return new GXToken(m_matcher.group(), m_matcher.group(1));
		}
		else
		{
			return null;
		}
	}

	/**
	 * Return the InputWrapper for this GXTemplateFile.
	 * This method was added so that the GXTemplateFile
	 * can be treated like an input that is tokenized.
	 * The purpose if this is to allow users of this class
	 * based on the GXITemplateFile interface to be used
	 * easily with the tokenizer API.
	 */
	public GXTokenizer getTokenizer()
	{
		return this; 
	}
	/**
	 * Replace the current token with the specified string. 
	 */
	public void replace(String replaceValue)
	{
			// Must follow a successful next(). The value is quoted, so "\" and "$" in it stay as
			// they are. Output up to the token is copied to the buffer.
			m_matcher.appendReplacement(m_buff,Matcher.quoteReplacement(replaceValue));			
	}

	/* (non-Javadoc)
	 * @see GXTokenizer#getWholeInput()
	 */
	public String getWholeInput()
	{
		// Appends the text after the last replaced token. Calling it twice appends that tail
		// again.
		m_matcher.appendTail(m_buff);
		return m_buff.toString();
	}
}
