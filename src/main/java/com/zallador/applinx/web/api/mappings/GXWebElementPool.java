package com.zallador.applinx.web.api.mappings;

import com.norsaro.util.mappings.GXAbstractElementPool;

/**
 * Pool that creates web elements.
 */
public class GXWebElementPool extends GXAbstractElementPool{
	
	/**
	 * Lazily created without synchronization, so concurrent first calls may each build a pool.
	 */
	private static GXWebElementPool m_instance;
	
	/**
	 * Give access to this instance.
	 * @return the pool instance
	 */
	public static GXWebElementPool instance() {
		if (m_instance == null) {
			m_instance = new GXWebElementPool();
		}
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 * @see com.norsaro.util.mappings.GXAbstractElementPool#createObject()
	 */
	protected Object createObject() {
		return new GXWebElement();
	}
	
}
