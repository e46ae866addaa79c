package com.norsaro.applinx.common.runtime.field;

/**
 * Criterion by which fields are matched.
 */
public interface GXIFieldMatcher {
    /**
     * Return true to keep the field in a subset.
     */
    public boolean matches(GXIField field);
}
