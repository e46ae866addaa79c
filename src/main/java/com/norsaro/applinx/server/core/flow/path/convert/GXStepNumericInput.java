package com.norsaro.applinx.server.core.flow.path.convert;

/**
 * Step input given by a numeric screen position instead of a field name: the name holds the
 * position, for which the converter adds an old-position field to the screen schema.
 */
public class GXStepNumericInput extends GXStepInput
{
}
