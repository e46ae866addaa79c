package com.norsaro.util.flow;

import java.util.EventObject;

/**
 * Event carrying a flow object.
 */
public class GXFlowObjectEvent extends EventObject {

    /**
     * Mutable, so a listener can replace the object seen by later listeners.
     */
    private GXFlowObject m_object;

    /**
     * GXFlowObjectEvent constructor.
     * @param inSource java.lang.Object
     * @param object GXFlowObject the flow object belonging to the event.
     */
    public GXFlowObjectEvent(java.lang.Object inSource, GXFlowObject object) {
        // The source is normally the table that fired the event, and EventObject rejects a null
        // source.
        super(inSource);
        m_object = object;
    }
    /**
     * Sets the object in the event.
     * @param object GXFlowObject the flow object belonging to the event.
     */
    public void setObject(GXFlowObject object){
        m_object = object;
    }
    /**
     * Retrieves the object in the event.
     * @return GXFlowObject the object in the event.
     */
    public GXFlowObject getObject(){
        return m_object;
    }
}
