package com.norsaro.util.mappings;

import com.norsaro.util.GXObjectUtils;

/**
 * The data types of simple schema elements as the binary serialization of elements knows them;
 * each is the schema data type of the same kind.
 */
public interface GXKeyValueDataType
{
    public static final int STRING = GXObjectUtils.ELEMENT_DATA_TYPE_STRING;
    public static final int LONG = GXObjectUtils.ELEMENT_DATA_TYPE_LONG;
    public static final int FLOAT = GXObjectUtils.ELEMENT_DATA_TYPE_FLOAT;
    public static final int BOOLEAN = GXObjectUtils.ELEMENT_DATA_TYPE_BOOLEAN;
    public static final int INTEGER = GXObjectUtils.ELEMENT_DATA_TYPE_INTEGER;
    public static final int DOUBLE = GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE;
    public static final int BYTE_ARRAY = GXObjectUtils.ELEMENT_DATA_TYPE_BINARY;
    public static final int DATE_TIME = GXObjectUtils.ELEMENT_DATA_TYPE_DATE;
}
