/*
 * Abstract base for design-time model entities that keeps all identity and audit metadata in one
 * Info_Element descriptor and forwards every getter and setter to it, so subclasses only add their
 * own payload. Identity follows the descriptor's core element: equals compares guids when both
 * sides have non-empty ones and otherwise compares id plus type, while hashCode uses the core
 * element's hash. copyInto gives a target a deep clone of the descriptor, and subclasses extend it
 * to copy their own fields. A separate soft-referenced cache holds a GXIEntity that the garbage
 * collector may drop at any time.
 */
package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;

import java.io.Serializable;
import java.lang.ref.SoftReference;

/**
 * Commonly used functionality by entities.
 */
public abstract class GXEntity implements GXIMainLogicElement, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Single source of all the metadata below; setInfo swaps the whole object, so a descriptor
     * passed in is shared with its caller rather than copied.
     */
    private Info_Element m_descriptor = new Info_Element();

    /**
     * Transient, so Java serialization does not write it; on deserialization this class's field
     * initializers do not run and the field comes back null, which getCachedEntity checks for.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = new SoftReference<GXIEntity>(null);

    /**
     * {@inheritDoc}
     */
    @Override
    public Core_Element getCoreElement() {
        return m_descriptor.getCoreElement();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCreated() {
        return m_descriptor.getCreated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCreatingUser() {
        return m_descriptor.getCreatingUser();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return m_descriptor.getDescription();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getGuid() {
        return m_descriptor.getGuid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getId() {
        return m_descriptor.getId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastUpdated() {
        return m_descriptor.getLastUpdated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModifyingUser() {
        return m_descriptor.getModifyingUser();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return m_descriptor.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getParentIndex() {
        return m_descriptor.getParentIndex();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getParentGuid() {
        return m_descriptor.getParentGuid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSubType() {
        return m_descriptor.getSubType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        return m_descriptor.getType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCreated(String Created) {
        m_descriptor.setCreated(Created);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCreatingUser(String CreatingUser) {
        m_descriptor.setCreatingUser(CreatingUser);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDescription(String Description) {
        m_descriptor.setDescription(Description);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGuid(String Guid) {
        m_descriptor.setGuid(Guid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setId(int Id) {
        m_descriptor.setId(Id);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLastUpdated(String LastUpdated) {
        m_descriptor.setLastUpdated(LastUpdated);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModifyingUser(String ModifyingUser) {
        m_descriptor.setModifyingUser(ModifyingUser);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setName(String Name) {
        m_descriptor.setName(Name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setParentIndex(int ParentIndex) {
        m_descriptor.setParentIndex(ParentIndex);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setParentGuid(String ParentGuid) {
        m_descriptor.setParentGuid(ParentGuid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubType(int subType) {
        m_descriptor.setSubType(subType);
    }

    /**
     * Update the info about this element
     * 
     * @param info
     *            new info
     */
    @Override
    public void setInfo(Info_Element info) {
        // Replaces the descriptor by reference, so every forwarding method then reads and writes
        // the passed object; after passing null they throw NullPointerException.
        m_descriptor = info;
    }

    /**
     * Set the core part of the info data of this element
     * 
     * @param core
     *            - core element
     */
    @Override
    public void setInfoCore(Core_Element core) {
        // Unlike setInfo, keeps the current descriptor and only swaps its core part.
        m_descriptor.setCore(core);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.core_tech.entities.GXIMainLogicElement#getInfo()
     */
    @Override
    public Info_Element getInfo() {
        // Returns the live descriptor, not a copy, so changes made through it alter this entity.
        return m_descriptor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.core_tech.entities.GXIMainLogicElement#getInfoCore()
     */
    @Override
    public Core_Element getInfoCore() {
        return m_descriptor.getCore();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setType(int type) {
        m_descriptor.setType(type);
    }

    @Override
    public int getVisibility() {
        return m_descriptor.getVisibility();
    }

    /**
     * Set visibility
     * 
     * @param visibility
     *            new visibility
     */
    public void setVisibility(int visibility) {
        m_descriptor.setVisibility(visibility);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.core_tech.entities.GXICoreElement#cloneCoreElement(boolean)
     */
    @Override
    public GXICoreElement cloneCoreElement(boolean isDeep) {
        // Delegates to the descriptor, so the result holds only descriptor data, not subclass
        // fields.
        return m_descriptor.cloneCoreElement(isDeep);
    }

    /**
     * Copy in to the object passed in.
     * 
     * @param target
     *            target for copy.
     */
    @Override
    public void copyInto(Object target) {
        // Throws ClassCastException when target is not a GXEntity.
        GXEntity entity = (GXEntity) target;
        // Deep-cloning keeps source and target from sharing one descriptor, so later setters on
        // either side stay independent; a null descriptor is passed on as null.
        entity.setInfo(m_descriptor == null ? null : m_descriptor.clone(true));
    }

    @Override
    public int hashCode() {
        // Built from the core element alone; subclasses such as GXEntityWrapper add their own
        // fields on top.
        return getCoreElement().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any GXICoreElement may compare equal, not only GXEntity subclasses.
        if (!(obj instanceof GXICoreElement)) {
            return false;

        } else {
            Core_Element core = getCoreElement();
            Core_Element objCore = ((GXICoreElement) obj).getCoreElement();

            // Compare by guid if we have.
            if ((core.getGuid() != null) && (objCore.getGuid() != null) && (core.getGuid().length() != 0)
                    && (objCore.getGuid().length() != 0)) {
                // Example: guids "A" and "A" give true even when the ids differ.
                return core.getGuid().equals(objCore.getGuid());

            } else {
                // Reached when either guid is null or empty; example: id 7 type 2 against id 7
                // type 2 is equal.
                return (core.getId() == objCore.getId()) && (core.getType() == objCore.getType());
            }

        }
    }

    /**
     * Get version of this element.
     * 
     * @return version.
     */
    @Override
    public long getVersion() {
        return m_descriptor.getVersion();
    }

    @Override
    public GXIEntity getCachedEntity() {
        // Null only after Java deserialization, since the field is transient and the setters
        // always install a reference object.
        if (m_cachedEntity == null) {
            return null;
        }

        // May be null even after setCachedEntity, because the soft reference can be cleared when
        // memory runs low.
        return m_cachedEntity.get();
    }

    @Override
    public void setCachedEntity(GXIEntity entity) {
        m_cachedEntity = new SoftReference<GXIEntity>(entity);
    }

    @Override
    public void clearCachedEntity() {
        // Installs an empty reference instead of null so later reads go through the normal
        // reference path.
        m_cachedEntity = new SoftReference<GXIEntity>(null);
    }

}
