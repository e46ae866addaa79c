package com.norsaro.applinx.common.util;

import com.norsaro.util.GXStringConsts;

/**
 * Collects messages into one text, each followed by a newline. It keeps only the type given with
 * the most recent typed message.
 */
public class GXMessageProvider implements GXIMessageProvider
 {
   /**
    * The message
    */
   private StringBuilder m_message = new StringBuilder();

   /**
    * The message type
    */
   private int m_messageType;

   /**
    * Returns the message
    * 
    * @return the message
    */
   public String getMessage()
    {
      return m_message.toString();
    }

   /**
    * Returns the message type
    * 
    * @return the message type
    */
   public int getMessageType()
    {
      return m_messageType;
    }

   /**
    * Adds a message
    * 
    * @param message the message
    */
   public void addMessage(String message)
    {
      // A null message is skipped and adds no text.
      if (message == null)
        {
          return;
        }

      m_message.append(message + GXStringConsts.NEW_LINE);
    }

   /**
    * Adds a message
    * 
    * @param message the message
    * @param messageType the message type
    */
   public void addMessage(String message, int messageType)
    {
      addMessage(message);

      // The type is overwritten even when the message was null and nothing was added.
      m_messageType = messageType;
    }

   /**
    * Adds an error message
    * 
    * @param message the message
    */
   public void addErrorMessage(String message)
    {
      // Error messages are given type 3.
      addMessage(message, 3);
    }

   /**
    * Clears the added messages
    */
   public void clearMessages()
    {
      // Only the text is reset. The message type keeps its last value.
      m_message = new StringBuilder();
    }

 }
