package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXScreenTagModel;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagRenderer;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTableRowList;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlString;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringUtil;

/**
 * <p>Responsible for managing and initializing all the objects
 * for the creation of a Html String.</p>
 * @exclude
 */
public class GXHtmlRenderer extends GXTagRenderer
{
   /**
    * Pixels added after the right end of a tag when computing the width of the wrapping tag.
    */
   private static final int PADDING_IN_CASE_LAST_ELEMENT_IN_LINE_IS_INPUT_FIELD = 5;

   /**
    * Mandatory wrapping tag, to scope the inner css.
    */
   protected GXHtmlGenericTag m_wrappingTag;

   /**
    * Creates a renderer for a given screen.
    * @param screen the screen to render
    * @param config the rendering configuration
    */
   public GXHtmlRenderer(GXIScreen screen, GXRenderConfig config)
   {
      // Rendering type 0 is the default.
      this(screen, config, 0);
   }

   /**
    * Creates a renderer for a given screen.
    * @param screen the screen to render
    * @param config the rendering configuration
    * @param renderingType the rendering type
    */
   public GXHtmlRenderer(GXIScreen screen, GXRenderConfig config, int renderingType)
   {
      super(screen, config, renderingType);
   }

   /* Needed for the mandatory wrapping tag  */
   private static String WRAPPING_TAG_NAME = "div";

   public static String WRAPPING_TAG_ID = "gx_screenArea";

   /* Tag name of the inner css */
   private static String STYLE_TAG = "style";

   /**
    * These selectors are scoped under the wrapping div's id, so the inner CSS affects only this
    * screen area.
    */
   private static String COMBOX_STYLE_PREFIX = "#" + GXHtmlRenderer.WRAPPING_TAG_ID + " select{";

   private static String TEXT_STYLE_PREFIX = "#" + GXHtmlRenderer.WRAPPING_TAG_ID + " input{";

   private static String TABLE_STYLE_PREFIX = "#" + GXHtmlRenderer.WRAPPING_TAG_ID + " table{";

   private static final String TABLE_INPUT_STYLE = "#" + GXHtmlRenderer.WRAPPING_TAG_ID + " table input{";

   private static String STYLE_POSTFIX = "}";

   /**
    * Builds the CSS tag for the screen model
    * @return the CSS tag
    */
   private GXHtmlString getCssTag()
   {
      /*
       *  Inner css for the:
       *  1. text input fields
       *  2. combo boxes
       *  3. tables 
       */
      StringBuffer cssBuffer = GXObjectPoolingUtil.instance().newStringBuffer();

      double inputFieldHeight = getConfig().getInputFieldHeight();
      double fontSize = getConfig().getFontSize();

      // A height of 0 means none is configured, so the font size is used instead.
      if (inputFieldHeight == 0)
      {
         inputFieldHeight = fontSize;
      }

      cssBuffer.append(GXHtmlRenderer.TEXT_STYLE_PREFIX);
      // setStyle ignores both size arguments and writes only the font size, font family and a 1px
      // border.
      setStyle(cssBuffer, inputFieldHeight, fontSize);
      cssBuffer.append(STYLE_POSTFIX);

      // Style of combo boxes
      cssBuffer.append(GXHtmlRenderer.COMBOX_STYLE_PREFIX);
      double fieldHeightDeltaCombo = 2;
      // Combo boxes are given 2px more than inputs, though setStyle does not use the value.
      setStyle(cssBuffer, inputFieldHeight + fieldHeightDeltaCombo, fontSize);
      cssBuffer.append(STYLE_POSTFIX);

      // Font size of tables
      cssBuffer.append(GXHtmlRenderer.TABLE_STYLE_PREFIX);
      addAttribute(cssBuffer, "font-size", getFontSize());
      cssBuffer.append(STYLE_POSTFIX);

      // Inputs inside tables get no margin and no padding
      cssBuffer.append(GXHtmlRenderer.TABLE_INPUT_STYLE);
      // Inputs inside tables get zero margin and padding, which cancels the per-field spacing
      // computed in renderScreenModel.
      addAttribute(cssBuffer, "margin", 0);
      addAttribute(cssBuffer, "padding", 0);
      cssBuffer.append(STYLE_POSTFIX);

      GXHtmlString cssTag = GXHtmlTagFactory.instance().newHtmlString(cssBuffer.toString());
      cssTag.setTagName(GXHtmlRenderer.STYLE_TAG);

      GXObjectPoolingUtil.instance().recycleObject(cssBuffer);

      return cssTag;
   }

   /**
    * Set the Style - will be applied to inputs.
    */
   private void setStyle(StringBuffer cssBuffer, double inputFieldHeight, double fontSize)
   {
      renderFontSize(cssBuffer);

      renderFontFamily(cssBuffer);

      // The border width is fixed at one pixel
      addAttribute(cssBuffer, "border-width", 1);
   }

   /**
    * Appends a "name:valuepx;" style entry.
    * @param cssBuffer the buffer to append to
    * @param name the style property name
    * @param pxValue the value in pixels
    */
   private static void addAttribute(StringBuffer cssBuffer, String name, double pxValue)
   {
      cssBuffer.append(name);
      cssBuffer.append(':');
      cssBuffer.append(pxValue);
      cssBuffer.append("px");
      cssBuffer.append(";");
   }

   /**
    * Declare the wrapping tag
    * @return the wrapping tag
    */
   protected GXITag getWrappingTag()
   {
      // The wrapping div is created once per renderer. It is recycled after rendering, while this
      // field still refers to it.
      if (m_wrappingTag == null)
      {
         m_wrappingTag = GXHtmlTagFactory.instance().newGenericTag(GXHtmlRenderer.WRAPPING_TAG_NAME);
         m_wrappingTag.setId(GXHtmlRenderer.WRAPPING_TAG_ID);
      }
      return m_wrappingTag;
   }

   /**
    * @see com.norsaro.applinx.presentation.internal.tags.GXTagRenderer#addCommonAttributes(com.norsaro.applinx.presentation.tags.GXITag,
    *      com.norsaro.applinx.baseobject.GXIField)
    */
   protected void addCommonAttributes(GXITag tag, GXIField field)
   {
      super.addCommonAttributes(tag, field);

      GXTagUtil.addProtectStateCss(tag, field);
   }

   /**
    * Returns with the stack model
    */
   protected GXIScreenTagModel getNewScreenModel()
   {
      // The CSS tag is added right after the model is created, so it is tag 0. notFirstStyleTag
      // relies on that.
      m_screenTagModel = new GXScreenTagModel(m_screen.getRows(), m_screen.getColumns(), getFontSize());
      addCssTag();
      return m_screenTagModel;
   }

   /**
    * Adds the CSS tag to the stack model
    */
   protected void addCssTag()
   {
      m_screenTagModel.add(getCssTag());
   }

   /**
    * Update the width and height for the wrapping tag (allows for correct rendering of the inner elements).
    * @param width
    * @param height
    */
   protected void updateWrappingTagStyle(double width, double height)
   {
      StringBuffer styleAttr = GXObjectPoolingUtil.instance().newStringBuffer();
      renderFontSize(styleAttr);
      renderFontFamily(styleAttr);
      addAttribute(styleAttr, "width", width);
      addAttribute(styleAttr, "height", height);
      m_wrappingTag.setAttribute("style", styleAttr.toString());
      GXObjectPoolingUtil.instance().recycleObject(styleAttr);
   }

   /**
    * Render the font size.
    * @param styleAttr
    */
   protected void renderFontSize(StringBuffer styleAttr)
   {
      GXHtmlRenderer.addAttribute(styleAttr, "font-size", getFontSize());
   }

   /**
    * Render the font family.
    * @param styleAttr
    */
   protected void renderFontFamily(StringBuffer styleAttr)
   {
      // Nothing is written when the font family is empty, so the browser default is used.
      if (!GXStringUtil.isStringEmpty(getConfig().getFontFamily()))
      {
         styleAttr.append("font-family");
         styleAttr.append(':');
         styleAttr.append(getConfig().getFontFamily());
         styleAttr.append(";");
      }
   }

   /**
    * Iterates through the stack model and returns with the generated html fragment
    * @return the generated html fragment
    */
   protected String renderScreenModel()
   {
      StringBuffer result = GXObjectPoolingUtil.instance().newStringBuffer();
      GXITag wrappingTag = getWrappingTag();
      double maxTop = 0;
      // The starting width is one column wider than the screen, so it is never narrower than the
      // full row.
      double maxLeft = GXTagUtil.getWidthPixels(m_screen.getColumns() + 1, getFontSize());
      double elementHight = GXTagUtil.getHeightPixels(1, getFontSize(), getConfig().getRowSpacingPrecentageFactor());

      GXITag[] tags = m_screenTagModel.getTags();
      for (int i = 0; i < tags.length; i++)
      {
         GXITag tag = tags[i];

         // Every tag is added to the wrapping tag
         wrappingTag.getChildren().add(tag);

         calculateTopLeft(tag);

         // For bidi languages, the right offset is used as the starting edge.
         double offset = m_isBidiLang ? tag.getOffsetRight() : tag.getOffsetLeft();
         double rightEndOfFields = offset + GXTagUtil.getWidthPixels(tag.getLength(), this.getFontSize());
         // Each tag's right end plus 5px may widen the wrapper. Example: offset 100 plus 40px wide
         // gives 145.
         maxLeft = Math.max(maxLeft, rightEndOfFields + PADDING_IN_CASE_LAST_ELEMENT_IN_LINE_IS_INPUT_FIELD);

         // Hidden tags and the style tag at index 0 get no spacing.
         if (tag.isVisible() && notFirstStyleTag(i))
         {
            /*
             * First tag is the inner style - skip it, it's not guiTag and messes the regular count.
             */
            double endOfTagTop = 0;

            if (tag instanceof GXITableTag)
            {
               // In a table, height is defined as how many rows we have and what's their height.
               GXTableRowList rows = ((GXITableTag) tag).getRows();
               endOfTagTop = tag.getOffsetTop() + GXTagUtil.getHeightPixels(rows.getCount(), this.getFontSize(), getConfig()
                     .getRowSpacingPrecentageFactor());
                  endOfTagTop += ((GXITableTag) tag).getHeaders().getOffsetHeight();
            }
            else
            {
               // Not a table - height is per row. 
               endOfTagTop = tag.getOffsetTop() + elementHight;

               double inputFieldHeight = getConfig().getInputFieldHeight();

               inputFieldHeight = this.setInputFieldHeightPerType(tag, inputFieldHeight);

               // The leftover row space is split into margins and paddings. Example: a row of 20,
               // a field of 12 gives a gap of 8, margin 2, paddingTop 2 and paddingBottom 2.
               double gapBetweeenRowHeightToFieldHeight = (elementHight - inputFieldHeight);
               double margin = Math.round(gapBetweeenRowHeightToFieldHeight / 4);

               // With small gaps, half the gap is used as the margin instead, which may leave zero
               // or negative padding.
               if (margin < 1)
               {
                  margin = Math.round(gapBetweeenRowHeightToFieldHeight / 2);
               }

               double paddingTop = Math.round((gapBetweeenRowHeightToFieldHeight - (2 * margin)) / 2);
               double paddingBottom = gapBetweeenRowHeightToFieldHeight - (margin * 2) - paddingTop;

               // Set the margin/padding around the field
               tag.setTopMargin(margin);
               tag.setBottomMargin(margin);
             
               // Images are resized to fit the row instead of padded.
               if ("img".equalsIgnoreCase(tag.getTagName()))
               {
            	   tag.setOffsetHeight(elementHight-(2 * paddingTop));
               }
               else
               {
            	   tag.setTopPadding(paddingTop);
            	   tag.setBottomPadding(paddingBottom);
               }
            }

            if (endOfTagTop > maxTop)
            {
               maxTop = endOfTagTop;
            }
         }
      }

      // Tags are mirrored after the loop, against the final maxLeft.
      if (this.getConfig().isRenderTagsFromRightToLeft())
      {
         for (int i = 0; i < tags.length; i++)
         {
            changeStyleRight(tags[i], getConfig().getFontSize(), maxLeft);
         }
      }

      // The maxTop found in the loop is overwritten here; the wrapper height always equals screen
      // rows times row height.
      maxTop = elementHight*m_screen.getRows();
      
      // recycle runs after renderInto, because the children must still be alive while rendering.
      updateWrappingTagStyle(Math.floor(maxLeft), Math.floor(maxTop));

      ((GXTagImpl) wrappingTag).renderInto(result);

      ((GXTagImpl) wrappingTag).recycle();

      String output = result.toString();
      GXObjectPoolingUtil.instance().recycleObject(result);

      return output;
   }

   /**
    * Set the height per type.
    * @param tag
    * @param inputFieldHeight
    */
   private double setInputFieldHeightPerType(GXITag tag, double inputFieldHeight)
   {
      if (inputFieldHeight == 0)
      {
         inputFieldHeight = getFontSize();
      }

      // The cast assumes every "select" tag is a GXHtmlCombobox. Any other class throws
      // ClassCastException.
      if ("select".equalsIgnoreCase(tag.getTagName()))
      {
         double sizeDelta = 2;
         inputFieldHeight += (((GXHtmlCombobox) tag).getBorderWidth() * 2);
         inputFieldHeight += sizeDelta;
      }

      if ("input".equalsIgnoreCase(tag.getTagName()))
      {
         double border = this.getConfig().getInputBorderWidth();
         inputFieldHeight += border;
      }

      return inputFieldHeight;
   }

   /**
    * This method change the from offset left to offset right
    * @param tag
    */
   private void changeStyleRight(GXITag tag, int fontSize, double maxLeft)
   {
      // Trimmed content length decides the width, unless the host field is unprotected, where the
      // full field length is used.
      String tagContent = tag.getContent() != null ? tag.getContent() : "";

      if (!((GXTagImpl) tag).isRenderLeadingSpaces())
      {
         tagContent = tagContent.trim();
      }

      int tagLength = tagContent.length();

      if ((tag.getHostField() != null) && (!tag.getHostField().isProtected()))
      {
         tagLength = tag.getLength();
      }

      double tagWidth = GXTagUtil.getWidthPixels(tagLength, fontSize);

      if (tag.getOffsetLeft() > 0)
      {
         // The left offset becomes a right offset within maxLeft, clamped to at least 1, then left
         // is cleared.
         tag.setOffsetRight(maxLeft - tag.getOffsetLeft() - tagWidth);
         if (tag.getOffsetRight() <= 0)
         {
            tag.setOffsetRight(1);
         }
         tag.setOffsetLeft(0);
      }

      // Children are processed recursively with the same maxLeft.
      if (tag.hasChildren())
      {
         GXTagList tags = tag.getChildren();
         for (int i = 0; i < tags.getCount(); i++)
         {
            changeStyleRight(tags.get(i), fontSize, maxLeft);
         }
      }
   }

   /**
    * @see com.norsaro.applinx.presentation.internal.tags.GXTagRenderer#getTagFactory()
    */
   protected GXITagFactory getTagFactory()
   {
      return GXHtmlTagFactory.instance();
   }

   /**
    * @param i the index of the tag
    * @return true if the tag is not the first one
    */
   protected boolean notFirstStyleTag(int i)
   {
      if (i > 0)
      {
         // The style tag is always the first tag
         return true;
      }
      return false;
   }

}
