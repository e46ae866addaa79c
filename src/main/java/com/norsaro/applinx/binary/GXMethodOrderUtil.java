/*
 * Reads the GXOrder annotation of a reflected method, returning its value, or -1 when absent.
 */
package com.norsaro.applinx.binary;

import java.lang.reflect.Method;

public class GXMethodOrderUtil
{

	public static Integer getMethodOrder(Method method)
	{
		GXOrder annotation = method.getAnnotation(GXOrder.class);
		
		if(annotation == null)
		{
			return -1;
		}
		
		return annotation.value();
	}
}
