package com.norsaro.util.xml;

/**
 * A version handler handles the outcome of a version check by the version
 * manager. 
 * <p>The handler decides how to handle each possible outcome, ie on same version,
 * missing version etc.
 * 
 *
 */
public interface GXIVersionHandler {

    /** 
     * called when no version is found.
     */
    public void handleNoVersion();

    /**
     * called when the same version is found.
     */
    public void handleSameVersion();

    /**
     * called when a different version is found.
     */
    public void handleDifferentVersion(String otherVersion);

}
