/*
 * Wraps an FTP reply in an exception so callers can read its type and code. The main constructor
 * appends the reply text to the message, for example "Unexpected: " followed by the text.
 */
package com.norsaro.util.ftp;

import com.norsaro.util.GXGeneralException;
import com.norsaro.util.ftp.internal.GXFtpReply;

public class GXFtpException extends GXGeneralException {

	private static final long serialVersionUID = 1L;
	
	private final GXFtpReply d_reply ;
		
	public GXFtpException(GXFtpReply reply,String msg,Throwable e){
		super(msg + ": " + reply.getText(),e);
		d_reply = reply;
	}
	
	/**
	 * Builds a fresh GXFtpReply with its no-argument constructor, so getType and getCode read that
	 * default reply.
	 */
	public GXFtpException(String msg){
		this(new GXFtpReply(),msg,null);
	}


	public GXFtpException(GXFtpReply reply){
		this(reply,"Unexpected",null);
	}
	
	public GXFtpReply getReply(){
		return d_reply;
	}
	
	public int getType(){
		return d_reply.getType();
	}

	public int getCode(){
		return d_reply.getCode();
	}

}
