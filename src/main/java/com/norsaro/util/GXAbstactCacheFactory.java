/*
 * Creates objects on first request per key through the subclass's createNewInstance, then returns
 * the cached object until emptyCache clears the Hashtable.
 */
package com.norsaro.util;

import java.util.Hashtable;

public abstract class GXAbstactCacheFactory {
	private static GXAbstactCacheFactory m_factory = null;
	private Hashtable m_storedObjects;
	/**
	 * Fixed key used by the no-argument getInstance, so all such calls share one cached object.
	 */
	private static final String dummyKey = "Key";

	public GXAbstactCacheFactory() {
		m_storedObjects = new Hashtable();
	}

	public Hashtable getObjects() {
		return m_storedObjects;
	}

	public Object getInstance() {
		return getInstance(dummyKey);
	}

	public Object getInstance(Object cacheObjectKey) {
		// A Hashtable cannot hold null keys, so a null key returns null without creating anything.
		if (cacheObjectKey == null)
			return null;
		Object stored_obj = getObjects().get(cacheObjectKey);

		if (stored_obj == null) {
			stored_obj = createNewInstance(cacheObjectKey);
			getObjects().put(cacheObjectKey, stored_obj);
		}
		return stored_obj;
	}

	protected abstract Object createNewInstance(Object cacheObjectKey);

	public void emptyCache() {
		m_storedObjects.clear();
		return;
	}

}
