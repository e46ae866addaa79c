package com.norsaro.applinx.server.core.emubridge.old_adapter;

/**
 * The listener interface for receiving IGuicommAttach events. The class that is interested in processing a IGuicommAttach
 * event implements this interface, and the object created with that class is registered with a component using the component's
 * <code>addGuicommAttachListener</code> method. When the IGuicommAttach event occurs, that object's appropriate
 * method is invoked.
 */
public interface GXIGuicommAttachListener
{

   /**
    * Called right before attaching to guicomm.
    */
   public void onBeforeAttach();
}
