/*
 * Adds nothing to the C# code generator, so its output is identical.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXCsGroupGenerator extends GXCsCodeGenerator{
}
