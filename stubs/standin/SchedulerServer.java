/*
 * Plain stand-in for the job-scheduler server, a whole host program that is not rebuilt here. It
 * reads the wire format of stubs/com/sybase/dpb, creates objects of the remote class "jdpb_24x7"
 * and answers their calls from state kept in memory; job commands and scripts run with sh.
 *
 * Start: java -cp target/classes standin.SchedulerServer PORT USER PASSWORD (port 0 picks one).
 */
package standin;

import com.sybase.dpb.JDPB_Connection;
import com.sybase.dpb.JDPB_Reply;
import com.sybase.dpb.JDPB_Request;
import com.sybase.dpb.SessionConstants;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class SchedulerServer implements SessionConstants
{
  /** One remote object: whether its session is open, its last refusal and its current folder. */
  private static class Instance
  {
    volatile boolean open;
    volatile String lasterror = "";
    volatile String folder = "";
  }

  /** A job: its properties ("enabled", "folder", "command" among them), its log and its state. */
  private static class Job
  {
    final Map<String, String> properties = new ConcurrentSkipListMap<>();
    final StringBuffer log = new StringBuffer();
    volatile boolean running;
    volatile String password;
  }

  /** A refused call: it answers -1 and becomes the object's lasterror. */
  private static class Refused extends Exception
  {
    Refused(String why)
    {
      super(why);
    }
  }

  private final ServerSocket listener;
  private final String user, password;
  /** Gives session ids, object ids and folder handles. */
  private final AtomicInteger lastNumber = new AtomicInteger();
  private final Map<Integer, Instance> instances = new ConcurrentHashMap<>();
  private final Map<String, Job> jobs = new ConcurrentSkipListMap<>();
  private final Map<String, Map<String, String>> folders = new ConcurrentSkipListMap<>();
  private final Map<LocalDate, String> holidays = new ConcurrentSkipListMap<>();
  private final Map<String, String> variables = new ConcurrentHashMap<>();
  private final Map<String, Object[]> agents = new ConcurrentSkipListMap<>();
  private final Map<String, Object[]> databases = new ConcurrentSkipListMap<>();

  public SchedulerServer(ServerSocket listener, String user, String password)
  {
    this.listener = listener;
    this.user = user;
    this.password = password;
  }

  public static void main(String[] args) throws IOException
  {
    SchedulerServer server = new SchedulerServer(new ServerSocket(Integer.parseInt(args[0])), args[1], args[2]);
    System.out.println("scheduler stand-in listening on port " + server.listener.getLocalPort());
    server.serve();
  }

  /**
   * Accepts connections until the listener closes, each served on its own thread.
   */
  public void serve() throws IOException
  {
    while (true) {
      Socket socket = listener.accept();
      new Thread(() -> handle(socket)).start();
    }
  }

  /**
   * Sends the session id, then answers each request frame until the client closes.
   */
  private void handle(Socket socket)
  {
    try (socket) {
      DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      out.writeInt(lastNumber.incrementAndGet());
      out.flush();
      while (true) {
        JDPB_Connection.writeFrame(out, answer(JDPB_Connection.readFrame(in)));
      }
    } catch (IOException e) {
      // The client has gone.
    }
  }

  /**
   * Answers one request: a result reply, or an error reply with the text of what went wrong.
   */
  private byte[] answer(byte[] frame) throws IOException
  {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    int seqn = in.readInt();
    try {
      in.readInt();      // the session id
      in.skipBytes(8);   // the blob and SMI headers
      int kind = in.readInt();
      out.writeInt(seqn);
      out.writeInt(RESULT_REPLY);
      if (kind == CREATE_INSTANCE) {
        Object class_name = JDPB_Reply.readValue(in);
        if (!"jdpb_24x7".equals(class_name)) {
          throw new IllegalArgumentException("no remote class " + class_name);
        }
        int id = lastNumber.incrementAndGet();
        instances.put(id, new Instance());
        JDPB_Request.writeValue(out, id, (byte)2);
      } else if (kind == GET_PROPERTY) {
        Instance o = instance(in.readInt());
        Object name = JDPB_Reply.readValue(in);
        if (!"lasterror".equals(name)) {
          throw new IllegalArgumentException("no property " + name);
        }
        JDPB_Request.writeValue(out, o.lasterror, (byte)6);
      } else if (kind == METHOD_CALL) {
        in.readLong();   // the thread token
        Instance o = instance(in.readInt());
        String name = (String)JDPB_Reply.readValue(in);
        String signature = (String)JDPB_Reply.readValue(in);
        Object[] args = new Object[in.readShort()];
        // The signature letter of each argument, and which arguments go by reference.
        char[] letters = new char[args.length];
        List<Integer> refs = new ArrayList<>();
        for (int i = 0, at = 1; i < args.length; i++, at++) {
          if (signature.charAt(at) == 'R') {
            refs.add(i);
            at++;
            in.readShort();   // the data flags
          }
          letters[i] = signature.charAt(at);
          args[i] = JDPB_Reply.readValue(in);
        }
        Object result;
        try {
          result = call(o, name, args);
        } catch (Refused r) {
          o.lasterror = r.getMessage();
          result = -1;
        }
        JDPB_Request.writeValue(out, result, typeCode(signature.charAt(0)));
        out.writeShort(refs.size());
        for (int i : refs) {
          JDPB_Request.writeValue(out, args[i], typeCode(letters[i]));
        }
      } else {
        throw new IllegalArgumentException("unknown message kind " + kind);
      }
    } catch (Exception e) {
      bytes.reset();
      out.writeInt(seqn);
      out.writeInt(ERROR_REPLY);
      JDPB_Request.writeValue(out, e.getMessage(), (byte)6);
    }
    return bytes.toByteArray();
  }

  /**
   * Runs one method of the remote class on its arguments in signature order. A by-reference
   * argument that the call sets is changed in args; the others go back as sent.
   */
  private Object call(Instance o, String name, Object[] a) throws Exception
  {
    if (name.equals("test")) {
      return a[0];
    }
    if (name.equals("opensession")) {
      if (!user.equals(a[0]) || !password.equals(a[1])) {
        throw new Refused("wrong user name or password");
      }
      o.open = true;
      return 0;
    }
    if (!o.open) {
      throw new Refused("no session is open");
    }
    switch (name) {
    case "closesession":
      o.open = false;
      return 0;
    case "createjob":
      Job created = new Job();
      created.properties.put("enabled", "true");
      created.properties.put("folder", o.folder);
      if (jobs.putIfAbsent((String)a[0], created) != null) {
        throw new Refused("job " + a[0] + " exists");
      }
      return 0;
    case "deletejob":
      unprotected(a[0]);
      jobs.remove(a[0]);
      return 0;
    case "enablejob":
    case "disablejob":
      get(jobs, a[0], "job").properties.put("enabled", String.valueOf(name.equals("enablejob")));
      return 0;
    case "setjobproperty":
      unprotected(a[0]).properties.put((String)a[1], (String)a[2]);
      return 0;
    case "getjobproperty":
      a[2] = get(get(jobs, a[0], "job").properties, a[1], "property");
      return 0;
    case "runjob":
      return runjob(get(jobs, a[0], "job"), (Boolean)a[1]);
    case "getjobstatus":
      return get(jobs, a[0], "job").running ? 1 : 0;
    case "getjoblog":
      a[1] = get(jobs, a[0], "job").log.toString();
      return 0;
    case "getjoblistex":
      a[0] = String.join("\n", jobs.keySet());
      return 0;
    case "getjobdefinition":
      a[1] = get(jobs, a[0], "job").properties.entrySet().stream()
        .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("\n"));
      return 0;
    case "getforecast":
      a[1] = jobs.entrySet().stream().filter(e -> "true".equals(e.getValue().properties.get("enabled")))
        .limit((Integer)a[0]).map(Map.Entry::getKey).collect(Collectors.joining("\n"));
      return 0;
    case "protectjob":
      get(jobs, a[0], "job").password = (String)a[1];
      return 0;
    case "unprotectjob":
      get(jobs, a[0], "job").password = null;
      return 0;
    case "createfolder":
      if (!"".equals(a[1])) {
        get(folders, a[1], "folder");
      }
      if (folders.putIfAbsent((String)a[0], new ConcurrentSkipListMap<>(Map.of("parent", (String)a[1]))) != null) {
        throw new Refused("folder " + a[0] + " exists");
      }
      a[2] = lastNumber.incrementAndGet();
      return 0;
    case "deletefolder":
      get(folders, a[0], "folder");
      folders.remove(a[0]);
      return 0;
    case "changefolder":
      if (!"".equals(a[0])) {
        get(folders, a[0], "folder");
      }
      o.folder = (String)a[0];
      return 0;
    case "setfolderproperty":
      get(folders, a[0], "folder").put((String)a[1], (String)a[2]);
      return 0;
    case "getfolderproperty":
      a[2] = get(get(folders, a[0], "folder"), a[1], "property");
      return 0;
    case "addholiday":
      holidays.put(LocalDate.of((Integer)a[0], (Integer)a[1], (Integer)a[2]), (String)a[3]);
      return 0;
    case "deleteholiday":
      LocalDate date = LocalDate.of((Integer)a[0], (Integer)a[1], (Integer)a[2]);
      get(holidays, date, "holiday");
      holidays.remove(date);
      return 0;
    case "getholidays":
      a[1] = holidays.entrySet().stream().filter(e -> e.getKey().getYear() == (Integer)a[0])
        .map(e -> ((Boolean)a[2] ? e.getKey() + " " : "") + e.getValue()).collect(Collectors.joining("\n"));
      return 0;
    case "setglobalvariable":
      variables.put((String)a[0], (String)a[1]);
      return 0;
    case "getglobalvariable":
      a[1] = get(variables, a[0], "variable");
      return 0;
    case "addagentprofile":
    case "adddatabaseprofile":
      if (profiles(name).putIfAbsent((String)a[0], a) != null) {
        throw new Refused("profile " + a[0] + " exists");
      }
      return 0;
    case "deleteagentprofile":
    case "deletedatabaseprofile":
      get(profiles(name), a[0], "profile");
      profiles(name).remove(a[0]);
      return 0;
    case "getagentlist":
    case "getdatabaselist":
      a[0] = String.join("\n", profiles(name).keySet());
      return 0;
    case "logmessage":
      System.out.println("type " + a[0] + ", severity " + a[2] + ", " + a[1] + ": " + a[3]);
      return 0;
    case "runscript":
      return new ProcessBuilder("sh", (String)a[0]).inheritIO().start().waitFor();
    case "runshellcommand":
      List<String> words = new ArrayList<>(Arrays.asList(((String)a[1]).trim().split("\\s+")));
      words.add((String)a[0]);
      Process process = new ProcessBuilder(words).inheritIO().start();
      if (!(Boolean)a[2]) {
        return 0;
      }
      if (!process.waitFor((Integer)a[3], TimeUnit.SECONDS)) {
        process.destroy();
        throw new Refused("the command ran past " + a[3] + " seconds");
      }
      return process.exitValue();
    default:
      throw new IllegalArgumentException("unknown method " + name);
    }
  }

  /**
   * Runs the job's command with sh -c and appends its output and exit code to the job's log.
   * With wait, answers the exit code once the run ends, else 0 at once.
   */
  private static int runjob(Job job, boolean wait) throws Exception
  {
    String command = job.properties.get("command");
    if (!"true".equals(job.properties.get("enabled"))) {
      throw new Refused("the job is disabled");
    }
    if (command == null) {
      throw new Refused("the job has no command");
    }
    Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
    job.running = true;
    FutureTask<Integer> run = new FutureTask<>(() -> {
      try {
        String output = new String(process.getInputStream().readAllBytes());
        int code = process.waitFor();
        job.log.append(output).append("exit code " + code + "\n");
        return code;
      } finally {
        job.running = false;
      }
    });
    new Thread(run).start();
    return wait ? run.get() : 0;
  }

  private Instance instance(int id)
  {
    Instance o = instances.get(id);
    if (o == null) {
      throw new IllegalArgumentException("no object " + id);
    }
    return o;
  }

  /**
   * The value under key, or a refusal that names what is missing.
   */
  private static <V> V get(Map<?, V> map, Object key, String what) throws Refused
  {
    V value = map.get(key);
    if (value == null) {
      throw new Refused("no " + what + " " + key);
    }
    return value;
  }

  /**
   * The agent profiles for a method on agents, else the database profiles.
   */
  private Map<String, Object[]> profiles(String method)
  {
    return method.contains("agent") ? agents : databases;
  }

  private Job unprotected(Object name) throws Refused
  {
    Job job = get(jobs, name, "job");
    if (job.password != null) {
      throw new Refused("job " + name + " is protected");
    }
    return job;
  }

  /**
   * The type code of a signature letter: L Integer, S String, B Boolean, I Short.
   */
  private static byte typeCode(char letter)
  {
    switch (letter) {
    case 'S':
      return 6;
    case 'B':
      return 7;
    case 'I':
      return SHORT_TYPE;
    default:
      return 2;
    }
  }
}
