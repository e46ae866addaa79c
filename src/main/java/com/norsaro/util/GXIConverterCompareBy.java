package com.norsaro.util;

/**
 * An interface that is used to compare two objects
 * based on string values. When used with a converter
 * producing this object, that converter will sort
 * using the compareBy name associated with each
 * object in the list to be sorted.
 *
 * <br><br>For example if the compareBy is an object property,
 * the objects will be sorted based on that property value.
 * If the compareBy is a column (like in grids), then
 * the objects will be sorted based on the values in that column.
 */
public interface GXIConverterCompareBy
{
    /**
     * The value used to compare the object
     * to be sorted with the other objects.
     * @return
     *      the compare by value or <code>null</code> to skip comparing.
     */
    public String compareBy();
}
