/*
 * A console text field. On focus it prints the tooltip if set, then the name and a fixed
 * separator, reads one line into input and passes it to the action listener. print shows the name,
 * the same separator, and the last value or nothing. The separator is rebuilt from the byte table
 * by getString.
 */
package com.lordara.license.cons;

import java.io.IOException;

/**
 * Input Example
 * <br><br>
 * <pre>
 * Input input = new Input("Input","Input a value");
 * ...
 * </pre>
 */
public class Input extends Component implements FocusListener {

    private static final byte scrambledBytes[] = {
	62, 46, 55, 23, 26, -26
    };
    private String input = null;

    public Input(String title) {
        super();
        setName(title);
        addFocusListener(this);
    }

    public Input(String title, String tooltip) {
        super();
        setName(title);
        setTooltip(tooltip);
        addFocusListener(this);
    }

    // Decodes a fixed string from the scrambled byte table; the arguments are not used.
    private static String getString(int reserved1, int reserved2, int reserved3) {
        // Always builds three bytes: a start value, then two steps that add scrambledBytes[4] and
        // scrambledBytes[5].
        int value = 32;
        byte[] source = scrambledBytes;
        int index = 4;
        byte[] buf = new byte[3];
        int pos;
        if (source == null) {
            pos = 0;
            value += 2;
            index = 4 + 1;
        } else {
            pos = 0;
        }
        while (true) {
            buf[pos] = (byte) value;
            if (pos == 2) {
                return new String(buf, 0);
            }
            byte delta = source[index];
            pos++;
            value += delta;
            index++;
        }
    }

    @Override
    public void focusEvent(ActionEvent e) {
        ConsoleSystem system = e.getSystem();

        try {
            if(getTooltip() != null) {
                system.getOutputHandle().println(getTooltip());
            }
            system.getOutputHandle().print(name + getString(0,  0, 0));
            // A null from end of input is stored as it is, so print then shows nothing after the
            // separator.
            input = system.getInputHandle().readLine();
            if(getActionListener() != null) {
                getActionListener().actionPerformed(new ActionEvent(e.getSystem(), this, input));
            }
        } catch(Exception ex) {
            // Errors, including those from the listener, are only printed, so the caller carries
            // on as if input had been taken.
            ex.printStackTrace();
        }

    }

    public String getInput() { return input; }

    @Override
    public void print(OutputHandle o) throws IOException {
        o.print(getName() + getString(0,  0, 0) + ((getInput() == null) ? "" : getInput()));
    }

    /**
     * Sets the input value.
     * @param s the value
     */
    public void setInput(String s) {
        input = s;
    }
}
