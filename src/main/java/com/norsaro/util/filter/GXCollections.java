/*
 * Static helpers that filter, cast and transform collections, either through a GXIFilter, whose
 * filterOut returning true drops an item, or through a GXIAction transform.
 */
package com.norsaro.util.filter;

import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXCollections{
	public static <T> Collection<T> filter(Collection<T> coll, GXIFilter<T> filter){
		// Iterates a copy so that removing from coll inside the loop does not disturb the
		// iteration; coll itself is changed and returned.
		Collection<T> collCopy = new ArrayList<T>(coll);
		for(T item : collCopy){
			if(filter.filterOut(item)){
				coll.remove(item);
			}
		}
		return coll;
	}
	
	public static <T> Set<T> filterToSetCopy(Collection<T> coll, GXIFilter<T> filter){
		// Being a HashSet, the result keeps only one of any equal items and has no set order.
		Set<T> reply = new HashSet<T>();
		for(T item : coll){
			if(!filter.filterOut(item)){
				reply.add(item);
			}
		}
		return reply;	
	}
	
	public static <T> List<T>filterToListCopy(Collection<T> coll, GXIFilter<T> filter){
		return filterToCollection(coll, new ArrayList<T>(), filter);
	}

	public static <T, C extends Collection<T>> C filterToCollection(Collection<T> coll, C newColl, GXIFilter<T> filter){
		for(T item : coll){
			if(!filter.filterOut(item)){
				newColl.add(item);
			}			
		}
		return newColl;
	}	
		
	/**
	 * Both downcast and upcast delegate to castCollection, which checks each element against the
	 * given class at runtime.
	 */
	public static <T, S extends T, C extends Collection<S>> C downcastCollection(Collection<T> col, C newCol, Class<S> subtype){
		return castCollection(col, newCol, subtype);
	}	
	
	public static <T, S extends T, C extends Collection<T>> C upcastCollection(Collection<S> col, C newCol, Class<T> subtype){
		return castCollection(col, newCol, subtype);
	}
	
	/**
	 * Items that are not instances of subtype are logged and skipped, and any Throwable inside the
	 * loop is logged and ends it, returning whatever newCol gathered so far.
	 */
	private static <T, S, C extends Collection<S>> C castCollection(Collection<T> col, C newCol, Class<S> subtype){
		try{
			for (T t : col){
				if (subtype.isInstance(t)){
					newCol.add((S) t); // cast is safe, checked in if statement
				}
				else{
					// log warning and move on !...
					GXLog.warning(new Object(), "\"" + t + "\" failed to cast to type \"" + subtype + "\"" +
							"we're throwing it out of the list currently being casted");
				}
			}
		}
		catch (Throwable t){
			// log the exception and return what was collected so far
			GXLog.exception(new Object(), t, "thrown while trying to down cast a collection");
		}
		
		return newCol;
	}
	//this method receives a collection and converts it to ArrayList of S while using the transform function of GXIAction
	public static <T,S> ArrayList<S> generateTransformedList(Collection<T> col, GXIAction<T,S> action){
		// Holds one transformed value per element, in the order col iterates.
		ArrayList<S> list = new ArrayList<S>();
		for(T elem:col){
			list.add(action.transform(elem));
		}
		return list;
	}
}
