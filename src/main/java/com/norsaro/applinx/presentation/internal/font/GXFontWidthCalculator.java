package com.norsaro.applinx.presentation.internal.font;

import com.norsaro.util.GXStringUtil;

/**
 * This is a helper class that calculates the width of the string in pixels.
 * If a character width is passed from the client, it is used to calculate the length of
 * strings. If there is no data passed from the client, this class will try to
 * make its best guess of the width based on its knowledge of other fonts the client could
 * be using.
 */
public class GXFontWidthCalculator {
	private static String FONT_LUCIDA_CONSOLE = "Lucida Console";
	private static String FONT_MONACO = "Monaco";
	private static String FONT_MENLO_REGULAR = "Menlo-Regular";
	private static String FONT_MS_MINCHO = "MS Mincho";
	private static String FONT_MS_GOTHIC = "MS Gothic";
	private static String FONT_UBUNTU_MONO = "Ubuntu Mono";
	private static String FONT_COURIER_NEW = "Courier New";
	private static String FONT_COURIER = "Courier";
	
	private static String DEFAULT_FONT = FONT_LUCIDA_CONSOLE;
	
	private String m_fontFamily;
	
	private double m_clientCharWidth = 0.0;
	private double m_estimatedCharWidth = 0.0;


	
	/**
	 * Constructs a GXFontWidthCalculator
	 * @param fontFamily The font family that the terminal session is using. If empty, Lucida Console is assumed.
	 * @param clientCharWidth Character width in pixels of the font at the size used.
	 */
	public GXFontWidthCalculator(String fontFamily, double clientCharWidth){
		m_fontFamily = fontFamily;
		m_clientCharWidth = clientCharWidth;
	}
	
	/**
	 * Returns a width in pixels for a string of the given length based on the font
	 * that the terminal session is using.
	 * @param len number of characters
	 * @param fontSize font size used when the width has to be estimated
	 * @return the width in pixels
	 */
	public  double  getWidthPixel(int len, int fontSize)
	{
		// A client width of 0.5 pixels or less counts as absent, so the estimate is used instead.
		// The client width is not rounded.
		if (m_clientCharWidth  > 0.5)
		{
			return m_clientCharWidth * len;
		}
		else if  (m_estimatedCharWidth > 0.5)
		{
			// The estimate is computed once and cached, so later calls ignore fontSize; an
			// instance is tied to the first font size passed.
			return Math.round(m_estimatedCharWidth * len);
		}
		else
		{
			double baseFactor = fontBaseWidthFactor(m_fontFamily);
			// For example, Lucida Console at size 16 gives 16 * 0.603 = 9.648 pixels, so 10
			// characters round to 96.
			m_estimatedCharWidth = fontSize * baseFactor;
			return Math.round(m_estimatedCharWidth * len);
		}
	}
	
	private double fontBaseWidthFactor(String fontFamily){
		double  widthFactor = 0.60;		
		
		// An empty family falls back to Lucida Console; names are matched ignoring case, and an
		// unknown family keeps 0.60.
		if (GXStringUtil.isStringEmpty(fontFamily)){
			fontFamily = DEFAULT_FONT;
		}
		
		if(FONT_LUCIDA_CONSOLE.equalsIgnoreCase(fontFamily)||
				FONT_MENLO_REGULAR.equalsIgnoreCase(fontFamily))
		{
			widthFactor = 0.603;
		}
		else if (FONT_MONACO.equalsIgnoreCase(fontFamily))
		{
			widthFactor = 0.594;
		}
		else if (FONT_MS_MINCHO.equalsIgnoreCase(fontFamily) ||
				FONT_MS_GOTHIC.equalsIgnoreCase(fontFamily) ||
				FONT_UBUNTU_MONO.equalsIgnoreCase(fontFamily)){
			widthFactor = 0.5;
		}
		else if (FONT_COURIER_NEW.equalsIgnoreCase(fontFamily) ||
				FONT_COURIER.equalsIgnoreCase(fontFamily)){
			widthFactor = 0.6;
		}
		
		return widthFactor;
	}
}
