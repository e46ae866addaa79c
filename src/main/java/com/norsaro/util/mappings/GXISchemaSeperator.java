package com.norsaro.util.mappings;

/**
 * Marks a schema element that only groups other schema elements (for example the scopes shown
 * as roots of a mapper tree); its children stand for themselves and it adds no level of data.
 */
public interface GXISchemaSeperator
{
}
