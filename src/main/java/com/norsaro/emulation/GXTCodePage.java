/*
 * Holds one session's codepage settings and picks a character translator from them: the codepage
 * string, a numeric language, a protocol type, two byte tables and an optional field mark symbol.
 * The first two constructors normalise the codepage string for the protocol and then call
 * initCodePage, which loads the translator and sets the double-byte ranges for the language. The
 * translator is given this object in init, so it can read these settings back. Character
 * conversions delegate to the translator, and string conversions pick the single- or double-byte
 * path from the language.
 */
package com.norsaro.emulation;

import com.norsaro.emulation.codepage.GXITranslatorInfo;
import com.norsaro.emulation.codepage.GXTITranslator;
import com.norsaro.emulation.natux.codepage.GXTCPNatux;
import com.norsaro.emulation.natux.codepage.GXTCPNatuxArabic;
import com.norsaro.emulation.natux.codepage.GXTCPNatuxSami;
import com.norsaro.emulation.tn3270.codepage.GXTTranslatorDBCS;
import com.norsaro.emulation.tn3270.codepage.GXTTranslatorEBCDIC;
import com.norsaro.emulation.tn6530.codepage.GXTCP19;
import com.norsaro.emulation.tnvt.codepage.GXTCP1011;
import com.norsaro.emulation.tnvt.codepage.GXTCP1024;
import com.norsaro.emulation.tnvt.codepage.GXTCP1090;
import com.norsaro.emulation.tnvt.codepage.GXTCP1100;
import com.norsaro.emulation.tnvt.codepage.GXTCP1134;
import com.norsaro.emulation.tnvt.codepage.GXTCP3000;
import com.norsaro.emulation.tnvt.codepage.GXTCP4001;
import com.norsaro.emulation.tnvt.codepage.GXTCP4002;
import com.norsaro.emulation.tnvt.codepage.GXTCP4040;
import com.norsaro.emulation.tnvt.codepage.GXTCP4041;
import com.norsaro.emulation.tnvt.codepage.GXTCP4090;
import com.norsaro.emulation.tnvt.codepage.GXTCP8000;
import com.norsaro.emulation.tnvt.codepage.GXTCP874;
import com.norsaro.emulation.tnvt.codepage.GXTCP916;
import com.norsaro.emulation.tnvt.codepage.GXTCP932;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

public class GXTCodePage implements GXITranslatorInfo, GXICodePageTranslator {

    /**
     * Public codepage lists; 424/803 and 930/939 are also the pairs that toggleAltView swaps
     * between.
     */
    public final static int HebrewCodePages[] = {424, 803, 916, 856};

    public final static int JapaneseCodePages[] = {930, 931, 939};

    /**
     * Codepage as a string, not a number: 37 is stored as "037", protocol types 3 and 6 get a
     * numeric string, and type 7 always gets "32".
     */
    private String m_codepage;
    private GXTITranslator translator;

    /**
     * Unsigned byte bounds (0..255) used by isEbcdicDbcs; only initCodePage sets them, so they
     * stay 0 after the two-argument constructor or for other languages, and then only byte 0x00
     * falls in range.
     */
    private short firstDBCSByteLowest;
    private short firstDBCSByteHighest;
    private short secondDBCSByteLowest;
    private short secondDBCSByteHighest;

    private int m_language;
    private int m_protocolType;

    /**
     * Tables are kept exactly as passed; a null asc2ebc together with an empty codepage selects a
     * default codepage in the first constructor.
     */
    public byte ebc2asc[];
    public byte asc2ebc[];

    /**
     * Field mark symbol as an unsigned value; it is only enabled for protocol type 0 with a
     * non-empty configured value, and Unicode2SBCS then maps it to 0x1E.
     */
    private short m_fieldMarkSymbol;
    private boolean m_isFieldMarkSymbolOn;

    /**
     * Bytes that switch dbcs2String into and out of double-byte mode.
     */
    private static final byte SHIFT_OUT = 0x0E;
    private static final byte SHIFT_IN = 0x0F;

    /**
     * constructor for codepage info as passed from session configuration.
     */
    public GXTCodePage(String codepage, int language, int protocolType, byte ebcdic2ascii[], byte ascii2ebcdic[],
            String configFieldMarkSymbol) {
        m_codepage = codepage;
        m_language = language;
        m_protocolType = protocolType;
        ebc2asc = ebcdic2ascii;
        asc2ebc = ascii2ebcdic;

        m_isFieldMarkSymbolOn = false;
        // Only protocol type 0 honours the configured field mark symbol; for other types it stays
        // off.
        if (m_protocolType == 0) {
            if ((configFieldMarkSymbol != null) && !configFieldMarkSymbol.equals("")) {
                m_isFieldMarkSymbolOn = true;
                m_fieldMarkSymbol = getFieldMarkValue(configFieldMarkSymbol);
            }
        }

        // ensure that we do not try to set the 3270 default codepage of 37
        // to a vt or 6530 session.
        switch (m_protocolType) {
        // Types 3 and 6 need a numeric codepage for loadCodepageTranslator: "ISO-8859-1" becomes
        // 8000, any other non-numeric string becomes 1100, and a numeric string is parsed and
        // re-rendered, which drops leading zeros.
        case 3:
        case 6:
            short numCodePage;

            if (m_codepage.equals("ISO-8859-1"))
                numCodePage = 8000;
            else if (!GXStringUtil.isIntegerNumeric(m_codepage))
                numCodePage = 1100;
            else
                numCodePage = Short.parseShort(m_codepage);

            m_codepage = new Integer(numCodePage).toString();
            break;
        // Type 7 is forced to "32", which loadCodepageTranslator maps to GXTCP1100.
        case 7:
            numCodePage = 32;
            m_codepage = new Integer(numCodePage).toString();
            break;
        default:
            // Reads the parameter, not the field; an empty codepage with no asc2ebc table defaults
            // to "424" for language 13 and to "037" otherwise.
            if (codepage.equals("") && (asc2ebc == null)) {
                m_codepage = (m_language == 13) ? "424" : "037";
            }
        }
        // Must come after the normalisation above, because loading the translator reads
        // m_codepage, m_protocolType and m_language.
        initCodePage();
    }

    /**
     * constructor for codepage info given as a numeric codepage.
     */
    public GXTCodePage(int language, int protocolType, byte ebcdic2ascii[], byte ascii2ebcdic[], int numCP) {

        m_language = language;
        m_protocolType = protocolType;
        ebc2asc = ebcdic2ascii;
        asc2ebc = ascii2ebcdic;

        // 37 is written as "037" so it matches the "037" entry in getLanguageByCodepage; other
        // numbers use plain decimal.
        if (numCP == 37) {
            m_codepage = "037"; // 37 is kept in its three-digit form
        } else {
            m_codepage = new Integer(numCP).toString();
        }
        initCodePage();
    }

    /**
     * constructor that is used when loading a translator object, but not initializing the codepage.
     */
    public GXTCodePage(int language, int hostType) {

        // initCodePage is not called here, so the DBCS ranges stay zero; with an empty codepage,
        // type 7 parses to 0 and gets no translator.
        m_language = language;
        m_protocolType = hostType;
        m_codepage = "";
        translator = loadCodepageTranslator();
    }

    /**
     * The decoded first byte is masked to 0..255, so a decoded 0xFC gives 252 rather than -4,
     * matching unsigned comparison with character codes.
     */
    private short getFieldMarkValue(String configValue) {
        // decode the configured value and use its first byte as the field mark symbol
        byte decodedFieldMarkVal[] = GXStringUtil.decodeBinary(configValue);
        return (short) (decodedFieldMarkVal[0] & 0xFF);
    }

    /**
     * Set first double byte byte lowest value, the first double byte byte highest, the second double byte byte lowest
     * and the second double byte byte highest values according to the specified language.
     */
    public void initCodePage() {
        // load codepage translator.
        translator = loadCodepageTranslator();

        // Ranges are per DBCS language, e.g. language 17 accepts first bytes 0x41–0x7F and second
        // bytes 0x41–0xFE; other languages keep their existing values.
        switch (m_language) {
        case 4:
            firstDBCSByteLowest = 0x41;
            firstDBCSByteHighest = 0x91;
            secondDBCSByteLowest = 0x41;
            secondDBCSByteHighest = 0xFF;
            break;
        case 17:
            firstDBCSByteLowest = 0x41;
            firstDBCSByteHighest = 0x7F;
            secondDBCSByteLowest = 0x41;
            secondDBCSByteHighest = 0xFE;
            break;
        case 18:
            firstDBCSByteLowest = 0x41;
            firstDBCSByteHighest = 0xDD;
            secondDBCSByteLowest = 0x41;
            secondDBCSByteHighest = 0xFE;
            break;
        case 104:
            firstDBCSByteLowest = 0x41;
            firstDBCSByteHighest = 0x6C;
            secondDBCSByteLowest = 0x41;
            secondDBCSByteHighest = 0xFF;
            break;
        default:
            // non-dbcs languages are unaffected.
            break;
        }

    }

    /**
     * DBCS mode depends only on the language, not on the codepage or protocol.
     */
    public boolean isDbcs() {
        return GXLanguages.isDBCSLanguage(m_language);
    }

    public int getProtocolType() {
        return m_protocolType;
    }

    public int getLanguage() {
        return m_language;
    }

    public String getCodePage() {
        return m_codepage;
    }

    public byte[] getEbcdic2Ascii() {
        return ebc2asc;
    }

    public byte[] getAscii2Ebcdic() {
        return asc2ebc;
    }

    /**
     * loads a specific codepage translator depending on the host protocol.
     */
    private GXTITranslator loadCodepageTranslator() {
        GXTITranslator t = null;

        // Protocol types 0, 1, 2, 4 and 11 choose between the EBCDIC and DBCS translators by
        // language; types 3, 6 and 9 choose by numeric codepage; type 10 by language; type 7 by a
        // small code; any other type gets null.
        switch (m_protocolType) {
        case 0:
        case 1:
        case 2:
        case 4:
        case 11:
            if (isDbcs()) {
                t = new GXTTranslatorDBCS();
            } else {
                t = new GXTTranslatorEBCDIC();
            }
            break;
        case 3:
        case 6:
        case 9:
            int cp = GXStringUtil.toInt(m_codepage);
            switch (cp) {
            case 916:
                t = new GXTCP916();
                break;
            case 874:
                t = new GXTCP874();
                break;
            case 932:
                t = new GXTCP932();
                break;
            case 4001:
                t = new GXTCP4001();
                break;
            case 4041:
                t = new GXTCP4041();
                break;
            case 4040:
                t = new GXTCP4040();
                break;
            case 3000:
                t = new GXTCP3000();
                break;
            case 1134:
                t = new GXTCP1134();
                break;
            case 4090:
                t = new GXTCP4090();
                break;
            case 4002:
                t = new GXTCP4002();
                break;
            case 1011:
                t = new GXTCP1011();
                break;
            case 1024:
                t = new GXTCP1024();
                break;
            case 1090:
                t = new GXTCP1090();
                break;
            case 8000:
                t = new GXTCP8000();
                break;
            case 1100:
                t = new GXTCP1100();
                break;
            default:
                // An unlisted codepage is logged and leaves t null, so the short-returning
                // translations then yield 0 and isValidTranslator returns false.
                GXLog.fatal(this, "Could not load VT codepage " + m_codepage);
                break;
            }
            break;
        case 10:
            if (m_language == 1) {
                t = new GXTCPNatuxArabic();
            } else if (m_language == 59) {
                t = new GXTCPNatuxSami();
            } else {
                t = new GXTCPNatux(m_language);
            }
            break;

        // A non-numeric codepage, such as the empty string from the two-argument constructor,
        // becomes 0; 0 and any code other than 32, 51 or 101 match no case and return null.
        case 7: {
            int cp1 = 0;
            try {
                cp1 = Integer.parseInt(m_codepage);
            } catch (NumberFormatException err) {
                cp1 = 0;
            }

            switch (cp1) {
            case 32:
                t = new GXTCP1100();
                break;
            case 51:
                t = new GXTCP19();
                break;
            case 101:
                t = new GXTCP932();
                break;
            }
        }
            break;

        }
        // Passes this object to the translator so it can read the codepage, language and tables;
        // toggleAltView calls init again after changing the codepage.
        if (t != null) {
            t.init(this);
        }
        return t;
    }

    public static final boolean isDBCSChar(char c) {
        return GXStringUtil.isDBCSChar(c);
    }

    /**
     * Checks whether the first two bytes of the array form a double byte character.
     */
    public boolean isEbcdicDbcs(byte[] b) {
        // Reads b[0] and, in most cases, b[1], so callers pass at least two bytes. For protocol
        // type 4, a leading 0x40 is double-byte only with 0x40 or 0xB6 after it, a leading 0x00
        // never is, and any other first byte always is.
        if (m_protocolType == 4) {
            if (b[0] == 0x40) {
                return (b[1] == 0x40) || (b[1] == (byte) 0xB6);
            }
            if (b[0] == 0x00) {
                return false;
            }
            return true;
        }
        // Otherwise a double space (0x40 0x40) counts, as does a pair inside both ranges; e.g. for
        // language 4, 0x45 0x80 is double-byte because 0x45 lies in 0x41–0x91 and 0x80 in
        // 0x41–0xFF.
        return ((b[0] == 0x40) && (b[1] == 0x40)) || (isEbcdicFirstDbcsByte(b[0]) && isEbcdicSecondDbcsByte(b[1]));
    }

    private boolean isEbcdicFirstDbcsByte(byte b) {
        // Masking makes the byte unsigned, so (byte) 0xB6 compares as 182 rather than -74.
        return ((short) (b & 0xFF) >= firstDBCSByteLowest) && ((short) (b & 0xFF) <= firstDBCSByteHighest);
    }

    private boolean isEbcdicSecondDbcsByte(byte b) {
        return ((short) (b & 0xFF) >= secondDBCSByteLowest) && ((short) (b & 0xFF) <= secondDBCSByteHighest);
    }

    /**
     * Translates 8bit ebcdic to unicode.
     */
    public short SBCS2Unicode(short ebc) {
        // Returns 0 when no translator was loaded.
        if (translator != null)
            return translator.SBCS2Unicode(ebc);
        else
            return 0;
    }

    /**
     * Translate unicode to 8bit ascii.<br>
     */
    public short Unicode2SBCS(short asc) {
        // Checked before the translator, so the field mark maps to 0x1E even when no translator is
        // loaded.
        if (m_isFieldMarkSymbolOn && isThisCharFieldMarkSymbol(asc)) {
            return 0x1E;
        }

        if (translator != null)
            return translator.Unicode2SBCS(asc);
        else
            return 0;
    }

    /**
     * Translates ebcdic to unicode.
     */
    public String SBCS2Unicode(byte sbcs[]) {
        // Requires a loaded translator; unlike the short overload there is no zero fallback.
        return translator.SBCS2Unicode(sbcs);
    }

    /**
     * Translates unicode to ebcdic.
     */
    public byte[] Unicode2SBCS(String uni) {
        return translator.Unicode2SBCS(uni);
    }

    /**
     * Picks the single- or double-byte path from the language alone.
     */
    public byte[] string2Bytes(String s) {
        if (isDbcs()) {
            return string2Dbcs(s);
        } else {
            return string2Sbcs(s);
        }
    }

    public String bytes2String(byte[] ba) {
        if (isDbcs()) {
            return dbcs2String(ba);
        } else {
            return sbcs2String(ba);
        }
    }

    private byte[] string2Sbcs(String s) {
        // One byte per char; only the low 8 bits of each translated value are kept.
        byte[] ba = new byte[s.length()];
        for (int i = 0; i < ba.length; ++i) {
            char c = s.charAt(i);
            ba[i] = (byte) Unicode2SBCS((short) c);
        }
        return ba;
    }

    private String sbcs2String(byte[] ba) {
        char[] ca = new char[ba.length];
        for (int i = 0; i < ca.length; ++i) {
            // The byte is widened to short with its sign, so 0xC1 reaches the translator as -63.
            ca[i] = (char) SBCS2Unicode(ba[i]);
        }
        return String.valueOf(ca);
    }

    private byte[] string2Dbcs(String s) {
        // No shift-out or shift-in bytes are written; "A" plus one double-byte char becomes three
        // bytes, one single then two double.
        byte[] ba = new byte[s.length() * 2]; // allocating buffer capacity for a string of double byte (DBCS) char.
        int index = 0;
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (GXLanguages.isDBCSCharInUnicode(c)) {
                // Each double-byte char takes exactly two bytes copied from the translator's
                // result.
                System.arraycopy(Unicode2DBCS((short) c), 0, ba, index, 2);
                index += 2;
            } else {
                ba[index] = (byte) Unicode2SBCS((short) c);
                index++;
            }
        }

        // copying the used part of the buffer to fit a returned byte array exactly.
        byte[] returnBuffer = new byte[index];
        System.arraycopy(ba, 0, returnBuffer, 0, index);
        return returnBuffer;
    }

    private String dbcs2String(byte[] ba) {
        // One char per consumed unit is the most possible, so the byte count bounds the length;
        // unused slots stay as NUL.
        char[] ca = new char[ba.length];
        int index = 0;
        boolean dbcsMode = false;
        // Stops when every byte is consumed or the char array is full.
        for (int i = 0; (i < ca.length) && (index <= (ba.length - 1)); ++i) {

            // Only one shift byte is consumed per pass, and the same pass then reads the next byte
            // as data; e.g. 0xC1 0x0E X Y 0x0F 0xC2 decodes to three chars: single, double from
            // XY, single.
            if (ba[index] == SHIFT_OUT) {
                dbcsMode = true;
                index++;
            } else if (ba[index] == SHIFT_IN) {
                dbcsMode = false;
                index++;
            }

            // A shift byte at the very end leaves nothing to decode, so the loop ends.
            if (index > (ba.length - 1)) {
                break;
            }

            if (dbcsMode) {
                ca[i] = (char) DBCS2Unicode(new byte[] {ba[index], ba[index + 1]});
                index += 2;
            } else {
                ca[i] = (char) SBCS2Unicode(ba[index]);
                index++;
            }

        }
        // trim removes the unused NUL slots along with any leading or trailing spaces.
        return String.valueOf(ca).trim();
    }

    private boolean isThisCharFieldMarkSymbol(short asc) {
        return (asc == m_fieldMarkSymbol);
    }

    /**
     * Translates dbcs to unicode.
     */
    public short DBCS2Unicode(byte ebc[]) {
        if (translator != null)
            return translator.DBCS2Unicode(ebc);
        else
            return 0;
    }

    /**
     * Translate unicode to dbcs.<br>
     */
    public byte[] Unicode2DBCS(short asc) {
        if (translator != null)
            return translator.Unicode2DBCS(asc);
        else {
            // With no translator this returns a single zero byte instead of the two bytes a
            // translator returns.
            return new byte[1];
        }
    }

    /**
     * This class always reports no BIDI session.
     */
    public boolean IsBIDIsession() {
        return false;
    }

    private static boolean checkCodePages(int[] cpTable, String s) {
        // The string must be numeric; Integer.valueOf throws NumberFormatException otherwise, and
        // the table is scanned linearly.
        int cp = Integer.valueOf(s);
        for (int j = 0; j < cpTable.length; j++) {
            if (cpTable[j] == cp) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps only 424↔803 and 930↔939 and leaves any other codepage as is; the language and DBCS
     * ranges are unchanged, and only the existing translator is re-initialised.
     */
    public void toggleAltView() {
        // Hebrew 424 Alt = 803
        if (m_codepage.equals("424"))
            m_codepage = "803";
        else if (m_codepage.equals("803"))
            m_codepage = "424";

        // Japanese 930 Alt = 939
        if (m_codepage.equals("930"))
            m_codepage = "939";
        else if (m_codepage.equals("939"))
            m_codepage = "930";

        // reinitialize the translator for the new codepage
        translator.init(this);
    }

    public static int getLanguageByCodepage(String codepage) {
        // Null, empty or unlisted codepages give 9. Matching is exact on strings, and several
        // codepages share a language, e.g. 930, 939, "SJIS" and "EUC" all give 17.
        int language = 9;
        if ((codepage != null) && !codepage.equals("")) {
            if (codepage.equals("037")) {
                language = 9;
            } else if (codepage.equals("273")) {
                language = 7;
            } else if (codepage.equals("274")) {
                language = 12;
            } else if (codepage.equals("275")) {
                language = 22;
            } else if (codepage.equals("277")) {
                language = 6;
            } else if (codepage.equals("278")) {
                language = 11;
            } else if (codepage.equals("280")) {
                language = 16;
            } else if (codepage.equals("284")) {
                language = 10;
            } else if (codepage.equals("285")) {
                language = 9;
            } else if (codepage.equals("297")) {
                language = 12;
            } else if (codepage.equals("420")) {
                language = 1;
            } else if (codepage.equals("424")) {
                language = 13;
            } else if (codepage.equals("500")) {
                language = 0;
            } else if (codepage.equals("803")) {
                language = 13;
            } else if (codepage.equals("838")) {
                language = 30;
            } else if (codepage.equals("870")) {
                language = 55;
            } else if (codepage.equals("875")) {
                language = 8;
            } else if (codepage.equals("905")) {
                language = 31;
            } else if (codepage.equals("930")) {
                language = 17;
            } else if (codepage.equals("933")) {
                language = 18;
            } else if (codepage.equals("935")) {
                language = 104;
            } else if (codepage.equals("937")) {
                language = 4;
            } else if (codepage.equals("939")) {
                language = 17;
            } else if (codepage.equals("1025")) {
                language = 25;
            } else if (codepage.equals("1026")) {
                language = 31;
            } else if (codepage.equals("1097")) {
                language = 41;
            } else if (codepage.equals("1130")) {
                language = 12;
            } else if (codepage.equals("1155")) {
                language = 31;
            } else if (codepage.equals("SJIS")) {
                language = 17;
            } else if (codepage.equals("EUC")) {
                language = 17;
            }
        }

        return language;

    }

    /**
     * False when loadCodepageTranslator found no match for the protocol type or codepage.
     */
    public boolean isValidTranslator() {
        return (translator != null);
    }
}
