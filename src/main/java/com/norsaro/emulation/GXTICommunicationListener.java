package com.norsaro.emulation;

/**
 * The interface for intercepting high level communication events (packet sent and received from host).
 *
 */
public interface GXTICommunicationListener
{
	/**
	 * Notify that a packet was sent to host.
	 * 
	 * @param buffer
	 *            The data written.
	 * @param srcOffs
	 *            Starting offset of data within buffer.
	 * @param nbytes
	 *            Number of bytes to write.
	 */
	public void onSendingPacketToHost(byte[] buffer, int srcOffs, int nbytes);
	
	/**
	 * Notify that a packet was received from host.
	 * 
	 * @param buffer
	 *            The data received.
	 * @param srcOffs
	 *            Starting offset of data within buffer.
	 * @param nbytes
	 *            Number of bytes recieved.
	 */
	public void onPacketRecievedFromHost(byte[] buffer, int srcOffs, int nbytes);
}
