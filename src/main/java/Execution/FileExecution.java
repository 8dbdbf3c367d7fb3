/*
 * Launches an external program as a child process, reads its output until the stream closes, then
 * destroys it; the three overloads differ in how the command is built and what happens to the
 * output. The string overload runs a given command line and discards standard output. The
 * parameter overload builds a relative command, discards standard output on a helper thread and
 * echoes standard error. The single-file overload returns the lines of standard output. If
 * launching or reading throws, each overload logs to standard error, waits two seconds and tries
 * once more, and the two file overloads first run chmod u+x on the executable.
 */
package Execution;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Class that handles the Execution of Algorithms
 */
public class FileExecution {

    /**
     * Runs a whole command line and throws its standard output away line by line, so the child
     * can't stall on a full pipe; nothing is returned and failures are only logged.
     */
    public static void runProcess(String executableString, File currentWorkingDirectory){
        BufferedReader reader = null;
        Process p = null;
        String line = null;
        try {
            Runtime rt = Runtime.getRuntime();
            String[] environment = {""};

            // Runtime.exec splits the string on whitespace with no quoting, so an argument
            // containing spaces becomes several arguments; a non-null environment array replaces
            // this process's environment instead of adding to it.
            p = rt.exec(executableString, environment, currentWorkingDirectory);


            reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));

            // The loop ends only when the child closes standard output; each line is discarded,
            // and the 2 ms pause per line only slows reading.
            while( (line = reader.readLine()) != null) {
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                }
            }


            try {
                Thread.sleep(2);
            } catch (Exception e) {
            }
            // Destroy runs only after output has ended, so it mostly cleans up a child that has
            // already finished writing.
            p.destroy();

        } catch (Exception exc) {
            // Any exception from exec or from reading lands here, including one thrown partway
            // through the output, and leads to exactly one identical retry after a two-second
            // wait.
            System.err.println("Could not execute algorithm!");
            // wait and try once more
            try {
                Thread.sleep(2000);
                try {
                    Runtime rt = Runtime.getRuntime();
                    String[] environment = {""};

                    p = rt.exec(executableString, environment, currentWorkingDirectory);


                    reader = new BufferedReader(new InputStreamReader(
                            p.getInputStream()));

                    while( (line = reader.readLine()) != null) {
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                        }
                    }


                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                    }
                    p.destroy();

                } catch (Exception exc2) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // On a second failure the first attempt's exception is printed, not the
                    // retry's.
                    exc.printStackTrace();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the executable with the parameters appended; for example a file named solver with
     * parameters [-n, 5] gives the command ./solver -n 5 in the given directory.
     */
    public static void runProcess(File executable, File currentWorkingDirectory, ArrayList<String> parameters){
        BufferedReader reader = null;
        Process p = null;
        String line = null;
        try {
            Runtime rt = Runtime.getRuntime();
            // An empty array, unlike null, gives the child none of this process's environment
            // variables.
            String[] environment = {};
            // The ./ prefix makes the command a path, so the executable is not looked up on PATH;
            // only the file name is used, not its directory.
            String executionCommand = "./"+executable.getName();

            for (String s : parameters
                    ) {
                executionCommand += " "+s;
            }
            // Prints the directory and the final command before launching, as a trace for failed
            // runs.
            System.out.println(currentWorkingDirectory.getAbsolutePath());
            System.out.println(executionCommand);

            p = rt.exec(executionCommand, environment, currentWorkingDirectory);

            // Standard output is discarded on a thread of its own, so a child that writes much of it
            // can't fill the pipe and block while standard error is read here.
            final InputStream stdOut = p.getInputStream();
            new Thread(() -> {
                try {
                    // The thread ends when the child closes standard output; an IOException simply
                    // stops it.
                    stdOut.transferTo(OutputStream.nullOutputStream());
                } catch (IOException e) {
                }
            }).start();

            reader = new BufferedReader(new InputStreamReader(
                    p.getErrorStream()));

            // The line is printed before the null check, so the loop always ends by printing LINE
            // : null once.
            do{
                line = reader.readLine();
                System.out.println("LINE : "+line);
            }while(line != null);


            try {
                Thread.sleep(50);
            } catch (Exception e) {
            }
            p.destroy();

        } catch (Exception exc) {
            System.err.println("Could not execute algorithm!");
            System.err.println("Attempting to chmod program");
            Runtime rt = Runtime.getRuntime();
            String[] environment = {""};
            try {
                // The chmod process is not waited on; only the two-second sleep below gives it
                // time to finish before the retry.
                rt.exec("chmod u+x "+executable.getAbsolutePath(), environment, currentWorkingDirectory);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(2000);
                try {
                    // The retry uses the absolute path instead of ./name and reads standard
                    // output, leaving standard error unread.
                    p = rt.exec(executable.getAbsolutePath() + " " + String.join(" ", parameters), environment, currentWorkingDirectory);


                    reader = new BufferedReader(new InputStreamReader(
                            p.getInputStream()));

                    while( (line = reader.readLine()) != null) {
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                        }
                    }


                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                    }
                    p.destroy();

                } catch (Exception exc2) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    exc.printStackTrace();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the executable with no arguments and returns every line it writes to standard output,
     * in order; on failure it returns whatever was collected.
     */
    public static ArrayList<String> runProcess(File executable, File currentWorkingDirectory){
        ArrayList<String> s = new ArrayList<>();
        BufferedReader reader = null;
        Process p = null;
        String line = null;
        try {
            Runtime rt = Runtime.getRuntime();
            String[] environment = {""};

            p = rt.exec(executable.getAbsolutePath(), environment, currentWorkingDirectory);


            reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));

            while( (line = reader.readLine()) != null) {
                s.add(line);
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                }
            }


            try {
                Thread.sleep(5);
            } catch (Exception e) {
            }
            // The child is destroyed only after its output is fully read, so the returned list is
            // complete unless reading threw.
            p.destroy();

        } catch (Exception exc) {
            System.err.println("Could not execute algorithm!");
            System.err.println("Attempting to chmod program");
            Runtime rt = Runtime.getRuntime();
            String[] environment = {""};
            try {
                rt.exec("chmod u+x "+executable.getAbsolutePath(), environment, currentWorkingDirectory);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(2000);
                try {
                    p = rt.exec(executable.getAbsolutePath(), environment, currentWorkingDirectory);


                    reader = new BufferedReader(new InputStreamReader(
                            p.getInputStream()));

                    while( (line = reader.readLine()) != null) {
                        // The list is not cleared before the retry, so lines from a failed first
                        // attempt stay in front; for example three lines, then an exception, then
                        // a five-line retry give eight lines.
                        s.add(line);
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                        }
                    }


                    try {
                        Thread.sleep(5);
                    } catch (Exception e) {
                    }
                    p.destroy();

                } catch (Exception exc2) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    exc.printStackTrace();
                    // Even when both attempts fail, the caller gets a list, possibly empty, rather
                    // than an exception.
                    return s;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                return s;
            }
        }
        return s;
    }

}
