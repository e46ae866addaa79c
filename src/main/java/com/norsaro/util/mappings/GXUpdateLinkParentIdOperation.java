package com.norsaro.util.mappings;

/**
 * Renames the ids of linked schema elements that contain the old id (anywhere in the id, as in
 * ids formed from a parent id) to carry the new id instead.
 */
public class GXUpdateLinkParentIdOperation extends GXFixLinkOperation
{
    public GXUpdateLinkParentIdOperation(String oldId, String newId)
    {
        super(oldId, newId);
    }

    protected boolean matches(String id, String oldId)
    {
        if (id == null || oldId == null || oldId.length() == 0) return false;
        return id.contains(oldId) && !id.contains(newId);
    }
}
