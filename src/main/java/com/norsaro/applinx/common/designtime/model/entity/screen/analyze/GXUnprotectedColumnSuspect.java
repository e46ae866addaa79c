/*
 * Finds columns of unprotected input fields that repeat down the screen with a fixed row gap and a
 * fixed length. findColumnSuspects sorts the screen's unprotected fields by column and then row,
 * and hands each column's fields to analyzeOneColumn. That method cuts them into batches of
 * matching length and gap and keeps the batches that are big enough as suspects. Each suspect
 * reports UNPROTECTED, never guesses a header and scores every row 5.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.runtime.GXSortedHashMap;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GXUnprotectedColumnSuspect extends GXAbstractColumnSuspect
{
    /**
     * Needs at least two fields, because the gap comes from the first two; callers pass batches of
     * three or more.
     */
    public GXUnprotectedColumnSuspect(List<GXIField> similarBatch, GXRuntimeScreen screen)
    {
        int count = similarBatch.size();
        GXIField first = similarBatch.get(0);
        int row = first.getPosition().getRow();
        int rowGap = similarBatch.get(1).getPosition().getRow() - row;
        int col = first.getPosition().getColumn();
        int length = first.getLength();
        initSize(row, col, count, rowGap, length, screen);
    }

    @Override GXAbstractFieldMapping.GXProtection getProtection()
    {
        return GXAbstractFieldMapping.GXProtection.UNPROTECTED;
    }

    @Override public boolean guessIfContainsHeader()
    {
        return false;
    }

    public static List<GXUnprotectedColumnSuspect> findColumnSuspects(GXRuntimeScreen runtimeScreen)
    {
        List<GXUnprotectedColumnSuspect> suspects = new ArrayList<GXUnprotectedColumnSuspect>();
        GXSortedHashMap inputsMap = runtimeScreen.getFields().getUnprotectedFields();
        List<GXIField> inputs = new ArrayList<GXIField>();
        for (Object obj : inputsMap.values())
        {
            inputs.add((GXIField) obj);
        }
        // Sorting by column and then row puts each column's fields together in top-down order,
        // which the grouping loop and isNextInstance rely on.
        Collections.sort(inputs, new Comparator<GXIField>()
        {
            public int compare(GXIField fld1, GXIField fld2)
            {
                int col1 = fld1.getPosition().getColumn();
                int col2 = fld2.getPosition().getColumn();
                if (col1 != col2)
                {
                    return col1 - col2;
                }
                int row1 = fld1.getPosition().getRow();
                int row2 = fld2.getPosition().getRow();
                return row1 - row2;
            }
        });

        List<GXIField> sameCol = new ArrayList<GXIField>();
        // Starting at 0 makes the first field above column 0 flush an empty group, which adds
        // nothing; fields at column 0 join that first group.
        int lastCol = 0;
        for (GXIField field : inputs)
        {
            int col = field.getPosition().getColumn();
            // Columns only grow in sorted order, so a larger column closes the current group.
            if (col > lastCol)
            {
                analyzeOneColumn(suspects, sameCol, runtimeScreen);
                sameCol = new ArrayList<GXIField>();
                lastCol = col;
            }
            sameCol.add(field);
        }
        // Flushes the last column, which no later field closes.
        analyzeOneColumn(suspects, sameCol, runtimeScreen);
        return suspects;
    }

    private static void analyzeOneColumn(List<GXUnprotectedColumnSuspect> suspects, List<GXIField> sameCol, GXRuntimeScreen screen)
    {
        List<GXIField> similarBatch = new ArrayList<GXIField>();
        for (GXIField instance : sameCol)
        {
            if (isNextInstance(similarBatch, instance))
            {
                similarBatch.add(instance);
            }
            else
            {
                // The field that breaks the batch is used to start the next batch.
                addBatchToSuspectsIfBigEnough(suspects, similarBatch, screen);
                similarBatch = new ArrayList<GXIField>();
                similarBatch.add(instance);
            }
        }
        addBatchToSuspectsIfBigEnough(suspects, similarBatch, screen);
    }

    /**
     * Example: three fields two rows apart give 3 * 2 = 6 and are kept, while five adjacent fields
     * give 5 * 1 = 5 and are not. Batches of two or fewer are never kept, and the result says
     * whether a suspect was added.
     */
    private static boolean addBatchToSuspectsIfBigEnough(List<GXUnprotectedColumnSuspect> suspects, List<GXIField> similarBatch, GXRuntimeScreen screen)
    {
        int count = similarBatch.size();
        if (count <= 2)
        {
            return false;
        }
        int gap = similarBatch.get(1).getPosition().getRow() - similarBatch.get(0).getPosition().getRow();
        boolean isBatchBigEnough = count * gap >= 6;
        if (isBatchBigEnough)
        {
            suspects.add(new GXUnprotectedColumnSuspect(similarBatch, screen));
        }
        return isBatchBigEnough;
    }

    /**
     * Constant 5 for every row, above the 0 or 1 that GXTextColumnSuspect returns.
     */
    @Override double getCertaintyScore(int row)
    {
        return 5;
    }

    /**
     * An empty batch takes any field, and a one-field batch needs only an equal length since its
     * gap is not fixed yet. Larger batches also need the candidate's distance from the last field
     * to equal the first gap; for example, rows 5, 7 and 9 accept 11 but not 12.
     */
    private static boolean isNextInstance(List<GXIField> fields, GXIField candidate)
    {
        if (fields.size() == 0)
        {
            return true;
        }
        boolean lengthMatch = fields.get(0).getLength() == candidate.getLength();
        if (fields.size() == 1)
        {
            return lengthMatch;
        }
        int gap = fields.get(1).getPosition().getRow() - fields.get(0).getPosition().getRow();
        boolean gapMatch = gap == candidate.getPosition().getRow() - fields.get(fields.size() - 1).getPosition().getRow();
        return lengthMatch && gapMatch;
    }
}
