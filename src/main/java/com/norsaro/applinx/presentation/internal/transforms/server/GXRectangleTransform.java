/*
 * Draws a bordered frame over the first region the rectangle transform lists to hide. The region
 * is converted from a screen rectangle, framed with the fixed gx_wnd class and the render config,
 * and the frame is added to the event's screen tag model.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.GXRectangleTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXRectangle;

/**
 * TransformListener for Rectangle pattern
 */
public class GXRectangleTransform implements GXICompletionListener
{
    private GXRectangleTransformData m_data;
    private GXRenderConfig m_config;

    /**
     * CTOR.
     * @param data transform data from transform produce
     * @param config render config
     */
    public GXRectangleTransform(GXRectangleTransformData data, GXRenderConfig config)
    {
        m_data = data;
        m_config = config;
    }

    /**
     * @see GXICompletionListener#onComplete(GXRenderEvent)
     */
    @Override
    public void onComplete(GXRenderEvent event)
    {
        // Only index 0 is read, so further regions get no frame, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        GXRectangle rect = GXScreenRectangle.convertFromScreenRectangle(
                m_data.getRegionsToHide()[0]);
        
        // The frame class is the fixed name gx_wnd rather than any style supplied by the
        // transform.
        GXITag borderedFrame = GXTagUtil.createBorderedFrame(rect, "gx_wnd", 
                -1, m_config);

        event.getScreenTagModel().add(borderedFrame);
    }
}
