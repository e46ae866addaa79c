/*
 * Maps terminal character-set designator codes to numbered code pages, and converts single bytes
 * to and from Unicode through the selected code page. The constructor fills a table that maps each
 * designator code to a code page number. setCharacterSet then creates that code page through the
 * session the first time it is selected, and caches it. toUnicode and toSingleByte act as plain
 * casts until setCharacterSet has succeeded once, and toUnicode also reads the logical set.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTSession;

import java.util.Enumeration;
import java.util.Hashtable;

public class GXTCharacterSet implements GXTVTConstants, GXT3151Constants {

    private GXTSession session;

    protected static final int LOGICAL_SET_G0 = 0;
    protected static final int LOGICAL_SET_G1 = 1;
    protected static final int LOGICAL_SET_G2 = 2;
    protected static final int LOGICAL_SET_G3 = 3;

    protected static final int LOCKOFF = 0;
    protected static final int LOCKGL = 1;
    protected static final int LOCKGR = 2;

    /**
     * A one-character designator is that character's own code; a two-character designator puts the
     * first character in the high byte, so ('%' << 8) + '5' is 0x2535.
     */
    public static final int DEC_ASCII = 'B';
    public static final int DEC_SUPPLEMENTAL_GRAPHIC = ('%' << 8) + '5';
    public static final int DEC_SPECIAL_GRAPHICS = '0';
    public static final int NRC_ISO_UNITED_KINDOM = 'A';
    public static final int NRC_DEC_DUTCH = '4';
    public static final int NRC_DEC_FINNISH = 'C';
    public static final int NRC_DEC_FINNISH1 = '5';
    public static final int NRC_ISO_FRENCH = 'R';
    public static final int NRC_DEC_FRENCH_CANADIAN = 'Q';
    public static final int NRC_ISO_GERMAN = 'K';
    public static final int NRC_ISO_ITALIAN = 'Y';
    public static final int NRC_DEC_NORWEGIAN_DANISH = 'E';
    public static final int NRC_DEC_NORWEGIAN_DANISH1 = '6';
    public static final int NRC_ISO_SPANISH = 'Z';
    public static final int NRC_DEC_SWEDISH = 'H';
    public static final int NRC_DEC_SWEDISH1 = '7';
    public static final int NRC_DEC_SWISS = '=';
    public static final int NRC_DEC_HEBREW = ('%' << 8) + '=';
    public static final int DEC_HEBREW_SUPPLEMENTAL_GRAPHIC = ('"' << 8) + '4';
    public static final int ISO_LATIN_HEBREW = (0xFF << 8) + 'H';
    public static final int DEC_TECHNICAL = '>';
    public static final int ISO_LATIN_1_SUPPLEMENTAL = (0xFF << 8) + 'A';
    public static final int DEC_GREEK_SUPPLEMENTAL_GRAPHIC = ('"' << 8) + '?';
    public static final int ISO_LATIN_7_GREEK = (0xFF << 8) + 'F';
    public static final int NRC_DEC_PORTUGUESE = ('%' << 8) + '6';
    public static final int ISO_JAPANESE = (0xF9 << 8) + '2';
    public static final int PC_INTERNATIONAL = (0xEE << 8) + 0x02;
    public static final int PC_MULTILINGUAL = (0xEE << 8) + 0x03;

    public static final int ISO_8859_1 = (0xEE << 8) + 0x04;

    public static final int DEC_THAI = 'O';
    public static final int DEC_SUPPLEMENTAL_GRAPHIC_THAI = '_';

    public static final int HP3000_LINE_DRAWING = (48 << 8) + (0x00);
    public static final int ANSI_SPECIAL_GRAPHICS = (64 << 8) + 0x90;

    /**
     * Keyed by Integer designator code; each value is a GXTCodePageElement whose code page object
     * stays null until setCharacterSet first selects that key.
     */
    private Hashtable CharsetCodeToCodePage;
    private GXTCodePage currentCodePage;
    private int currentCharsetCode;

    /**
     * Holds the value last given to setLogicalSet, starting at G0; toUnicode only tests it for G2.
     */
    private int m_logicalSet;

    public GXTCharacterSet(GXTSession session) {
        this.session = session;
        //DefineCharsetMapping
        
        CharsetCodeToCodePage = new Hashtable();
        
        // Several designators share a number (DEC_ASCII and DEC_SUPPLEMENTAL_GRAPHIC both use
        // 1100), yet each gets its own element, so each creates and caches its own code page
        // object.
        addElement(DEC_ASCII, 1100);
        addElement(ISO_8859_1, 8000);
        addElement(DEC_SUPPLEMENTAL_GRAPHIC, 1100);
        addElement(DEC_SPECIAL_GRAPHICS, 1090);
        addElement(NRC_ISO_UNITED_KINDOM, 1101);
        addElement(NRC_DEC_DUTCH, 1102);
        addElement(NRC_DEC_FINNISH, 1103);        
        addElement(NRC_DEC_FINNISH1, 1103);
        addElement(NRC_ISO_FRENCH, 1104);
        addElement(NRC_DEC_FRENCH_CANADIAN, 1020);
        addElement(NRC_ISO_GERMAN, 1011);
        addElement(NRC_ISO_ITALIAN, 1012);
        addElement(NRC_DEC_NORWEGIAN_DANISH, 1105);
        addElement(NRC_DEC_NORWEGIAN_DANISH1, 1105);
        addElement(NRC_ISO_SPANISH, 1023);
        addElement(NRC_DEC_SWEDISH, 1106);        
        addElement(NRC_DEC_SWEDISH1, 1106);
        addElement(NRC_DEC_SWISS, 1021);
        addElement(DEC_THAI, 874);
        addElement(DEC_SUPPLEMENTAL_GRAPHIC_THAI, 874);
        addElement(DEC_HEBREW_SUPPLEMENTAL_GRAPHIC, 916);
        addElement(NRC_DEC_HEBREW, 1134);        
        addElement(ISO_LATIN_HEBREW, 1349);        
        addElement(ISO_LATIN_1_SUPPLEMENTAL, 819);           
        addElement(NRC_DEC_PORTUGUESE, 1024);        
        addElement(ISO_JAPANESE, 932);        
        addElement(PC_INTERNATIONAL, 4001);        
        addElement(PC_MULTILINGUAL, 4002);        
        // 65 is the same key as NRC_ISO_UNITED_KINDOM ('A'), so this put replaces the 1101 mapping
        // made above with 4041.
        addElement(65, 4041);        
        addElement(64, 4040);
        // These entries exist only for host type 6 and a real device type of "ANSI"; in other
        // setups setCharacterSet ignores these designators.
        if (session.getConfig().getHostType() == 6){        	
        	addElement(HP3000_LINE_DRAWING, 3000);
        }
        
        if(session.getConfig().getRealDeviceType().equals("ANSI")) {
            addElement(ANSI_SPECIAL_GRAPHICS, 4090); 
        }
        m_logicalSet =  LOGICAL_SET_G0;        
    }
    
    private void addElement(int charsetCode, int codepage){
        CharsetCodeToCodePage.put(new Integer(charsetCode), new GXTCodePageElement(codepage,null));
    }
    
    /**
     * Reverse lookup from a code page number to a designator; the explicit cases fix the answer
     * for shared numbers, since Hashtable key order is unspecified, so 1100 gives DEC_ASCII rather
     * than DEC_SUPPLEMENTAL_GRAPHIC.
     */
    protected int getCharsetCharacterFromCodepage(int cp) {
        switch (cp) {
            case 1100 : /*ASCII*/    
                return DEC_ASCII;
            case 1103 : /*FINNISH*/
                return NRC_DEC_FINNISH;
            case 1105 : /*DANISH*/   
                return NRC_DEC_NORWEGIAN_DANISH;
            case 1106 : /*SWEDISH*/  
                return NRC_DEC_SWEDISH;
            default : 
                // Returns the first matching key in enumeration order, so for a shared number such
                // as 874 either Thai designator may come back; a number with no entry falls back
                // to DEC_ASCII.
                for (Enumeration e = CharsetCodeToCodePage.keys(); e.hasMoreElements();) {
                    Integer cs = (Integer)e.nextElement();
                    GXTCodePageElement curr = (GXTCodePageElement)CharsetCodeToCodePage.get(cs);
                    if (curr.num == cp) {
                        return cs.intValue();
                    }
                }
                return DEC_ASCII; 
        }
    }
    
    public int getCharacterSet(){
    	return currentCharsetCode;
    }

    /**
     * Unknown designators are ignored, leaving the current code and code page unchanged.
     */
    public void setCharacterSet(int cs) {        
        GXTCodePageElement cpElement = (GXTCodePageElement)CharsetCodeToCodePage.get(new Integer(cs));

        if (cpElement != null) {
            currentCharsetCode = cs;
            // The code page is created only on the first selection of this designator; later
            // selections reuse the cached object.
            if (cpElement.cp == null)
                cpElement.cp = session.createCodePage(cpElement.num);
            
            currentCodePage = cpElement.cp;
        }
    }
    
    public int getLogicalSet() {
        return m_logicalSet;
    }

    public void setLogicalSet(int logicalSet) {
        m_logicalSet = logicalSet;
    }
   
    /**
     * Before any successful setCharacterSet, the byte is returned as a char unchanged.
     */
    public char toUnicode(short b){
    	if(currentCodePage==null)
    		return (char)b;
    	// For these designators in logical set G2, the high bit is set before lookup, so 0x41 is
    	// looked up as 0xC1; every other case passes the byte unchanged, and the last else pairs
    	// with this outer if.
    	if (currentCharsetCode == DEC_SUPPLEMENTAL_GRAPHIC || 
   			 currentCharsetCode == DEC_HEBREW_SUPPLEMENTAL_GRAPHIC || 
   			 currentCharsetCode == ISO_LATIN_HEBREW || 
   			 currentCharsetCode == ISO_JAPANESE || 
   			 currentCharsetCode == PC_INTERNATIONAL || 
   			 currentCharsetCode == PC_MULTILINGUAL || 
   			 currentCharsetCode == DEC_SUPPLEMENTAL_GRAPHIC_THAI ||
   			 currentCharsetCode == ISO_8859_1) 
   			if (getLogicalSet() == GXTCharacterSet.LOGICAL_SET_G2) {
   				return (char)currentCodePage.SBCS2Unicode((short)(b | 0x80));
   			}else 
   				return (char)currentCodePage.SBCS2Unicode(b);
   		else 
   			return (char)currentCodePage.SBCS2Unicode(b);
    }
    
    /**
     * Without a selected code page, chars below 256 are returned as their own value.
     */
    public short toSingleByte(char c) {
    	if(currentCodePage==null){
    		if(c<256)
    			return (short)c;
    		else{
    			// Other chars are encoded with the platform default charset and only the first
    			// byte is kept; since byte is signed, a byte of 0xE2 comes back as -30.
    			char c1[]=new char[1];
    			c1[0]=c;
    			byte b[]=new String(c1).getBytes();
    			return (short)b[0];
    		}
    	}
    	return currentCodePage.Unicode2SBCS((short)c);    	
    }
       
    /**
     * Pairs a code page number with its lazily created code page, which setCharacterSet fills in
     * and reuses.
     */
    private class GXTCodePageElement {
        int num;
        GXTCodePage cp;

        GXTCodePageElement(int num, GXTCodePage cp) {
            this.num = num;
            this.cp = cp;
        }
    }
}
