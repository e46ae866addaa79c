/*
 * Plain set of pool path kinds, with no behaviour beyond its constants.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

public enum GXPathType implements Serializable
{
    DEFAULT, INITIALIZATION, RECYCLE, TERMINATION, KEEPALIVE, INIT_SCREEN;

    private static final long serialVersionUID = 1L;
}
