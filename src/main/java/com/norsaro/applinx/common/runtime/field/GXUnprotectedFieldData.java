package com.norsaro.applinx.common.runtime.field;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Metadata of an unprotected (input) host field. The host specific subclasses add their own
 * attributes (data type, adjustment, skip when full); this base carries none, so a plain instance
 * only marks the field as unprotected.
 */
public class GXUnprotectedFieldData implements Externalizable {

    private static final long serialVersionUID = 1L;

    /**
     * No-arg constructor, Externalizable implementation need it
     */
    public GXUnprotectedFieldData() {
    }

    /**
     * Equal to field data of the same class; subclasses add their own attributes through
     * super.equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * The base holds no state; subclasses read their attributes after calling this.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    /**
     * The base holds no state; subclasses write their attributes after calling this.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
    }
}
