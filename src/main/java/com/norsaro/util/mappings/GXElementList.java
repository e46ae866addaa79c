package com.norsaro.util.mappings;

import java.util.Vector;

/**
 * The result of evaluating an expression: an ordered list of elements.
 */
public class GXElementList extends Vector<GXElement>
{
    private static final long serialVersionUID = 1L;

    public GXElementList()
    {
        super();
    }

    public GXElement getElementAt(int index)
    {
        return elementAt(index);
    }

    /**
     * The elements as a vector; the list itself.
     */
    public Vector<GXElement> getVector()
    {
        return this;
    }

    /**
     * Appends every element of the other list.
     */
    public void addElements(GXElementList list)
    {
        if (list != null) addAll(list);
    }
}
