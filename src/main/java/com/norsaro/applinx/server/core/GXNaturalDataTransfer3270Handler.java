/*
 * Handles Natural data transfer over a 3270 screen of a given size. Static helpers describe the
 * transfer screen for models 2 to 5 by NtC3 eye-catchers and read the work-file code and the
 * header marker from fixed positions of the screen text. An instance built from a header screen
 * cuts each pending upload buffer into screen lines padded to the screen width, with NtC3 closing
 * the last row. Records passed to processRecord are first right-trimmed and then have their
 * leading ASA carriage-control character either dropped or translated, as chosen by the flags
 * given to the constructor.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.emulation.ntc.GXNaturalDataTransferFormatType;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXNaturalDataTransfer3270Handler extends GXAbstractNaturalDataTransferHandler {
    /**
     * Screen size given to the constructor; it fixes the buffer size and how upload data is split
     * into rows.
     */
    private final int m_screenRowCount;
    private final int m_screenColCount;
    /**
     * When set, the first character of a qualifying record is removed instead of being translated
     * through the ASA table.
     */
    private final boolean m_ignoreLeadingFormFeed;
    /**
     * When set, records keep their trailing blanks; otherwise text records are right-trimmed.
     */
    private final boolean m_keepTrailingBlanks;
    /**
     * ASCII vertical tab, the translation shared by the ASA channel codes '2' to '9' and 'A' to
     * 'C'.
     */
    private static String VT_ASA_CODE = Character.toString((char) 11);
    /**
     * Maps an ASA carriage-control character to the text that replaces it; characters missing from
     * the table are left in place.
     */
    private static final Map<Character, String> m_asaCodesTable = new HashMap<>();

    /**
     * Each call wraps the shared static definition of the given model in a new GXOldScreenEntity;
     * models other than 2 to 5 throw IllegalArgumentException.
     */
    public static GXOldScreenEntity getDataTransferScreen(int model) {
        Screen_Element result;

        switch (model) {
            case 2:
                result = DATA_TRANSFER_SCREEN_MODEL_2;
                break;
            case 3:
                result = DATA_TRANSFER_SCREEN_MODEL_3;
                break;
            case 4:
                result = DATA_TRANSFER_SCREEN_MODEL_4;
                break;
            case 5:
                result = DATA_TRANSFER_SCREEN_MODEL_5;
                break;
            default:
                throw new IllegalArgumentException("Illegal screen model: " + model);
        }

        return new GXOldScreenEntity(result);
    }

    /**
     * Zero-based indexes into the screen text: index 10 gives the first character of the work-file
     * code, index 11 the header marker, and indexes 12 and 13 the work-file number.
     */
    private static final int BUFFER_TYPE_X_POSITION_ON_SCREEN = 10;
    private static final int BUFFER_TYPE_Y_POSITION_ON_SCREEN = 11;
    private static final int WORK_FILE_NUMBER_POSITION_ON_SCREEN = 12;
    private static final int WORK_FILE_NUMBER_LENGTH_ON_SCREEN = 2;

    /**
     * One top identifier instance is shared by all four models, while each model needs its own
     * bottom identifier because its row and columns depend on the model's screen size.
     */
    private static final Identifier_Element IDENTIFIER_TOP_EYE_CATCHER = new Identifier_Element();
    private static final Identifier_Element IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2 ;
    private static final Identifier_Element IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3 ;
    private static final Identifier_Element IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4 ;
    private static final Identifier_Element IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5 ;

    private static final Screen_Element DATA_TRANSFER_SCREEN_MODEL_2 = new Screen_Element();
    private static final Screen_Element DATA_TRANSFER_SCREEN_MODEL_3 = new Screen_Element();
    private static final Screen_Element DATA_TRANSFER_SCREEN_MODEL_4 = new Screen_Element();
    private static final Screen_Element DATA_TRANSFER_SCREEN_MODEL_5 = new Screen_Element();

    static {

        // A blank code translates to nothing, so it just disappears from the record, and '-'
        // yields two newlines.
        m_asaCodesTable.put('1', "\f");
        m_asaCodesTable.put(' ', "");
        m_asaCodesTable.put('0', "\n");
        m_asaCodesTable.put('+', "\r");
        m_asaCodesTable.put('-', "\n\n");

        m_asaCodesTable.put('2', VT_ASA_CODE);
        m_asaCodesTable.put('3', VT_ASA_CODE);
        m_asaCodesTable.put('4', VT_ASA_CODE);
        m_asaCodesTable.put('5', VT_ASA_CODE);
        m_asaCodesTable.put('6', VT_ASA_CODE);
        m_asaCodesTable.put('7', VT_ASA_CODE);
        m_asaCodesTable.put('8', VT_ASA_CODE);
        m_asaCodesTable.put('9', VT_ASA_CODE);
        m_asaCodesTable.put('A', VT_ASA_CODE);
        m_asaCodesTable.put('B', VT_ASA_CODE);
        m_asaCodesTable.put('C', VT_ASA_CODE);

        // The top identifier expects NtC3 on row 1, columns 2 to 5.
        IDENTIFIER_TOP_EYE_CATCHER.setType(0);
        IDENTIFIER_TOP_EYE_CATCHER.setTextData("NtC3");
        IDENTIFIER_TOP_EYE_CATCHER.setStartRow(1);
        IDENTIFIER_TOP_EYE_CATCHER.setStartCol(2);
        IDENTIFIER_TOP_EYE_CATCHER.setEndRow(1);
        IDENTIFIER_TOP_EYE_CATCHER.setEndCol(5);
        DATA_TRANSFER_SCREEN_MODEL_2.addIdentifier(IDENTIFIER_TOP_EYE_CATCHER);
        DATA_TRANSFER_SCREEN_MODEL_3.addIdentifier(IDENTIFIER_TOP_EYE_CATCHER);
        DATA_TRANSFER_SCREEN_MODEL_4.addIdentifier(IDENTIFIER_TOP_EYE_CATCHER);
        DATA_TRANSFER_SCREEN_MODEL_5.addIdentifier(IDENTIFIER_TOP_EYE_CATCHER);

        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2 = new Identifier_Element();
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3 = new Identifier_Element();
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4 = new Identifier_Element();
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5 = new Identifier_Element();

        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setType(0);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setType(0);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setType(0);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setType(0);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setTextData("NtC3");
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setTextData("NtC3");
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setTextData("NtC3");
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setTextData("NtC3");
        // Each bottom identifier sits on the model's last row and spans its last four columns,
        // from the maximum minus 3 to the maximum, which is where fixUploadLine appends NtC3.
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setStartRow(GXHostUtils.getMaxScreenRows(2));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setEndRow(GXHostUtils.getMaxScreenRows(2));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setStartRow(GXHostUtils.getMaxScreenRows(3));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setEndRow(GXHostUtils.getMaxScreenRows(3));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setStartRow(GXHostUtils.getMaxScreenRows(4));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setEndRow(GXHostUtils.getMaxScreenRows(4));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setStartRow(GXHostUtils.getMaxScreenRows(5));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setEndRow(GXHostUtils.getMaxScreenRows(5));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setStartCol(GXHostUtils.getMaxScreenColumns(2) - 3);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2.setEndCol(GXHostUtils.getMaxScreenColumns(2));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setStartCol(GXHostUtils.getMaxScreenColumns(3) - 3);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3.setEndCol(GXHostUtils.getMaxScreenColumns(3));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setStartCol(GXHostUtils.getMaxScreenColumns(4) - 3);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4.setEndCol(GXHostUtils.getMaxScreenColumns(4));
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setStartCol(GXHostUtils.getMaxScreenColumns(5) - 3);
        IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5.setEndCol(GXHostUtils.getMaxScreenColumns(5));
        DATA_TRANSFER_SCREEN_MODEL_2.addIdentifier(IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_2);
        DATA_TRANSFER_SCREEN_MODEL_3.addIdentifier(IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_3);
        DATA_TRANSFER_SCREEN_MODEL_4.addIdentifier(IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_4);
        DATA_TRANSFER_SCREEN_MODEL_5.addIdentifier(IDENTIFIER_BOTTOM_EYE_CATCHER_MODEL_5);

        // The four definitions carry identical id, name and guid and differ only in their bottom
        // identifier.
        DATA_TRANSFER_SCREEN_MODEL_2.setId(-4);
        DATA_TRANSFER_SCREEN_MODEL_3.setId(-4);
        DATA_TRANSFER_SCREEN_MODEL_4.setId(-4);
        DATA_TRANSFER_SCREEN_MODEL_5.setId(-4);

        DATA_TRANSFER_SCREEN_MODEL_2.setName("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_3.setName("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_4.setName("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_5.setName("NAT_DATA_TRANSFER");

        DATA_TRANSFER_SCREEN_MODEL_2.setGuid("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_3.setGuid("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_4.setGuid("NAT_DATA_TRANSFER");
        DATA_TRANSFER_SCREEN_MODEL_5.setGuid("NAT_DATA_TRANSFER");
    }

    /**
     * Joins the character at index 10 with the text form of what GXStringUtil.toInt reads from
     * indexes 12 and 13. The screen text must hold at least 14 characters, or charAt or substring
     * throws.
     */
    public static String getWorkFileCodeFromScreen(String screenContent) {
        return String.valueOf(screenContent.charAt(BUFFER_TYPE_X_POSITION_ON_SCREEN)) +
                GXStringUtil.toInt(screenContent.substring(WORK_FILE_NUMBER_POSITION_ON_SCREEN, WORK_FILE_NUMBER_POSITION_ON_SCREEN + WORK_FILE_NUMBER_LENGTH_ON_SCREEN));
    }

    /**
     * Shorter screen text than 12 characters makes charAt throw StringIndexOutOfBoundsException.
     */
    public static boolean isNaturalDataTransferHeaderScreen(String screenContent) {
        return screenContent.charAt(BUFFER_TYPE_Y_POSITION_ON_SCREEN) == 'H';
    }

    /**
     * Only the base constructor call can raise the declared GXNaturalDataTransferException, since
     * the rest are plain assignments; the row and column counts are stored without checks.
     */
    public GXNaturalDataTransfer3270Handler(String headerScreenContent, int rowCount, int colCount,
                                            boolean ignoreLeadingFormFeed, boolean keepTrailingBlanks) throws GXNaturalDataTransferException {
        super(headerScreenContent);

        m_screenRowCount = rowCount;
        m_screenColCount = colCount;
        m_ignoreLeadingFormFeed = ignoreLeadingFormFeed;
        m_keepTrailingBlanks = keepTrailingBlanks;
    }

    public int getScreenRowCount() {
        return m_screenRowCount;
    }

    public int getScreenColCount() {
        return m_screenColCount;
    }

    /**
     * The whole screen is one buffer, e.g. 24 rows by 80 columns give 1920 characters.
     */
    @Override
    public int getBufferSize() {
        return getScreenRowCount() * getScreenColCount();
    }

    @Override
    public String[] getNaturalDataTransferPackets() {
        // The base implementation runs first and its return value is discarded.
        super.getNaturalDataTransferPackets();

        // The flag is set before the type is checked, so calls that return null still mark data as
        // sent.
        m_wasDataSent = true;

        if (getNaturalDataTransferType() == 1 ||
                getNaturalDataTransferType() == 2) {
            return null;
        } else if (getNaturalDataTransferType() == 3 ||
                getNaturalDataTransferType() == 4) {

            // Each upload buffer yields exactly m_screenRowCount lines, so the reply holds that
            // many lines per buffer.
            List<String> screensLines = new ArrayList<String>();
            GXAbstractNaturalDataTransferHandler.NaturalDataTransferDataBuffer currentUploadBuffer = getNextUploadContentBuffer();

            // The loop ends at the first null buffer.
            while (currentUploadBuffer != null) {
                addScreenBufferToScreensLinesVector(currentUploadBuffer.m_content, screensLines);
                currentUploadBuffer = getNextUploadContentBuffer();
            }

            // With no pending buffer the reply is an empty array rather than null.
            String[] reply = new String[screensLines.size()];
            System.arraycopy(screensLines.toArray(), 0, reply, 0, screensLines.size());

            return reply;
        }

        return null;
    }

    /**
     * Row 1 takes m_screenColCount minus FINISHED_RECORDS_POSITION() characters, middle rows take
     * the full width and the last row takes m_screenColCount minus
     * LENGTH_FROM_DATA_END_TO_BUFFER_END(); at most m_screenRowCount rows are taken from one
     * buffer.
     */
    private void addScreenBufferToScreensLinesVector(String screenBuffer, List<String> screensLinesVector) {
        int lineStartIndex = 0;
        int lineLength = m_screenColCount - FINISHED_RECORDS_POSITION();
        int linesNumber = 1;

        while (lineStartIndex < screenBuffer.length() &&
                linesNumber <= m_screenRowCount) {

            // The final chunk is cut to what remains so that substring stays inside the buffer.
            if (lineStartIndex + lineLength > screenBuffer.length()) {
                lineLength = screenBuffer.length() - lineStartIndex;
            }

            String currLine = screenBuffer.substring(lineStartIndex, lineStartIndex + lineLength);
            screensLinesVector.add(fixUploadLine(currLine, linesNumber));

            linesNumber++;
            lineStartIndex += lineLength;

            // linesNumber already names the next row here, so this picks that row's length; with
            // 24 rows, linesNumber is 24 after row 23 is added, so row 24 gets the reduced width.
            if (linesNumber < m_screenRowCount) {
                lineLength = m_screenColCount;
            } else {
                lineLength = m_screenColCount - LENGTH_FROM_DATA_END_TO_BUFFER_END();
            }
        }

        // Rows the data did not reach become blank lines, so the last row still receives NtC3 even
        // for a short or empty buffer.
        while (linesNumber <= m_screenRowCount) {
            screensLinesVector.add(fixUploadLine("", linesNumber));

            linesNumber++;
        }
    }

    /**
     * The expected width is m_screenColCount, less DATA_POSITION() on row 1 and less four on the
     * last row, and both reductions apply when there is only one row. Shorter lines are padded
     * with blanks and longer ones are not cut. Example: 80 columns and a last row of 70 characters
     * give an expected width of 76, so six blanks are added and NtC3 brings the line to 80.
     */
    private String fixUploadLine(String lineContent, int lineNumber) {
        String fixedLine = lineContent;
        int expectedLineLength = m_screenColCount;

        if (lineNumber == 1) {
            expectedLineLength -= DATA_POSITION();
        }

        if (lineNumber == m_screenRowCount) {
            expectedLineLength -= "NtC3".length();
        }

        if (fixedLine.length() < expectedLineLength) {
            char[] blankPadding = new char[expectedLineLength - fixedLine.length()];

            for (int i = 0; i < blankPadding.length; i++) {
                blankPadding[i] = ' ';
            }

            fixedLine = fixedLine + new String(blankPadding);
        }

        if (lineNumber == m_screenRowCount) {
            fixedLine = fixedLine + "NtC3";
        }

        return fixedLine;
    }

    /**
     * Only records of format 'A' or 'Y', with a PC format type other than 2 and buffer type 'R',
     * are treated as starting with an ASA code; every other record is returned unchanged.
     */
    protected String handleLeadingFormFeed(String record, GXNaturalDataTransferFormatType format) {
        String modifiedDecompressedValue = record;

        if ((format.getType() == 'A' || format.getType() == 'Y') &&
            getPCFormatType() != 2 &&
                m_dataTransferBuffersType == 'R') {
            // The flag chooses between removing the code character outright and translating it
            // through m_asaCodesTable.
            if (m_ignoreLeadingFormFeed) {
                modifiedDecompressedValue = dropLeadingFormFeed(modifiedDecompressedValue);
            } else {
                modifiedDecompressedValue = fixAsaCode(modifiedDecompressedValue);
            }
        }

        return modifiedDecompressedValue;
    }

    /**
     * Removes the first character whatever it is; an empty record makes deleteCharAt throw
     * StringIndexOutOfBoundsException.
     */
    private String dropLeadingFormFeed(String decompressedValue) {
        StringBuffer modifiedBuffer = new StringBuffer(decompressedValue);
        modifiedBuffer.deleteCharAt(0);

        return modifiedBuffer.toString();
    }

    /**
     * For example '0ABC' becomes a newline followed by ABC and ' ABC' becomes ABC, while an
     * unmapped first character stays in the record. An empty record makes charAt throw.
     */
    private String fixAsaCode(String decompressedValue) {
        String asaCode = m_asaCodesTable.get(decompressedValue.charAt(0));

        if (asaCode != null) {
            StringBuilder modifiedBuilder = new StringBuilder(decompressedValue);
            modifiedBuilder.deleteCharAt(0);
            modifiedBuilder.insert(0, asaCode);

            return modifiedBuilder.toString();
        } else {
            return decompressedValue;
        }
    }

    @Override
    protected String processRecord(String record, GXNaturalDataTransferFormatType format) {
        String processedRecord = trimTrailingBlanksFromRecord(record, format);
        processedRecord = handleLeadingFormFeed(processedRecord, format);

        return processedRecord;
    }

    /**
     * Example in 'R' mode: '1DATA   ' becomes '1DATA'. An empty record makes substring(1) throw
     * there.
     */
    private String trimTrailingBlanksFromRecord(String record, GXNaturalDataTransferFormatType format) {
        char formatType = format.getType();
        String trimmedBuffer;

        if ((!m_keepTrailingBlanks) && (m_PCFormatType != 2) &&
                (formatType == 'A' || formatType == 'Y')) {
            if (m_dataTransferBuffersType == 'R') {
                //Remove the line's first character that presents the ASA code, trim the rest and add the ASA code back to the line
                String recordWithoutASACode = record.substring(1);
                String asaCode = record.substring(0, 1);
                trimmedBuffer = asaCode + GXStringUtil.rtrim(recordWithoutASACode);
            } else {
                // Without 'R' buffers no leading code is kept apart, so the whole record is
                // right-trimmed.
                trimmedBuffer = GXStringUtil.rtrim(record);
            }
            return trimmedBuffer;
        } else {
            return record;
        }
    }
}
