/*
 * Models one input field of a 5250 screen: the span of positions it covers in a shared host
 * buffer, a field format word (FFW) whose bit groups the is...Field predicates test, and flags
 * decoded from the field control words (FCWs). One constructor takes the raw values read from the
 * data stream and decodes the FCW list; the other restores the same state from a Field_Element,
 * reversing toSaveScreenInfo. The host buffer is held by reference, so getFieldContents,
 * getEndPosition and isFieldFull read whatever the owning presentation space has written there.
 * Helper methods check length rules, allowed characters and modulus 10/11 check digits.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.tn5250.element.Field_Element;

public class GXTFormatField implements GXT5250Constants {

    /**
     * First data position, one past the pos given to the first constructor; m_endPos is inclusive,
     * so pos 79 with length 10 gives start 80 and end 89.
     */
    private int m_startPos;
    private int m_endPos;
    private short length;
    /**
     * Copy of the FCW words as received, used only by toString and toSaveScreenInfo; null when the
     * field had none.
     */
    private short[] keepFCW;
    private short ffw;
    private boolean m_isModulus10Field;
    private boolean m_isModulus11Field;
    protected boolean m_isTransparentField;
    /**
     * Low byte of a resequence FCW, 0 to 255: GXTFormatTable treats 0 as the next field in table
     * order, 0xFF as the end of the chain and anything else as a 1-based table index.
     */
    private short m_nextResequence;
    protected boolean m_isDBCSOnlyField;
    protected boolean m_isDBCSPureField;
    protected boolean m_isDBCSEitherField;
    protected boolean m_isDBCSOpenField;
    /**
     * Never set from an FCW, only through setEitherFieldDBCSOn; it changes the span getEndPosition
     * scans for DBCS-either fields.
     */
    protected boolean m_isEitherFieldDBCSOn;
    private byte[] m_hostBuf;
    private GXTraceOperation m_operation;


    protected GXTFormatField(int pos, short ffw, short[] ffc, int ffcSize, short length, byte[] buf) {
        // initFlags has to run first because extractFlagsFromFCW only ever turns flags on and sets
        // the resequence value.
        initFlags();
        this.m_startPos = pos + 1;
        this.m_endPos = m_startPos + length - 1;
        this.length = length;
        this.ffw = ffw;
        this.m_hostBuf = buf;
        extractFlagsFromFCW(ffc, ffcSize);
    }

    /**
     * Start and end are taken from the saved element as stored, so the +1 offset is not applied a
     * second time.
     */
    protected GXTFormatField(Field_Element fieldElement, byte[] hostBuf) {
        fromRestoreScreenInfo(fieldElement, hostBuf);
    }

    private void initFlags() {
        this.m_isModulus10Field = false;
        this.m_isModulus11Field = false;
        this.m_isTransparentField = false;
        this.m_isDBCSOnlyField = false;
        this.m_isDBCSPureField = false;
        this.m_isDBCSEitherField = false;
        this.m_isDBCSOpenField = false;
        this.m_isEitherFieldDBCSOn = false;
        this.m_nextResequence = 0;
    }


    /**
     * Each word is first matched on its high byte. The DBCS and self-check groups then need the
     * whole word to match exactly, so 0x8210 sets no DBCS flag. Both the masked word and the case
     * constants are negative shorts widened to int, so 0x8205 masks to the same value as
     * FCW_DBCS_FIELD. Words with any other high byte are kept in keepFCW but set nothing, and if
     * several resequence words come in, the last one wins.
     */
    private void extractFlagsFromFCW(short[] ffc, int ffcSize) {
        final short FCW_DBCS_FIELD = (short) 0x8200;
        final short FCW_DBCS_ONLY = (short) 0x8200;
        final short FCW_DBCS_PURE = (short) 0x8220;
        final short FCW_DBCS_EITHER = (short) 0x8240;
        final short FCW_DBCS_OPEN = (short) 0x8280;
        final short FCW_RESEQUENCE = (short) 0x8000;
        final short FCW_SELF_CHECK = (short) 0xB100;
        final short FCW_SELF_CHECK_MODULUS_11 = (short) 0xB140;
        final short FCW_SELF_CHECK_MODULUS_10 = (short) 0xB1A0;
        final short FCW_TRANSPARENT = (short) 0x8400;
        if (ffcSize > 0) {
            this.keepFCW = new short[ffcSize];
            System.arraycopy(ffc, 0, this.keepFCW, 0, ffcSize);
        } else {
            this.keepFCW = null;
        }
        for (int i = 0; i < ffcSize; i++) {
            switch (ffc[i] & (short) 0xFF00) {
                case FCW_TRANSPARENT:
                    this.m_isTransparentField = true;
                    break;
                case FCW_RESEQUENCE:
                    // Only the low byte is kept, so 0x8005 yields a resequence value of 5.
                    this.m_nextResequence = (short) (ffc[i] & (short) 0x00FF);
                    break;
                case FCW_DBCS_FIELD:
                    switch (ffc[i]) {
                        case FCW_DBCS_ONLY:
                            this.m_isDBCSOnlyField = true;
                            break;
                        case FCW_DBCS_PURE:
                            this.m_isDBCSPureField = true;
                            break;
                        case FCW_DBCS_EITHER:
                            this.m_isDBCSEitherField = true;
                            break;
                        case FCW_DBCS_OPEN:
                            this.m_isDBCSOpenField = true;
                            break;
                    }
                    break;
                case FCW_SELF_CHECK:
                    switch (ffc[i]) {
                        case FCW_SELF_CHECK_MODULUS_11:
                            this.m_isModulus11Field = true;
                            break;
                        case FCW_SELF_CHECK_MODULUS_10:
                            this.m_isModulus10Field = true;
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * The tests run in order: DBCS-only or DBCS-either fields need an even length of at least 4,
     * DBCS-pure fields need an even length, and modulus fields are capped at 33. Any other field
     * longer than 1 passes. Length 1 passes only when the field is neither signed numeric nor a
     * DBCS field, and length 0 always fails. For example, DBCS-only length 6 passes, length 5
     * fails, and a modulus-10 field of length 34 fails.
     */
    boolean checkFieldLength() {
        boolean lenOK = false;
        if (this.length > 1) {
            if (this.m_isDBCSOnlyField || this.m_isDBCSEitherField) {
                if (this.length >= 4 && this.length % 2 == 0) lenOK = true;
            } else {
                if (this.m_isDBCSPureField) {
                    if (this.length >= 2 && this.length % 2 == 0) lenOK = true;
                } else {
                    if (!this.m_isModulus10Field && !this.m_isModulus11Field) {
                        lenOK = true;
                    } else {
                        if (this.length <= 33) lenOK = true;
                    }
                }
            }
        } else {
            if (this.length != 0 && !isSignedNumericField() &&
                    !m_isDBCSOnlyField && !m_isDBCSEitherField && !m_isDBCSPureField)
                lenOK = true;
        }

        return lenOK;
    }


    int getStartPos() {
        return this.m_startPos;
    }

    int getEndPos() {
        return this.m_endPos;
    }

    protected short getLength() {
        return this.length;
    }

    protected boolean isDBCSOnlyField() {
        return this.m_isDBCSOnlyField;
    }

    protected boolean isDBCSEitherField() {
        return this.m_isDBCSEitherField;
    }

    protected boolean isDBCSOpenField() {
        return this.m_isDBCSOpenField;
    }

    protected boolean isDBCSPureField() {
        return this.m_isDBCSPureField;
    }

    protected boolean isEitherFieldDBCSOn() {
        return this.m_isEitherFieldDBCSOn;
    }

    protected void setEitherFieldDBCSOn(boolean isEitherFieldDBCSOn) {
        this.m_isEitherFieldDBCSOn = isEitherFieldDBCSOn;
    }

    protected boolean isTransparentField() {
        return this.m_isTransparentField;
    }

    /**
     * Bytes are sign-extended into the shorts, so a host byte 0xC1 comes back as a negative value.
     */
    protected short[] getFieldContents() {
        short[] fieldContent = new short[this.length];
        for (int i = 0; i < this.length; i++)
            fieldContent[i] = (short)this.m_hostBuf[this.m_startPos + i];
        return fieldContent;
    }


    /**
     * Returns the position just past the last non-empty byte at or below pos, scanning downward
     * and stopping at maxPos, with 0x40 and 0x00 counted as empty. For DBCS-only fields, and for
     * DBCS-either fields with DBCS on, the first and last bytes are left out of the span. A pos
     * outside the span becomes its end, and a maxPos outside the span becomes its start. Example:
     * span 80 to 89, data at 80 to 84, pos 89, maxPos 80: the scan stops at 84 and returns 85.
     */
    protected int getEndPosition(int maxPos, int pos) {
        int start, end;

        if (this.m_isDBCSOnlyField ||
                (this.m_isDBCSEitherField && this.m_isEitherFieldDBCSOn)) {
            start = this.m_startPos + 1;
            end = this.m_endPos - 1;
        } else {
            start = this.m_startPos;
            end = this.m_endPos;
        }

        // When the trimmed span is inverted (start above end), only a value lying strictly between
        // the two is replaced.
        if (start > end && pos < start && pos > end)
            pos = end;
        else if (start <= end && (pos < start || pos > end))
            pos = end;

        if (start > end && maxPos < start && maxPos > end)
            maxPos = start;
        else if (start <= end && (maxPos < start || maxPos > end))
            maxPos = start;

        int lastPos = pos;
        // The scan only moves downward, so it reaches maxPos only when maxPos is not above pos.
        // Reaching maxPos returns it without testing its byte.
        while (lastPos != maxPos) {
            if (this.m_hostBuf[lastPos] != (byte) 0x40 && this.m_hostBuf[lastPos] != (byte) 0x00) {
                // A non-empty byte at pos itself returns pos unchanged, not pos + 1.
                if (lastPos != pos)
                    lastPos++;
                break;
            } else {
                lastPos--;
            }
        }

        return lastPos;
    }

    void setFFW(short newFFW) {
        this.ffw = newFFW;
    }

    short getFFW() {
        return this.ffw;
    }

    short getNextResequence() {
        return this.m_nextResequence;
    }


    void setMDT() {
        this.ffw |= 0x0800;
    }

    void resetMDT() {
        // The mask clears only bit 0x0800; the compound assignment narrows back to short, so the
        // other 15 bits, the sign bit included, are kept.
        this.ffw &= 0xF7FF;
    }


    boolean isOutOfField(int pos) {
        return pos < m_startPos || pos > m_endPos;
    }


    boolean isByPassField() {
        return ((this.ffw & (short) 0x2000) == (short) 0x2000);
    }

    boolean isDupFieldMarkEnableField() {
        return ((this.ffw & (short) 0x1000) == (short) 0x1000);
    }

    boolean isMDTField() {
        return ((this.ffw & (short) 0x0800) == (short) 0x0800);
    }

    /**
     * Bits 0x0700 form a 3-bit code with values 0 to 7; each of the eight predicates from here to
     * isSignedNumericField matches exactly one value, so exactly one of them is true.
     */
    boolean isAlphaShiftField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0000);
    }

    boolean isAlphaOnlyField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0100);
    }

    boolean isNumericShiftField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0200);
    }

    boolean isNumericOnlyField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0300);
    }

    boolean isKanaShiftField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0400);
    }

    boolean isBidiRightToLeftField() {
        // Shares code 4 with kana shift, so both are true together or both are false.
        return isKanaShiftField();
    }

    boolean isDigitsOnlyField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0500);
    }

    boolean isIOFieldField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0600);
    }

    boolean isSignedNumericField() {
        return ((this.ffw & (short) 0x0700) == (short) 0x0700);
    }

    boolean isAutoEnterField() {
        return ((this.ffw & (short) 0x0080) == (short) 0x0080);
    }

    boolean isFieldExitRequiredField() {
        return ((this.ffw & (short) 0x0040) == (short) 0x0040);
    }


    /**
     * Wider than the FFW bit alone: right-adjust and signed-numeric fields also require a field
     * exit.
     */
    boolean isFieldExitRequired() {
        return (isFieldExitRequiredField() ||
                isRightAdjustBlankFillField() ||
                isRightAdjustZeroFillField() ||
                isSignedNumericField());
    }

    boolean isMonocaseField() {
        return ((this.ffw & (short) 0x0020) == (short) 0x0020);
    }

    boolean isMandatoryEntryField() {
        return ((this.ffw & (short) 0x0008) == (short) 0x0008);
    }

    /**
     * The low three bits hold a second code; values 5, 6 and 7 select zero fill, blank fill and
     * mandatory fill.
     */
    boolean isRightAdjustZeroFillField() {
        return ((this.ffw & (short) 0x0007) == (short) 0x0005);
    }

    boolean isRightAdjustBlankFillField() {
        return ((this.ffw & (short) 0x0007) == (short) 0x0006);
    }

    boolean isMandatoryFillField() {
        return ((this.ffw & (short) 0x0007) == (short) 0x0007);
    }

    boolean checkMandatoryFillField(int i) {
        return checkMandatoryFillField(i, false);
    }

    /**
     * Fails only for a mandatory-fill field that has MDT set and is not full. When flag is true
     * and i equals m_startPos, the fullness test is skipped and the check passes.
     */
    boolean checkMandatoryFillField(int i, boolean flag) {
        boolean ok = true;
        if (isMandatoryFillField()) {
            if (isMDTField()) {
                if (!flag || m_startPos != i) {
                    if (!isFieldFull()) {
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }

    /**
     * A field is full when no 0x00 byte appears from start to end; the last position is left out
     * for signed numeric fields. Example: span 80 to 84 with 0x00 at 83 stops at 83, which is not
     * past 84, so it returns false.
     */
    boolean isFieldFull() {
        int start = this.m_startPos;
        int end = this.m_endPos;
        if (isSignedNumericField()) end--;
        int pos = 0;
        for (pos = start;
             pos <= end && m_hostBuf[pos] != (byte) 0x00;
             pos++)
            ;
        return (pos > end);
    }

    /**
     * Letters with case of any script pass, along with space, comma, hyphen and period; digits
     * fail.
     */
    boolean checkAlphaOnlyChar(char c) {
        return Character.isUpperCase(c) ||
                Character.isLowerCase(c) ||
                (c == ' ') || (c == ',') || (c == '-') || (c == '.');
    }

    boolean checkNumericOnlyChar(char c) {
        return Character.isDigit(c) ||
                (c == ' ') || (c == ',') || (c == '-') || (c == '.') ||
                (c == '+');
    }

    boolean checkKanaShiftChar(char c) {
        return true;
    }

    protected boolean checkDigitsOnlyChar(char c) {
        // A NUL char is also accepted.
        return Character.isDigit(c) || (c == 0x00);
    }

    boolean checkBidiChar(char c) {
        return (c >= (char) 0x0621 && c <= (char) 0x0652) ||
                (c >= (char) 0xFE70 && c <= (char) 0xFEFC) ||
                (c == (char) 0x060C) ||
                (c >= (char) 0x05D0 && c <= (char) 0x05EA);
    }

    boolean checkArabicNum(char c) {
        return (c >= (char) 0x0660 && c <= (char) 0x0669);
    }

    /**
     * buf is indexed by absolute screen position, like the host buffer. The check digit is the low
     * nibble of the last checked position, and a nibble above 9 is read as 0. Signed numeric
     * fields leave out their final position. Example: a signed field of length 6 takes its check
     * digit from start + 4 and checks digits start to start + 3. A field with a single checked
     * position passes without a check.
     */
    boolean checkModulusField(char[] buf) {
        boolean flag = true;

        if (this.m_isModulus10Field || this.m_isModulus11Field) {

            int lenCheck = this.length;
            if (this.isSignedNumericField())
                lenCheck--;

            int start = this.m_startPos;

            char c = buf[start + lenCheck - 1];
            if (lenCheck > 1) {
                c &= (char) 0x000F;
                if (c > (char) 0x0009)
                    c = (char) 0x0000;
                lenCheck--;
                flag = modulusCheck(buf, lenCheck, c);
            }
        }
        return flag;
    }

    /**
     * Digits are walked from the rightmost to the leftmost, using each char's low nibble (a nibble
     * above 9 counts as 0). Modulus 10 weights alternate 2, 1, 2, and so on from the right. For a
     * weight-2 digit above 4, 9 is subtracted, so 7 adds 14 - 9 = 5, its digit sum. Modulus 11
     * weights run 2 to 7 and then repeat. Example, modulus 10 with digits "12": 2*2 + 1 = 5, so
     * the check digit must be 5. The same digits under modulus 11: 2*2 + 1*3 = 7, so the check
     * digit must be 4.
     */
    boolean modulusCheck(char[] buf, int lenCheck, char c) {
        boolean flag = true;
        int weightedSum = 0;
        short weight = 1;
        byte modulus = this.m_isModulus10Field ? (byte) 10 : (byte) 11;
        int bufIndex;
        char combined = c, digit;
        boolean zeroField = false;
        for (; lenCheck != 0; lenCheck--) {
            bufIndex = m_startPos + lenCheck - 1;
            combined |= buf[bufIndex];
            digit = (char) (buf[bufIndex] & (char) 0x000F);
            if (digit > (char) 9)
                digit = (char) 0x0000;
            if (this.m_isModulus10Field) {
                if (weight == 1) {
                    weight = 2;
                    if (digit > (char) 4)
                        weightedSum -= 9;
                } else {
                    weight = 1;
                }
            } else {
                if (weight == 7)
                    weight = 2;
                else
                    weight++;
            }
            weightedSum += (weight * digit);
        }
        // combined holds every char and the check digit ORed together. A zero low nibble means
        // every digit is 0, and such a field passes.
        if ((combined & (char) 0x000F) == (char) 0x0000)
            zeroField = true;

        if (zeroField)
            return flag;

        int k = (weightedSum % (int) modulus);
        // A field passes when the remainder is 0 and the check digit is 0, or when the remainder
        // plus the check digit equals the modulus.
        if (k == 0) {
            if (c == (char) 0)
                return flag;
        } else if (k + (int) c == modulus) {
            return flag;
        }
        flag = false;
        return flag;
    }

    void setHostBuf(byte[] buf) {
        this.m_hostBuf = buf;
    }

    @Override
    public String toString() {
        // ffw and each FCW word are widened from short before conversion, so values with the top
        // bit set print with an ffff prefix: 0x8200 prints as ffff8200.
        String s = "start pos = " + getStartPos() +
                " end pos = " + getEndPos() + " length = " + (int) getLength() +
                " ffw = (0x" + Integer.toHexString((int) getFFW()) + ")";
        if (this.keepFCW != null) {
            for (int i = 0; i < this.keepFCW.length; i++) {
                s = s + " fcw = (0x" + Integer.toHexString((int) this.keepFCW[i]) + ")";
            }
        }
        return s;
    }


    /**
     * Each FCW word is written big-endian as two bytes: 0x8205 becomes 0x82, 0x05. No FFC data is
     * set when the field had no FCWs.
     */
    protected void toSaveScreenInfo(Field_Element fieldElement) {
        fieldElement.setStart(this.m_startPos);
        fieldElement.setEnd(this.m_endPos);
        fieldElement.setLen(this.length);
        fieldElement.setFFW(this.ffw);
        short i, numPairsFCW;
        short pos = 0;

        if (this.keepFCW != null) {
            numPairsFCW = (short) this.keepFCW.length;
            byte[] ffcBytes = new byte[2 * numPairsFCW];
            for (i = 0; i < numPairsFCW; i++) {
                ffcBytes[pos++] = (byte) ((this.keepFCW[i] & 0xFF00) >> 8);
                ffcBytes[pos++] = (byte) (this.keepFCW[i] & 0xFF);
            }
            fieldElement.setFFCBinaryData(ffcBytes);
        }
    }


    protected void fromRestoreScreenInfo(Field_Element fieldElement, byte[] hostBuf) {
        this.m_startPos = fieldElement.getStart();
        this.m_endPos = fieldElement.getEnd();
        this.length = (short) fieldElement.getLen();
        this.ffw = (short) fieldElement.getFFW();
        byte[] ffcBytes = fieldElement.getFFCBinaryData();
        short i, numPairsFCW;
        short pos = 0;

        // Bytes are read back in pairs, and a trailing odd byte is ignored. The high byte is
        // shifted into place, and the low byte is masked with 0xFF so that sign extension cannot
        // overwrite it: 0x82, 0x05 rebuilds 0x8205. extractFlagsFromFCW also rebuilds keepFCW.
        if (ffcBytes != null && ffcBytes.length > 0) {
            numPairsFCW = (short) (ffcBytes.length / 2);
            short[] fcw = new short[numPairsFCW];

            for (i = 0; i < numPairsFCW; i++) {
                fcw[i] = (short) ((short) ffcBytes[pos++] << 8);
                fcw[i] |= ffcBytes[pos++] & 0xFF;
            }
            extractFlagsFromFCW(fcw, numPairsFCW);
        } else {
            initFlags();
        }
        this.m_hostBuf = hostBuf;
    }

    /**
     * Only stored and returned; no method of this class reads it.
     */
    public void setOperation(GXTraceOperation operation) {
        m_operation = operation;
    }

    public GXTraceOperation getOperation() {
        return m_operation;
    }


}
