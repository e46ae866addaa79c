/*
 * Translates a host service between its stored form, a Service_Element with a nested Pool_Element,
 * and the design-time GXConnectionPoolEntity, in both directions. Reading runs toModelEntity, then
 * toModelEntityPool, which calls toModelEntityPoolSize and toModelEntityTypedPath. Writing runs
 * toElement, then toPoolElement, which calls toPoolElementTypedPath. The two directions must stay
 * mirror images: enum numbering, the min/max size encoding, idle timeout scaling and typed-path
 * kinds are each written the way the other side reads them. Descriptor conversion is handed to
 * GXDescriptorBridge together with the context from getApplication().
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXConnectionPoolEntity;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXFixedPoolSize;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXFlexiblePoolSize;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXLimitedPoolSize;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXLogLevel;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXPoolSize;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXSessionType;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXStartType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.ScreenIds_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;

import java.util.Enumeration;

class GXHostServiceBridge extends GXAbstractEntityBridge<GXConnectionPoolEntity, Service_Element> {

	/**
	 * factors for conversion between "Pool_Element.IdleTimeout" and
	 * "GXConnectionPoolEntity.PoolIdleTimeout"
	 */
	private static final long SECFACTOR = 6;
	/**
	 * Reading divides the stored idle timeout by MILLIFACTOR then SECFACTOR, and writing
	 * multiplies by both, so a stored 60000 reads as 10 and 10 writes back as 60000.
	 */
	private static final long MILLIFACTOR = 1000; // 1000 milliseconds in a sec

	public GXHostServiceBridge(GXIApplicationContext appl) {
		super(appl);
	}

	/*
	 * 
	 * Conversion From Element to Model
	 * 
	 */

	@Override
	public GXConnectionPoolEntity toModelEntity(GXIMainLogicElement ielement) {

		// Any other element type makes this cast throw ClassCastException.
		Service_Element element = (Service_Element)ielement;
		
		// Convert to model elmentObject
		GXConnectionPoolEntity entity = super.toModelEntity(element);
		
		// The stored start type is 1-based while the ordinal is 0-based: a stored 1 selects the
		// first constant, and toElement adds the 1 back. A stored 0, or a value past the last
		// constant, throws ArrayIndexOutOfBoundsException.
		entity.setStartType(GXStartType.values()[element.getStartType() - 1 ]);
		// Log level and session type are stored as raw 0-based ordinals, so reordering or
		// inserting constants in GXLogLevel or GXSessionType changes the meaning of numbers
		// already stored.
		entity.setLogLevel(GXLogLevel.values()[element.getLogLevel()]);
		entity.setForceRecycle(element.getIsForceRecycle());
		entity.setSessionType(GXSessionType.values()[element.getSessionType()]);
		entity.setHostName(element.getHostName());
		toModelEntityPool(entity, element.getPool());
		return entity;
	}
	
	private void toModelEntityPool(GXConnectionPoolEntity entity, Pool_Element pool) {
		entity.setPoolActive(pool.getIsActive());
		entity.setPoolIsDisconnectAfterUsage(pool.getIsDisconnectAfterUsage());
		entity.setPoolAttemptsNumber(pool.getAttemptsNumber());
		entity.setPoolQueueWaitTimeout(pool.getQueueWaitTimeout());
		entity.setPoolDelayBetweenAttempt(pool.getDelayBetweenAttempts());
		
		toModelEntityPoolSize(entity, pool);
		
		// If the stored value is an integral type, both divisions truncate: 65000 gives 65 and
		// then 10, which writes back as 60000.
		entity.setPoolIdleTimeout(pool.getIdleTimeout()/MILLIFACTOR/SECFACTOR);

		// Each typed-path element is converted on its own, so a later element of the same kind
		// overwrites the path that an earlier one set.
		Enumeration<TypedPaths_Element> ep = pool.getTypedPaths_List();
		while(ep.hasMoreElements()) {
			TypedPaths_Element tp = ep.nextElement();
			toModelEntityTypedPath(entity, tp);
		}
		// ConnectionInfoSetCore
		Core_Element core = pool.getConnectionInfoSetCoreCore();
		// The descriptor is attached only when the core is present and has a non-empty guid;
		// otherwise setConnectionInfoSet is not called, but the delay below is still copied.
		if (core != null && core.getGuid() != null && ! core.getGuid().equals("")) {
		
			GXIEntityDescriptor desc = GXDescriptorBridge.toModel(core, getApplication());
			entity.setConnectionInfoSet(desc);
		}
		entity.setDelayBetweenLimitedInfos(pool.getConnectionInfoSetCoreDelayBetweenLimitedInfos());
	}

	/**
	 * Chooses the size variant from min and max. Max above zero with min equal to max is fixed (5
	 * and 5 give fixed size 5). Max 0 is flexible (2 and 0). Anything else is limited, such as 2
	 * and 10, or a negative max.
	 */
	private void toModelEntityPoolSize(GXConnectionPoolEntity entity, Pool_Element pool) {
		
		// The fixed branch drops the ready-connection counts; only the flexible and limited
		// variants carry them.
		if (pool.getMaxSize() > 0 && pool.getMinSize() == pool.getMaxSize()) {
			GXFixedPoolSize poolSize = new GXFixedPoolSize();
			poolSize.setPoolSize(pool.getMinSize());
			entity.setPoolSize(poolSize);
			
		} else if (pool.getMaxSize() == 0) {
			GXFlexiblePoolSize poolSize = new GXFlexiblePoolSize();
			poolSize.setMinPoolSize(pool.getMinSize());
			poolSize.setMinPoolReadyConnections( pool.getMinReadyConnections() );
			poolSize.setMaxPoolReadyConnections( pool.getMaxReadyConnections() );
			entity.setPoolSize(poolSize);
			
		} else {
			GXLimitedPoolSize poolSize = new GXLimitedPoolSize();
			poolSize.setMinPoolSize(pool.getMinSize());
			poolSize.setMaxPoolSize(pool.getMaxSize());
			poolSize.setMinPoolReadyConnections( pool.getMinReadyConnections() );
			poolSize.setMaxPoolReadyConnections( pool.getMaxReadyConnections() );
			entity.setPoolSize(poolSize);
		}
	}

	/**
	 * Wraps each core in a new Info_Element, converts it to a descriptor and stores it in the
	 * entity slot picked by this element's kind.
	 */
	private void toModelEntityTypedPath(GXConnectionPoolEntity entity, TypedPaths_Element element) {
		Enumeration<Core_Element> e = element.getPathsHolderCore_List();
		while (e.hasMoreElements()) {
			Core_Element core = e.nextElement();
			Info_Element info = new Info_Element();
			info.setCore(core);
			
			if (core.getType() ==  Core_Element.ATT_Type_PROCEDURE)
				info.setSubType(Info_Element.ATT_SubType_PROCEDURE_PATH);
					
			GXIEntityDescriptor desc = GXDescriptorBridge.toModel(info, getApplication());
			// Kinds outside these four, including ATT_Type_INIT_SCREEN, match no case, so their
			// cores are converted and then discarded. Within one element, the last core wins for
			// its kind.
			switch (element.getType()) {
				case  TypedPaths_Element.ATT_Type_INITIALIZATION: entity.setInitializationPath(desc); break;
				case  TypedPaths_Element.ATT_Type_RECYCLE: entity.setRecyclePath(desc); break;
				case  TypedPaths_Element.ATT_Type_TERMINATION: entity.setTerminationPath(desc); break;
				case  TypedPaths_Element.ATT_Type_KEEPALIVE: entity.setKeepAlivePath(desc); break;
			}
		}
		
		// Only the first screen id is read, and it is checked on every typed-path element, so a
		// later element with a screen replaces an earlier initial screen.
		ScreenId_Element screen = element.getScreenIdAt(0);
		if (screen != null) {
			GXIEntityDescriptor desc = GXDescriptorBridge.toModel(screen.getCore(), getApplication());
			entity.setInitialScreen(desc);			
		}
		
	}
	
	/*
	 * 
	 * Conversion From Model to Element 
	 * 
	 */
	
	@Override
	public Service_Element toElement(GXIEntity imodel) {
		
		GXConnectionPoolEntity model = (GXConnectionPoolEntity) imodel;
		
		Service_Element element = super.toElement(model);
		
		// Adds 1 to match the 1-based start type that toModelEntity reads; the other two enums are
		// written as raw ordinals.
		element.setStartType(model.getStartType().ordinal() + 1);
		element.setLogLevel(model.getLogLevel().ordinal());
		element.setIsForceRecycle(model.isForceRecycle());
		element.setSessionType(model.getSessionType().ordinal());
		element.setHostName(model.getHostName());
			
		Pool_Element poolElement = toPoolElement(model);
		element.setPool(poolElement);
		
		return element;
	}

	private Pool_Element toPoolElement(GXConnectionPoolEntity model) {
		Pool_Element pool = new Pool_Element();
		pool.setIsActive(model.isPoolActive());
		pool.setIsDisconnectAfterUsage(model.isPoolIsDisconnectAfterUsage());
		pool.setAttemptsNumber(model.getPoolAttemptsNumber());
		pool.setQueueWaitTimeout(model.getPoolQueueWaitTimeout());
		pool.setDelayBetweenAttempts(model.getPoolDelayBetweenAttempt());
		
		// Writes the size in the encoding toModelEntityPoolSize expects. Fixed sets min and max to
		// the same size with zero ready connections; flexible writes max 0. A fixed size of 0
		// becomes min 0, max 0 and so reads back as flexible. A size of none of these three
		// classes leaves the pool's size fields unset.
		GXPoolSize ps = model.getPoolSize();
		if (ps instanceof GXFixedPoolSize) {
			GXFixedPoolSize fps = (GXFixedPoolSize)model.getPoolSize();
			
			pool.setMinSize(fps.getPoolSize());
			pool.setMaxSize(fps.getPoolSize());
			pool.setMinReadyConnections(0);
			pool.setMaxReadyConnections(0);
			
		} else if (ps instanceof GXLimitedPoolSize) {
			GXLimitedPoolSize lps = (GXLimitedPoolSize)model.getPoolSize();
			
			pool.setMinSize(lps.getMinPoolSize());
			pool.setMaxSize(lps.getMaxPoolSize());
			pool.setMinReadyConnections(lps.getMinPoolReadyConnections());
			pool.setMaxReadyConnections(lps.getMaxPoolReadyConnections());
			
		} else if (ps instanceof GXFlexiblePoolSize) {
			GXFlexiblePoolSize flxps = (GXFlexiblePoolSize) model.getPoolSize();
			
			pool.setMinSize(flxps.getMinPoolSize());
			pool.setMaxSize(0);
			pool.setMinReadyConnections(flxps.getMinPoolReadyConnections());
			pool.setMaxReadyConnections(flxps.getMaxPoolReadyConnections());
		}
		
		// Inverse of the read scaling: 10 becomes 10 * 1000 * 6 = 60000.
		pool.setIdleTimeout(model.getPoolIdleTimeout()*MILLIFACTOR*SECFACTOR);
		
		toPoolElementTypedPath(pool, model);	
		
		// connection info set 
		pool.setConnectionInfoSetCoreCore(GXDescriptorBridge.toCoreElement(model.getConnectionInfoSet()));
		pool.setConnectionInfoSetCoreDelayBetweenLimitedInfos(model.getDelayBetweenLimitedInfos());
		return pool;
	}

	/**
	 * Emits one single-core TypedPaths_Element for each non-null path, in this order:
	 * initialization, recycle, termination, keep-alive. The initial screen goes last, in its own
	 * element; this is the layout toModelEntityTypedPath reads.
	 */
	private void toPoolElementTypedPath(Pool_Element pool, GXConnectionPoolEntity model) {
		if (model.getInitializationPath() != null) { 
			TypedPaths_Element initializationPath = new TypedPaths_Element(); 
			initializationPath.addPathsHolderCore(GXDescriptorBridge.toCoreElement(model.getInitializationPath())); 
			initializationPath.setType(TypedPaths_Element.ATT_Type_INITIALIZATION);
			pool.addTypedPaths(initializationPath);
		} 
		
		if (model.getRecyclePath() != null) {
			TypedPaths_Element recyclePath = new TypedPaths_Element(); 
			recyclePath.addPathsHolderCore(GXDescriptorBridge.toCoreElement(model.getRecyclePath())); 
			recyclePath.setType(TypedPaths_Element.ATT_Type_RECYCLE);
			pool.addTypedPaths(recyclePath);
		}
		
		if (model.getTerminationPath() != null) {			
			TypedPaths_Element terminationPath = new TypedPaths_Element(); 
			terminationPath.addPathsHolderCore(GXDescriptorBridge.toCoreElement(model.getTerminationPath())); 
			terminationPath.setType(TypedPaths_Element.ATT_Type_TERMINATION);
			pool.addTypedPaths(terminationPath);
		}
		
		if (model.getKeepAlivePath() != null) {			
			TypedPaths_Element keepAlivePath = new TypedPaths_Element(); 
			keepAlivePath.addPathsHolderCore(GXDescriptorBridge.toCoreElement(model.getKeepAlivePath())); 
			keepAlivePath.setType(TypedPaths_Element.ATT_Type_KEEPALIVE);
			pool.addTypedPaths(keepAlivePath);
		}
		
		if (model.getInitialScreen() != null) {
			ScreenId_Element screenID = new ScreenId_Element();
			screenID.setCore(GXDescriptorBridge.toCoreElement(model.getInitialScreen()));
			
			// The screen is wrapped in a ScreenIds_Element because the reader takes it from index
			// 0 of a typed path's screen ids.
			ScreenIds_Element ids = new ScreenIds_Element();
			ids.addScreenId(screenID);
			
			TypedPaths_Element initScreen = new TypedPaths_Element();
			initScreen.setScreenIds(ids);
			initScreen.setType(TypedPaths_Element.ATT_Type_INIT_SCREEN);
			pool.addTypedPaths(initScreen);
		}
	}
	
	/**
	 * Factory hook overridden from the base bridge; it returns a new instance on each call.
	 */
	@Override
	protected Service_Element newElement() {
		return new Service_Element();
	}

	@Override
	protected GXConnectionPoolEntity newModelEntity() {
		return new GXConnectionPoolEntity();
	}


}
