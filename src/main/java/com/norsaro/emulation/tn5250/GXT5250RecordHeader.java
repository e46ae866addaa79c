/*
 * Holds the ten fixed bytes at the start of a 5250 record and fills them from received data that
 * may arrive split across several chunks. Both loaders walk the fields in wire order and skip
 * those already filled, as given by lastLen, so repeated calls can complete one header. loadb
 * reads signed bytes and masks each to 0 to 255, while load copies values from a short array as
 * they are.
 */
package com.norsaro.emulation.tn5250;

/**
 * RecordHeader parser for the 5250 protocol.
 */
public class GXT5250RecordHeader {
  // constants
  // length of data - 2 bytes
  // 0xa0, record flags, recordType1 - 3 bytes
  // -- header length ---
  // flagsDataFlow1,2, varHeaderLength,Opcode flags - 5 bytes

  // overall = 10 bytes

  /**
   * Max header length.
   */
  static final short HEADER_SIZE = 10;

  // fields

  short recordLengthHigh;

  short recordLengthLow;

  short recordType1;

  short recordType2;

  short flagsDataFlow1;

  short flagsDataFlow2;

  short varHeaderLength;

  short flags1;

  short flags2;

  short Opcode;

   /**
    * Load header from stream of bytes.
    *
    * @param recvBuf source
    * @param recvStart start from
    * @param recvLen length of block
    * @param lastLen previous length
    *
    * @return loaded length
    */
   public int loadb (byte[] recvBuf, int recvStart, int recvLen, int lastLen) {
     // Each step loads one field only if its index is at least lastLen and input remains; with
     // lastLen 3 and recvLen 4, recordType2 through varHeaderLength are filled and 4 is returned.
     int len = recvLen;

     if (lastLen < 1 && len > 0) {
       recordLengthHigh = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 2 && len > 0) {
       recordLengthLow = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 3 && len > 0) {
       recordType1 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 4 && len > 0) {
       recordType2 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 5 && len > 0) {
       flagsDataFlow1 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 6 && len > 0) {
       flagsDataFlow2 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 7 && len > 0) {
       varHeaderLength = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 8 && len > 0) {
       flags1 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 9 && len > 0) {
       flags2 = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     if (lastLen < 10 && len > 0) {
       Opcode = (short) (recvBuf[recvStart++] & 0xff);
       len--;
     }

     // Returns the number of bytes consumed, which is at most 10 - lastLen and is 0 once lastLen
     // reaches 10; adding it to lastLen gives the value for the next call.
     return recvLen - len;
   }

  public int load (short[] recvBuf, int recvStart, int recvLen, int lastLen) {
    // Uses the same field order and resume rule as loadb but does no masking, so values outside 0
    // to 255 are stored unchanged.
    int len = recvLen;

    if (lastLen < 1 && len > 0) {
      recordLengthHigh = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 2 && len > 0) {
      recordLengthLow = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 3 && len > 0) {
      recordType1 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 4 && len > 0) {
      recordType2 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 5 && len > 0) {
      flagsDataFlow1 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 6 && len > 0) {
      flagsDataFlow2 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 7 && len > 0) {
      varHeaderLength = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 8 && len > 0) {
      flags1 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 9 && len > 0) {
      flags2 = recvBuf[recvStart++];
      len--;
    }

    if (lastLen < 10 && len > 0) {
      Opcode = recvBuf[recvStart++];
      len--;
    }

    return recvLen - len;
  }
}
