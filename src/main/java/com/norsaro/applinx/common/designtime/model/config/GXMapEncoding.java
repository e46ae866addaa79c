/*
 * Lists selectable character encodings, each pairing a charset name with a display label that
 * toString returns.
 */
package com.norsaro.applinx.common.designtime.model.config;

public enum GXMapEncoding {
	/**
	 * The only constant with a null encoding, so getEncoding returns null for it and its label
	 * carries no parenthesized suffix.
	 */
	SERVER_DEFAULT(null, "<Server default encoding>"),
	
	ARABIC_ISO("ISO-8859-6", "Arabic"), 
	ARABIC_WIN("Windows-1256", "Arabic"), 
	BALTIC("Windows-1257", "Baltic"),
	CENTRAL_EUROPE_ISO("ISO-8859-2", "Central European"), 
	CENTRAL_EUROPE_WIN("Windows-1250", "Central European"), 
	CHINESE_SIMPLIFIED_GB2312("EUC_CN", "Chinese Simplified"), 
	CHINESE_SIMPLIFIED_GB18030("GB18030", "Chinese Simplified"), 
	CHINESE_SIMPLIFIED_GBK("GBK", "Chinese Simplified"), 
	CHINESE_SIMPLIFIED_WIN("MS936", "Chinese Simplified"), 
	CHINESE_TRADITIONAL_BIG5("Big5", "Chinese Traditional"), 
	CHINESE_TRADITIONAL_BIG5_EX("Big5_HKSCS", "Chinese Traditional"), 
	CHINESE_TRADITIONAL_EUC_TW("EUC_TW", "Chinese Traditional"), 
	CHINESE_TRADITIONAL_WIN("MS950", "Chinese Traditional"), 
	CHINESE_TRADITIONAL_WIN_EX("MS950_HKSCS", "Chinese Traditional"), 
	CYRILLIC_ISO("ISO-8859-5", "Cyrillic"), 
	CYRILLIC_WIN("Windows-1251", "Cyrillic"), 
	FARSI_PC("Cp1098", "Farsi"), 
	GREEK_ISO("ISO-8859-7", "Greek"), 
	GREEK_WIN("Windows-1253", "Greek"), 
	HEBREW_ISO("ISO-8859-8", "Hebrew"), 
	HEBREW_WIN("Windows-1255", "Hebrew"), 
	JAPANESE_EUC("EUC_JP", "Japanese"), 
	JAPANESE_EUC_LINUX("EUC_JP_LINUX", "Japanese"), 
	JAPANESE_ISO("ISO2022JP", "Japanese"), 
	JAPANESE_WIN("MS932", "Japanese"), 
	JAPANESE_SJIS("SJIS", "Japanese"), 
	KOREAN_EUC("EUC_KR", "Korean"), 
	KOREAN_ISO("ISO2022KR", "Korean"), 
	KOREAN_WIN("MS949", "Korean"), 
	SOUTH_EUROPE("ISO-8859-3", "South European"), 
	THAI_WIN("MS874", "Thai"), 
	THAI_TIS("TIS-620", "Thai"), 
	TURKISH_ISO("ISO-8859-9", "Turkish"), 
	TURKISH_WIN("Windows-1254", "Turkish"), 
	UTF16("UTF-16", "Unicode"), 
	UTF8("UTF-8", "Unicode"), 
	VIETNAMESE("Windows-1258", "Vietnamese"), 
	WESTERN_ISO("ISO-8859-1", "Western European"), 
	WESTERN_ISO_15("ISO-8859-15", "Western European"), 
	WESTERN_WIN("Windows-1252", "Western European");

    /**
     * Both fields are set once in the constructor and have no setters.
     */
    private String m_encoding;
    private String m_description;

    /**
     * Many constants share a label, so the encoding name is appended to keep the text distinct:
     * ARABIC_WIN becomes "Arabic (Windows-1256)" while ARABIC_ISO becomes "Arabic (ISO-8859-6)".
     */
    private GXMapEncoding(String encoding, String description) {
		m_encoding = encoding;
		if (m_encoding == null) {
			m_description = description;
		} else {
			m_description = description + " (" + m_encoding + ")";
		}
	}

    /**
     * Returns the composed label, so name() rather than toString() identifies a constant in code.
     */
    @Override
	public String toString() {
		return m_description;
	}

	/**
	 * Returns the raw charset name given to the constructor, not the label.
	 */
	public String getEncoding() {
		return m_encoding;
	}


}
