/*
 * Converts one Unicode character to a two-byte Japanese JEF code, returned as a high byte and a
 * low byte. It tries three sources in order: the Gaiji hashtable, the paired ejef/euni arrays, and
 * then a Shift-JIS encoding converted arithmetically to JIS. Any result outside the JIS square
 * 0x2121-0x7e7e gives two zero bytes.
 */
package com.norsaro.emulation.tn3270.codepage;

import java.io.UnsupportedEncodingException;

/**
 * This class converts from Unicode to DBCS Japanese (JEF)
 *
 */
public class GXTConvertUnicode2JEF implements GXTConvertUnicode2DBCS
{
    /**
     * JEF codes paired by index with euni, so euni[x] maps to ejef[x].
     */
    private static final char ejef[] = {
             0x4040,0xa1b1,0xa1bd,0xa1c0,  0xa1c1,0xa1c2,0xa1c4,0xa1dd,
             0xa1ef,0xa1f1,0xa1f2,0x76a7,  0xa1be,0xa1f5,0x78d5,0xade2,
             0xade4,0xa2e8,0x77eb,0x77ec,  0x77ed,0x77ee,0x77ef,0x77f0,
             0x77f1,0x77f2,0x77f3,0x77f4,  0x77de,0x77df,0x77e0,0x77e1,
             0x77e2,0x77e3,0x77e4,0x77e5,  0x77e6,0x77e7,
             0x76a7,0x76a1,0x76a2,0x76a3,  0x78d5,0x76fa,0x76f6,0x76a8,
             0x5fdc,0x64b5,0x6ad9,0x69fe
            };
    /**
     * Unicode keys for ejef; the scan stops at the first match, so a repeated key such as 0xffe2
     * always yields its earlier partner.
     */
    private static final char euni[] = {
             0x3000,0xffe3,0x2015,0xff3c,  0xff5e,0x2225,0x2026,0xff0d,
             0xffe5,0xffe0,0xffe1,0xffe2,  0x2010,0xff06,0x3231,0x2116,
             0x2121,0x2235,0x2170,0x2171,  0x2172,0x2173,0x2174,0x2175,
             0x2176,0x2177,0x2178,0x2179,  0x2160,0x2161,0x2162,0x2163,
             0x2164,0x2165,0x2166,0x2167,  0x2168,0x2169,
             0xffe2,0xffe4,0xff07,0xff02,  0x3231,0x2116,0x2121,0x2235,
             0x7e8a,0x891c,0x9348,0x9288
            };

     public byte[] convUniToDbcs(char asc){
        char jef;
        char[] c_sjis = new char[2];
        char   sjis, jis;
        byte[] b_sjis = new byte[2];

        jef=0;

        // Gaiji entries take precedence over both the arrays and the Shift-JIS path.
        Character chr = (Character)GXTUnicode2JefTableGaiji.Unicode2Jef.get(asc);
        if(chr != null)
        return toByteArray( chr.charValue() );

        for (int x=0; x<euni.length; x++){
          if (asc==euni[x]){

            return toByteArray( ejef[x] );
          }
        }

          // The Shift-JIS path runs only for characters found in neither the hashtable nor the
          // arrays.
          try{
             char [] tc = new char [1];
             tc[0]= asc;
             String uniStr = new String(tc);
             b_sjis = uniStr.getBytes("SJIS");
             // A one-byte result is put in the low slot with a zero lead. It then falls below
             // 0x2121 after conversion and returns zero bytes.
             if(b_sjis.length < 2){
               c_sjis[0]=0;
               c_sjis[1]= (char)((int)b_sjis[0]&0xff);
             }else if(b_sjis.length == 2){
               c_sjis[0]=(char)((int)b_sjis[0]&0xff);
               c_sjis[1]= (char)((int)b_sjis[1]&0xff);
             }
          }catch(UnsupportedEncodingException e){
            return toByteArray( jef );
          }
        sjis=(char)((c_sjis[0]<<8)+c_sjis[1]);
        jis=0;
        // Shift-JIS to JIS: for example, 0x889F gives lead 0x88-0x81=7, and since the trail is at
        // least 0x9f the result is (7<<9)+0x2200 = 0x3000 OR 0x21, which is 0x3021.
        c_sjis[0] -= (c_sjis[0]<0xa0)?0x81:0xc1;
        if (c_sjis[1]>=0x9f){
           jis = (char)((c_sjis[0]<<9)+0x2200);
           jis |= (char)(c_sjis[1]-0x7e);
        }else{
           jis = (char)((c_sjis[0]<<9)+0x2100);
           jis |= (char)(c_sjis[1]-((c_sjis[1]>0x7e)?0x20:0x1f));
        }

        // Codes outside the JIS range 0x2121-0x7e7e are not mapped
        if(jis>(char)0x7e7e || jis<(char)0x2121 || ((jis&0xff)>0x7e) || ((jis&0xff)<0x21)){
          return toByteArray((char)(0));
        }

       // Setting bit 7 of both bytes gives the JEF form, so 0x3021 becomes 0xB0A1.
       return toByteArray( (char)(jis|0x8080) );

    }

    /*
      Gaiji lookup; always returns 0.
    */
    char Gaiji(char unicode){
       char jef = 0;

       return jef;
    }
    /**
    * This function converts a char (two-byte) to a byte array (one-byte x1, one-byte x2)
    * @param c the two-byte character to be converted
    */
    private  byte[] toByteArray(char c)
    {
        // The char is split into its high and low bytes, so 0xB0A1 gives {0xB0, 0xA1}.
        return new byte[]{(byte)(c/256), (byte)(c%256)};
    }
}
