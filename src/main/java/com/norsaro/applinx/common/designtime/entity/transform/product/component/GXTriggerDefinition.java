/*
 * Describes a clickable trigger shown as an image, link or button, with an image name, text and
 * the inherited style. The fields are plain settings. copyInto writes all four, style included,
 * onto a target that must be a GXTriggerDefinition. equals and hashCode combine the style
 * comparison with the trigger-specific fields.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.util.GXICopyable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("TriggerDefinition")
public class GXTriggerDefinition extends GXStyleFormatDefinition implements GXICopyable, Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * Types of triggers
	 */
	public static final int IMAGE = 0;
	public static final int LINK = 1;
	public static final int BUTTON = 2;

	/**
	 * What kind of trigger is this
	 */
	@XStreamAlias("triggerType")
	private int m_triggerType;

	/**
	 * trigger image name
	 */
	@XStreamAlias("imageName")
	private String m_imageName;

	/**
	 * trigger text
	 */
	@XStreamAlias("text")
	private String m_text;

	/**
	 * The trigger type is left at its int default, 0, which equals IMAGE, until setTriggerType is
	 * called.
	 */
	public GXTriggerDefinition(String style) {
		super(style);
	}

	public String getImageName() {
		return m_imageName;
	}

	public void setImageName(String imageName) {
		m_imageName = imageName;
	}

	public String getText() {
		return m_text;
	}

	public void setText(String text) {
		m_text = text;
	}

	public int getTriggerType() {
		return m_triggerType;
	}

	public void setTriggerType(int triggerType) {
		m_triggerType = triggerType;
	}

	public void copyInto(Object target) {
		// Style is set directly here rather than through the superclass copyInto; the cast throws
		// ClassCastException for any other target type.
		GXTriggerDefinition targetDefinition = (GXTriggerDefinition) target;
		targetDefinition.setImageName(getImageName());
		targetDefinition.setText(getText());
		targetDefinition.setTriggerType(getTriggerType());
		targetDefinition.setStyle(getStyle());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXTriggerDefinition)) {
			return false;
		}
		GXTriggerDefinition other = (GXTriggerDefinition) obj;
		// Through appendSuper, equal triggers must also have equal styles, and hashCode folds in
		// the superclass hash the same way.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getTriggerType(),
				other.getTriggerType()).append(getImageName(), other.getImageName()).append(
				getText(), other.getText()).isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(getTriggerType()).append(
				getImageName()).append(getText()).toHashCode();
	}

}
