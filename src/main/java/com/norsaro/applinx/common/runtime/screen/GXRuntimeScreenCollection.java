/*
 * GXRuntimeScreenCollection keeps runtime screens in insertion order and also indexes the
 * identified ones by full name, each name mapping to a list of instances. Client-screen wrappers
 * are built on first access and cached by index. Only the name index and the screen list are
 * serialized. Deserialization runs the no-argument constructor, so the transient wrapper cache
 * starts out empty.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;
import com.norsaro.applinx.baseobject.query.GXScreenCollectionFieldNameQuery;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GXRuntimeScreenCollection implements GXIScreenCollection, Externalizable {

	private static final long serialVersionUID = 1L;
	
	private List m_screens = new ArrayList();
	private GXCaseInsensitiveHashtable m_screensByName = new GXCaseInsensitiveHashtable();
	/**
	 * Lazily filled cache of GXClientScreen wrappers, keyed by position in m_screens.
	 */
	private transient GXNumericHashtable m_clientScreensByIndex = new GXNumericHashtable();

	public GXRuntimeScreenCollection(GXRuntimeScreen screen) {
		addScreen(screen);
	}
	
    public GXRuntimeScreenCollection() {
    }
    
	public void addScreen(GXRuntimeScreen screen) {
		m_screens.add(screen);
		
		// Unidentified screens go into the list only, so getScreens can never return them.
		if(screen.isIdentified()) {
			List screenInstances = (List)m_screensByName.get(screen.getFullName());
			
			// The first screen with a given full name creates that name's list; later screens with
			// the same name are added to it.
			if(screenInstances == null) {
				screenInstances = new ArrayList();
				m_screensByName.put(screen.getFullName(), screenInstances);
			}
					
			screenInstances.add(screen);
		}
	}
	
	public void addScreenCollection(GXRuntimeScreenCollection collection) {
		// Adds each screen through addScreen, so the name index is updated the same way as for
		// single additions.
		for(int i = 0 ; i < collection.getScreenCount() ; i++) {
			addScreen(collection.getRuntimeScreenAt(i));
		}
	}

	public GXRuntimeScreen getRuntimeScreenAt(int index) {
		return (GXRuntimeScreen)m_screens.get(index);
	}
	
	public int getScreenCount() {
		return m_screens.size();
	}

	public GXIScreen getScreenAt(int index) {
		// The wrapper is created once per index and the same instance is returned afterwards.
		GXClientScreen clientScreen = (GXClientScreen)m_clientScreensByIndex.get(index);
		
		if(clientScreen == null) {
			clientScreen = new GXClientScreen((GXRuntimeScreen)m_screens.get(index));
			m_clientScreensByIndex.put(index, clientScreen);
		}
		
		return clientScreen;
	}

	public GXIScreenCollection getScreens(String screenName) {
		// Always returns a new collection, which is empty when the name has no entry, never null.
		GXRuntimeScreenCollection returnedCollection = new GXRuntimeScreenCollection();
		List screenInstances = (List)m_screensByName.get(screenName);
		
		if(screenInstances != null) {	
			for(Iterator iter = screenInstances.iterator() ; iter.hasNext() ; ) {
				returnedCollection.addScreen((GXRuntimeScreen)iter.next());
			}
		}
		
		return returnedCollection;
	}
	
	public GXIFieldCollection getFields(GXIScreenCollectionFieldsQuery query) {
		return query.getFields(this);
	}

	/**
	 * A shortcut that builds a field-name query and runs it over this collection.
	 */
	public GXIFieldCollection getFields(String fieldName) {
		GXScreenCollectionFieldNameQuery query = new GXScreenCollectionFieldNameQuery(fieldName);
		return query.getFields(this);
	}
	
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Read order must match writeExternal: the name index first, then the screen list.
		m_screensByName = (GXCaseInsensitiveHashtable)in.readObject();
		m_screens = (List)GXSerializationUtils.readObject(in);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    	out.writeObject(m_screensByName);
    	GXSerializationUtils.writeObject(m_screens, out);
    }
}
