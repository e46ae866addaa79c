package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnAuthorizedUserException;
import com.norsaro.applinx.common.message.GXCannotConnectException;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class GXAbstractBatchExecuter {

	/**
	 * An empty string marks a flag that was given with no value, which is distinct from null,
	 * meaning the flag was never given.
	 */
	private static final String EMPTY_ARGUMENT_VALUE = "";

	public static final String ARGUMENT_PREFIX = "-";
	public static final String SERVER_ADDRESS_PREFIX = "-s";
	public static final String SERVER_PORT_PREFIX = "-p";
	public static final String USER_NAME_PREFIX = "-u";
	public static final String USER_PASSWORD_PREFIX = "-w";
	public static final String APP_NAME_PREFIX = "-a";
	public static final String HELP_PREFIX = "-h";

	// string = param name, GXScriptArgument = param attributes
	private Map<String, GXScriptArgument> m_arguments = new HashMap<String, GXScriptArgument>();

	/**
	 * Executes the script. It first validates the arguments are valid and if
	 * necessary it handles the unauthorized user problem and then calls the run
	 * method
	 */
	public final void execute(String[] args)
			throws Exception {

		// Order matters: defaults must be registered before parsing, and connect must run before
		// validateArguments, because subclasses look things up on the server.
		try {
			initDefaults();
			init();
			if (parseArguments(args) && validateDefaultArguments()) {
				connect();
				if (validateArguments()) {
					run();
				} else
					showHelp();
			} else
				showHelp();

		} catch (GXUnAuthorizedUserException e) {
			GXLog.error(GXScreenImportExecuter.class, e.getMessage());
			logException(e);
		} catch (GXCannotConnectException e) {
			logException(e);
		} catch (Exception e) {
			logException(e);
			throw e;
		} finally {
			// Runs on every path, including failed parsing, so disconnect must tolerate a
			// connection that was never opened.
			disconnect();
		}
	}

	protected void connect()
			throws GXDesignTimeException, GXCommunicationException {
	}

	protected void disconnect() {
	}

	protected void logException(Exception e) {
		showHelp();
		System.out.println("Error: " + e.getMessage());
		System.out.println(); // to add new line on the std out
	}

	protected void initDefaults() {
		// init the help
		addArgument(HELP_PREFIX, getScriptDescription(), EMPTY_ARGUMENT_VALUE);
	}

	/**
	 * Runs the script.
	 */
	protected abstract void run()
			throws Exception;

	protected abstract void init();

	/**
	 * get the script description
	 * 
	 * @return
	 */
	protected abstract String getScriptDescription();

	protected abstract String getScriptFileName();

	/**
	 * Validates the arguments, basically does a number of checks and returns
	 * true if arguments are valid
	 * 
	 * @return true if arguments are legal else it returns false
	 */
	protected boolean validateArguments() {
		return true;
	}

	/**
	 * Parses the user arguments and maps them to the open structure.
	 * 
	 * @param args
	 *          User arguments
	 * @return true if all arguments are valid
	 */
	protected boolean parseArguments(String args[]) {
		// With no arguments, the help text is shown instead of running.
		if (args == null || args.length == 0) {
			return false;
		}

		int indx;

		for (indx = 0; indx < args.length; indx++) {
			String arg = args[indx];
			if (arg.equals(HELP_PREFIX)) {
				return false;
			}

			// illegal argument - does not start with '-'
			if (!arg.startsWith(ARGUMENT_PREFIX)) {
				GXLog.error(this,
						MessageFormat.format(
								"Argument {0} is invalid", arg));
				return false;
			}

			// make sure the argument is a known one
			GXScriptArgument param = m_arguments.get(arg);

			if (param == null) {
				GXLog.error(this,
						MessageFormat.format(
								"Argument {0} is invalid", arg));
				return false;
			}

			boolean hasValue = false;

			// A token counts as a value only if it does not start with "-", so a value such as
			// "-5" is read as the next argument name. For example, "-p -5" fails because "-5" is
			// not a registered argument.
			if (indx < args.length - 1) {
				// try and get the argument value
				String value = args[indx + 1]; // check the next parameter

				// the next string is not an argument and therefore is the argument value
				if (!value.startsWith(ARGUMENT_PREFIX)) {
					hasValue = true;
					param.setValue(value);
					indx++;
				}
			}

			if (!hasValue) {
				param.setValue(EMPTY_ARGUMENT_VALUE);
			}
		}

		return true;
	}

	/**
	 * Validate the default arguments (user name, server address, etc...)
	 * 
	 * @return False if one or more arguments are illegal
	 */
	protected boolean validateDefaultArguments() {
		return true;
	}

	private void showHelp() {
		StringBuilder usage = new StringBuilder(m_arguments.get(HELP_PREFIX)
				.getDescription() + GXStringConsts.NEW_LINE);
		usage.append(getScriptFileName());

		StringBuilder description = new StringBuilder();

		// HashMap iteration order is undefined, so arguments may be listed in any order in the
		// usage text.
		for (Map.Entry<String, GXScriptArgument> keyValue : m_arguments.entrySet()) {
			if (!keyValue.getKey().equals(HELP_PREFIX)) {
				usage.append(MessageFormat.format(" [{0} [attribute]]",
						keyValue.getKey()));

				String defaults = EMPTY_ARGUMENT_VALUE;
				if (!GXStringUtil
						.isStringEmptyWithTrim(keyValue.getValue().getDefaultValue())) {
					defaults = new StringBuilder().append("(default is ")
							.append(keyValue.getValue().getDefaultValue()).append(")")
							.append(".").toString();
				}

				description
						.append(MessageFormat.format(" {0} \t {1} {2}", keyValue.getKey(),
								keyValue.getValue().getDescription(), defaults)
								+ GXStringConsts.NEW_LINE);
			}
		}

		GXLog.info(EMPTY_ARGUMENT_VALUE, GXStringConsts.NEW_LINE + usage
				+ GXStringConsts.NEW_LINE + GXStringConsts.NEW_LINE + description);
	}

	/**
	 * Adds an argument with its description and default value.
	 * 
	 * @param arg
	 *          Argument name
	 * @param description
	 *          Argument description
	 * @param defaultValue
	 *          value used when the user gives none
	 */
	protected void addArgument(String arg, String description, String defaultValue) {
		// Registering the same name again replaces the earlier description and default.
		if (arg == null || !arg.startsWith("-"))
			throw new IllegalArgumentException(
					"An argument must start with a '-'. Illegal agument was: " + arg);
		m_arguments.put(arg, new GXScriptArgument(description, defaultValue));
	}

	/**
	 * Returns the value of an argument in string format. In case the value is
	 * empty of null, the default value will be returned
	 * 
	 * @param arg
	 *          parameter name
	 * @return parameter value
	 */
	protected String getArgumentValue(String arg) {
		GXScriptArgument param = getArgument(arg);
		if (param == null) {
			return null;
		}

		// A blank user value falls back to the default. For example, "-w" given alone yields the
		// -w default, an empty string.
		return GXStringUtil.isStringEmptyWithTrim(param.getValue()) ? param
				.getDefaultValue() : param.getValue();
	}

	/**
	 * Returns the value of an argument in boolean format: true: user entered
	 * argument name and no value; the parsed default value: user did not enter
	 * argument name; null: user entered a value with the argument.
	 * 
	 * @param arg
	 *          argument name
	 * @return argument value
	 */
	protected Boolean getBooleanArgumentValue(String arg) {
		GXScriptArgument param = getArgument(arg);
		if (param == null) {
			return null;
		}

		// A null value means the flag was absent, so the default is parsed; any text other than
		// "true" gives false.
		if (param.getValue() == null) {
			return Boolean.parseBoolean(param.getDefaultValue());
		}

		if (param.getValue().equals(EMPTY_ARGUMENT_VALUE)) {
			return true;
		}

		// A flag followed by an explicit value returns null, not a parsed boolean.
		return null;
	}

	/**
	 * returns the user entered argument.
	 * 
	 * @param arg
	 *          parameter name
	 * @return
	 */
	protected String getUserArgumentValue(String arg) {
		GXScriptArgument param = getArgument(arg);
		if (param == null) {
			return null;
		}

		return param.getValue();
	}

	/**
	 * Returns the argument object
	 * 
	 * @param arg
	 *          argument name
	 * @return argument object
	 */
	protected GXScriptArgument getArgument(String arg) {
		return m_arguments.get(arg);
	}

	protected GXScriptArgument removeArgument(String arg) {
		return m_arguments.remove(arg);
	}

	protected class GXScriptArgument {
		private String m_description;
		private String m_value;
		private String m_defaultValue;

		protected GXScriptArgument(String description, String defaultValue) {
			this.m_description = description;
			this.m_defaultValue = defaultValue;
		}

		public String getValue() {
			return m_value;
		}

		public void setValue(String value) {
			this.m_value = value;
		}

		public String getDescription() {
			return m_description;
		}

		public String getDefaultValue() {
			return m_defaultValue;
		}

	}
}
