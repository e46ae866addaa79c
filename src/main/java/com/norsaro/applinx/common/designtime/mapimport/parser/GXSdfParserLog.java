/*
 * Collects parser messages in memory, one formatted line per write, and hands back the whole text.
 * closeLog appends an end marker first.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import java.text.MessageFormat;

import org.apache.log4j.Level;

public class GXSdfParserLog {
    private StringBuffer m_log;

    public GXSdfParserLog() {
        m_log = new StringBuffer();
    }

    private void write(String str) {
        m_log.append(str);
    }

    public void write(String parser, String message, Level loglevel, int linenumber) {
        write(MessageFormat.format("{0} (line #{1}): {2} (level: {3})\n", parser, linenumber, message, loglevel.toString()));
    }

    public String closeLog(String mapsetName, String parserName) {
        // The marker has no trailing newline, and each call appends another marker.
        write(MessageFormat.format("******** End of log for {0} {1} ********", mapsetName, parserName));
        return m_log.toString();
    }
    
    public String getLog(){
        return m_log.toString();
    }
}
