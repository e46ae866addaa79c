package com.norsaro.applinx.common.designtime.model.config;

import java.io.Serializable;

/**
 * Marker interface for all different configuration parts
 */
public interface GXIApplicationConfigPart extends Serializable {

}
