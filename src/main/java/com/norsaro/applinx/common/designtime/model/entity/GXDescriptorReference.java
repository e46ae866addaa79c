/*
 * Reference to a descriptor with a role. A null role reads as NO_ROLE. Equality and hashing both
 * rest on the descriptor's guid, so equal references hash alike.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.util.GXLog;

import java.io.Serializable;
import java.util.Objects;

public class GXDescriptorReference extends GXAbstractReference implements Serializable {

    private static final long serialVersionUID = 1L;

    private GXIDescriptor m_descriptor;
    private GXEntityRole m_role;

    public GXDescriptorReference(GXIDescriptor descriptor, GXEntityRole role) {
        m_descriptor = descriptor;
        m_role = role;
    }

    @Override
    public GXEntityRole getRole() {
        // Normalizing here keeps isRoleEqual from receiving a null role from this class.
        return m_role != null ? m_role : GXEntityRole.NO_ROLE;
    }

    @Override
    public GXIDescriptor getTarget() {
        return m_descriptor;
    }

    @Override
    public boolean isEmpty() {
        return m_descriptor == null;
    }

    public GXIDescriptor getDescriptor() {
        return m_descriptor;
    }

    @Override
    public boolean equals(Object obj) {
        // The same-class path reads the descriptor field directly. Any other GXIReference goes to
        // the base check, which compares getTarget() guids and roles the same way.
        if (obj instanceof GXDescriptorReference) {
            GXIDescriptor desc = ((GXDescriptorReference) obj).getDescriptor();
            if (desc == null || m_descriptor == null) {
                return desc == null && m_descriptor == null && isRoleEqual((GXDescriptorReference) obj);
            } else {
                // Descriptors are compared by guid; a null guid equals only another null guid.
                return Objects.equals(desc.getGuid(), this.m_descriptor.getGuid()) && isRoleEqual((GXDescriptorReference) obj);
            }
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // References with a null descriptor or null guid all hash to 0, which keeps them
        // consistent with equals. Each such call logs a debug message.
        if (this.m_descriptor == null || this.m_descriptor.getGuid() == null) {
            GXLog.debug(this, "referencing by a \"null\" guid");
            return 0;
        }
        return this.m_descriptor.getGuid().hashCode();
    }
}
