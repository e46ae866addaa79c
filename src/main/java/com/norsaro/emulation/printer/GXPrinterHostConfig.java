/*
 * Holds the printer host settings read through GXIPrinterConfig, on top of the base host settings
 * from GXHostConfig. Each setter stores its argument unchanged and each getter returns its field,
 * so callers decide whether null or empty strings are acceptable. Optional behaviors start
 * switched off, except m_doNotPrintSISOAsSpace, which starts true.
 */
package com.norsaro.emulation.printer;

import com.norsaro.emulation.GXHostConfig;

/**
 * A class representing a printer host configuration.
 *
 */
public class GXPrinterHostConfig extends GXHostConfig implements GXIPrinterConfig {

    private String m_associateDeviceName;
    private String m_messageQueue;
    private String m_messageLibrary;
    /**
     * Has no initializer, so the delay is 0 until setResponseDelay is called.
     */
    private int m_responseDelay;
    private boolean m_isIgnoreTransparentBlocks = false;
    private boolean m_isTransparentDataASCII = false;
    private boolean m_isIgnoreVCS = false;
    private boolean m_isIgnoreFFinTransparent = false;
    private boolean m_isTranslateEscape = false;
    /**
     * These translation and trigger strings start as null, so a caller that reads one before it is
     * set gets null, not a string.
     */
    private String m_escapeTranslation = null;
    private String m_transparentStartTrigger = null;
    private String m_transparentEndTrigger = null;
    private boolean m_bypassGDI = false;
    /**
     * Unlike the other flags here this defaults to true, so SISO controls are not printed as
     * spaces unless it is turned off.
     */
    private boolean m_doNotPrintSISOAsSpace = true;
    private boolean m_isHostPrintTransform = false;
    /**
     * Starts as an empty string, not null.
     */
    private String m_printModel = "";
    private boolean m_isASCII899 = false;
    /**
     * Drawer and hopper selections are kept as single bytes and default to 0.
     */
    private byte m_drawer1 = 0;
    private byte m_drawer2 = 0;
    private byte m_envelopeHopper = 0;
    private String m_customizedObject = null;
    private String m_customizedLibrary = null;

    public String getAssociateDeviceName() {
        return m_associateDeviceName;
    }

    /**
     * setAssociateDeviceName is declared by GXIPrinterConfig, whereas setMessageQueue and
     * setMessageLibrary exist only on this class, so code that holds only the interface can read
     * the queue and library but not change them.
     */
    public void setAssociateDeviceName(String name) {
        m_associateDeviceName = name;
    }

    public String getMessageQueue() {
        return m_messageQueue;
    }

    public void setMessageQueue(String queue) {
        m_messageQueue = queue;
    }

    public String getMessageLibrary() {
        return m_messageLibrary;
    }

    public void setMessageLibrary(String library) {
        m_messageLibrary = library;
    }

    public boolean isIgnoreTransparentBlocks() {
        return m_isIgnoreTransparentBlocks;
    }

    public void setIgnoreTransparentBlocks(boolean flagIgnore) {
        m_isIgnoreTransparentBlocks = flagIgnore;
    }

    public boolean isTransparentASCII() {
        return m_isTransparentDataASCII;
    }

    public void setTransparentASCII(boolean flagASCII) {
        m_isTransparentDataASCII = flagASCII;
    }

    public boolean isIgnoreVCS() {
        return m_isIgnoreVCS;
    }

    public void setIgnoreVCS(boolean flagIgnore) {
        m_isIgnoreVCS = flagIgnore;
    }

    public boolean isIgnoreFFWithinTransparent() {
        return m_isIgnoreFFinTransparent;
    }

    public void setIgnoreFFWithinTransparent(boolean flagIgnore) {
        m_isIgnoreFFinTransparent = flagIgnore;
    }

    public boolean isTranslateEscape() {
        return m_isTranslateEscape;
    }

    public void setTranslateEscape(boolean flagTranslate) {
        m_isTranslateEscape = flagTranslate;
    }

    public String getEscapeTranslation() {
        return m_escapeTranslation;
    }

    public void setEscapeTranslation(String translation) {
        m_escapeTranslation = translation;
    }

    public int getResponseDelay() {
        return m_responseDelay;
    }

    public void setResponseDelay(int delay) {
        m_responseDelay = delay;
    }

    public String getTransparentStartTrigger() {
        return m_transparentStartTrigger;
    }

    public void setTransparentStartTrigger(String trigger) {
        m_transparentStartTrigger = trigger;
    }

    public String getTransparentEndTrigger() {
        return m_transparentEndTrigger;
    }

    public void setTransparentEndTrigger(String trigger) {
        m_transparentEndTrigger = trigger;
    }

    public boolean isBypassGDI() {
        return m_bypassGDI;
    }

    public void setBypassGDI(boolean bypassGDI) {
        m_bypassGDI = bypassGDI;
    }

    public boolean isDoNotPrintSISOAsSpace() {
        return m_doNotPrintSISOAsSpace;
    }

    public void setDoNotPrintSISOAsSpace(boolean doNotPrintSISOAsSpace) {
        m_doNotPrintSISOAsSpace = doNotPrintSISOAsSpace;
    }

    /**
     * The getter keeps the interface's spelling so that it implements GXIPrinterConfig, while the
     * matching setter is spelled setHostPrintTransform.
     */
    public boolean isHostPrintTranform() {
        return m_isHostPrintTransform;
    }

    public void setHostPrintTransform(boolean enable) {
        m_isHostPrintTransform = enable;
    }

    public String getPrinterModel() {
        return m_printModel;
    }

    public void setPrinterModel(String model) {
        m_printModel = model;
    }

    public byte getDrawer1() {
        return m_drawer1;
    }

    public void setDrawer1(byte drawer1) {
        m_drawer1 = drawer1;
    }

    public byte getDrawer2() {
        return m_drawer2;
    }

    public void setDrawer2(byte drawer2) {
        m_drawer2 = drawer2;
    }

    public byte getEnvelopeHopper() {
        return m_envelopeHopper;
    }   

    public void setEnvelopeHopper(byte envelopeHopper) {
        m_envelopeHopper = envelopeHopper;
    }

    public boolean isASCII899() {
        return m_isASCII899;
    }

    public boolean isUseWorkStationCustomization() {
        // Customization counts as in use when either the library or the object is non-null; an
        // empty string still counts as set, and both must be null for this to return false.
        return getCustomizedLibrary() != null || getCustomizedObject() != null;
    }

    public String getCustomizedObject() {
        return m_customizedObject;
    }

    public void setCustomizedObject(String customizedObject) {
        m_customizedObject = customizedObject;
    }

    public String getCustomizedLibrary() {
        return m_customizedLibrary;
    }

    public void setCustomizedLibrary(String customizedLibrary) {
        m_customizedLibrary = customizedLibrary;
    }
}
