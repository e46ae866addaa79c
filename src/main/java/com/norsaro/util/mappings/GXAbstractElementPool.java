/*
 * Recycles element trees: returning an element clears its value and schema link, recursively
 * returns each child, empties the child list, and only then hands the bare element to the base
 * pool.
 */
package com.norsaro.util.mappings;

import com.norsaro.util.thread.GXSimpleObjectPool;

public abstract class GXAbstractElementPool extends GXSimpleObjectPool {
    protected abstract Object createObject();

    public void returnObject(Object obj) {
        if (obj == null) return;
        GXElement element = (GXElement)obj;

        element.setValue(null);
        element.setSchemaElement(null);

        for (int i=0; i<element.getChildCount(); i++) {
            GXElement child = element.getElementAt(i);
            returnObject(child);
        }
        element.removeAllChildren();
        super.returnObject(element);
    }

};
