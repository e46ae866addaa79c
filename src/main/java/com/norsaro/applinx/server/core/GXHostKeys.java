package com.norsaro.applinx.server.core;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Hashtable;

/**
 * A container of pairs keyname-programmingKey
 */
public class GXHostKeys extends Hashtable {

	// Constant definitions for the key names

	private static final String KEY_PAGEUP = "pageup";

	private static final String KEY_PAGEDOWN = "pagedn";

	private static final String KEY_PF = "pf";

	private static final String KEY_PA = "pa";

	private static final String KEY_ENTER = "enter";

	private static final String KEY_RESET = "reset";

	private static final String KEY_CLEAR = "clear";

	private static final String KEY_ATTENTION = "attn";

	private static final String KEY_SYSREQUEST = "sysreq";

	private static final String KEY_CURSEL = "cursel";

	private static final String KEY_HELP = "help";

	private static final String KEY_HOME = "home";

	/**
	 * Constructor. Initializes the static relations between hostKeys and value
	 */
	GXHostKeys() {

		// default programming keys:
		this.put(KEY_RESET, "@R");
		this.put(KEY_ENTER, "@E");

		this.put(KEY_PAGEUP, "@u");
		this.put(KEY_PAGEDOWN, "@v");
		this.put(KEY_CLEAR, "@C");

		this.put(KEY_ATTENTION, "@A@Q");
		this.put(KEY_SYSREQUEST, "@A@H");
		this.put(KEY_CURSEL, "@A@J");

		this.put(KEY_HELP, "@H");
		this.put(KEY_HOME, "@0");

		// The order of the puts fixes which code each number gets; inserting a line shifts all the
		// later keys.
		int i = 1;

		// put pf1-pf24 keys
		this.put(KEY_PF + i++, "@1");
		this.put(KEY_PF + i++, "@2");
		this.put(KEY_PF + i++, "@3");
		this.put(KEY_PF + i++, "@4");
		this.put(KEY_PF + i++, "@5");
		this.put(KEY_PF + i++, "@6");
		this.put(KEY_PF + i++, "@7");
		this.put(KEY_PF + i++, "@8");
		this.put(KEY_PF + i++, "@9");
		this.put(KEY_PF + i++, "@a");
		this.put(KEY_PF + i++, "@b");
		this.put(KEY_PF + i++, "@c");
		this.put(KEY_PF + i++, "@d");
		this.put(KEY_PF + i++, "@e");
		this.put(KEY_PF + i++, "@f");
		this.put(KEY_PF + i++, "@g");
		this.put(KEY_PF + i++, "@h");
		this.put(KEY_PF + i++, "@i");
		this.put(KEY_PF + i++, "@j");
		this.put(KEY_PF + i++, "@k");
		this.put(KEY_PF + i++, "@l");
		this.put(KEY_PF + i++, "@m");
		this.put(KEY_PF + i++, "@n");
		this.put(KEY_PF + i++, "@o");

		// put pa1 - pa10 keys
		i = 1;
		this.put(KEY_PA + i++, "@x");
		this.put(KEY_PA + i++, "@y");
		this.put(KEY_PA + i++, "@z");
		this.put(KEY_PA + i++, "@+");
		this.put(KEY_PA + i++, "@%");
		this.put(KEY_PA + i++, "@&");
		this.put(KEY_PA + i++, "@'");
		this.put(KEY_PA + i++, "@(");
		this.put(KEY_PA + i++, "@)");
		this.put(KEY_PA + i++, "@*");

	}

	/**
	 * Convert the string passed in represent the key etc. pf1 enter into it's programming key representation
	 * @param inKey string which represents the keys
	 * @return the translated data; unknown words are skipped
	 */
	String translateKey(String inKey) {
		String outKey = "";
		StreamTokenizer st = new StreamTokenizer(new StringReader(inKey));
		st.lowerCaseMode(true);

		try {
			int tokenType = st.nextToken();
			while (tokenType != StreamTokenizer.TT_EOF) {
				if (tokenType == StreamTokenizer.TT_WORD) {
					Object sval = this.get(st.sval);
					if (sval != null) {
						outKey += (String) sval;
					}
				}
				tokenType = st.nextToken();
			}
		} catch (IOException e) {
			outKey = "";
		}
		return outKey;
	}
}
