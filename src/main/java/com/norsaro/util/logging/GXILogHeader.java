package com.norsaro.util.logging;

/**
 * Interface that serves as a place holder for different header messages.
 * It is best if the toString method is overridden
 */
public interface GXILogHeader
{
}
