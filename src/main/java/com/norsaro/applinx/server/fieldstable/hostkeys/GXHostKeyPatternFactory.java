package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplsManager;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Provides host key pattern recognizer objects according to the specifications of
 * the pattern element from the configuration file.
 */
public class GXHostKeyPatternFactory implements GXApplsManager.IApplListener {
	
	/**
	 * Per-application recognizer sets keyed by application guid; the outer lock guards this map,
	 * each set's own lock guards its contents.
	 */
	private HashMap<String, GXLockableApplicationRecognizers> m_recognizers;
	private ReentrantReadWriteLock m_recognizersReadWriteLock;

	/**
	 * Created eagerly at class load, which also registers the factory as application listener.
	 */
	private static GXHostKeyPatternFactory m_instance = new GXHostKeyPatternFactory();
	
	/**
	 * Private in order to enforce use as a singleton.
	 */
	private GXHostKeyPatternFactory() {
		m_recognizers = new HashMap<String,GXLockableApplicationRecognizers>();
		m_recognizersReadWriteLock = new ReentrantReadWriteLock();
		GXServerContext.instance().getGXGlobal().addApplCreationListener(this);
	}

	/**
	 * Returns the instance of this Singleton.
	 */
	public static GXHostKeyPatternFactory instance(){
		return m_instance;
	}	
	
	/**
	 * Removes all patterns cached for the relevant application's guid.
	 * Next time any pattern is needed (GetPattern) it will be built from scratch.
	 *
	 * @param applicationGuid - the ID of the relevant application.
	 */
	public void invalidateApplicationPatterns(String applicationGuid) {
		// Only a read lock on the outer map is needed because clearing touches just one set, which
		// is guarded by its own write lock.
		m_recognizersReadWriteLock.readLock().lock();
		try {
			GXLockableApplicationRecognizers recognizerSet = m_recognizers.get(applicationGuid);
			if (recognizerSet != null) {
				recognizerSet.getLock().writeLock().lock();
				try {
					recognizerSet.getApplicationRecognizers().clear();
				} finally {
					recognizerSet.getLock().writeLock().unlock();
				}
			}

		} finally {
			m_recognizersReadWriteLock.readLock().unlock();
		}
	}
	
	/**
	 * Remove the relevant application's guid from cached Patterns (all of them).
	 *
	 * @param applicationGuid - the ID of the relevant application.
	 */
	public void removeApplicationPatterns(String applicationGuid) {
			m_recognizersReadWriteLock.writeLock().lock();
			try {
				m_recognizers.remove(applicationGuid);		
			} finally {
				m_recognizersReadWriteLock.writeLock().unlock();
			}	
	}

	/**
	 * Returns the pattern object for a given configuration element.
	 * If a pattern with the relevant name and for the given application 
	 * already exists in the cache, it is re-used.
	 * If no pattern recognizer exists in the cache, one is built and cached.
	 * @param applicationGuid - the ID of the relevant application.
	 * @param patternElement - the pattern configuration element, containing the regex itself.
	 * @return a recognizer object for the relevant pattern.
	 * @throws GXHostKeyPatternException if failed to build a new hosy key pattern recognizer.
	 */
	public GXHostKeyPatternRecognizer getPattern(String applicationGuid, GXPatternConfiguration patternElement)
		throws GXHostKeyPatternException {
			
			m_recognizersReadWriteLock.readLock().lock();
			try {
				GXLockableApplicationRecognizers recognizerSet = m_recognizers.get(applicationGuid);
				if (recognizerSet == null) {
					// A read lock cannot be upgraded in ReentrantReadWriteLock; it is released
					// before taking the write lock to avoid self-deadlock.
					m_recognizersReadWriteLock.readLock().unlock();			// first unlock - because this is not a real acquisition, just a way to get the write lock only if needed
					m_recognizersReadWriteLock.writeLock().lock();			// acquire the write lock
					try {
						// Another thread may have inserted the set between the unlock and the
						// write lock, so the lookup is repeated.
						recognizerSet = m_recognizers.get(applicationGuid);	// check again with write lock
						if (recognizerSet == null) {
							recognizerSet = new GXLockableApplicationRecognizers();
							m_recognizers.put(applicationGuid, recognizerSet); // make sure one hashtable exists for the application
						}
						// Downgrade: the read lock is taken while still holding the write lock, so
						// the outer finally still has a read lock to release.
						m_recognizersReadWriteLock.readLock().lock(); 
					} finally {
						m_recognizersReadWriteLock.writeLock().unlock();
					}
				}
				
				return fetchRecognizer(patternElement, recognizerSet);	
			} finally {
				m_recognizersReadWriteLock.readLock().unlock();
			}
	}

	private GXHostKeyPatternRecognizer fetchRecognizer(GXPatternConfiguration patternElement,			
			GXLockableApplicationRecognizers recognizerSet) throws GXHostKeyPatternException {	
		
			Lock lock = recognizerSet.getLock().readLock();
			lock.lock();
			try {
				GXHostKeyPatternRecognizer recognizer = recognizerSet.getApplicationRecognizers().get(patternElement.getPatternName());
				if (recognizer == null) {
					
					// Same upgrade pattern per set: release read, take write, re-check; the
					// finally releases whichever lock is current.
					lock.unlock();
					lock = recognizerSet.getLock().writeLock();
					lock.lock();					
					recognizer = recognizerSet.getApplicationRecognizers().get(patternElement.getPatternName());
					if (recognizer == null) {
						if (isNaturalPredefinedPattern(patternElement.getPatternName())){
							recognizer  = GXHostKeyNaturalPattern.createRecognizer(patternElement);
						}
						
						else if (patternElement.getPatternName().equalsIgnoreCase(
								GXPatternConfiguration.GXPatternType.AS400.toString())){
							recognizer = GXHostKeyAS400Pattern.createRecognizer(patternElement);
						}
						else{
							// Any name that is neither a Natural variant nor AS400 is built as a
							// custom pattern.
							recognizer = GXHostKeyCustomPattern.createRecognizer(patternElement);
						}
						recognizerSet.getApplicationRecognizers().put(patternElement.getPatternName(), recognizer);
					}
					
				}			
									
				return recognizer;
			} finally {
				lock.unlock();
			}

	}
	
	private static boolean isNaturalPredefinedPattern(String patternName) {
		return patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL.toString()) ||
			patternName.toUpperCase().equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NOPF.toString()) ||
			patternName.toUpperCase().equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NOP.toString()) ||
			patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NO_ERASE.toString());
		}

	/**
	 * Implementation of the interface - used to cleanup old pooled instances.
	 */
	public void applDeleted(String guid) {
		removeApplicationPatterns(guid);
	}

	public void newApplCreated(GXAppl appl) { }

	/**
	 * Implementation of the interface - used to cleanup old pooled instances.
	 */
	public void updateApplConfig(GXApplicationConfiguration newConfiguration,
			boolean isReloadNeeded, boolean reloadUI) {
			// A configuration update only clears cached recognizers; the set stays so later
			// lookups rebuild them.
			invalidateApplicationPatterns(newConfiguration.getGuid());
	}	
	
	private class GXLockableApplicationRecognizers{
		private HashMap<String, GXHostKeyPatternRecognizer> m_applicationRecognizers;
		private ReentrantReadWriteLock m_readWriteLock;
		
		GXLockableApplicationRecognizers(){
			m_applicationRecognizers = new HashMap<String, GXHostKeyPatternRecognizer>();
			m_readWriteLock = new ReentrantReadWriteLock();
		}
		
		public HashMap<String, GXHostKeyPatternRecognizer> getApplicationRecognizers(){
			return m_applicationRecognizers;
		}
		
		public ReentrantReadWriteLock getLock(){
			return m_readWriteLock;
		}
	}

	public void updateApplPopupMessage(String guid, String popupMessage) {
		
	}

	public void updateAppLockStatus(String guid, boolean onOff) {
		
	}

}
