/*
 * Stand-in for the client runtime's JDPB_Reply; that runtime is not available here. It reads the
 * reply frames that the stand-in server writes.
 */
package com.sybase.dpb;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One reply: its sequence number and message type, then a result reply's value, the number of
 * by-reference values and those values, or an error reply's text.
 */
public class JDPB_Reply implements SessionConstants
{
  private final DataInputStream in;
  final int seqNumber;
  private final int msgType;
  private int numberOfRefArgs;

  JDPB_Reply(byte[] frame) throws IOException
  {
    in = new DataInputStream(new ByteArrayInputStream(frame));
    seqNumber = in.readInt();
    msgType = in.readInt();
  }

  /**
   * RESULT_REPLY or ERROR_REPLY.
   */
  public int getMsgType()
  {
    return msgType;
  }

  /**
   * The next value: an Integer, String, Boolean or Short, or null.
   */
  public Object readSimpleValue() throws RemoteException
  {
    try {
      return readValue(in);
    } catch (IOException e) {
      throw new RemoteException("unreadable reply: " + e);
    }
  }

  public int readNumberOfRefArgs() throws RemoteException
  {
    try {
      return numberOfRefArgs = in.readShort();
    } catch (IOException e) {
      throw new RemoteException("unreadable reply: " + e);
    }
  }

  /**
   * The server's error text as an exception; on a result reply, one that says how many
   * by-reference values came back where one was expected.
   */
  public RemoteException readRuntimeErrorReply()
  {
    if (msgType == RESULT_REPLY) {
      return new RemoteException("expected 1 by-reference value, the reply holds " + numberOfRefArgs);
    }
    return new RemoteException((String)readSimpleValue());
  }

  /**
   * Reads one value written by JDPB_Request.writeValue.
   */
  public static Object readValue(DataInputStream in) throws IOException
  {
    byte typeCode = in.readByte();
    if (!in.readBoolean()) {
      return null;
    }
    switch (typeCode) {
    case 2:
      return in.readInt();
    case 6:
      byte[] text = new byte[in.readInt()];
      in.readFully(text);
      return new String(text, StandardCharsets.UTF_8);
    case 7:
      return in.readBoolean();
    case SHORT_TYPE:
      return in.readShort();
    default:
      throw new IOException("unknown type code " + typeCode);
    }
  }
}
