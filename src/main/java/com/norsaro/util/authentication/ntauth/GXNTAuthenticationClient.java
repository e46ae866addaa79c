/*
 * Wraps a handle to a native authentication client and passes that handle to a matching native
 * method on each call; close releases the native client and sets the handle to zero.
 */
package com.norsaro.util.authentication.ntauth;

import com.norsaro.util.authentication.GXIAuthenticationClient;

public class GXNTAuthenticationClient implements GXIAuthenticationClient
{
	private int m_handle;

	protected GXNTAuthenticationClient(int handle)
	{
		m_handle = handle;
	}
	/**
	 * Acquire credentials through the native client handle.
	 * @return always true
	 */
	@Override
	public boolean acquireCredentials()
	{
		nativeAcquireCredentials(m_handle);
		// The native call returns nothing, so true is returned without checking whether
		// credentials were acquired.
		return true;
	}
	@Override
	public byte[] prepareOutbound(byte[] inbound)
	{
		return nativePrepareOutbound(m_handle, inbound);
	}
	@Override
	public void close()
	{
		nativeClose(m_handle);
		m_handle = 0;
	}
	protected native void nativeAcquireCredentials(int handle);
	protected native byte[] nativePrepareOutbound(int handle, byte[] inbound);
	protected native void   nativeClose(int handle);
}
