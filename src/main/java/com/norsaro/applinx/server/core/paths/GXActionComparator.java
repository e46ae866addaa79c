package com.norsaro.applinx.server.core.paths;

import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.util.collections.GXIComparator;

/**
 * Orders the put actions of one step by their resolved position on the screen, so that the
 * inputs are typed in screen order; actions at the same position keep their sequence order.
 */
public class GXActionComparator implements GXIComparator
{
    public int compare(Object a, Object b)
    {
        Action_Element actionA = (Action_Element)a;
        Action_Element actionB = (Action_Element)b;

        int posA = actionA.getResolvedPosition();
        int posB = actionB.getResolvedPosition();
        if (posA != posB)
        {
            return (posA < posB) ? -1 : 1;
        }
        return Integer.compare(actionA.getSequence(), actionB.getSequence());
    }
}
