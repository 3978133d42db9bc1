/*
 * Keeps one process-wide registry of Callback listeners and forwards two kinds of action events to
 * it. Listeners are added and removed by reference. Each notify call reaches only the head of the
 * list, so the earliest listener still registered gets the event and later ones never do.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager
{
  private static CallbackManager instance;
  private List<Callback> listeners = new ArrayList<>();
  
  private CallbackManager() {}
  
  /**
   * Created lazily on first use. The synchronized block with a second null check stops two threads
   * that both saw null from each building an instance.
   */
  public static CallbackManager getInstance()
  {
    if (instance == null) {
      synchronized (CallbackManager.class)
      {
        if (instance == null) {
          instance = new CallbackManager();
        }
      }
    }
    return instance;
  }
  
  public void addListener(Callback listener)
  {
    this.listeners.add(listener);
  }
  
  // Only the first registered listener is notified.
  public void notifyFirstAction()
  {
    if (this.listeners.size() > 0)
    {
      Callback listener = this.listeners.get(0);
      if (listener != null) {
        listener.onFirstAction();
      }
    }
  }
  
  public void removeListener(Callback listener)
  {
    // Removes only the first equal entry, so a listener added twice stays registered once.
    this.listeners.remove(listener);
  }
  
  public void notifySecondAction()
  {
    if (this.listeners.size() > 0)
    {
      // This goes to the same single listener at index 0. If that slot holds null, nothing is
      // called, even when later listeners exist.
      Callback listener = this.listeners.get(0);
      if (listener != null) {
        listener.onSecondAction();
      }
    }
  }
  
  public interface Callback
  {
    void onFirstAction();
    
    void onSecondAction();
  }
}
