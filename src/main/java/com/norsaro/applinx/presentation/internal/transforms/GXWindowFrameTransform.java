package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.baseobject.GXIWindow;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;
import com.norsaro.applinx.presentation.queries.GXAreaQuery;
import com.norsaro.applinx.presentation.queries.GXSimpleTagQuery;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.transforms.GXWindowFrameTransformConfig;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;

import java.io.Serializable;

/**
 * This transform creates a border around the emulated window in which the host fields of the window reside. The style
 * of the border is controlled in the css.<br>
 * The transform will remove any labels that will appear in the window's border.
 * 
 */
public class GXWindowFrameTransform implements GXICompletionListener, Serializable
{
	private static final String FRAME_TITLE_NOT_TO_PRINT = "titleNotToPrint";
	private static final String FRAME_NOT_TO_PRINT = "frameNotToPrint";
	private static final String CLASS_ATTRIBUTE = "class";
	private static final long serialVersionUID = 1L;
	
	/** attribute that should be added to the "window frame" fake tag */
	public static final String IS_WINDOW = "isWindow";
	private static final String WINDOW_FRAME_ID = "gx_windowFrame";
	private GXRenderConfig config;
	private String deviceType;
	/**
	 * Constructor
	 * 
	 * @param config
	 *            - the render config, used to get configuration data like the CSS to be used
	 * @param tagFactory
	 *            - not used
	 * @param deviceType
	 *            - the host device type
	 */
	public GXWindowFrameTransform(GXRenderConfig config, GXITagFactory tagFactory, String deviceType)
	{
		this.config = config;
		this.deviceType = deviceType;
	}
	
	public void onComplete(GXRenderEvent event)
	{
		// Windows are processed in host order, and the last one is treated as the topmost: it gets
		// the highest z-index and the fixed frame id.
		GXIWindow[] windows = event.getHostScreen().getWindows();
		
		for (int ii = 0; ii < windows.length; ii++)
		{
			GXIWindow window = windows[ii];
			boolean isBorder = window.isBoundsIncludeBorder();
			// On Natural-Unix, bounds that exclude the border stop the whole pass, so no frame is
			// drawn for this window or any later one.
			if(!isBorder && deviceType != null && deviceType.equals("Natural-Unix"))
				return;
			
			GXRectangle rectangle = window.getBounds();
			GXWindowFrameTransformConfig windowConfig = config.getWindowFrameConfig();
			// A return here ends processing of all remaining windows, not just this one.
			if (rectangle == null || (!isBorder && windowConfig.isHideOnly()))
				return;

			// get all the host tags that are inside the window area
			if(!isBorder)
				rectangle = new GXRectangle(rectangle.getStartRow()-1, rectangle.getStartColumn() - 1,
						rectangle.getEndRow() + 1, rectangle.getEndColumn() + 1);

			GXITag[] windowTags = null;
			if (windowConfig.isHideOnly())
			{
				// In hide-only mode every tag on the screen is checked, not just those inside the
				// window area.
				windowTags = event.getScreenTagModel().getTags();
			} else
			{
				GXAreaQuery query = new GXAreaQuery(rectangle, GXAreaQuery.RETRIEVE_INSIDE_AREA, false);
				GXTagList list = event.getScreenTagModel().executeQuery(query);
				windowTags = new GXITag[list.getCount()];
				for (int i = 0; i < list.getCount(); i++)
					windowTags[i] = list.get(i);
			}

			for (int i = 0; i < windowTags.length; i++)
			{
				GXITag tag = windowTags[i];
				GXPosition position = tag.getPosition();
				if (position != null && windowTags[i] instanceof GXHtmlLabel)
				{
					if (windowConfig.isHideOnly())
					{
						// In hide-only mode a label is removed if it lies on the first or last
						// screen row. It is also removed if it is a single character in the first
						// or last screen column.
						if ((position.getRow() == 1) || (position.getRow() == event.getHostScreen().getRows())
							|| (((position.getColumn() == 1) || (position.getColumn() == event.getHostScreen().getColumns()))
								&& tag.getContent() != null && tag.getContent().length() == 1))
						{
							// The tag is taken out of the model before it is recycled, so the
							// model never holds a recycled tag.
							event.getScreenTagModel().remove(windowTags[i]);
							((GXTagImpl)windowTags[i]).recycle();
						}
					} else
					{

						// Border labels are removed only when there is a single window. With
						// stacked windows, one window's border cells may hold another window's
						// content.
						if (shouldTagBeRemoved(event, rectangle, tag, position) && windows.length < 2)
						{
							event.getScreenTagModel().remove(windowTags[i]);
							((GXTagImpl)windowTags[i]).recycle();
						}
					}
				}
			}
			
			// Hide-only mode only strips labels and never adds frame or title tags.
			if (windowConfig.isHideOnly())
				return;
			
			
			// windows earlier in the list get a lower z-index
			int zIndex = 0 - (windows.length - ii)*2;
			
			
			GXITag tableTag = GXTagUtil.createBorderedFrame(rectangle, windowConfig.getWindowFrameCssClass(), zIndex, config);
			tableTag.setAttribute(IS_WINDOW, "true"); //$NON-NLS-1$
			
			// Every window except the last is marked so that only the topmost frame prints.
			if(ii + 1  < windows.length)
				addClassToTag(tableTag, FRAME_NOT_TO_PRINT); 
			if(ii == windows.length - 1)
				tableTag.setId(WINDOW_FRAME_ID);
				
			
			event.getScreenTagModel().add(tableTag);

			String title = null;
			if (window.getTitle() != null)
			{
				title = window.getTitle();
			}
			String titleCss = config.getWindowFrameConfig().getTitleWindowFrameCssClass();
			// The title uses the window's own bounds, not the grown rectangle, and gets z-index +
			// 1 so it sits above its frame. It may come back null, so each later use checks it.
			GXITag titleTag = GXTagUtil.createBorderedFrameTitle(window.getBounds(), title, titleCss, zIndex + 1);

			if(ii + 1  < windows.length && titleTag != null)
				addClassToTag(titleTag, FRAME_TITLE_NOT_TO_PRINT);
			
			if(titleTag != null)
				event.getScreenTagModel().add(titleTag);
		}

	}
	
	/**
	 * A label with null content is never removed.
	 */
	private boolean shouldTagBeRemoved(GXRenderEvent event, GXRectangle rectangle, GXITag tag, GXPosition position)
	{
		// the lable should be removed iff it is on one of the horizontal borders of the window
		// or if it is on the vertical border and is part of a linear collection of labels that
		// starts in the top row and ends in the bottom row
		return tag.getContent() != null && (isPositionOnTheHorizontalWindowBorders(rectangle, position) || (isPositionOnTheVerticalWindowBorders(rectangle, position,
					tag) && isPartOfVerticalWindowBorder(tag, rectangle, event.getScreenTagModel())));
	}
	
	@SuppressWarnings("serial")
	private boolean isPartOfVerticalWindowBorder(final GXITag tag, final GXRectangle rectangle, GXIScreenTagModel tagModel)
	{
		// Only single-character labels can be a vertical border piece. A longer label on the edge
		// is kept.
		if (tag.getContent().length() == 1)
		{
			// the tag, got here if it is on the side of the window. if this tag is only one part
			// of
			// the border and not the whole border can't be inside a table...
			// need to check some surroundings...

			GXTagList tagList = tagModel.executeQuery(new GXSimpleTagQuery()
			{
				protected boolean matchesCriteria(GXITag tagToTest)
				{
					GXPosition tagToMatchPosition = tagToTest.getPosition();
					if (tagToMatchPosition == null)
						return false;

					GXPosition currentTagPosition = tag.getPosition();

					int contentLength = tagToTest.getContent() != null ? tagToTest.getContent().length() : 0;
					
					// This matches tags that span the current tag's column and sit strictly
					// between the top and bottom rows of the rectangle.
					boolean isCurrentTagColumnInsideTagToMatchColumn = tagToTest.getPosition().getColumn() <= currentTagPosition.getColumn() && tagToTest.getPosition().getColumn() + contentLength >= tag.getPosition().getColumn();
					
					boolean isTagToMatchRowInTheMiddleOfRectangle = tagToTest.getPosition().getRow() > rectangle.getStartRow() && tagToTest.getPosition().getRow() < rectangle.getEndRow();
					
					return isCurrentTagColumnInsideTagToMatchColumn && isTagToMatchRowInTheMiddleOfRectangle;

				}
			});

			// if all these tags also match, the criteria, they are all
			// inside this window, so all of them are single characters
			// and thus none of them can be a table... show them all
			// anyway...
			for (int i = 0; i < tagList.getCount(); i++)
			{
				// If any label in that column inside the window is longer than one character, the
				// column is content rather than a border, so nothing is removed.
				if (tagList.get(i).getContent() == null || tagList.get(i).getContent().length() != 1)
					return false;
			}

			return true;
		}

		return false;

	}
	
	private boolean isPositionOnTheHorizontalWindowBorders(GXRectangle rectangle, GXPosition position)
	{
		return (position.getRow() == rectangle.getStartRow() || position.getRow() == rectangle.getEndRow());
	}

	private boolean isPositionOnTheVerticalWindowBorders(GXRectangle rectangle, GXPosition position, GXITag tag)
	{
		// Any tag that reaches or passes the right edge column also counts as on the vertical
		// border, even when it starts inside the window.
		return (position.getColumn() == rectangle.getStartColumn() || position.getColumn() == rectangle.getEndColumn()) 
				|| (position.getColumn() + tag.getLength() >= rectangle.getEndColumn());
	}
	
	/**
	 * Adds a CSS class only if it is not already there, so repeated calls don't duplicate it. The
	 * check is a substring match, and the tag must already have a class attribute.
	 */
	private void addClassToTag(GXITag titleTag, String classToAdd) {
		String className = titleTag.getAttribute(CLASS_ATTRIBUTE);
		if(className.indexOf(classToAdd) == -1)
		{
			titleTag.removeAttribute(CLASS_ATTRIBUTE);
			titleTag.setAttribute(CLASS_ATTRIBUTE, className + " " + classToAdd);
		}
		
	}
}
