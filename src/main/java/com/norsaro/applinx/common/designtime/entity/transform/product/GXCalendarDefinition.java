/*
 * Builds calendar transform data from a date pattern hit. The superclass turns the hit into
 * leading-text data, and that result is bundled with the hit's date inputs, the trigger settings
 * and a trigger position computed from the last date input. Hits of any other kind yield null. The
 * trigger and its location are used by copying and equality as well as by processing.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXDatePatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXTriggerDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXDateInput;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("CalendarDefinition")
public class GXCalendarDefinition extends GXProductWithLeadingText {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("triggerLocation")
    private GXLocationDefinition m_triggerLocation;

    @XStreamAlias("trigger")
    private GXTriggerDefinition m_trigger;

    /**
     * By default the trigger sits at location type AFTER and uses trigger type IMAGE with a calendar image
     * and the caption "Select date".
     */
    public GXCalendarDefinition() {
        super("gx_calendar");
        m_triggerLocation = new GXLocationDefinition(false);
        m_triggerLocation.setLoactionType(GXLocationDefinition.AFTER);
        m_trigger = new GXTriggerDefinition("gx_calendar");
        m_trigger.setTriggerType(GXTriggerDefinition.IMAGE);
        m_trigger.setImageName("images/calendar.gif");
        m_trigger.setText("Select date");
    }

    /**
     * Returns null if the hit is not a date pattern hit.<br/>
     * 
     * @param hit
     *            the hit representing the field which should be transformed into an input field & its date parts
     */
    @Override
    protected GXITransformData processOne(final GXPatternHit hit) {

        final GXDateInput[] inputs;
        final GXCalendarTranformData data;
        final GXTextTransformData leadingTextData;
        GXScreenPosition triggerPosition;
        GXScreenPosition inputPosition;
        GXIField lastField;
        GXDatePatternHit dateHit;
        int trigger;
        String imageName;
        String caption;

        // The leading text is processed before the type check, so this runs for every hit,
        // including those that then return null.
        leadingTextData = (GXTextTransformData) super.processOne(hit);

        if(hit instanceof GXDatePatternHit == false) {
            return null;
        }

        dateHit = (GXDatePatternHit) hit;
        // At least one date input is expected; with an empty array the next line throws
        // ArrayIndexOutOfBoundsException.
        inputs = dateHit.getDateInputs();
        lastField = inputs[inputs.length - 1].getField();

        // The trigger type, image name and caption are read at processing time, so a trigger
        // replaced through setTrigger or changed through copyInto takes effect on the next hit.
        trigger = m_trigger.getTriggerType();
        imageName = m_trigger.getImageName();
        caption = m_trigger.getText();

        inputPosition = lastField.getPosition();
        // Worked example: a last input at column 20 with length 4 gives moveBy(5), so the trigger
        // is placed at column 25.
        triggerPosition = inputPosition.moveBy(lastField.getLength() + 1); // one position past the end of the last input
        data = new GXCalendarTranformData(triggerPosition, new GXScreenRectangle[] {}, getStyle(), inputs, trigger, imageName, caption, leadingTextData);

        return data;
    }

    public GXTriggerDefinition getTrigger() {
        return m_trigger;
    }

    public void setTrigger(final GXTriggerDefinition trigger) {
        m_trigger = trigger;
    }

    public GXLocationDefinition getTriggerLocation() {
        return m_triggerLocation;
    }

    public void setTriggerLocation(GXLocationDefinition triggerLocation) {
        m_triggerLocation = triggerLocation;
    }

    /**
     * The trigger and its location are copied into the objects the target already holds rather
     * than replacing them. The target's fields must therefore be non-null whenever this side's
     * are. A null on this side sets the target's field to null.
     */
    @Override
    public void copyInto(final Object target) {
        super.copyInto(target);

        final GXCalendarDefinition targetDefinition = (GXCalendarDefinition) target;

        if(this.m_triggerLocation != null) {
            m_triggerLocation.copyInto(targetDefinition.getTriggerLocation());
        } else {
            targetDefinition.setTriggerLocation(null);
        }

        if(this.m_trigger != null) {
            m_trigger.copyInto(targetDefinition.getTrigger());
        } else {
            targetDefinition.setTrigger(null);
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
        if(obj instanceof GXCalendarDefinition == false) {
            return false;
        }

        final GXCalendarDefinition other = (GXCalendarDefinition) obj;

        // Two definitions are equal only when the superclass comparison holds and their trigger
        // locations and triggers are equal under those objects' own equals.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.getTriggerLocation(), other.getTriggerLocation()).append(this.getTrigger(), other.getTrigger()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getLeadingLabel()).append(this.getLocation()).append(this.getStyle()).append(this.getTrigger()).append(this.getTriggerLocation()).toHashCode();
    }
}
