package com.norsaro.applinx.common.designtime.model.entity.screen;

/**
 * Return value of repeatable field's maximum number of occurrences calculation.
 * Returns the number of occurrences if there is no error, if there is error message
 * is returned
 */
public class GXFieldMappingMultipleMaxOccurrences
{
    /**
     * Sentinel stored whenever an error message is set; a result with no error and no explicit
     * count keeps 0.
     */
    private static final int OCCURRENCES_NUMBER_IN_CASE_OF_ERROR = -1;

    private int m_occurrences;
    private String m_errorMessage;

    /**
     * Sets max occurrences
     *
     * @param occurrences max occurrences number
     */
    public void setOccurrences(int occurrences)
    {
        this.m_occurrences = occurrences;
    }

    /**
     * Returns max occurrences number, unknown and not calculated is
     * OCCURRENCES_NUMBER_IN_CASE_OF_ERROR
     *
     * @return max occurrences number
     */
    public int getOccurrences()
    {
        return m_occurrences;
    }

    /**
     * Sets error message that stop the calculation process
     *
     * @param errorMessage error message that stop the calculation
     */
    public void setErrorMessage(String errorMessage)
    {
        // Setting any message, even after setOccurrences, forces the count to -1, so callers
        // should check hasErrorMessage first.
        this.m_errorMessage = errorMessage;
        // By default set occurrences num to -1 to signal error occured
        m_occurrences = OCCURRENCES_NUMBER_IN_CASE_OF_ERROR;
    }

    /**
     * Gets the error message that stop calculation process, null when there is no error
     *
     * @return the error message or null when there is no error
     */
    public String getErrorMessage()
    {
        return m_errorMessage;
    }

    /**
     * Has error message or not
     *
     * @return true if has error message
     */
    public boolean hasErrorMessage()
    {
        return m_errorMessage != null;
    }
}
