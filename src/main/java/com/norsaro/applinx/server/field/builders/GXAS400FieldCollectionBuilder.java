package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXAS400UnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

import java.util.HashMap;
import java.util.Map;

/**
 * Block-mode builder that widens protected fields by one position when a neighbouring field
 * attribute holds a visible symbol.
 */
public class GXAS400FieldCollectionBuilder
    extends GXBlockModeHostFieldCollectionBuilder
{
    /**
     * Tail attribute positions already merged into a preceding field, so that the following field
     * does not claim the same symbol again as a prefix. Key and value are the same position;
     * entries are never removed, so they persist for the builder's lifetime.
     */
    private Map m_overlappingHandled = new HashMap();

    protected GXIField createField(GXHostScreen screen,
                                  GXScreenPosition fieldPosition,
                                  int fieldLength)
    {
        // Create a 'standard' host field (block mode)
        GXIField field = super.createField(screen, fieldPosition, fieldLength);
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();

        // Protected fields absorb a non-blank attribute position that overlaps them
        if (buffers.isFieldProtected(fieldPosition))
        {
            // The tail check runs when the position can move past the field's end and the head
            // check when it can move before the field's start, so a field may take both a suffix
            // and a prefix.
            if (fieldPosition.canMoveBy(fieldLength))
            {
                // is there an attribute immediately after this one
                GXScreenPosition tailPosition = fieldPosition.moveBy(fieldLength);

                if (buffers.isFieldAttribute(tailPosition))
                {
                    // We found an overlapping trailer (suffix) field attribute
                    String symbol = buffers.getOriginalContent(tailPosition, 1);

                    // Only a non-space attribute symbol is absorbed; a blank attribute byte adds
                    // nothing visible. For example, a 5-character field followed by a non-space
                    // symbol becomes 6 characters with the symbol appended.
                    if (symbol.charAt(0) != 0x20) {
                        field.setContent(field.getContent() + symbol);
                        field.setLength(field.getLength() + 1);

                        // Recorded so that a later field whose head attribute is this same
                        // position skips the prefix merge.
                        m_overlappingHandled.put(tailPosition, tailPosition);
                    }
                }
            }
            if( fieldPosition.canMoveBy(-1) )
            {
                GXScreenPosition headPosition = fieldPosition.moveBy(-1);

                if (buffers.isFieldAttribute(headPosition))
                {
                    // We found an overlapping header (prefix) field attribute
                    String symbol = buffers.getOriginalContent(headPosition, 1);

                    // A prefix already consumed as some earlier field's suffix is not duplicated
                    // here.
                    if (symbol.charAt(0) != 0x20 &&
                        m_overlappingHandled.containsKey(headPosition) == false) {
                        field.setContent(symbol + field.getContent());
                        // The field start moves back one position onto the attribute, so the start
                        // and the length grow together; for example, a field at column 10 with
                        // length 4 becomes column 9 with length 5.
                        field.setPosition(headPosition);
                        field.setLength(field.getLength() + 1);

                    }
                }
            }
        }

        return field;
    }

    /**
     * Fills the block-mode attributes for an unprotected field: data type, adjustment,
     * skip-when-full and submit-when-full, all read at the field's position.
     */
    protected GXUnprotectedFieldData createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition )
    {
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
        GXAS400UnprotectedFieldData data = new GXAS400UnprotectedFieldData();

        data.setDataType( buffers.getFieldDataType(fieldPosition));
        data.setAdjustment( buffers.getFieldAdjustment(fieldPosition));
        data.setSkipWhenFull(buffers.isFieldSkipWhenFull(fieldPosition));
        data.setSubmitWhenFull(buffers.isSubmitWhenFull(fieldPosition));

        return data;
    }
}
