/*
 * Keeps a set of Comparable elements in strictly ascending order. An ArrayList holds the order,
 * and a HashMap maps each element to its list position, so contains and indexOf are hash lookups
 * and get by index is a list read. Every insertion goes through multipleAdd, which only appends,
 * so callers must add in ascending order or use addAll to merge. Each removal path takes the
 * element out of both structures and then rewrites the positions of the elements that shifted
 * down.
 */
package com.norsaro.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class GXSortedHashSet<E> implements Set<E>, Cloneable, RandomAccess{
    
	private HashMap<E, Integer> m_map = new HashMap<E, Integer>();
    private ArrayList<E> m_list = new ArrayList<E>();
    
    /**
     * Appends item and records its index in the given map, but throws when the list is non-empty
     * and its last element compares greater than or equal to item, so duplicates are rejected as
     * well as out-of-order items; elements must be Comparable or the cast fails.
     */
    private void multipleAdd(List<E> list, Map<E, Integer> map, E item){
		if (list.size() > 0 && ((Comparable<Object>) list.get(list.size() - 1)).compareTo(item) >= 0){
            throw new IllegalArgumentException("Item is out of order: " + item);
        }
        list.add(item);
        map.put(item, new Integer(list.size() - 1));
    }

    // keeps the stored list positions in the map in line after a removal
    private void reindexFrom(int start){
        // Example: removing index 1 from [a, b, c] shifts c to index 1, and the loop starting at 1
        // rewrites c's entry to 1.
        for (int i = start; i < m_list.size(); i++){
			m_map.put(m_list.get(i), Integer.valueOf(i));
		}
    }

    /**
     * Never returns false: an element already present or not greater than the last one makes
     * multipleAdd throw.
     */
    public boolean add(E item){
        multipleAdd(m_list, m_map, item);
        return true;
    }

    public void clear(){
        m_map.clear();
        m_list.clear();
    }

    public boolean contains(Object item){
        return m_map.containsKey(item);
    }

    public boolean remove(Object item){
        Integer index = m_map.remove(item);
        if (index == null){
			return false;
		}
        // The list removal shifts every later element down by one, which reindexFrom then records
        // in the map.
        m_list.remove(index.intValue());
        reindexFrom(index.intValue());
        return true;
    }

    public Iterator<E> iterator(){
        final Iterator<E> it = listIterator();
        return new Iterator<E>(){
            private E m_last;

            public boolean hasNext(){
                return it.hasNext();
            }

            public E next(){
                m_last = it.next();
                return m_last;
            }

            public void remove(){
                it.remove();
                Integer index = m_map.remove(m_last);
                reindexFrom(index.intValue());
            }
        };
    }

    public int size(){
        return m_list.size();
    }

    public boolean isEmpty(){
        return m_list.isEmpty();
    }

    /**
     * Merges this set and c in one pass into fresh structures, so c must itself be ascending; the
     * fields are replaced only after the merge finishes, so if multipleAdd throws on a duplicate
     * or out-of-order element the set keeps its old contents. Example: [1, 3] merged with [2, 4]
     * adds 1, 2, 3, then the pending 4.
     */
    public boolean addAll(Collection<? extends E> c){
        if (c.size() == 0){
			return false;
		}
        ArrayList<E> newList = new ArrayList<E>(m_list.size() + c.size());
        HashMap<E, Integer> newMap = new HashMap<E, Integer>(m_list.size() + c.size());
        Iterator<E> internalIterator = this.iterator();
        Iterator<? extends E> externalIterator = c.iterator();

        if (internalIterator.hasNext() && externalIterator.hasNext()){
			E internalItem = internalIterator.next();
            E externalItem = externalIterator.next();
            while (true) {
				if (((Comparable<Object>) internalItem).compareTo(externalItem) <= 0){
					multipleAdd(newList, newMap, internalItem);
					// When one side runs out, the item already taken from the other side is not
					// stored yet, so it is added here before breaking, and the drain loops below
					// add whatever remains on that side.
					if (!internalIterator.hasNext()){
						multipleAdd(newList, newMap, externalItem);
						break;
					}
					internalItem = internalIterator.next();
				}
				else{
					multipleAdd(newList, newMap, externalItem);
					if (!externalIterator.hasNext()){
						multipleAdd(newList, newMap, internalItem);
						break;
					}
					externalItem = externalIterator.next();
				}
			}
		}

        while (internalIterator.hasNext()){
			multipleAdd(newList, newMap, internalIterator.next());
		}

        while (externalIterator.hasNext()){
			multipleAdd(newList, newMap, externalIterator.next());
		}

        m_list = newList;
        m_map = newMap;

        return true;
    }

    public boolean containsAll(Collection<?> c){
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(Collection<?> c){
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(Collection<?> c){
        throw new UnsupportedOperationException();
    }

    public Object[] toArray(){
        return m_list.toArray();
    }

    public Object[] toArray(Object[] a){
        return m_list.toArray(a);
    }

    public Object remove(int index){
        Object item = m_list.remove(index);
        m_map.remove(item);
        reindexFrom(index);
        return item;
    }

    public int indexOf(Object item){
        Integer index = m_map.get(item);
        if (index == null){
			return -1;
		}
        return index.intValue();
    }

    public Object get(int index){
        return m_list.get(index);
    }

    public Object get(Object item){
        int index = indexOf(item);
        if (index == -1){
			return null;
		}
        return get(index);
    }

    public ListIterator<E> listIterator(){
        return m_list.listIterator(0);
    }

    public ListIterator<E> listIterator(int index){
        return m_list.listIterator(index);
    }

    /**
     * A read-only view that reflects later changes to this set.
     */
    public List<E> asList(){
        return Collections.unmodifiableList(m_list);
    }

    /**
     * The list and map are cloned so the copy can change independently, while the elements
     * themselves are shared.
     */
    public Object clone(){
        try{
			@SuppressWarnings("unchecked")
			GXSortedHashSet<E> copy = (GXSortedHashSet<E>) super.clone();
            copy.m_list = (ArrayList<E>) m_list.clone();
            copy.m_map = (HashMap<E, Integer>) m_map.clone();
            return copy;
        }
        catch (CloneNotSupportedException e){
			throw new RuntimeException(e);
		}
    }
}
