/*
 * Merges app fields and host fields into one collection by laying both onto an array with one slot
 * per screen buffer cell. App fields go first. Each one's start cell gets a list holding it, and
 * its other cells get a shared empty sentinel. Host fields are then cut into pieces covering only
 * free cells, and each piece is cloned with its own position, length and buffer content. Reading
 * the array in buffer order produces the collection, so fields come out ordered by start cell.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.util.GXSize;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GXCombinedFieldCollectionBuilder {

	/**
	 * Shared immutable empty list compared by identity; it marks cells covered by an app field
	 * other than its start cell.
	 */
	private static final List APPFIELD_OCCUPIED = Collections.EMPTY_LIST;
	
	public com.norsaro.applinx.common.runtime.field.GXFieldCollection execute(GXHostScreen screen, GXHostWindow window, List appFields, GXHostFieldCollection hostFields) {
		// One slot per cell of the whole screen area, indexed by buffer position.
		List[] screenSizeArray = new List[screen.getSize().getArea()]; //TODO CHECK FULL SCREEN ON MULTY-WINDOW SCREENS
	    if(appFields!=null) {
			fillAppFields(appFields, screenSizeArray, screen.getSize()); //TODO sort arrays to avoid initial fill
	    }
		
	    if(hostFields!=null)	    
	    {
			fillHostFields(screen, hostFields, screenSizeArray);
	    }
		com.norsaro.applinx.common.runtime.field.GXFieldCollection result = collectFieldsFromArray(screenSizeArray, screen.getSize());
	    return result;
	}

	private com.norsaro.applinx.common.runtime.field.GXFieldCollection collectFieldsFromArray(List[] screenSizeArray, GXSize screenSize) {
		com.norsaro.applinx.common.runtime.field.GXFieldCollection result = new com.norsaro.applinx.common.runtime.field.GXFieldCollection(screenSize);	
		for(int i=0; i<screenSizeArray.length; i++) {
			if(screenSizeArray[i] != null) {
				// Size 0 is the sentinel and adds nothing; a list with several entries holds app
				// fields that start at the same cell, added in insertion order.
				switch(screenSizeArray[i].size()) {  
					case 0:
						break;
					case 1: 
						if(screenSizeArray[i] != APPFIELD_OCCUPIED) {
							result.add(screenSizeArray[i].get(0));
	    				}
						break;
					default:
						for(Iterator iterator = screenSizeArray[i].iterator(); iterator.hasNext(); ) {
							GXIField field = (GXIField)iterator.next();
							result.add(field);
						}
				}
			}
		}
		return result;
	}

	/**
	 * A start cell holding null or the sentinel gets a fresh list, so an app field starting inside
	 * another's span still gets its own start cell. Example: a field at 100 with length 5 fills
	 * 100 with a list and 101 to 104 with the sentinel.
	 */
	private void fillAppFields(List appFields, List[] screenSizeArray, GXSize size) {
		for(Iterator iterator = appFields.iterator(); iterator.hasNext(); ) {
			GXIField field = (GXIField)iterator.next();
			int pos = field.getPosition().getPositionInBuffer();
			if(screenSizeArray[pos]==null || screenSizeArray[pos] == APPFIELD_OCCUPIED) {
				screenSizeArray[pos] = new LinkedList();
			}
			screenSizeArray[pos].add(field);
			//TODO IF POSSIBLE, CHECK FIELD LENGTH CORRECTNESS 
			int stopAt = Math.min(pos+field.getLength(), screenSizeArray.length);
			for(int j=pos+1; j<stopAt; j++) {
				// Cells that already hold a list are left as they are, so an overlapping app
				// field's start is not overwritten.
				if(screenSizeArray[j]==null) {
					screenSizeArray[j] = APPFIELD_OCCUPIED;
				}
			}
		}
	}

	/**
	 * Walks each host field from its start to its last cell, emitting a clone for every free run
	 * and skipping cells taken by app fields. Example: a host field over cells 10 to 19 with an
	 * app field on 13 to 15 yields a piece at 10 with length 3 and a piece at 16 with length 4.
	 */
	private void fillHostFields(GXHostScreen screen, GXHostFieldCollection hostFields, List[] screenSizeArray) {
		for(Iterator iterator = hostFields.iterator(); iterator.hasNext(); ) {

			GXIField field = (GXIField)iterator.next();
		
		    GXScreenPosition pos = field.getPosition(); 
		    GXScreenPosition maxPos = pos.moveByInFrame(field.getLength()-1);
		    
			while((pos.compareTo(maxPos))<=0) {

				if(screenSizeArray[pos.getPositionInBuffer()]==null) { //create a new host field
					
					GXIField fieldToAdd = (GXIField)((GXField)field).clone(); //TODO WHY WE NEED A CLONED FIELD???
					
					fieldToAdd.setPosition(pos);
					
					// Length runs up to the next occupied cell, or to the host field's last cell
					// when none is occupied.
					fieldToAdd.setLength(determineFieldLength(screenSizeArray, pos.getPositionInBuffer(), maxPos.getPositionInBuffer()));
					
					String content = ((GXServerScreenBuffers)screen.getBuffers()).getFieldContent(pos, fieldToAdd.getLength());
					fieldToAdd.setContent(content);
					
					screenSizeArray[pos.getPositionInBuffer()] = new LinkedList();
					screenSizeArray[pos.getPositionInBuffer()].add(fieldToAdd);
					
					// When the position cannot advance within the frame, the rest of this host
					// field is dropped.
					if(pos.canMoveByInFrame(fieldToAdd.getLength())) {
						pos = pos.moveByInFrame(fieldToAdd.getLength());
					} else {
						break;
					}

				} else { //skip occupied area
					if(pos.canMoveByInFrame(1)) {
						pos = pos.moveByInFrame(1);
					} else {
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the first occupied index in the inclusive range, or -1 when every slot is null; the
	 * sentinel counts as occupied.
	 */
	private int findAnyFieldBetweenPositions(List[] screenSizeArray, int startPosition, int endPosition) {
		for(int i=startPosition; i<=endPosition; i++) {
			if(screenSizeArray[i]!=null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Example: position 16 and maxPosition 19 with no occupied slot give nextPos 20 and length 4.
	 */
	private int determineFieldLength(List[] screenSizeArray, int position, int maxPosition) {
		int nextPos = findAnyFieldBetweenPositions(screenSizeArray, position, maxPosition);
		if(nextPos==-1) {
			nextPos = maxPosition + 1;
		}
		return nextPos - position;
	}
}
