/*
 * Stand-in for the client runtime's JDPB_Connection; that runtime is not available here. It
 * speaks the stand-in's own framing over TCP: each message is its length, then its bytes.
 */
package com.sybase.dpb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * One TCP connection to the server. The server answers the connection with the session id.
 */
public class JDPB_Connection
{
  private final Socket socket;
  private final DataInputStream in;
  private final DataOutputStream out;
  private final int sessionID;
  /** Replies read while another sequence number was awaited, kept for their own callers. */
  private final Map<Integer, JDPB_Reply> waiting = new HashMap<>();

  public JDPB_Connection(String host, int port) throws RemoteException
  {
    try {
      socket = new Socket(host, port);
      in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
      out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      sessionID = in.readInt();
    } catch (IOException e) {
      throw new RemoteException("cannot connect to " + host + ":" + port + ": " + e);
    }
  }

  public int getSessionID()
  {
    return sessionID;
  }

  public void sendMessage(JDPB_Request req) throws RemoteException
  {
    try {
      synchronized (out) {
        writeFrame(out, req.toByteArray());
      }
    } catch (IOException e) {
      throw new RemoteException("cannot send: " + e);
    }
  }

  /**
   * Reads replies until the one with sequence number seqn, keeping the others.
   */
  public synchronized JDPB_Reply getReply(int seqn) throws RemoteException
  {
    try {
      JDPB_Reply reply;
      while ((reply = waiting.remove(seqn)) == null) {
        JDPB_Reply next = new JDPB_Reply(readFrame(in));
        waiting.put(next.seqNumber, next);
      }
      return reply;
    } catch (IOException e) {
      throw new RemoteException("cannot read the reply: " + e);
    }
  }

  public void close() throws RemoteException
  {
    try {
      socket.close();
    } catch (IOException e) {
      throw new RemoteException("cannot close: " + e);
    }
  }

  /**
   * Writes one frame: the length of bytes, then bytes.
   */
  public static void writeFrame(DataOutputStream out, byte[] bytes) throws IOException
  {
    out.writeInt(bytes.length);
    out.write(bytes);
    out.flush();
  }

  public static byte[] readFrame(DataInputStream in) throws IOException
  {
    byte[] bytes = new byte[in.readInt()];
    in.readFully(bytes);
    return bytes;
  }
}
