/*
 * Session kinds for a pool; EMULATION is the only constant and the entity's default.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

public enum GXSessionType implements Serializable
{
    EMULATION;

    private static final long serialVersionUID = 1L;
}
