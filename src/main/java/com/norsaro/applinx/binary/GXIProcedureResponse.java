/*
 * Marker type for response objects that read and write themselves through the executer interfaces.
 */
package com.norsaro.applinx.binary;

public interface GXIProcedureResponse 
    extends GXISelfSerializable
{
}
