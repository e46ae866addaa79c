/*
 * Refers to an entity by its guid plus an optional application and role, and resolves that guid
 * only when asked. getTarget and fetchEntity look it up through the application on every call, so
 * no descriptor or entity is cached. toString and compareBy build on getTarget, while equals and
 * hashCode rest on the stored guid and role. The setters can change the guid and application after
 * construction, and the role is fixed.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXLog;
import com.norsaro.util.serialization.xml.GXCompareOmitField;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.text.MessageFormat;

@XStreamAlias("EntityByGuidReference")
public class GXEntityByGuidReference<E extends GXIEntity> extends GXAbstractReference implements GXIEntityReference<E>,
    Serializable, GXIConverterCompareBy {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("guid")
    private String m_guid;

    /**
     * May be null. Then getTarget resolves only predefined guids, and fetchEntity always returns
     * null.
     */
    @XStreamAlias("application")
    @GXCompareOmitField
    private GXICoreApplication m_application;

    /**
     * A null role is kept as given, and getRole reports it as NO_ROLE.
     */
    @XStreamAlias("role")
    private final GXEntityRole m_role;

    public GXEntityByGuidReference(GXICoreApplication application, String guid, GXEntityRole role) {
        this.m_guid = guid;
        this.m_application = application;
        this.m_role = role;
        // The guid is either null or non-empty; an empty guid is rejected only when assertions are
        // enabled.
        assert m_guid == null || m_guid.length() > 0;
    }

    /**
     * A null descriptor gives an empty reference with neither guid nor application.
     */
    public GXEntityByGuidReference(GXIDescriptor descriptor, GXEntityRole role) {
        this.m_guid = descriptor == null ? null : descriptor.getGuid();
        this.m_application = descriptor == null ? null : descriptor.getApplication();
        this.m_role = role;
        assert m_guid == null || m_guid.length() > 0;
    }

    @Override
    public void setEntityDescriptor(GXIEntityDescriptor descriptor) {
        // Only the guid and application are replaced; the role set at construction stays.
        this.m_guid = descriptor == null ? null : descriptor.getGuid();
        this.m_application = descriptor == null ? null : descriptor.getApplication();
        assert m_guid == null || m_guid.length() > 0;
    }

    /**
     * Lookup order: a null guid gives no target, predefined guids resolve without an application,
     * other guids need the application. A lookup failure is logged and yields null.
     */
    @Override
    public GXIEntityDescriptor getTarget() {
        if (m_guid == null) {
            return null;
        } else if (GXEntityPlaceHolderDescriptor.isPredefinedDescriptor(m_guid)) {
            return GXEntityPlaceHolderDescriptor.getPredefinedDescriptor(m_guid);
        } else if (m_application == null) {
            return null;
        }
        try {
            return m_application.getEntityDescriptor(m_guid);
        } catch (GXDesignTimeException ex) {
            GXLog.debug(this, ex.getMessage(), ex);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public E fetchEntity() {
        // Returns null on a missing application or any failure, so callers must handle null
        // instead of catching exceptions.
        if (m_application == null) {
            return null;
        }
        try {
            // m_guid may still be null here, since only the application was checked. The cast is
            // unchecked and erased, so an entity of the wrong type fails with ClassCastException
            // at the caller, not inside this try.
            return (E) m_application.getEntity(m_guid);
        } catch (Exception ex) {
            GXLog.exception(this, ex, "Reference failure"); // don't want to propagate
            return null;
        }
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference#getRole()
     */
    @Override
    public GXEntityRole getRole() {
        return m_role != null ? m_role : GXEntityRole.NO_ROLE;
    }

    @Override
    public boolean isEmpty() {
        return m_guid == null;
    }

    public GXICoreApplication getApplication() {
        return m_application;
    }

    @Override
    public String toString() {
        // Resolves the target on each call, so printing a reference may query the application. If
        // lookup fails, the text shows the raw guid and role.
        GXIEntityDescriptor desc = getTarget();
        if (desc == null) {
            return MessageFormat.format("no entity descriptor for guid \"{0}\" as {1}", getGuid(), getRole());
        } else {
            return new StringBuilder().append(desc.getName()).append(" (").append(desc.getEntityType()).append(")")
                .append(" as ").append(getRole()).toString();
        }
    }

    @Override
    public String getGuid() {
        return m_guid;
    }

    /**
     * Skips the non-empty check the constructors assert and keeps the application. Changing the
     * guid changes hashCode, so a reference held in a hash-based collection must not be changed in
     * place.
     */
    public void setGuid(String guid) {
        m_guid = guid;
    }

    public void setApplication(GXICoreApplication application) {
        this.m_application = application;
    }

    /**
     * Hashes the guid only and not the role. A wildcard role may equal any role, so hashing the
     * role could give unequal hashes to equal references.
     */
    @Override
    public int hashCode() {
        if (this.getGuid() == null) {
            GXLog.debug(this, "referencing by a \"null\" guid");
            return 0;
        }
        return this.getGuid().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // A reference with a null guid is equal only to itself, even though
        // hashCode gives such references 0.
        if (this == obj) {
            return true;
        } else if (obj == null || this.getGuid() == null) {
            return false;
        } else if (obj instanceof GXEntityByGuidReference) {
            return this.getGuid().equals(((GXEntityByGuidReference<?>) obj).getGuid())
                && isRoleEqual((GXEntityByGuidReference<?>) obj);
        } else {
            // A reference of another class is compared through the superclass by target guid and
            // role. That path resolves the target, so with no application a non-predefined guid
            // counts as no target.
            return super.equals(obj);
        }
    }

    /**
     * @see com.norsaro.util.GXIConverterCompareBy#compareBy()
     */
    @Override
    public String compareBy() {
        // Sorts or compares by the resolved descriptor's name and not by the guid. An unresolved
        // target gives null.
        GXIEntityDescriptor desc = this.getTarget();
        return desc == null ? null : desc.getName();
    }
}
