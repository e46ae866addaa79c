/*
 * Runs one fixed control action on its own named thread: either stopping the server through the
 * shared resources, or a loop that stops inactive users every ten seconds. The loop ends once the
 * server state becomes closing or the thread is interrupted while sleeping. start launches the
 * thread, and interrupt is how shutdown ends the cleaner.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;

/**
 * A GXServerControl thread
 * 
 */
public class GXServerControl extends GXAbstractServerObject implements Runnable
{
	//--- Class Members

    private int action;
    public static final int ACTION_STOP_SERVER = 0;
    public static final int ACTION_STOP_INACTIVE_USERS = 1;

	private Thread m_thread;
	
	//--- Constructor

	public GXServerControl(GXIServerResources glb, int action)
	{
		super(glb);
		this.action = action;
        // The thread is created once in the constructor, so start may be called only once; a
        // second Thread.start throws IllegalThreadStateException.
        m_thread = new Thread(this);
        m_thread.setName("ServerController");
	}
	
	//--- Class Management
	
	public void start()
	{
		m_thread.start();
	}

	public void interrupt() 
	{
		m_thread.interrupt();
	}

	//--- Private Methods
	
	private GXServerResources glb()
	{
		// Assumes the resources passed to the constructor are GXServerResources; any other
		// implementation fails this cast.
		return (GXServerResources)getServerContext();
	}
	
	//--- Thread Implementation

	public void run() 
	{
		// Any other action value makes the thread finish at once.
		if(action == ACTION_STOP_SERVER)
		    glb().stopServer();
        else if(action == ACTION_STOP_INACTIVE_USERS)
            stopInactiveUsers();
	}

	/**
	 * Periodically stops inactive users until the server is stopping (state 2).
	 */
	private void stopInactiveUsers(){
        GXUserStop userStop = new GXUserStop(glb().getUsersTable(),42);
        // The state is checked before each pass; an exception from stopping users is only logged,
        // so one failure does not end the loop.
        while (glb().mServerState != GXServerResources.SERVER_STATE_CLOSING){
            try {
                userStop.stopInactive();
            }catch (Throwable t){
                GXLog.info(this,"Error occurred while trying to stop inactive user: " + t.getMessage());
            }
            try{
                Thread.sleep(10000L);
            } catch (InterruptedException e){
                GXLog.info(this,"Inactive Users Cleaner stopped");
                return;
            } catch (Throwable t){
				GXLog.info(this,"InActiveUsers Exception: " + t.toString());
            }
        }
    }
}
