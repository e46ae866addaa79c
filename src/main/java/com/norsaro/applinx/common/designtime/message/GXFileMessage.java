package com.norsaro.applinx.common.designtime.message;

import com.norsaro.util.GXFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

public class GXFileMessage implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private byte[] m_fileContent;
	private String m_fileName;
	
	public byte[] getFileContent()
	{
		return m_fileContent;
	}
	
	public String getFileName()
	{
		return m_fileName;
	}

	public void setFileName(String fileName)
	{
		this.m_fileName = fileName;
	}

	public void setFileContent(byte[] fileContent)
	{
		this.m_fileContent = fileContent;
	}

	/**
	 * Read a file and return the data wrapped in a GXFileMessage container
	 * @param fileFullName full-qualified name of the file to read
	 * @return GXFileMessage containing file data, or null if no file name is given
	 * @throws IOException
	 */
	public static GXFileMessage fromFile(String fileFullName) throws IOException 
	{
		if (fileFullName == null)
			return null;
		
		File file = new File(fileFullName);		
		GXFileMessage msg = new GXFileMessage();
		
		msg.setFileName(file.getName());
		msg.setFileContent(GXFileUtil.readEntireStream(new FileInputStream(file)));
		
		return msg;
	}							

}
