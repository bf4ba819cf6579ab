/*
 * Stand-in for the client runtime's SessionConstants; that runtime is not available here.
 */
package com.sybase.dpb;

/**
 * Message kinds and codes of the stand-in's wire format.
 */
public interface SessionConstants
{
  /** DPB session header of a message that creates an instance of a remote class. */
  int CREATE_INSTANCE = 1;
  /** DPB session header of a method call. */
  int METHOD_CALL = 6;
  /** DPB session header of a property read. */
  int GET_PROPERTY = 8;
  /** Message type of a reply that carries a result. */
  int RESULT_REPLY = 132;
  /** Message type of a reply that carries an error text. */
  int ERROR_REPLY = 129;
  /** Type code of a Short value; jdpb_24x7 writes 2 for Integer, 6 for String, 7 for Boolean. */
  byte SHORT_TYPE = 1;
}
