/*
 * Holds runtime configuration flags and uses them to post-process field content. convertContent
 * reverses the text on right-to-left screens, trims it by field kind and reading direction, and
 * may convert right-to-left text to logical order. When the conversion changes the text, the
 * pre-conversion text is kept as visual content. The static updateSkipWhenFullProperty walks
 * block-mode field positions and marks unprotected fields as skip-when-full, based on the
 * protected fields lying between them. guessNumericFieldAdjustment picks an adjustment code from
 * leading and trailing spaces.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIDataTypeSupport;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXISkipWhenFullSupport;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.util.Iterator;

import org.apache.commons.lang.builder.ToStringBuilder;

public class GXFieldCollectionBuilderUtilities {

    /**
     * These flags are assigned only in the constructor. With a null configuration they keep the
     * Java defaults, false and 0, so no trimming, reversal or logical conversion happens.
     */
    private boolean m_isRightToLeftScreen;
    private boolean m_isLogicalEncodingRequested;
    private boolean m_isTrim;
    private boolean m_isApplyTrimToAllFields;
    private boolean m_isApplyTrimToTypeBoth;
    private boolean m_isRemoveTrimFromBothSides;
    private boolean m_isRightToLeftTyping;
    private int m_hostType;
    private int m_language;

    /**
    * Constructor
    */
    public GXFieldCollectionBuilderUtilities(GXRuntimeConfiguration configuration)
    {
        if( configuration == null )
            return;

        m_isRightToLeftScreen = configuration.isRightToLeftScreen();
        m_isLogicalEncodingRequested = configuration.isLogicalEncodingRequested();
        m_isTrim = configuration.isTrim();
        m_isApplyTrimToAllFields = configuration.isApplyTrimToAllFields();
        m_isApplyTrimToTypeBoth = configuration.isApplyTrimToTypeBoth();
        m_isRemoveTrimFromBothSides = configuration.isRemoveTrimFromBothSides();
        m_isRightToLeftTyping = configuration.isRightToLeftTyping();
        m_hostType = configuration.getHostType();
        m_language = configuration.getLanguage();

        // The trace text includes this object's toString, so it is built only when tracing is
        // enabled.
        if (GXLog.isTraceEnabled(this)) {

            if (configuration.getRequest() != null) {
                GXLog.trace( this, "Initializing field collection " + this + " configuration with request " + configuration.getRequest());
            } else {
                GXLog.trace( this, "Initializing field collection " + this + " configuration (no request information is available)");
            }
        }
    }

    private boolean isLogicalEncodingRequested()
    {
       return m_isLogicalEncodingRequested;
    }

    private boolean isRightToLeftScreen()
    {
       return m_isRightToLeftScreen;
    }

    private boolean isTrim()
    {
       return m_isTrim;
    }

    private boolean isApplyTrimToTypeBoth()
    {
        return m_isApplyTrimToTypeBoth;
    }

    private boolean isRemoveTrimFromBothSides()
    {
        return m_isRemoveTrimFromBothSides;
    }

    private boolean isApplyTrimToAllFields()
    {
        return m_isApplyTrimToAllFields;
    }

    private boolean isRightToLeftTyping()
    {
        return m_isRightToLeftTyping;
    }

    private int getHostType()
    {
        return m_hostType;
    }

    private int getLanguage()
    {
        return m_language;
    }

/*--------------------------------------------------------------------*/
/*      Helpers                                                       */
/*--------------------------------------------------------------------*/
    public static void
    updateSkipWhenFullProperty(GXBlockModeScreenBuffers buffers, GXHostFieldCollection fields, GXHostWindow window)
    {
        // Walks field positions in iterator order, looking one step behind. candidateFieldPosition
        // is the last unprotected field seen, and stillPossible stays true only while every
        // protected field after it is numeric.
        Iterator< GXScreenPosition > i = buffers.fieldPositionIterator();
        GXScreenPosition candidateFieldPosition = null;
        boolean stillPossible = true;

        while( i.hasNext() )
        {
            GXScreenPosition fieldPosition = i.next();

            // Positions that are not host fields are ignored and do not affect stillPossible.
            if( buffers.isHostField(fieldPosition))
            {
                if( buffers.isFieldProtected(fieldPosition))
                {
                    if( buffers.isFieldNumeric(fieldPosition) == false )
                        stillPossible = false;
                }
                else
                {
                    // When the next unprotected field is reached, the previous candidate is marked
                    // if only numeric protected fields lay between them and, when a window is
                    // given, the candidate is inside it. Example: input A, numeric protected B,
                    // input C marks A; input A, non-numeric protected B, input C does not. The
                    // last unprotected field is never marked, because no later one follows it.
                    if (stillPossible && candidateFieldPosition != null &&
                            (window == null || window.contains(candidateFieldPosition, true))) {
                        // The collection must hold a field at the candidate position whose
                        // unprotected data implements GXISkipWhenFullSupport, otherwise this line
                        // throws.
                        GXIField field = fields.get(candidateFieldPosition);
                        ((GXISkipWhenFullSupport)field.getUnprotectedFieldData()).setSkipWhenFull(true);
                    }

                    candidateFieldPosition = fieldPosition;
                    stillPossible = true;
                }
            }
        }

    }

    /**
     * Reversal runs first, so trimming and logical conversion see the text in screen reading
     * order. originalContent is the reversed and trimmed text before logical conversion. It is
     * stored as visual content only when the conversion changed it, and the field's content is
     * replaced in place.
     */
    public void convertContent(GXIField field)
    {
        String fieldContent = field.getContent();
        if( isRightToLeftScreen() )
            fieldContent = GXStringUtil.reverseString(fieldContent);

        String originalContent = fieldContent;
        boolean rightToLeftField = isRightToLeftReadingOrder(field);
        // Trimming applies in three cases. Input fields (unprotected and not deferred application
        // fields) are trimmed whenever trim is on. Protected fields are trimmed only when trim
        // applies to all fields. Deferred application fields are trimmed when trim applies to type
        // both or to all fields.
        boolean trim =  ( isTrimInputFields() && !field.isProtected() && (!field.isApplicationField() || !field.getAppFieldData().isProtectionDeferred()))
                        || ( isTrimOutputFields() && field.isProtected() )
                        || ( isTrimDeferredFields() && field.isApplicationField() && field.getAppFieldData().isProtectionDeferred() );

        if( trim )
        {
            // Because isTrimByDirection is the negation of isTrimBothSides, this is true whenever
            // both-sides removal is configured or the field reads right to left.
            boolean trimBothSides = isTrimBothSides() || ( isTrimByDirection() && rightToLeftField );
            if( trimBothSides ) {
                fieldContent = fieldContent.trim();
                originalContent = originalContent.trim();
            } else if(rightToLeftField) {
                fieldContent = GXStringUtil.ltrim(fieldContent);
                originalContent = GXStringUtil.ltrim(originalContent);
            } else {
                // Left-to-right fields with both-sides removal off lose only trailing spaces, so "
                // AB  " becomes "  AB".
                fieldContent = GXStringUtil.rtrim(fieldContent);
                originalContent = GXStringUtil.rtrim(originalContent);
            }
        }

        fieldContent = convertToLogical(fieldContent, rightToLeftField, field.isProtected());

        if( originalContent.equals(fieldContent) == false ) {
            field.setVisualContent(originalContent);
        }

        field.setContent(fieldContent);
    }

    private String convertToLogical(String fieldContent, boolean rightToLeftField, boolean isProtected) {

           // Host type 10 skips conversion for language code 1 on every field, and for language
           // code 13 on unprotected fields only. All other cases convert only when logical
           // encoding is requested and the language is right-to-left.
           if (getHostType() == 10 && getLanguage() == 1) {
               return fieldContent;
           }
           if (getHostType() == 10 && getLanguage() == 13 && isProtected == false) {
               return fieldContent;
           }

           if (isLogicalEncodingRequested() && GXLanguages.isRTLLanguage(getLanguage())) {
               fieldContent = GXLangConvContext.instance().convertToLogical(fieldContent, rightToLeftField);
           }

           return fieldContent;
       }

    private boolean isTrimInputFields() {

        return isTrim();
    }

    private boolean isTrimOutputFields() {
        return isTrim() && isApplyTrimToAllFields();
    }

    private boolean isTrimDeferredFields() {
        return isTrim() && (isApplyTrimToTypeBoth() || isApplyTrimToAllFields());
    }

    private boolean isTrimBothSides()
    {
        return isRemoveTrimFromBothSides();
    }

    /**
     * Always the opposite of isTrimBothSides, so direction-based trimming applies exactly when
     * both-sides removal is off.
     */
    private boolean isTrimByDirection()
    {
        return !isRemoveTrimFromBothSides();
    }

    /**
     * The data type of an unprotected field decides the reading order first;
     * otherwise the configured typing direction does.
     */
    private boolean isRightToLeftReadingOrder(GXIField field)
    {
        // Data type 2 forces left to right and 9 forces right to left, and these override the
        // configured typing direction. Any other code, a protected field, or data without data
        // type support falls back to the typing setting.
        if (field.isProtected() == false && (field.getUnprotectedFieldData() instanceof GXIDataTypeSupport))
        {
            if( ((GXIDataTypeSupport) field.getUnprotectedFieldData()).getDataType() == 2 )
                return false;
            if( ((GXIDataTypeSupport) field.getUnprotectedFieldData()).getDataType() == 9 )
                return true;
        }

        if( isRightToLeftTyping() )
            return true;

        return false;
    }
/*--------------------------------------------------------------------*/
/*      Static helpers                                                */
/*--------------------------------------------------------------------*/
    protected static
    int guessNumericFieldAdjustment(String fieldContent)
    {
        // Returns 3 only when the content starts with a space and does not end with one, for
        // example "  42". Everything else gives 4, including null, empty, "42  " and "  42  ".
        if (fieldContent != null) {
            if( fieldContent.startsWith(" ") && !fieldContent.endsWith(" ") )
                return 3;
            else
                return 4;
        }

        return 4;
    }

/*--------------------------------------------------------------------*/
/*      Object                                                        */
/*--------------------------------------------------------------------*/

  public String toString()
  {
    // Uses the platform line separator so each flag prints on its own line in trace output.
    final String newline = System.getProperty("line.separator");

    return ( new ToStringBuilder( this )
             .append( newline )
             .append( "hostType", m_hostType )
             .append( newline )
           .append( "isApplyTrimToAllFields", m_isApplyTrimToAllFields )
             .append( newline )
           .append( "isApplyTrimToTypeBoth", m_isApplyTrimToTypeBoth )
             .append( newline )
           .append( "isLogicalEncodingRequested", m_isLogicalEncodingRequested )
             .append( newline )
           .append( "isRemoveTrimFromBothSides", m_isRemoveTrimFromBothSides )
             .append( newline )
           .append( "isRightToLeftScreen", m_isRightToLeftScreen )
             .append( newline )
           .append( "isRightToLeftTyping", m_isRightToLeftTyping )
             .append( newline )
             .append( "isTrim", m_isTrim )
             .append( newline )
           .append( "language", m_language)
           .toString()
           );
  }
}
