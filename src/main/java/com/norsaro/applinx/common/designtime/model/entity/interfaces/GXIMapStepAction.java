package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;

import java.io.Serializable;

/**
 * Marker interface for classes used as action in map steps.
 *
 */
public interface GXIMapStepAction extends Serializable, GXIReferenceContainer {

}
