/*
 * Stand-in for the client runtime's JDPB_Request; that runtime is not available here. The wire
 * format is the stand-in's own: JDPB_Connection frames the bytes built here.
 */
package com.sybase.dpb;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request message: its sequence number and session id, then the headers, then the body in
 * call order. Values are written as their type code, a null mark and the plain value.
 */
public class JDPB_Request implements SessionConstants
{
  private static final AtomicInteger lastSeqNumber = new AtomicInteger();

  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final DataOutputStream out = new DataOutputStream(bytes);
  private final int seqNumber = lastSeqNumber.incrementAndGet();
  private byte blobType, blobFlags, smiType, smiFlags;
  private int smiLength, dpbSessionHeader;

  /** One write into the message; the byte array below it does not fail. */
  private interface Write
  {
    void to(DataOutputStream out) throws IOException;
  }

  public JDPB_Request(int sessionID)
  {
    write(o -> {
      o.writeInt(seqNumber);
      o.writeInt(sessionID);
    });
  }

  public int getSeqNumber()
  {
    return seqNumber;
  }

  public void setBlobHeader(byte blobType, byte blobFlags)
  {
    this.blobType = blobType;
    this.blobFlags = blobFlags;
  }

  public void setSmiMsgHeader(byte smiType, byte smiFlags, int smiLength)
  {
    this.smiType = smiType;
    this.smiFlags = smiFlags;
    this.smiLength = smiLength;
  }

  /**
   * Tells the server what the message is: CREATE_INSTANCE, METHOD_CALL or GET_PROPERTY.
   */
  public void setDpbSessionHeader(int dpbSessionHeader)
  {
    this.dpbSessionHeader = dpbSessionHeader;
  }

  public void writeHeaders()
  {
    write(o -> {
      o.writeByte(blobType);
      o.writeByte(blobFlags);
      o.writeByte(smiType);
      o.writeByte(smiFlags);
      o.writeInt(smiLength);
      o.writeInt(dpbSessionHeader);
    });
  }

  public void writeThreadToken()
  {
    write(o -> o.writeLong(Thread.currentThread().getId()));
  }

  public void writeInstanceID(int id)
  {
    write(o -> o.writeInt(id));
  }

  public void writeMethodInfo(String name, String signature, short count)
  {
    write(o -> {
      writeValue(o, name, (byte)6);
      writeValue(o, signature, (byte)6);
      o.writeShort(count);
    });
  }

  public void writeSimpleValue(Object value, byte typeCode)
  {
    write(o -> writeValue(o, value, typeCode));
  }

  /**
   * Writes a by-reference argument: its data flags, then its value. extra is not sent; jdpb_24x7
   * passes null there.
   */
  public void writeRefArg(Object value, byte typeCode, short flags, Object extra)
  {
    write(o -> {
      o.writeShort(flags);
      writeValue(o, value, typeCode);
    });
  }

  public void writeGetProperty(int id, String name, String type)
  {
    write(o -> {
      o.writeInt(id);
      writeValue(o, name, (byte)6);
      writeValue(o, type, (byte)6);
    });
  }

  /**
   * Writes one value as its type code, whether it is present, and the value itself. A Short
   * value takes any Number, so a result of -1 can stand for a Short.
   */
  public static void writeValue(DataOutputStream out, Object value, byte typeCode) throws IOException
  {
    out.writeByte(typeCode);
    out.writeBoolean(value != null);
    if (value == null) {
      return;
    }
    switch (typeCode) {
    case 2:
      out.writeInt((Integer)value);
      break;
    case 6:
      byte[] text = ((String)value).getBytes(StandardCharsets.UTF_8);
      out.writeInt(text.length);
      out.write(text);
      break;
    case 7:
      out.writeBoolean((Boolean)value);
      break;
    case SHORT_TYPE:
      out.writeShort(((Number)value).intValue());
      break;
    default:
      throw new IllegalArgumentException("unknown type code " + typeCode);
    }
  }

  byte[] toByteArray()
  {
    return bytes.toByteArray();
  }

  private void write(Write write)
  {
    try {
      write.to(out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
