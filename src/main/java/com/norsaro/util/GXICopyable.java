package com.norsaro.util;

/**
 * The objects implementing this interface can provide the "copy" method - copy their data into an other object
 */
public interface GXICopyable
{
    /**
     * Copy this object's data into the other data object
     * @param target the object to copy data into
     */
    void copyInto(Object target);

}
