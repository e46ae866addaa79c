package com.norsaro.util.serialization.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * "Instruct the {@link GXXStreamFactory} to omit these obsolete members during serialization. It is possible to
 * create an empty implementation class that acts as a sign post for removed members. Then the aliased old member will
 * be directly linked into the implementation class.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GXXStreamObsoleteMembers {
  String[] value();
  Class<?> impl() default Void.class;
}
