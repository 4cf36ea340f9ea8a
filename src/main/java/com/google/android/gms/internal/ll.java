package com.google.android.gms.internal;

import java.util.concurrent.Callable;

/**
 * Runs the wrapped callable at background thread priority and returns null if it fails.
 */
final class ll
  implements Callable
{
  final Callable callable;
  
  ll(Callable callable)
  {
    this.callable = callable;
  }


  @Override
  public Object call()
  {
    try 
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
      return callable.call();
    }
    catch (Exception exception) { kz.a(exception); }
    
    return null;
  }
}
