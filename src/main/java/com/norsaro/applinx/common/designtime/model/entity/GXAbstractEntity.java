/*
 * Base entity whose identity rests wholly on its descriptor. equals, hashCode, compareBy and
 * toString all read it. copyEntity deep-clones the entity, passing the application's resolver when
 * one exists, then gives the clone a new descriptor. It can also hand the clone to the application
 * for creation. The base versions of validate and removeSoftReference report no errors and only
 * reject strong references.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class GXAbstractEntity implements GXIEntity, Serializable, GXIConverterCompareBy {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setDescriptor is called. It is the only field equals and hashCode read.
     */
    @GXCompareOmitField
    private GXIEntityDescriptor m_descriptor;

    public GXAbstractEntity() {
        ;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#getDescriptor()
     */
    @Override
    public GXIEntityDescriptor getDescriptor() {
        return m_descriptor;
    }

    /**
     * Sets the entity descriptor.
     * 
     * @param descriptor The entity descriptor.
     */
    public void setDescriptor(GXIEntityDescriptor descriptor) {
        m_descriptor = descriptor;
    }

    /**
     * @see com.norsaro.util.GXIConverterCompareBy
     */
    @Override
    public Object getComparedPart() {
        // The whole entity is the compared part, not a projection of it.
        return this;
    }

    /**
     * Returns false for null, GXAbstractEntity and Object. Returns true for any other class.
     */
    protected boolean canContainReferences(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        if (clazz.equals(GXAbstractEntity.class)) {
            return false;
        }
        if (clazz.equals(Object.class)) {
            return false;
        }
        return true;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#toString()
     */
    @Override
    public String toString() {
        // Throws NullPointerException when no descriptor has been set. compareBy is null-safe
        // instead.
        return m_descriptor.getEntityType().getName() + " " + m_descriptor.getName();
    }

    /**
     * {@inheritDoc}
     * <p>throws {@link UnsupportedOperationException} if the given reference is strong one</p>
     */
    @Override
    public void removeSoftReference(GXIReference ref) throws GXDesignTimeException {
        // A null ref throws NullPointerException. A soft reference passes without any change in
        // this base class.
        if (ref.getRole().isStrong()) {
            throw new UnsupportedOperationException("Cannot remove the strong reference from " + this.getDescriptor() + //$NON-NLS-1$
                " to " + ref.getTarget()); //$NON-NLS-1$
        }
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Any two GXAbstractEntity subclasses with equal descriptors compare equal. Two entities
        // with null descriptors are also equal, since EqualsBuilder treats a null pair as equal.
        if (!(obj instanceof GXAbstractEntity)) {
            return false;
        }
        GXIEntity other = (GXIEntity) obj;
        return new EqualsBuilder().append(this.getDescriptor(), other.getDescriptor()).isEquals();
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses only the descriptor, matching equals.
        return new HashCodeBuilder().append(this.getDescriptor()).toHashCode();
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#validate()
     */
    @Override
    public GXIEntity.GXErrorContainer validate() {
        // Always reports valid with no error type. Subclasses override it to check anything.
        return new GXErrorContainer(true, GXErrorType.NONE);
    }

    @Override
    public abstract List<? extends GXIReference> getReferred(); // keep the concrete classes to implement this

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity#copyEntity(com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor,
     *      java.lang.Boolean)
     */
    @Override
    public GXIEntity copyEntity(GXIEntityDescriptor copyDesc, Boolean insertIntoDb) throws GXDesignTimeException,
        GXDataRetrievalException {
        // The resolver stays null unless the source entity's application is a
        // GXIApplicationContext.
        GXIResolveFromCoreStrategy resolver = null;
        if (this.getDescriptor().getApplication() instanceof GXIApplicationContext) {
            resolver = ((GXIApplicationContext) this.getDescriptor().getApplication()).getResolver();
        }

        // The clone first carries this entity's descriptor. Replacing it keeps the copy from
        // comparing equal to the original, unless copyDesc equals the original descriptor.
        GXAbstractEntity entity = (GXAbstractEntity) GXObjectUtils.deepClone(this, resolver);
        entity.setDescriptor(copyDesc);
        // A null insertIntoDb throws NullPointerException on unboxing. Creation goes through the
        // source entity's application, not through copyDesc's.
        if (insertIntoDb) {
            return this.getDescriptor().getApplication().createEntity(entity);
        } else {
            return entity;
        }
    }

    /**
     * @see com.norsaro.util.GXIConverterCompareBy#compareBy()
     */
    @Override
    public String compareBy() {
        GXIEntityDescriptor desc = this.getDescriptor();
        return desc == null ? null : desc.getName();
    }

}
