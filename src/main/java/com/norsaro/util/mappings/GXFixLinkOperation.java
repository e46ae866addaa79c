package com.norsaro.util.mappings;

/**
 * Points the links of a mapper that use the old id (as target or source, in the element itself
 * or as the leading part of a descendant's id) at the new id.
 */
public class GXFixLinkOperation extends GXAbstractFixLinkOperation
{
    public GXFixLinkOperation(String oldId, String newId)
    {
        super(oldId, newId);
    }

    public void fixMapperLink(GXMapper mapper)
    {
        if (link == null) return;
        GXSchemaElement target = link.getTarget();
        GXSchemaElement source = link.getSource();
        if (target != null && matches(target.getId(), oldTargetId))
        {
            GXSchemaElement newTarget = GXMapper.fixSchema(target, oldTargetId, newId);
            newTarget.setParent(target.getParent());
            mapper.removeLink(target, false);
            link.setTarget(newTarget);
            mapper.addLink(link);
        }
        if (source != null && matches(source.getId(), oldSourceId))
        {
            GXSchemaElement newSource = GXMapper.fixSchema(source, oldSourceId, newId);
            newSource.setParent(source.getParent());
            link.setSource(newSource);
        }
    }

    /**
     * An id matches when it is the old id or starts with it followed by the "_" of a derived id.
     */
    protected boolean matches(String id, String oldId)
    {
        if (id == null || oldId == null || oldId.length() == 0) return false;
        return id.equals(oldId) || id.startsWith(oldId + "_");
    }
}
