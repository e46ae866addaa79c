/*
 * Pairs a source and a target link item and turns them into a mapper link: the source is resolved
 * as a source end, the target as a target end, against the same mapper container.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.mappings.GXMapperLink;

public class GXLink<S extends GXILinkItem, T extends GXILinkItem>
{
    private S m_source;
    private T m_target;

    public GXLink(S source, T target)
    {
        m_source = source;
        m_target = target;
    }

    public GXMapperLink asMapperLink(GXIMapperContainer mapperContainer)
    {
        GXLinkPoint source = m_source.asLinkPoint(mapperContainer, true);
        GXLinkPoint target = m_target.asLinkPoint(mapperContainer, false);

        // If either end fails to resolve, no link is produced and null is returned.
        if ((source != null) && (target != null))
        {
            return source.toMapperLink(target, mapperContainer.getObjectTable());
        }
        return null;
    }

    public String toString()
    {
        return m_source.toString() + " -> " + m_target.toString();
    }

    public S getSource()
    {
        return m_source;
    }

    public T getTarget()
    {
        return m_target;
    }
}
