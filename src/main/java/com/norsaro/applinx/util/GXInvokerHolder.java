/*
 * Keeps one static reflection invoker shared by all callers; each registration replaces the
 * previous one.
 */
package com.norsaro.applinx.util;

/**
 * GXInvokerHolder class.
 */

public class GXInvokerHolder {

	private static GXIReflectionInvoker m_invoker;

	public GXInvokerHolder() {
		super();
	}

	public static void registerInvoker(GXIReflectionInvoker invoker) {
		m_invoker = invoker;
	}

	/**
	 * Returns null until registerInvoker has been called.
	 */
	public static GXIReflectionInvoker instance() {
		return m_invoker;
	}

}
