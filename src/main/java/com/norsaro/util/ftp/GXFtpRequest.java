/*
 * Holds the inputs of one FTP transfer: server, user, password, remote path, upload bytes, an
 * optional additional command and a map of key/value pairs. GXFtpManager reads these fields, and
 * getValues turns the map into command text.
 */
package com.norsaro.util.ftp;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GXFtpRequest {
	String m_user = null;
	String m_password =null;
	String m_server = null;
	String m_remoteFile = null;		
	byte[] m_localFileByBytes;	
	String m_AdditionalCommand = null;
	/**
	 * Raw map from key to value; setValue only accepts Strings, which keeps the cast in getValue
	 * valid.
	 */
	HashMap m_reqDB;
	
	public GXFtpRequest(){
		m_reqDB = new HashMap();	
	}

	public String getValue(String key)
	{
		return (String)m_reqDB.get(key);
	}

	/**
	 * Joins the map entries in HashMap iteration order, which is unspecified. In each entry's
	 * key=value form, every '=' becomes a space, so key MODE with value a gives "MODE a". Entries
	 * are appended with no separator between them.
	 */
	public String getValues() {
		Iterator it;
		String result = "";
		String next = "";
		Set values =  m_reqDB.entrySet();	    	
		it = values.iterator();
		while (it.hasNext()) {
			next = new String(it.next().toString());
			result += next.replace('=',' ');
		}
		return result;
	}

	public void setValue(String key, String value)
	{
		m_reqDB.put(key, value);
	}
	
	public String getPassword() {
		return m_password;
	}
	public void setPassword(String password) {
		m_password = password;
	}
	public String getRemoteFile() {
		return m_remoteFile;
	}
	public void setRemoteFile(String remoteFile) {
		m_remoteFile = remoteFile;
	}
	public String getServer() {
		return m_server;
	}
	public void setServer(String server) {
		m_server = server;
	}
	public String getUser() {
		return m_user;
	}
	public void setUser(String user) {
		m_user = user;
	}		
    public void setLocalFileBytes(byte[] fileByBytes){
	    m_localFileByBytes = fileByBytes;
	}
	
	public byte[] getLocalFileBytes(){
	    return m_localFileByBytes;
	}
	/**
	 * Returns the same array as getLocalFileBytes.
	 */
	public byte[] getLocalFile(){
	    return m_localFileByBytes;
	}
	
	public void setAdditional(String additionalCommands)
	{
		m_AdditionalCommand = additionalCommands;
	}

	public String getAdditionalCommand()
	{
		return m_AdditionalCommand;
	}
	
	/**
	 * Reads the whole file into memory and stores it as the upload bytes.
	 */
	public void readFileToUpload(String filename) throws GXGeneralException,IOException{
		setLocalFileBytes(GXFileUtil.getFileContentAsBytes(filename));
	}
}
