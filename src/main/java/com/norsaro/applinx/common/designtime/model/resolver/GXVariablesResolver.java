/*
 * Evaluates expressions against a table of named string variables, which may be scalars or arrays.
 * String expressions are first rewritten by the inner pre-parser, which quotes literal text, keeps
 * $(...) references and joins the pieces with concat(...); numeric expressions reach the parser as
 * given. The parser calls back into the inner context for variable values and for the size and
 * concat functions. That context reads the same GXVariables table the resolver writes, so
 * setVariablesContainer swaps both. Flags for null handling and logical conversion live on the
 * shared context and are set around each parse.
 */
package com.norsaro.applinx.common.designtime.model.resolver;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.parser.GXDefaultParser;
import com.norsaro.util.parser.GXDefaultParserContext;
import com.norsaro.util.parser.GXParserException;
import com.norsaro.util.parser.IParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GXVariablesResolver
{
	private IParser m_parser;

	protected GXVariables m_dynamicVars = new GXVariables();

	private GXPreParser m_preParser;

	/**
	 * Declared after m_dynamicVars because field initializers run in declaration order, so the
	 * context starts with the same table the resolver writes.
	 */
	private GXVariablesParserContext m_parserContext = new GXVariablesParserContext(m_dynamicVars);

	private static final Integer INTEGER_ZERO = new Integer(0);

	private static final Integer INTEGER_ONE = new Integer(1);

	private static DecimalFormat m_numberFormat = new DecimalFormat("#");

	private static final char QUOTE = '\'';

	private static final char COMMA = ',';

	private static final char PAR_END = ')';

	private static final char PAR_START = '(';

	private static final char VARIABLE = '$';

	private static final String VARIABLE_PREFIX = new String(new char[] { VARIABLE, PAR_START });

	private static final String CONCAT_PREFIX = "concat" + PAR_START;

	/**
	 * Integer-only parsing, no decimal point and no grouping make format print 1234.6 as "1235"
	 * and 3.0 as "3"; DecimalFormat's default half-even rounding turns 2.5 into "2".
	 */
	static
	{
		m_numberFormat.setParseIntegerOnly(true);
		m_numberFormat.setDecimalSeparatorAlwaysShown(false);
		m_numberFormat.setGroupingUsed(false);
	}

	public GXVariablesResolver()
	{
		m_parser = new GXDefaultParser(m_parserContext);
		m_preParser = new GXPreParser();
	}

	/**
	 * The resolver and the parser context must share one table, otherwise values set here would
	 * not be seen during evaluation.
	 */
	protected void setVariablesContainer(GXVariables container)
	{
		m_dynamicVars = container;
		m_parserContext.m_table = container;
	}

	public void setTypingDirection(boolean isTypingRTL)
	{
		m_parserContext.setTypingDirection(isTypingRTL);
	}

	/**
	 * A null name is ignored and a null value is stored as empty. For "Arr[1+1]" the base name is
	 * lowercased to "arr", the bracket text is evaluated as a numeric expression to "2", and
	 * element 2 is set; names without brackets are stored as given.
	 */
	public void setVariable(String name, String value)
	{
		if (name != null)
		{
			value = (value == null) ? "" : value;

			int startIndex = name.indexOf('[');

			if (startIndex < 0)
				m_dynamicVars.setVariable(name, value);
			else
			{
				String baseName = name.substring(0, startIndex++).toLowerCase();

				// With no ']' after '[' this is -1 and the substring below throws.
				int endIndex = name.indexOf(']', startIndex);

				String indexStr = name.substring(startIndex, endIndex);

				int index = GXStringUtil.toInt(evaluate(indexStr, true));

				setVariable(baseName, index, value);
			}
		}
	}

	protected void setVariable(String name, int index, String value)
	{
		validateVariable(name, index);
		m_dynamicVars.setVariableAt(name, index, value);
	}

	/**
	 * Arrays grow one slot at a time: a new array must start at index 0, an existing array of size
	 * 3 accepts indices 0 to 3 (3 appends) but not 4, and a scalar cannot be indexed. Each failure
	 * throws before the value is stored.
	 */
	private void validateVariable(String name, int index)
	{
		boolean exists = m_dynamicVars.hasVariable(name);
		boolean isList = m_dynamicVars.isVariableVector(name);
		int size = m_dynamicVars.getVariableCount(name);

		if (!exists && index != 0)
			failToSetVariable(name, index, "The first setting into an array must be to the first index(0). ");
		if (isList && size < index)
			failToSetVariable(name, index, "Trying to set a value to index " + index + " while the array size is only " + size + ". ");
		if (exists && !isList)
			failToSetVariable(name, index, name + " is not an array. ");
	}

	/**
	 * Builds a message such as "Error setting arr[4]: ..." and throws it unchecked.
	 */
	private void failToSetVariable(String name, int index, String error)
	{
		StringBuilder buf = new StringBuilder("Error setting ");
		buf.append(name).append("[").append(index).append("]: ").append(error);
		throw new RuntimeException(buf.toString());
	}

	public String[] getVariableNames()
	{
		return m_dynamicVars.getVariableNames();
	}

	public String evaluateAllowNull(String expression, boolean isNumeric)
	{
		return evaluate(expression, isNumeric, true, false);
	}

	public String evaluate(String expression, boolean isNumeric)
	{
		return evaluate(expression, isNumeric, false, false);
	}

	/**
	 * Logical conversion of variable values applies only to string expressions; for numeric ones
	 * isLogical is false.
	 */
	public String evaluateLogical(String expression, boolean isNumeric)
	{
		return evaluate(expression, isNumeric, false, !isNumeric);
	}

	/**
	 * String expressions get their quotes converted for XML and are rewritten by the pre-parser;
	 * numeric ones are parsed unchanged. Number results are formatted as whole numbers, and string
	 * results are passed through convertQuoteFromXML.
	 */
	protected String evaluate(String expression, boolean isNumeric, boolean isAllowNull, boolean isLogical)
	{
		String val = null;
		try
		{
			String phraseForParser = expression;
			if (!isNumeric)
				phraseForParser = GXStringUtil.convertQuoteForXML(phraseForParser);
			phraseForParser = isNumeric ? phraseForParser : prepareStringForParsing(phraseForParser);

			// Each call sets both flags before parsing, so a flag left set by a parse that threw
			// does not carry into the next evaluation.
			m_parserContext.setAllowNull(isAllowNull);
			m_parserContext.setIsLogical(isLogical);
			Object obj = m_parser.evaluateExpression(phraseForParser);
			m_parserContext.setIsLogical(false);
			m_parserContext.setAllowNull(false);

			// Only the allow-null variant returns null here; otherwise a null result fails on
			// toString below and the NullPointerException branch turns it into "".
			if (isAllowNull && obj == null)
				return null;

			if (obj instanceof Number)
			{
				val = getNumberFormatter().format(obj);
				obj = val;
			}

			val = (isNumeric) ? obj.toString() : GXStringUtil.convertQuoteFromXML(obj.toString());

		}
		catch (Exception e)
		{
			// A NullPointerException yields an empty or null result instead of an error; any other
			// failure is rethrown with the expression in the message, e.g. Problem evaluating
			// numeric expression "x+": followed by the cause.
			if (e instanceof NullPointerException)
				val = isAllowNull ? null : "";
			else
			{

				StringBuilder buf = new StringBuilder();
				buf.append("Problem evaluating");
				if (isNumeric)
					buf.append(" numeric");
				buf.append(" expression \"").append(expression).append("\": ");
				buf.append(e.getMessage());
				throw new RuntimeException(buf.toString(), e);
			}
		}

		return val;
	}

	private String prepareStringForParsing(String expression)
	{
		return m_preParser.process(expression);
	}

	private DecimalFormat getNumberFormatter()
	{
		return m_numberFormat;
	}

	/**
	 * Parser callbacks: resolves variable names from m_table and implements the size and concat
	 * functions. m_isRTL stays true until setTypingDirection is called.
	 */
	static class GXVariablesParserContext extends GXDefaultParserContext
	{
		private boolean m_isAllowNull = false;

		private boolean m_isLogical = false;

		private boolean m_isRTL = true;

		private GXVariables m_table;

		public GXVariablesParserContext(GXVariables vars)
		{
			super(null);
			m_table = vars;
		}

		@SuppressWarnings("rawtypes")
		public NumberFormat getNumberFormatter()
		{
			return m_numberFormat;
		}

		@SuppressWarnings("rawtypes")
		public Object getVariableValue(String name) throws GXParserException
		{
			// A missing variable reads as null in allow-null mode and as "" otherwise, so size()
			// of it gives 0.
			if (!m_table.hasVariable(name))
				return m_isAllowNull ? null : "";
			else if (m_table.isVariableVector(name))
			{
				String[] arr = m_table.getVariableArray(name);

				// In logical mode each element is converted with the typing direction, null
				// elements first becoming empty strings.
				if (m_isLogical)
				{
					List<String> list = new ArrayList<String>(arr.length);

					for (String var : arr)
						list.add(GXLangConv.convertToLogical(GXStringUtil.strNoNull(var), m_isRTL));

					return list;
				}
				else
					return Arrays.asList(arr);
			}
			else
			{
				String val = m_table.getVariable(name);

				return m_isLogical ? GXLangConv.convertToLogical(val, m_isRTL) : val;
			}
		}

		public void setAllowNull(boolean isAllowNull)
		{
			m_isAllowNull = isAllowNull;
		}

		public void setIsLogical(boolean isLogical)
		{
			m_isLogical = isLogical;
		}

		public void setTypingDirection(boolean isRTL)
		{
			m_isRTL = isRTL;
		}

		@SuppressWarnings("rawtypes")
		private Integer invokeSize(List arguments)
		{
			// Null or "" counts 0, a list such as an array variable counts its length, and any
			// other value, e.g. the scalar "abc", counts 1.
			if ((arguments == null) || (arguments.size() != 1))
				throw new IllegalArgumentException("Method 'size' requires 1 parameter. ");
			else
			{
				Object param = arguments.get(0);

				if ((param == null) || ((param instanceof String) && (((String) param).length() == 0)))
					return GXVariablesResolver.INTEGER_ZERO;
				else if (param instanceof Collection)
					return new Integer(((Collection) param).size());
				else
					return GXVariablesResolver.INTEGER_ONE;
			}
		}

		@SuppressWarnings({ "rawtypes" })
		private String invokeConcat(List arguments)
		{
			if ((arguments == null) || (arguments.size() < 1))
				throw new IllegalArgumentException("Method 'concat' requires parameters. ");
			else
			{
				StringBuilder sbReply = new StringBuilder();

				Iterator li = arguments.iterator();
				while (li.hasNext())
				{
					Object obj = li.next();

					// Numbers use the shared whole-number format, so concat('a', 3.0) gives "a3";
					// nulls add nothing.
					if (obj instanceof Number)
						obj = GXVariablesResolver.m_numberFormat.format(obj);
					else if (obj == null)
						obj = "";

					sbReply.append(obj);
				}

				return sbReply.toString();
			}
		}

		@SuppressWarnings({ "rawtypes" })
		public Object invokeMethod(String method, List arguments) throws Exception
		{
			// Method names match case-insensitively, so SIZE and Size both reach invokeSize.
			if (method.equalsIgnoreCase("size"))
				return invokeSize(arguments);
			else if (method.equalsIgnoreCase("concat"))
				return invokeConcat(arguments);
			else
				throw new RuntimeException("Unidentified method name: " + method);
		}

	}

	/**
	 * Turns template text into a parser expression in one pass: literal runs become quoted
	 * strings, each $(...) is copied as a variable reference with nested parentheses balanced, and
	 * the pieces are comma-separated and wrapped in concat(...) once there are two or more. For
	 * "ab$(x)c" the output is concat('ab',$(x),'c'), while "$(x)" alone stays $(x).
	 */
	private static class GXPreParser
	{
		private StringBuilder m_reply = new StringBuilder();

		/**
		 * Open parentheses inside the current $( reference; the reference ends when this returns
		 * to 0.
		 */
		private int m_countPar;

		/**
		 * True until the first piece is emitted; each later piece is preceded by a comma.
		 */
		private boolean m_isFirst;

		private boolean m_isInQuote;

		private boolean m_isInVar;

		/**
		 * Set after a '$' whose meaning depends on the next character: '(' starts a variable,
		 * anything else makes the '$' literal text.
		 */
		private boolean m_isPossibleVar;

		/**
		 * Set whenever a separator comma is emitted, meaning the output holds two or more pieces.
		 */
		private boolean m_isConcat;

		public String process(String expression)
		{
			// All parsing state lives in fields, so it is cleared before each expression.
			reset();

			int length = expression.length();
			for (int i = 0; i < length; i++)
				nextChar(expression.charAt(i));

			return getString();
		}

		private void reset()
		{
			m_reply.setLength(0);
			m_countPar = 0;
			m_isFirst = true;
			m_isInQuote = false;
			m_isInVar = false;
			m_isPossibleVar = false;
			m_isConcat = false;
		}

		/**
		 * Closes any open quote. A '$' at the very end is emitted as literal text inside a quote.
		 */
		private String getString()
		{
			String reply = null;

			if (m_isPossibleVar)
			{
				startQuote();
				m_reply.append(VARIABLE);
				m_isPossibleVar = false;
			}

			// An unclosed $( leaves m_isInVar set and its parenthesis open in the output; nothing
			// here closes it.
			if (m_isInQuote)
			{
				m_reply.append(QUOTE);
				m_isInQuote = false;
			}

			if (m_isConcat)
				reply = CONCAT_PREFIX + m_reply.append(PAR_END).toString();
			else
				reply = m_reply.toString();

			return reply;
		}

		private void nextChar(char c)
		{
			if (m_isInVar)
				charInVar(c);
			else if (m_isPossibleVar)
			{
				// For "$y" the '$' and 'y' go into a quoted literal, giving '$y'.
				if (c == PAR_START)
				{
					// Ends any open literal and adds the separator comma before the $( reference.
					closeQuote();
					startVar();
				}
				else
				{
					startQuote();
					m_reply.append(VARIABLE).append(c);
				}

				m_isPossibleVar = false;
			}
			else if (!m_isInVar && !m_isPossibleVar)
			{
				if (c == VARIABLE)
					m_isPossibleVar = true;
				else
				{
					startQuote();
					m_reply.append(c);
				}
			}
		}

		private void startVar()
		{
			m_isInVar = true;
			m_reply.append(VARIABLE_PREFIX);
			++m_countPar;
		}

		private void charInVar(char c)
		{
			if (c == PAR_START)
				++m_countPar;
			else if (c == PAR_END)
			{
				--m_countPar;
				m_isInVar = m_countPar > 0;
			}

			m_reply.append(c);
		}

		/**
		 * Opens a literal only when none is open, so consecutive text characters share one quoted
		 * string.
		 */
		private void startQuote()
		{
			if (!m_isInQuote)
			{
				if (!m_isFirst)
				{
					m_reply.append(COMMA);
					m_isConcat = true;
				}

				m_reply.append(QUOTE);
				m_isInQuote = true;
				m_isFirst = false;
			}
		}

		private void closeQuote()
		{
			if (m_isInQuote)
			{
				m_reply.append(QUOTE);
				m_isInQuote = false;
			}

			if (!m_isFirst)
			{
				m_reply.append(COMMA);
				m_isConcat = true;
			}

			m_isFirst = false;
		}

	}

}
