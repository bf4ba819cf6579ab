/*
 * Example: binds jdpb_24x7 on a connection, opens a session, creates a job with a command, runs
 * it, prints its status, its log and the job list, and closes the session.
 *
 * Run after the build: java -cp target/classes example/Example.java HOST PORT USER PASSWORD
 */
import com.allelia.scheduler.jdpb_24x7;
import com.sybase.dpb.JDPB_Connection;
import com.sybase.dpb.StringHolder;

public class Example
{
  public static void main(String[] args)
  {
    JDPB_Connection con = new JDPB_Connection(args[0], Integer.parseInt(args[1]));
    jdpb_24x7 scheduler = new jdpb_24x7(con);
    if (scheduler.opensession(args[2], args[3], "example", "1.0") != 0) {
      System.out.println("opensession refused: " + scheduler.getLasterror());
      con.close();
      return;
    }
    scheduler.createjob("hello");
    scheduler.setjobproperty("hello", "command", "echo hello from the scheduler");
    System.out.println("runjob: " + scheduler.runjob("hello", true));
    System.out.println("status: " + scheduler.getjobstatus("hello"));
    StringHolder text = new StringHolder();
    scheduler.getjoblog("hello", text, false);
    System.out.println("log:\n" + text.getValue());
    scheduler.getjoblistex(text, false, "");
    System.out.println("jobs:\n" + text.getValue());
    scheduler.closesession();
    con.close();
  }
}
