package com.norsaro.applinx.presentation;

import com.norsaro.applinx.presentation.tags.GXITag;

/**
 *
 * Auxiliary object to compute tag dimensions
 * 
 */
public class GXTagUtil
{

    /**
     * Computes the width in pixels of the supplied character length
     * @param charLength The number of characters
     * @param fontSize The font size used when rendering
     * @return The desired tag width in pixels
     */
    public static double getWidthPixels(int charLength, int fontSize)
    {
        // Delegates to the internal GXTagUtil of the same name. This public class only forwards
        // calls.
        return com.norsaro.applinx.presentation.internal.tags.GXTagUtil
                .getWidthPixels(charLength, fontSize);
    }

    /**
     * Computes the height in pixels of the supplied row (line) height
     * @param rowRange The number of rows
     * @param fontSize The font size used when rendering
     * @param rowSpacingPercentageFactor The row spacing percentage factor
     * @return The height in pixels of the supplied row height
     */
    public static double getHeightPixels(int rowRange, int fontSize,
            int rowSpacingPercentageFactor)
    {
        // rowSpacingPercentageFactor corresponds to GXRenderConfig's row spacing factor, which
        // defaults to 53.
        return com.norsaro.applinx.presentation.internal.tags.GXTagUtil
                .getHeightPixels(
                        rowRange,
                        fontSize,
                        rowSpacingPercentageFactor);
    }

    /**
     * Computes the tag width in pixels. The computation is based on the supplied
     * tag and the given font size (for a given character size).
     * @param tag   The tag for which to compute the tag width
     * @param fontSize The font size used for rendering
     * @return The full width of the tag in pixels
     */
    public static double getTagWidth(GXITag tag, int fontSize)
    {
        return com.norsaro.applinx.presentation.internal.tags.GXTagUtil
                .getTagWidth(tag, fontSize);
    }


    /**
     * Computes the tag height in pixels. The computation is based on the supplied
     * tag, the given font size and the row spacing percentage factor.
     * @param tag   The tag for which to compute the tag height
     * @param fontSize The font size used for rendering
     * @param precentageSpaceFactor The row spacing percentage factor
     * @return The full height of the tag in pixels
     */
    public static double getTagHeight(GXITag tag, int fontSize,
            int precentageSpaceFactor)
    {
        // Same delegation as the other methods, passing the factor unchanged.
        return com.norsaro.applinx.presentation.internal.tags.GXTagUtil
                .getTagHeight(tag,
                        fontSize,
                        precentageSpaceFactor);
    }



}
