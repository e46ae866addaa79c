package com.norsaro.applinx.presentation.internal.generate;

/**
 * Holds the full matched text, such as "$(Page Title)", and its name, such as "Page Title".
 */
public class GXToken
{
	private String m_text;
	
	private String m_name;

	public GXToken(String text, String name)
	{
		m_text=text;
		m_name= name;
	}
	/**
	 * @return Returns the text.
	 */
	public String getText()
	{
		return m_text;
	}
	
	/**
	 * @return Returns the token name.
	 */
	public String getName()
	{
		return m_name;
		
	}
}
