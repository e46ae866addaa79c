/*
 * Renders a multiple-options transform when the render event completes, by replacing the host
 * field with a choice control. The control is a combobox when the type equals COMBOBOX and a radio
 * button group otherwise. Both kinds get the transform items converted to text/value entries, the
 * trimmed field content as the selected value, the transform position and optional style, and a
 * link to a client field bound to the current screen. The leading label is emitted first, then the
 * control is added to the screen tag model, and then its neighbours are repositioned relative to
 * it.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.GXUndefinedPositionException;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.GXListConverters;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXLog;

/**
 * TransformListener for MultipleOptions pattern
 *
 */
public class GXMultipleOptionsTransform implements GXICompletionListener
{
    private GXMultipleOptionsTransformData m_data;
    private GXITagFactory m_tagFactory;
    private GXRenderConfig m_renderConfig;

    /**
     * CTOR.
     * @param data transform data
     */
    public GXMultipleOptionsTransform(GXMultipleOptionsTransformData data, 
            GXITagFactory tagFactory, GXRenderConfig renderConfig)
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
        GXTagUtil.handleTextData(event, m_data.getLeadingLabel(), m_renderConfig.getEmulationConfig(), 
                m_tagFactory, true);
        
        GXITag guiTag = null;
        
        //generate a name for the tag
        GXIField clientField = 
            new GXClientField(m_data.getField(), event.getHostScreen().getName(), 
                    event.getHostScreen().getSeqNumber());
        
        String fieldName = GXTagNamesUtil.getFieldName(clientField, event.getHostScreen().getColumns());
        // Content is trimmed so host padding does not enter the selected value, for example "A  "
        // becomes "A"; null content stays null and is passed on as is.
        String fieldContent = m_data.getField().getContent();
        if (fieldContent != null) {
            fieldContent = fieldContent.trim();
        }
        
        //type 1 is rendered as combobox, anything else as radio buttons
        if (m_data.getType() == GXMultipleOptionsTransformData.COMBOBOX) {
            guiTag = m_tagFactory.newCombobox(fieldName);
            ((GXIComboboxTag)guiTag).setItems(
                    GXListConverters.convertEntryListToTextValueList(m_data.getItems()));
            
            ((GXIComboboxTag)guiTag).setSelectedValue(fieldContent);
        }
        else {
            // Every type other than COMBOBOX, including unknown values, falls through to a radio
            // button group.
            guiTag = m_tagFactory.newRadioButtonGroup(fieldName);
            ((GXIRadioButtonGroupTag)guiTag).setItems(GXListConverters.convertEntryListToTextValueList(
                    m_data.getItems()));
            
            ((GXIRadioButtonGroupTag)guiTag).setSelectedValue(fieldContent);
        }
        
        // The position is set after the items and selection, and is converted from screen to
        // relative coordinates.
        guiTag.setPosition(GXScreenPosition.convertFromScreenPositionToRelative( 
                m_data.getPosition()));
        
        if (m_data.getStyle() != null) {
            guiTag.setAttribute("class", m_data.getStyle());
        }
        
        // The host field link is set only on GXTagImpl instances; other factory results are added
        // without it.
        if (guiTag instanceof GXTagImpl) {
            ((GXTagImpl)guiTag).setHostField(clientField);
        }
        
        event.getScreenTagModel().add(guiTag);
        
        try {
            // Neighbour positions are recalculated only after the control is in the model; an
            // undefined position is logged, and the control stays added.
            GXTagUtil.recalculateNeighboursTopLeft(event.getScreenTagModel(), guiTag);
        } catch (GXUndefinedPositionException e) {
            GXLog.exception(this, e, e.getMessage());
        }
    }
}
