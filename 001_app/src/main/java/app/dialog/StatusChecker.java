package app.dialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The debugger check that DebugGuard runs when no Java debugger is attached: a native debugger
 * traces the process, and the kernel names its tracer in the process status (/proc/self/status,
 * line "TracerPid:"). A process that is traced is reported to the tamper guard.
 */
public class StatusChecker {

    static final String STATUS_FILE = "/proc/self/status";
    static final String TRACER_PID = "TracerPid:";

    public static void EwrfdsMnhjkDswerfvcx() {
        try {
            FileReader status = new FileReader(STATUS_FILE);
            try {
                if (isTraced(status)) {
                    SecurityGuard.onTamperDetected();
                }
            } finally {
                status.close();
            }
        } catch (IOException e) {
            // no status file (not Linux): nothing to check
        }
    }

    /** whether the process status names a tracer (a TracerPid other than 0) */
    static boolean isTraced(Reader status) throws IOException {
        BufferedReader reader = new BufferedReader(status);
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith(TRACER_PID)) {
                return !"0".equals(line.substring(TRACER_PID.length()).trim());
            }
        }
        return false;
    }
}
