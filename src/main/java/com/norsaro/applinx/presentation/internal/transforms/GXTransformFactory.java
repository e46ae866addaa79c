package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXCheckboxTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXClickableTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXInputTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXLineTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXRectangleTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.transforms.server.GXCalendarTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXCalendarTransformHtml5;
import com.norsaro.applinx.presentation.internal.transforms.server.GXCheckboxTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXClickableTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXHostKeysTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXInputTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXLineTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXMenuTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXMultipleOptionsTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXRectangleTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXTextTransform;
import com.norsaro.applinx.presentation.transforms.GXEmulationTransformConfig;
import com.norsaro.applinx.presentation.transforms.GXHebrewTransform;
import com.norsaro.applinx.presentation.transforms.GXHostKeysTransformConfig;

/**
 * Transform factory. Encapsulate use of default transform implementations.
 */
public class GXTransformFactory {
    /**
     * Created eagerly when the class loads and never replaced, so every call to instance() returns
     * the same factory.
     */
    private static GXTransformFactory m_instance = new GXTransformFactory();

    public static GXTransformFactory instance() {
        return m_instance;
    }

    /**
     * Create a new instance of the GXTextTransform class.
     * 
     * @param data
     *            GXTextTransform configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param renderConfig
     *            Render configuration.
     */
    public GXTextTransform newTextTransform(GXTextTransformData data,
            GXITagFactory tagFactory,
            GXRenderConfig renderConfig) {
        // Each method returns a new transform on every call. Nothing is cached or shared between
        // callers.
        return new GXTextTransform(data, tagFactory, renderConfig);
    }

    /**
     * Create a new instance of the GXArabicTransform class.
     */
    public GXArabicTransform newArabicTransform() {
        return new GXArabicTransform();
    }

    /**
     * Create a new instance of the GXHebrewTransform class.
     */

    public GXHebrewTransform newHebrewTransform(boolean isTypingRTL) {
        // The flag is passed straight through to the transform's constructor.
        return new GXHebrewTransform(isTypingRTL);
    }

    /**
     * Create a new instance of the GXEmulationTransform class.
     * 
     * @param config
     *            Emulation related configuration data.
     */
    public GXEmulationTransform newEmulationTransform(GXEmulationTransformConfig config) {
        return new GXEmulationTransform(config);
    }

    /**
     * Create a new instance of the GXWindowFrameTransform class.
     * 
     * @param config
     *            Render related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param deviceType
     *            current device type running.
     */
    public GXWindowFrameTransform newWindowFrameTransform(GXRenderConfig config, GXITagFactory tagFactory,
            String deviceType) {
        // The device type is passed through unchanged. This factory does not check it.
        return new GXWindowFrameTransform(config, tagFactory, deviceType);
    }

    /**
     * Creates a GXRightToLeftTransform with the given screen direction and typing direction.
     */
    public GXRightToLeftTransform newRightToLeftTransform(String screenDir, boolean isTypingRTL) {
        return new GXRightToLeftTransform(screenDir, isTypingRTL);
    }

    /**
     * Create a new instance of the GXTableTransform class.
     * 
     * @param config
     *            Render related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     */
    public GXTableTransform newTableTransform(GXRenderConfig config,
            GXITagFactory tagFactory) {
        // The returned transform has no host table. setTable must be called before rendering, or
        // onComplete does nothing.
        return new GXTableTransform(config, tagFactory);
    }

    /**
     * Create a new instance of the GXLineTransform class.
     * 
     * @param data
     *            Line transform related configuration data.
     * @param renderConfig
     *            Render related configuration data.
     */
    public GXLineTransform newLineTransform(GXLineTransformData data,
            GXRenderConfig renderConfig) {
        return new GXLineTransform(data, renderConfig);
    }

    /**
     * Create a new instance of the GXCalendarTransform class.
     * 
     * @param data
     *            Calendar related configuration data.
     * @param renderConfig
     *            Render related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     */
    public GXCalendarTransform newCalendarTransform(GXCalendarTranformData data,
            GXRenderConfig renderConfig,
            GXITagFactory tagFactory) {
        return new GXCalendarTransform(data, renderConfig, tagFactory);
    }

    /**
     * Unlike newCalendarTransform, this takes neither a render config nor a tag factory. It
     * returns the calendar transform as its listener interface.
     */
    public GXICompletionListener newCalendarTransformHtml5(GXCalendarTranformData data) {
        return new GXCalendarTransformHtml5(data);
    }

    /**
     * Create a new instance of the GXCheckboxTransform class.
     * 
     * @param data
     *            Check box related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param renderConfig
     *            Render related configuration data.
     */
    public GXCheckboxTransform newCheckBoxTransform(GXCheckboxTransformData data,
            GXITagFactory tagFactory,
            GXRenderConfig renderConfig) {
        return new GXCheckboxTransform(data, tagFactory, renderConfig);
    }

    /**
     * Create a new instance of the GXClickableTransform class.
     * 
     * @param data
     *            Clickable transform related configuration data.
     * @param renderConfig
     *            Render related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     */
    public GXClickableTransform newClickableTransform(GXClickableTransformData data,
            GXRenderConfig renderConfig,
            GXITagFactory tagFactory) {
        return new GXClickableTransform(data, renderConfig, tagFactory);
    }

    /**
     * Create a new instance of the GXHostKeysTransform class.
     * 
     * @param data
     *            Host Keys transform related configuration data.
     * @param config
     *            Host Keys transform's configuration data.
     */
    public GXHostKeysTransform newHostKeysTransform(GXHostKeyTransformData data,
            GXHostKeysTransformConfig config) {
        return new GXHostKeysTransform(data, config);
    }

    /**
     * Create a new instance of the GXInputTransform class.
     * 
     * @param data
     *            Input transform related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param renderConfig
     *            Render related configuration data.
     */
    public GXInputTransform newInputTransform(GXInputTransformData data,
            GXITagFactory tagFactory,
            GXRenderConfig renderConfig) {
        return new GXInputTransform(data, tagFactory, renderConfig);
    }

    /**
     * Create a new instance of the GXRectangleTransform class.
     * 
     * @param data
     *            Rectangle transform related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param renderConfig
     *            Render related configuration data.
     */
    public GXRectangleTransform newRectangleTransform(GXRectangleTransformData data,
            GXITagFactory tagFactory,
            GXRenderConfig renderConfig) {
        // The tag factory argument is not passed to the rectangle transform. Only the data and the
        // render config are.
        return new GXRectangleTransform(data, renderConfig);
    }

    /**
     * Create a new instance of the GXMenuTransform class.
     * 
     * @param data
     *            Menu transform related configuration data.
     */
    public GXMenuTransform newMenuTransform(GXMenuTransformData data) {
        return new GXMenuTransform(data);
    }

    /**
     * Create a new instance of the GXMultipleOptionsTransform class.
     * 
     * @param data
     *            Multiple Options transform related configuration data.
     * @param tagFactory
     *            Factory used to create tags (html or xml).
     * @param renderConfig
     *            Render related configuration data.
     */
    public GXMultipleOptionsTransform newMultipleOptionsTransform(GXMultipleOptionsTransformData data,
            GXITagFactory tagFactory,
            GXRenderConfig renderConfig) {
        return new GXMultipleOptionsTransform(data, tagFactory, renderConfig);
    }
}
