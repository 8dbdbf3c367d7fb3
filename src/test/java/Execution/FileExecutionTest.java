/*
 * Writes small shell scripts into a temporary folder and runs them through runProcess. The cases
 * are a command line, a file with parameters whose output and errors are echoed, and files that
 * start without the execute bit. It needs /bin/sh and a file system with POSIX permissions.
 */
package Execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileExecutionTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File script(String name, String body, boolean executable) throws Exception {
		File f = dir.newFile(name);
		// The shebang lets the file run directly once it is executable.
		Files.write(f.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes());
		// Each test chooses whether the owner may execute the script.
		f.setExecutable(executable);
		return f;
	}

	@Test
	public void runsACommandLineInTheWorkingDirectory() throws Exception {
		// Started as "sh touch.sh", the script needs no execute bit. done.txt lands in the working
		// directory only if that directory is used.
		script("touch.sh", "echo ignored; echo ran > done.txt", false);
		FileExecution.runProcess("sh touch.sh", dir.getRoot());
		assertEquals(Arrays.asList("ran"), Files.readAllLines(new File(dir.getRoot(), "done.txt").toPath()));
	}

	private static boolean othersMayWrite(File f) throws Exception {
		// Files.getPosixFilePermissions throws UnsupportedOperationException on file systems
		// without POSIX attributes.
		return Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OTHERS_WRITE);
	}

	/**
	 * The timeout makes a child process blocked on a full pipe fail the test instead of hanging
	 * the build.
	 */
	@Test(timeout = 30000)
	public void runsAnExecutableWithParametersAndEchoesItsErrors() throws Exception {
		// more standard output than a pipe holds, before the error line
		File f = script("params.sh", "head -c 200000 /dev/zero; echo \"$1-$2\" > params.txt; echo problem >&2", true);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured, since the echoed command and error lines go there.
		System.setOut(new PrintStream(printed, true));
		try {
			FileExecution.runProcess(f, dir.getRoot(), new ArrayList<String>(Arrays.asList("a", "b")));
		} finally {
			System.setOut(out);
		}
		// The printed command starts with ./ and the file name, followed by the parameters.
		assertTrue(printed.toString().contains("./params.sh a b"));
		// Each line the script writes to standard error is echoed with this prefix.
		assertTrue(printed.toString().contains("LINE : problem"));
		// "$1-$2" expands to "a-b", so both parameters reached the script in order.
		assertEquals(Arrays.asList("a-b"), Files.readAllLines(new File(dir.getRoot(), "params.txt").toPath()));
	}

	@Test
	public void theRetryAfterChmodKeepsTheParametersAndLeavesOthersNoWrite() throws Exception {
		File f = script("retry.sh", "echo \"$1-$2\" > retry.txt", false);
		// The script is not executable at first, and the result c-d shows the parameters still
		// reach it after the execute bit is set.
		FileExecution.runProcess(f, dir.getRoot(), new ArrayList<String>(Arrays.asList("c", "d")));
		assertEquals(Arrays.asList("c-d"), Files.readAllLines(new File(dir.getRoot(), "retry.txt").toPath()));
		assertFalse(othersMayWrite(f));
	}

	@Test
	public void returnsTheOutputLinesMakingTheFileExecutableFirstWhereNeeded() throws Exception {
		File f = script("lines.sh", "echo one; echo two", true);
		// The script's standard output comes back as a list, one entry per line, in order.
		assertEquals(Arrays.asList("one", "two"), FileExecution.runProcess(f, dir.getRoot()));

		File g = script("chmod.sh", "echo three", false);
		assertEquals(Arrays.asList("three"), FileExecution.runProcess(g, dir.getRoot()));
		// The call leaves the execute bit set on the file.
		assertTrue(g.canExecute());
		assertFalse(othersMayWrite(g));
	}
}
