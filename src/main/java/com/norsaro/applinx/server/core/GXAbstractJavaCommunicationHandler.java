/*
 * Sets up Java object serialization over a client socket for a communication handler. Objects are
 * written into an in-memory buffer, and flushToSocket copies that buffer to the socket and then
 * empties it, so callers choose when bytes go out. The constructor sends the object stream header
 * before opening the input side, then hands both streams to the subclass. closeStreams closes the
 * raw socket output under a lock before the superclass closes the rest.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class GXAbstractJavaCommunicationHandler extends GXAbstractCommunicationHandler
{
	private OutputStream m_socketOutput;	
	private ByteArrayOutputStream m_baOutput;
	private final Lock m_closeLock = new ReentrantLock();

	
	public GXAbstractJavaCommunicationHandler(GXIServerResources serverContext, Socket socket, String clientIdentifier) throws IOException
	{
		super(serverContext, socket, clientIdentifier);
		m_socketOutput = socket.getOutputStream();
		m_baOutput = new ByteArrayOutputStream();
			
		// The header must reach the peer before the input stream is built, because the
		// ObjectInputStream constructor blocks until it reads the peer's header; if both ends
		// opened input first, they would wait on each other.
		GXReplaceToCoreObjectOutputStream objectOut = new GXReplaceToCoreObjectOutputStream(m_baOutput);
		objectOut.flush();
		// Allowed here because only the header has been written; useProtocolVersion fails once any
		// object has been written.
		objectOut.useProtocolVersion(ObjectOutputStream.PROTOCOL_VERSION_1);		
		flushToSocket();
		
		GXResolveFromCoreObjectInputStream objectIn = new GXResolveFromCoreObjectInputStream(new BufferedInputStream(socket.getInputStream()));		
		
		// Called from this constructor, so the subclass override runs before that subclass's own
		// field initializers and constructor body.
		initializeStreams(objectIn, objectOut);
	}
	
	protected abstract void initializeStreams(GXResolveFromCoreObjectInputStream objectIn, GXReplaceToCoreObjectOutputStream objectOut);
	
	protected void flushToSocket() throws IOException
	{
		try
		{
			m_baOutput.writeTo(m_socketOutput);
			m_socketOutput.flush();
		}
		finally
		{
			// Reset in finally, so buffered bytes are dropped even when the write fails and are
			// not sent again by a later flush.
			m_baOutput.reset();
		}
	}
	
	@Override
	protected void closeStreams()
	{			
		Lock lock = m_closeLock;
		lock.lock();
		try {
			if (m_socketOutput != null) {
				try {
					m_socketOutput.close();
				} catch (IOException e) {				
				}
				// Set to null under the lock, so a concurrent or repeated close skips the socket;
				// a close failure is ignored so that super.closeStreams still runs.
				m_socketOutput = null;
			}
			super.closeStreams();

		} finally {
			lock.unlock();
		}
	}

}
