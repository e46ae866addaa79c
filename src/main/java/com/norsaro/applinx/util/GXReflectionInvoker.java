/*
 * Calls a named public method on an object through Java reflection, looking it up on the object's
 * runtime class.
 */
package com.norsaro.applinx.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * GXReflectionInvoker class.
 */

public class GXReflectionInvoker implements GXIReflectionInvoker {

	@Override
	public Object invoke(String methodName, Object onObject)
			throws NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// Empty argument and type arrays make this call a method that takes no parameters.
		return invoke(methodName, onObject, new Object[0], new Class[0]);
	}

	@Override
	public Object invoke(String methodName, Object onObject, Object[] args,
			Class[] parametersTypes) throws NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// getMethod matches only public methods, inherited ones included, with exactly these
		// parameter types, and throws NoSuchMethodException otherwise.
		Method m = onObject.getClass().getMethod(methodName, parametersTypes);
		return m.invoke(onObject, args);
	}

}
