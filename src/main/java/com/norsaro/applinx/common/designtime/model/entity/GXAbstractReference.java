/*
 * Reference equality by target and role. Two references match when both targets are null, or when
 * their targets have equal guids, with two null guids matching. Their roles must also match.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Objects;

@XStreamAlias("AbstractReference")
public abstract class GXAbstractReference implements GXIReference {

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and yields false.
        if (!(obj instanceof GXIReference)) {
            return false;
        }

        GXIReference ref = (GXIReference) obj;
        GXIDescriptor otherTarget = ref.getTarget();
        GXIDescriptor myTarget = this.getTarget();

        if (otherTarget == null || myTarget == null) {
            return otherTarget == null && myTarget == null && isRoleEqual(ref);
        } else {
            return Objects.equals(this.getTarget().getGuid(), otherTarget.getGuid()) && isRoleEqual(ref);
        }
    }

    /**
     * extra condition of {@link #equals(Object)} that checks that the roles are equal as well. The "wildcard" role
     * ({@link GXEntityRole#ROLE_WILDCARD}) matches any role
     */
    protected boolean isRoleEqual(GXIReference ref) {
        // Symmetric wildcard rule: a ROLE_WILDCARD on either side matches any role on the other. A
        // null role on ref throws NullPointerException.
        return ref.getRole().equals(this.getRole()) || GXEntityRole.ROLE_WILDCARD.equals(ref.getRole())
            || GXEntityRole.ROLE_WILDCARD.equals(this.getRole());
    }
}
