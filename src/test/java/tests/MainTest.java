/*
 * Runs boggle.Main with --help in a separate JVM on the test classpath, and checks the exit status
 * and the printed help text.
 */
package tests;

import java.io.File;
import java.io.InputStream;

import junit.framework.TestCase;

/**
 * Start of the program, in a JVM of its own.
 */
public class MainTest extends TestCase {

	public void testHelp() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
			"boggle.Main", "--help").redirectErrorStream(true).start();
		InputStream out = p.getInputStream();
		// Output is read fully before waitFor, with stderr merged in.
		String printed = new String(out.readAllBytes());
		assertEquals(0, p.waitFor());
		assertTrue(printed, printed.contains("--text : Without GUI (console mode)"));
	}
}
