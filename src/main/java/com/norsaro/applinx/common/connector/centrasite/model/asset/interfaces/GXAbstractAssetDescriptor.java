package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

import java.util.Set;

/** This class is the abstract implementation of an item descriptor */
public abstract class GXAbstractAssetDescriptor implements GXIAssetDescriptor {
    private String m_guid;
    private String m_name;
    private String m_description;
    private Set<String> m_references;
    /**
     * Protected so subclasses can reach it directly.
     */
    protected String m_originURI;
    private int m_version;

    /**
     * {@inheritDoc}
     *
     * @see GXIAssetDescriptor#getVersion()
     */
    public int getVersion() {
        return m_version;
    }

    /**
     * Sets the asset version.
     *
     * @param version - the version to set
     */
    public void setVersion(int version) {
        m_version = version;
    }

    /**
     * {@inheritDoc}
     *
     * @see GXIAssetDescriptor#getGuid()
     */
    public String getGuid() {
        return m_guid;
    }

    /**
     * {@inheritDoc}
     *
     * @see GXIAssetDescriptor#getName()
     */
    public String getName() {
        return m_name;
    }

    /**
     * {@inheritDoc}
     *
     * @see GXIAssetDescriptor#getDescription()
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * {@inheritDoc}
     *
     * @see GXIAssetDescriptor#getReferences()
     */
    public Set<String> getReferences() {
        return m_references;
    }

    /**
     * Sets the asset guid.
     *
     * @param guid - the guid to set
     */
    public void setGuid ( String guid ) {
        m_guid = guid;
    }

    /**
     * Sets the asset name.
     *
     * @param name - the name to set
     */
    public void setName ( String name ) {
        m_name = name;
    }

    /**
     * Sets the asset description.
     *
     * @param description - the description to set
     */
    public void setDescription ( String description ) {
        m_description = description;
    }

    /**
     * Sets the unique identifiers of the references referred by the asset.
     *
     * @param references - the references to set
     */
    public void setReferences ( Set<String> references ) {
        m_references = references;
    }

    @Override
    public String getUniqueKey () {
        // The unique key is the guid, so subclasses that override getGuid also change the key.
        return getGuid();
    }

    /**
     * Multi-line dump for logs; the name appears both in the header and in the name line, and null
     * references print as "none".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("- ");
        sb.append(getType());
        sb.append(" : ");
        sb.append(getName());
        sb.append("\n+ guid : ");
        sb.append(getGuid());
        sb.append("\n+ name : ");
        sb.append(getName());
        sb.append("\n+ version : ");
        sb.append(getVersion());
        sb.append("\n+ description : ");
        sb.append(getDescription());
        sb.append("\n+ references : ");
        sb.append((getReferences() == null ? "none" : getReferences()));
        sb.append("\n");
        return sb.toString();
    }

    /**
     * This overloads equals(Object) rather than overriding it, so collections and Object.equals do
     * not use it; it compares versions only.
     */
    @Override
    public boolean equals (GXIAssetDescriptor desc) {
        return (getVersion() == desc.getVersion());
    }

    @Override
    public int hashCode() {
        // A null or empty guid falls back to identity hashing, so such descriptors hash by
        // instance.
        if (getGuid() == null || getGuid().length() <= 0) return super.hashCode();
        return getGuid().hashCode();
    }

    /**
     * Sets the URI where the data were loaded from
     *
     * @param originURI - the origin URI to set
     */
    public void setOriginURI(String originURI) {
        m_originURI = originURI;
    }

    @Override
    public String getOriginURI() {
        return m_originURI;
    }
}
