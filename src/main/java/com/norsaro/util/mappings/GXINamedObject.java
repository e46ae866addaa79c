package com.norsaro.util.mappings;

/**
 * An object known by a name.
 */
public interface GXINamedObject
{
    public String getName();
}
