package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

public class StatusCheckerTest {

    /** a process is traced when its status names a tracer other than 0 */
    @Test
    public void tracerInTheStatusMeansTraced() throws Exception {
        assertTrue(StatusChecker.isTraced(new StringReader("Name:\tapp\nState:\tS\nTracerPid:\t4711\nUid:\t1000\n")));
        assertFalse(StatusChecker.isTraced(new StringReader("Name:\tapp\nTracerPid:\t0\n")));
        assertFalse(StatusChecker.isTraced(new StringReader("Name:\tapp\n")));
    }
}
