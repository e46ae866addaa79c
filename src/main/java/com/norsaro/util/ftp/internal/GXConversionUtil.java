/*
 * Byte-level rewrites of downloaded files. The two one-way methods shift bytes between the
 * unsigned ranges 128..154 and 224..250 in place and return the same array. ConvertFromDosUnix
 * first applies the downward shift, then copies every byte except 13 into a new array.
 */
package com.norsaro.util.ftp.internal;

public class GXConversionUtil {

	public static final int NO_CONVERSION = 0;
	public static final int DosToWindows = 10;
	public static final int WindowsToDos = 20;
	
	public static byte[] ConvertFromDosToWindows(byte[] DownloadedFile) {
		for (int i=0; i< DownloadedFile.length;i++) {
			// bytes are signed, compare them as unsigned values
			if (((DownloadedFile[i] & 0xFF) >= 128) && ((DownloadedFile[i] & 0xFF) <= 154))
					DownloadedFile[i] += 96;
			}
		return DownloadedFile;
	}
	
	public static byte[] ConvertFromWindowsToDos (byte[] DownloadedFile) {
		for (int i=0; i< DownloadedFile.length;i++) {
			// Reverse shift maps 224..250 back to 128..154; for example, 250 becomes 154.
			if (((DownloadedFile[i] & 0xFF) >= 224) && ((DownloadedFile[i] & 0xFF) <= 250))
				DownloadedFile[i] -= 96;
		}
		
		return DownloadedFile;		
	}
	
	public static byte[] ConvertFromDosUnix (byte[] DownloadedFile ) {
		// Changes the caller's array in place before the copy is made.
		ConvertFromWindowsToDos(DownloadedFile);
		int rOccurences = 0;
		
		for (int i =0;i< DownloadedFile.length;i++) {
			if ( DownloadedFile[i] == 13 ) {
				rOccurences++;
			}
		}
		
		// The first pass counts the 13s so the output is sized exactly; 10 bytes with two 13s give
		// an 8-byte result.
		int unixSize = DownloadedFile.length - rOccurences; 
		byte []  fileAsUnix = new byte[unixSize];
		int j = 0;
		
		for (int i = 0 ; i < DownloadedFile.length ; i++) 
		{
			if (DownloadedFile[i] != 13) 
			
			{
				fileAsUnix[j++] = DownloadedFile[i];
			}
		}
		
		return fileAsUnix;
	}
}
