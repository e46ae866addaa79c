package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXIRuntimeContext;

public interface GXIEvaluatableActivityNode {
   
    /**
     * 
     * @param ctx
     * @param event
     * @return true if the evaluation worked properly, false otherwise
     * @throws Exception
     */
    public boolean evaluateInner (GXIRuntimeContext ctx, GXINewInformationEvent event) throws Exception;

}
