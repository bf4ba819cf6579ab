/*
 * Turns each operation of a remote scheduler object into a Java call that writes its arguments
 * into a JDPB request, sends it and unpacks the typed reply. Every method takes the same steps in
 * a fixed order: set the three headers, serialise them, write the call details and arguments, send
 * the request, then fetch the reply matched by that request's sequence number. All calls use the
 * inherited connection and instance id, so every request in one proxy goes to the same remote
 * instance in that connection's session. Holder parameters work as in-out arguments: their current
 * value is sent and, on success, replaced by the value the server returns.
 */
package com.allelia.scheduler;

import com.sybase.dpb.IntegerHolder;
import com.sybase.dpb.JDPB_Connection;
import com.sybase.dpb.JDPB_Instance;
import com.sybase.dpb.JDPB_Reply;
import com.sybase.dpb.JDPB_Request;
import com.sybase.dpb.RemoteException;
import com.sybase.dpb.SessionConstants;
import com.sybase.dpb.StringHolder;

/**
 * Client proxy for the remote class "jdpb_24x7". Each call builds one request on the shared
 * connection, sends it, and reads the reply that matches the request's sequence number. A reply of
 * type RESULT_REPLY carries the result and ERROR_REPLY carries an error thrown as RemoteException.
 */
public class jdpb_24x7 extends JDPB_Instance implements SessionConstants
{
  /**
   * Binds the proxy to the remote class "jdpb_24x7" over the given connection, so callers need
   * only supply the connection.
   */
  public jdpb_24x7(JDPB_Connection con)
  {
    super(con, "jdpb_24x7");
  }

  /**
   * Lets a subclass bind this same set of calls to another remote class name, which goes straight
   * to the superclass.
   */
  protected jdpb_24x7(JDPB_Connection con, String class_name)
  {
    super(con, class_name);
  }

  /**
   * Reads the remote "lasterror" property as a String, presumably the error text from an earlier
   * call, through a property-read request instead of a method call.
   */
  public String getLasterror() throws RemoteException
  {
    String result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    // Each request in this class sets the blob and message headers to zeros. All three headers
    // must be set before writeHeaders serialises them, which is why the session header call comes
    // before it.
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    // GET_PROPERTY is used only for this property read. Every method call below uses METHOD_CALL.
    req.setDpbSessionHeader(GET_PROPERTY);
    req.writeHeaders();
    // Unlike the method calls below, a property read writes no thread token and no method
    // signature; it sends the instance id, the property name and its declared type name.
    req.writeGetProperty(id, "lasterror", "string");

    con.sendMessage(req);    
    // The sequence number comes from the request just sent, so the reply taken is the one that
    // answers this request.
    reply = con.getReply(req.getSeqNumber());
    
    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      //DPB setting values of return/out params
      result = (String)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    // If the reply type is neither RESULT_REPLY nor ERROR_REPLY, no case matches and null is
    // returned without an exception.
    return result;
  }


  /**
   * Calls the remote "test" method with one Integer and returns the Integer reply, with the same
   * send and reply steps as every method call below.
   */
  public Integer test(Integer length) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    // A method call writes a thread token, then the instance id, then the method info; argument
    // values come after these, in that order.
    req.writeThreadToken();
    req.writeInstanceID(id);
    // The signature string has one leading letter for the return, then one letter per argument,
    // and the short gives the argument count: "LL" is a return letter plus one Integer argument,
    // so the count is 1.
    req.writeMethodInfo("test", "LL", (short)1);
    // Every Integer argument in this class is written with type code 2; the code must agree with
    // the matching signature letter.
    req.writeSimpleValue(length, (byte)2);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends five String values that describe an agent profile and returns the remote Integer result.
   */
  public Integer addagentprofile(
    String agentname,
    String addressline1,
    String addressline2,
    String username,
    String password
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSSSSS" is six letters: one for the return and five S letters for the five String
    // arguments, which matches the count 5.
    req.writeMethodInfo("addagentprofile", "LSSSSS", (short)5);
    req.writeSimpleValue(agentname, (byte)6);
    req.writeSimpleValue(addressline1, (byte)6);
    req.writeSimpleValue(addressline2, (byte)6);
    req.writeSimpleValue(username, (byte)6);
    // Arguments must be written in the same order as the signature letters. Swapping two String
    // values would still encode without error, but the server would receive them in the wrong
    // parameters.
    req.writeSimpleValue(password, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a database profile of six Strings and one Boolean, in the order given, and returns the
   * remote Integer result.
   */
  public Integer adddatabaseprofile(
    String dbname,
    String servername,
    String username,
    String password,
    Boolean acceptable,
    String addrline1,
    String addrline2
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSSSSBSS": after the return letter come four S, one B and two S, which is seven arguments
    // and matches the count 7.
    req.writeMethodInfo("adddatabaseprofile", "LSSSSBSS", (short)7);
    req.writeSimpleValue(dbname, (byte)6);
    req.writeSimpleValue(servername, (byte)6);
    req.writeSimpleValue(username, (byte)6);
    req.writeSimpleValue(password, (byte)6);
    // Boolean arguments are written with type code 7 throughout this class, at the position of the
    // B letter in the signature.
    req.writeSimpleValue(acceptable, (byte)7);
    req.writeSimpleValue(addrline1, (byte)6);
    req.writeSimpleValue(addrline2, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends the date as three separate Integers plus a String label and returns the remote Integer
   * result; the date parts are not checked here.
   */
  public Integer addholiday(
    Integer year,
    Integer month,
    Integer day,
    String holiday
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LLLLS" is the return letter, three Integer parts and one String, so the count is 4.
    req.writeMethodInfo("addholiday", "LLLLS", (short)4);
    req.writeSimpleValue(year, (byte)2);
    req.writeSimpleValue(month, (byte)2);
    req.writeSimpleValue(day, (byte)2);
    req.writeSimpleValue(holiday, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Calls the remote "closesession" with no arguments; it uses the same connection and instance id
   * as opensession, and the proxy stays usable as an object afterwards.
   */
  public Integer closesession() throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // A signature with only the return letter and a count of 0 means nothing is written after the
    // method info.
    req.writeMethodInfo("closesession", "L", (short)0);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one profile name and returns the remote Integer result; a missing profile shows up only
   * in what the server returns or raises.
   */
  public Integer deleteagentprofile(
    String profilename
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // One String argument gives the signature "LS" and a count of 1, the same form used by the
    // other single-name calls below.
    req.writeMethodInfo("deleteagentprofile", "LS", (short)1);
    req.writeSimpleValue(profilename, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Works like deleteagentprofile but calls the remote "deletedatabaseprofile"; only the method
   * name differs in the request.
   */
  public Integer deletedatabaseprofile(
    String profilename
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("deletedatabaseprofile", "LS", (short)1);
    req.writeSimpleValue(profilename, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Identifies the holiday by the same three Integers that addholiday sends, without the label,
   * and returns the remote Integer result.
   */
  public Integer deleteholiday(
    Integer year,
    Integer month,
    Integer day
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Three Integer arguments plus the return letter give "LLLL" and a count of 3.
    req.writeMethodInfo("deleteholiday", "LLLL", (short)3);
    req.writeSimpleValue(year, (byte)2);
    req.writeSimpleValue(month, (byte)2);
    req.writeSimpleValue(day, (byte)2);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one job name to the remote "deletejob" and returns its Integer result.
   */
  public Integer deletejob(
    String jobname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("deletejob", "LS", (short)1);
    req.writeSimpleValue(jobname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one job name to the remote "disablejob"; the request has the same form as enablejob
   * apart from the method name.
   */
  public Integer disablejob(
    String jobname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("disablejob", "LS", (short)1);
    req.writeSimpleValue(jobname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one job name to the remote "enablejob" and returns its Integer result.
   */
  public Integer enablejob(
    String jobname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("enablejob", "LS", (short)1);
    req.writeSimpleValue(jobname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Returns the remote Integer result and also fills the agents holder with the String list sent
   * back by the server; the Boolean is passed on unchanged.
   */
  public Integer getagentlist(
    StringHolder agents,
    Boolean needtocreateagentflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // In "LRSB" the R marks the next argument as passed by reference, so R and S together describe
    // the single holder; with the Boolean that makes 2 arguments.
    req.writeMethodInfo("getagentlist", "LRSB", (short)2);
    // The flags must be stored on the holder before writeRefArg, because the next line reads them
    // back with getDataFlags. Every StringHolder in this class gets the same value.
    agents.setDataFlags((short)3134);
    // The holder's current value goes out as the input half of the in-out argument; a null holder
    // throws NullPointerException before anything is sent.
    req.writeRefArg(agents.getValue(), (byte)6, agents.getDataFlags(), null);
    req.writeSimpleValue(needtocreateagentflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      // In a result reply the return value comes first and the by-reference values after it.
      // Exactly one value is expected; any other count is read from the reply as an error and
      // thrown.
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        agents.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Works like getagentlist, but the databases holder receives the server's list string and the
   * Boolean passes through to the remote "getdatabaselist".
   */
  public Integer getdatabaselist(
    StringHolder databases,
    Boolean needtocreatedatabasesflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("getdatabaselist", "LRSB", (short)2);
    databases.setDataFlags((short)3134);
    // The by-reference String is written before the Boolean, following the R S B order in "LRSB".
    req.writeRefArg(databases.getValue(), (byte)6, databases.getDataFlags(), null);
    req.writeSimpleValue(needtocreatedatabasesflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      // The return value has already been read, so the next read gives the count of returned
      // references; only a count of 1 updates the holder.
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        databases.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job limit and a Boolean, returns the remote Integer result and places the String the
   * server sends back into job_list.
   */
  public Integer getforecast(
    Integer joblimit,
    StringHolder job_list,
    Boolean needtoincludescheduledinfoflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LLRSB" is the return letter, an Integer, a by-reference String and a Boolean, which is 3
    // arguments.
    req.writeMethodInfo("getforecast", "LLRSB", (short)3);
    req.writeSimpleValue(joblimit, (byte)2);
    job_list.setDataFlags((short)3134);
    // Because the holder sits between two plain values, the write order here must keep Integer,
    // holder, Boolean to match the signature.
    req.writeRefArg(job_list.getValue(), (byte)6, job_list.getDataFlags(), null);
    req.writeSimpleValue(needtoincludescheduledinfoflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        job_list.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name and a Boolean; the joblist holder is sent with its current value and receives
   * the String the server returns.
   */
  public Integer getjobdefinition(
    String jobname,
    StringHolder joblist,
    Boolean needtoincludescheduledinfoflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSRSB" is a String, a by-reference String and a Boolean after the return letter, so the
    // count is 3.
    req.writeMethodInfo("getjobdefinition", "LSRSB", (short)3);
    req.writeSimpleValue(jobname, (byte)6);
    joblist.setDataFlags((short)3134);
    req.writeRefArg(joblist.getValue(), (byte)6, joblist.getDataFlags(), null);
    req.writeSimpleValue(needtoincludescheduledinfoflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      // A reference count other than 1 is thrown as an error even though a return value has
      // already been read.
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        joblist.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a message type, source, severity, text and a Boolean in signature order and returns the
   * remote Integer result.
   */
  public Integer logmessage(
    Integer type,
    String source,
    Integer severity,
    String text,
    Boolean recordtologtableflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("logmessage", "LLSLSB", (short)5);
    req.writeSimpleValue(type, (byte)2);
    req.writeSimpleValue(source, (byte)6);
    req.writeSimpleValue(severity, (byte)2);
    req.writeSimpleValue(text, (byte)6);
    req.writeSimpleValue(recordtologtableflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Prints a notice to standard output when client_app_version is empty, then sends the four
   * String values to the remote "opensession" and returns its Integer result.
   */
  public Integer opensession(
    String username,
    String password,
    String client_app_id,
    String client_app_version
  ) throws RemoteException
  {
    // A null client_app_version throws NullPointerException here, before any request is built or
    // sent.
    if (client_app_version.equals("")) {
      // The notice is printed on every call with an empty version string, before the request is
      // sent, whatever result the server later returns.
      System.out.println("\n****************************************************");
      System.out.println("* Copyright \u00a9 2000-2001 Acme Example Software, Inc.*");
      System.out.println("****************************************************");
      System.out.println("* 24x7 Scheduler Java API unregistered version.    *");
      System.out.println("* It can be used for EVALUATION ONLY as described  *");
      System.out.println("* in the 24x7 Scheduler Trial License Agreement.   *");
      System.out.println("****************************************************");
      System.out.println("* Unauthorized use or distribution of this program *");
      System.out.println("* may result in sever civil criminal penalties,    *");
      System.out.println("* and will be prosecuted to the maximum extent     *");
      System.out.println("* possible under the law.                          *");
      System.out.println("****************************************************\n");
    }

    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // The four String arguments give "LSSSS" and a count of 4; the banner check above does not
    // change what is sent.
    req.writeMethodInfo("opensession", "LSSSS", (short)4);
    req.writeSimpleValue(username, (byte)6);
    req.writeSimpleValue(password, (byte)6);
    req.writeSimpleValue(client_app_id, (byte)6);
    req.writeSimpleValue(client_app_version, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a command, the shell to run it in, a Boolean and an Integer interval, and returns the
   * remote Integer result; nothing is run locally.
   */
  public Integer runshellcommand(
    String command,
    String commandshell,
    Boolean needtowaitcompletionflag,
    Integer timeoutinterval
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Here the Boolean comes before the Integer, so the signature is "LSSBL" and the writes below
    // follow that order.
    req.writeMethodInfo("runshellcommand", "LSSBL", (short)4);
    req.writeSimpleValue(command, (byte)6);
    req.writeSimpleValue(commandshell, (byte)6);
    req.writeSimpleValue(needtowaitcompletionflag, (byte)7);
    // The interval goes through unchanged with the Integer type code; no unit is applied on the
    // client side.
    req.writeSimpleValue(timeoutinterval, (byte)2);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one job name to the remote "getjobstatus" and returns the Integer result exactly as
   * received.
   */
  public Integer getjobstatus(
    String jobname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("getjobstatus", "LS", (short)1);
    req.writeSimpleValue(jobname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a script name to the remote "runscript" and returns its Integer result; the script is
   * run on the server side, not here.
   */
  public Integer runscript(
    String scriptname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("runscript", "LS", (short)1);
    req.writeSimpleValue(scriptname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name and a Boolean to the remote "runjob" and returns its Integer result.
   */
  public Integer runjob(
    String jobname,
    Boolean needtowaitflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSB" is the return letter, one String and one Boolean, so the count is 2.
    req.writeMethodInfo("runjob", "LSB", (short)2);
    req.writeSimpleValue(jobname, (byte)6);
    req.writeSimpleValue(needtowaitflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one job name to the remote "createjob" and returns its Integer result.
   */
  public Integer createjob(
    String jobname
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("createjob", "LS", (short)1);
    req.writeSimpleValue(jobname, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * This is the only call here that returns a Short; the first letter of its signature differs
   * from the Integer-returning calls.
   */
  public Short changefolder(
    String foldername,
    String username
  ) throws RemoteException
  {
    Short result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "ISS" uses a different return letter from the "L" used wherever the result is cast to
    // Integer; the reply cast below must match it.
    req.writeMethodInfo("changefolder", "ISS", (short)2);
    req.writeSimpleValue(foldername, (byte)6);
    req.writeSimpleValue(username, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Short)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Creates a folder under a parent folder, returns the remote Integer result and writes the
   * folder handle the server returns into folderhandle.
   */
  public Integer createfolder(
    String foldername,
    String parentfolder,
    IntegerHolder folderhandle
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSSRL" is two Strings, then R followed by L for the by-reference Integer handle, which is 3
    // arguments.
    req.writeMethodInfo("createfolder", "LSSRL", (short)3);
    req.writeSimpleValue(foldername, (byte)6);
    req.writeSimpleValue(parentfolder, (byte)6);
    // The IntegerHolder gets a different flag value from the StringHolders and is written with the
    // Integer type code 2 instead of 6.
    folderhandle.setDataFlags((short)7230);
    req.writeRefArg(folderhandle.getValue(), (byte)2, folderhandle.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        folderhandle.setValue((Integer)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends one folder name to the remote "deletefolder" and returns its Integer result.
   */
  public Integer deletefolder(
    String foldername
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("deletefolder", "LS", (short)1);
    req.writeSimpleValue(foldername, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a variable name and its value, both as Strings, to the remote "setglobalvariable" and
   * returns the Integer result.
   */
  public Integer setglobalvariable(
    String variable,
    String value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Two String arguments give "LSS" and a count of 2; the value is always sent as a String,
    // whatever it holds.
    req.writeMethodInfo("setglobalvariable", "LSS", (short)2);
    req.writeSimpleValue(variable, (byte)6);
    req.writeSimpleValue(value, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name, a property name and a String value and returns the remote Integer result;
   * getjobproperty reads back through a holder.
   */
  public Integer setjobproperty(
    String jobname,
    String property,
    String value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Three String arguments give "LSSS" and a count of 3.
    req.writeMethodInfo("setjobproperty", "LSSS", (short)3);
    req.writeSimpleValue(jobname, (byte)6);
    req.writeSimpleValue(property, (byte)6);
    req.writeSimpleValue(value, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Works like setjobproperty but aims at a folder, calling the remote "setfolderproperty".
   */
  public Integer setfolderproperty(
    String foldername,
    String property,
    String value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    req.writeMethodInfo("setfolderproperty", "LSSS", (short)3);
    req.writeSimpleValue(foldername, (byte)6);
    req.writeSimpleValue(property, (byte)6);
    req.writeSimpleValue(value, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a folder name and a property name; the value holder is sent with its current content and
   * receives the property's String.
   */
  public Integer getfolderproperty(
    String foldername,
    String property,
    StringHolder value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSSRS" is two Strings and one by-reference String after the return letter, so the count is
    // 3.
    req.writeMethodInfo("getfolderproperty", "LSSRS", (short)3);
    req.writeSimpleValue(foldername, (byte)6);
    req.writeSimpleValue(property, (byte)6);
    value.setDataFlags((short)3134);
    req.writeRefArg(value.getValue(), (byte)6, value.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        value.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name and a password, and passes protectiondb_param_list by reference so the
   * server's String replaces its content.
   */
  public Integer protectjob(
    String jobname,
    String password,
    StringHolder protectiondb_param_list
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Two plain Strings come before the reference argument, so the holder is written last.
    req.writeMethodInfo("protectjob", "LSSRS", (short)3);
    req.writeSimpleValue(jobname, (byte)6);
    req.writeSimpleValue(password, (byte)6);
    protectiondb_param_list.setDataFlags((short)3134);
    // The holder's current value is sent first, so any input content the server expects must be
    // set on it before the call.
    req.writeRefArg(protectiondb_param_list.getValue(), (byte)6, protectiondb_param_list.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        protectiondb_param_list.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name and passes job_param_list by reference; the String the server returns
   * replaces the holder's value.
   */
  public Integer unprotectjob(
    String jobname,
    StringHolder job_param_list
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSRS" is one String and one by-reference String, which is 2 arguments.
    req.writeMethodInfo("unprotectjob", "LSRS", (short)2);
    req.writeSimpleValue(jobname, (byte)6);
    job_param_list.setDataFlags((short)3134);
    req.writeRefArg(job_param_list.getValue(), (byte)6, job_param_list.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        job_param_list.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Fills the joblist holder with the server's list string; the Boolean and the action String are
   * passed through unchanged.
   */
  public Integer getjoblistex(
    StringHolder joblist,
    Boolean needtoincludescheduledinfoflag,
    String action
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Here the reference argument comes first, before the Boolean and the String, and the writes
    // below keep that "LRSBS" order.
    req.writeMethodInfo("getjoblistex", "LRSBS", (short)3);
    joblist.setDataFlags((short)3134);
    req.writeRefArg(joblist.getValue(), (byte)6, joblist.getDataFlags(), null);
    req.writeSimpleValue(needtoincludescheduledinfoflag, (byte)7);
    req.writeSimpleValue(action, (byte)6);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        joblist.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Reads a named global variable into the value holder and returns the remote Integer result;
   * setglobalvariable is the matching write.
   */
  public Integer getglobalvariable(
    String variablename,
    StringHolder value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSRS" is the name String and the by-reference String, so the count is 2.
    req.writeMethodInfo("getglobalvariable", "LSRS", (short)2);
    req.writeSimpleValue(variablename, (byte)6);
    value.setDataFlags((short)3134);
    req.writeRefArg(value.getValue(), (byte)6, value.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        value.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a year and a Boolean; the holidays holder receives the server's String for that year.
   */
  public Integer getholidays(
    Integer year,
    StringHolder holidays,
    Boolean needtoincludedateflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LLRSB" is an Integer, a by-reference String and a Boolean, three arguments, in the same
    // form as getforecast.
    req.writeMethodInfo("getholidays", "LLRSB", (short)3);
    req.writeSimpleValue(year, (byte)2);
    holidays.setDataFlags((short)3134);
    req.writeRefArg(holidays.getValue(), (byte)6, holidays.getDataFlags(), null);
    req.writeSimpleValue(needtoincludedateflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        holidays.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Reads a job property into the value holder; the String the server returns replaces the
   * holder's value only on a result reply.
   */
  public Integer getjobproperty(
    String jobname,
    String property,
    StringHolder value
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // Two Strings and a by-reference String give "LSSRS" and a count of 3, the same form as
    // getfolderproperty.
    req.writeMethodInfo("getjobproperty", "LSSRS", (short)3);
    req.writeSimpleValue(jobname, (byte)6);
    req.writeSimpleValue(property, (byte)6);
    value.setDataFlags((short)3134);
    req.writeRefArg(value.getValue(), (byte)6, value.getDataFlags(), null);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        value.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


  /**
   * Sends a job name and a Boolean; the joblog holder receives the String the server returns, and
   * the Integer result is returned.
   */
  public Integer getjoblog(
    String jobname,
    StringHolder joblog,
    Boolean needtowaitflag
  ) throws RemoteException
  {
    Integer result = null;
    JDPB_Reply reply;

    //DPB building request
    JDPB_Request req = new JDPB_Request(con.getSessionID());
    req.setBlobHeader((byte)0, (byte)0);
    req.setSmiMsgHeader((byte)0, (byte)0, 0);
    req.setDpbSessionHeader(METHOD_CALL);
    req.writeHeaders();
    req.writeThreadToken();
    req.writeInstanceID(id);
    // "LSRSB" puts the holder between the job name and the Boolean, so the write order below must
    // stay String, holder, Boolean.
    req.writeMethodInfo("getjoblog", "LSRSB", (short)3);
    req.writeSimpleValue(jobname, (byte)6);
    joblog.setDataFlags((short)3134);
    req.writeRefArg(joblog.getValue(), (byte)6, joblog.getDataFlags(), null);
    req.writeSimpleValue(needtowaitflag, (byte)7);

    con.sendMessage(req);
    reply = con.getReply(req.getSeqNumber());

    //DPB analyzing reply
    switch (reply.getMsgType()) {
    case RESULT_REPLY:
      //DPB return result
      result = (Integer)reply.readSimpleValue();
      if (reply.readNumberOfRefArgs() == 1) {
        //DPB setting values of return/out params
        joblog.setValue((String)reply.readSimpleValue());
      } else {
        throw reply.readRuntimeErrorReply();
      }
      break;
    case ERROR_REPLY:
      //DPB raising RemoteException
      throw reply.readRuntimeErrorReply();
    }
    return result;
  }


}
