/*
 * Marker type for request objects that read and write themselves through the executer interfaces.
 */
package com.norsaro.applinx.binary;

public interface GXIProcedureRequest 
    extends GXISelfSerializable
{
}
