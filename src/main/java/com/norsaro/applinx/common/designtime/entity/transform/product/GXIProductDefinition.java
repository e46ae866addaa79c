package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.util.GXICopyable;

import java.io.Serializable;
import java.util.List;

/**
 * Common behaviors of product definitions.
 * 
 * @see GXProductDefinition
 */
public interface GXIProductDefinition extends GXICopyable, GXIReferenceContainer, Serializable {

    /**
     * Process the pattern hit into transform data.
     * 
     * @param hit
     * @return the transform data produced for the hit.
     */
    public List<GXITransformData> process(GXPatternHit hit);

    /**
     * Location at which the produced control is placed.
     */
    public GXLocationDefinition getLocation();

    public void setLocation(GXLocationDefinition location);

    /**
     * Get the style of a transformation product.
     * 
     * @return the style
     */
    public String getStyle();

    /**
     * Style name given to the produced transform data.
     */
    public void setStyle(final String style);

}
