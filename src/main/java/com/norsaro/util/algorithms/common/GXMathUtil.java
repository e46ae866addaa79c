package com.norsaro.util.algorithms.common;

import java.util.Iterator;
import java.util.Set;

/**
 * Math utility class
 * */
public class GXMathUtil {
	/**
	 * Calculate the variance of the population
	 * @param population
	 * @return the variance of the population
	 * */
	public static double variance(double[] population){
		long n = 0;
		double mean = 0;
		double s = 0.0;

		// Welford's running update avoids summing squares, which loses precision when values are
		// large and close together.
		for (double x:population)
		{
			n++;
			double delta = x - mean;
			mean += delta/n;
			s += delta * (x - mean);
		}
		// if you want to calculate the variance
		// of a sample change this to (s/(n-1))
		return s/n;
	}
	
	/**
	 * Returns true if and only if distance between the value and the mean is not more than threshold*standard deviation
	 * @param value the value of the number
	 * @param population the population it belongs to
	 * @param threshold the threshold
	 * @return if value belongs to population
	 * */
	public static boolean isSimilar(double value, double[] population, double threshold){
		return normalizedDistance(value, population) <= threshold;
	}


	/**
	 * Gaussian density using the population's mean and standard deviation; a constant population
	 * returns infinity instead of dividing by zero.
	 */
	public static double probablilityDensity(double value, double[] population)
    {
		double mean = mean(population);
		double std = standardDeviation(population);

		if(std == 0){
			return Double.POSITIVE_INFINITY;
		}

        double denom = std * Math.sqrt(2 * Math.PI);
        double sqDelta = Math.pow(value - mean, 2d);
        double sqStd =  Math.pow(std, 2d);

        return (1/ denom) * Math.exp(-(sqDelta / (2 * sqStd)));
    }

	/**
	 * Running mean, as in variance; an empty array returns 0.
	 */
	public static double mean(double[] population){
		long n = 0;
		double mean = 0;

		for (double x:population)
		{
			n++;
			double delta = x - mean;
			mean += delta/n;
		}
		return mean;
	}

	/**
	 * @param population - the population to calc SD on
	 * @return the squared root of the variance operation
	 * */
	public static double standardDeviation(double[] population){
		return Math.sqrt(variance(population));
	}
	
	/**
	 * @param value - the measured value
	 * @param population - the population of all measured individual numbers
	 * @return the distance between the value and the mean in units of standard deviation, the more the value less similar
	 * */
	public static double normalizedDistance(double value, double[] population){
		double mean = mean(population);
		double std = standardDeviation(population);

		// A constant population has no spread, so a value equal to the mean is at distance zero
		// and any other value is reported as infinitely far.
		if(std==0){
			return mean == value ? 0 : Double.POSITIVE_INFINITY;
		}

		double delta = Math.abs(mean-value); 
		return delta / std;
	}

	/**
	 * Returns the maximum value of the elements in the given set. Notice that the set is assumed to contain only integers(Otherwise Exception will be thrown).
	 * If the given set is an empty set, Integer.MIN_VALUE is returned
	 * @param set the set to return it maximum value
	 * @return the maximal value of the set
	 * @throws NullPointerException if the set is null
	 * @throws ClassCastException if the objects in the set are not integers
	 * */
	public static int max(Set<Integer> set){
		int max = Integer.MIN_VALUE;
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			max = Math.max(((Integer)iterator.next()).intValue(), max);
		}
		
		return max;
	}
		
}
