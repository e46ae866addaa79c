/*
 * Renders a menu-pattern transform when the render event completes. Each non-null menu item
 * becomes a link at its own position, and its onclick script, built for the unprotected action
 * field, carries that item's action value. Afterwards the handler queries the screen tag model at
 * the action position. When no tag is found there, it adds a text field for the action field, and
 * that field's visibility follows the transform's showInputField setting. The cast to
 * GXClientScreen requires the event's host screen to be of that type.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuItem;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuTransformData;
import com.norsaro.applinx.presentation.GXIllegalPositionException;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXJavaScriptUtil;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

/**
 * Transform for Menu Transform
 */
public class GXMenuTransform
    implements GXICompletionListener
{
    private GXMenuTransformData m_data;

    /**
     * CTOR.
     * @param data transform data
     */
    public GXMenuTransform(GXMenuTransformData data)
    {
        m_data = data;
    }

    /**
     * @see GXICompletionListener#onComplete(GXRenderEvent)
     */
    @Override
    public void onComplete(GXRenderEvent event)
    {
        // Looks up the unprotected field at the action position; every link's script and the
        // fallback text field target this one field.
        GXIField clientField = 
            ((GXClientScreen)event.getHostScreen()).getUnprotectedField(m_data.getActionPosition());
        
        String actionFieldName = GXTagNamesUtil.getFieldName(clientField, event.getHostScreen().getColumns());
       
        // Items are handled in array order, so links enter the model in that order; null entries
        // produce no link.
        for (int i = 0; i < m_data.getMenuItems().length; i++) {
            GXMenuItem item = m_data.getMenuItems()[i];
            if (item == null) {
                continue; //skip null menu options
            }
            GXILinkTag link = GXHtmlTagFactory.instance().newLink(item.getText());
            link.setPosition(GXScreenPosition.convertFromScreenPositionToRelative(item.getActionPosition()));
            // The click script is built from the action field, the host screen and the item's
            // action value.
            String onClick = GXJavaScriptUtil.getMenuOptionFunction(clientField, event.getHostScreen(), 
                        item.getActionValue());
            
            link.setAttribute("onclick", onClick);
            
            // One shared style applies to every link; when it is null, links carry no class
            // attribute.
            if (m_data.getStyle() != null) {
                link.setAttribute("class", m_data.getStyle());
            }
            
            event.getScreenTagModel().add(link);
        }
        
        //create textfield at selection position if does not exist
        GXPosition selectionPos = GXScreenPosition.convertFromScreenPositionToRelative(m_data.getActionPosition());
        
        // The query runs after the links were added to the model, so it sees them along with any
        // tags added earlier.
        GXITag tag;
        try {
            tag = event.getScreenTagModel().executePositionQuery(selectionPos);
            
        } catch (GXIllegalPositionException e) {
            // An illegal action position is logged and ends the handler; links already added stay
            // in the model.
            GXLog.exception(this, e, e.getMessage());
            return;
        }

        // Only when nothing occupies the action position is a text field created, named like the
        // action field and using that field's position and length.
        if (tag == null) {
            GXITextFieldTag textFieldTag = GXHtmlTagFactory.instance().newTextField(actionFieldName);
            textFieldTag.setPosition(clientField.getPosition());
            textFieldTag.setLength(clientField.getLength());
            textFieldTag.setVisible(m_data.showInputField(), true); //if menu should have input field, make it visible
            event.getScreenTagModel().add(textFieldTag);
        }
    }
}
