/*
 * Lets a flow node add the entities it refers to into a map of references for the given
 * descriptor.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.Map;

public interface GXIReferringNode
{
   public void collectReferred(GXIEntityDescriptor descriptor, Map<String,GXIReference> referenced);
   
}
