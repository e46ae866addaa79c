package com.norsaro.applinx.baseobject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A container of named variables. A variable holds either a single string or a vector of strings
 * (set by index). Names are matched regardless of case.
 */
public class GXVariables implements Serializable {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name to value: a String for a single variable, a Vector of Strings for a vector variable.
     */
    protected Map m_vars;

    public GXVariables() {
        m_vars = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Creates a container holding a copy of the given name to value table.
     */
    public GXVariables(Map vars) {
        this();
        for (Iterator iter = vars.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            Object value = entry.getValue();
            m_vars.put(entry.getKey(), value instanceof Vector ? new Vector((Vector)value) : value);
        }
    }

    public boolean hasVariable(String name) {
        return m_vars.containsKey(name);
    }

    /**
     * Returns the value of a single variable, the first element of a vector variable, or null when
     * the variable is not set.
     */
    public String getVariable(String name) {
        Object value = m_vars.get(name);
        if (value instanceof Vector)
            return ((Vector)value).isEmpty() ? null : (String)((Vector)value).get(0);
        return (String)value;
    }

    public void setVariable(String name, String value) {
        m_vars.put(name, value);
    }

    public void removeVariable(String name) {
        m_vars.remove(name);
    }

    public void removeAllVariables() {
        m_vars.clear();
    }

    public String[] getVariableNames() {
        return (String[])m_vars.keySet().toArray(new String[m_vars.size()]);
    }

    public int getVariableCount() {
        return m_vars.size();
    }

    /**
     * Returns the number of values of the variable: the vector size, 1 for a single variable and 0
     * when it is not set.
     */
    public int getVariableCount(String name) {
        Object value = m_vars.get(name);
        if (value == null)
            return 0;
        if (value instanceof Vector)
            return ((Vector)value).size();
        return 1;
    }

    public boolean isVariableVector(String name) {
        return m_vars.get(name) instanceof Vector;
    }

    /**
     * Returns the values of the variable; a single variable gives an array of one value, an unset
     * one null.
     */
    public String[] getVariableArray(String name) {
        Object value = m_vars.get(name);
        if (value == null)
            return null;
        if (value instanceof Vector)
            return (String[])((Vector)value).toArray(new String[((Vector)value).size()]);
        return new String[] { (String)value };
    }

    /**
     * Returns the value at the index of a vector variable (index 0 of a single variable is its
     * value), or null when there is no such value.
     */
    public String getVariableAt(String name, int index) {
        Object value = m_vars.get(name);
        if (value instanceof Vector) {
            Vector vector = (Vector)value;
            return index >= 0 && index < vector.size() ? (String)vector.get(index) : null;
        }
        return index == 0 ? (String)value : null;
    }

    /**
     * Sets the value at the index of a vector variable, growing the vector as needed. A single
     * variable set here becomes a vector.
     */
    public void setVariableAt(String name, int index, String value) {
        Object current = m_vars.get(name);
        Vector vector;
        if (current instanceof Vector) {
            vector = (Vector)current;
        } else {
            vector = new Vector();
            if (current != null)
                vector.add(current);
            m_vars.put(name, vector);
        }
        if (vector.size() <= index)
            vector.setSize(index + 1);
        vector.set(index, value);
    }

    /**
     * Copies every variable of the given container into this one.
     */
    public void setVariables(GXVariables vars) {
        if (vars == null)
            return;
        String[] names = vars.getVariableNames();
        for (int i = 0; i < names.length; i++) {
            if (vars.isVariableVector(names[i])) {
                m_vars.put(names[i], new Vector((Vector)vars.m_vars.get(names[i])));
            } else {
                m_vars.put(names[i], vars.getVariable(names[i]));
            }
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GXVariables))
            return false;
        return m_vars.equals(((GXVariables)obj).m_vars);
    }

    public int hashCode() {
        return m_vars.hashCode();
    }

    public String toString() {
        return m_vars.toString();
    }
}
