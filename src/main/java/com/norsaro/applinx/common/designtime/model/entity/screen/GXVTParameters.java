package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;

import java.io.Serializable;

/**
 * Screen-level VT settings. Per the override flag, these replace the global VT parameters only
 * when isOverideVTParameters returns true.
 */
public class GXVTParameters implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * A new instance starts with default cursor parameters. The setter accepts any value,
	 * including null, so getCursorParameters can return null after that.
	 */
	private GXVTCursorParameters m_cursorParameters = new GXVTCursorParameters();
	private boolean m_overrideVTParameters = false;
	private boolean m_isDynamicInputCheck = false;
	private boolean m_isAllScreenArrowNavigation = false;
	private boolean m_isDoNotSendFields = false;
	/**
	 * The first and last fields are kept as references by guid with their own roles, not as entity
	 * objects. The getters return the referenced target and may return null when nothing is set.
	 */
	private GXIEntityReference<GXFieldEntity> m_firstField = new GXEntityByGuidReference<GXFieldEntity>(null, GXEntityRole.SCREEN_VT_FIRST_FIELD);
	private GXIEntityReference<GXFieldEntity> m_lastField = new GXEntityByGuidReference<GXFieldEntity>(null, GXEntityRole.SCREEN_VT_LAST_FIELD);

	/**
	 * @return VT cursor and navigation parameters
	 */
	public GXVTCursorParameters getCursorParameters()
	{
		return m_cursorParameters;
	}

	/**
	 * Set VT cursor and navigation parameters
	 * @param cursorParameters
	 */
	public void setCursorParameters(GXVTCursorParameters cursorParameters)
	{
		// The given object is stored as is, not copied, so later changes made by the caller show
		// up here.
		this.m_cursorParameters = cursorParameters;
	}

	/**
	 * If this VTParameter object will be overriding the global VT parameters of the OI
	 * @return if this object overrides the global VT parameters of the OI
	 */
	public boolean isOverideVTParameters()
	{
		return m_overrideVTParameters;
	}

	/**
	 * Determines if this VTParameter object will be overriding the global VT parameters of the OI
	 * @param overrideVTParameters
	 */
	public void setOverrideVTParameters(boolean overrideVTParameters)
	{
		this.m_overrideVTParameters = overrideVTParameters;
	}

	/**
	 * @return whether to navigate using the arrow keys on the whole screen
	 */
	public boolean isAllScreenArrowNavigation()
	{
		return m_isAllScreenArrowNavigation;
	}

	/**
	 * Sets whether to navigate using the arrow keys on the whole screen
	 * @param isAllScreenArrowNavigation
	 */
	public void setAllScreenArrowNavigation(boolean isAllScreenArrowNavigation)
	{
		this.m_isAllScreenArrowNavigation = isAllScreenArrowNavigation;
	}

	/**
	 * @return whether to send unprotected fields (other than the first and last fields) to the host when submitting the host terminal screen
	 */
	public boolean isDoNotSendFields()
	{
		return m_isDoNotSendFields;
	}

	/**
	 * Sets whether to send unprotected fields (other than the first and last fields) to the host when submitting the host terminal screen
	 * @param isDoNotSendFields
	 */
	public void setDoNotSendFields(boolean isDoNotSendFields)
	{
		this.m_isDoNotSendFields = isDoNotSendFields;
	}

	/**
	 * @return whether to check unprotected fields dynamic content when they appear
	 */
	public boolean isDynamicInputCheck()
	{
		return m_isDynamicInputCheck;
	}

	/**
	 * Sets whether to check unprotected fields dynamic content when they appear
	 * @param isDynamicInputCheck
	 */
	public void setDynamicInputCheck(boolean isDynamicInputCheck)
	{
		this.m_isDynamicInputCheck = isDynamicInputCheck;
	}

	/**
	 * @return the first field mapping
	 */
	public GXIEntityDescriptor getFirstField()
	{
		return m_firstField.getTarget();
	}

	/**
	 * Sets the first field mapping
	 * @param firstField
	 */
	public void setFirstField(GXIEntityDescriptor firstField)
	{
		this.m_firstField.setEntityDescriptor(firstField);
	}

	/**
	 * @return the last field mapping
	 */
	public GXIEntityDescriptor getLastField()
	{
		return m_lastField.getTarget();
	}

	/**
	 * Sets the last field mapping
	 * @param lastField
	 */
	public void setLastField(GXIEntityDescriptor lastField)
	{
		this.m_lastField.setEntityDescriptor(lastField);
	}
}
