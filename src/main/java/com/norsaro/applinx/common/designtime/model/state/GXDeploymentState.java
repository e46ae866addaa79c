package com.norsaro.applinx.common.designtime.model.state;

/**
 * GXDeploymentState holds the deployment state.
 */
public enum GXDeploymentState {
    /**
     * Only two values exist, so a state is either deployed or undeployed.
     */
    DEPLOYED,
    UNDEPLOYED;

    /**
     * Enums are serialized by name, so this field has no effect on serialization.
     */
    private static final long serialVersionUID = 1L;
}
