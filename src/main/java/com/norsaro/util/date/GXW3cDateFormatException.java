/*
 * Checked exception that GXW3cDateFormat throws when parsing or formatting fails; it carries only
 * a message.
 */
package com.norsaro.util.date;

import java.lang.reflect.Method;

/**
 * <p>
 * Title: GXW3cDateFormatException
 * </p>
 */

public class GXW3cDateFormatException extends Exception {

	public GXW3cDateFormatException(String message) {
    	super(message);
    }

	/**
	 * Looks up a MemberwiseClone method declared on the direct superclass by reflection and
	 * returns what invoking it gives, or null if the lookup or the call throws.
	 */
	public Object MemberwiseClone() {
		Class superClass = this.getClass().getSuperclass();
		Method method = null;
		try {
			method = superClass.getDeclaredMethod("MemberwiseClone");
			if (method == null)
				return null;
			else
				return method.invoke(superClass);
		} catch (Exception e) {
			return null;
		}
	}
}
