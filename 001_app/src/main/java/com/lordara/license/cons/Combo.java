/*
 * A console pick-list component. On focus it prints the tooltip, the current selection and a
 * numbered list of its string items, then reads a number from the console's input handle. A valid
 * 1-based number selects that item and passes its text to the action listener; invalid input
 * either ends the prompt or, with selectLoop set, shows the menu again. The selection is stored as
 * a 0-based index with -1 meaning none, while getSelectedIndex, getList(int) and setSelected(int)
 * use 1-based numbers. Separators and prompt text are rebuilt by getString from the short table.
 */
package com.lordara.license.cons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Combo extends Component implements FocusListener {
    private static final short[] scrambledShorts = {
	5, -55, -80, 103, 6011, 6021, 6017, 6064, 6026, 2005, -6065, 6008, 6060, 6043, 6008, 6060
    };
    /**
     * Used only to derive getString arguments: mask & 0xf is 3, (mask & 0xf) | 0x14 is 23, and
     * mask & 0x28 is 32.
     */
    private static int mask = 243;

    private ArrayList items = null;
    private int selectedIndex = -1; // -1 == not selected.
    private boolean valuePrint = true;

    private boolean selectLoop = false;

    public Combo(String name) {
        super();
        setName(name);
        addFocusListener(this);
    }

    public Combo(String name, String tooltip) {
        super();
        setName(name);
        setTooltip(tooltip);
        addFocusListener(this);
    }

    // Decodes a string from the scrambled short table.
    private static String getString(int start, int lengthOffset, int seed) {
        // The length is 6 - lengthOffset and the first char is seed + 9; each later char is the
        // previous one minus source[cursor] plus 6034, with cursor starting at start + 4.
        int index = start + 4;
        int pos = 0;
        short[] source = scrambledShorts;
        int length = 6 - lengthOffset;
        int value = seed + 9;
        char[] buf = new char[length];
        int cursor;
        if (source == null) {
            cursor = index;
            cursor++;
            value = value - index + 6034;
        } else {
            cursor = index;
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            buf[pos] = (char) value;
            if (next == length) {
                return new String(buf);
            }
            short delta = source[cursor];
            cursor++;
            value = value - delta + 6034;
            pos = next;
        }
    }

	public void addList(String name) {
        if (items == null)
            items = new ArrayList();
        items.add(name);
    }

	@Override
	public void focusEvent(ActionEvent e) {
        ConsoleSystem system = e.getSystem();
        try {
            if(getList() != null && getList().size() > 0) {
                for(;;) {
                    String selected = (getSelected() == null) ? "": getSelected();
                    if(getTooltip() != null) {
                        system.getOutputHandle().println(getTooltip());
                    }

                    system.getOutputHandle().println(name + getString(10, mask & 0xf, (mask & 0xf) | 0x14) + selected);
                    for (int i = 0; i < items.size(); i++) {
                        system.getOutputHandle().println(getString(0, 0, 0) + (i + 1) + getString(9, 4, mask & 0x28) + items.get(i));
                    }

                    // The seed comes out as a negative int; the (char) cast keeps only its low 16
                    // bits.
                    system.getOutputHandle().print(getString( scrambledShorts[0],  scrambledShorts[0] - 4,  (scrambledShorts[0] - 4) | 0xffffc116));

                    String input = system.getInputHandle().readLine();
                    // At end of input the prompt ends and the selection stays as it was.
                    if(input == null) {
                        break;
                    }

                    try {
                        // For example, input "2" with three items gives index 1; "0", "4" or
                        // non-numeric text throws into the catch below.
                        int loopTemp = Integer.parseInt(input) - 1;
                        String temp = (String) items.get(loopTemp); // Throws when out of range.
                        // The selection changes only after get has succeeded, so a bad number
                        // leaves the previous choice in place.
                        selectedIndex = loopTemp;

                        if(getActionListener() != null) {
                            getActionListener().actionPerformed(new ActionEvent(e.getSystem(), this, temp));
                        }

                        break;
                    } catch(Exception skip) {
                        // An exception thrown by the action listener also lands here, so with
                        // selectLoop set the menu is shown again even after a valid choice.
                        if(isSelectLoop()) {
                            continue;
                        } else {
                            break;
                        }
                    }

                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

	public String getList(int index) {
        // Takes a 1-based number: getList(1) returns the first item.
        return (String) items.get(index-1);
    }

	/**
     * Returns List&lt;String&gt;
     */
	public List getList() {
        return items;
    }

	public String getSelected() {
        return (selectedIndex == -1 || items == null) ? null : (String) items.get(selectedIndex);
    }

	public int getSelectedIndex() {
        // Converts to a 1-based number, so stored index 0 is reported as 1, and none stays -1.
        return selectedIndex == -1 ? selectedIndex : selectedIndex +1;
    }

	public boolean isSelectLoop() { return selectLoop; }

	public boolean isValuePrint() {
        return valuePrint;
    }

	@Override
	public void print(OutputHandle o) throws IOException {
        if(isValuePrint()) {
            o.print(getName() + getString(10, mask & 0xf, (mask & 0xf) | 0x14) + ((getSelected() == null) ? "" : getSelected()));
        } else {
            o.print(getName());
        }
    }

	public void removeList(String item) {
        if(items != null) {
            // The position is taken before removal; remove drops the first equal entry, which is
            // the one indexOf found, so the selection can be shifted to follow its item, for
            // example from 2 to 1 when item 0 is removed.
            int removed = items.indexOf(item);
            if(items.remove(item)) {
                if(removed == selectedIndex) {
                    selectedIndex = -1;
                } else if(removed < selectedIndex) {
                    selectedIndex--;
                }
            }
        }
    }

	public void setSelectLoop(boolean isLoop) {
        this.selectLoop = isLoop;
    }

	/**
	 *
	 * @param index if -1, then meaning "None selected"
	 */
    public void setSelected(int index) {
        // No range check is made; an out-of-range number shows up only later, when getSelected
        // calls items.get.
        selectedIndex = index == -1 ? index : (index -1);
    }

	public void setSelected(String item) {
        // An item that is not in the list gives -1 from indexOf, which clears the selection.
        if(items != null) { selectedIndex = items.indexOf(item); }
    }

	public void setValuePrint(boolean value) {
        valuePrint = value;
    }
}
