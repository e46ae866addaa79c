package com.norsaro.applinx.common.designtime.model.entity;

import java.util.List;

/**
 * Listener interface for entity events
 * This listener need to be attached to a single entity manager, access to this entity manager will be done on the same thread that
 * fired the event
 */
public interface GXIEntityListener
{

   /**
    * Fired then entities changed
    * @param changeEvents list of events in this change
    */
   void entitiesChanged( List<GXEntityChangeEvent> changeEvents);
   
   
   /**
    * Fired then entities removed
    * @param removeEvents list of entities removed
    */
   void entitiesRemoved( List<GXEntityRemovedEvent> removeEvents);
   
   
   
   /**
    * Fired when the screen image changed
    * @param event original event
    */
   void screenImageChanged( GXScreenImageChangeEvent event); 
   
   
   /**
    * Called when the entity managers add new entities
    * @param entitiesLoadedEvents list of entities added
    */
   void entitiesLoaded(List<GXEntityLoadedEvent> entitiesLoadedEvents);

}
