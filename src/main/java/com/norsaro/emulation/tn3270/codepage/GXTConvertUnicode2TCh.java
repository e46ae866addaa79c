/*
 * Maps a Unicode character to a two-byte Traditional Chinese host code. It uses a hashtable below
 * 0x3001 and range tables above it. Anything unmapped, including 0x3231-0x4DFF and 0xA000-0xF6B0,
 * becomes 0x4040.
 */
package com.norsaro.emulation.tn3270.codepage;

/**
 * This class convert from Unicode to TChineseBIG5 code in GL&GR byte form
 *
 */
public class GXTConvertUnicode2TCh implements GXTConvertUnicode2DBCS
{
  public byte[] convUniToDbcs(char asc){
        char ibm;
        int i = asc;
        ibm = 0;
        // Code points below 0x3001 are looked up by key, and a missing key leaves ibm at 0.
        if (asc<0x3001){
          Character ibmChar = ( Character)GXTUnicode2TChHashtable.Unicode2DBCS.get(asc);
          if(ibmChar != null){
            ibm = ibmChar.charValue();
          }
        } else if ((asc>=0x3001) && (asc<0x3231)){

          GXTUnicode2TChTable1 ui1 = new GXTUnicode2TChTable1();
          ibm = ui1.UniToIbm(asc);
        }else{
          // Each ideograph table covers one 4K block from 0x4E00, and the last one ends before
          // 0x9FA0.
          if ((asc>=(char)0x4e00) && (asc<=(char)0x5fff)){

            GXTUnicode2TChTable2 ui2 = new GXTUnicode2TChTable2();
            ibm = ui2.UniToIbm(asc);
          }else{
            if ((asc>=(char)0x6000) && (asc<=(char)0x6fff)){
              GXTUnicode2TChTable3 ui3 = new GXTUnicode2TChTable3();
              ibm = ui3.UniToIbm(asc);
            }else{
              if ((asc>=(char)0x7000) && (asc<=(char)0x7fff)){
                GXTUnicode2TChTable4 ui4 = new GXTUnicode2TChTable4();
                ibm = ui4.UniToIbm(asc);
              }else{
                if ((asc>=(char)0x8000) && (asc<=(char)0x8fff)){
                  GXTUnicode2TChTable5 ui5 = new GXTUnicode2TChTable5();
                  ibm = ui5.UniToIbm(asc);
                }else{
                  if ((asc>=(char)0x9000) && (asc<(char)0x9fa0)){
                    GXTUnicode2TChTable6 ui6 = new GXTUnicode2TChTable6();
                    ibm = ui6.UniToIbm(asc);
                  }else{
                    // The final table starts at 0xF6B1, so it spans private-use code points as
                    // well as fullwidth forms, up to 0xFFEE.
                    if ((asc>=(char)0xf6b1) && (asc<(char)0xffef)){
                      GXTUnicode2TChTable7 ui7 = new GXTUnicode2TChTable7();
                      ibm = ui7.UniToIbm(asc);
                    }
                  }
                }
              }
            }
          }
        }
        // A 0 from any lookup or an uncovered range becomes 0x4040.
        if(ibm == 0){
          ibm=0x4040;
        }
        // The high byte comes first; for example 0x4040 gives {0x40, 0x40}.
        byte[] retIbm = new byte[2];
        retIbm[0] = (byte)(ibm / 256);
        retIbm[1] = (byte)(ibm % 256);
        return(retIbm);
    }
}
