/*
 * Registers a throwing listener before a recording one and calls changed through the container's
 * proxy. The test expects the first listener's exception to reach the caller unchanged, and the
 * second listener to have been called anyway.
 */
package com.norsaro.util.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GXListenersContainerTest
{
	public interface Listener
	{
		void changed(String what);
	}

	@Test
	public void listenerExceptionReachesCallerAndOthersAreStillNotified()
	{
		final List<String> heard = new ArrayList<String>();
		Listener failing = what -> {
			throw new IllegalStateException("refused " + what);
		};
		Listener recording = what -> heard.add(what);
		GXListenersContainer<Listener> container = new GXListenersContainer<Listener>(Listener.class);
		container.addListener(failing);
		container.addListener(recording);
		try
		{
			container.getProxy().changed("name");
			fail("the listener's exception is expected");
		}
		catch (IllegalStateException e)
		{
			assertEquals("refused name", e.getMessage());
		}
		assertEquals("[name]", heard.toString());
	}
}
