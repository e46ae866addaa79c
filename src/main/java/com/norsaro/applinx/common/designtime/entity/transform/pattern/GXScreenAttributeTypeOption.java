/*
 * Pairs an attribute value with a display name for selection lists. toString shows the name, while
 * equality and hashing use only the value, so two options with the same value but different names
 * are equal. The single-argument constructor takes its name from value.toString(), so it needs a
 * non-null value.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("ScreenAttributeTypeOption")
public class GXScreenAttributeTypeOption<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("value")
    protected T m_value;

    @XStreamAlias("name")
    protected String m_name;

    public GXScreenAttributeTypeOption(T value, String name) {
        m_value = value;
        m_name = name;
    }

    public GXScreenAttributeTypeOption(T value) {
        this(value, value.toString());
    }

    public Object getValue() {
        return m_value;
    }

    @Override
    public String toString() {
        // The name is null only when null is passed to the two-argument constructor; the value's
        // text is shown then.
        if (m_name != null) {
            return m_name;
        }
        return m_value.toString();
    }

    @Override
    public boolean equals(Object other) {
        if ((other != null) && (other instanceof GXScreenAttributeTypeOption)) {
            return getValue().equals(((GXScreenAttributeTypeOption)other).getValue());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }
}
