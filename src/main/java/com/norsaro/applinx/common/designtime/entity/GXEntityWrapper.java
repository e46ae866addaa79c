/*
 * Entity that pairs the inherited descriptor metadata with one wrapped GXIEntity and makes that
 * wrapped entity part of equality, hashing and copying.
 */
package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Objects;

/**
 * Wrapper for using the model elements of the entity layer.
 * 
 */
@XStreamAlias("EntityWrapper")
public class GXEntityWrapper extends GXEntity {
    private static final long serialVersionUID = 1L;
    private GXIEntity m_entity = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.util.GXICloneable#clone(boolean)
     */
    @Override
    public GXICloneable clone(boolean isDeep) {
        // isDeep is not consulted: copyInto always deep-clones the descriptor and hands over the
        // wrapped entity by reference.
        GXEntityWrapper reply = new GXEntityWrapper();
        copyInto(reply);

        return reply;
    }

    @Override
    public int hashCode() {
        // Adds the wrapped entity's hash to the core-element hash, counting 0 when there is no
        // entity.
        return super.hashCode() + (getEntity() != null ? getEntity().hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GXEntityWrapper)) {
            return false;

        } else {
            GXEntityWrapper entityWrapper = (GXEntityWrapper) obj;
            // Objects.equals treats two null entities as equal, so two empty wrappers fall through
            // to the base class's guid or id-and-type test.
            if (!Objects.equals(getEntity(), entityWrapper.getEntity())) {
                return false;
            }

            return super.equals(obj);

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.entity.GXEntity#copyInto(java.lang.Object)
     */
    @Override
    public void copyInto(Object target) {
        super.copyInto(target);
        GXEntityWrapper entity = (GXEntityWrapper) target;

        // The wrapped entity, when present, is passed on to the target.
        if (getEntity() != null) {
            // The entity is shared, not cloned; when this wrapper holds none, whatever entity the
            // target already had is left in place.
            entity.setEntity(getEntity());
        }

    }

    /**
     * @return the entity
     */
    public GXIEntity getEntity() {
        return m_entity;
    }

    /**
     * @param entity
     *            the entity to set
     */
    public void setEntity(GXIEntity entity) {
        m_entity = entity;
    }

}
