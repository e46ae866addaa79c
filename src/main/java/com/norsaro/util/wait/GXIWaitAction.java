/*
 * A condition polled by GXWaitUtil.waitFor until it returns true.
 */
package com.norsaro.util.wait;

public interface GXIWaitAction
{

    public abstract boolean testCondition() throws Exception;
}
