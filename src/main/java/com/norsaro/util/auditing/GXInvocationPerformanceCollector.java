package com.norsaro.util.auditing;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Collects performance data (processing times) on the various invocation events.
 */
public class GXInvocationPerformanceCollector implements GXIInvocationListener {
    //Map of InvocationBlockData objects, Indexed by the block invokerID
    private Hashtable m_invocationBlocksData = new Hashtable();

    public GXInvocationPerformanceCollector() {
    }

    /**
     * Returns the {@link InvocationBlockData} for the Invocation Block Name (invokerID) given,
     * This call will create the block in the table if not found in the table.
     */
    public InvocationBlockData getInvocationBlockData(String invocationBlockName) {
        // Check-then-put runs under the Hashtable's own lock, so two threads asking for the same
        // new name share one block and a concurrent clear cannot run in between.
        synchronized (m_invocationBlocksData) {
            if (!m_invocationBlocksData.containsKey(invocationBlockName)) {
                m_invocationBlocksData.put(invocationBlockName, new InvocationBlockData(invocationBlockName));
            }
            // Never returns null: a block for the name exists after the check above, so callers may
            // use the result directly.
            return ((InvocationBlockData) m_invocationBlocksData.get(invocationBlockName));
        }
    }

    /**
     * Clears the performance-data collected on the given block-name (invokerID)
     */
    public void clearBlockData(String blockName) {
        // A later event for this name creates a fresh block with a new creation time and zero
        // samples.
        m_invocationBlocksData.remove(blockName);
    }

    /**
     * Adds other collector performance-data to this collector, the time data of each block-ID is aggregated.
     * Blocks missing in this collector are created.
     * The given collector is not modified.
     */
    public void addPerformanceCollectorData(GXInvocationPerformanceCollector otherCollector) {
        // Walks the other collector's keys while it may still be changing; Hashtable enumerations
        // do not fail fast, so a concurrent add can be missed rather than throw.
        Enumeration otherBlocks = otherCollector.m_invocationBlocksData.keys();
        while (otherBlocks.hasMoreElements()) {
            String invokerID = (String) otherBlocks.nextElement();
            if (!m_invocationBlocksData.containsKey(invokerID)) {
                //If does not exist then create it
                m_invocationBlocksData.put(invokerID, new InvocationBlockData(invokerID));
            }
            // The block is looked up under the same key, so addBlockData's invoker-ID check always
            // passes here.
            InvocationBlockData otherBlockData = (InvocationBlockData) otherCollector.m_invocationBlocksData.get(invokerID);
            ((InvocationBlockData) m_invocationBlocksData.get(invokerID)).addBlockData(otherBlockData);
        }
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        // Iterates the block values, not the keys, so each line is one block's toString, with no
        // guaranteed order.
        Enumeration keys = m_invocationBlocksData.elements();
        while (keys.hasMoreElements()) {
            result.append(keys.nextElement() + "\n");
        }
        return result.toString();
    }

    public void invocationStarted(GXInvocationEvent.InvocationStarted event, int depth) {
        // The setting is read from each event's node configuration, so collection can be on for
        // one node and off for another sharing this collector.
        if (!event.getNodeConfiguration().getAuditingParams().getPerformanceParams().isCollectPerformance()) {
            return;
        }
        // The start event still creates the block, so a block that never finishes shows up with
        // zero invocations.
        InvocationBlockData invocationBlockData = getInvocationBlockData(event.getInvokerID());
        invocationBlockData.invocationStarted(event, depth);
    }

    public void invocationFinished(GXInvocationEvent.InvocationFinished event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
        if (!event.getNodeConfiguration().getAuditingParams().getPerformanceParams().isCollectPerformance()) {
            return;
        }
        // The block is found by the finish event's invoker ID; it should match the start event's,
        // otherwise the time lands in a different block.
        InvocationBlockData invocationBlockData = getInvocationBlockData(event.getInvokerID());
        invocationBlockData.invocationFinished(event, startEvent, depth);
    }

    public void invocationAborted(GXInvocationEvent.InvocationAborted event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
        if (!event.getNodeConfiguration().getAuditingParams().getPerformanceParams().isCollectPerformance()) {
            return;
        }
        InvocationBlockData invocationBlockData = getInvocationBlockData(event.getInvokerID());
        invocationBlockData.invocationAborted(event, startEvent, depth);
    }

    /**
     * Internal invocation-block data
     */
    public static class InvocationBlockData implements GXIInvocationListener {
        //Used for collecting actual time data
        private GXAccumulator m_timeAccumelator;

        //The execution blocks invoker-ID string, for which the data it is collecting
        private String m_invokerID;

        //The block's creation time
        private long m_creationTime;

        public InvocationBlockData(String invokerID) {
            // Every block starts with its own empty accumulator; only addBlockData merges samples
            // across blocks.
            this(invokerID, new GXAccumulator());
        }

        private InvocationBlockData(String invokerID, GXAccumulator accumulator) {
            m_invokerID = invokerID;
            m_timeAccumelator = accumulator;
            // Wall-clock time in milliseconds when the block was first seen, or recreated after
            // clearBlockData.
            m_creationTime = System.currentTimeMillis();
        }

        //Don't care for start, only end time to see difference
        public void invocationStarted(GXInvocationEvent.InvocationStarted event, int depth) {
        }

        public void invocationFinished(GXInvocationEvent.InvocationFinished event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
            // Finished and aborted invocations are counted together, so the stats do not tell
            // successes from aborts.
            internalInvocationFinishedOrAborted(event, startEvent, depth);
        }

        public void invocationAborted(GXInvocationEvent.InvocationAborted event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
            internalInvocationFinishedOrAborted(event, startEvent, depth);
        }

        private void internalInvocationFinishedOrAborted(GXInvocationEvent event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
            //Total invocation time is the difference between the end event and its start event
            long startTimestamp = startEvent.getTimestamp();
            // The cast to int keeps only the low 32 bits; differences over about 24.8 days in
            // milliseconds wrap, and a clock set back gives a negative time.
            int totalInvocationTime = (int) (event.getTimestamp() - startTimestamp);

            m_timeAccumelator.addNumber(totalInvocationTime);
        }

        /**
         * Adds other block data to this block data, the time data is aggregated.
         * The given block data is not modified.
         */
        public void addBlockData(InvocationBlockData otherBlockData) {
            // Rejects merging stats of a different block; the names must match exactly, case
            // included.
            if (!otherBlockData.getInvokerID().equals(m_invokerID)) {
                throw new IllegalArgumentException("Other block-data is not associated to the same block!");
            }
            m_timeAccumelator.addAll(otherBlockData.m_timeAccumelator);
        }

        public String getInvokerID() {
            return m_invokerID;
        }

        /**
         * int because count is an int as well, user will need to cast to long if needed.
         *
         * @return number of observations, or invocations of this block, the number of samples used to compute the avarage, and min, and max.
         */
        public int getInvocationsNumber() {
            // Counts finished plus aborted invocations only; starts with no end are not counted.
            return m_timeAccumelator.getCount();
        }

        public int getMaxInvocationTime() {
            return m_timeAccumelator.getMax();
        }

        public int getMinInvocationTime() {
            return m_timeAccumelator.getMin();
        }

        public double getAvarageInvocationTime() {
            return m_timeAccumelator.getAvarage();
        }

        public long getTotalInvocationTime() {
            return m_timeAccumelator.getSum();
        }

        public long getCreationTime() {
            return m_creationTime;
        }

        public String toString() {
            // Times are reported in msec, which holds as long as event timestamps are
            // milliseconds.
            return "Block \"" + m_invokerID + "\" stats: " + m_timeAccumelator.toString("msec");
        }
    }
}
