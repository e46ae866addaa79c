/*
 * Parses an SDF argument string into a name-to-value map by running it, one character at a time,
 * through a state machine that this class builds. Each transition carries a condition object: its
 * isMatched picks the path, and its performAction puts characters into the shared
 * GXSdfArgumentsParserContext buffer or turns that buffer into a pending name or a stored entry.
 * The constructor builds all states and transitions before execute runs the machine over the
 * reader, and execute then returns the context's map. Entries are keyword=value, bare keywords,
 * quoted text or parenthesised values, separated by commas, with '\0' read as end of input.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.algorithms.state_machine.GXIState;
import com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition;
import com.norsaro.util.algorithms.state_machine.GXIStateMachineInput;
import com.norsaro.util.algorithms.state_machine.GXIStateMachineInputReader;
import com.norsaro.util.algorithms.state_machine.GXStateMachineException;
import com.norsaro.util.algorithms.state_machine.GXStateMachineFactory;
import com.norsaro.util.algorithms.state_machine.GXStatemachineImpl;

import java.util.Map;

public class GXSdfArgumentsParser
	extends GXStatemachineImpl<GXSdfArgumentsParserContext>
{
	private static final String SUFFIX = "SUFFIX";
	private static final char TEXT_ARGUMENT_DELIMITER = '\'';
	private static final char ESCAPE_CHARACTER = '\\';
	private static final char ARGUMENTS_SEPARATOR = ',';
	/**
	 * '\0' acts as the end-of-input marker: transitions on it close a pending keyword or value,
	 * and no condition here buffers it.
	 */
	private static final char END_OF_INPUT = '\0';
	private static final char COMPLEX_ARGUMENT_SUFFIX = ')';
	private static final char COMPLEX_ARGUMENT_PREFIX = '(';

	public GXSdfArgumentsParser()
	{
		// One context is created per instance and reused by every execute call, so the buffer, the
		// pending name and the entries from earlier runs carry into later results.
		super(new GXSdfArgumentsParserContext());
		initStatesAndTransitions();
	}

	@Override
	public Map<String, String> execute(final GXIStateMachineInputReader reader) throws GXStateMachineException
	{
		// The base run yields the context object, which is cast back to reach its map; a null from
		// the base run is passed through as null.
		final Object result = super.execute(reader);

		if (result != null)
		{
			final Map<String, String> contextData = ((GXSdfArgumentsParserContext) result).getData();

			if (contextData != null)
				return contextData;
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.util.algorithms.state_machine.GXStatemachineImpl#initStatesAndTransitions()
	 */
	@Override
	protected void initStatesAndTransitions()
	{
		// Three states are acceptable (initial, value end and double-complex end); the others are
		// intermediate states within one entry.
		final GXIState initState = GXStateMachineFactory.createAcceptableState("initial state");
		final GXIState keywordState = GXStateMachineFactory.createState("keyword");
		final GXIState assignState = GXStateMachineFactory.createState("after assignment");
		final GXIState valState = GXStateMachineFactory.createState("string value");
		final GXIState escapeState = GXStateMachineFactory.createState("escape char");
		final GXIState multiValDetectedState = GXStateMachineFactory.createState("multiple values detected");
		final GXIState singleMultiValState = GXStateMachineFactory.createState("single multiple values");
		final GXIState doubleMultiValState = GXStateMachineFactory.createState("double multiple values");
		final GXIState singleValState = GXStateMachineFactory.createState("single value");
		final GXIState endValState = GXStateMachineFactory.createAcceptableState("value end (for multiple or string values)");
		final GXIState doubleMultiValEndState = GXStateMachineFactory.createAcceptableState("doubleMultiValEndState");

		registerState(initState);
		registerState(keywordState);
		registerState(assignState);
		registerState(valState);
		registerState(escapeState);
		registerState(singleMultiValState);
		registerState(singleValState);
		registerState(endValState);
		registerState(doubleMultiValState);
		registerState(doubleMultiValEndState);
		registerState(multiValDetectedState);
		setInitialState(initState);

		//keyword transitions
		registerTransition(GXStateMachineFactory.createTransition(initState, keywordState, new ValidKeywordCharCondition()));
		// Spaces between entries are skipped and never buffered; IsSpaceCharCondition only acts on
		// a pending name.
		registerTransition(GXStateMachineFactory.createTransition(initState, initState, new IsSpaceCharCondition()));
		//value transitions
		registerTransition(GXStateMachineFactory.createTransition(initState, valState, new EqualsCharCondition(TEXT_ARGUMENT_DELIMITER, false)));

		//end of keyword transitions
		registerTransition(GXStateMachineFactory.createTransition(keywordState, keywordState, new ValidKeywordCharCondition()));

		// A comma or '\0' after a bare keyword stores it as its own value; e.g. A='x',B then '\0':
		// A and '=' make A the pending name, 'x' with its quotes is stored under A, the comma
		// returns to the initial state, and '\0' stores B mapped to B.
		registerTransition(GXStateMachineFactory.createTransition(keywordState, initState, new EqualsCharCondition(ARGUMENTS_SEPARATOR, true)));
		// The '=' itself is not buffered; the buffered keyword becomes the pending name and the
		// buffer is cleared.
		registerTransition(GXStateMachineFactory.createTransition(keywordState, assignState, new IsAssignmentCondition()));
		registerTransition(GXStateMachineFactory.createTransition(keywordState, initState, new EqualsCharCondition(END_OF_INPUT, true)));

		// After '=', '(' starts a parenthesised value, a quote starts quoted text, and a char
		// accepted by GXStringUtil.isLegalChar starts an unquoted value; in each case the opening
		// char is kept in the value.
		registerTransition(GXStateMachineFactory.createTransition(assignState, multiValDetectedState, new EqualsCharCondition(COMPLEX_ARGUMENT_PREFIX, false)));
		registerTransition(GXStateMachineFactory.createTransition(assignState, valState, new EqualsCharCondition(TEXT_ARGUMENT_DELIMITER, false)));
		registerTransition(GXStateMachineFactory.createTransition(assignState, singleValState, new ValidValueCharCondition()));
		// This condition ignores the character read and matches only when the pending name equals
		// SUFFIX in any case; when this transition is taken, the character just read is buffered
		// and at once stored as the whole value.
		registerTransition(GXStateMachineFactory.createTransition(assignState, initState, new EqualsKeywordCondition(SUFFIX, true)));

		//multiValDetectedState is intermediate state, in order to detect if field is single complex or double complex
		registerTransition(GXStateMachineFactory.createTransition(multiValDetectedState, doubleMultiValState, new EqualsCharCondition(COMPLEX_ARGUMENT_PREFIX, false)));
		// Any char other than a second '(' means a single-level list, and that char is buffered as
		// part of the value.
		registerTransition(GXStateMachineFactory.createTransition(multiValDetectedState, singleMultiValState,
			new NotEqualsCharsCondition(new char[]
			{ COMPLEX_ARGUMENT_PREFIX })));

		//multiple values transitions
		registerTransition(GXStateMachineFactory.createTransition(singleMultiValState, endValState, new EqualsCharCondition(COMPLEX_ARGUMENT_SUFFIX, true)));
		// Commas are kept inside a single-level list because this condition's derive flag is
		// false; e.g. P=(a,b) stores P mapped to (a,b) with both parentheses. Only ')' leads out
		// of this state; '\0' has no transition here.
		registerTransition(GXStateMachineFactory.createTransition(singleMultiValState, singleMultiValState, new NotEqualsCharsCondition(new char[]
			{ COMPLEX_ARGUMENT_SUFFIX, END_OF_INPUT })));

		//multiple_multiple values transitions
		registerTransition(GXStateMachineFactory.createTransition(doubleMultiValState, doubleMultiValEndState, new EqualsCharCondition(COMPLEX_ARGUMENT_SUFFIX, false)));

		registerTransition(GXStateMachineFactory.createTransition(doubleMultiValState, doubleMultiValState, new NotEqualsCharsCondition(new char[]
			{ COMPLEX_ARGUMENT_SUFFIX, END_OF_INPUT })));
		registerTransition(GXStateMachineFactory.createTransition(doubleMultiValEndState, endValState, new EqualsCharCondition(COMPLEX_ARGUMENT_SUFFIX, true)));

		//end of multiple values transitions
		registerTransition(GXStateMachineFactory.createTransition(valState, endValState, new EqualsCharCondition(TEXT_ARGUMENT_DELIMITER, true)));
		// A backslash matches both this self-loop and the escape transition; on either path it
		// stays out of the buffer, since both actions skip ESCAPE_CHARACTER.
		registerTransition(GXStateMachineFactory.createTransition(valState, valState, new NotEqualsCharsCondition(new char[]
			{ TEXT_ARGUMENT_DELIMITER, END_OF_INPUT })));
		//single value transitions
		registerTransition(GXStateMachineFactory.createTransition(singleValState, singleValState, new NotEqualsCharsCondition(new char[]
			{ ARGUMENTS_SEPARATOR, ' ', END_OF_INPUT })));
		// The comma is not buffered because this condition derives a value.
		registerTransition(GXStateMachineFactory.createTransition(singleValState, initState, new EqualsCharCondition(ARGUMENTS_SEPARATOR, true)));

		registerTransition(GXStateMachineFactory.createTransition(valState, escapeState, new EqualsCharCondition(ESCAPE_CHARACTER, false)));
		// From the escape state the next character is buffered whatever it is, quote included, and
		// scanning returns to quoted text.
		registerTransition(GXStateMachineFactory.createTransition(escapeState, valState, new AlwaysTrueCondition()));
		// After a finished quoted or parenthesised value, only a comma or '\0' is accepted; the
		// value is already stored, so neither transition buffers or stores anything.
		registerTransition(GXStateMachineFactory.createTransition(endValState, initState, new IsSeperatorCondition()));
		registerTransition(GXStateMachineFactory.createTransition(endValState, initState, new EqualsCharCondition(END_OF_INPUT, false)));
		registerTransition(GXStateMachineFactory.createTransition(singleValState, initState, new EqualsCharCondition(END_OF_INPUT, true)));
	}

	/**
	 * Keyword chars are ASCII letters only, so a digit or underscore inside a keyword matches no
	 * transition from the keyword state.
	 */
	private class ValidKeywordCharCondition
		implements GXIStateMachineCondition
	{
		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#isMatched(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}

			return isLetter(((Character) data).charValue());
		}

		private boolean isLetter(final char ch)
		{
			return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
		}

		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#performAction(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			addSdfArgumentInputToBuffer(input);
		}
	}

	/**
	 * Leaves the choice of legal value chars to GXStringUtil.isLegalChar and buffers each accepted
	 * char.
	 */
	private class ValidValueCharCondition
		implements GXIStateMachineCondition
	{
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}

			return GXStringUtil.isLegalChar(((Character) data).charValue());
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			addSdfArgumentInputToBuffer(input);
		}
	}

	/**
	 * The '=' is not buffered; its action moves the buffer into the pending name.
	 */
	private class IsAssignmentCondition
		implements GXIStateMachineCondition
	{
		private static final char ASSIGNMENT = '=';

		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#isMatched(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}

			return ((Character) data).charValue() == ASSIGNMENT;
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			final GXSdfArgumentsParserContext sdfArgsContext = getContext();
			sdfArgsContext.deriveArgName();
		}
	}

	private class IsSpaceCharCondition
		implements GXIStateMachineCondition
	{
		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#isMatched(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}

			return ((Character) data).charValue() == ' ';
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			final GXSdfArgumentsParserContext sdfArgsContext = getContext();

			// Only when a name is already pending is the buffer moved into it again, replacing
			// that name with whatever has been buffered since.
			if (!sdfArgsContext.isEmptyArgName())
				sdfArgsContext.deriveArgName();
		}
	}

	/**
	 * Matches one fixed character. With the derive flag set it also closes the entry, storing name
	 * mapped to buffer when a name is pending, or else the buffer as a bare keyword.
	 */
	private class EqualsCharCondition
		implements GXIStateMachineCondition
	{
		private char m_comparedChar;
		private boolean m_deriveVal = false;

		public EqualsCharCondition(final char ch, final boolean deriveValue)
		{
			m_comparedChar = ch;
			m_deriveVal = deriveValue;
		}

		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}

			return ((Character) data).charValue() == m_comparedChar;
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			// A backslash is never buffered by this condition.
			if (((Character) input.getData()).charValue() == ESCAPE_CHARACTER)
			{
				return;
			}

			//don't add the end of input char
			if (((Character) input.getData()).charValue() != END_OF_INPUT
				&& !(((Character) input.getData()).charValue() == ARGUMENTS_SEPARATOR && m_deriveVal))
			{
				addSdfArgumentInputToBuffer(input);
			}
			if (m_deriveVal)
			{
				if (getContext().getArgName() != null)
					getContext().deriveArgValue();
				else
				{
					getContext().deriveArgWithoutValue();
				}
			}
		}
	}

	private class EqualsKeywordCondition
		implements GXIStateMachineCondition
	{
		private String m_comparedKeyword;
		private boolean m_deriveVal = false;

		public EqualsKeywordCondition(final String keyword, final boolean deriveValue)
		{
			m_comparedKeyword = keyword;
			m_deriveVal = deriveValue;
		}

		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			// getContext is typed to the context class, so this check fails only for a null
			// context.
			if (!(getContext() instanceof GXSdfArgumentsParserContext))
			{
				return false;
			}

			final GXSdfArgumentsParserContext context = getContext();

			if (context.getArgName() == null)
			{
				return false;
			}

			return (context.getArgName().equalsIgnoreCase(m_comparedKeyword));
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			// When reached on '\0', nothing is buffered or stored, and the SUFFIX name stays
			// pending.
			if (((Character) input.getData()).charValue() != END_OF_INPUT)
			{
				addSdfArgumentInputToBuffer(input);
				if (m_deriveVal && getContext().getArgName() != null)
				{
					getContext().deriveArgValue();
				}
			}
		}
	}

	/**
	 * Matches any character outside the given set and buffers it, except backslash and '\0'.
	 */
	private class NotEqualsCharsCondition
		implements GXIStateMachineCondition
	{
		private char[] m_comparedChars;
		private boolean m_deriveVal = false;

		public NotEqualsCharsCondition(final char[] chars)
		{
			m_comparedChars = chars;
		}

		public NotEqualsCharsCondition(final char[] chars, final boolean deriveVal)
		{
			m_comparedChars = chars;
			m_deriveVal = deriveVal;
		}

		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();

			if (!(data instanceof Character))
			{
				return false;
			}
			final char inputChar = (Character) data;

			for (final char ch : m_comparedChars)
			{
				if (inputChar == ch)
				{
					return false;
				}
			}

			return true;
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			if (((Character) input.getData()).charValue() != ESCAPE_CHARACTER)
			{
				//don't add the end of input char
				if (((Character) input.getData()).charValue() != END_OF_INPUT
					&& !(((Character) input.getData()).charValue() == ARGUMENTS_SEPARATOR && m_deriveVal))
				{
					addSdfArgumentInputToBuffer(input);
				}
			}
		}
	}

	private static class IsSeperatorCondition
		implements GXIStateMachineCondition
	{
		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#isMatched(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			final Object data = input.getData();
			if (!(data instanceof Character))
			{
				return false;
			}

			return ((Character) data).charValue() == ARGUMENTS_SEPARATOR;
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
		}

	}

	/**
	 * Matches even non-character input; it is registered only for the char that follows a
	 * backslash.
	 */
	private class AlwaysTrueCondition
		implements GXIStateMachineCondition
	{
		/* (non-Javadoc)
		 * @see com.norsaro.util.algorithms.state_machine.GXIStateMachineCondition#isMatched(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
		 */
		@Override
		public boolean isMatched(final GXIStateMachineInput input)
		{
			return true;
		}

		@Override
		public void performAction(final GXIStateMachineInput input)
		{
			addSdfArgumentInputToBuffer(input);
		}

	}

	/**
	 * Every buffering action goes through here, so all characters collect in the one context
	 * buffer.
	 */
	private void addSdfArgumentInputToBuffer(final GXIStateMachineInput input)
	{
		final GXSdfArgumentsParserContext sdfArgsContext = getContext();
		sdfArgsContext.addInputToBuffer(input);
	}
}
