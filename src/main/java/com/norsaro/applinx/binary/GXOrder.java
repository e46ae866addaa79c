/*
 * A method annotation with one int that is kept at runtime and read back through reflection by
 * getMethodOrder.
 */
package com.norsaro.applinx.binary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GXOrder {
	int value();
}
