/*
 * Links a Panel to an input handle and an output handle, and runs one exchange per doConsole call:
 * the panel prints itself, one line is read into an ActionEvent, and the panel's action listener
 * receives it. With no panel set, a fixed message rebuilt from the byte table is printed instead,
 * and one input line is read and thrown away. setPanel must be called before doConsole for the
 * normal path to run.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class ConsoleSystem {
    private static final byte scrambledBytes[] = {
        105, -67, 107, 104, 40, -4, 3, -13, 10, -75, 74, -5, 20, -81, 80, 3, 7, -82, 82,
        -13, 15, -7, 9, -60, -12, 43, 38, 5, -2, -5, 10, -6, 11, 8, -82, 37, 46, 1, 7, -2,
        -1, -5, -16, 40, -4, 3, -13, 10, -61, 71, -12, 17, -34, 19, 15, -7, 9, -66, 42, 19,
        15, -7, 9, -65
    };

    private InputHandle inputHandle;
    private OutputHandle outputHandle;
    private Panel panel;
    public ConsoleSystem(InputHandle ih, OutputHandle oh) {
        inputHandle = ih;
        outputHandle = oh;
    }

    protected ActionEvent createEvent()
	throws IOException {
        // The line may be null at end of input; it is passed on unchanged in the event.
        return new ActionEvent(this, panel, getInputHandle().readLine());
    }

    public void doConsole()
	throws IOException {
        // No panel set: print a decoded notice and wait for input.
        if(panel == null) {
            OutputHandle o = getOutputHandle();
            // mark comes out as 0 from the table, which makes the message 61 bytes long, with each
            // byte the previous one plus source[current] - 2.
            int mark = scrambledBytes[37]-1;
            int add = 83 - mark * 4;
            byte[] source = scrambledBytes;
            int length = 61 - mark * 3;
            int current = 3 - mark * 3;
            byte[] buf = new byte[length];
            int last = length - 1;
            int pos;
            if (source == null) {
                pos = 0;
                add = add + current - 2;
            } else {
                pos = 0;
            }
            while (true) {
                buf[pos] = (byte) add;
                if (pos == last) {
                    o.println(new String(buf, 0));
                    // Waits for one line, so the caller pauses until input arrives or the stream
                    // ends.
                    getInputHandle().readLine();
                    return;
                }
                current++;
                pos++;
                add = source[current] + add - 2;
            }
        }
        // Normal Mode
        panel.print(getOutputHandle());
        ActionEvent event = createEvent();
        ActionListener al = panel.getActionListener();
        if(al != null) {
            al.actionPerformed(event);
        }
    }

    public InputHandle getInputHandle() {
        return inputHandle;
    }

    public OutputHandle getOutputHandle() {
        return outputHandle;
    }

    public Panel getPanel() {
        return panel;
    }

    protected void setInputHandle(InputHandle ih) {
        inputHandle = ih;
    }

    protected void setOutputHandle(OutputHandle oh) {
        outputHandle = oh;
    }

    public void setPanel(Panel p) {
        panel = p;
    }
}
