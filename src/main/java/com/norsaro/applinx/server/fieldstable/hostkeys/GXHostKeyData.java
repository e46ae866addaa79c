/*
 * Keeps one host-key set per pattern name. A set that overlaps a stored set replaces it only when
 * it has more keys; otherwise the new set is dropped. Overlap means any action or caption range of
 * one key touches any range of a key in the other set.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GXHostKeyData {

	/**
	 * Maps each pattern name to its key set; putting a name again replaces the earlier set.
	 */
	Map<String, GXHostKey[]> m_hostKeysMap;
	
	public GXHostKeyData(){
		m_hostKeysMap = new HashMap<String, GXHostKey[]>();
	}
	
	/**
	 * Add a key set to the data structure.
	 * Prefer the longer one out of two overlapping key sets.
	 * @param patternName Pattern name of current key set
	 * @param keys Current key set
	 */
	public void addKeySet(String patternName, GXHostKey[] keys){
		// Removing from this values view removes the matching map entry.
		Collection<GXHostKey[]> keySetsCollection = m_hostKeysMap.values();
		Object[] keySets = keySetsCollection.toArray();

		// Scans the stored sets and stops at the first one that overlaps, so at most one stored
		// set is replaced.
		for(int j=keySets.length-1; j>=0; j--){
			if(isOverlappingArea((GXHostKey[])keySets[j],keys)){
				// Only a strictly larger set wins; on a tie the stored set is kept.
				if(keys.length > ((GXHostKey[])keySets[j]).length){
					keySetsCollection.remove(keySets[j]);
				} else {
					keys = null;
				}
				break;
			}
		}
		if(keys!= null){
			m_hostKeysMap.put(patternName, keys);
		}
	}

	// check for overlap in key sets
	private boolean isOverlappingArea(GXHostKey[] set1, GXHostKey[] set2){
		for(int i=0; i<set1.length; i++){
			for(int j=0; j<set2.length; j++){
				if(isOverlappingArea(set1[i],set2[j])){
					return true;
				}
			}
		}
		return false;
	}
	
	// check for overlap between subsets
	private boolean isOverlappingArea(GXHostKey key1, GXHostKey key2){
		return (isOverlappingArea(
			key1.getActionPositionInBuffer(),
			key1.getActionPositionInBuffer() + key1.getActionLength(),
			key2.getActionPositionInBuffer(),
			key2.getActionPositionInBuffer() + key2.getActionLength()))
			||
			(isOverlappingArea(
			key1.getActionPositionInBuffer(),
			key1.getActionPositionInBuffer() + key1.getActionLength(),
			key2.getCaptionPositionInBuffer(),
			key2.getCaptionPositionInBuffer() + key2.getCaptionLength()))
			||
			(isOverlappingArea(
			key1.getCaptionPositionInBuffer(),
			key1.getCaptionPositionInBuffer() + key1.getCaptionLength(),
			key2.getActionPositionInBuffer(),
			key2.getActionPositionInBuffer() + key2.getActionLength()))
			||
			(isOverlappingArea(
			key1.getCaptionPositionInBuffer(),
			key1.getCaptionPositionInBuffer() + key1.getCaptionLength(),
			key2.getCaptionPositionInBuffer(),
			key2.getCaptionPositionInBuffer() + key2.getCaptionLength()));
	}
	
	// check for overlap between positions
	private boolean isOverlappingArea(int startRange1,int endRange1,int startRange2,int endRange2){
		
		// Ends are start plus length and both bounds are inclusive, so ranges that only touch
		// count as overlapping. Example: 10..13 and 13..15 overlap.
		return (startRange2 <= startRange1 && startRange1 <= endRange2) || 
		 	   (startRange1 <= startRange2 && startRange2 <= endRange1);
	}
	
	public Map<String, GXHostKey[]> getHostKeysMap() {
		return m_hostKeysMap;
	}
}
