/*
 * Names the columns of the activity CSV and their header texts, in the order GXActivityCSVLogger
 * writes both its header row and its data rows. getMandatoryHeaderNames returns every header
 * except the user-defined one, which the logger instead repeats with a number for each
 * user-defined attribute.
 */
package com.norsaro.applinx.server.core.activity;

import java.util.LinkedList;
import java.util.List;

public enum GXActivityCSVColumn
{
    ACTIVITY_NAME("Business Activity Name"),
    TRACE_FILE_NAME("Trace File Name"),
    OUTPUT_FILE_LOCATION("Output File Location"),
    
    START_TIME("Start Time"),
    END_TIME("End Time"),
    ACTIVITY_PROCESSOR_ATTRIBUTE("PROCESSOR_ID"),
    NAME_PROCESSOR_ATTRIBUTE("STEP_TYPE"),
    DISPLAY_NAME_ATTRIBUTE("STEP_TYPE_DESC"),
    PROCESS_ID_ATTRIBUTE("PROCESS_ID"),
    PROCESS_STEP_ID_ATTRIBUTE("STEP_ID"),
    PREVIOUS_STEP_ID_ATTRIBUTE("PREVIOUS_STEP_ID"),
    PROCESS_TYPE_ATTRIBUTE("PROCTYPE"),
    
    USERDEFINED_OUTPUT_ATTRIBUTES("User Defined");

        private final String m_headerName;

        GXActivityCSVColumn(String headerName)
        {
            m_headerName = headerName;
        }

        public String getHeaderName()
        {
            return m_headerName;
        }

        public static List<String> getMandatoryHeaderNames()
        {
            List<String> headerNames = new LinkedList<String>();

            for (GXActivityCSVColumn column : values())
            {
                headerNames.add(column.getHeaderName());
            }

            // Removal matches on the header text, so the result keeps the other twelve headers in
            // declaration order.
            headerNames.remove(USERDEFINED_OUTPUT_ATTRIBUTES.getHeaderName());

            return headerNames;
        }
}
