package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.presentation.transforms.GXEmulationTransformConfig;
import com.norsaro.util.GXPositionConverter;

/**
 * <p>
 * 
 * <ul>
 * <li>Attaches style attributes to the HTML tag based on client configuration.
 * Style name references are written, instead of actual style
 * declarations.</li>
 * <li>Replaces blinking HTML labels by {@link GXHtmlGenericTag}instances
 * representing the blink tag.</li>
 * </ul>
 */
public class GXEmulationTransform implements GXICompletionListener
{
	/**
	 * Attribute value marking a flag as on.
	 */
	private static final String ATTRIBUTE_IS_ON = "1";

	/**
	 * Name of an attribute that defines a field value type.
	 */
	private static final String DATA_TYPE_ATTRIBUTE = "gx_dt";

	/**
	 * Name of an attribute that defines if auto enter is on.
	 */
	private static final String AUTO_ENTER_ATTRIBUTE = "gx_ae";

	/**
	 * Name of an attribute that defines is the field is blinking.
	 */
	private static final String BLINKING_ATTRIBUTE = "gx_bl";

	/**
	 * Name of an attribute defining whether AutoSkip is on.
	 */
	private static final String AUTO_SKIP_ATTRIBUTE = "gx_autoSkip";

	/**
	 * <p>
	 * Name of attribute that defines the input mask of this field.
	 * </p>
	 */
	private static final String INPUT_MASK_ATTRIBUTE = "gx_im";

	/**
	 * Name of attribute that defines alignment of field.
	 */
	private static final String RIGHT_ADJUST_ATTRIBUTE = "gx_ra";

	/**
	 * Name of attribute that defines position in host buffer of field.
	 */
	private static final String POSITION_ATTRIBUTE = "gx_pos";

	/**
	 * Client configuration reference. Will be used to query color assignments,
	 * blinking code settings etc.
	 */
	private GXEmulationTransformConfig m_config;

	/**
	 * The screen associated with this operation.
	 * 
	 */
	private GXIScreen m_hostScreen;

	/**
	 * Creates an instance.
	 * 
	 * @param config
	 *            The global client setting used by this transformation.
	 */
	public GXEmulationTransform(GXEmulationTransformConfig config)
	{
		m_config = config;
	}

	/**
	 * This method assign some of the attributes to the underlying HTML tag
	 * object.
	 */
	private void setEmulationAttributes(GXITag tag, GXIScreenTagModel tagModel)
	{
		GXIField field = tag.getHostField();

		// Ignore non-field tags.
		if (field == null)
		{
			return;
		}
		// Pass the data type.
		tag.setAttribute(DATA_TYPE_ATTRIBUTE, String.valueOf(field
																	.getDataType()));

		if (field.isAutoEnter())
		{
			tag.setAttribute(AUTO_ENTER_ATTRIBUTE, ATTRIBUTE_IS_ON);
		}
		if (field.isAutoCursorJump())
		{
			tag.setAttribute(AUTO_SKIP_ATTRIBUTE, ATTRIBUTE_IS_ON);
		}
		String inpMask = field.getInputMask();
		// Ignore null or empty input mask.
		if (inpMask != null && inpMask.trim().length() != 0)
		{
			tag.setAttribute(INPUT_MASK_ATTRIBUTE, inpMask);
		}
		// This cast assumes every host field reaching this method is a GXClientField; any other
		// GXIField type throws ClassCastException. An adjustment of 0 writes no attribute.
		if((((GXClientField) field).getAdjustment()) != 0 )
		{
			tag.setAttribute(RIGHT_ADJUST_ATTRIBUTE, ((GXClientField) field).getAdjustment()+"");
		}
		// Pass position only for application fields.
		if (field.isAppField())
		{
			// The converter turns the row and column position into an offset in the host buffer
			// using the screen width, and 1 is added so that the attribute is one-based. This uses
			// m_hostScreen, so it must run only after onComplete has set it.
			int position = GXPositionConverter.calculatePositionInBuffer(field
				.getPosition(), m_hostScreen.getColumns()) + 1;
			tag.setAttribute(POSITION_ATTRIBUTE, String.valueOf(position));
		}
	}

	/**
	 * This method transforms a tag into a blinking tag. Label tags are
	 * replaced by a blink tag; other tags only get a blinking attribute.
	 * 
	 * @param tagModel
	 *            The current screen model.
	 * @param tag
	 *            The tag we wish to rend blinking
	 */
	private void handleBlinking(GXIScreenTagModel tagModel, GXITag tag)
	{
		GXIField field = tag.getHostField();

		// Verify the field is blinking.
		if (field == null || !field.isBlinking())
		{
			return;
		}
		if (tag instanceof GXHtmlLabel)
		{
			// The blink tag takes the label's text, class and remaining attributes, then takes its
			// place in the parent's children or, for a top-level tag, in the model itself.
			GXHtmlGenericTag gxblink = GXHtmlTagFactory.instance()
				.newGenericTag("blink");
			gxblink.setInnerText(tag.getContent());
			gxblink.setAttribute("class", tag.getAttribute("class"));
			GXTagUtil.cloneAttributes(tag,gxblink);
			if (tag.getParent() != null)
			{
				tag.getParent().getChildren().replace(tag, gxblink);
			}
			else
			{
				tagModel.replace(tag, gxblink);
			}
		}
		else
		{
			// Not a label. Need to set appropriate attribute
			tag.setAttribute(BLINKING_ATTRIBUTE, ATTRIBUTE_IS_ON);
		}
	}

	/**
	 * @see GXICompletionListener#onComplete(GXRenderEvent)
	 */
	public void onComplete(GXRenderEvent event)
	{
		// The tag array is read once before the loop, so when handleBlinking replaces a label, the
		// loop still visits the original label object and not the new blink tag.
		GXITag[] tags = event.getScreenTagModel().getTags();
		// This is stored before the loop because setEmulationAttributes reads the screen width
		// from it.
		m_hostScreen = event.getHostScreen();

		for (int i = 0; i < tags.length; i++)
		{
			GXITag tag = tags[i];
			// Procceed HTML tags only.
			if (!(tag instanceof GXHtmlTag))
			{
				continue;
			}
			GXHtmlTag htmlTag = (GXHtmlTag) tag;
			// Add style attributes as css class names to the tag.
			GXStringList cssClasses = GXCssUtil.deriveCssClasses(
				tag.getHostField(), m_config);
			// Check if the tag is already define one of the color attributes.
			if (isColorAlreadyDefined(htmlTag))
			{
				// Remove all color definitions from the list of generated
				// classes.
				removeColorDefinition(cssClasses);
			}
			htmlTag.getCssClasses().add(cssClasses);
			// Add other emulation related attributes.
			if (m_config.isRenderEmulationAttributes())
			{
				// Render blinking emulation tags according to user's settings.
				if (m_config.isClientBlinking())
				{
					// Blinking is handled before the emulation attributes. A replaced label is not
					// a text field, so it never reaches the next step.
					handleBlinking(event.getScreenTagModel(), tag);
				}

				if (tag instanceof GXITextFieldTag)
				{
					setEmulationAttributes(tag, event.getScreenTagModel());
				}
			}
		}// End of the for loop
	}

	/**
	 * <p>
	 * Method that verifies if the specified tag is already associated with a
	 * color.
	 * <p>
	 * 
	 * @param tag
	 *            The tag to verify.
	 * @return <code>true</code> if the tag already has a color css class.
	 *         Return <code>false</code>, otherwise.
	 */
	private boolean isColorAlreadyDefined(GXHtmlTag tag)
	{
		GXStringList cssClasses = tag.getCssClasses();
		for (int i = 0; i < cssClasses.getCount(); i++)
		{
			if (GXCssUtil.isColorAttribute(cssClasses.get(i)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * Removes all those classes that define color from the specified list.
	 * </p>
	 * 
	 * @param styleClasses
	 *            The style classes list to modify.
	 */
	private void removeColorDefinition(GXStringList styleClasses)
	{
		// The loop runs from the end to the start, so removing an entry does not shift any index
		// still to be checked.
		for (int i = styleClasses.getCount(); --i >= 0;)
		{
			if (GXCssUtil.isColorAttribute(styleClasses.get(i)))
			{
				styleClasses.remove(i);
			}
		}
	}

}
