/*
 * Stand-in for the client runtime's StringHolder; that runtime is not available here.
 */
package com.sybase.dpb;

/**
 * A String passed by reference, with the data flags it travels with.
 */
public class StringHolder
{
  private String value;
  private short dataFlags;

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public short getDataFlags()
  {
    return dataFlags;
  }

  public void setDataFlags(short dataFlags)
  {
    this.dataFlags = dataFlags;
  }
}
