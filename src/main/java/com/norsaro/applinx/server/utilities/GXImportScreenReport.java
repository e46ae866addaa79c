package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapSingleReport;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapSummaryReport;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * this class is responsible for collecting the different screen import reports, aggregate them and create a final
 * report that summarizes all the reports in a user friendly way.
 */
public class GXImportScreenReport
{
    /**
     * this class collect different import screen map reports and aggregates them.
     */
    public static class ScreenImportReportCollector
    {
        /**
         * the title that the map steps report starts with.
         */
        private static final String MAP_STEPS_REPORT_TITLE = "Map steps import summary:\n\n";

        /**
         * the summary report that sums up the different screen map reports.
         */
        private StringBuffer m_mapStepsReport;
        /**
         * the total added identifiers count
         */
        private int m_addedIdentifiersCount;

        /**
         * Every counter below only ever grows; a collector spans one whole map import.
         */
        private int m_addedFieldsCount;
        private int m_updatedFieldsCount;
        private int m_deletedFieldsCount;

        private int m_addedScreensCount;

        private int m_updatedScreensCount;

        public ScreenImportReportCollector()
        {
            m_mapStepsReport = new StringBuffer(MAP_STEPS_REPORT_TITLE);
            m_addedIdentifiersCount = 0;
            m_addedFieldsCount = 0;
            m_updatedFieldsCount = 0;
            m_deletedFieldsCount = 0;
            m_addedScreensCount = 0;
            m_updatedScreensCount = 0;
        }

        /**
         * @return true if the collector contains no data, false otherwise.
         */
        public boolean reportEmpty()
        {
            // The bitwise OR is zero only when every count is zero; since the counts only add to
            // zero, none can be negative here.
            return ((m_addedIdentifiersCount | m_addedFieldsCount | m_updatedFieldsCount | m_deletedFieldsCount
                    | m_addedScreensCount | m_updatedScreensCount) == 0)
                    && m_mapStepsReport.length() == MAP_STEPS_REPORT_TITLE.length();

        }
    }

    /**
     * creates a screen report for single screen import.
     * 
     * @param response
     *            - the response from the remote server.
     * @param collector
     *            - a collector of reports for aggregation.
     * 
     * @return the aggregated single screen import map report.
     */
    public static String reportSingleScreenMapImport(GXImportScreenMapHandlerResponse response,
            ScreenImportReportCollector collector)
    {
        GXImportScreenMapSummaryReport importScreenMapSummaryReport = response.getImportScreenMapReport();
        StringBuffer sb = new StringBuffer();
        if (!response.isSuccess())
        {
            sb.append(response.getErrorMessage());
        }
        else
        {
            // The per-screen text is returned to the caller, while the totals go into the
            // collector.
            for (GXImportScreenMapSingleReport report : importScreenMapSummaryReport.getReportSingleScreens()
                    .values())
            {
                sb.append(report.getReport().toString());
            }

        }
        // A failed response adds nothing to the collector; only its error message is returned.
        if (response.isSuccess())
        {
            collector.m_addedIdentifiersCount += importScreenMapSummaryReport.getAddedIdentifiersCount();
            collector.m_addedFieldsCount += importScreenMapSummaryReport.getAddedFieldsCount();
            collector.m_updatedFieldsCount += importScreenMapSummaryReport.getUpdatedFieldsCount();
            collector.m_deletedFieldsCount += importScreenMapSummaryReport.getDeletedFieldsCount();
            collector.m_addedScreensCount += importScreenMapSummaryReport.getAddedScreensCount();
            collector.m_updatedScreensCount += importScreenMapSummaryReport.getUpdatedScreensCount();
            if (importScreenMapSummaryReport.getMapStepsReport() != null)
                collector.m_mapStepsReport.append(importScreenMapSummaryReport.getMapStepsReport());
        }
        return sb.toString();
    }

    /**
     * creates a summary report for import of entire map.
     * 
     * @param collector
     *            - the collector containing all the different single screen reports.
     * 
     * @return the aggregated single screen import report.
     */
    public static String reportSummaryScreenMapImport(ScreenImportReportCollector collector)
    {
        StringBuffer summary = new StringBuffer();
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        if (collector.reportEmpty())
        {
            // empty import
            summary.append("\n\nNo screens were imported.");
            summary.append("\n\nImport ended at: " + dateFormat.format(new Date()) + "\n\n");
        }
        else
        {

            summary.append(collector.m_mapStepsReport);
            summary.append("___________________________________________________________\n");
            summary.append("\n\nImport Summary:\n");

            summary.append(collector.m_addedScreensCount + " screens were added\n");
            summary.append(collector.m_updatedScreensCount + " screens were updated\n");

            summary.append(collector.m_addedIdentifiersCount + " identifier");
            // Only the identifier line chooses singular or plural; the other lines always use the
            // plural.
            if (collector.m_addedIdentifiersCount == 1)
                summary.append(" was");
            else
                summary.append("s were");
            summary.append(" added\n");
            summary.append(collector.m_addedFieldsCount + " fields were added\n");
            summary.append(collector.m_updatedFieldsCount + " fields were updated\n");
            summary.append(collector.m_deletedFieldsCount + " fields were deleted\n");

            summary.append("\n\nImport ended at: " + dateFormat.format(new Date()) + "\n\n");

        }
        return summary.toString();
    }
}
