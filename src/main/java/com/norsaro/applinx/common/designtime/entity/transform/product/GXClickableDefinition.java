/*
 * Turns a pattern hit into clickable transform data: a trigger (its type, image and caption) plus
 * an optional click event. processOne takes the leading text from the base class and resolves the
 * image name and caption through the hit. It processes the event when one is set and outputs with
 * the trigger's own style. copyInto copies trigger and event into the target's own objects,
 * creating the event by reflection when the target has none. getReferred adds the event's
 * references to the base list.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXIEventDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXTextualFormatDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXTriggerDefinition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.runtime.transform.product.GXClickableTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("ClickableDefinition")
public class GXClickableDefinition extends GXProductWithLeadingText {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the trigger type, image name, caption and style; processOne reads it without a null
     * check, so it must be set.
     */
    @XStreamAlias("trigger")
    private GXTriggerDefinition m_trigger;

    @XStreamAlias("event")
    private GXIEventDefinition m_event;

    public GXClickableDefinition() {
        // Has no default style; the trigger's own style is used for the output.
        super("");
        // The trigger is created here so that copyInto on a freshly built target has an object to
        // copy into.
        m_trigger = new GXTriggerDefinition("");
    }

    protected GXITransformData processOne(final GXPatternHit hit) {
        GXTextTransformData leadingTextData;

        leadingTextData = (GXTextTransformData) super.processOne(hit);

        final int triggerType = m_trigger.getTriggerType();
        // The image name is trimmed on both sides but prefixes and suffixes are kept before use.
        final GXTextualFormatDefinition format = new GXTextualFormatDefinition(null);
        format.setClearFromPrefix(false);
        format.setClearFromSuffix(false);
        format.setLeftTrim(true);
        format.setRightTrim(true);
        // The stored image name is resolved through the hit with the trimming format above rather
        // than used verbatim.
        final String imageName = hit.evaluateTextWithFormat(m_trigger.getImageName(), format);
        // The caption is resolved through the hit without any format object.
        final String caption = hit.evaluateText(m_trigger.getText());

        // A null event definition yields a clickable with no click event.
        final GXIClickEvent event = (m_event == null ? null : m_event.process(hit));

        // The style comes from the trigger rather than from getStyle, and the location is computed
        // from the hit.
        return new GXClickableTransformData(getLocation().process(hit), hit.getRegionsToHide(), m_trigger.getStyle(), event, triggerType, imageName, caption,
            leadingTextData);

    }

    public GXIEventDefinition getEvent() {
        return m_event;
    }

    public void setEvent(GXIEventDefinition event) {
        this.m_event = event;
    }

    public GXTriggerDefinition getTrigger() {
        return m_trigger;
    }

    public void setTrigger(GXTriggerDefinition trigger) {
        this.m_trigger = trigger;
    }

    @Override
    public void copyInto(final Object target) {
        super.copyInto(target);

        final GXClickableDefinition targetDefinition = (GXClickableDefinition) target;

        if(this.m_trigger != null) {
            m_trigger.copyInto(targetDefinition.getTrigger());
        } else {
            targetDefinition.setTrigger(null);
        }

        if(this.m_event != null) {
            // create an instance so we don't get NPE
            if(targetDefinition.getEvent() == null) {
                try {
                    // This needs an accessible no-argument constructor on the event's concrete
                    // class; both reflection failures are swallowed.
                    targetDefinition.setEvent(this.getEvent().getClass().newInstance());

                } catch (final InstantiationException ex) {
                    // ignore
                } catch (final IllegalAccessException ex) {
                    // ignore
                }
            }
            // If creating the instance failed, the target event is still null here and this call
            // fails.
            m_event.copyInto(targetDefinition.getEvent());
        } else {
            // A null source event clears the target's event.
            targetDefinition.setEvent(null);
        }
    }

    @Override
    public boolean equals(final Object obj) {

        if(obj == null) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        if(obj instanceof GXClickableDefinition == false) {
            return false;
        }

        final GXClickableDefinition other = (GXClickableDefinition) obj;

        // Compares the base fields plus trigger and event through their own equals methods.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.getTrigger(), other.getTrigger()).append(this.getEvent(), other.getEvent()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only trigger and event, both also compared in equals, so equal objects share a
        // hash.
        return new HashCodeBuilder().append(this.getTrigger()).append(this.getEvent()).toHashCode();
    }

    @Override
    public List<? extends GXIReference> getReferred() {

        // Adds the event's references to those of the base definition.
        final List<GXIReference> referreds = new ArrayList<>(super.getReferred());
        // A null event adds nothing; the base list was copied first, so it is never modified.
        if(m_event != null) {
            referreds.addAll(m_event.getReferred());
        }

        return referreds;
    }
}
