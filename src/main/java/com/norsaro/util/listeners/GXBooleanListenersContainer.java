package com.norsaro.util.listeners;

/**
 * This class extends GXListenersContainer and returns
 * true if all the results of invoking the listeners' methods are
 * true
 * 
 * @see GXListenersContainer
 */
public class GXBooleanListenersContainer<T> extends GXListenersContainer<T> {
	
	public GXBooleanListenersContainer(Class<? super T> listenersInterface) {
		super(listenersInterface);
	}
	
	/**
	 * The first listener's result is passed through as it is; after that any result that is not a
	 * Boolean makes the whole result false. With no listeners the proxy call returns null, or false
	 * for a boolean result.
	 */
	protected Object accumulateResult(Object previousResult, Object invokeResult) {
		if (previousResult == null) {
			return invokeResult;
		}
		if(previousResult instanceof Boolean && invokeResult instanceof Boolean) {
			return ((Boolean)previousResult).booleanValue() && ((Boolean)invokeResult).booleanValue();
		}
		return false;
	}
	
}
