/*
 * Renders an input-pattern transform when a render event completes. It wraps the transform's host
 * field in a client field bound to the current screen name and sequence number, and builds a text
 * field tag named from that field and the screen width. It then positions, styles and fills the
 * tag, emits the leading label, and adds the text field to the event's screen tag model. The
 * constructor only stores the data, tag factory and render config, and onComplete reads them
 * without changing them.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXInputTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTextField;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.util.GXStringUtil;

/**
 * TransformListener for input pattern
 */
public class GXInputTransform implements GXICompletionListener
{
    private GXInputTransformData m_data;
    private GXITagFactory m_tagFactory;
    private GXRenderConfig  m_renderConfig;
    
    /**
     * CTOR.
     * @param data transform data
     * @param tagFactory tag factory
     * @param renderConfig render config
     */
    public GXInputTransform(GXInputTransformData data, GXITagFactory tagFactory, GXRenderConfig renderConfig)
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
        //add textfield to replace input field
        GXIField clientField = 
            new GXClientField(m_data.getField(), event.getHostScreen().getName(), 
                    event.getHostScreen().getSeqNumber());
            
        // The tag name is derived from the client field together with the host screen's column
        // count.
        String fldId = GXTagNamesUtil.getFieldName(clientField, event.getHostScreen().getColumns());
        GXITextFieldTag textField = m_tagFactory.newTextField(fldId);
        
        GXTagUtil.addCommonAttributes(textField, clientField, event.getHostScreen());
        
        // A transform position, when present, is converted from screen to relative coordinates and
        // set after the common attributes; with no position the tag keeps whatever position the
        // earlier steps gave it.
        if (m_data.getPosition() != null) {
            textField.setPosition(GXScreenPosition.convertFromScreenPositionToRelative(m_data.getPosition()));
        }
        
        // Host fields that are not visible are rendered as a password input, so their content is
        // masked on the page.
        if (!clientField.isVisible()) {
            textField.setAttribute("type", "password");
        }
        
        // With no style string, CSS classes are derived from the field and the emulation config,
        // followed by a protection-state class; the cast requires the factory to have returned a
        // GXHtmlTextField.
        if (GXStringUtil.isStringEmpty(m_data.getStyle())) {
            //apply style
            GXStringList cssClasses = GXCssUtil.deriveCssClasses(clientField, m_renderConfig.getEmulationConfig());
            ((GXHtmlTextField)textField).setCssClasses(cssClasses);
            
            //apply CSS class based on host protection status
            GXTagUtil.addProtectStateCss(textField, clientField);
        } else {
            // A configured style replaces the derived classes entirely, so no protection-state
            // class is added on this branch.
            textField.setAttribute("class", m_data.getStyle());
        }
        
        if (m_data.getField() != null) {
            // Copies the host field's current content into the text field, so the page shows the
            // existing value for editing.
            textField.setText( m_data.getField().getContent());
        }
        
        // The leading label is handed to the shared text handler before the text field itself is
        // added to the model.
        GXTagUtil.handleTextData(event, m_data.getLeadingLabel(), m_renderConfig.getEmulationConfig(), 
                m_tagFactory, true);
        
        event.getScreenTagModel().add(textField);
    }
}
