/*
 * Base state for operations that swap an old id for a new one on a mapper link. The constructor
 * gives the old source id and the old target id the same value. setOldTargetId can change the
 * target alone, and setLink stores the link for subclasses to use.
 */
package com.norsaro.util.mappings;

public abstract class GXAbstractFixLinkOperation {
    protected GXMapperLink link;
    protected String oldTargetId;
    protected String oldSourceId;
    protected String newId;
    
    public GXAbstractFixLinkOperation(String oldId, String newId) {
        this.oldSourceId = oldId;
        this.oldTargetId = oldId;
        this.newId = newId;
    }

    public abstract void fixMapperLink(GXMapper mapper);

    public String getOldTargetId() {
        return this.oldTargetId;
    }

    public void setOldTargetId(String oldId) {
        this.oldTargetId = oldId;
    }

    public String getNewId() {
        return this.newId;
    }
    
    public void setLink(GXMapperLink link) {
        this.link = link;
    }
}
