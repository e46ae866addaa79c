package com.norsaro.util;

/**
 * An interface that adds clone() to GXICopyable
 */
public interface GXICloneable extends GXICopyable
{
    /**
     * Clones the current instance.
     * @param deepCopy 
     *      <code>true</code> if the clone should be deep, <code>false</code>
     *      if it should be shallow.
     * @return
     *      a clone of the current instance.
     */
    public GXICloneable clone(boolean deepCopy);
}
