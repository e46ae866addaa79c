package com.norsaro.applinx.baseobject;

import java.io.Serializable;

// CHECKSTYLE:OFF
/**
 *
 * represents a wait condition of the get screen operation.
 *
 * this is only a marker interface.
 */
public interface GXIWaitCondition extends Serializable {

}
// CHECKSTYLE:ON
