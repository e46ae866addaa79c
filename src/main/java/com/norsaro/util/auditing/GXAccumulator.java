package com.norsaro.util.auditing;

/**
 * Accumulates int values and keeps their count, sum, maximum and minimum.
 *
 */
public class GXAccumulator {
    private int m_n;
    private int m_max;
    private int m_min;
    /**
     * Kept as long so that summing many int values does not overflow; two values of
     * Integer.MAX_VALUE give 4294967294.
     */
    private long m_sum;

    /**
     * create an accumulator with 0 number of values
     *
     */
    public GXAccumulator() {
        m_n = 0;
        // Starting at the extreme values lets the first added number replace both max and min,
        // because any int is at least MIN_VALUE and at most MAX_VALUE.
        m_max = Integer.MIN_VALUE;
        m_min = Integer.MAX_VALUE;
        m_sum = 0;
    }

    /**
     * add a number to an accumulator
     *
     * @param number - the number to be added
     */
    public synchronized void addNumber(int number) {
        m_n++;
        m_sum += number;
        if(number > m_max) {
            m_max = number;
        }
        if(number < m_min) {
            m_min = number;
        }
    }

    /**
     * add anoter Accumulator's data to this one
     *
     * @param other - the Accumulator to be added
     */
    public synchronized void addAll(GXAccumulator other) {
        // An empty accumulator still holds the MIN_VALUE/MAX_VALUE sentinels, so merging it is
        // skipped to keep those sentinels out of this one's max and min.
        if(other.getCount() == 0) {
            return;
        }
        m_n += other.getCount();
        m_sum += other.getSum();
        if(other.getMax() > m_max) {
            m_max = other.getMax();
        }
        if(other.getMin() < m_min) {
            m_min = other.getMin();
        }
    }

    /**
     * remove all settings, the object is reusable
     *
     */
    public synchronized void clear() {
        m_n = 0;
        m_max = Integer.MIN_VALUE;
        m_min = Integer.MAX_VALUE;
        m_sum = 0;
    }

    /** number of values stored */
    public synchronized int getCount() { return m_n; }

    /** maximal value stored */
    public synchronized int getMax() { return m_max; }

    /** minimal value stored */
    public synchronized int getMin() { return m_min; }

    /** avarage of the values stored */
    public synchronized double getAvarage() {
        // An empty accumulator reports 0 rather than dividing by zero; values 2, 3 and 7 give 12 /
        // 3 = 4.0.
        if(m_n == 0) {
            return 0;
        }
        return (double)m_sum / (double)m_n;
    }

    /** sum of the values stored */
    public synchronized long getSum() { return m_sum; }

    /** string form of (n, max, min, sum) without a unit name */
    public synchronized String toString() {
        return toString("");
    }

    /** string form of (n, max, min, sum) with a unit name */
    public synchronized String toString(String unitName) {
        if(getCount() == 0) {
            return "Accumulator is empty.";
        } else {
            return "Accumulator has " + getCount() + " elements. "
                + "Avarage = " + getAvarage() + " " + unitName + ", "
                + "Sum = " + getSum() + " " + unitName + ", "
                + "Max value = " + getMax() + " " + unitName + ", "
                + "Min value = " + getMin() + " " + unitName;
        }
    }

    /**
     * Compares count, max, min and sum only, so two accumulators fed the same values in any order
     * are equal; hashCode is not overridden to match.
     */
    public synchronized boolean equals(Object other) {
        if(!(other instanceof GXAccumulator)) {
            return false;
        }

        GXAccumulator otherAccumulator = (GXAccumulator) other;
        return getCount() == otherAccumulator.getCount()
                && getMax() == otherAccumulator.getMax()
                && getMin() == otherAccumulator.getMin()
                && getSum() == otherAccumulator.getSum();
    }
}
