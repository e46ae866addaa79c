/*
 * Builds CSV lines and emits each as an info record on one fixed log category. The constructor
 * logs the header row, writeLine logs one row per activity from an output-schema element tree, and
 * writeNoEventsFound logs a single placeholder line. Every record is a GXCSVMessage that hands
 * back the shared identifier table, so the application name, the file name set in setLogName and
 * the encoding go with it. Row fields follow GXActivityCSVColumn order: three caller-supplied
 * fields, two timestamps, seven string attributes, then optional name=value pairs. cleanup closes
 * the appenders of that category.
 */
package com.norsaro.applinx.server.core.activity;

import com.norsaro.util.GXIIdentifiedLoggingEventMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GXActivityCSVLogger
{
    public static final String DATE_FORMAT_FOR_FILENAME = "yyyyMMdd_HHmm_ssSS";

    /**
     * Static, so every instance writes through this same category, and cleanup closes its
     * appenders.
     */
    private static final String LOG_CATEGORY = "com.norsaro.applinx.server.core.flow.ActivityCSVLogger";
    /**
     * Keys of the identifier table returned with each message.
     */
    private static final String APPLICATION_TOKEN = "%a";
    private static final String NAME_TOKEN = "%n";
    private static final String ENCODING_TOKEN = "%e";
	
    public static final String NO_ACTIVITIES_FOUND = "No activities found";
    
    private final String m_encoding;
    
    private String m_fileName;
    /**
     * Shared by every message of this logger. %a is set once in the constructor, while %n and %e
     * are put again on each getIdentifiers call, so the same Hashtable instance is always
     * returned.
     */
    private final Hashtable<String, String> m_messageIdentifiers;
    /**
     * Count of numbered user-defined header columns; zero or less writes none.
     */
    private final int m_maxNumOfUserDefinedAttributes;

    /**
     * Runs once when the class loads, before any header or row is logged, turning off the message
     * prefix for this category.
     */
    static
    {
        GXLog4J.instance().setMessagePrefixEnabled(LOG_CATEGORY, false);
    }

    /**
     * Inner, not static, so getIdentifiers can read the enclosing logger's file name, encoding and
     * table.
     */
    private class GXCSVMessage implements GXIIdentifiedLoggingEventMessage
    {
        protected final StringBuilder m_message = new StringBuilder();

        @Override
        public Hashtable getIdentifiers()
        {
            m_messageIdentifiers.put(NAME_TOKEN, m_fileName);
            m_messageIdentifiers.put(ENCODING_TOKEN, m_encoding);
            return m_messageIdentifiers;

        }

        /**
         * Appends the text as given, with no quoting. Callers pass false for the last field of a
         * line so it does not end in a comma.
         */
        public void appendToMessage(String message, boolean addSeperator)
        {
            m_message.append(message);
            if (addSeperator)
            {
                m_message.append(",");
            }
        }

        /**
         * Null becomes an empty string before GXStringUtil.quotes, so a missing value still fills
         * its column; the field is always followed by a comma.
         */
        public void appendToMessage(String message)
        {
            if (message == null)
            {
                message = "";
            }
            appendToMessage(GXStringUtil.quotes(message), true);

        }

        @Override
        public Object getInternalMessage()
        {
            return m_message.toString();

        }

    }

    /**
     * writeHeaders runs last because logging the header message can read m_fileName, m_encoding
     * and the identifier table through getIdentifiers.
     */
    public GXActivityCSVLogger(Long processId, String applicationName, int maxNumOfUserDefinedAttributes, String encoding)
    {
    	setLogName(processId);
        m_maxNumOfUserDefinedAttributes = maxNumOfUserDefinedAttributes;
        m_messageIdentifiers = new Hashtable<String, String>(2);
        m_messageIdentifiers.put(APPLICATION_TOKEN, applicationName);
        m_encoding = encoding;
        
        writeHeaders();
    }

	/**
	 * Formats the time of Calendar.getInstance() with DATE_FORMAT_FOR_FILENAME into m_fileName,
	 * then sets a Calendar instance back to the time read at the start.
	 */
	private void setLogName(Long processId)
	{
		Date prevDate = Calendar.getInstance().getTime();
		Calendar.getInstance().setTimeInMillis(TimeUnit.NANOSECONDS.toMillis(processId));
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_FOR_FILENAME);
        m_fileName = dateFormat.format(Calendar.getInstance().getTime());
        Calendar.getInstance().setTime(prevDate);
	}

    /**
     * With a count of 3 the line ends "User Defined 1","User Defined 2",User Defined 3, the last
     * without quotes or comma. With zero or less only the twelve quoted mandatory headers are
     * written, each followed by a comma.
     */
    private void writeHeaders()
    {
        GXCSVMessage writeHeadersMessage = new GXCSVMessage();
        List<String> headerNames = GXActivityCSVColumn.getMandatoryHeaderNames();
        for (String headerName : headerNames)
        {
            writeHeadersMessage.appendToMessage(headerName);
        }
        if (m_maxNumOfUserDefinedAttributes > 0)
        {
            for (int i = 1; i < m_maxNumOfUserDefinedAttributes; i++)
            {
                StringBuilder sb = getUserDefinedAttributeHeader(i);

                writeHeadersMessage.appendToMessage(sb.toString());
            }
            StringBuilder sb = getUserDefinedAttributeHeader(m_maxNumOfUserDefinedAttributes);

            writeHeadersMessage.appendToMessage(sb.toString(), false);
        }

        GXLog.info(LOG_CATEGORY, writeHeadersMessage);
    }

    /**
     * For i = 2 this gives User Defined 2.
     */
    private StringBuilder getUserDefinedAttributeHeader(int i)
    {
        String headerName = GXActivityCSVColumn.USERDEFINED_OUTPUT_ATTRIBUTES.getHeaderName();
        StringBuilder sb = new StringBuilder(headerName);

        sb.append(" ");
        sb.append(i);
        return sb;
    }
    
    /**
     * The three caller values fill the first three columns; writeOutputSchema then adds the rest
     * of the row.
     */
    public void writeLine(GXElement outputSchema, String activityName, String traceFileName, String outputLocation)
    {
        GXCSVMessage writeXMLEventMessage = new GXCSVMessage();

        writeXMLEventMessage.appendToMessage(activityName);
        writeXMLEventMessage.appendToMessage(traceFileName);
        writeXMLEventMessage.appendToMessage(outputLocation);

        writeOutputSchema(writeXMLEventMessage, outputSchema);

        GXLog.info(LOG_CATEGORY, writeXMLEventMessage);
    }

    private void writeOutputSchema(GXCSVMessage writeXMLEventMessage, GXElement outputSchema)
    {
        // Expects a PPM child holding PPMGeneral; the same PPM lookup is done again for
        // PPMUserDefined.
        GXElement ppmGeneralOutput = outputSchema.getFirstChildByName("PPM").getFirstChildByName("PPMGeneral");

        writeGeneralOutputSchema(writeXMLEventMessage, ppmGeneralOutput);

        GXElement ppmUserDefinedOutput = outputSchema.getFirstChildByName("PPM").getFirstChildByName("PPMUserDefined");
        // With no user-defined children nothing more is appended, so the row ends after the last
        // general field and its comma.
        if (ppmUserDefinedOutput.getChildCount() > 0)
        {
            writeUserDefinedOutputSchema(writeXMLEventMessage,ppmUserDefinedOutput);
        }

    }

    private void writeGeneralOutputSchema(GXCSVMessage writeXMLEventMessage, GXElement ppmGeneralOutput)
    {
        // Dates go first, then strings, matching the column order after the three caller fields.
        List<String> attributeNames = getGeneralOutputDateAttributeNames();
        String attributeValue;
        GXElement generalOutputAttribute;
        for (String attributeName : attributeNames)
        {
            generalOutputAttribute = ppmGeneralOutput.getFirstChildByName(attributeName);
            attributeValue = getTimestamp(generalOutputAttribute);
            writeXMLEventMessage.appendToMessage(attributeValue);
        }

        attributeNames = getGeneralOutputStringAttributeNames();
        for (String attributeName : attributeNames)
        {
            generalOutputAttribute = ppmGeneralOutput.getFirstChildByName(attributeName);
            attributeValue = getStringValue(generalOutputAttribute);
            writeXMLEventMessage.appendToMessage(attributeValue);
        }

    }

    /**
     * A missing attribute gives an empty field instead of failing.
     */
    protected String getStringValue(GXElement generalOutputAttribute)
    {
        if (generalOutputAttribute != null)
        {
            return generalOutputAttribute.getString();
        }

        return "";

    }

    private List<String> getGeneralOutputDateAttributeNames()
    {
        List<String> generalOutputAttributeNames = new LinkedList<String>();
        generalOutputAttributeNames.add("START_TIME");
        generalOutputAttributeNames.add("END_TIME");
        return generalOutputAttributeNames;
    }

    private List<String> getGeneralOutputStringAttributeNames()
    {
        List<String> generalOutputAttributeNames = new LinkedList<String>();
        generalOutputAttributeNames.add("PROCESSOR_ID");
        generalOutputAttributeNames.add("STEP_TYPE");
        generalOutputAttributeNames.add("STEP_TYPE_DESC");
        generalOutputAttributeNames.add("PROCESS_ID");
        generalOutputAttributeNames.add("STEP_ID");
        generalOutputAttributeNames.add("PREVIOUS_STEP_ID");
        generalOutputAttributeNames.add("PROCTYPE");

        return generalOutputAttributeNames;
    }

    /**
     * Both a missing element and a missing date yield an empty field.
     */
    private String getTimestamp(GXElement timeAttribute)
    {

        if (timeAttribute == null)
        {
            return "";
        }
        Date time = timeAttribute.getDate();

        if (time == null)
        {
            return "";
        }
        return getTimstamp(time);
    }

    /**
     * Millisecond pattern. A new SimpleDateFormat is made on each call because that class is not
     * thread-safe to share.
     */
    protected String getTimstamp(Date time)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(time);
    }

    /**
     * For children a=1 and b=2, a=1 goes through the comma-adding overload and b=2 is quoted here
     * and appended without a comma. The loop bound is one less than the child count, so a single
     * child skips the loop and is handled only by the last step.
     */
    private void writeUserDefinedOutputSchema(GXCSVMessage writeXMLEventMessage,
            GXElement ppmUserDefinedOutput)
    {
        StringBuilder sb;
        
        // First of all - we want to print all of the userAttributes minus the last one, 
        //would be followed by comma
        for (int i = 0; i < ppmUserDefinedOutput.getChildCount() - 1; i++)
        {
            sb = parseUserDefinedAttribute(ppmUserDefinedOutput, i);
            writeXMLEventMessage.appendToMessage(sb.toString());
        }

        //Handle last attribute
        sb = parseUserDefinedAttribute(ppmUserDefinedOutput, ppmUserDefinedOutput.getChildCount() - 1);
        // The two-argument overload does not quote, so quoting is applied here explicitly.
        writeXMLEventMessage.appendToMessage(GXStringUtil.quotes(sb.toString()), false);
    }

    /**
     * Builds name=value from the child's definition name and string value. A null value gives
     * name= with nothing after it.
     */
    private StringBuilder parseUserDefinedAttribute(GXElement ppmUserDefinedOutput, int i)
    {
        GXElement userDefinedAttribute = ppmUserDefinedOutput.getElementAt(i);
        String name = userDefinedAttribute.getDefinition().getName();
        String value = userDefinedAttribute.getString();
        
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("=");
        if (value != null)
        {
            sb.append(value);
        }
        else
        {
            sb.append("");
        }
        return sb;
    }
    
    /**
     * Written unquoted and without a comma, as the only text of its record.
     */
    public void writeNoEventsFound()
    {
        GXCSVMessage writeXMLEventMessage = new GXCSVMessage();
        writeXMLEventMessage.appendToMessage(NO_ACTIVITIES_FOUND, false);
        GXLog.info(LOG_CATEGORY, writeXMLEventMessage);
    }
    
    public void cleanup()
    {
        GXLog4J.closeAppenders(LOG_CATEGORY);
    }
}
