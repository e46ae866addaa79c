/*
 * Draws a horizontal line for a line-pattern transform when the render event completes. It first
 * emits the caption text, then builds an empty label at the transform position whose inline CSS
 * width is the transform length converted to pixels using the model's font size. Tags come from
 * the shared HTML tag factory instance rather than an injected factory.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXLineTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXObjectPoolingUtil;

/**
 * TransformListener for line pattern
 */
public class GXLineTransform
    implements GXICompletionListener
{    
    private GXLineTransformData m_data;
    private GXRenderConfig m_renderConfig;

    /**
     * CTOR.
     * @param data transform data
     */
    public GXLineTransform(GXLineTransformData data, GXRenderConfig renderConfig)
    {
        m_data = data;
        m_renderConfig = renderConfig;
    }

    /**
     * @see GXICompletionListener#onComplete(GXRenderEvent)
     */
    @Override
    public void onComplete(GXRenderEvent event)
    {
        GXTagUtil.handleTextData(event, m_data.getCaption(), m_renderConfig.getEmulationConfig(), 
                GXHtmlTagFactory.instance(), true);
        //empty label drawn as the line
        GXILabelTag line = GXHtmlTagFactory.instance().newLabel("");
        line.setPosition(GXScreenPosition.convertFromScreenPositionToRelative(m_data.getPosition()));
        // Pixel width is derived from the character length and the screen tag model's font size.
        double width = GXTagUtil.getWidthPixels(m_data.getLength(), event.getScreenTagModel().getFontSize());
        
        // The buffer comes from a pool and is recycled right after toString, so it must not be
        // touched afterwards. The result has the form width:<pixels>px; a width of 80.0 gives
        // width:80.0px.
        StringBuffer widthOut = GXObjectPoolingUtil.instance().newStringBuffer();
        widthOut.append("width");
        widthOut.append(":");
        widthOut.append(width);
        widthOut.append("px");
        String widthStr = widthOut.toString();
        GXObjectPoolingUtil.instance().recycleObject(widthOut);
        // The label keeps the character length as well as the pixel-based inline style.
        line.setLength(m_data.getLength());
        line.setAttribute("style", widthStr);
        
        // With a null style the label gets no class attribute, and only the inline width style
        // applies.
        if (m_data.getStyle() != null) {
            line.setAttribute("class", m_data.getStyle());
        }
        
        event.getScreenTagModel().add(line);
    }
}
