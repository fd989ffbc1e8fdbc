/*
 * Runs on its own thread to drain one text stream of a process line by line until end of stream.
 * Every line is logged with a bracketed name prefix and then either appended to a caller's list or
 * passed to a line listener, depending on the constructor used. Read errors end the loop quietly,
 * and the reader is closed either way.
 */
package com.privetix.jallevo.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessOutputReader extends Thread {
    private String name = null;
    private BufferedReader reader = null;
    private List<String> outputLines = null;
    private OnLineListener listener = null;

    /**
     * Collects lines into the caller's list; the list is appended from this thread, so a caller
     * reading it meanwhile needs its own coordination.
     */
    public ProcessOutputReader(String _name, InputStream inputStream, List<String> lines) {
        name = _name;
        reader = new BufferedReader(new InputStreamReader(inputStream));
        outputLines = lines;
    }

    /**
     * Passes each line to the listener instead of storing it; the list stays null.
     */
    public ProcessOutputReader(String _name, InputStream inputStream, OnLineListener listener) {
        name = _name;
        reader = new BufferedReader(new InputStreamReader(inputStream));
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, name "out" and line "done" are logged as "[out] done".
                ProcessLogger.logOutput(String.format("[%s] %s", name, line));
                if (outputLines != null) {
                    outputLines.add(line);
                }
                if (listener != null) {
                    listener.onLine(line);
                }
            }
        } catch (IOException ignored) {
        }
        // Closing runs after both normal end of stream and a read error.
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }

    public interface OnLineListener {
        void onLine(String line);
    }
}
