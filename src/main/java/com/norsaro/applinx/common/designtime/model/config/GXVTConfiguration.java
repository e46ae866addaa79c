/*
 * Holds VT terminal settings that XStream maps to a vt element: cursor parameters, a deprecated
 * list of host key mappings, flags for detailed logging, sending characters separately and dynamic
 * input checking, and a filler character. The accessors neither copy nor check.
 * getCursorParameters and getKeys hand back the stored objects themselves, so a caller that
 * changes them changes this configuration, and every setter accepts null where the type allows it.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXVTCursorParameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("vt")
public class GXVTConfiguration implements GXIApplicationConfigPart{

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly, so getCursorParameters does not return null unless setCursorParameters has
     * been given null.
     */
    @XStreamAlias("cursorParameters")
    private GXVTCursorParameters m_cursorParameters = new GXVTCursorParameters();
    
    /**
     * As an implicit collection, each mapping is written as its own vtHostKey element directly
     * inside vt, with no wrapping list element; the list starts empty, not null.
     */
    @XStreamImplicit(itemFieldName="vtHostKey")
    @Deprecated
    private List<GXVTHostKeyMapping> m_keys = new ArrayList<GXVTHostKeyMapping>();

    /**
     * The alias repeats the field's spelling, so the element name is detaildLog; correcting the
     * alias would change the element name that is read and written.
     */
    @XStreamAlias("detaildLog") 
    private boolean m_detaildLog;

    @XStreamAlias("sendCharactersSeparately")
    private boolean m_sendCharactersSeparately;

    @XStreamAlias("dynamicInputCheck")
    private boolean m_dynamicInputCheck;

    /**
     * Defaults to an underscore; being a char, it holds exactly one character.
     */
    @XStreamAlias("fillerCharacter")
    private char m_fillerCharacter = '_';
    
    /**
     * @return the cursorParameters
     */
    public GXVTCursorParameters getCursorParameters() {
        return m_cursorParameters;
    }

    /**
     * @param cursorParameters the cursorParameters to set
     */
    public void setCursorParameters(GXVTCursorParameters cursorParameters) {
        m_cursorParameters = cursorParameters;
    }

    /**
     * @return the keys
     */
    @Deprecated
    public List<GXVTHostKeyMapping> getKeys() {
        return m_keys;
    }

    /**
     * @param keys the keys to set
     */
    @Deprecated
    public void setKeys(List<GXVTHostKeyMapping> keys) {
        this.m_keys = keys;
    }

    /**
     * @return the detaildLog
     */
    public boolean isDetaildLog() {
        return m_detaildLog;
    }

    /**
     * @param detaildLog the detaildLog to set
     */
    public void setDetaildLog(boolean detaildLog) {
        this.m_detaildLog = detaildLog;
    }

    public boolean isSendCharactersSeparately() {
        return m_sendCharactersSeparately;
    }

    /**
     * @param sendCharactersSeparately the sendCharactersSeparately to set
     */
    public void setSendCharactersSeparately(boolean sendCharactersSeparately) {
        this.m_sendCharactersSeparately = sendCharactersSeparately;
    }

    public boolean isDynamicInputCheck() {
        return m_dynamicInputCheck;
    }

    /**
     * @param dynamicInputCheck the dynamicInputCheck to set
     */
    public void setDynamicInputCheck(boolean dynamicInputCheck) {
        this.m_dynamicInputCheck = dynamicInputCheck;
    }

    public char getFillerCharacter() {
        return m_fillerCharacter;
    }

    public void setFillerCharacter(char fillerCharacter) {
        this.m_fillerCharacter = fillerCharacter;
    }

}
