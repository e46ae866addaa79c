/*
 * Maps a Unicode character to a two-byte Simplified Chinese host code. A hashtable handles code
 * points below 0x3001, and seven range tables handle the blocks above it. Unmapped input,
 * including the gap 0x3231-0x4DFF, becomes 0x4040.
 */
package com.norsaro.emulation.tn3270.codepage;

/**
 * This class convert from Unicode to SChineseGB code in GL&GR byte form
 *
 */
public class GXTConvertUnicode2SCh implements GXTConvertUnicode2DBCS
{
   public byte[] convUniToDbcs(char asc){
        char ibm;
        int i = asc;
        ibm = 0;
        // Only this branch uses the hashtable, and a missing key leaves ibm at 0.
        if (asc<0x3001){
          Character ibmChar = ( Character)GXTUnicode2SChHashtable.Unicode2DBCS.get(asc);
          if(ibmChar != null){
            ibm = ibmChar.charValue();
          }
        } else if ((asc>=0x3001) && (asc<0x3231)){

          GXTUnicode2SChTable1 ui1 = new GXTUnicode2SChTable1();
          ibm = ui1.UniToIbm(asc);
        }else{
          // Ideographs are split into 4K blocks, 0x4E00-0x5FFF and then 0x6000-0x6FFF onward, each
          // with its own table.
          if ((asc>=(char)0x4e00) && (asc<=(char)0x5fff)){

            GXTUnicode2SChTable2 ui2 = new GXTUnicode2SChTable2();
            ibm = ui2.UniToIbm(asc);
          }else{
            if ((asc>=(char)0x6000) && (asc<=(char)0x6fff)){
              GXTUnicode2SChTable3 ui3 = new GXTUnicode2SChTable3();
              ibm = ui3.UniToIbm(asc);
            }else{
              if ((asc>=(char)0x7000) && (asc<=(char)0x7fff)){
                GXTUnicode2SChTable4 ui4 = new GXTUnicode2SChTable4();
                ibm = ui4.UniToIbm(asc);
              }else{
                if ((asc>=(char)0x8000) && (asc<=(char)0x8fff)){
                  GXTUnicode2SChTable5 ui5 = new GXTUnicode2SChTable5();
                  ibm = ui5.UniToIbm(asc);
                }else{
                  // The last block stops before 0x9FA0, so code points from 0x9FA0 up fall through
                  // to 0x4040.
                  if ((asc>=(char)0x9000) && (asc<(char)0x9fa0)){
                    GXTUnicode2SChTable6 ui6 = new GXTUnicode2SChTable6();
                    ibm = ui6.UniToIbm(asc);
                  }else{
                    // Fullwidth forms 0xFF01-0xFFEE use a separate table.
                    if ((asc>=(char)0xff01) && (asc<(char)0xffef)){
                      GXTUnicode2SChTable7 ui7 = new GXTUnicode2SChTable7();
                      ibm = ui7.UniToIbm(asc);
                    }
                  }
                }
              }
            }
          }
        }
        if(ibm == 0){
          ibm=0x4040;
        }
        // High byte first, so 0x4040 gives {0x40, 0x40}.
        byte[] retIbm = new byte[2];
        retIbm[0] = (byte)(ibm / 256);
        retIbm[1] = (byte)(ibm % 256);
        return(retIbm);
    }
}
