/*
 * Adds nothing to its block-mode base; all behaviour is inherited.
 */
package com.norsaro.applinx.server.field.builders;

public class GXTandemBlockModeFieldCollectionBuilder extends
                                                    GXBlockModeHostFieldCollectionBuilder {
}
