/*
 * Fans one logout-success event out to a list of listeners. Add, remove and clear all lock the
 * group. onLogoutSuccess copies the list under the same lock and notifies from the copy, so a
 * listener can add or remove listeners during its callback without blocking or changing the loop.
 */
package com.tencent.map.jceutil;

import com.tencent.map.ama.jceutil.LogoutListener;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class LogoutListenerGroup implements LogoutListener {
  private ArrayList<LogoutListener> listeners = new ArrayList();
  
  public final synchronized void addListener(LogoutListener l) {
    // Duplicates are ignored, so each listener is called once per event; null entries are skipped
    // when notifying.
    if ((this.listeners == null) || (this.listeners.contains(l)))
      return;
    this.listeners.add(l);
  }

  public final synchronized boolean removeListener(LogoutListener l) {
    return this.listeners.remove(l);
  }

  public final synchronized void clearListeners() {
    this.listeners.clear();
  }

  @Override
  public final void onLogoutSuccess() {
    try {
      ArrayList<LogoutListener> snapshot;
      synchronized (this) {
        snapshot = new ArrayList<LogoutListener>(this.listeners);
      }
      Iterator iterator = snapshot.iterator();
      while (iterator.hasNext()) {
        LogoutListener listener = (LogoutListener)iterator.next();
        if (listener != null)
          listener.onLogoutSuccess();
      }
    } catch (ConcurrentModificationException e) {
      e.printStackTrace();
    }
  }
}
