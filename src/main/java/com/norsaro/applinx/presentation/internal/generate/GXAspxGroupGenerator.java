/*
 * Adds nothing to the ASPX 1.1 page generator, so its behaviour is identical.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXAspxGroupGenerator extends GXAspxPageGenerator{
}
