/*
 * Fans a call on one interface out to many listeners held by weak references, so registering does
 * not keep a listener alive. Changes go to m_registrationSet and set dirtyFlag. Each proxy call
 * prunes cleared references, recopies m_notificationSet when dirty, and then calls listeners from
 * that copy outside the lock. Subclasses combine return values by overriding accumulateResult.
 * myMonitor guards the lists and flag, while add, remove, contains and getProxy also lock the
 * container itself.
 */
package com.norsaro.util.listeners;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds weakly referenced listeners and dispatches calls made on its proxy to all of them.
 */
public class GXListenersContainer<T> implements InvocationHandler {
	
	/**
	 * Listeners are matched by equals on live referents, so an equal listener is not added twice.
	 */
	private List<WeakReference<T>> m_registrationSet = new LinkedList<WeakReference<T>>();
	
	/**
	 * Replaced rather than changed, so a call in progress keeps its own list and sees changes only
	 * on the next call.
	 */
	private List<WeakReference<T>> m_notificationSet = new LinkedList<WeakReference<T>>();
	
	private Class<? super T> m_listenersInterface;
	
	private T m_proxy;
	
	private Object myMonitor = new Object();
	
	private boolean dirtyFlag = false;
	
	@SuppressWarnings("unchecked")
	public GXListenersContainer(Class<? super T> listenersInterface) {
		m_listenersInterface = listenersInterface;
		// Proxy.newProxyInstance throws IllegalArgumentException unless listenersInterface is an
		// interface.
		m_proxy = (T)Proxy.newProxyInstance(m_listenersInterface.getClassLoader(), new Class[] {m_listenersInterface}, this);
	}
	
	public synchronized void addListener(T listener) {
		if (!m_listenersInterface.isAssignableFrom(listener.getClass())) {
			throw new ClassCastException("Listener " + listener + " is not of" + " class " + m_listenersInterface);
		}
		if (!contains(listener)) {
			WeakReference<T> ref = new WeakReference<T>(listener);
			synchronized (myMonitor) {
				m_registrationSet.add(ref);
				dirtyFlag = true;				
			}
		}
	}
	
	public synchronized void removeListener(T listener) {
		if (!m_listenersInterface.isAssignableFrom(listener.getClass())) {
			throw new ClassCastException("Listener " + listener + " is not of" + " class " + m_listenersInterface);
		}
		// For an unregistered listener ref is null and nothing is removed, but the flag still
		// forces a recopy.
		WeakReference<T> ref = getRefToListener(listener);
		synchronized (myMonitor) {
			m_registrationSet.remove(ref);
			dirtyFlag = true;			
		}
	}
	
	public synchronized boolean contains(T listener) {
		return getRefToListener(listener) != null;
	}
	
	public void clear() {
		synchronized (myMonitor) {
			m_registrationSet.clear();
			dirtyFlag = true;			
		}
	}
	
	public int numListeners() {
		synchronized (myMonitor) {
			return m_registrationSet.size();
		}
	}
	
	public synchronized T getProxy() {
		return m_proxy;
	}
	
	/**
	 * @see java.lang.reflect.InvocationHandler#invoke(Object, java.lang.reflect.Method, Object[])
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Object methods are answered here, so equals, hashCode and toString never reach
		// listeners.
		if (method.getDeclaringClass() == Object.class) {
			if ("equals".equals(method.getName())) {
				return Boolean.valueOf(proxy == args[0]);
			}
			if ("hashCode".equals(method.getName())) {
				return Integer.valueOf(System.identityHashCode(proxy));
			}
			return m_listenersInterface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
		}
		synchronized (myMonitor) {
			Iterator<WeakReference<T>> iter = m_registrationSet.iterator();
			WeakReference<T> currRef;
			while (iter.hasNext()) {
				currRef = iter.next();
				if (currRef.get() == null) {
					iter.remove();
					m_registrationSet.remove(currRef);
					dirtyFlag = true;					
				}
			}
			if (dirtyFlag) {
				m_notificationSet = new LinkedList<WeakReference<T>>(m_registrationSet);
				dirtyFlag = false;
			}
		}
		Object obj;
		Object returnObj = null;
		Throwable failure = null;
		// Iterates outside the lock, so listener calls are made without holding myMonitor; the
		// result of each call is folded in with accumulateResult. A listener that throws does not
		// stop the others; the first exception is thrown once all have been called.
		Iterator<WeakReference<T>> iter = m_notificationSet.iterator();
		while (iter.hasNext()) {
			obj = iter.next().get();
			// A listener collected after the copy was made is skipped.
			if (obj != null) {
				try {
					returnObj = accumulateResult(returnObj, method.invoke(obj, args));
				} catch (InvocationTargetException e) {
					if (failure == null) {
						failure = e.getCause();
					}
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
		// A proxy must not return null for a primitive result, so its zero or false value is
		// returned instead; void also counts as primitive, and defaultValue gives null for it.
		if (returnObj == null && method.getReturnType().isPrimitive()) {
			return defaultValue(method.getReturnType());
		}
		return returnObj;
	}
	
	private static Object defaultValue(Class<?> type) {
		if (type == boolean.class) return Boolean.FALSE;
		if (type == char.class) return Character.valueOf((char) 0);
		if (type == byte.class) return Byte.valueOf((byte) 0);
		if (type == short.class) return Short.valueOf((short) 0);
		if (type == int.class) return Integer.valueOf(0);
		if (type == long.class) return Long.valueOf(0L);
		if (type == float.class) return Float.valueOf(0f);
		if (type == double.class) return Double.valueOf(0d);
		return null;
	}
	
	/**
	 * Each result replaces the previous one, so the last listener in registration order wins.
	 */
	protected Object accumulateResult(Object previousResult, Object invokeResult) {
		return invokeResult;
	}
	
	/**
	 * Returns the first reference whose live referent equals the listener, or null.
	 */
	private WeakReference<T> getRefToListener(T listener) {
		synchronized (myMonitor) {
			Iterator<WeakReference<T>> iter = m_registrationSet.iterator();
			WeakReference<T> currRef;
			Object lis;
			while (iter.hasNext()) {
				currRef = iter.next();
				lis = currRef.get();
				if (lis != null) {
					if (lis.equals(listener)) {
						return currRef;
					}
				}
			}
			return null;
		}
	}
	
}
