package com.norsaro.emulation.natux.ntc;

import com.norsaro.util.GXLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*
 * This class represents a component that can watch and select (by using the available() method) the input streams that have something to read.
 * This class enables the creation of components that behave somehow like java nio Selectors, but with java io streams.
 */
public class GXInputStreamsSelector
	{
    /**
     * Created with the selector, so the select and getter methods never find it null.
     */
    private Set m_inputStreams = new HashSet(); 
    private Set m_selectedInputStreams;
    /**
     * Volatile so that wakeUp on another thread is seen by a running select loop.
     */
    private volatile boolean m_keepWaiting;
     
    public GXInputStreamsSelector()
        {
        }


    /* REGISTERING and UN-REGISTERING input streams:
     * 
     * Methods to add or remove (register/unregister) an input stream. 
     * (NOTE: the terms "add" and "register" are used interchangeably)
     * 
     */
    public void register( InputStream inputStream )
        {
        synchronized ( m_inputStreams )
            {
            m_inputStreams.add( inputStream );
            }
        }
        
    
    public void unregister( InputStream inputStream )
        {
        if ( m_inputStreams != null )
            {
            synchronized ( m_inputStreams )
                {
                m_inputStreams.remove( inputStream );
                }
            }
        }


    /* SELECTING of input streams:
     * 
     * Methods to scan the input streams list searching for streams with something to read
     * 
     */
    // Synchronous call, blocking
    public int select()
        {
        return select ( 0 );
        }
    
    public int select ( long timelimit ) // Synchronous call, blocking
        {
		long startTime = System.currentTimeMillis();
        int selectedStreamsNumber = 0;
        m_keepWaiting = true;
        
        // A timelimit of 0 means wait with no limit; otherwise the loop stops once more than
        // timelimit milliseconds have passed. It also stops on wakeUp or when any stream has data.
        while ( m_keepWaiting && selectedStreamsNumber == 0 && (timelimit != 0 ? (( System.currentTimeMillis() - startTime ) <= timelimit ): true) )
            {
            selectedStreamsNumber = scanStreamsAndSelect();
            if ( selectedStreamsNumber == 0 )
                {
                // Polls every 20 ms, because InputStream offers no blocking readiness check.
                try { Thread.sleep(20); } 
                catch ( InterruptedException e )
                    {
                    // wakeUp clears m_keepWaiting, so an interrupt seen with the flag already
                    // cleared is expected and not logged.
                    if ( m_keepWaiting ) // not interrupted on behalf of a selector wake-up
                        GXLog.exception(this, e, "Stream Selector thread has been interrupted" );
                    }
                }
            }
            
        return selectedStreamsNumber;
        }
    

    // Asynchronous call, non blocking
    public int selectNow() // Asynchronous call, non blocking
        {
        return scanStreamsAndSelect();
        }

    
    // Makes a running select return without waiting any further.
    public void wakeUp()
        {
        m_keepWaiting = false;
        }

    
    // this returns the set of input streams that have something to read
    public Set getSelectedStreams()
        {
        Set set;
        synchronized ( m_inputStreams )
            {
            // The view wraps the set as it is now; a later scan replaces the field, so this view
            // keeps the old selection. It is null when nothing was selected, and an empty set is
            // returned in that case.
            set = m_selectedInputStreams != null ? Collections.unmodifiableSet( m_selectedInputStreams ) : Collections.EMPTY_SET;
            }
        return set;
        }

    
    // this simply returns the internal set of input streams
    public Set getStreams()
        {
        Set set;
        synchronized ( m_inputStreams )
            {
            set = Collections.unmodifiableSet( m_inputStreams );
            }
        return set;
        }
    
    
    private int scanStreamsAndSelect()
        {
        int selectedInputStreamsNumber = 0;
        synchronized ( m_inputStreams )
            {
            // The previous selection is dropped, so a scan that finds nothing leaves the selection
            // null.
            m_selectedInputStreams = null;

            if ( !m_inputStreams.isEmpty() )
                {
                // work on a copy, since failing streams are unregistered while scanning
                InputStream[] streams = new InputStream[ m_inputStreams.size() ];
                m_inputStreams.toArray( streams );
                
                for ( int i = 0 ; i < streams.length ; i++ )
                    {
                    try
                        {
                        if ( streams[i].available() > 0 )
                            {
                            selectedInputStreamsNumber++;
                            if ( m_selectedInputStreams == null )
                                m_selectedInputStreams = new HashSet();
                            m_selectedInputStreams.add( streams[i] );
                            }
                        } 
                    catch ( IOException e )
                        {
                        // A stream that throws is dropped for good. The lock on the set is
                        // reentrant, so unregister can take it again here.
                        this.unregister( streams[i] );
                        GXLog.exception(this, e, "An IO problem occured in an input stream" );
                        }
                    }
                }
            }
        
        return selectedInputStreamsNumber;
        }
	}
