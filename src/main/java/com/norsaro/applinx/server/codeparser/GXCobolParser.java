/*
 * Turns COBOL source text, either a full program or a bare copybook, into an RPC_Element whose
 * parameters mirror the data items of its linkage section. parse resets the report, then readLines
 * runs a line-by-line state machine. That state machine collects data description lines into
 * m_lines, inlining COPY members, and collects the PROCEDURE DIVISION USING names into
 * m_procedureUsage. parseLines then builds the parameters in two passes over m_lines: parseLevels
 * and getChildren assign ids, parents and sequences, and parseParamData fills names, pictures,
 * arrays, redefines and default values. Finally the USING parameters are moved to the front in
 * USING order, followed by the rest. All parse state lives in instance fields, so one instance
 * must not run two parses at once.
 */
package com.norsaro.applinx.server.codeparser;

import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class GXCobolParser implements GXICodeParser {

	/**
	 * The result of the current parse; its name and path are set while reading, and its parameters
	 * are set last by sortAndRegisterParameters.
	 */
	private RPC_Element m_rpc;

	/**
	 * Data description lines cut to the text margin and column 72. Both parse passes index them in
	 * the same order, and lineIndicator has exactly one slot per element.
	 */
	private Vector<String> m_lines;

	/**
	 * Legal names from the USING clause, in source order; this order decides the order of the root
	 * parameters.
	 */
	private Vector<String> m_procedureUsage;

	private Parameters_Element m_params;

	/**
	 * Level of each parameter in the order it was added to m_params, so element k belongs to the
	 * parameter with id k+1; a level 77 is stored as 0.
	 */
	private Vector<Integer> m_levels = new Vector<Integer>(); // List contains
																// the levels

	private StringBuffer m_report;

	/**
	 * When true, names are built by getFormattedName instead of GXCodeParserUtil.legalName.
	 */
	private boolean m_useJavaFormat;

	private static final String STR_COMMENT_INDICATOR = "*";

	private static final String STR_DIVISION_INDICATOR = "DIVISION";

	private static final String STR_PROGRAM_ID = "PROGRAM-ID";

	private static final String STR_LINKAGE_SECTION = "LINKAGE SECTION";

	private static final String STR_PROCEDURE_INDICATOR = "PROCEDURE";

	/**
	 * A period ends a COBOL statement; it stops the USING list and is trimmed from names.
	 */
	private static final String STR_PROCEDURE_END_INDICATOR = ".";

	/**
	 * The trailing space requires a separator after the word COPY.
	 */
	private static final String STR_COPY_INDICATOR = "COPY ";

	private static final String PROCEDURE_DIVISION_USING_SIGN = "USING";

	@Override
	public RPC_Element parse(BufferedReader input, String fileName, boolean useJavaFormat,
			GXISourceRetriever retriver) throws GXGeneralException {

		m_rpc = new RPC_Element();
		m_rpc.setGuid(new GXGuidGen().toString()); // generate a uniqe guid for this RPC
		m_rpc.setLanguage(0);
		m_useJavaFormat = useJavaFormat;
		// The report is reset first so getReport never returns messages from an earlier parse.
		setReport();
		readLines(input, fileName);
		// parseLines must run after readLines because it sizes its arrays from m_lines, and
		// sorting needs the m_procedureUsage list filled during reading.
		sortAndRegisterParameters(parseLines());

		return m_rpc;
	}

	/**
	 * Root parameters come first in USING order, followed by every remaining parameter in its
	 * parsed order. The argument is emptied of the moved entries along the way.
	 */
	public void sortAndRegisterParameters(Parameters_Element parameters) {
		Parameters_Element sortedParams = sortRootParameters(parameters);
		registerNonRootParameters(parameters, sortedParams);
		m_rpc.setParameters(sortedParams);
	}
	
	/**
	 * Each USING name is looked up, appended to the new list and removed from the input. Example:
	 * USING B A over parsed A, B, C gives the list B, A and leaves C in the input.
	 */
	public Parameters_Element sortRootParameters(Parameters_Element parameters) {
		Parameters_Element sortedParams = new Parameters_Element();
		Iterator<String> it = m_procedureUsage.iterator();
		while (it.hasNext()){
			String sortedParam = it.next();
			Parameter_Element param = parameters.getParameterByName(sortedParam);
			sortedParams.addParameter(param);
			parameters.removeParameterByName(sortedParam);
		}
		return sortedParams;
	}
	
	/**
	 * Appends what sortRootParameters left behind, keeping the input's enumeration order.
	 */
	public void registerNonRootParameters(Parameters_Element parameters,Parameters_Element sortedParams){
		Enumeration<Parameter_Element> elements = parameters.getParameter_List();
		while (elements.hasMoreElements()) {
			Parameter_Element parameter = elements.nextElement();
			sortedParams.addParameter(parameter);
		}
	}


	/**
	 * Read all the lines that containing informaton about the parameters and
	 * put the program name
	 */
	private void readLines(BufferedReader input, String fileName) throws GXGeneralException {
		// A one-element array so isCopybook can hand back the left margin column (0 or 7)
		// alongside its boolean. In a program, the margin becomes the column where PROGRAM-ID was
		// found. extractLine and readCopyBookMember later cut every line from this margin.
		int[] start = new int[1];
		int end = 0;
		m_lines = new Vector<String>();
		m_procedureUsage = new Vector<String>();
		boolean hasName = false;
		boolean toContinue = true;
		final int STATE_FIND_SOURCE_TYPE = 0;
		final int STATE_ID_DIVISION = 1;
		final int STATE_LINKAGE_SECTION = 2;
		final int STATE_PROCEDURE_USAGE = 3;
		// State flow: FIND_SOURCE_TYPE becomes ID_DIVISION at the first DIVISION line, then
		// LINKAGE_SECTION, then PROCEDURE_USAGE. A copybook never leaves the first state.
		int state = STATE_FIND_SOURCE_TYPE;
		try {
			String line = input.readLine();
			// toContinue turns false once a USING name ends with a period, so the rest of the
			// procedure division is never read.
			while (line != null && toContinue) {
				// A line with '*' in the fixed-format indicator column 6 is skipped entirely.
				if ((line.length() > 6 && line.charAt(6) == '*')
						|| line.trim().length() == 0) { // comment line or empty line
					line = input.readLine();
					continue;
				}

				switch (state) {
				case STATE_FIND_SOURCE_TYPE:
					String tmpLine1 = line.toUpperCase();
					// indexOf > 0 means DIVISION must not start at column 0. The DIVISION line
					// itself is consumed without further checks.
					if (tmpLine1.indexOf(STR_DIVISION_INDICATOR) > 0) {
						state = STATE_ID_DIVISION;
						break; // break and read another line
					}
					// A line starting with a two-digit level marks the whole file as a copybook.
					// That line is stored directly, not uppercased, and readCopyBookMember then
					// reads the input to its end, so the loop finishes on the next readLine. Lines
					// before it that do not contain DIVISION are ignored.
					if (isCopybook(line, start)) {

						end = line.length();
						if (end > 72) {
							end = 72;
						}
						m_lines.addElement(line.substring(start[0], end));
						readCopyBookMember(input, start[0]);
						// For Copy book use the copy book name as the program name.
						int sep = fileName.lastIndexOf(File.separator);
						int dot = fileName.indexOf(".", sep + 1);
						end = (dot > 0) ? dot : fileName.length();
						String name = fileName.substring(sep + 1, end).toUpperCase();
						m_rpc.setName(name);
						m_rpc.setPath(name);
					}
					break;
				case STATE_ID_DIVISION:
					line = line.toUpperCase();
					// The first line containing PROGRAM-ID supplies the name. LINKAGE SECTION is
					// only looked for after that, and never at column 0.
					if (!hasName) {
						int startLoc = line.indexOf(STR_PROGRAM_ID);
						if (startLoc >= 0){
							// Example: "       PROGRAM-ID. PAYROLL." sets the margin to 7, so
							// later lines are cut from column 7.
							start[0] = startLoc;
							String programName = retrieveProgramNameFromLine(line, startLoc);
							hasName = true;
							m_rpc.setName(programName);
							m_rpc.setPath(programName);
						}
					}
					else if (line.indexOf(STR_LINKAGE_SECTION) > 0) {
						state = STATE_LINKAGE_SECTION;
						break;
					}
					break;
				case STATE_LINKAGE_SECTION:
					// Drops text before the margin and from column 72 on; a line shorter than the
					// margin becomes empty and is skipped.
					line = extractLine(line, start[0]);
					if (line.length() > 0 && line.charAt(0) != '*') {
						line = line.toUpperCase();
						// Any line containing PROCEDURE ends collection. With no USING on that
						// line, parsing starts at the last period, which ends the list at once.
						// With neither USING nor a period, parsing starts at the line's end and
						// the following lines are read as USING names.
						if (line.indexOf(STR_PROCEDURE_INDICATOR) >= 0) {
							state = STATE_PROCEDURE_USAGE;
							toContinue = readProcedureUsingParameter(line,
									extractFirstProcedureUsingParameterIndex(line));
							break;
						}

						// An unquoted COPY is replaced by the lines of its member. A line with a
						// quote stays as an ordinary line, and parseLevels finds no level in it.
						if (line.indexOf(STR_COPY_INDICATOR) > -1 && line.indexOf('\'') < 0) {
							int loc1 = line.indexOf(STR_COPY_INDICATOR);
							getCopyMemeber(loc1, start[0], line, fileName);
							break;
						}

						// Every other line is kept uppercased; parseLevels later decides which
						// lines hold a level.
						m_lines.addElement(line);
						break;
					}
					break;
				case STATE_PROCEDURE_USAGE:
					line = extractLine(line, start[0]);
					// Each line after PROCEDURE is split into USING parameter names. Reading
					// stops once a name ends with a period.
					toContinue = readProcedureUsingParameter(line, 0);
					break;
				}

				line = input.readLine();
			}
			input.close();
		} catch (IOException e) {
			e.fillInStackTrace();
			throw new GXGeneralException("Error in reading the source file", e);
		}
	}

	/**
	 * Example: "PROCEDURE DIVISION USING A B." returns the index just after USING, leaving " A B."
	 * to parse.
	 */
	private int extractFirstProcedureUsingParameterIndex(String line) {
		// If USING is absent, the position of the last period is returned, or the line length
		// when there is none.
		int usingIndex = line.indexOf(PROCEDURE_DIVISION_USING_SIGN);
		if (usingIndex < 0) {
			int endIndex = line.lastIndexOf(STR_PROCEDURE_END_INDICATOR);
			return (endIndex < 0) ? line.length() : endIndex;
		}
		return usingIndex + PROCEDURE_DIVISION_USING_SIGN.length();
	}

	/**
	 * Example: with start 7 and an 80-character line this returns columns 7 to 71. A line no
	 * longer than start gives "" (or throws if exactly equal? no: substring(start, start) is "").
	 */
	private String extractLine(String line, int start) {
		int end = line.length();
		if (end > 72) {
			end = 72;
		}

		if (end < start)
			return "";

		line = line.substring(start, end);
		return line;
	}

	/**
	 * Returns false when the list is finished. Blank and comment lines keep reading. Example: "A,
	 * B." ends with a period, so A and B are added and false is returned.
	 */
	private boolean readProcedureUsingParameter(String line, int startPos) {
		if (GXStringUtil.isStringEmpty(line))
			return true;
		if (isCommentLine(line))
			return true;

		boolean toContinue = true;
		String parameter = extractParameter(line, startPos);
		if (parameter.endsWith(STR_PROCEDURE_END_INDICATOR)) {
			toContinue = false;
			parameter = removeDot(parameter);
		}
		StringTokenizer names = new StringTokenizer(parameter, " \t,");
		while (names.hasMoreTokens()) {
			String name = names.nextToken();
			// USING may stand at the start of the line after PROCEDURE DIVISION.
			if (!name.equalsIgnoreCase(PROCEDURE_DIVISION_USING_SIGN))
				m_procedureUsage.addElement(GXCodeParserUtil.legalName(name));
		}
		return toContinue;
	}

	public String extractParameter(String line, int startPos) {
		String parameter = line.substring(startPos);
		parameter = GXStringUtil.ltrim(parameter);
		parameter = parameter.trim();
		return parameter;
	}

	/**
	 * Expects a non-empty line, since it reads the first character.
	 */
	private boolean isCommentLine(String line) {
		return line.charAt(0) == '*';
	}

	/**
	 * The name runs from the first space after PROGRAM-ID to the next period. Example:
	 * "PROGRAM-ID. PAYROLL." passes " PAYROLL" to legalName. The line must contain both that space
	 * and that period.
	 */
	private String retrieveProgramNameFromLine(String line, int startLoc) {
		startLoc = line.indexOf(' ', startLoc);
		int endLoc = line.indexOf('.', startLoc);
		return GXCodeParserUtil.legalName(line.substring(startLoc, endLoc));
	}

	// Start the line with a level and 2 digits
	private boolean isCopybook(String line, int[] start) {
		// Accepts a level at column 0 (free text, margin 0) or at columns 7 and 8 (fixed format,
		// margin 7). Example: "       01 REC." has '0', '1' and a space at 7 to 9.
		boolean isCopybook = false;
		if (GXCodeParserUtil.isDigit(line.charAt(0))
				&& GXCodeParserUtil.isDigit(line.charAt(1)) && line.charAt(2) == ' ') {
			isCopybook = true;
			start[0] = 0;
		}
		else if (GXCodeParserUtil.isDigit(line.charAt(7))
				&& GXCodeParserUtil.isDigit(line.charAt(8)) && line.charAt(9) == ' ') {
			isCopybook = true;
			start[0] = 7;
		}
		return isCopybook;
	}

	private void getCopyMemeber(int loc1, int start, String line, String srcFileName)
			throws GXGeneralException {
		// The member is looked for in the source's own directory, first with the source's suffix.
		// If that fails, .txt is tried when the source ends in .cbl, and .cbl otherwise.
		String path = srcFileName.substring(0, srcFileName.lastIndexOf(File.separator));
		int dotIndex = srcFileName.indexOf('.', srcFileName.lastIndexOf(File.separator) + 1);
		String suffix = (dotIndex < 0) ? "" : srcFileName.substring(dotIndex);
		String secondSuffix;
		if (suffix.equals(".cbl"))
			secondSuffix = ".txt";
		else
			secondSuffix = ".cbl";

		BufferedReader reader;
		String fileName;

		// Skips the four letters of COPY, then any blanks or control characters up to the member
		// name.
		loc1 += 4;

		while (loc1 < line.length() && line.charAt(loc1) <= ' ')
			loc1++; // Get to the first character

		fileName = GXCodeParserUtil.legalName(line.substring(loc1));
		String fullFileName = path + File.separator + fileName + suffix;
		File file;
		try {
			file = new File(fullFileName);
			try {
				reader = new BufferedReader(new FileReader(file));
			} catch (FileNotFoundException e) {
				// Try the other extension.
				fullFileName = path + File.separator + fileName + secondSuffix;
				file = new File(fullFileName);
				reader = new BufferedReader(new FileReader(file));
			}

			try {
				// The member is read with the source's margin so its lines line up with those
				// already in m_lines.
				readCopyBookMember(reader, start);
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException e) {
			e.fillInStackTrace();
			writeReportln("Copy memeber " + fileName + " not found");
		} catch (IOException e) {
			e.fillInStackTrace();
			throw new GXGeneralException("Error in reading the copybook file", e);
		}
	}

	/**
	 * Reads to the end of the reader. Lines no longer than the margin, or with '*' first or at
	 * column 6, are skipped. Every other line keeps its margin-to-column-72 text, uppercased.
	 */
	private void readCopyBookMember(BufferedReader reader, int start) throws GXGeneralException {
		try {
			String line = reader.readLine();
			while (line != null) {
				if (line.length() <= start || isCommentLine(line) || (line.length() > 6 && line.charAt(6) == '*')) { // comment
					line = reader.readLine();
					continue;
				}
				int end = line.length();
				if (end > 72) {
					end = 72;
				}
				m_lines.addElement(line.substring(start, end).toUpperCase());
				line = reader.readLine();
			}
		} catch (IOException e) {
			e.fillInStackTrace();
			throw new GXGeneralException("Error in reading the copybook file", e);
		}
	}

	/**
	 * lineIndicator maps each m_lines index to the 1-based id of the parameter that line starts,
	 * or 0 for continuations, comments and 88 levels. parseLevels fills it and parseParamData
	 * reads it.
	 */
	private Parameters_Element parseLines() {

		// Assign each line number to the index of the parameter in the vector
		// where 0 is unassign
		int[] lineIndicator = new int[m_lines.size()];
		m_params = new Parameters_Element();

		parseLevels(lineIndicator);
		parseParamData(lineIndicator);

		return m_params;
	}

	/**
	 * The first level seen becomes topLevel; items at or above it become roots with parent 0 and
	 * rising sequence. A deeper line makes the last root a structure, and getChildren consumes its
	 * whole subtree. Example: 01 A, 05 B, 05 C, 01 D gives A id 1, then B id 2 and C id 3 under
	 * parent 1, then D id 4 as root sequence 2.
	 */
	private void parseLevels(int[] lineIndicator) {
		boolean toAdd;
		int topLevel = 0;
		// Keeps track of the index of parameters that was added
		int[] index = new int[1];
		int prevLevel = 0;
		int sequence = 0;
		Parameter_Element param = null;

		for (int i = 0; i < m_lines.size(); i++) {
			String line = m_lines.elementAt(i);
			// A line starting with a quote is continued literal text, not an item.
			if (line.charAt(0) == '\'') // This line is not for parameter
				continue;
			int level = findLevel(line);
			if (level == 0 || level == 88)
				continue; // 88 are special parameters

			// After a 77 item the next item gets parent 0 instead of the 77's id. A 77 is stored
			// as level 0, which also resets topLevel below.
			int parentIndex = (prevLevel == 77) ? 0 : index[0];
			if (level == 77) {
				level = 0;
				prevLevel = 77; // Next one has to refer to the first and not
								// the
								// others with level 0
			} else
				prevLevel = level;

			if (index[0] == 0 || topLevel == 0) {
				topLevel = level; // Initialize for the first iteration and for
									// the standalone level of 77
			}

			if (level > topLevel) {
				// If the next sequences are the first child of the current
				// structure then advance.
				param.setParameterType(Parameter_Element.ATT_ParameterType_STRUCTURE); // structure
				// getChildren returns the first line after the subtree; the minus one offsets the
				// loop's increment.
				i = getChildren(i, index, 1, topLevel, parentIndex, lineIndicator) - 1;
				toAdd = false;
			} else {
				toAdd = true;
				// Records the id the parameter added just below will get.
				lineIndicator[i] = index[0] + 1; // Add the parameter Index to
													// line indicator index. The
													// index start with 1
			}

			if (toAdd) {
				sequence++;
				index[0]++;
				param = GXElementHandler.getNewParameterElement();
				param.setId(index[0]);
				param.setParentStructureIndex(0); // Parameters at this level
													// would have no parent
				param.setSequence(sequence);
				m_params.addParameter(param);
				m_levels.addElement(new Integer(level));
			}
		}
	}

	/**
	 * Adds items at the first level it meets as siblings under parentIndex, numbering their
	 * sequence from internalIndex. A deeper line turns the last sibling into a structure and
	 * recurses with that sibling's id as parent. The scan stops at a shallower level or at 77 and
	 * returns the index of the first line not consumed; all calls share paramIndex.
	 */
	private int getChildren(int lineIndex, int[] paramIndex, int internalIndex, int parentLevel,
			int parentIndex, int[] lineIndicator) {
		int tempParLevel;
		int prevLevel = 0;
		Parameter_Element param = null;
		while (lineIndex < m_lines.size()) {
			String line = m_lines.elementAt(lineIndex);
			int level = findLevel(line);

			// Lines with no level, such as continuations, are stepped over.
			if (level == 0) {
				lineIndex++;
				continue; // This was a comment
			}

			// The first item is always added; comparisons start from the second.
			if (prevLevel > 0) { // If the next sequences are the first child of
									// the current structure then advance.
				if (level < prevLevel) { // Back to an outer level
					break;
				} else if (level == 88) { // The level is 88 - Object's
											// properties
					lineIndex++;
					continue;
				} else if (level == 77) {
					break;
				} else if (level > prevLevel) { // level > prevLevel then nested
												// child
					param.setParameterType(Parameter_Element.ATT_ParameterType_STRUCTURE); // structure
					// The recursive call returns the line after the nested subtree; minus one
					// followed by plus one leaves lineIndex on that line for the next comparison.
					lineIndex = getChildren(lineIndex, paramIndex, 1, prevLevel, paramIndex[0],
							lineIndicator) - 1;
					lineIndex++;
					continue;
				}
			}
			// Add the parameter
			tempParLevel = level;
			param = GXElementHandler.getNewParameterElement();
			paramIndex[0]++;
			lineIndicator[lineIndex] = paramIndex[0];
			param.setId(paramIndex[0]);
			param.setParentStructureIndex(parentIndex);
			param.setSequence(internalIndex);
			internalIndex++;
			prevLevel = tempParLevel;
			m_params.addParameter(param);
			m_levels.addElement(new Integer(tempParLevel));

			lineIndex++;
		}
		return lineIndex;
	}

	/**
	 * For each line that starts a parameter, following lines are joined until the statement ends
	 * with a period, then its tokens are read. initVal and initStructureLevel carry a structure's
	 * VALUE ZERO or SPACES to the items after it, until an item at or above that structure's level
	 * resets them.
	 */
	private void parseParamData(int[] lineIndicator) {
		boolean isSigned = false;
		String initVal = null;
		int initStructureLevel = 1;
		for (int i = 0; i < lineIndicator.length; i++) {
			if (lineIndicator[i] <= 0)
				continue;
			Parameter_Element currParm = m_params.getParameterAt(lineIndicator[i] - 1);
			if (m_levels.elementAt(lineIndicator[i] - 1).intValue() <= initStructureLevel) {
				initStructureLevel = 1;
				initVal = null;
			}
			String statement = m_lines.elementAt(i);
			// Lines are joined without a separator, and i advances so the joined lines are not
			// visited again. Some later line must end with a period.
			while (!statement.trim().endsWith(".")) {
				i++;
				statement = statement.concat(m_lines.elementAt(i));
			}

			int end = statement.length();
			// A non-structure item with no PIC is marked with usage -2.
			if (currParm.getParameterType() != Parameter_Element.ATT_ParameterType_STRUCTURE
					&& statement.indexOf("PIC") < 0)
				currParm.setUsage(-2);

			StringTokenizer strTokens = new StringTokenizer(statement);
			String currToken;
			// Skips tokens up to the first two-character one, taken as the level; the next token
			// is the data name. Example: "05 CUST-NAME PIC X(20)." gives "CUST-NAME".
			do {
				currToken = strTokens.nextToken();
			} while (currToken.length() != 2 && strTokens.hasMoreElements());
			// now currToken is the object name
			currToken = strTokens.nextToken();
			String name;
			if (m_useJavaFormat)
				name = getFormattedName(currToken);
			else
				name = GXCodeParserUtil.legalName(currToken);
			// The name is kept without its period for the REDEFINES and DEPENDING ON lookups.
			currParm.setOriginalName(removeDot(currToken));
			currParm.setName(name);
			currParm.setParameterFieldName(name);
			currParm.setParameterFieldId(-10);

			// Now iterate and fill up the relevant data
			while (strTokens.hasMoreTokens()) {
				currToken = strTokens.nextToken();
				// Matches both PIC and PICTURE. The next token is the picture, and a leading S is
				// remembered for a later COMP clause.
				if (currToken.indexOf("PIC") > -1) {
					currToken = strTokens.nextToken();
					isSigned = currToken.startsWith("S");
					getPicture(currToken, currParm);
					continue;
				}
				// The target is found by original name among the parameters described on earlier
				// lines.
				if (currToken.equals("REDEFINES")) {
					currToken = strTokens.nextToken();
					setRedefineIndex(currParm, currToken);
					continue;
				}
				// Handles OCCURS n [TO m] [TIMES] [DEPENDING ON x [OF y]]. Example: "OCCURS 1 TO
				// 10 TIMES DEPENDING ON CNT." sets min 1 and max 10. It then skips TIMES and the
				// ON token, so countBy becomes "#" plus the id of CNT. When OCCURS n is the last
				// clause, only countBy is set.
				if (currToken.equals("OCCURS")) {
					currToken = strTokens.nextToken();
					String countBy = getArraySize(currToken);

					if (strTokens.hasMoreTokens()) {
						currToken = strTokens.nextToken();
						if (currToken.equals("TO")) {
							currParm.setMinCountBy(GXStringUtil.toInt(countBy));
							currToken = strTokens.nextToken();
							countBy = getArraySize(currToken);
							currParm.setMaxCountBy(GXStringUtil.toInt(countBy));
							if (strTokens.hasMoreTokens()) {
								currToken = strTokens.nextToken();
							}
						} else {
							currParm.setMinCountBy(1);
							currParm.setMaxCountBy(GXStringUtil.toInt(countBy));
						}
						if (currToken.equals("TIMES") && strTokens.hasMoreTokens()) {
							currToken = strTokens.nextToken();
						}

						if (currToken.equals("DEPENDING")) {
							currToken = strTokens.nextToken();
							String parameterName = removeDot(strTokens.nextToken());
							String structureName = null;
							if (strTokens.hasMoreTokens()) {
								currToken = strTokens.nextToken();
								if (currToken.equals("OF")) {
									currToken = strTokens.nextToken();
									structureName = removeDot(currToken);
								}
							}
							String dependingIndex = getDependingOnIndex(parameterName, structureName);
							if (dependingIndex != null) {
								countBy = dependingIndex;
							}
						}
					}
					currParm.setCountBy(countBy);
					continue;
				}
				// Leading or trailing sign position is not recorded; a separate
				// sign adds one character to the length.
				if (currToken.equals("SIGN")) {
					if (statement.indexOf("SEPARATE") > 0)
						currParm.setLength(String.valueOf(GXStringUtil.toInt(currParm.getLength()) + 1));
					continue;
				}

				// COMP-3 becomes packed and COMP-1 or COMP-2 keep the type from the picture. Any
				// other form containing COMP, such as COMP-5 or COMPUTATIONAL, becomes signed or
				// unsigned by the picture's S.
				if (currToken.indexOf("COMP") > -1) {
					if (currToken.indexOf("-3") > -1) {
						currParm.setParameterType(Parameter_Element.ATT_ParameterType_PACKED);
						continue;
					} else if (currToken.indexOf("-1") > -1 || currToken.indexOf("-2") > -1)
						continue;// floating point: the number of digits is not defined
					if (isSigned)
						currParm.setParameterType(Parameter_Element.ATT_ParameterType_COMP_SIGNED);
					else
						currParm.setParameterType(Parameter_Element.ATT_ParameterType_COMP_UNSIGNED);
					continue;
				}
				if (currToken.equals("REDEFINES")) {
					currToken = strTokens.nextToken();
					continue;
				}
				// end becomes the VALUE position, so the original description stops before the
				// clause. For a plain item the text after VALUE is its default and the token scan
				// ends. For a structure, only ZERO or SPACE prefixes set a fill character for the
				// items that follow.
				if (currToken.equals("VALUE")) {
					end = findValueClause(statement);
					if (currParm.getParameterType() != Parameter_Element.ATT_ParameterType_STRUCTURE) {
						setDefaultValue(statement.substring(end + "VALUE".length()), currParm);
						break;
					} else {// If we have a structure with value we would
							// initialize all its children.
						currToken = strTokens.nextToken();
						if (currToken.startsWith("ZERO")) {
							initVal = "0";
							initStructureLevel = m_levels.elementAt(lineIndicator[i] - 1)
									.intValue();
						} else if (currToken.startsWith("SPACE")) {
							initVal = " ";
							initStructureLevel = m_levels.elementAt(lineIndicator[i] - 1)
									.intValue();
						}
					}
				}
			}
			// The fill replaces an inherited default only when the item already has a non-null
			// default value and a known length.
			if (initVal != null && currParm.getDefaultValue() != null
					&& !currParm.getLength().equals("")) {
				currParm.setDefaultValue(fillWithChar(Integer.parseInt(currParm.getLength()),
						initVal.charAt(0)));
			}
			// end is the statement length unless a VALUE clause was found.
			currParm.setOriginalDescription(statement.substring(0, end).trim());
			// Unsigned COMP items longer than 9 digits are switched to signed.
			if (currParm.getParameterType() == Parameter_Element.ATT_ParameterType_COMP_UNSIGNED
					&& GXStringUtil.toInt(currParm.getLength()) > 9) {
				currParm.setParameterType(Parameter_Element.ATT_ParameterType_COMP_SIGNED);
			}
		}
	}

	/**
	 * Counts picture symbols; a parenthesised count replaces the symbol's run, and V closes the
	 * integer part. Example: "S9(5)V99" counts 5 before V and 2 after, giving zoned, precision 2,
	 * length 7. "X(10)" gives char length 10.
	 */
	private void getPicture(String pic, Parameter_Element param) {
		boolean isDec = false;
		boolean isString = false;
		boolean isHexa = true;
		final int State_Other = 0;
		final int State_Count = 2;
		final int State_Right_P = 3;
		final int State_Left_P = 4;
		final int State_V = 5;
		int tmpLen = 0;
		int len = 0;
		int loc1 = 0;
		int loc2 = 0;
		int state = State_Other;
		char prevChar = ' ';
		int end = pic.length();
		// The statement's closing period may be attached to the picture token.
		if (pic.charAt(end - 1) == '.')
			end--;

		for (int i = 0; i < end; i++) {
			if (pic.charAt(i) == '9') {
				state = State_Count;
				isHexa = false;
			} else if (pic.charAt(i) == 'X' || pic.charAt(i) == 'A' || pic.charAt(i) == '+'
					|| pic.charAt(i) == '-' || pic.charAt(i) == '$' || pic.charAt(i) == 'Z'
					|| pic.charAt(i) == '*' || pic.charAt(i) == '/' || pic.charAt(i) == '.'
					|| pic.charAt(i) == ',' || pic.charAt(i) == 'B') {
				state = State_Count;
				isString = true;
				isHexa = false;
			} else if (pic.charAt(i) == '(') {
				state = State_Left_P;
			} else if (pic.charAt(i) == ')') {
				state = State_Right_P;
			} else if (pic.charAt(i) == 'V') {
				state = State_V;
				isHexa = false;
			}

			switch (state) {
			case State_Right_P:
				loc2 = i;
				tmpLen = GXCodeParserUtil.getNumber(pic.substring(loc1 + 1, loc2));
				state = State_Other;
				break;
			case State_Left_P:
				tmpLen = 0;
				loc1 = i;
				state = State_Other;
				break;
			case State_Count:
				if (prevChar != pic.charAt(i)) {
					len += tmpLen;
					tmpLen = 0;
					prevChar = pic.charAt(i);
				}
				tmpLen++;
				break;
			case State_V:
				len += tmpLen;
				isDec = true;
				tmpLen = 0;
				break;
			}
		}
		if (isString) {
			if (isHexa)
				param.setParameterType(Parameter_Element.ATT_ParameterType_BYTE);
			else
				param.setParameterType(Parameter_Element.ATT_ParameterType_CHAR);
		} else {
			param.setParameterType(Parameter_Element.ATT_ParameterType_ZONED);
			if (isDec)
				param.setPrecision(tmpLen);
		}
		param.setLength(new Integer(len + tmpLen).toString());
	}

	/**
	 * Keeps only digits, e.g. "10." gives "10".
	 */
	private String getArraySize(String token) {
		StringBuffer buffer = new StringBuffer("");
		for (int i = 0; i < token.length(); i++)
			if (GXCodeParserUtil.isDigit(token.charAt(i)))
				buffer.append(token.charAt(i));
		return buffer.toString();
	}

	/**
	 * fullVal is the text after VALUE. A quoted value runs from after the opening quote to the
	 * last matching quote; an unquoted one runs to the first period, with a leading + dropped.
	 * Examples: " 'ABC'." gives "ABC", " +100." gives "100", and " ZEROS." with length 5 gives
	 * "00000".
	 */
	private void setDefaultValue(String fullVal, Parameter_Element parm) {
		String value = "";
		int begin = 0;
		boolean isLiteral = false;

		int end = fullVal.indexOf(".");
		end = (end < 0) ? fullVal.length() : end;

		for (int i = 0; i < fullVal.length(); i++) {
			if (fullVal.charAt(i) <= ' ')
				continue;
			if (fullVal.charAt(i) == '\'') {
				i++;
				end = fullVal.lastIndexOf('\'');
				isLiteral = true;
			} else if (fullVal.charAt(i) == '\"') {
				i++;
				end = fullVal.lastIndexOf('"');
				isLiteral = true;
			}

			begin = i;
			break;
		}
		if (fullVal.charAt(begin) == '+')
			begin++;

		value = fullVal.substring(begin, end);

		// A first character above '9' means a word such as ZERO or SPACES; digits, signs and
		// periods sort below it.
		if (!isLiteral && value.charAt(0) > '9') {
			if (value.startsWith("ZERO"))
				value = fillWithChar(Integer.parseInt(parm.getLength()), '0');
			else if (value.startsWith("SPACE"))
				value = fillWithChar(Integer.parseInt(parm.getLength()), ' ');
			else {
				// Other figurative words are reported and left as an empty default.
				writeReportln("Default Value for argument " + parm.getOriginalName() + " is "
						+ value);
				value = "";
			}
		}

		parm.setDefaultValue(value);
	}

	private String fillWithChar(int len, char fillChar) {
		char[] charArray = new char[len];
		for (int i = 0; i < len; i++)
			charArray[i] = fillChar;
		return new String(charArray);
	}

	private void setRedefineIndex(Parameter_Element currParm, String currToken) {
		int index = getRedefineIndex(currToken);
		// The same index serves input and output.
		currParm.setInputRedefineIndex(index);
		currParm.setOutputRedefineIndex(index);
	}

	/**
	 * Returns the id of the first parameter whose original name matches, with or without a
	 * trailing period, or -1. Original names are set during parseParamData, so only items on
	 * earlier lines can match.
	 */
	private int getRedefineIndex(String currToken) {
		int index = -1;
		for (int i = 0; i < m_params.getParameterCount(); i++) {
			Parameter_Element param = m_params.getParameterAt(i);
			String name = param.getOriginalName();
			if (name.equals(currToken) || // now token need to be without the
											// '.'
					(currToken.endsWith(".") && name.equals(currToken.substring(0, currToken
							.length() - 1)))) {
				index = param.getId(); // index start with 1
				break;
			}
		}
		return index;
	}

	/**
	 * Returns "#" plus the counter's id, or null when none matches. An OF structure name narrows
	 * the match to items below that structure at any depth.
	 */
	private String getDependingOnIndex(String parameterName, String structureName) {
		for (int i = 0; i < m_params.getParameterCount(); i++) {
			Parameter_Element param = m_params.getParameterAt(i);
			if (parameterName.equals(param.getOriginalName())
					&& (structureName == null || isParameterParent(param, structureName))) {
				return ("#" + param.getId());
			}
		}
		return null;
	}

	/**
	 * Climbs parent ids recursively with a case-insensitive compare; parent 0 or an unknown id
	 * ends the climb.
	 */
	private boolean isParameterParent(Parameter_Element parameter, String structureName) {
		int parentId = parameter.getParentStructureIndex();
		if (parentId > 0) {
			Parameter_Element parentParameter = m_params.getParameterById(parentId);
			if (parentParameter != null) {
				if (structureName.equalsIgnoreCase(parentParameter.getOriginalName()))
					return true;
				return isParameterParent(parentParameter, structureName);
			}
		}
		return false;
	}

	/**
	 * The first digit followed by a digit and a space gives the level, and a quote or any
	 * character above '9' before it gives 0. Example: "   05 NAME." gives 5, while "5 NAME." and
	 * lines of three characters or fewer give 0.
	 */
	private int findLevel(String line) {
		int level = 0;
		String strLevel;
		int loc = 0;
		if (line.length() > 3) {
			for (int i = 0; i < line.length(); i++) {
				if (GXCodeParserUtil.isDigit(line.charAt(i))) {
					loc = i;
					if (loc + 3 < line.length() && GXCodeParserUtil.isDigit(line.charAt(loc + 1))
							&& line.charAt(loc + 2) == ' ') {
						strLevel = line.substring(loc, loc + 2);
						level = GXCodeParserUtil.getNumber(strLevel);
						break;
					}
				} else if (line.charAt(i) == '\'' || line.charAt(i) > '9') // Title
																			// part
																			// was
																			// reads
																			// - not
																			// interested
																			// in
																			// it
					break;
			}
		}

		return level;
	}

	@Override
	public String getReport() {
		// Empty before the first parse.
		String strReport = (m_report == null) ? "" : m_report.toString();
		return strReport;
	}

	private void setReport() {
		m_report = new StringBuffer();
	}

	private void writeReportln(String str) {
		m_report.append(str + "\n");
	}

	/**
	 * Keeps the first character and lowercases the rest, except that a hyphen is dropped and the
	 * next character keeps its case; a trailing period is removed. Example: "CUST-NAME." gives
	 * "CustName".
	 */
	private String getFormattedName(String name) {
		StringBuffer newName = new StringBuffer();
		newName.append(name.charAt(0));
		int end = (name.endsWith(".")) ? name.length() - 1 : name.length();
		boolean isUpCase = false;
		for (int i = 1; i < end; i++) {
			char currChar;
			if (name.charAt(i) == '-') {
				isUpCase = true;
				continue;
			} else if (isUpCase) {
				currChar = name.charAt(i);
				isUpCase = false;
			} else
				currChar = Character.toLowerCase(name.charAt(i));
			newName.append(currChar);
		}

		return newName.toString();
	}

	private int findValueClause(String statement) {
		// An occurrence of VALUE glued to a preceding non-blank character is skipped. The result
		// is -1 when none is found, and position 0 is accepted without a check.
		int pos = statement.indexOf("VALUE ");
		while (pos > 0 && statement.charAt(pos - 1) > ' ')
			pos = statement.indexOf("VALUE ", pos + 1);
		return pos;
	}

	private String removeDot(String str) {

		if (str.endsWith(".")) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
}
