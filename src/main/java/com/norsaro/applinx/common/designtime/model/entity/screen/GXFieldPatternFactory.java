package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXBothPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXFieldPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXInputPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXOutputPattern;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXBothFieldDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXInputFieldDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXOutputFieldDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXProductWithLeadingText;

/**
 * This singleton class acts as a Factory which produces the appropriate
 * pattern and product definition for a given field, depending on its protection.
 * Sample usage is as follows:
 * GXFieldPattern fieldPattern =
 * GXFieldPatternFactory.getInstance().createFieldPattern(protection);
 */
public class GXFieldPatternFactory
{

    /**
     * Eager instance created at class load, so getInstance needs no synchronization.
     */
    private static GXFieldPatternFactory factory = new GXFieldPatternFactory();

    /**
     * Private constructor so that the factory class cannot be instantiated
     * by external clients directly.
     */
    private GXFieldPatternFactory()
    {

    }

    /**
     * Static method which returns the single instance of GXFieldPatternFactory.
     *
     * @return a single instance of GXFieldPatternFactory
     */
    public static GXFieldPatternFactory getInstance()
    {
        return factory;
    }


    /**
     * Method which returns a field pattern, which is either
     * a GXInputPattern, a GXOutputPattern or a GXBothPattern,
     * depending on the type of the given protection flag, determining input
     * or output.
     * @param protection determines the field's type, whether it is used for
     *        input or output
     * @return a GXFieldPattern, or null for an unknown protection
     */
    public GXFieldPattern createFieldPattern(GXAbstractFieldMapping.GXProtection protection)
    {
        GXFieldPattern fieldPattern = null;

        // Protection must be non-null, since equals is called on it; a value other than these
        // three yields null, so callers must check.
        if (protection.equals(GXAbstractFieldMapping.GXProtection.UNPROTECTED)) {
            fieldPattern = new GXInputPattern();
        } else if (protection.equals(GXAbstractFieldMapping.GXProtection.PROTECTED)) {
            fieldPattern = new GXOutputPattern();
        } else if (protection.equals(GXAbstractFieldMapping.GXProtection.BOTH)) {
            fieldPattern = new GXBothPattern();
        }

        return fieldPattern;
    }

    /**
     * Method which returns a field product definition, which is either
     * a GXInputFieldDefinition, a GXOutputFieldDefinition or a GXBothFieldDefinition,
     * depending on the type of the given protection flag, determining input
     * or output.
     * @param protection determines the field's type, whether it is used for
     *        input or output
     * @param length the field's business length
     * @param isByLength specify whether this field's product length will be
     *        compensated by length or by terminal identifers locations
     * @return a GXProductWithLeadingText, or null for an unknown protection
     */
    public GXProductWithLeadingText createFieldProductDefinition(GXAbstractFieldMapping.GXProtection protection, int length, boolean isByLength)
    {
        GXProductWithLeadingText fieldPattern = null;
        if (protection.equals(GXAbstractFieldMapping.GXProtection.UNPROTECTED)) {
            fieldPattern = new GXInputFieldDefinition();
        } else if (protection.equals(GXAbstractFieldMapping.GXProtection.PROTECTED)) {
            // Only output and both definitions take the length and the by-length flag; the input
            // definition ignores them.
            fieldPattern = new GXOutputFieldDefinition(isByLength, length);
        } else if (protection.equals(GXAbstractFieldMapping.GXProtection.BOTH)) {
            fieldPattern = new GXBothFieldDefinition(isByLength, length);
        }

        return fieldPattern;
    }

}
