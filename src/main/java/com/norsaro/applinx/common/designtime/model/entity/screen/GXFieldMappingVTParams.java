package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Defines the parameters that are required for the VT translation of this field mapping.
 */
public class GXFieldMappingVTParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Each alignment pairs a display label with a numeric code; codes must stay unique because
     * getVTAlignmentByCode returns the first match.
     */
    public static enum GXVTAlignment
    {
        /**
         * Code 9 has an empty label and is the default for new parameters, which means no
         * alignment validation.
         */
        ADJUST_NO_VALIDATION("", 9),
        ADJUST_NONE("Left",0),
        ADJUST_RIGHT_ZERO_FILL("Right, leading zeros",1),
        ADJUST_RIGHT_BLANK_FILL("Right, leading blanks",2),
        ADJUST_CURSOR_RIGHT_FIXED("Right, cursor fixed to the right", 3),
        ADJUST_CURSOR_LEFT_TEXT_RIGHT("Right, cursor left", 4),
        ADJUST_HIDDEN("Hidden", 5),
        ADJUST_CURSOR_RIGHT_FIXED_OFFSET("Right, cursor fixed to the right with offset", 6),
        ADJUST_CURSOR_LEFT_FIXED_OFFSET("Left, cursor fixed to the left with offset", 7),
        ADJUST_HIDDEN_CURSOR_MOVES("Hidden, cursor moves", 8);

        private static final long serialVersionUID = 1L;

        private String m_alignment;
        private int m_code;

        /**
         * Constructor to define the alignment description and code
         */
        private GXVTAlignment(String alignment, int code)
        {
            this.m_alignment = alignment;
            this.m_code = code;
        }

        /**
         * Returns the right alignment type by specified code
         * @param code checked code
         * @return right alignment type
         * @throws IllegalStateException if specified code do not exist
         */
        public static GXVTAlignment getVTAlignmentByCode(int code) throws IllegalStateException
        {
            for (GXVTAlignment alignment : GXVTAlignment.values()) {
                if (code == alignment.getCode()) {
                    return alignment;
                }
            }
            // Unknown codes fail fast rather than falling back to a default alignment.
            throw new IllegalStateException("Illegal alignment type: " + code);
        }

        /**
         * Returns code
         * @return the alignment code
         */
        public int getCode()
        {
            return m_code;
        }

        /**
         * Returns alingment
         * @return the alignment description
         */
        public String getAlignment()
        {
            return m_alignment;
        }

        @Override
        public String toString() {
            return m_alignment;
        }
    }

    /**
     * Codes are looked up by getVTInputModeByCode and must stay unique for the same reason as the
     * alignment codes.
     */
    public static enum GXVTInputMode
    {
        USE_HOST_CONFIGURATION(0),
        DONT_CONVERT(1),
        CONVERT_TO_UPPERCASE(2);

        private static final long serialVersionUID = 1L;

        private int m_code;

        private GXVTInputMode(int code)
        {
            this.m_code = code;
        }

        public static GXVTInputMode getVTInputModeByCode(int code) throws IllegalStateException
        {
            for (GXVTInputMode input : GXVTInputMode.values()) {
                if (code == input.getCode()) {
                    return input;
                }
            }
            throw new IllegalStateException("Illegal input mode type: " + code);
        }

        public int getCode()
        {
            return m_code;
        }
    }

    /** At This field what alignment to use in user action  */
    private GXVTAlignment m_rightAdjust = GXVTAlignment.ADJUST_NO_VALIDATION;
    /** When text is moved at the field, the offset add/oubtract from initial movement (cursor) position */
    private int m_offset = 0;
    /** When true, use override alignment and offset that defined in this field */
    private boolean m_overrideDefaultVTParameters = false;
    /** When true cursor skip automatically to next field */
    private boolean m_automaticSkip = false;
    /** When true skip one position after this field */
    private boolean m_skipOnePosition = false;
    /** When true apply custom cursor movement */
    private boolean m_isCustomCursorMovement = false;
    /** Determines if this field converted to uppercase when move text to it or not */
    private GXVTInputMode m_uppercaseInputMode = GXVTInputMode.USE_HOST_CONFIGURATION;
    /** The mapping reference to use as next mapping */
    private GXIEntityReference<GXFieldEntity> m_nextMapping = new GXEntityByGuidReference<GXFieldEntity>(null, GXEntityRole.MAPPING_VT_NEXT_FIELD);
    /**
     * Zero-based index into the next mapping when that mapping repeats; it is ignored unless
     * custom cursor movement points to such a mapping.
     */
    private int m_nextMappingIndex = 0;

    /**
     * Gets the alignment to use in user mapping movement
     * @return the right alignment type
     */
    public GXVTAlignment getRightAdjust()
    {
        return m_rightAdjust;
    }

    /**
     * Sets the alignment to use in user action
     * @param rightAdjust the field right alignment
     */
    public void setRightAdjust(GXVTAlignment rightAdjust)
    {
        this.m_rightAdjust = rightAdjust;
    }

    /**
     * Gets the offset to use in user action
     * @return offset to use in user action
     */
    public int getOffset()
    {
        return m_offset;
    }

    /**
     * Sets the offset to use in user action
     * @param offset the field fixed offset
     */
    public void setOffset(int offset)
    {
        this.m_offset = offset;
    }

    /**
     * Returns the flag if override default right justify and offset params or leave it by default to the next mapping
     * @return the flag if override default right justify and offset params
     */
    public boolean getOverrideDefaultVTParameters()
    {
        return m_overrideDefaultVTParameters;
    }

    /**
     * Sets the flag if override default right justify and offset params
     * @param overrideDefaultVTParameters the flag if override default right justify and offset params
     */
    public void setOverrideDefaultVTParameters(boolean overrideDefaultVTParameters)
    {
        this.m_overrideDefaultVTParameters = overrideDefaultVTParameters;
    }

    /**
     * Returns the flag if move to next position automatically after editing this field
     * @return the flag if move to next position automatically after editing this field
     */
    public boolean getAutomaticSkip()
    {
        return m_automaticSkip;
    }

    /**
     * Sets the flag if move to next position automatically after editing this field
     * @param value the flag if move to next position automatically after editing this field
     */
    public void setAutomaticSkip(boolean value)
    {
        this.m_automaticSkip = value;
    }

    /**
     * Returns the flag if skip one position after editing this field
     * @return the flag if skip one position after editing this field
     */
    public boolean getSkipOnePosition()
    {
        return m_skipOnePosition;
    }

    /**
     * Sets the flag if skip one position after editing this field
     * @param value the flag if skip one position after editing this field
     */
    public void setSkipOnePosition(boolean value)
    {
        this.m_skipOnePosition = value;
    }

    /**
     * Gets custom movement flag, when true next mapping variable used as next in user action
     *
     * @return isCustomMovement flag, when true next mapping variable used as next in user action
     */
    public boolean isCustomCursorMovement()
    {
        return m_isCustomCursorMovement;
    }

    /**
     * Sets custom movement flag, when true next mapping variable used as next in user action
     *
     * @param isCustomCursorMovement signs that in user action will use configured next mapping
     */
    public void setCustomCursorMovement(boolean isCustomCursorMovement)
    {
        this.m_isCustomCursorMovement = isCustomCursorMovement;
    }

    /**
     * Returns the flag if this field converted to uppercase when move text to it or not
     * @return the flag if this field converted to uppercase when move text to it or not
     */
    public GXVTInputMode getUppercaseInputMode()
    {
        return m_uppercaseInputMode;
    }

    /**
     * Sets the flag if this field converted to uppercase when move text to it
     * @param value the flag if this field converted to uppercase when move text to it
     */
    public void setUppercaseInputMode(GXVTInputMode value)
    {
        this.m_uppercaseInputMode = value;
    }

    /**
     * Gets the mapping in this screen to use as the next mapping variable
     *
     * @return the mapping in this screen to use as the next mapping variable
     */
    public GXIEntityDescriptor getNextMapping()
    {
        return m_nextMapping.getTarget();
    }

    /**
     * Sets the mapping in this screen to use as the next mapping variable
     *
     * @param nextMapping the mapping in this screen to use as the next mapping variable
     */
    public void setNextMapping(GXIEntityDescriptor nextMapping)
    {
        this.m_nextMapping.setEntityDescriptor(nextMapping);
    }

    /**
     * Gets the next mapping index, the index is 0-based
     * It use when next mapping field is region and the index in region need to be accessed
     *
     * @return the next mapping index, 0-based
     */
    public int getNextMappingIndex()
    {
        return m_nextMappingIndex;
    }

    /**
     * Sets the next mapping index, when next mapping field is region the index in region can be accessed
     *
     * @param nextMappingIndex the next mapping index, 0-based
     */
    public void setNextMappingIndex(int nextMappingIndex)
    {
        this.m_nextMappingIndex = nextMappingIndex;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXFieldMappingVTParams)) {
            return false;
        }

        GXFieldMappingVTParams other = (GXFieldMappingVTParams)obj;

        // hashCode is not overridden alongside this.
        return new EqualsBuilder()
            .append(getRightAdjust(),other.getRightAdjust())
            .append(getUppercaseInputMode(),other.getUppercaseInputMode())
            .append(getOffset(),other.getOffset())
            .append(getOverrideDefaultVTParameters(),other.getOverrideDefaultVTParameters())
            .append(getAutomaticSkip(),other.getAutomaticSkip())
            .append(getSkipOnePosition(),other.getSkipOnePosition())
            .append(isCustomCursorMovement(),other.isCustomCursorMovement())
            .append(getNextMappingIndex(),other.getNextMappingIndex())
            .append(getNextMapping(),other.getNextMapping())
            .isEquals();
    }
}
