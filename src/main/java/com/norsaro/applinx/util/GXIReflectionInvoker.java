/*
 * Declares a way to call a method, chosen by name, on a given object, either with no arguments or
 * with an argument array and matching parameter types.
 */
package com.norsaro.applinx.util;

import java.lang.reflect.InvocationTargetException;

/**
 * GXIReflectionInvoker interface.
 */

public interface GXIReflectionInvoker {

	public Object invoke(String methodName, Object onObject)
			throws NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException;

	public Object invoke(String methodName, Object onObject, Object[] args,
			Class[] parametersTypes) throws NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException;

}
