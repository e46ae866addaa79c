/*
 * Command words and their values for an AS400 FTP session. Each command string ends in a space so
 * a value can be appended directly; for example, CMD_AS400_MODE plus CMD_VAL_AS400_MODE_STREAM
 * gives "mode s".
 */
package com.norsaro.util.ftp.as400;

public class GXAS400Commands {

	public static final String CMD_AS400_DATA_TYPE = "type ";
	public static final String CMD_VAL_AS400_DATA_TYPE_ASC = "a";
	public static final String CMD_VAL_AS400_DATA_TYPE_EBC = "e";
	public static final String CMD_VAL_AS400_DATA_TYPE_BIN = "i";
	public static final String CMD_VAL_AS400_DATA_TYPE_DBCS_ASC = "b";
	public static final String CMD_VAL_AS400_DATA_TYPE_DBCS_EBC = "f";
	public static final String CMD_VAL_AS400_DATA_TYPE_CCSID = "c"; // Not Known User must supplie if needed
	
	public static final String CMD_AS400_MODE = "mode ";
	public static final String CMD_VAL_AS400_MODE_STREAM = "s";
	public static final String CMD_VAL_AS400_MODE_BLOCK = "b ";
	
	/**
	 * Structure values follow, one for file and one for record.
	 */
	public static final String CMD_AS400_DS = "struct ";
	public static final String CMD_VAL_AS400_DS_FILE = "f";
	public static final String CMD_VAL_AS400_DS_RECORD = "r";
	
	
}
