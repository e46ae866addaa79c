package com.norsaro.emulation.tn3270.codepage;

import com.norsaro.emulation.codepage.GXTTranslator;

import java.io.UnsupportedEncodingException;

/**
 * This class translates EBCDIC to ASCII and vice versa
 *
 */

public class GXTTranslatorEBCDIC extends GXTTranslator
{
  private GXTCPConversionTable converterTable = null;
  private GXTCPConversionTable converterTableFallback = null;

  /**
   * Loads the converter table for the configured code page.
   */
  public void loadCodepage()
  {
    loadConverterTable(m_translatorInfo.getCodePage());
  }

  /**
   * Loads converter table (DBCS and SBCS)
   * 
   * @param activeCodepage the number of the code page
   */
  public synchronized void loadConverterTable(String activeCodepage)
  {
    // An empty code page means use default EBCDIC bytes
    if (activeCodepage.equals("")) {
    	return;
    }
        
    converterTableFallback = null;
    if (activeCodepage.equals("037")) {
       // Protocol type 11 selects the tables from the ebcdic9750 package.
       if (m_translatorInfo.getProtocolType() == 11) {
          converterTable = new com.norsaro.emulation.codepage.ebcdic9750.GXTCP037Table();      
      } else {
    	  converterTable = new GXTCP037Table();
      }    	
    } else if (activeCodepage.equals("273")) {
      if (m_translatorInfo.getProtocolType() == 11) {
          converterTable = new com.norsaro.emulation.codepage.ebcdic9750.GXTCP273Table();
      } else {
  	  converterTable = new GXTCP273Table();
      }
    } else if (activeCodepage.equals("274")) {
      converterTable = new GXTCP274Table();
    } else if (activeCodepage.equals("275")) {
        converterTable = new GXTCP275Table();
    } else if (activeCodepage.equals("277")) {
      converterTable = new GXTCP277Table();
    } else if (activeCodepage.equals("278")) {
      converterTable = new GXTCP278Table();
    } else if (activeCodepage.equals("280")) {
      converterTable = new GXTCP280Table();
    } else if (activeCodepage.equals("284")) {
      converterTable = new GXTCP284Table();
    } else if (activeCodepage.equals("285")) {
      converterTable = new GXTCP285Table();
    } else if (activeCodepage.equals("297")) {
      converterTable = new GXTCP297Table();
    } else if (activeCodepage.equals("420")) {
        converterTable = new GXTCP420Table();
        // Only 420 and 1097 set a fallback table; every other load clears it.
        converterTableFallback = new GXTCP420FallbackTable();
    } else if (activeCodepage.equals("424")) {
        converterTable = new GXTCP424Table();
    } else if (activeCodepage.equals("500")) {
        converterTable = new GXTCP500Table();
    } else if (activeCodepage.equals("803")) {
        converterTable = new GXTCP803Table();
    } else if (activeCodepage.equals("838")) {
      converterTable = new GXTCP838Table();
    } else if (activeCodepage.equals("870")) {
        converterTable = new GXTCP870Table();
    } else if (activeCodepage.equals("875")) {
      converterTable = new GXTCP875Table();
    } else if (activeCodepage.equals("905")) {
      converterTable = new GXTCP905Table();
    } else if (activeCodepage.equals("930")) {
      converterTable = new GXTCP930Table();
    } else if (activeCodepage.equals("933")) {
      // 933, 935 and 937 share the 037 table for their single-byte half.
      converterTable = new GXTCP037Table();
    } else if (activeCodepage.equals("935")) {
      converterTable = new GXTCP037Table();
    } else if (activeCodepage.equals("937")) {
      converterTable = new GXTCP037Table();
    } else if (activeCodepage.equals("939")) {
      converterTable = new GXTCP939Table();
    } else if (activeCodepage.equals("1025")) {
        converterTable = new GXTCP1025Table();
    } else if (activeCodepage.equals("1026")) {
        converterTable = new GXTCP1026Table();
    } else if (activeCodepage.equals("1130")) {
        converterTable = new GXTCP1130Table();
    } else if (activeCodepage.equals("1155")) {
        converterTable = new GXTCP1155Table();
    } else if (activeCodepage.equals("1097")) {
        converterTable = new GXTCP1097Table();
        converterTableFallback = new GXTCP1097FallbackTable();
    } else if (activeCodepage.equals("1500")) {
        converterTable = new GXTCP1500Table();
    } else {
        // An unknown code page leaves converterTable unchanged, so the previous table, or none,
        // stays in use.
        System.out.println("Could not load CodePage " + activeCodepage);
    }
  }

  /**
   * Translate SBCS to Unicode
   *
   * @param  ebc   - the byte representing the char to be converted
   * @return the Unicode character representing the char
   */
  public short SBCS2Unicode(short ebc)
  {
    // Access the ebcdic-to-ascii array in the ITranslatorInfo object and do a table lookup
	if (converterTable != null) {
		// Only the low byte of ebc is used as the index, so this never goes out of bounds.
		return converterTable.toUnicode[ebc&0xff];
	}
			
    // Without a table, the byte goes through the info object's array and is then decoded with the
    // platform charset.
    byte b=m_translatorInfo.getEbcdic2Ascii()[ebc&0xff];
    // Language 13 is Hebrew; the DOS-range byte is shifted into Windows-1255 before decoding.
    if (m_translatorInfo.getLanguage() == 13) {
    	b = convertHebrewDos2Windows (b);
    }
    // Japanese
    short uni;
    try
    {
      // Language 17 tries MS932, then SJIS, then the default charset.
      if (m_translatorInfo.getLanguage() == 17) {
        try{
          uni=(short)(new String(new byte[]{b},"MS932")).charAt(0);
        }catch(UnsupportedEncodingException e){
          try{
            uni=(short)(new String(new byte[]{b},"SJIS")).charAt(0);
          }catch(UnsupportedEncodingException e1){
            uni=(short)(new String(new byte[]{b})).charAt(0);
          }
        }
      }else{
        uni=(short)(new String(new byte[]{b})).charAt(0);
      }
    }
    catch (Exception e)
    {
      // Any failure decodes as a space.
      uni=0x20;
    }

    return(uni);
  }

  /**
   * Convert Unicode to SBCS
   *
   * @param  asc   - the Unicode character to be converted
   * @return the SBCS byte representing the char
   */
  public short Unicode2SBCS(short asc)
  {
	// Returns NUL if not found  
	if (converterTable != null) {
        // Two-level lookup: the high byte picks a 256-entry plane offset, -1 means no plane, and
        // the low byte indexes within it.
        int ind = converterTable.toBytePlaneIndex[(asc&0xff00)>>8];
        short sbcs = (ind == -1) ? 0 : (short)(((int)(converterTable.toByte[ind+(asc & 0xff)])) & 0xff);
        // A zero result also triggers the fallback table, so NUL itself cannot be produced through
        // the primary table.
        return (sbcs == 0 ? Unicode2SBCSFallback(asc) : sbcs);			
	}

	char c[]=new char[1];
    c[0]=(char)asc;
 
    byte b=0;
    if(m_translatorInfo.getLanguage() == 17){
      try {
        // Only the first encoded byte is kept, so for multibyte output only the lead byte
        // survives.
        b = new String(c).getBytes("MS932")[0];
      } catch (UnsupportedEncodingException e) {
        try {
          b = new String(c).getBytes("SJIS")[0];
        } catch (UnsupportedEncodingException e1) {
          b = (new String(c).getBytes())[0];
        }
      }
    }else{
      b = (new String(c).getBytes())[0];
    }
    /* Hebrew: Windows-1255 to DOS Hebrew */
    if (m_translatorInfo.getLanguage() == 13) {
    	b = convertHebrewWindows2Dos (b);
    }
 
    short ebc;
    if(m_translatorInfo.getAscii2Ebcdic()!=null){
      // Masked to 0-255 so negative bytes index correctly.
      ebc=(short)((m_translatorInfo.getAscii2Ebcdic()[b&0xff]) & 0xff);
    }else{
      // With no table, the byte is returned as is and can be negative.
      ebc = (short)b;
    }
    return(ebc);
  }
    
  /**
   * Convert Unicode to SBCS using the fallback table
   *
   * @param  asc   - the Unicode character to be converted
   * @return the SBCS byte representing the char, or 0 if not found
   */
  public short Unicode2SBCSFallback(short asc)
  {
    if (converterTableFallback != null) {
        int ind = converterTableFallback.toBytePlaneIndex[(asc&0xff00)>>8];
        // Returns 0 when there is no fallback table or no plane for the high byte.
        return (ind == -1) ? 0 : (short)(((int)(converterTableFallback.toByte[ind+(asc & 0xff)])) & 0xff);		
    }
    return 0;
  }  
    
  /**
   * convert DBCS to unicode
   *
   * @param  ebc - the bytes representing the char to be converted
   * @return always 0
   */
  public short DBCS2Unicode(byte[] ebc)
  {
    // Single-byte base class; GXTTranslatorDBCS overrides this.
    return 0;
  }
  
  /**
   * convert unicode to DBCS
   *
   * @param  asc   - the Unicode character to be converted
   * @return a one-byte zero array
   */
  public byte[] Unicode2DBCS(short asc){
    // Returns one zero byte and does no conversion.
    byte[] ebc = new byte[1];
    return(ebc);
  }

  // Hebrew specific: convert DOS Hebrew to Windows-1255 
  public static byte convertHebrewDos2Windows (byte b) {
	  // Convert characters from 0x80 to 0x9A to Windows-1255
	  if (b >= (byte)0x80 && b <= (byte)0x9A)
		  b+=0x60;
	  return b;
  }

  // Hebrew specific: convert Windows-1255 to DOS Hebrew 
  public static byte convertHebrewWindows2Dos (byte b) {
	  // Convert characters from 0xE0 to 0xFA to DOS Hebrew
	  if (b >= (byte)0xE0 && b <= (byte)0xFA)
		  b-=0x60;
	  return b;
  }
  
  
  /**
   * 64 entries, one for each code from 0x00 to 0x3f.
   */
  private static final short [] unprintableConvertTable =
  {
  0x0000,0x0001,0x0002,0x0003,0x009c,0x0009,0x0086,0x007f,
  0x0097,0x008d,0x008e,0x000b,0x000c,0x000b,0x000e,0x000f,
  0x0010,0x0011,0x0012,0x0013,0x009d,0x0085,0x0008,0x0087,
  0x0018,0x0019,0x0092,0x008f,0x001c,0x001d,0x001e,0x001f,
  0x0080,0x0081,0x0082,0x0083,0x0084,0x0008,0x0017,0x001b,
  0x0088,0x0089,0x008a,0x008b,0x008c,0x0005,0x0006,0x0007,
  0x0090,0x0091,0x0016,0x0093,0x0094,0x0095,0x0096,0x0004,
  0x0098,0x0099,0x009a,0x009b,0x0014,0x0015,0x009e,0x001a
  } ;


 // convert the unprintable char to the IBM translator default value
  public static short convertUnprintableChar(short datum) {
    // Only datum values 0-63 are valid; anything else throws ArrayIndexOutOfBoundsException.
    return unprintableConvertTable[datum];
  }
}
