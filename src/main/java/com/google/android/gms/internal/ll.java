package com.google.android.gms.internal;

import java.util.concurrent.Callable;

/**
 * Runs the wrapped callable at background thread priority and returns null if it fails.
 */
final class ll
  implements Callable
{
  final Callable a;
  
  ll(Callable callable)
  {
    this.a = callable;
  }


  @Override
  public Object call()
  {
    try 
    {
        android.os.Process.setThreadPriority(10);
      Object result = a.call();
      return result;
    }
    catch (Exception exception) { kz.a(exception); }
    
    return null;
  }
}
