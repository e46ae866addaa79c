/*
 * Adds nothing to the JSP page generator, so it behaves identically.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXJspGroupGenerator extends GXJspPageGenerator
{
}
