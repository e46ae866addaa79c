/*
 * Static helpers for rendering a host screen as tags. They turn text transform data into
 * positioned label tags with ids and CSS classes, work out tag sizes in pixels, build bordered
 * frame tables and their titles, turn click events into JavaScript command strings, and copy
 * attributes or positions between tags. All pixel widths go through one shared static font-width
 * calculator, so setFontCalculator must run before getWidthPixels or any method that calls it.
 * Otherwise those calls hit a null reference.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.common.runtime.transform.product.event.GXCustomEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXNavigationEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXSendKeysEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXUrlEvent;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.GXUndefinedPositionException;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.font.GXFontWidthCalculator;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlButton;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXJavaScriptUtil;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlString;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.presentation.transforms.GXEmulationTransformConfig;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXTextValueList;

public class GXTagUtil {

	/**
	 * Shared by every caller of this class. Each call to setFontCalculator replaces it, so the
	 * most recent font family and character width apply to all later width calculations.
	 */
	private static GXFontWidthCalculator m_fontCalculator;
	
	public static void setFontCalculator(String fontFamily, double clientCharWidth) {
		m_fontCalculator = new GXFontWidthCalculator(fontFamily, clientCharWidth);
	}
	
	/**
	 * Converts element by element into a new array of the same length. A null input returns null
	 * and an empty array gives an empty array.
	 */
	public static GXRectangle[] toSimpleRectangles(GXScreenRectangle[] rectangles) {
		if (rectangles == null) return null;

		GXRectangle[] simpleRectangles = new GXRectangle[rectangles.length];
		for (int i = 0; i < rectangles.length; i++) {
			simpleRectangles[i] = GXScreenRectangle.convertFromScreenRectangle(rectangles[i]);
		}

		return simpleRectangles;
	}

	/**
	 * Adds nothing to the screen model when the data is null, has empty text or has no position.
	 * Otherwise it builds exactly one label, sets its content, position, id and CSS, and appends
	 * it to the tag model.
	 */
	public static void handleTextData(GXRenderEvent renderEvent, GXTextTransformData textData,
									   GXEmulationTransformConfig config,
									   GXITagFactory tagFactory,
									   boolean htmlEncode)
	{
        if (textData == null) {
            return;
        }

        String text = textData.getText();
        if (GXStringUtil.isStringEmpty(text)) {
            return;
        }

        GXIScreenTagModel tagModel = renderEvent.getScreenTagModel();

        if (textData.getPosition() == null || textData.getText() == null) {
            return;
        }

        // Application fields get a regular label and all other text gets a static label, both
        // created with empty text and filled in below.
        GXILabelTag label = null;
        if (textData.getOriginalField() != null && textData.getOriginalField().isApplicationField()) {
        	label = tagFactory.newLabel("");
        } else {
        	label = tagFactory.newStaticLabel("");
        }
        
        // Encoding runs before the blank replacement, so the markup that the replacement inserts
        // is not encoded again. The encoded text is added as an HTML string child rather than as
        // label text.
        if (htmlEncode) {
			// protect for security
	        text = GXStringUtil.htmlEncode(text);
	        // don't worry - this guy will make all the blanks not ignored
	        text = GXStringUtil.replaceBlanksToNbsp(text);
	        
	        GXHtmlString htmlStringTag = GXHtmlTagFactory.instance().newHtmlString(text);
	        label.getChildren().add(htmlStringTag);
	        
        } else {
        	label.setText(text);
        }
        
        // This relative position is also used below to build the id when there is no original
        // field.
        GXPosition postion = GXScreenPosition.convertFromScreenPositionToRelative(textData.getPosition());
        label.setPosition(postion);

        // With an original field, the id comes from the field name and an explicit style replaces
        // the derived classes. When the style is empty, the derived classes plus the protect-state
        // class are used. The label must be a GXHtmlTag, or the cast fails.
        if (textData.getOriginalField() != null) {
            GXIField clientField = new GXClientField(textData.getOriginalField(), null, -1);
            label.setId(GXTagNamesUtil.getFieldName(clientField, renderEvent.getHostScreen().getColumns()));
            if (GXStringUtil.isStringEmpty(textData.getStyle())) {
                GXStringList cssClasses = GXCssUtil.deriveCssClasses(clientField, config);
                ((GXHtmlTag) label).setCssClasses(cssClasses);
                addProtectStateCss(label, clientField);
            } else {
                label.setAttribute("class", textData.getStyle());
            }
        } else {
            // Without an original field, the id is derived from the position, and a class is set
            // only when a style was supplied.
            label.setId(GXTagNamesUtil.getHostFieldName(postion, renderEvent.getHostScreen().getColumns()));
            if (!GXStringUtil.isStringEmpty(textData.getStyle())) {
                label.setAttribute("class", textData.getStyle());
            }
        }

        tagModel.add(label);
    }

	/**
	 * Adds the rounded pixel width of the given number of columns to the tag's existing left
	 * offset. A result of zero or less becomes 1. For example, a width of 0.4 rounds to 0 and is
	 * raised to 1.
	 */
	public static void calculateLeft(GXITag tag, int column, int fontSize) {
		double myLeft = Math.round(getWidthPixels(column, fontSize));
		
		if (myLeft <= 0) {
			myLeft = 1;
		}
		
		tag.setOffsetLeft(tag.getOffsetLeft() + myLeft);
	}

	public static boolean isGuiElement(GXITag tag) {

		// Only radio groups, comboboxes and checkboxes count, and every other tag type returns
		// false.
		if (tag instanceof GXIRadioButtonGroupTag ||
			tag instanceof GXIComboboxTag ||
			tag instanceof GXICheckboxTag) {

			return true;
		}

		return false;
	}
	
    /**
     * The source must be a GXTagImpl. Each attribute name on the source is set on the destination
     * with the source value, and this method does not touch destination attributes with other
     * names.
     */
    public static void cloneAttributes(GXITag sourceTag, GXITag destinationTag) {

		String[] attributeNames = ((GXTagImpl)sourceTag).getAttributes().getNames();

		for (int i = 0; i < attributeNames.length; i++) {
			destinationTag.setAttribute(attributeNames[i], sourceTag.getAttribute(attributeNames[i]));
		}
	}

	/**
	 * Appends every element of list1 to list2 in order, without clearing list2 first, so
	 * duplicates are kept.
	 */
	public static void cloneStringList(GXStringList list1, GXStringList list2) {
		for (int i = 0; i < list1.getCount(); i++) {
			list2.add(list1.get(i));
		}
	}
	/**
	 * The body is empty, so a call leaves the model and the tag unchanged and throws nothing.
	 */
	public static void recalculateNeighboursTopLeft(GXIScreenTagModel screenModel, GXITag newGui)
	throws GXUndefinedPositionException {
	}

	/**
	 * Extra pixels added to one row height for comboboxes.
	 */
	private static double COMBOX_INPUT_TOP_OFFSET = 3;
	
	/**
	 * Other tags are one row high and comboboxes get 3 extra pixels. A radio group with alignment
	 * 0 uses item count plus one rows: 3 items, font 10 and factor 20 give 4 × round(12.0) = 48.
	 */
	public static double getTagHeight(GXITag tag, int fontSize, int precentageFactor) {

		double defaultHeight = getHeightPixels(1, fontSize, precentageFactor); 
		
		if (tag instanceof GXIComboboxTag) {
			return defaultHeight+COMBOX_INPUT_TOP_OFFSET;		
		}
			
		if (tag instanceof GXIRadioButtonGroupTag && ((GXIRadioButtonGroupTag)tag).getAlignment() == 0) {
			int height = ((GXIRadioButtonGroupTag)tag).getItems().getCount();
			return getHeightPixels(height+1, fontSize, precentageFactor); 
		}
		
		return defaultHeight;
	}

	/**
	 * Widths are in character counts converted by the calculator. A combobox uses its longest item
	 * text plus 7, a null text counting as 0. A checkbox uses caption length plus 3. Any other
	 * tag, including radio groups not aligned as 1, uses its own length.
	 */
	public static double getTagWidth(GXITag tag, int fontSize) {

		if (tag instanceof GXIComboboxTag) {
			// get max width of text length
			int longestText = 0;

			GXTextValueList list = ((GXIComboboxTag)tag).getItems();
			
			for (int i = 0; i < list.getCount(); i++) {
				int currentTextLength = 0; 
				if (list.getText(i) != null) {
					currentTextLength = list.getText(i).length();
				}
				
				if (currentTextLength > longestText) {
					longestText = currentTextLength;
				}
			}

			return getWidthPixels(longestText + 7, fontSize);
		}

		if (tag instanceof GXICheckboxTag) {
			int textLength = 3;
			
			String caption = ((GXICheckboxTag)tag).getCaption();
			
			if (caption != null) {
				textLength += caption.length();
			}
			
			return getWidthPixels(textLength, fontSize);
		}

		// Sums all item text lengths, then adds 3 characters per item as a separate conversion.
		// Items "Yes" and "No" give width(5) + width(6). Each item text must be non-null here.
		if (tag instanceof GXIRadioButtonGroupTag && ((GXIRadioButtonGroupTag)tag).getAlignment() == 1) {
			// calc width by elements sum
			int allTextsLength = 0;

			GXTextValueList list = ((GXIRadioButtonGroupTag)tag).getItems();
			
			for (int i = 0; i < list.getCount(); i++) {
				int currentTextLength = list.getText(i).length();
				
				allTextsLength += currentTextLength;
			}
			
			double totalPixels = getWidthPixels(allTextsLength, fontSize);
			
			// add width of radio button
			totalPixels += getWidthPixels(list.getCount() * 3, fontSize);
			
			return totalPixels;
		}

		return getWidthPixels(tag.getLength(), fontSize);
	}
	
	/**
	 * Copies position, length and both offsets. The host field is copied only when the target is a
	 * GXTagImpl.
	 */
	public static void clonePositions(GXITag originalTag, GXITag newTag) {
		newTag.setPosition(originalTag.getPosition());
		newTag.setLength(originalTag.getLength());
		newTag.setOffsetTop(originalTag.getOffsetTop());
		newTag.setOffsetLeft(originalTag.getOffsetLeft());
		if (newTag instanceof GXTagImpl) {
			((GXTagImpl)newTag).setHostField(originalTag.getHostField());
		}
	}
	
	/**
	 * Throws a NullPointerException if setFontCalculator has not been called.
	 */
	public static double getWidthPixels(int length, int fontSize) {
        return m_fontCalculator.getWidthPixel(length, fontSize);
	}
	

	public static double getHeightPixels(int height, int fontSize, int precentageFactor) {
		// Rounds a single row's height before multiplying by the row count: font 13 and factor 50
		// give round(19.5) = 20, so 3 rows is 60.
		return height * Math.round(fontSize * getRowMultiplyFactor(precentageFactor));
	}

	protected static double getRowMultiplyFactor(int precentageFactor) {
		// Dividing by 100.0 keeps the fraction: 25 gives 1.25, where integer division would give
		// 1.
		return (1 + precentageFactor/100.0);
	}
	
	
	/**
	 * Visibility is copied only for protected fields, so unprotected fields keep whatever
	 * visibility the tag already has.
	 */
	public static void addCommonAttributes(GXITag tag, GXIField field, GXIScreen screen) {
		
		tag.setId(GXTagNamesUtil.getFieldName(field, screen.getColumns()));
		tag.setLength(field.getLength());
		tag.setPosition(field.getPosition());
		if (field.isProtected()) {
			tag.setVisible(field.isVisible());
		}
	}
	
	/**
	 * The tag must be a GXHtmlTag. The class is appended to the existing CSS list: gx_pf for
	 * protected fields, gx_uf otherwise.
	 */
	public static void addProtectStateCss(GXITag tag, GXIField field) {
            String newCss = null;
            if (field.isProtected()) {
                newCss = "gx_pf";
            } else {
                newCss = "gx_uf";
            }

            ((GXHtmlTag) tag).getCssClasses().add(newCss);

        }

	/**
	 * Maps each supported event type to a JavaScript command and returns null for any other type.
	 * For send-keys events the field name stays null when there is no input field.
	 */
	public static String getJsCommandFromEvent(
			GXIClickEvent event, GXIScreen screen) {

		if (event instanceof GXSendKeysEvent) {
			GXSendKeysEvent sendEvent = ((GXSendKeysEvent) event);
			
			StringBuffer js = GXObjectPoolingUtil.instance().newStringBuffer();
			
			String fieldName = null;
			
			if (sendEvent.getInputField() != null) {
				GXIField clientField = new GXClientField(sendEvent.getInputField(), null, -1);
				fieldName = GXTagNamesUtil.getFieldName(clientField, screen.getColumns());
			}
			
			js.append(GXJavaScriptUtil.getGXSubmitKeyCommand(sendEvent.getActionKey(), fieldName));
			
			// The string is taken before the pooled buffer is returned, since the pool may hand
			// that buffer out again.
			String result = js.toString();
			GXObjectPoolingUtil.instance().recycleObject(js);
			return result;

		} else if (event instanceof GXNavigationEvent) {
			return GXJavaScriptUtil.getGXExecPathCommand(((GXNavigationEvent)event).getPath());

		} else if (event instanceof GXUrlEvent) {
			return GXJavaScriptUtil.getRedirectCommand(((GXUrlEvent)event).getTargetUrl());

		} else if (event instanceof GXCustomEvent) {

			// Every double quote becomes a single quote, so alert("hi") is returned as alert('hi')
			// and the result holds no double quotes.
			return GXStringUtil.replaceAll(
				((GXCustomEvent) event).getCustomAction(),
				JavaScript_DOUBLE_QUOTE, JavaScript_SINGLE_QUOTE);
		}

		return null;
	}

	private static final String JavaScript_SINGLE_QUOTE = "'";

	private static final String JavaScript_DOUBLE_QUOTE = "\"";

	/**
	 * Clears the position and zeroes both offsets, so the tag no longer carries any absolute
	 * placement.
	 */
	public static void resetAbsoluteDefinitions(GXITag tag) {
		tag.setPosition(null);
		tag.setOffsetLeft(0);
		tag.setOffsetTop(0);
	}

	/**
	 * Builds a one-row, one-cell table holding a blank. Its final length is the column count, the
	 * height covers rowCount minus one rows, and it is shifted down half a row. Font 10 and factor
	 * 20 give 12-pixel rows, so a 5-row rectangle is 48 px high with 6 px added to the top offset.
	 */
	public static GXITag createBorderedFrame(GXRectangle rectangle, String cssClass, int zIndex, GXRenderConfig config) {
		GXITagFactory tagFactory = GXHtmlTagFactory.instance();
		
		// create the parent tag
				
		  GXITableTag tableTag = null;
		  tableTag = tagFactory.newTable();

		GXITableRowTag rowTag = tagFactory.newTableRow();
		GXITableCellTag cellTag = tagFactory.newTableCell();	
		
		// set its lenght in columns
		int columns = rectangle.getEndColumn() - rectangle.getStartColumn(); 
		tableTag.setLength(columns);

		// create subtags
		cellTag.setText(" ");
		rowTag.getCells().add(cellTag);
		
		tableTag.getRows().add(rowTag);		

		// set position
		tableTag.setPosition(new GXPosition(rectangle.getStartRow(), rectangle.getStartColumn()));

		// set CSS classes
		if (cssClass != null) {
			tableTag.setAttribute("class", cssClass);
		}
		
		int width = rectangle.getColumnCount();
		int height = rectangle.getRowCount() - 1;
		int fontSize = config.getFontSize();
		tableTag.setLength(width);
		
		// The double is written as is, so a value such as 96.0 becomes "96.0px".
		String widthOut = String.valueOf(getWidthPixels(width, fontSize));
		
		double totalHeightPx = getHeightPixels(height, fontSize, config.getRowSpacingPrecentageFactor());
		
		// add offset of top half row
		int halfRow = (int) getHeightPixels(1, fontSize, config.getRowSpacingPrecentageFactor()) / 2;
		
		tableTag.setOffsetTop(tableTag.getOffsetTop() + halfRow);

		String heightOut = String.valueOf(totalHeightPx);

		widthOut = widthOut + "px";		
		heightOut = heightOut + "px";		
		
		tableTag.setAttribute("width", widthOut);
		tableTag.setAttribute("height", heightOut);
		
		// Replaces any existing style attribute with only the z-index declaration.
		tableTag.setAttribute("style", getZIndexDecleration(zIndex));
		
		return tableTag;
	}

    private static String getZIndexDecleration(int zIndex) {
        // Substitutes the template's single 0 with the given index, so 5 gives "z-index:5" and -1
        // gives "z-index:-1".
        return GXStringUtil.replaceAll(Z_INDEX_BLANK, "0", "" + String.valueOf(zIndex));
    }

	private static String Z_INDEX_BLANK = "z-index:0";
	
	/**
	 * Returns null for an empty title or null bounds. Otherwise it centers the label on the top
	 * row: columns 10 to 30 give a middle of 20, so "Orders" (6 characters) starts at column 17.
	 */
	public static GXILabelTag createBorderedFrameTitle(GXRectangle bounds, String title, String titleCss, int zIndex) {
		GXITagFactory tagFactory = GXHtmlTagFactory.instance();
		
		if (GXStringUtil.isStringEmpty(title) || bounds == null) {
			return null;
		}
		
		int middleCol = (bounds.getStartColumn() + bounds.getEndColumn()) / 2;

		GXILabelTag titleTag = tagFactory.newLabel(title);
		
		int row = bounds.getStartRow();
		int col = middleCol - (title.length() / 2);
		titleTag.setPosition(row, col);
		titleTag.setAttribute("class", titleCss);
		
		titleTag.setAttribute("style", getZIndexDecleration(zIndex));
        
		return titleTag;
	}

    /**
     * Keeps the existing style, terminated with "; ". A width is appended only when no "width"
     * text appears anywhere in the style, in any case, so "max-width" also suppresses it. The
     * style attribute is rewritten in both cases.
     */
    public static void setTagWidth(GXITag tag, int fontSize, double pixelProportion) {
        StringBuffer style = GXObjectPoolingUtil.instance().newStringBuffer();
        String exisitingStyle  = tag.getAttribute("style");
        
        if (exisitingStyle != null) {
            style.append(exisitingStyle);
            if (!exisitingStyle.endsWith(";")) {
                style.append(";");
            }
            style.append(" ");
        }
        
        if (exisitingStyle == null || (exisitingStyle.toLowerCase().indexOf("width") < 0)) {
            style.append("width");
            style.append(':');
            
            int length = tag.getLength();
            // A button with no length uses the length of its value attribute, which must then be
            // present.
            if (length < 1 && tag instanceof GXHtmlButton) {
                length = tag.getAttribute("value").length();
            }
            
            // Font 12 with proportion 2.0 adds (int)6.0 - 1 = 5 pixels to the character width.
            int pixelsToAdd = (int)(((double)fontSize / pixelProportion)) - 1;
            
            // date input fields get extra width
            if ("date".equals(tag.getAttribute("type"))) {
                length += 4;
            }            
            
            double width = getWidthPixels(length, fontSize) + pixelsToAdd;
            style.append(width);
            style.append("px");
            style.append(";");
        }
        
        tag.setAttribute("style", style.toString());
        GXObjectPoolingUtil.instance().recycleObject(style);
    }

}
