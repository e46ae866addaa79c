/*
 * Holds a snapshot of server state taken from a console information element. fromMessageHandler
 * copies the text values, converts the counts with GXStringUtil.toInt and derives a status from
 * the version. The getters then read these fields. Until that call, every string is empty and
 * every count is zero.
 */
package com.norsaro.applinx.common.designtime;

import com.norsaro.applinx.common.message.console.element.Information_Element;
import com.norsaro.util.GXStringUtil;

public class GXServerInfo {
	
	private String version = "";
	private String status = "";
	private String started = "";
	private int historyUsers = 0;
	private int poolSize = 0;
	private int activeThreads = 0;
	private int idleThreads = 0;
	private String allocMemory = "";
	private String freeMemory = "";
	private int activeUsers = 0;
	private int idleUsers = 0;
	private int processingUsers = 0;

	public GXServerInfo() {}
	
	public void fromMessageHandler(Information_Element aInfoElement) {
		this.version = aInfoElement.getServerVersion();
		// An empty version string is taken to mean the server is down; any other value means it is
		// running.
		if (this.version.equals("")) {
			this.status = "Down";
		} else {
			this.status = "Running";
		}
		this.started = aInfoElement.getServerStart();
		this.historyUsers = GXStringUtil.toInt(aInfoElement.getHistoryHistoryUsersTextData());
		this.poolSize = GXStringUtil.toInt(aInfoElement.getThreadsSize()); 
		this.activeThreads = GXStringUtil.toInt(aInfoElement.getThreadsActive()); 
		this.idleThreads = GXStringUtil.toInt(aInfoElement.getThreadsIdle()); 
		// The memory figures are kept as the text received, with no numeric conversion.
		this.allocMemory = aInfoElement.getMemoryAllocated();
		this.freeMemory = aInfoElement.getMemoryFree();
		this.activeUsers = GXStringUtil.toInt(aInfoElement.getUsersNumberActive());
		this.idleUsers = GXStringUtil.toInt(aInfoElement.getUsersNumberIdle());
		this.processingUsers = GXStringUtil.toInt(aInfoElement.getUsersNumberProcessing());
	}
	/**
	 * Adds up the three user counts, so 3 active, 2 idle and 1 processing give 6; history users
	 * are not part of the total.
	 */
	public int getTotalUsers() {
		return activeUsers + idleUsers + processingUsers;
	}
	public String getVersion() {
		return version;
	}
	public String getStatus() {
		return status;
	}
	public String getStarted() {
		return started;
	}
	public int getHistoryUsers() {
		return historyUsers;
	}
	public int getPoolSize() {
		return poolSize;
	}
	public int getActiveThreads() {
		return activeThreads;
	}
	public int getIdleThreads() {
		return idleThreads;
	}
	public String getAllocatedMemory() {
		return allocMemory;
	}
	public String getFreeMemory() {
		return freeMemory;
	}
	public int getActiveUsers() {
		return activeUsers;
	}
	public int getIdleUsers() {
		return idleUsers;
	}
	public int getProcessingUsers() {
		return processingUsers;
	}

}
