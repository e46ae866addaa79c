package com.norsaro.util.serialization.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Flag to omit field for CompareTo mechanism.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GXCompareOmitField {
}
