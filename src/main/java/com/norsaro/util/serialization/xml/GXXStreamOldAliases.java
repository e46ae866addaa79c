package com.norsaro.util.serialization.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * XStream provides a simple mechanism to deal with just one version of an serialzed object. However this is not always possible if the class of an object or a field of an object is changed within the current version (serialVersionUID). In this situation you can tell XStream to support old names. See {@link XStream#alias(String, Class)}, {@link GXXStreamFactory} and {@link XStream#aliasField(String, Class, String)}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface GXXStreamOldAliases {
  String[] value();
  Class<?> impl() default Void.class;
}
