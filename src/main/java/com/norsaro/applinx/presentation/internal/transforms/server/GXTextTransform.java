/*
 * Emits a text transform's data when the render event completes, by passing the data, the
 * emulation config and the tag factory to the shared text handler. The fields are protected, so
 * subclasses can read them.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;

/**
 * Text transform, acts on GXRenderEvent about to complete 
 */
public class GXTextTransform implements GXICompletionListener
{
    /**
     * All three fields are set once in the constructor and only read in onComplete.
     */
    protected GXTextTransformData m_data;
    protected GXRenderConfig m_renderConfig;
    protected GXITagFactory m_tagFactory;

    /**
     * CTOR.
     * @param data transform data, used to set text
     * @param tagFactory for text node
     */
    public GXTextTransform(GXTextTransformData data, GXITagFactory tagFactory, GXRenderConfig renderConfig)
    {
        m_data = data;
        m_tagFactory = tagFactory;
        m_renderConfig = renderConfig;
    }

    /**
     * @see GXICompletionListener#onComplete(GXRenderEvent)
     */
    @Override
    public void onComplete(GXRenderEvent event)
    {
        // This uses the same handler and trailing true argument as the label calls in the other
        // transforms, but here the whole transform data is the text source.
        GXTagUtil.handleTextData(event, m_data, m_renderConfig.getEmulationConfig(), m_tagFactory,
                true);  
    }   
}
