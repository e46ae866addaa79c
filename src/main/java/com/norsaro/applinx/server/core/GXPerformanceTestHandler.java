/*
 * Answers a workbench request with a snapshot of this JVM's CPU time, wall-clock time and used
 * heap, wrapped in a GXProcessInformation and set as the response data. A static initializer
 * creates the operating-system MXBean proxy once per class load, and every getProcessInfo call
 * reads through that shared proxy.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.model.performance.GXProcessInformation;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.sun.management.OperatingSystemMXBean;

import java.io.IOException;
import java.lang.management.ManagementFactory;

import javax.management.MBeanServerConnection;

public class GXPerformanceTestHandler 
{
	
	private static OperatingSystemMXBean m_osMBean = null;
	
	
	static
	{
		try {
			MBeanServerConnection mbsc = ManagementFactory.getPlatformMBeanServer();
	        // The proxy is typed to the com.sun.management subtype because only that interface
	        // offers getProcessCpuTime.
	        m_osMBean = ManagementFactory.newPlatformMXBeanProxy(mbsc, "java.lang:type=OperatingSystem",
	        												   com.sun.management.OperatingSystemMXBean.class);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}
	
	public static boolean getProcessInfo(GXWorkbenchRequestMessage request_root,GXCommonResponseMessage response_root ) throws IOException, InterruptedException {
		long current_cpu_time;
		long currentTime = System.currentTimeMillis();
		
		
		// Process CPU time is in nanoseconds, while currentTime is in milliseconds, so two
		// snapshots need different scaling.
		current_cpu_time = m_osMBean.getProcessCpuTime();
		// Used heap in KiB: for example, 64 MiB total with 16 MiB free gives 50331648 / 1024 =
		// 49152.
		long currentMemoryUsage = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024;
		
		response_root.setResponseData(new GXProcessInformation(current_cpu_time,currentTime,currentMemoryUsage)); 
		return true;
	
	}

}
