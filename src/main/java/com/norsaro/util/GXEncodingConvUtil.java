package com.norsaro.util;

/**
 * GXEncodingConvUtil.java
 * Contains convert functions. For example, dos to windows, unicode to 7bit etc.
 */

public class GXEncodingConvUtil
{
	/**
	 * Convert bytes in array from DOS language notation to Windows language notation.
	 * @param bytes array of bytes in DOS format.
	 */
	public static void convertHebrewDos2Windows(byte[] bytes)
	{
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = convertHebrewDos2Windows(bytes[i]);
		}
	}
	
	/**
	 * Convert byte from DOS language notation to Windows language notation.
	 * @param value byte in DOS format.
	 * @return byte in Windows format.
	 */
	public static byte convertHebrewDos2Windows(byte value)
	{
		// Only signed bytes -128..-102 move; everything else passes through unchanged.
		if ((value >= -128) && (value <= -102)) // in range of DOS hebrew letters
		{
			// Example: -128 becomes -32, the lowest value that convertHebrewWindows2Dos shifts
			// back.
			value = (byte)(value + 96); // shift letters from DOS into windows declared values
		}
		
		return value;
	}
	
	/**
	 * Convert bytes in array from Windows language notation to DOS language notation.
	 * @param bytes array of bytes in Windows format.
	 */
	public static void convertHebrewWindows2Dos(byte[] bytes)
	{
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = convertHebrewWindows2Dos(bytes[i]);
		}
	}
	
	/**
	 * Convert byte from Windows language notation to DOS language notation.
	 * @param value byte in Windows format.
	 * @return byte in DOS format.
	 */
	public static byte convertHebrewWindows2Dos(byte value)
	{
		// The exact inverse range of convertHebrewDos2Windows, so the two round trip.
		if ((value >= -32) && (value <= -6)) // in range of Windows hebrew letters
		{			
			value = (byte)(value - 96); // shift letters from Windows to DOS declared values
		}
		return value;
	}
	
	/**
	 * Convert bytes in array from DOS language notation to Unicode language notation.
	 * @param bytes array of bytes in DOS format.
	 * @return string in Unicode format.
	 */
	public static String convertHebrewDos2Unicode(byte[] bytes)
	{
		char[] chars = new char[bytes.length];
		for (int i = 0; i < bytes.length; i++)
		{
			// for chars in the DOS hebrew values as Windows and Unicode values
			if (bytes[i] >= -128 && bytes[i] <= -102)//in range of DOS hebrew letters
			{
				// Changes the caller's array in place as well as filling the result.
				bytes[i] += 96;
				// After the shift the unsigned value is 224..250, so the char lands at
				// 0x5D0..0x5EA.
				chars[i] = (char)(0x4f0 + unsignedByteToInt(bytes[i]));
			}
			// nonhebrew letters
			else
				chars[i] = (char)unsignedByteToInt(bytes[i]);
		}
		return new String(chars);
	}
	
	/**
	 * Convert byte value to positive integer.
	 * java casts all bytes to int eventually so converting to a positive integer works OK only manual so...
	 * @param byteVal to convert
	 * @return positive int value that represents byteVal when displayed on the screen i.e byte 255 -> integer 255
	 */
	public static int unsignedByteToInt(byte byteVal)
	{
		// Masking with 0xFF undoes sign extension: byte -1 gives 255.
		return (int)byteVal & 0xFF;
	}
	
    public static void convert7bitHebrewToDOSHebrew(byte[] buffer)
    {
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = convert7bitHebrewToDOSHebrew(buffer[i]);
        }
    }
    
    public static byte convert7bitHebrewToDOSHebrew(byte byteVal)
    {
        // Shifts 96..122 up by 32 to 128..154, the range convertHebrewDos2Windows treats as DOS
        // letters.
        if (unsignedByteToInt(byteVal)>= 96 && unsignedByteToInt(byteVal)<= 122)
        {
            byteVal += 32;                    
        } 
        return byteVal;
    }
}
