package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

import com.norsaro.applinx.common.Messages;

/** Represents the asset types, each one is represented by a label */
public enum GXAssetType {
    /** ApplinX application */
    APPLINX_APPLICATION ("ApplinX Application"),
    /** Applinx server information bundle */
    APPLINX_SERVER ("ApplinX Server"),
    /** Application server information bundle */
    APPLICATION_SERVER ("Application Server"),
    /** Screen model */
    SCREEN ("Screen"),
    /** Screen group model */
    SCREEN_GROUP ("Screen Group"),
    /** Path procedure model */
    PATH_PROCEDURE (Messages.GXPathProcedure),
    /** Flow procedure model */
    FLOW_PROCEDURE ("Flow Procedure"),
    /** Program procedure model */
    PROGRAM_PROCEDURE ("Program Procedure"),
    /** Procedure group model */
    PROCEDURE_GROUP ("Procedure Group"),
    /** Service asset type */
    SERVICE ("Service"),
    /** External web service asset type */
    EXTERNAL_WEB_SERVICE("External Web Service"),
    /** External web operation asset type */
    EXTERNAL_WEB_OPERATION("External Web Operation");

    /**
     * Labels are display text; most are literals, while the path procedure label comes from
     * Messages.
     */
    private String m_label;

    /**
     * Called once per constant when the enum class loads.
     */
    GXAssetType( String label ) {
        m_label = label;
    }

    /**
     * Returns the label
     *
     * @return the label
     */
    public String  getLabel() {
        return m_label;
    }
}
