package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.List;

/**
 * Interface that declares the <code>getReferred</code > method<br>
 */
public interface GXIReferenceContainer
{
   /**
    * Returns the list of referred objects
    * @return the list of referred objects
    */
   public List<? extends GXIReference> getReferred(); 

}
