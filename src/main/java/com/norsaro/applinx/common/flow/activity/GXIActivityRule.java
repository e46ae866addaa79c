/*
 * Marks a flow branch as an activity rule that reports its rule type.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXIBranch;

public interface GXIActivityRule extends GXIBranch {

    public GXActivityRuleTypes getRuleType();
}
