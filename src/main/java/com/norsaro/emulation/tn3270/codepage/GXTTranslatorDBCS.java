package com.norsaro.emulation.tn3270.codepage;

import com.norsaro.emulation.codepage.GXITranslatorInfo;

/**
 * This class translates DBCS EBCDIC to Unicode and vice versa
 *
 */

public class GXTTranslatorDBCS extends GXTTranslatorEBCDIC
{
  GXTConvertDBCS2Unicode convDBCS2Unicode;
  GXTConvertUnicode2DBCS convUnicode2DBCS;

  /**
  * manage the codepage object
  *
  * @param codePageObject it contains charset information
  */
  public void init(GXITranslatorInfo codePageObject)
  {
    super.init(codePageObject);

    // Languages other than 17, 18, 104 and 4 leave both converters null, and the DBCS calls below
    // then throw.
    int lang= m_translatorInfo.getLanguage();
    if(lang == 17){
      // Japanese: JEF is used for protocol types 2 and 4, IBM Kanji otherwise
      if(codePageObject.getProtocolType() != 4 &&
         codePageObject.getProtocolType() != 2) {
        convDBCS2Unicode=new GXTConvertIBMK2Unicode();
        convUnicode2DBCS=new GXTConvertUnicode2IBMK();
      }else{
        convDBCS2Unicode=new GXTConvertJEF2Unicode();
        convUnicode2DBCS=new GXTConvertUnicode2JEF();
      }
    }else if(lang == 18){
      convDBCS2Unicode=new GXTConvertKor2Unicode();
      convUnicode2DBCS=new GXTConvertUnicode2Kor();
    }else if(lang == 104){
      convDBCS2Unicode=new GXTConvertSCh2Unicode();
      convUnicode2DBCS=new GXTConvertUnicode2SCh();
    }else if(lang == 4){
      convDBCS2Unicode=new GXTConvertTCh2Unicode();
      convUnicode2DBCS=new GXTConvertUnicode2TCh();
    }
  }

  /**
   * Translate DBCS to Unicode
   *
   * @param ebc the two-byte DBCS character
   * 
   */

  public short DBCS2Unicode(byte[] ebc){

    short ch;
    // The char result is narrowed to short, so values from 0x8000 up come out negative; callers
    // must mask with 0xffff.
    ch=(short)convDBCS2Unicode.convDbcsToUni(ebc);
    return(ch);
  }
  
  /**
   * Convert unicode to DBCS
   *
   * @param  asc   - the Unicode character to be converted
   * @return the DBCS bytes representing the char
   */
  public byte[] Unicode2DBCS(short asc){
    byte ch[];
    // Casting back to char undoes the sign, so negative shorts map to their code points.
    ch=convUnicode2DBCS.convUniToDbcs((char)asc);
    return(ch);
  }
}
