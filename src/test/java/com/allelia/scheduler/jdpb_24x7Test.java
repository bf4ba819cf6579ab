/*
 * These tests drive jdpb_24x7 over a real loopback TCP connection to an in-process
 * SchedulerServer. Each test gets a new server on a free port, a new connection and an open
 * session, so jobs, folders and holidays never carry over between tests. A refused call answers -1
 * and sets lasterror on the server. An error reply is thrown as RemoteException. The server runs
 * in this JVM, so printed can capture what it writes to System.out.
 */
package com.allelia.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sybase.dpb.IntegerHolder;
import com.sybase.dpb.JDPB_Connection;
import com.sybase.dpb.RemoteException;
import com.sybase.dpb.StringHolder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.SchedulerServer;

/**
 * Each job of jdpb_24x7 on a real connection to the scheduler stand-in, started for each test on a
 * free port on this machine, then the error paths that the jobs rest on.
 */
public class jdpb_24x7Test
{
  /**
   * Boxed so that assertEquals compares them with equals against the Integer results of the calls,
   * as with Integer.valueOf(3) below.
   */
  private static final Integer OK = 0, REFUSED = -1;

  /**
   * Closing it in close makes accept fail, which ends serve and its thread.
   */
  private ServerSocket listener;
  private JDPB_Connection con;
  private jdpb_24x7 scheduler;

  @Before
  public void openSession() throws IOException
  {
    // Port 0 lets the system pick a free port, and the socket listens only on the loopback
    // address, with a backlog of 50.
    listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    // These credentials must match the ones opensession sends below.
    SchedulerServer server = new SchedulerServer(listener, "admin", "secret");
    // serve loops on accept and never returns normally, so it needs its own thread.
    Thread serving = new Thread(() -> {
      try {
        server.serve();
      } catch (IOException e) {
        // The listener was closed after the test.
      }
    });
    // A daemon thread cannot keep the JVM alive if a serving thread is still blocked after the
    // tests.
    serving.setDaemon(true);
    serving.start();
    // The constructor blocks reading the session id, which the server writes once handle runs for
    // this socket.
    con = new JDPB_Connection("localhost", listener.getLocalPort());
    scheduler = new jdpb_24x7(con);
    // Every test starts with this session open.
    assertEquals(OK, scheduler.opensession("admin", "secret", "test", "1.0"));
  }

  @After
  public void close() throws IOException
  {
    // Closing the socket ends the server's read loop for this connection.
    con.close();
    listener.close();
  }

  @Test
  public void sessionOpensOnlyWithTheRightPasswordAndCloses()
  {
    // A second object on the same connection gets its own server-side Instance, so its session
    // state is separate.
    jdpb_24x7 other = new jdpb_24x7(con);
    assertEquals(REFUSED, other.opensession("admin", "wrong", "test", "1.0"));
    assertEquals(REFUSED, other.createjob("job"));
    // After closesession the server refuses every call except test and opensession.
    assertEquals(OK, scheduler.closesession());
    assertEquals(REFUSED, scheduler.createjob("job"));
    assertEquals("no session is open", scheduler.getLasterror());
  }

  @Test
  public void testAnswersItsArgument()
  {
    // test returns its argument before the server checks the session.
    assertEquals(Integer.valueOf(42), scheduler.test(42));
  }

  @Test
  public void lasterrorIsEmptyUntilACallIsRefused()
  {
    // lasterror is read with a property request and is "" on a new server-side object.
    assertEquals("", scheduler.getLasterror());
    assertEquals(REFUSED, scheduler.deletejob("missing"));
    assertEquals("no job missing", scheduler.getLasterror());
  }

  @Test
  public void jobsAreCreatedDisabledEnabledAndDeleted()
  {
    StringHolder enabled = new StringHolder();
    assertEquals(OK, scheduler.createjob("backup"));
    // createjob uses putIfAbsent, so a duplicate name is refused.
    assertEquals(REFUSED, scheduler.createjob("backup"));
    assertEquals(OK, scheduler.disablejob("backup"));
    // enabled is stored as the text "true" or "false", not as a Boolean.
    scheduler.getjobproperty("backup", "enabled", enabled);
    assertEquals("false", enabled.getValue());
    assertEquals(OK, scheduler.enablejob("backup"));
    scheduler.getjobproperty("backup", "enabled", enabled);
    assertEquals("true", enabled.getValue());
    assertEquals(OK, scheduler.deletejob("backup"));
    assertEquals(REFUSED, scheduler.enablejob("backup"));
  }

  @Test
  public void jobPropertiesAreSetAndRead()
  {
    StringHolder value = new StringHolder();
    scheduler.createjob("report");
    assertEquals(OK, scheduler.setjobproperty("report", "command", "echo report"));
    assertEquals(OK, scheduler.getjobproperty("report", "command", value));
    assertEquals("echo report", value.getValue());
    // A missing property is refused, like a missing job.
    assertEquals(REFUSED, scheduler.getjobproperty("report", "missing", value));
  }

  @Test
  public void runjobRunsTheCommandIntoTheLog()
  {
    StringHolder log = new StringHolder();
    scheduler.createjob("report");
    // The job has no command property yet, so the run is refused.
    assertEquals(REFUSED, scheduler.runjob("report", true));
    // sh -c expands $((1+1)) to 2, and the run appends "exit code 3" to the captured output in the
    // log.
    scheduler.setjobproperty("report", "command", "echo ran-$((1+1)); exit 3");
    assertEquals(Integer.valueOf(3), scheduler.runjob("report", true));
    // running is cleared in a finally block before the waited result comes back, so the status
    // reads 0.
    assertEquals(OK, scheduler.getjobstatus("report"));
    assertEquals(OK, scheduler.getjoblog("report", log, false));
    assertEquals("ran-2\nexit code 3\n", log.getValue());
    scheduler.setjobproperty("report", "command", "sleep 1");
    // Without wait, runjob answers 0 at once while sleep is still running. running was set before
    // the thread started, so the status reads 1.
    assertEquals(OK, scheduler.runjob("report", false));
    assertEquals(Integer.valueOf(1), scheduler.getjobstatus("report"));
  }

  @Test
  public void jobListDefinitionAndForecast()
  {
    StringHolder list = new StringHolder();
    scheduler.createjob("a");
    scheduler.createjob("b");
    scheduler.createjob("c");
    scheduler.disablejob("b");
    assertEquals(OK, scheduler.getjoblistex(list, false, ""));
    // Job names come from a sorted map and are joined by newlines, with no trailing newline.
    assertEquals("a\nb\nc", list.getValue());
    assertEquals(OK, scheduler.getjobdefinition("a", list, false));
    // Properties are listed in key order. folder is empty because changefolder was never called.
    assertEquals("enabled=true\nfolder=", list.getValue());
    // Only enabled jobs are forecast, so b drops out. The limit of 5 leaves a and c, and a limit
    // of 1 leaves a.
    assertEquals(OK, scheduler.getforecast(5, list, false));
    assertEquals("a\nc", list.getValue());
    scheduler.getforecast(1, list, false);
    assertEquals("a", list.getValue());
  }

  @Test
  public void aProtectedJobRefusesChangesUntilUnprotected()
  {
    StringHolder params = new StringHolder();
    scheduler.createjob("payroll");
    // Once a password is stored, setjobproperty and deletejob refuse to act on the job.
    assertEquals(OK, scheduler.protectjob("payroll", "pw", params));
    assertEquals(REFUSED, scheduler.setjobproperty("payroll", "command", "true"));
    assertEquals(REFUSED, scheduler.deletejob("payroll"));
    assertEquals(OK, scheduler.unprotectjob("payroll", params));
    assertEquals(OK, scheduler.deletejob("payroll"));
  }

  @Test
  public void foldersHoldPropertiesAndNewJobs()
  {
    IntegerHolder top = new IntegerHolder(), inner = new IntegerHolder();
    StringHolder value = new StringHolder();
    // An empty parent makes a top-level folder. Both handles come from the server's shared
    // counter, so they differ.
    assertEquals(OK, scheduler.createfolder("top", "", top));
    assertEquals(OK, scheduler.createfolder("inner", "top", inner));
    assertNotEquals(top.getValue(), inner.getValue());
    // The parent folder must exist.
    assertEquals(REFUSED, scheduler.createfolder("lost", "missing", top));
    // changefolder returns a Short, because its signature letter is I, so the test compares
    // Shorts.
    assertEquals(Short.valueOf((short)0), scheduler.changefolder("inner", "admin"));
    assertEquals(Short.valueOf((short)-1), scheduler.changefolder("missing", "admin"));
    // A new job takes the calling object's current folder as its folder property.
    scheduler.createjob("filed");
    scheduler.getjobproperty("filed", "folder", value);
    assertEquals("inner", value.getValue());
    assertEquals(OK, scheduler.setfolderproperty("top", "owner", "ops"));
    assertEquals(OK, scheduler.getfolderproperty("top", "owner", value));
    assertEquals("ops", value.getValue());
    assertEquals(OK, scheduler.deletefolder("top"));
    // Once the folder is deleted, its properties go with it.
    assertEquals(REFUSED, scheduler.getfolderproperty("top", "owner", value));
  }

  @Test
  public void holidaysAreListedByYearWithOrWithoutDates()
  {
    StringHolder list = new StringHolder();
    // Holidays are keyed by date in a sorted map, so they are listed in date order, not in the
    // order they were added.
    scheduler.addholiday(2026, 12, 25, "Christmas");
    scheduler.addholiday(2026, 1, 1, "New Year");
    scheduler.addholiday(2027, 1, 1, "Next New Year");
    assertEquals(OK, scheduler.getholidays(2026, list, false));
    assertEquals("New Year\nChristmas", list.getValue());
    // With the flag true, each name is prefixed with its ISO date and a space.
    scheduler.getholidays(2026, list, true);
    assertEquals("2026-01-01 New Year\n2026-12-25 Christmas", list.getValue());
    assertEquals(OK, scheduler.deleteholiday(2026, 1, 1));
    // A second delete of the same date finds no holiday and is refused.
    assertEquals(REFUSED, scheduler.deleteholiday(2026, 1, 1));
  }

  @Test
  public void globalVariablesAreSetAndRead()
  {
    StringHolder value = new StringHolder();
    assertEquals(OK, scheduler.setglobalvariable("region", "north"));
    assertEquals(OK, scheduler.getglobalvariable("region", value));
    assertEquals("north", value.getValue());
  }

  @Test
  public void agentProfilesAreAddedListedAndDeleted()
  {
    StringHolder list = new StringHolder();
    assertEquals(OK, scheduler.addagentprofile("east", "host-e", "", "u", "p"));
    assertEquals(OK, scheduler.addagentprofile("west", "host-w", "", "u", "p"));
    assertEquals(OK, scheduler.deleteagentprofile("east"));
    assertEquals(OK, scheduler.getagentlist(list, false));
    assertEquals("west", list.getValue());
  }

  @Test
  public void databaseProfilesAreAddedListedAndDeleted()
  {
    StringHolder list = new StringHolder();
    assertEquals(OK, scheduler.adddatabaseprofile("sales", "srv", "u", "p", true, "", ""));
    assertEquals(OK, scheduler.adddatabaseprofile("stock", "srv", "u", "p", false, "", ""));
    assertEquals(OK, scheduler.deletedatabaseprofile("stock"));
    assertEquals(OK, scheduler.getdatabaselist(list, false));
    assertEquals("sales", list.getValue());
  }

  @Test
  public void logmessagePrintsOnTheServer()
  {
    // logmessage prints on the server's System.out. The server shares this JVM, so printed
    // captures it.
    String printed = printed(() -> assertEquals(OK, scheduler.logmessage(1, "test", 2, "disk full", false)));
    assertTrue(printed, printed.contains("type 1, severity 2, test: disk full"));
  }

  @Test
  public void scriptsAndShellCommandsAnswerTheirExitCode() throws IOException
  {
    File script = File.createTempFile("script", ".sh");
    script.deleteOnExit();
    Files.writeString(script.toPath(), "exit 4\n");
    // The script runs as sh PATH, and its exit code is the result.
    assertEquals(Integer.valueOf(4), scheduler.runscript(script.getPath()));
    // The shell string is split on whitespace and the command is added as one last word, giving
    // sh, -c and "exit 5". It waits up to 10 seconds.
    assertEquals(Integer.valueOf(5), scheduler.runshellcommand("exit 5", "sh -c", true, 10));
  }

  @Test
  public void anErrorReplyIsThrownWithTheServersText()
  {
    // Month 13 makes LocalDate.of throw, not refuse, so the server sends an error reply whose text
    // names the bad field.
    RemoteException e = assertThrows(RemoteException.class, () -> scheduler.addholiday(2026, 13, 1, "none"));
    assertTrue(e.getMessage(), e.getMessage().contains("MonthOfYear"));
  }

  @Test
  public void anUnknownRemoteClassMakesTheConstructorThrow()
  {
    // The server accepts only the class name jdpb_24x7, and the instance constructor throws the
    // error reply's text.
    RemoteException e = assertThrows(RemoteException.class, () -> new jdpb_24x7(con, "nosuchclass") { });
    assertTrue(e.getMessage(), e.getMessage().contains("nosuchclass"));
  }

  @Test
  public void anEmptyVersionPrintsTheEvaluationNotice()
  {
    jdpb_24x7 other = new jdpb_24x7(con);
    assertTrue(printed(() -> assertEquals(OK, other.opensession("admin", "secret", "test", ""))).contains("EVALUATION ONLY"));
    // With a non-empty version, opensession prints nothing.
    assertEquals("", printed(() -> assertEquals(OK, other.opensession("admin", "secret", "test", "1.0"))));
  }

  @Test
  public void aRefusedCallLeavesTheHolderAsSent()
  {
    StringHolder value = new StringHolder();
    value.setValue("sent");
    // A refused call answers -1, but its by-reference arguments come back unchanged, so the holder
    // keeps its value.
    assertEquals(REFUSED, scheduler.getglobalvariable("missing", value));
    assertEquals("sent", value.getValue());
  }

  /** What run prints on standard output, the in-process server's included. */
  private static String printed(Runnable run)
  {
    // The original stream is restored in finally, even when an assertion inside run fails.
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush pushes each println into bytes at once.
    System.setOut(new PrintStream(bytes, true));
    try {
      run.run();
    } finally {
      System.setOut(out);
    }
    return bytes.toString();
  }
}
