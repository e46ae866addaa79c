/*
 * Holds the text pieces of FTP commands sent to a mainframe server: site settings for record
 * format, block size, primary and secondary space and record length, plus the type command and its
 * values. Each prefix ends in "=" or a space, so the caller appends the value directly.
 */
package com.norsaro.util.ftp.mainframe;

public class GXMFCommands
{
  // mainframe commands
  public static final String CMD_MF_RECORD_FORMAT = "site recfm=";
  public static final String CMD_VAL_MF_RECORD_FORMAT_FIXED = "FB";
  public static final String CMD_VAL_MF_RECORD_FORMAT_VB = "VB";

  public static final String CMD_MF_BLOCKSIZE = "site blocksize=";

  public static final String CMD_MF_PRIMARY = "site primary=";
  public static final String CMD_MF_SECONDARY = "site secondary=";

  /**
   * The trailing space is part of the prefix, so "type " + "i" gives "type i".
   */
  public static final String CMD_MF_DATA_TYPE = "type ";
  public static final String CMD_VAL_MF_DATA_TYPE_ASC = "a";
  public static final String CMD_VAL_MF_DATA_TYPE_BIN = "i";
  public static final String CMD_VAL_MF_DATA_TYPE_EBCDIC = "e";
  
  public static final String CMD_VAL_MF_DATA_TYPE_DBCS = "b";


  public static final String CMD_VAL_MF_DATA_TYPE_UNICODE_2L = "u 2 l";
  public static final String CMD_VAL_MF_DATA_TYPE_UNICODE_2B = "u 2 b";
  
  public static final String CMD_MF_LRECL = "site lrecl="; 
}
