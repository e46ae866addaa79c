/*
 * Turns a byte array of map macro source into a GXSdfParserResult that holds a mapset, a closed
 * parse log and a per-map text report. evaluateExpression decodes the bytes and repeatedly calls
 * getSourceLine, which joins continued physical lines and drops comment, empty and "//" lines,
 * then passes each logical line to the subclass's convertLine. Subclasses split lines with
 * parseLine and build maps with the helpers here. The input cursor, line counter, current map and
 * report buffers are shared state, so initialize must run before any line is read. Each finished
 * map goes through savePreviousMap, which adds it to the mapset and corrects fields and
 * identifiers that fall outside the map. After terminate, validate gives text fields that have no
 * length the length of their text.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfTextIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.algorithms.state_machine.GXStateMachineException;
import com.norsaro.util.algorithms.state_machine.GXStateMachineInputReaderImpl;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * 
 *         Base class for parsers
 * 
 */
public abstract class GXSdfModelAbstractParser implements GXIParser<GXSdfParserResult> {

    private static final String EMPTY_STRING                  = "";
    /**
     * Carriage return; because lines are split on LF only, CRLF input leaves this at the end of
     * lines, and a line made only of it counts as empty.
     */
    private static final String NEW_LINE_CHAR                 = "\r";
    /**
     * A line holding only this control character, read once the input is exhausted, is treated
     * like an empty last line and ends the source.
     */
    private static final String END_OF_FILE_STRING            = "\u001a";
    private static final String MACRO_NAME                    = "macro name";
    private static final String NAME                          = "name";
    private static final char   TAB                           = '\t';
    private static final char   BLANK                         = ' ';
    private static final int    CHAR_NOT_FOUND                = -1;
    /**
     * Lines are cut to this many characters; a non-blank character in this last column marks the
     * line as continued, and only the first 71 characters carry content.
     */
    private static final int    CONTINUATION_LINE_COLUMN      = 72;
    /**
     * Every continuation piece must begin with exactly this many blanks, which are removed before
     * the piece is appended.
     */
    private static final int    CONTINUATION_LINE_LEADING_BLANKS_NUM = 15;
    /**
     * Lines starting with either marker are discarded by getSourceLine; "//" lines also log a
     * warning.
     */
    private static final String COMMENT_LINE_MARKER           = "*";
    private static final String JCL_LINE_MARKER               = "//";
    /**
     * Delimiters for subclasses to pass to parseComplexArgs for values such as (1,2) or quoted
     * initial values.
     */
    protected static final String ARGUMENTS_SEPARATOR         = ",";
    protected static final String COMPLEX_ARGUMENT_PREFIX     = "(";
    protected static final String COMPLEX_ARGUMENT_SUFFIX     = ")";
    protected static final String INIT_VALUE_PREFIX           = "'";
    protected static final String INIT_VALUE_SUFFIX           = "'";
    
    /**
     * Whole decoded source, read line by line through m_currInputIndex, the offset of the next
     * unread character.
     */
    private String                                 m_inputPhrase;
    private int                                    m_currInputIndex;
    /**
     * Counts physical lines consumed, including comment and continuation lines, and is the line
     * number shown in log and error messages.
     */
    private int                                    m_lineCounter;
    private GXSdfParserLog                         m_log;
    /**
     * Map name to that map's text report, filled by correctMap; a later map with the same name
     * replaces the earlier entry.
     */
    private HashMap<String, String>                m_report;
    /**
     * Set through setEndOfFileReached to stop the main loop in evaluateExpression.
     */
    private boolean                                m_fileEndReached;
    private GXSdfMapSet                            m_resultMapset;
    /**
     * The map being built; savePreviousMap moves it into the result mapset.
     */
    private GXSdfMap                               m_currMap;
    // skipped fields report of the current map
    private StringBuffer                           m_currMapSkippedFieldsReport;
    // report of the current map's fields that were added with warnings
    private StringBuffer                           m_currMapProblematicFieldsReport;
    /**
     * Mapset definitions seen so far; a second one makes createMapset log an error.
     */
    private int                                    m_mapsetCounter;
    private boolean                                m_inAMapset;
    /**
     * Handed out at most once per parse to a map line without a name, see getMapName;
     * m_defaultNameAlreadyUsed records that it was taken.
     */
    private String                                 m_defaultName;
    /**
     * Only stored and returned by this class.
     */
    private String                                 m_originalDefaultName;
    private boolean                                m_defaultNameAlreadyUsed;

    // ---------------------------------------------------------------------

    protected void initialize(final byte[] mapSource, GXScreenImportConfiguration importConfig) {
        resetCounters();
        // Created before setMapSource, which writes to it when the encoding is not supported.
        m_log = new GXSdfParserLog();
        m_report = new HashMap<String, String>();
        m_fileEndReached = false;
        m_inAMapset = false;
        setDefaultName(null);
        setOriginalDefaultName(null);
        m_defaultNameAlreadyUsed = false;

        // Without a configuration the bytes are decoded with the platform default charset.
        if(importConfig == null) {
            setMapSource(mapSource, null);
        }
        else {
            setMapSource(mapSource, importConfig.getMapEncoding());
        }
    }
    
    /**
     * A null encoding uses the platform default charset; an unknown charset name is written to
     * both the system log and the parser log, and the default charset is then used instead of
     * failing the parse.
     */
    protected void setMapSource(final byte[] mapSource, String encoding) {
        if(encoding == null) {
            m_inputPhrase = new String(mapSource);
        }
        else {
            try {
                m_inputPhrase = new String(mapSource, encoding);
            } catch (UnsupportedEncodingException ex) {
                // unsupported encoding - use default encoding
                Object[] args = {encoding, System.getProperty("file.encoding")};
                String msg = MessageFormat.format("unsupported map encoding: {0}, using server default encoding {1} instead", args);
                GXLog.exception(this, ex, msg);
                log(msg, Level.INFO);
                m_inputPhrase = new String(mapSource);
            }
        }
    }
    
    /**
     * Rewinds the cursor to the start of the source and zeroes the mapset and line counts.
     */
    protected void resetCounters() {
      m_currInputIndex = 0;
      m_mapsetCounter = 0;
      m_lineCounter = 0;
    }

    /**
     * Called once after the input loop ends, before validate runs and before the result is built.
     */
    protected abstract void terminate() throws GXSdfModelParserException;

    /**
     * Receives each logical line from getSourceLine, with continuations joined and comment, empty
     * and "//" lines already dropped.
     */
    protected abstract void convertLine(String macroLine) throws GXSdfModelParserException;

    // ---------------------------------------------------------------------
    /**
     * Evaluate the map source 
     * @param mapSource A byte array containing the map source 
     * @param importConfig A configuration object containing configuration parameters for import process
     * @return A parser result containing the resulting mapset
     * @throws GXSdfModelParserException
     */
    @Override
    public GXSdfParserResult evaluateExpression(final byte[] mapSource, final GXScreenImportConfiguration importConfig)
            throws GXSdfModelParserException {
        initialize(mapSource, importConfig);
        String nextLine;

        // The end flag is tested only after getSourceLine has returned, so once convertLine sets
        // it the next logical line is read but not converted; a null line means the input is
        // exhausted.
        while (((nextLine = getSourceLine()) != null) && !m_fileEndReached) {
            convertLine(nextLine);
        }

        terminate();

        // Runs after terminate so that maps added there are also checked.
        validate();
        
        // With no mapset the log is closed under an empty name.
        String name = "";
        if(getResultMapset() != null) {
            name = getResultMapset().getName();
        }
        
        return new GXSdfParserResult(getResultMapset(), m_log.closeLog(name, "Mapset"), getReport());
    }

    /**
     * Gives each simple field that has text but a length of zero the length of its text, e.g. text
     * "NAME:" with length 0 becomes length 5; fields with a length keep it.
     */
    private void validate() {
        if (m_resultMapset == null) {
            return;
        }
        
        for (GXSdfMap map : m_resultMapset.getMaps()) {
            for (GXSdfField field : map.getFields()) {
                if (field.isSimple()) {
                    GXSdfSimpleField simpleField = (GXSdfSimpleField) field;
                    if (!GXStringUtil.isStringEmpty(simpleField.getText()) && (simpleField.getLength() == 0)) {
                        // if the text length is not defined, the text field is treated as a fixed (output) text field
                        // Therefore, the text length should be size of text
                        simpleField.setLength(simpleField.getText().length());
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first blank, or throws a parse error naming the current line and
     * the token, given in message, that should have been followed by a blank.
     */
    private int getNextBlankIndex(String line, String message) throws GXSdfModelParserException {
        int blankIndex = line.indexOf(BLANK);
        if (blankIndex == CHAR_NOT_FOUND) {
            Object[] args = { m_lineCounter, BLANK, message };
            throw new GXSdfModelParserException(MessageFormat.format(
                    "Unexpected end of line (line #{0}) - expecting \"{1}\" after \"{2}\"", args));
        }

        return blankIndex;
    }

    // ---------------------------------------------------------------------

    protected String getSourceLine() throws GXSdfModelParserException {
        // Builds one logical line: physical lines are read while the previous one was marked as
        // continued, each cut to 71 characters and, after the first, stripped of its 15 leading
        // blanks before being appended. For example, a 72-character line with X in column 72
        // followed by a line of 15 blanks and "B=2" yields the first 71 characters plus "B=2".
        // lineNum counts the pieces joined so far.
        boolean continuedLine = true;
        int lineNum = 0;
        StringBuilder sourceLine = new StringBuilder();

        while (continuedLine) {
            String nextLine = getLine(true);
            //check for end of file, without interference to continuation line
            if (endOfPhrase() && ((nextLine.length() == 0) || nextLine.equals(END_OF_FILE_STRING))) {
                if (lineNum > 0) { // previous line was continued and this line is the line after the continuation lines (last line)
                    throw new GXSdfModelParserException("End of file reached in the middle of a continuation line");
                }
                else {
                    return null;
                }
            }

            // The continuation mark must be read before removeTrailingChars cuts off column 72.
            continuedLine = isContinuationLine(nextLine);
            nextLine = removeTrailingChars(nextLine);
            nextLine = validateContinuationLine(lineNum, nextLine);
            sourceLine.append(nextLine);

            lineNum++;
            if(continuedLine == false) {
                // A logical line that is empty, a comment or a "//" line is discarded and reading
                // starts over with a fresh buffer and lineNum 0, so callers only receive content
                // lines.
                if((sourceLine.length() == 0) || isCommentLine(sourceLine.toString()) || (sourceLine.toString().startsWith(JCL_LINE_MARKER))) {
                    if(sourceLine.toString().startsWith(JCL_LINE_MARKER)) {
                        log("Line starting with '//' was identified as JCL, and ignored", Level.WARN);
                    }
                    continuedLine = true; //skip current line, so get next line (because even the first line isn't actually a line)
                    lineNum = 0;
                    sourceLine = new StringBuilder();
                }
            }
        }

        
        String line = sourceLine.toString();
        // A trailing carriage return from CRLF input is dropped; a line that was only a CR becomes
        // empty here, and parseLine then returns null for it.
        if (line.endsWith(NEW_LINE_CHAR)) { //empty line, the line JUST consist of the new line character (e.g. a special case of a comment line)
            line = line.substring(0, line.length() - NEW_LINE_CHAR.length());
        }

        return line;
    }

    /**
     * The first piece (lineNum 0) passes unchanged. Later pieces that are not comment, empty or
     * "//" lines must be at least 15 characters long and begin with 15 blanks, which are removed;
     * otherwise a parse error with the current physical line number is thrown. Example: 15 blanks
     * followed by "B=2" returns "B=2".
     */
    protected String validateContinuationLine(int lineNum, String nextLine) throws GXSdfModelParserException {
        // validate the leading spaces of continuation lines (nextLine is not the first line and not a comment line)
        if(lineNum > 0 && !isCommentLine(nextLine) && nextLine.length() != 0 && !nextLine.startsWith(JCL_LINE_MARKER)) {
            if(nextLine.length() < CONTINUATION_LINE_LEADING_BLANKS_NUM) {
                Object[] args = { m_lineCounter, nextLine.length() };
                throw new GXSdfModelParserException(MessageFormat.format(
                        "Continuation line must start with leading blanks, but line isn''t long enough (line #{0})", args));                
            }
            else if(!nextLine.startsWith(GXStringUtil.charToString(BLANK, CONTINUATION_LINE_LEADING_BLANKS_NUM))) {
                Object[] arg = { m_lineCounter };
                throw new GXSdfModelParserException(MessageFormat.format(
                        "Continuation line must start with leading blanks (line #{0})", arg));
            }
            else {
                // remove the leading blanks before joining together with the rest of the line
                nextLine = nextLine.substring(CONTINUATION_LINE_LEADING_BLANKS_NUM);
            }
        }
        
        return nextLine;
    }

    /**
     * A line is a comment only when its very first character is "*"; indented asterisks do not
     * count.
     */
    public boolean isCommentLine(final String line) {
        return line.startsWith(COMMENT_LINE_MARKER);
    }

    /**
     * Keeps at most the first 71 characters, dropping continuation column 72; a 72-character line
     * returns its first 71, while a 50-character line is returned as is.
     */
    protected String removeTrailingChars(final String nextLine) {
        if (nextLine.length() >= CONTINUATION_LINE_COLUMN - 1) {
            return nextLine.substring(0, CONTINUATION_LINE_COLUMN - 1);
        }

        return nextLine;
    }

    /**
     * A line is continued only when it is exactly 72 characters long and its last character is
     * neither a blank nor a CR or LF. getLine has already cut longer lines to 72 and removed
     * trailing blanks, so a blank column 72 shortens the line and never counts. A CR in column 72
     * comes from a 71-character CRLF line and is not a mark.
     */
    protected boolean isContinuationLine(final String nextLine) {
        char continuationChar = BLANK;
        if (nextLine.length() == CONTINUATION_LINE_COLUMN) {
            continuationChar = nextLine.charAt(CONTINUATION_LINE_COLUMN - 1);
        }
        if (continuationChar != BLANK && !isNewLineChar(continuationChar)) {
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isNewLineChar(final char ch) {
        return (ch == '\r') || (ch == '\n');
    }

    /**
     * Returns the text from the cursor up to the next LF, cut to 72 characters and stripped of
     * trailing blanks and tabs. With advanceInInput the cursor moves past the LF and the line
     * counter grows; without it the same line is only peeked. The last line, with no LF after it,
     * runs to the end of the input and is not cut to 72.
     */
    protected String getLine(boolean advanceInInput) {
        int lineStartIndex = m_currInputIndex;
        int lineEndIndex = m_inputPhrase.indexOf(getNewLine(), m_currInputIndex);
        if (lineEndIndex == CHAR_NOT_FOUND) {
            lineEndIndex = m_inputPhrase.length();
            if (advanceInInput) {
                m_currInputIndex = lineEndIndex;
            }
        }
        else {
            if (advanceInInput) {
                m_currInputIndex = lineEndIndex + getNewLine().length();
            }

            // The cursor has already moved past the LF, so characters beyond column 72 are skipped
            // rather than read as the next line.
            lineEndIndex = trimLineEnd(lineEndIndex, lineStartIndex);
        }

        String line = m_inputPhrase.substring(lineStartIndex, lineEndIndex);

        // A trailing CR is kept, since only blanks and tabs are removed.
        char[] spaces = { BLANK, TAB };
        int trailingSpacesNum = GXStringUtil.getTrailingSpacesCount(line, spaces);

        if (advanceInInput) {
            m_lineCounter++;
        }

        return line.substring(0, line.length() - trailingSpacesNum);
    }

    /**
     * Limits a line to 72 characters from lineStartIndex; e.g. an 80-character line starting at
     * offset 100 ends at 172 instead of 180.
     */
    protected int trimLineEnd(int lineEndIndex, int lineStartIndex) {
        if (lineEndIndex - lineStartIndex > CONTINUATION_LINE_COLUMN) {
            lineEndIndex = lineStartIndex + CONTINUATION_LINE_COLUMN; // trim line, the CONTINUATION_LINE_COLUMN char is ignored
        }

        return lineEndIndex;
    }

    /**
     * Splits a logical line into an optional name, a macro and its arguments. A line starting with
     * a non-blank character has a name up to the first blank; the macro then runs to the next
     * blank or the end of the line, and the rest goes to the argument parser. Example: "MAP1
     * MACRO1 A=B,C=D" gives name MAP1, macro MACRO1 and arguments "A=B,C=D". Empty lines and a
     * bare CR return null.
     */
    protected GXSdfMapLine parseLine(String line) throws GXSdfModelParserException {
        if ((line.length() == 0) || isEmptyLine(line)) {
            return null;
        }

        GXSdfMapLine parsedLine = new GXSdfMapLine();

        // A name with nothing after it throws, since getNextBlankIndex finds no blank.
        if (line.charAt(0) != BLANK) {
            int nextBlankIndex = getNextBlankIndex(line, NAME);
            parsedLine.setName(line.substring(0, nextBlankIndex));
            line = line.substring(nextBlankIndex, line.length());
        }

        line = GXStringUtil.ltrim(line);

        // A name followed only by blanks leaves no macro, which is an error.
        if (line.length() == 0) {
            Object[] args = { m_lineCounter, MACRO_NAME, parsedLine.getName() };
            throw new GXSdfModelParserException(MessageFormat.format(
                    "Unexpected end of line (line #{0}) - expecting \"{1}\" after \"{2}\"", args));
        }

        int nextBlankIndex;
        try {
            nextBlankIndex = getNextBlankIndex(line, MACRO_NAME);
        } catch (GXSdfModelParserException e) {
          // a macro without arguments ends at the end of the line
          nextBlankIndex = line.length();
        }

        // setMacro rejects macro names it does not accept; the error is rethrown with the macro
        // text and the line number.
        try {
            parsedLine.setMacro(line.substring(0, nextBlankIndex));
        } catch (GXSdfModelParserException e) {
            Object[] args = { line.substring(0, nextBlankIndex), m_lineCounter };
            throw new GXSdfModelParserException(MessageFormat.format("Invalid macro name \"{0}\" (line #{1})", args));
        }

        line = line.substring(nextBlankIndex, line.length());
        line = GXStringUtil.ltrim(line);

        // Argument errors are not fatal: a warning is logged and the arguments are set to null, so
        // code reading the parsed line must allow null arguments.
        try {
            parsedLine.setArgs(parseArguments(line));
        } catch (GXSdfModelParserException e) {
            // if unable to parse arguments
            // it's alright, maybe the line is of a macro which are not supported by the parser
            // only log it
            Object[] arg = { e.toString() };
            log(MessageFormat.format("Unable to parse arguments. Details: {0}", arg), Level.WARN);
            parsedLine.setArgs(null);
        }

        return parsedLine;
    }

    /**
     * A line holding only a CR, as left by a blank CRLF line, is empty.
     */
    private boolean isEmptyLine(String line) {
        return line.equals(NEW_LINE_CHAR);
    }

    /**
     * Runs a new argument state machine over the text and wraps its errors as parser errors, which
     * parseLine catches.
     */
    private Map<String, String> parseArguments(String args) throws GXSdfModelParserException {
        GXSdfArgumentsParser argsParser = new GXSdfArgumentsParser();
        try {
            return argsParser.execute(new GXStateMachineInputReaderImpl(args));
        } catch (GXStateMachineException e) {
            throw new GXSdfModelParserException(e);
        }
    }

    /**
     * Requires the value to start with prefix and end with suffix, then splits the inner text;
     * e.g. "(1,2,3)" with ",", "(" and ")" gives 1, 2 and 3. The delimiter is passed to
     * String.split, so it is a regular expression and trailing empty parts are dropped: "(1,)"
     * gives only 1, while "()" gives one empty string.
     */
    protected String[] parseComplexArgs(String args, String delimiter, String prefix, String suffix) throws GXSdfModelParserException {
        if(!args.startsWith(prefix) || !args.endsWith(suffix)) {
            Object[] messageArgs = { suffix, prefix, args, getLineNumber() };
            throw new GXSdfModelParserException(MessageFormat.format("Syntax error - suffix  (expecting \"{0}\") or prefix (expecting \"{1}\") missing near value \"{2}\" (line #{3})", messageArgs));
        }
        
        // remove prefix and suffix
        args = args.substring(prefix.length(), args.length() - suffix.length());
        return args.split(delimiter);
    }

    /**
     * True once the cursor has reached the end; getLine moves it there when no LF follows.
     */
    private boolean endOfPhrase() {
        return m_currInputIndex >= m_inputPhrase.length();
    }

    /**
     * Tags each entry with the subclass's parser name and the current physical line count.
     */
    protected void log(String message, Level level) {
        m_log.write(getParserName(), message, level, getLineNumber());
    }

    /**
     * A missing name is logged as an error but not thrown, so the caller may receive null or an
     * empty name.
     */
    protected String getMacroName(GXSdfMapLine parsedLine) {
        String name = parsedLine.getName();
        if (GXStringUtil.isStringEmpty(name)) {
            log("Mapset definition must specify a name", Level.ERROR);
        }

        return name;
    }

    /**
     * A second mapset logs an error and then replaces the first as the result, so only the last
     * one is returned; the counter counts every mapset line.
     */
    protected void createMapset(GXSdfMapLine line) {
        if (getMapsetCounter() > 0) {
            log("Only one mapset is allowed per file (more than one was detected, only the last mapset would be parsed", Level.ERROR);
        }

        String name = getMacroName(line);
        GXSdfMapSet mapset = new GXSdfMapSet();
        mapset.setName(name);
        setResultMapset(mapset);
        setInAMapset(true);
        increaseMapsetCounter();
    }

    /**
     * Adds the current map to the result mapset, then runs correctMap on the same map object,
     * which also stores its report. The result mapset and the skipped-fields buffer must exist
     * whenever a current map is set. The current map is not cleared here.
     */
    protected void savePreviousMap() {
        GXSdfMap prevMap = getCurrMap();
        if (prevMap != null) {
            GXSdfMapSet mapset = getResultMapset();
            mapset.addMap(prevMap);
            setResultMapset(mapset);
            correctMap(prevMap, getCurrMapSkippedFieldsReport());
        }
    }

    /**
     * A map line with its own name keeps it. An unnamed line may take the default name once per
     * parse if useDefaultName is set and a default exists; any other unnamed map logs an error and
     * throws.
     */
    protected String getMapName(GXSdfMapLine line, boolean useDefaultName) throws GXSdfModelParserException {
        if (GXStringUtil.isStringEmpty(line.getName())) {
            if (useDefaultName && !GXStringUtil.isStringEmpty(m_defaultName) && !m_defaultNameAlreadyUsed) {
                m_defaultNameAlreadyUsed = true;
                return m_defaultName;
            }
            else {
                final String msg = "Map definition must specify a map name";
                log(msg, Level.ERROR);
                Object[] arg = { msg, getLineNumber() };
                throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
            }
        }
        else {
            return line.getName();
        }
    }

    /**
     * Fields may only follow a map definition; with no current map this throws with the line
     * number.
     */
    protected void checkInAMap() throws GXSdfModelParserException {
        if (getCurrMap() == null) {
            final String msg = "Map must be defined (DFHMDI) before defining a field";
            Object[] arg = { msg, getLineNumber() };
            throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
        }
    }

    /**
     * Corrects the fields and identifiers of the provided map by removing fields or identifiers that overflow from screen area, or fixing the ones that need to be readjusted to the width of the map.
     * 
     * @param map - the map with all the fields in it
     * @param skippedFieldsReport - the report so far describing the list of fields that were skipped of this map
     */
    protected void correctMap(GXSdfMap map, String skippedFieldsReport) {
        // Copied so that skip entries added during correction follow those collected while the map
        // was parsed.
        StringBuffer newSkippedFieldsReport = new StringBuffer(skippedFieldsReport);

        // Fields are rebuilt into a new list; a field is dropped by skipping it with continue.
        List<GXSdfField> correctedFields = new ArrayList<GXSdfField>();
        for (GXSdfField field : map.getFields()) {
            GXSdfPosition position = new GXSdfPosition(field.getPosX(), field.getPosY());
            String description = MessageFormat.format("Field {0}", field.getName());
            // Correction works on a new position object, so the field keeps its own coordinates;
            // the list branch below relies on that to detect a wrap.
            position = getCorrectedPosition(position, newSkippedFieldsReport, map, description);
            if (position == null) {
                continue;
            }
            if (field instanceof GXSdfSimpleField) {
                // replace the corrected position back in the field
                field.setPosX(position.getPosX());
                field.setPosY(position.getPosY());

                // Message fields skip the row check; others are dropped when their row is outside
                // 1 to the screen height. Column overflow is trimmed, not dropped.
                if (!field.isMessage()
                        && doesFieldOverflowFromScreen(map, position, field.getName(), newSkippedFieldsReport, true)) {
                    continue;
                }

                GXSdfSimpleField simpleField = (GXSdfSimpleField) field;
                
                trimToFixColumnOverflow(simpleField, map);
            }
            else if (field instanceof GXSdfListField) {
                // A list whose first column had to wrap onto another row is dropped;
                // getCorrectedPosition writes no report entry for a wrap.
                if (!position.equals(new GXSdfPosition(field.getPosX(), field.getPosY()))) {
                    // the first occurrence (by default the list starts with the first occurence) of the field is out of map range
                    // so the list wouldn't be added to the model
                    continue;
                }

                boolean doesOverflow = false;
                // Every occurrence must lie within both the height and the width of the map; the
                // first one out of range drops the whole list and ends the loop, so at most one
                // skip entry is added per list.
                for (GXSdfPosition occurencePosition : ((GXSdfListField) field).getAllOccurence(map.getWidth())) {
                    if (doesFieldOverflowFromScreen(map, occurencePosition, field.getName(), newSkippedFieldsReport,
                            true)
                            || doesFieldOverflowFromScreen(map, occurencePosition, field.getName(),
                                    newSkippedFieldsReport, false)) {

                        doesOverflow = true;
                        break;
                    }
                }
                if (doesOverflow) {
                    continue;
                }
            }

            correctedFields.add(field);
        }
        map.setFields(correctedFields);

        List<GXSdfIdentifier> correctedIdentifiers = new ArrayList<GXSdfIdentifier>();
        // Identifiers at a point are dropped when their column is below 1 or their row is outside
        // the screen height.
        for (GXSdfIdentifier identifier : map.getIdentifiers()) {
            if (identifier.getScreenArea() instanceof GXSdfScreenAreaPosition) {
                GXSdfScreenAreaPosition screenAreaPosition = (GXSdfScreenAreaPosition) identifier.getScreenArea();

                String description = MessageFormat.format("Identifier in position ({0},{1})", screenAreaPosition
                        .getStartPosition().getPosX(), screenAreaPosition.getStartPosition().getPosY());
                if ((getCorrectedPosition(screenAreaPosition.getStartPosition(), newSkippedFieldsReport, map,
                        description) == null)
                    || (doesFieldOverflowFromScreen(map, screenAreaPosition.getStartPosition(), description,
                            newSkippedFieldsReport, true))) {
                    continue;
                }
            }

            if (identifier.getScreenArea() instanceof GXSdfScreenAreaPositionLength) {
                GXSdfScreenAreaPositionLength screenAreaPositionLength = (GXSdfScreenAreaPositionLength) identifier
                        .getScreenArea();

                // An identifier whose length runs past the right edge is shortened to end at the
                // last column, with its text cut to match; e.g. width 80, column 78, length 5 ends
                // at 82, so the new length is 80 - 78 + 1 = 3.
                if ((screenAreaPositionLength.getStartPosition().getPosX() + screenAreaPositionLength.getLength() - 1) > map
                        .getWidth()) {
                    // identifier is too big so we will trim it
                    log(MessageFormat.format("Identifier in position ({0}, {1}) exceeded the screen width and was trimmed",
                            screenAreaPositionLength.getStartPosition().getPosX(), screenAreaPositionLength
                                    .getStartPosition().getPosY()), Level.WARN);
                    int newLength = map.getWidth() - screenAreaPositionLength.getStartPosition().getPosX() + 1;

                    if (identifier instanceof GXSdfTextIdentifier) {
                        GXSdfTextIdentifier textIdentifier = (GXSdfTextIdentifier) identifier;
                        if ((textIdentifier.getText() != null) && (textIdentifier.getText().length() > newLength)) {
                            textIdentifier.setText(textIdentifier.getText().substring(0, newLength));
                        }
                    }

                    screenAreaPositionLength.setLength(newLength);
                }
            }
            
            correctedIdentifiers.add(identifier);
        }

        map.setIdentifiers(correctedIdentifiers);

        // The stored report is a title line followed by the skipped and the problematic field
        // lines, kept under the map name.
        Object[] reportArgs = { newSkippedFieldsReport.toString(), getCurrMapProblematicFieldsReport() };
        StringBuilder mapReport = new StringBuilder();
        mapReport.append(MessageFormat.format("Parsing map: {0}", map.getName()));
        mapReport.append(MessageFormat.format("{0}{1}", reportArgs));
        m_report.put(map.getName(), mapReport.toString());
    }

    /**
     * Shortens a field that runs past the right edge so it ends at the last column, cutting its
     * text to the new length; e.g. width 80, column 75, length 10 ends at 84, so the length
     * becomes 80 - 75 + 1 = 6. Fields that fit are left alone.
     */
    private void trimToFixColumnOverflow(GXSdfSimpleField simpleField, GXSdfMap map) {
        if (simpleField.getPosX() + simpleField.getLength() - 1 > map.getWidth()) {
            // regular field is too big so we will trim it if it has text
            log(MessageFormat.format("Field in position ({0}, {1}) exceeded the screen width and was trimmed", simpleField
                    .getPosX(), simpleField.getPosY()), Level.WARN);
            int newLength = map.getWidth() - simpleField.getPosX() + 1;

            if (!GXStringUtil.isStringEmpty(simpleField.getText()) && (simpleField.getText().length() > newLength)) {
                simpleField.setText(simpleField.getText().substring(0, newLength));
            }

            simpleField.setLength(newLength);
        }
    }

    /**
     * Validates whether a field overflows from screen area. On one hand, a field overflows from screen area if its position y is smaller than one or bigger than screen height. On the other hand, a field overflows
     * from screen area if its position x is smaller than one or bigger than screen width.
     * 
     * @param position - the position to check
     * @return boolean - true if the position isn't valid (out of the screen area (top, bottom, left or right))
     */
    private boolean doesFieldOverflowFromScreen(GXSdfMap map, GXSdfPosition position, String fieldName,
            StringBuffer newSkippedFieldsReport, boolean checkRow) {
        // An out-of-range value also appends a skip line to the report buffer and logs a warning
        // naming the axis and value, so each true result leaves exactly one report entry.
        int mapSize;
        if (checkRow) {
            mapSize = map.getScreenHeight();
        }
        else { // check column
            mapSize = map.getWidth();
        }

        int pos = checkRow ? position.getPosY() : position.getPosX(); // take the position (X or Y)

        if ((pos < 1) || (pos > mapSize)) {
            newSkippedFieldsReport.append(MessageFormat.format("{0} was not added (See log for more details)\n",
                    MessageFormat.format("Field {0}", fieldName)));
            String positionDescription = checkRow ? "position Y" : "position X";
            log(MessageFormat.format(
                    "Field {0} {1} ({2}) is out of map range, the field won''t be added to the model", fieldName,
                    positionDescription, pos), Level.WARN);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns null, after a skip entry and a warning, when the column is below 1. A column past
     * the width wraps onto following rows by changing the given position object: with width 80,
     * column 85 becomes column 5 one row down, and column 161 becomes column 1 two rows down. Rows
     * are not checked here.
     */
    private GXSdfPosition getCorrectedPosition(GXSdfPosition position, StringBuffer newSkippedFieldsReport,
            GXSdfMap map, String description) {
        int pos = position.getPosX();
        if (pos < 1) {
            newSkippedFieldsReport.append(MessageFormat.format("{0} was not added (See log for more details)\n",
                    description));
            log(MessageFormat.format("Field {0} {1} ({2}) is out of map range, the field won''t be added to the model",
                    description, "position X", pos), Level.WARN);
            return null;
        }

        if (pos > map.getWidth()) {
            position.setPosX(((pos - 1) % map.getWidth()) + 1);
            position.setPosY(position.getPosY() + ((pos - 1) / map.getWidth()));
        }

        return position;
    }

    /**
     * The skipped-fields buffer must be created with createNewSkippedFieldsReport before this or
     * getCurrMapSkippedFieldsReport is called; no empty default is supplied for it.
     */
    public void addToCurrMapSkippedFieldsReport(String report) {
        m_currMapSkippedFieldsReport.append(report);
    }

    public String getCurrMapSkippedFieldsReport() {
        return m_currMapSkippedFieldsReport.toString();
    }

    public void createNewSkippedFieldsReport() {
        m_currMapSkippedFieldsReport = new StringBuffer();
    }

    /**
     * Adds a field name to the list of fields with some problems (e.g. a repeated field name).
     * 
     * @param fieldName - the field name that raised a problem
     */
    public void addToCurrMapProblematicFieldsReport(String fieldName) {
        // Adds one line per call, so a name reported twice appears twice.
        Object[] args = { fieldName };
        m_currMapProblematicFieldsReport.append(MessageFormat.format(
                "Field {0} was added, but with some warnings (See log for more details)\n", args));
    }

    /**
     * Gives an empty string when no buffer has been created yet.
     */
    public String getCurrMapProblematicFieldsReport() {
        if (m_currMapProblematicFieldsReport == null) {
            return EMPTY_STRING;
        }
        else {
            return m_currMapProblematicFieldsReport.toString();
        }
    }

    /**
     * Replaces any earlier buffer, discarding its lines.
     */
    public void createNewProblematicFieldsReport() {
        m_currMapProblematicFieldsReport = new StringBuffer();
    }

    /**
     * Reads the log level of the concrete subclass, not of this base class.
     */
    public boolean isDebugMode() {
        return GXLog.isDebugEnabled(getClass());
    }

    /**
     * Checks whether a field name is already used by any field in the map.
     * 
     * @param fieldName - the name of the new field
     * @param map - the currently created map
     * @return boolean - whether the name of the new field is already used by one of the previous fields of the map
     */
    protected boolean isFieldNameAlreadyUsed(String fieldName, GXSdfMap map) {
        // Empty names never count as duplicates; others are compared exactly, case included,
        // against every field already in the map.
        if (GXStringUtil.isStringEmpty(fieldName)) {
            return false;
        }

        for (GXSdfField field : map.getFields()) {
            if (fieldName.equals(field.getName())) {
                return true;
            }
        }
        return false;
    }
    
    protected void setInAMapset(boolean inAMapset) {
        m_inAMapset = inAMapset;
    }
    
    protected boolean isInAMapset() {
        return m_inAMapset;
    }
    
    protected HashMap<String, String> getReport() {
        return m_report;
    }
    
    protected void setResultMapset(GXSdfMapSet resultMapset) {
        m_resultMapset = resultMapset;
    }
    
    protected GXSdfMapSet getResultMapset() {
        return m_resultMapset;
    }
    
    protected void setCurrMap(GXSdfMap currMap) {
        m_currMap = currMap;
    }
    
    protected GXSdfMap getCurrMap() {
        return m_currMap;
    }
    
    protected void increaseMapsetCounter() {
        m_mapsetCounter++;
    }
    
    protected int getMapsetCounter() {
        return m_mapsetCounter;
    }
    
    /**
     * Only sets the flag; evaluateExpression sees it at its next loop check.
     */
    protected void setEndOfFileReached() {
        m_fileEndReached = true;
    }
    
    protected abstract String getParserName();
    
    /**
     * Physical lines read so far, so after a continued statement it refers to its last line.
     */
    protected int getLineNumber() {
        return m_lineCounter;
    }
    
    /**
     * Lines are split on LF only; a CR from CRLF input stays in the text and is handled by
     * isContinuationLine, isEmptyLine and getSourceLine. Subclasses may override this.
     */
    protected String getNewLine() {
        return "\n";
    }

    /**
     * initialize resets this to null, so it must be set afterwards to take effect.
     */
    protected void setDefaultName(String defaultName) {
        m_defaultName = defaultName;
    }

    public void setOriginalDefaultName(String originalDefaultName) {
        m_originalDefaultName = originalDefaultName;
    }

    public String getOriginalDefaultName() {
        return m_originalDefaultName;
    }
}
