/*
 * Defines integer codes for the four neighbor directions, numbered zero to three.
 */
package com.norsaro.applinx.presentation.tags;

public class GXTagModelConstants
	{
	public static final int NEIGHBOR_ABOVE = 0;

	public static final int NEIGHBOR_BELOW = 1;

	public static final int NEIGHBOR_LEFT = 2;

	public static final int NEIGHBOR_RIGHT = 3;
	}
