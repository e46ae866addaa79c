/*
 * Serializable screen image type with no state of its own.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import java.io.Serializable;

public class GXScreenImage implements Serializable {
    private static final long serialVersionUID = 1L;

}
