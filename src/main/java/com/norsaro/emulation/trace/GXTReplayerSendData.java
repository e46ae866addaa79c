/*
 * Holds one replayed send: input field contents keyed by screen position, the cursor position, the
 * send-key text and its time. getFieldsDataString turns the fields into readable lines in
 * ascending position order.
 */
package com.norsaro.emulation.trace;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class GXTReplayerSendData {

    /**
     * A TreeMap keeps positions sorted; adding a position that already exists replaces its earlier
     * content.
     */
    private SortedMap<Integer, String> m_inputFields;
    private String m_strSendKey;
    private int m_cursorPos;
    private Date m_sendKeyTime;


    public GXTReplayerSendData() {
        m_inputFields = new TreeMap<Integer, String>();
    }

    public void addFieldData(int pos, String content) {
        this.m_inputFields.put(pos, content);
    }

    /**
     * Returns the live map, so changes made by callers change this object.
     */
    public SortedMap<Integer, String> getFieldsData(){
        return m_inputFields;
    }

    public void setCursorPosition(int pos){
        this.m_cursorPos = pos;
    }

        public int getCursorPosition(){
        return this.m_cursorPos;
    }

    public String getStrSendKey(){
        return m_strSendKey;
    }

    public void setStrSendKey(String strSendKey){
        this.m_strSendKey = strSendKey;
    }

    public void setSendKeyTime(Date date){
        this.m_sendKeyTime = date;
    }

    public Date getSendKeyTime(){
        return this.m_sendKeyTime;
    }

    public String getFieldsDataString() {
        if (m_inputFields.size() == 0)
            return "No fields data was sent.";

        StringBuffer result = new StringBuffer("Fields data sent: \n");
        for (Iterator iterator = m_inputFields.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<Integer, String> field = (Map.Entry<Integer, String>) iterator.next();
            result.append("\"");
            result.append(field.getValue());
            result.append("\" was sent to position (");
            result.append(field.getKey());
            result.append(")\n");
        }
        // Cuts the final newline, e.g. one field "abc" at 80 gives "Fields data sent: " and
        // "\"abc\" was sent to position (80)" on two lines.
        return result.toString().substring(0, result.length() - 1);
    }


}
