/*
 * Orders entity descriptors of screen groups. It fetches each descriptor's entity and passes the
 * pair to the shared screen group comparator, so positive priorities come first in descending
 * order and ties fall back to identifier count. One shared instance is reached through instance().
 */
package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.util.Comparator;

public final class GXScreenGroupDescriptorPriorityComparator implements Comparator<GXIEntityDescriptor> 
{
    private static GXScreenGroupDescriptorPriorityComparator m_instance = new GXScreenGroupDescriptorPriorityComparator();
    
    private GXScreenGroupDescriptorPriorityComparator()
    {
     // nothing to do...   
    }
    
    public static GXScreenGroupDescriptorPriorityComparator instance()
    {
        return m_instance;
    }

    /* (non-Java-doc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(GXIEntityDescriptor descriptiorLeft, GXIEntityDescriptor descriptorRight)
    {
        // Each descriptor must lead to a screen group entity; any other entity makes this cast
        // throw ClassCastException.
        GXScreenGroupEntity left = (GXScreenGroupEntity) descriptiorLeft.fetchEntity();
        GXScreenGroupEntity right = (GXScreenGroupEntity) descriptorRight.fetchEntity();
        
        return GXScreenGroupComparator.instance().compare( left, right );
    }

}
