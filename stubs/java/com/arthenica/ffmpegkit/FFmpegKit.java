// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): no native ffmpeg, so a command's input file is copied to its output file.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /**
     * Runs the command on a background thread. The command is read as "-i input ... output"
     * (single or double quotes group words); the input is copied unchanged to the output, which
     * is the work a re-encode would do here without the codecs. The complete callback gets the
     * session in state COMPLETED, or FAILED when the command names no input/output or the copy fails.
     */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession();
        Thread worker = new Thread(() -> {
            long start = System.currentTimeMillis();
            session.setState(SessionState.RUNNING);
            boolean ok = run(command, logCallback);
            session.setDuration(System.currentTimeMillis() - start);
            session.setState(ok && !Thread.currentThread().isInterrupted() ? SessionState.COMPLETED : SessionState.FAILED);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpeg-stand-in");
        session.setWorker(worker);
        worker.start();
        return session;
    }

    private static boolean run(String command, LogCallback logCallback) {
        List<String> args = split(command);
        int in = args.indexOf("-i");
        if (in < 0 || in + 1 >= args.size() || args.size() < in + 3) {
            log(logCallback, "no input or output in command: " + command);
            return false;
        }
        Path input = Paths.get(args.get(in + 1));
        Path output = Paths.get(args.get(args.size() - 1));
        try {
            if (output.getParent() != null) {
                Files.createDirectories(output.getParent());
            }
            Files.copy(input, output, StandardCopyOption.REPLACE_EXISTING);
            log(logCallback, "copied " + input + " to " + output);
            return true;
        } catch (IOException e) {
            log(logCallback, "copy failed: " + e);
            return false;
        }
    }

    private static void log(LogCallback logCallback, String message) {
        if (logCallback != null) {
            logCallback.apply(new Log(message));
        }
    }

    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArg = true;
            } else if (Character.isWhitespace(c)) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(current.toString());
        }
        return args;
    }
}
