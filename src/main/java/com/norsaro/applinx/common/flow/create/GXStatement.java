package com.norsaro.applinx.common.flow.create;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXArithmeticalExpression;
import com.norsaro.util.flow.GXDynamicMultipleExpressions;
import com.norsaro.util.flow.GXEmptyStringExpression;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;

import java.util.LinkedList;
import java.util.List;

/**
 * Class for transforming simple statements (strings) into expressions and link sources; 
 * statements can contain variable names inside the "$()" construction.<br>
 * <strong>Example of a statement:</strong>
 * <code>a + b$(var0) - $(someVariable[5]) + $(x)
 * Or
 * a - $(someVariable) 
 * Or 
 * a - $(var_21) + c
 * </code><br>
 * this statement is viewed as a connection of components, some of them are simple strings and
 * some of them are references to variables.<br>
 * <strong>Types of components:</strong><br>
 * <ul>
 * <li>Simple string - these can be both string values in arithmetical statements
 * or just a string value;
 * <li>Variable - a variable is of the form <code>$(someVariable)</code> where
 * at runtime, the engine sets the value of the variable;</li>
 * <li>An indexed variale - a variable displayed in array like syntax,
 * for example: <code>$(my_Array[3])</code>, where the index may itself be a statement</li>
 * <li>A size-of function - which represents the size of a variable.<br>For example, <code>size($(my_Array))</code>
 * refers to the number of elements in a variable named "my_Array".</li>
 * </ul>
 */

public class GXStatement extends GXAbstractStatement implements Comparable<GXStatement> {
	// Constants
	private static String DYNAMIC_VAR_PREFIX = "$(";

	// Fields
	protected List<GXIStatementUnit> m_statement;

	/**
	 * Constructs a new statement.
	 */
	public GXStatement(String stmt, GXFlowObjectTable table) {
		setFlowObjectTable(table);
		setStatement(stmt);
	}

	/**
	 * Sets an statement string to the organized statement structure.
	 */
	public final void setStatement(String statement) {
		// A null statement leaves the structure null, which asExpression treats as empty.
		m_statement = analyzeStatement(statement);
	}

	/**
	 * Return the organized statement structure.
	 */
	public List<GXIStatementUnit> getStatement() {
		return m_statement;
	}

	private void addString(List<GXIStatementUnit> statement, String str) {
		if (str != null && str.length() > 0)
			statement.add(new GXStatementString(str, getTable()));
	}

	/**
	 * Analayse a given variable statement which is in the specific syntax.
	 */
	private final List<GXIStatementUnit> analyzeStatement(String variable) {
		List<GXIStatementUnit> reply = null;
		if (variable != null) {
			reply = new LinkedList<GXIStatementUnit>();
			int length = variable.length();
			int startAt = 0;
			// Text with no "$(" at all becomes a single string unit; empty text gives an empty
			// list.
			int varAt = variable.indexOf(DYNAMIC_VAR_PREFIX, startAt);

			if (varAt < 0) {
				addString(reply, variable);
			}
			while (varAt >= 0) {
				if (startAt < varAt) {
					addString(reply, variable.substring(startAt, varAt));
				}
				// skip the variable prefix
				boolean isInVar = true;
				// The variable unit is added before its end is found, so an unterminated "$("
				// still leaves an unnamed unit in the list.
				GXStatementVariable varDef = new GXStatementVariable(getTable());
				reply.add(varDef);
				int index = varAt + DYNAMIC_VAR_PREFIX.length();
				index = (length <= index) ? -1 : index;

				int countParnthesis = 1;
				int countBrackets = 0;
				int startInner = -1;
				// Nested parentheses are counted so "$(a(b))" ends at the last ')'; the scan stops
				// with index -1 if the text ends first.
				while (isInVar && index != -1) {
					// verify ')' or '['
					char c = variable.charAt(index);
					if (c == ')') {
						countParnthesis--;
					} else if (c == '(') {
						countParnthesis++;
					} else if (c == ']') {
						if (--countBrackets == 0) {
							// Only the outermost brackets define the index, so in "$(a[b[1]])" the
							// index statement is "b[1]", parsed recursively.
							String indexStr = variable.substring(startInner, index);
							List<GXIStatementUnit> indexList = analyzeStatement(indexStr);
							if (indexList != null) {
								// The index statement is built empty and its units replaced, so
								// the already parsed list is not parsed again.
								GXStatement indexStatement = new GXStatement("", getTable());
								indexStatement.m_statement = indexList;
								varDef.setIndex(indexStatement);
							}
						}
					} else if (c == '[') {
						if (countBrackets == 0) {
							startInner = index + 1;
							varDef.setMultiple(true);
						}
						countBrackets++;
					}
					index++;
					isInVar = (countParnthesis > 0);
					index = (length <= index && isInVar) ? -1 : index;
				}

				int varEnd = index - 1;
				// After an unterminated variable the index is -1, so varEnd is -2 and parsing
				// stops without the trailing text.
				if (varEnd <= 0) {
					break;
				}
				String myVar = variable.substring(varAt + DYNAMIC_VAR_PREFIX.length(), varEnd);

				int varNameEnd = -1;
				if (myVar.indexOf('[') >= 0) {
					// The name ends at the first '[' after the prefix; for "$(arr[3])" the name is
					// "arr".
					varNameEnd = variable.indexOf('[', varAt + DYNAMIC_VAR_PREFIX.length());
				}
				varNameEnd = (varNameEnd >= 0) ? varNameEnd : varEnd;
				String multiVarName = variable.substring(varAt + DYNAMIC_VAR_PREFIX.length(), varNameEnd);
				varDef.setName(multiVarName);
				startAt = varEnd + 1;
				varAt = variable.indexOf(DYNAMIC_VAR_PREFIX, startAt);
			}

			// Trailing text after the last variable is added here; text without variables was
			// already added above.
			if (startAt > 0) {
				addString(reply, variable.substring(startAt));
			}

			// The size pass runs only on a second pass over the units, since "size(" is split off
			// as string text before "$(".
			if (variable.indexOf("size(") >= 0) {
				reply = analyzeStatementForSize(reply);
			}
		}
		return reply;
	}

	/**
	 * Replaces "size(" string units followed by a variable and a closing ")"
	 * with a size-of unit.
	 */
	private List<GXIStatementUnit> analyzeStatementForSize(List<GXIStatementUnit> stmt) {
		List<GXIStatementUnit> reply = new LinkedList<GXIStatementUnit>();
		GXIStatementUnit curr;
		int count = stmt.size();
		for (int i = 0; i < count; i++) {
			curr = stmt.get(i);
			if (curr instanceof GXStatementString) {
				String str = curr.getSimplifiedText(true);
				int sizeIndex = str.indexOf("size(");
				// Matches only when "size(" ends the string unit and two units follow: the
				// variable, then a string starting with ')'.
				if (sizeIndex >= 0 && sizeIndex + 5 == str.length() && i + 2 < count) {
					if (sizeIndex > 0) {
						String beforeSize = str.substring(0, sizeIndex);
						addString(reply, beforeSize);
					}
					GXStatementSize sizeDef = new GXStatementSize(getTable());
					// The casts assume the next unit is a variable and the one after it a string;
					// other sequences throw.
					sizeDef.setVariable((GXStatementVariable) stmt.get(i + 1));
					reply.add(sizeDef);
					String closeSize = ((GXStatementString) stmt.get(i + 2)).getString();
					if (closeSize.startsWith(")")) {
						closeSize = closeSize.substring(1);
					}
					if (closeSize.length() > 0) {
						addString(reply, closeSize);
					}
					i += 2;
				} else {
					reply.add(curr);
				}
			} else {
				reply.add(curr);
			}
		}
		return reply;
	}

	public GXObjectResultExpression asExpression(int type, boolean isScreenMapper) {
		GXObjectResultExpression reply = null;
		// An empty or null statement gives an empty string expression for TYPE_STRING and null for
		// the other types.
		if (m_statement != null && m_statement.size() > 0) {
			int count = m_statement.size();
			// A single unit is converted directly, without a wrapping dynamic expression.
			if (count == 1) {
				GXIStatementUnit temp = m_statement.get(0);
				reply = temp.asExpression(type, isScreenMapper);
			} else {
				reply = createExpressionForComplexStatement(type, isScreenMapper, count);
			}
		} else if (type == GXIStatementUnit.TYPE_STRING) {
			reply = new GXEmptyStringExpression(getTable());
		}
		return reply;
	}

	/**
	 * Creates a dynamic expression that supports a statement that is more complex
	 * than a simple text. The statement is defined in the $(variable) format,
	 * where each variable can be converted to an expression.
	 * This expression then will be placed as a variable inside the dynamic statements expression.
	 * Possible statement: $(counter) + K1310C1
	 */
	private GXObjectResultExpression createExpressionForComplexStatement(int type, boolean isScreenMapper, int count) {
		GXObjectResultExpression reply = null;
		switch (type) {
		case GXIStatementUnit.TYPE_NUMBER:
			GXArithmeticalExpression mathExpr = new GXArithmeticalExpression(getTable());
			mathExpr.setExpression(getTextWithVariables(mathExpr, type, isScreenMapper));
			reply = mathExpr;
			break;
		case GXIStatementUnit.TYPE_STRING:
			GXFreeTextExpression expression = new GXFreeTextExpression(getTable());
			expression.setFreeText(getTextWithVariables(expression, type, isScreenMapper));
			reply = expression;
			break;
		// TYPE_LENGTH and other types give null here, and asLinkSource then returns null.
		default:
			break;
		}
		return reply;
	}

	/**
	 * Converts the statement units to a free text, a part of which is
	 * the variable name, to be used in a dynamic expression statement.
	 */
	private String getTextWithVariables(GXDynamicMultipleExpressions variableExpression, int type, boolean isScreenMapper) {
		StringBuilder freeText = new StringBuilder();
		int i = 0;
		for (GXIStatementUnit statement : m_statement) {
			if (statement instanceof GXStatementString) {
				freeText.append(((GXStatementString)statement).getString());
			} else {
				GXObjectResultExpression expression = statement.asExpression(type, isScreenMapper);
				// Variables are renamed var0, var1, and so on in order, so "$(a) + $(b)" becomes
				// "$(var0) + $(var1)".
				String varName = "var" + i++;
				variableExpression.addVariable(varName, expression);
				freeText.append("$(" + varName + ")");
			}
		}
		return freeText.toString();
	}

	public GXLinkPoint asLinkSource(GXMapperExpressionsContainer exprContainer, int type, boolean isScreenMapper) {
		GXLinkPoint reply = null;
		if (m_statement != null && m_statement.size() > 0) {
			int count = m_statement.size();
			if (count == 1) {
				GXIStatementUnit temp = m_statement.get(0);
				reply = temp.asLinkSource(exprContainer, type, isScreenMapper);
			} else {
				GXObjectResultExpression expr = createExpressionForComplexStatement(type, isScreenMapper, count);
				if (expr != null) {
					if (exprContainer != null) {
						exprContainer.addExpression(expr);
					}
					reply = new GXLinkPoint(expr.asSchema());
				}
			}
		}
		return reply;
	}

	public String getSimplifiedText(boolean isFirst) {
		StringBuffer sb = new StringBuffer();
		if (m_statement != null) {
			int count = m_statement.size();
			for (int i = 0; i < count; i++) {
				GXIStatementUnit temp = m_statement.get(i);
				sb.append(temp.getSimplifiedText(isFirst));
			}
		}
		return sb.toString();
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(GXStatement statement) {
		// A null argument sorts before any statement.
		if (statement == null) {
			return 1;
		}
		return getSimplifiedText(true).compareTo(statement.getSimplifiedText(true));
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof GXStatement)) {
			return false;
		}
		// Equality follows the simplified text, so statements with the same text are equal even
		// with different tables.
		return (compareTo((GXStatement) obj) == 0);
	}
}
