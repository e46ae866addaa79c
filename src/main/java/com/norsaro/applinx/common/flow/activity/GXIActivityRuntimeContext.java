package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.path.GXIPathRuntimeContext;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.mappings.GXElement;

import java.util.Date;

public interface GXIActivityRuntimeContext extends GXIPathRuntimeContext{
    
    public GXRuntimeScreen getPreviousRuntimeScreen();
    
    public GXISendData getPreviousSendData();
    
    public GXLog4jLevel getContextLogLevel();
    
    /**
     * Gets the previous screen's data, as an element, for the provided data request
     * @param strDataRequest
     * @param screenEntityName
     */
    public GXElement getPreviousScreenAsElement(String strDataRequest, GXIEntityReference<GXAbstractScreenEntity> screenEntityName);

    /**
     * This flag is set while an expression is being evaluated against the previous screen rather
     * than the current one.
     */
    public boolean isEvaluatingPreviousRuntimeScreen();

    public void setIsEvaluatingPreviousRuntimeScreen(boolean flag);
    
    /**
     * Fill the fields in the screen with the data that was sent to host
     */
    public void fillFieldsWithSendData();
    
    /**
     * Reload the original source screen fields.
     */
    public void reloadOriginalSourceScreenFields();
    
    /**
     * Get the data for previous execution from the replay feature
     * @param strDataRequest
     * @param screenName
     */
    public GXElement getReplayScreenDataAsElement(String strDataRequest, GXIEntityReference<GXAbstractScreenEntity> screenName);
    
    /**
     * Set to false while participant nodes are processed so they do not trigger activity handling.
     */
    public void setHandleActivityEvents(boolean add);
    
    public boolean isHandleActivityEvents();
   
    /**
     * This is the start time of the activity context.
     */
    public Date getStartTime();
}
