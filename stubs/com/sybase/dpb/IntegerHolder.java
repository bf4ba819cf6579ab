/*
 * Stand-in for the client runtime's IntegerHolder; that runtime is not available here.
 */
package com.sybase.dpb;

/**
 * An Integer passed by reference, with the data flags it travels with.
 */
public class IntegerHolder
{
  private Integer value;
  private short dataFlags;

  public Integer getValue()
  {
    return value;
  }

  public void setValue(Integer value)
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
