package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.GXIRenderKit;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagRenderKit;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXObjectPoolingUtil;

/**
 * Responsible for the generation of html tags
 * @exclude
 */
public class GXHtmlRenderKit extends GXTagRenderKit
{
   /**
    * The Instance of the RenderKit
    */
   private static final GXHtmlRenderKit instance = new GXHtmlRenderKit();

   /**
    * @return the shared instance of the RenderKit
    */
   public static GXIRenderKit instance()
   {
      return instance;
   }

   /**
    * Add font size style to tag
    * @param tag the tag
    * @param fontSize the font size
    */
   public static void addFontSizeStyleAttribute(GXITag tag, int fontSize)
   {
      // The buffer comes from the pool and goes back to it once the string is built. Do not keep a
      // reference to it after recycling.
      StringBuffer styleAttribute = GXObjectPoolingUtil.instance().newStringBuffer();
      styleAttribute.append("font-size");
      styleAttribute.append(':');
      styleAttribute.append(fontSize);
      styleAttribute.append("px");
      // Any style already on the tag is replaced. Example: 12 gives "font-size:12px".
      tag.setAttribute("style", styleAttribute.toString());
      GXObjectPoolingUtil.instance().recycleObject(styleAttribute);
   }

   /**
    * @see GXIRenderKit#renderAttributes(GXITag, StringBuffer)
    */
   public void renderAttributes(GXITag tag, StringBuffer result)
   {
      // An empty style attribute is created when offsets exist, so renderAttribute still gets to
      // emit top/left/right. A null style is skipped entirely.
      if (tag.getAttribute("style") == null)
      {
         if (isSizeDefined(tag))
         {
            tag.setAttribute("style", "");
         }
      }

      super.renderAttributes(tag, result);

      renderCss(tag, result);
   }

   /**
    * @return the name of the HTML class attribute
    */
   protected String getCssClassName()
   {
      return "class";
   }

   /**
    * This method renders the css value without any prefix
    * @param tag Tag to render
    * @param result Buffer to render to.
    */
   protected void renderCssValue(GXITag tag, StringBuffer result)
   {
      GXStringList cssClasses = ((GXHtmlTag) tag).getCssClasses();
      int count = cssClasses.getCount();

      // With no classes, nothing is written at all, not even empty quotes.
      if (count == 0)
      {
         // shortcut
         return;
      }

      for (int i = 0; i < count; i++)
      {
         // Classes are separated by spaces, for example "a b c".
         if (i > 0)
         {
            // More than one class, prepend space
            result.append(" ");
         }

         result.append(cssClasses.get(i));
      }
   }

   /**
    * This method renders cssAttribute : value. The property name is concatenated
    * to this method from getCssClassName function.
    * @param tag Tag to render
    * @param result StringBuffer to render to.
    */
   protected void renderCss(GXITag tag, StringBuffer result)
   {
      GXStringList cssClasses = ((GXHtmlTag) tag).getCssClasses();
      int count = cssClasses.getCount();

      // The whole class="..." attribute is left out when there are no CSS classes.
      if (count > 0)
      {
         result.append(" ");
         result.append(getCssClassName());
         result.append("=");

         result.append("\"");

         renderCssValue(tag, result);

         result.append("\"");
      }
   }

   /**
    * Override render attribute for rendering the style property from
    * the offset left, top and right and height properties
    */
   public void renderAttribute(GXITag tag, String attributeName, StringBuffer result)
   {
      String attributeValue = tag.getAttribute(attributeName);
      // Attributes set to null are not rendered.
      if (attributeValue == null)
      {
         return;
      }

      if (attributeName.equals("style"))
      {
         // The opening part is written with the raw user style, and the quote is closed at the end
         // of this block after the position entries are appended.
         renderAttributeStart(attributeName, attributeValue, result);
         // The separator is added only after a non-empty user style, so the output does not start
         // with ';'.
         if (!"".equals(attributeValue))
         {
            result.append(";");
         }

         // Tags inside table cells are laid out by the table, so no position, spacing or display
         // entries are added for them.
         if (!(tag.getParent() instanceof GXITableCellTag))
         {
            String styleAttr = tag.getAttribute("style");

            checkRenderStyleSizeAttribute("top", tag.getOffsetTop(), result, styleAttr);
            // This ';' is appended even when top is not rendered, so the output may contain ";;"
            // or a trailing ';'.
            result.append(";");

            checkRenderStyleSizeAttribute("left", tag.getOffsetLeft(), result, styleAttr);
            checkRenderStyleSizeAttribute("right", tag.getOffsetRight(), result, styleAttr);

            // Zero or negative heights, paddings and margins are skipped.
            if (tag.getOffsetHeight() > 0)
            {
               result.append(";");

               checkRenderStyleSizeAttribute("height", tag.getOffsetHeight(), result, styleAttr);
            }

            if (tag.getTopPadding() > 0)
            {
               result.append(";");
               checkRenderStyleSizeAttribute("padding-top", tag.getTopPadding(), result, styleAttr);
            }

            if (tag.getBottomPadding() > 0)
            {
               result.append(";");
               checkRenderStyleSizeAttribute("padding-bottom", tag.getBottomPadding(), result, styleAttr);
            }

            if (tag.getTopMargin() > 0)
            {
               result.append(";");
               checkRenderStyleSizeAttribute("margin-top", tag.getTopMargin(), result, styleAttr);
            }

            if (tag.getBottomMargin() > 0)
            {
               result.append(";");
               checkRenderStyleSizeAttribute("margin-bottom", tag.getBottomMargin(), result, styleAttr);
            }

            checkRenderStyleDisplayNone(tag, result);
         }

         result.append("\"");
      }
      else
      {
         super.renderAttribute(tag, attributeName, result);
      }
   }

   /**
    * Appends display:none for tags that are rendered but not visible.
    * @param tag the tag
    * @param result the buffer to render to
    */
   private void checkRenderStyleDisplayNone(GXITag tag, StringBuffer result)
   {
      // Only GXTagImpl carries the visible/doRender flags; other tags never get display:none.
      if (tag instanceof GXTagImpl)
      {
         GXTagImpl tagImpl = (GXTagImpl) tag;

         // A tag that is rendered but hidden still takes its place in the markup, yet is not
         // shown.
         if (!tagImpl.isVisible() && tagImpl.isDoRender())
         {
            result.append(";");
            result.append("display:none");
         }
      }
   }

   /**
    * This method will append the style attribute and the value to the result.
    * if the style attribute is already defined in the style attribute, will not render.
    * @param sizeName the style property name
    * @param size the size in pixels
    * @param result the buffer to render to
    * @param existingStyleAttr the style attribute already set on the tag
    */
   private void checkRenderStyleSizeAttribute(String sizeName, double size, StringBuffer result, String existingStyleAttr)
   {
      // The check is a case-insensitive substring match, so a user "left" also suppresses it, and
      // "padding-top" contains "top". existingStyleAttr must not be null.
      if (isSizeDefined(size) && existingStyleAttr.toLowerCase().indexOf(sizeName) < 0)
      {
         result.append(sizeName);
         result.append(':');
         // The value is printed as a double, for example 10.0 gives "top:10.0px".
         String sizeString = String.valueOf(size);
         result.append(sizeString);
         result.append("px");
      }

   }

   /**
    * This method check to see that the tag has a valid top, left or right value
    * @param tag The tag to check
    * @return true if any of the offsets is defined
    */
   private boolean isSizeDefined(GXITag tag)
   {
      // The result is true if any one of top, left or right is defined; height is ignored.
      if (!isSizeDefined(tag.getOffsetTop()) && !isSizeDefined(tag.getOffsetLeft()) && !isSizeDefined(tag.getOffsetRight()))
      {
         return false;
      }

      return true;
   }

   /**
    * Checks if the given size is defined - that is, if it is neither zero nor Double.MIN_VALUE.
    * @param size the size to check
    * @return true if the size is defined
    */
   private boolean isSizeDefined(double size)
   {
      // Double.MIN_VALUE is the smallest positive double, not the most negative one. It is treated
      // here as "unset", in the same way as 0.
      if (size != 0 && size != Double.MIN_VALUE)
      {
         return true;
      }

      return false;
   }

}
