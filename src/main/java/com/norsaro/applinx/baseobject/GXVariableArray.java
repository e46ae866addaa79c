/*
 * Holds a name and an array of string values. Equality, hashing and printing go by the array's
 * contents, not its identity.
 */
package com.norsaro.applinx.baseobject;

import java.util.Arrays;

/**
 * A named variable holding an array of string values, sent with a request to the server.
 */
public class GXVariableArray implements GXIVariable {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    private String m_name;
    private String[] m_values;

    public GXVariableArray(String name, String[] values) {
        m_name = name;
        // The array is kept as given, not copied, so the caller's later changes to it change this
        // variable.
        m_values = values;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String[] getValues() {
        return m_values;
    }

    public void setValues(String[] values) {
        m_values = values;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GXVariableArray))
            return false;
        GXVariableArray other = (GXVariableArray)obj;
        // Arrays.equals matches element by element, so two separate arrays {"x","y"} are equal,
        // and two null arrays also match.
        return (m_name == null ? other.m_name == null : m_name.equals(other.m_name))
                && Arrays.equals(m_values, other.m_values);
    }

    public int hashCode() {
        // Arrays.hashCode follows the same contents, so equal variables get equal hashes.
        return (m_name == null ? 0 : m_name.hashCode()) * 37 + Arrays.hashCode(m_values);
    }

    public String toString() {
        return m_name + "=" + Arrays.toString(m_values);
    }
}
