package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;

import java.io.Serializable;

/**
 * A descriptor represents an object that can exist in a given persistent
 * storage. A descriptor points to this potential entity, and can be
 * "opened" (ie, a complete and instantiated object) in order to view
 * the details of the owner.
 */
public interface GXIDescriptor extends Comparable<GXIDescriptor>, Serializable, GXIReferenceContainer {
	
    /** returns the GUID of the entity this descriptor points to */
	String getGuid();
     
    /** returns the {@link GXICoreApplication} that owns this descriptor */
    GXICoreApplication getApplication();
 

    /**
     * Removes a soft reference (one whose role reports isStrong() false) held by this descriptor;
     * the parameter is the reference to drop.
     */
    void removeSoftReference(GXIReference softReference) throws GXDesignTimeException;

    /**
     * Determines whether if this descriptor is pointing to an existing
     * entity.  
     */
	boolean exists();

}
