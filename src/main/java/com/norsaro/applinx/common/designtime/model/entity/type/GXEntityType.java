/*
 * Base for all entity types: it makes a type concrete, not deprecated and allowed under any
 * license unless a subclass overrides these, and it ties identity to getId. Subclasses build their
 * ids from ID_PREFIX and supply a name, which toString returns.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;

import java.io.Serializable;

/**
 * The base entity type
 * 
 */
public abstract class GXEntityType implements GXIEntityType, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Subclasses add a suffix to this prefix, for example "database", to form their ids.
     */
    protected static final String ID_PREFIX = "com.zallador.applinx.entity.";

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#isAbstract()
     */
    public boolean isAbstract() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#isDeprecated()
     */
    public boolean isDeprecated() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        // Any GXIEntityType can match, not only subclasses of this class, because the check is on
        // the interface.
        if ((obj == null) || (!(obj instanceof GXIEntityType))) {
            return false;
        }

        // Two types are equal exactly when their ids match, even if they are different objects or
        // classes.
        return getId().equals(((GXIEntityType) obj).getId());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return getId().hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#isSupportLicense(com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense)
     */
    public boolean isSupportLicense(GXServerLicense license) {
        // Accepts every license by default; subclasses such as the database type narrow this.
        return true;
    }
}
