package com.norsaro.emulation.printer;

/**
 * Inteface modelling elements of SCS character groups.
 */
public interface GXISCS {

    /**
     * Return the position of SCS commands.
     *
     * @return the position of SCS comamnds.
     */
    public int getPosition();

    /**
     * Return the data associated with SCS commands.
     *
     * @return the data associated with SCS commands.
     */
    public byte[] getData();
}
