/*
 * Maps a Unicode character to a two-byte Korean host code, using one of three lookup tables chosen
 * by Unicode range. Characters outside the ranges, or not found in a table, become 0x4040.
 */
package com.norsaro.emulation.tn3270.codepage;

/**
 * This class convert from Unicode to Korean Hangul
 *
 */
public class GXTConvertUnicode2Kor implements GXTConvertUnicode2DBCS
{
     public byte[] convUniToDbcs(char asc){
        char ibm;
        int i = asc;
        ibm = 0;
        // The ranges are 0x3130-0x32FE, 0xAC00-0xD7AE and 0xFF00-0xFFEE, and each has its own
        // table.
        if ((asc>=0x3130) && (asc<0x32ff)){

          GXTUnicode2KorTable1 ui1 = new GXTUnicode2KorTable1();
          ibm = ui1.UniToIbm(asc);
        }else{
          if ((asc>=(char)0xac00) && (asc<(char)0xd7af)){

            GXTUnicode2KorTable2 ui2 = new GXTUnicode2KorTable2();
            ibm = ui2.UniToIbm(asc);
          }else{
            if ((asc>=(char)0xff00) && (asc<(char)0xffef)){
              GXTUnicode2KorTable3 ui3 = new GXTUnicode2KorTable3();
              ibm = ui3.UniToIbm(asc);
            }
          }
        }
        if(ibm == 0){
          ibm=0x4040;
        }
        byte[] retIbm = new byte[2];
        retIbm[0] = (byte)(ibm / 256);
        retIbm[1] = (byte)(ibm % 256);
        return(retIbm);
    }
}
