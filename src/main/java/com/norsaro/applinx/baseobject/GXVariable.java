/*
 * Holds a name and an optional string value. Equality and hashing cover both parts, and null is
 * allowed in either.
 */
package com.norsaro.applinx.baseobject;

/**
 * A single named variable with a string value, sent with a request to the server.
 */
public class GXVariable implements GXIVariable {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    private String m_name;
    private String m_value;

    /**
     * The value stays null until setValue is called.
     */
    public GXVariable(String name) {
        m_name = name;
    }

    public GXVariable(String name, String value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GXVariable))
            return false;
        GXVariable other = (GXVariable)obj;
        // Two variables are equal only when names and values both match, with null matching null;
        // ("a", null) equals ("a", null) but not ("a", "").
        return same(m_name, other.m_name) && same(m_value, other.m_value);
    }

    public int hashCode() {
        // A null part counts as 0, so ("a", null) hashes to "a".hashCode() * 37.
        return (m_name == null ? 0 : m_name.hashCode()) * 37 + (m_value == null ? 0 : m_value.hashCode());
    }

    public String toString() {
        return m_name + "=" + m_value;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
