/*
 * Marker interface with no methods for click events; extending Serializable lets them be
 * serialized.
 */
package com.norsaro.applinx.common.runtime.transform.product.event;

import java.io.Serializable;

public abstract interface GXIClickEvent extends Serializable {
}
