/*
 * Holds a downloaded file's name and bytes, and can rewrite the bytes for a target text layout.
 */
package com.norsaro.util.ftp;

import com.norsaro.util.ftp.internal.GXConversionUtil;

import java.io.ByteArrayInputStream;

public class GXFtpResponse {
	protected byte[] m_File;
	protected String m_FileName;
		
	public GXFtpResponse(String fileName,byte[] arr) {
		this.m_File = arr;
		
		m_FileName = fileName;
	}
	
	//does not copy the array, use with caution
	public byte[] getFileAsByteArr() {
		return m_File;
	}
	
	/**
	 * Each call wraps the current array without copying it.
	 */
	public ByteArrayInputStream getFileAsInputStream() {
		return new ByteArrayInputStream(m_File);
	}
	
	public String getFileName() {
		return m_FileName;
	}
	
	/**
	 * mode must be non-null; "none" or any unrecognised value leaves the bytes unchanged. "win"
	 * and "dos" rewrite the array in place, while "unix" replaces it with a new array that may be
	 * shorter.
	 */
	public void convertTextIfNeeded(String mode) {
		if (mode.equals("none")) 
			return;
		else if (mode.equals("win"))
			m_File = GXConversionUtil.ConvertFromDosToWindows(m_File);
		else if (mode.equals("dos"))
			m_File = GXConversionUtil.ConvertFromWindowsToDos(m_File);
		else if (mode.equals("unix"))
			m_File = GXConversionUtil.ConvertFromDosUnix(m_File);
			
	}
}
