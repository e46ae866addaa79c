package com.norsaro.util;

/**
 * Maps classes to acronyms and back.
 */
public interface GXIClassesInitiator {
  
	/**
	 * Gets a class from an acronym type.
	 * @param classAcronym the acronym type.
	 * @return the class that corresponds to that acronym or null if not found.
	 */
	public Class getClassFromAcronym(String classAcronym);
  
	/**
	 * Gets the acronym type of a class object.
	 * @param classObject object of type Class.
	 * @return acronym corresponding to class object. Null if the class is not found.
	 */
	public String getAcronymForClass(Class classObject);
}
