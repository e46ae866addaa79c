package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This is a descriptor of a program procedure */
public class GXAssetProgramProcedureDescriptor extends GXAbstractAssetProcedureDescriptor {
    /**
     * Free text; the program procedure is the only procedure descriptor with an extra field.
     */
    private String m_implementationTechnology;
    /**
     * {@inheritDoc}
     *
     * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
     */
    public GXAssetType getType() {
        return GXAssetType.PROGRAM_PROCEDURE;
    }

    /** @param implementationTechnology the implementationTechnology to set */
    public void setImplementationTechnology(String implementationTechnology) {
        // No value set means the getter returns null.
        m_implementationTechnology = implementationTechnology;
    }

    /** @return the implementationTechnology */
    public String getImplementationTechnology() {
        return m_implementationTechnology;
    }

}
