package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

import java.util.Set;

/**
 * Read-only view of an asset; the setters live only on the implementing classes.
 */
public interface GXIAssetDescriptor {

    /**
     * Returns the unique id of asset in centrasite
     *
     * @return the guid
     */
    String getGuid ();

    /**
     * Returns the name of the asset
     *
     * @return the name
     */
    String getName ();

    /**
     * Returns the description
     *
     * @return the description
     */
    String getDescription ();

    /**
     * Returns the asset type
     *
     * @return the asset type
     */
    GXAssetType getType ();

    /**
     * Returns unique identifiers of references referred by the asset
     *
     * @return the references
     */
    Set<String> getReferences ();

    /**
     * Returns the unique identifier within the set, for example a hex-represented id telling the place in the asset tree
     * Or simply the guid
     * @return the unique identifier
     */
    public String getUniqueKey();
    
    /**
     * Gets the URI where the data were loaded from
     * */
    public String getOriginURI();
    
    /**
     * Get version of current asset in centrasite
     * */
    public int getVersion();
    
    /**
     * compare between two asset descriptors
     * @param desc asset descriptors to compare
     * @return true if equal. false otherwise
     */
    public boolean equals(GXIAssetDescriptor desc);
}
