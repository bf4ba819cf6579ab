/*
 * Stand-in for the client runtime's JDPB_Instance; that runtime is not available here.
 */
package com.sybase.dpb;

/**
 * A remote object: the connection it lives on and the id that the server gave it.
 */
public class JDPB_Instance
{
  protected JDPB_Connection con;
  protected int id;

  /**
   * Asks the server to create an object of the remote class class_name. A refusal is thrown as
   * RemoteException with the server's text.
   */
  public JDPB_Instance(JDPB_Connection con, String class_name)
  {
    this.con = con;
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setDpbSessionHeader(SessionConstants.CREATE_INSTANCE);
    req.writeHeaders();
    req.writeSimpleValue(class_name, (byte)6);
    con.sendMessage(req);
    JDPB_Reply reply = con.getReply(req.getSeqNumber());
    if (reply.getMsgType() != SessionConstants.RESULT_REPLY) {
      throw reply.readRuntimeErrorReply();
    }
    id = (Integer)reply.readSimpleValue();
  }
}
