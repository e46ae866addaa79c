package com.norsaro.emulation.tn3270.codepage;

/**
 * This class converts TChinese(Big5) code in GL&GR byte form to Unicode
 *
 */
public class GXTConvertTCh2Unicode implements GXTConvertDBCS2Unicode
{
   /**
    * This function converts IBM Traditional Chinese to Unicode
    *
    * @param  ibm   byte array in IBM encoding
    * @return ret   Unicode
    */
    public char convDbcsToUni(byte ibm[])
    {
      char offset, ret;
      ret = 0;
      // Packs the two bytes big-endian, masking each with 0xff so sign extension cannot corrupt
      // the value; bytes 0x4e,0x41 give 0x4e41.
      offset = (char)((((int)ibm[0]&0xff)<<8) + ((int)ibm[1]&0xff));
      // Only 0x4141-0x6cff and 0x6d41-0x91c8 are looked up; any other pair falls through with ret
      // 0.
      if ((offset>=(char)0x4141) && (offset<=(char)0x6cff)){
        GXTTCh2UnicodeTable1 ch1 = new GXTTCh2UnicodeTable1();
        ret = ch1.IbmToUni(offset);
      }else{
        if ((offset>=(char)0x6d41) && (offset<=(char)0x91c8)){
          GXTTCh2UnicodeTable2 ch2 = new GXTTCh2UnicodeTable2();
          ret = ch2.IbmToUni(offset);
        }
      }
      // Unmapped or out-of-range input becomes 0x3000, so callers never receive 0.
      if(ret == 0){
        ret=(char)0x3000;
      }
      return ret;
    }
}
