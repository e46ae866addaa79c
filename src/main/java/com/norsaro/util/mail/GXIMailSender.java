/*
 * Contract for sending one GXMailMessage, with any failure thrown to the caller.
 */
package com.norsaro.util.mail;

public interface GXIMailSender
{
	public void sendMessage(GXMailMessage message) throws Exception;
}
