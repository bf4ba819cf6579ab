/*
 * Stand-in for the client runtime's RemoteException; that runtime is not available here.
 */
package com.sybase.dpb;

/**
 * A remote call that failed, with the server's error text or the connection fault. It is
 * unchecked, so JDPB_Instance's constructor can raise it too.
 */
public class RemoteException extends RuntimeException
{
  public RemoteException(String message)
  {
    super(message);
  }
}
