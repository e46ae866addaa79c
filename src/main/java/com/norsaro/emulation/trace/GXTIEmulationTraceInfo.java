package com.norsaro.emulation.trace;

/**
 * Emulation specific trace information.
 */
public interface GXTIEmulationTraceInfo extends GXTITraceInfo
{
    /**
     * Gets the session auto reconnect status.
     * @return true is auto reconnect is true. false otherwise.
     */
    public boolean getAutoReconnect();

    /**
     * Gets the screen model.
     * @return screen model.
     */
    public int getScreenModel();

    /**
     * Gets device name.
     * @return device name.
     */
    public String getDeviceName();

    /**
     * Gets device type.
     * @return device type.
     */
    public String getDeviceType();

    /**
     * Gets translation table.
     * @return translation table name.
     */
    public String getTranslationTable();

    /**
     * Indicates if this is a transcript created for replay mode.
     * @return true if the trace would be used for replay only;
     * false otherwise.
     */
    public boolean isReplayMode();

    /**
     * Replay file name.
     * @return replay file name.
     */
    public String getReplayFileName();

}
