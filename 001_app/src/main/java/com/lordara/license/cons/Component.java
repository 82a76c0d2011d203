/*
 * Base for console widgets: holds a name, a tooltip, one action listener and one focus listener,
 * and requires subclasses to print themselves to an OutputHandle. Each add method replaces the
 * earlier listener instead of adding to a list.
 */
package com.lordara.license.cons;

import java.io.IOException;

public abstract class Component {
    /**
     * Package-private, so subclasses in this package such as Combo and Input read it directly.
     */
    String name = null;


    private String tooltip = null;

    private ActionListener actionListener = null;

    private FocusListener focusListener = null;

      public void addActionListener(ActionListener al) {
        actionListener = al;
    }

    public void addFocusListener(FocusListener fl) {
        focusListener = fl;
    }

    public void focusPrint(OutputHandle o) throws IOException { }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public FocusListener getFocusListener() {
        return focusListener;
    }

    public String getName() {
        return name;
    }

    public String getTooltip() {
        return tooltip;
    }

    public abstract void print(OutputHandle o) throws IOException;

    public void setName(String name) {
        this.name = name;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
