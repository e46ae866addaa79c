package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.event.GXTagListener;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;

/**
 * This class is responsible for introducing right-to-left language extensions.
 */
public class GXRightToLeftTransform extends GXTagListener
{
	private String screenDir;
	/**
	 * Determines whether typing is from RTL
	 */
	private boolean isTypingRTL;

	/**
	 * Creates an instance.
	 */
	public GXRightToLeftTransform(String screenDir, boolean isTypingRTL)
	{
		this.screenDir = screenDir;
		this.isTypingRTL = isTypingRTL;
	}

	/**
	 * 
	 * @inheritDoc
	 */
	public void onNewTextField(GXRenderEvent event, GXITextFieldTag textField)
	{
		GXIField field = textField.getHostField();
		if (field == null)
		{
			GXLog.info(this, "Textfield in position " + textField.getPosition()
								+ " is null and will not be RTL-transformed.");
			return;
		}
		// The reading order comes from the field's protection, its data type and the typing
		// direction set for this transform.
		String fieldTypingDir = GXLangConv.getReadingOrder(field.isProtected(), field.getDataType(), isTypingRTL);
		// Fields are marked right-to-left only on a right-to-left screen, and only when their
		// reading order is RTL or their data type is reversed.
		if("RTL".equals(screenDir) && 

				("RTL".equals(fieldTypingDir) || field.getDataType() == GXLangConv.GX_FIELD_DATA_TYPE_REVERSED))
		{
			textField.setAttribute("dir", 
									"RTL");
		}
	}

	
	/**
	 * @inheritDoc
	 */
	public void onNewTable(GXRenderEvent event, GXITableTag table)
	{
		// The base handling runs first, and only then is the direction attribute added for
		// right-to-left screens.
		super.onNewTable(event, table);
		if("RTL".equals(screenDir))
		{
			table.setAttribute("dir", 
					"RTL");
		}
	}
}
