/*
 * Console combo box whose items can carry a prompt label; choosing a labelled item reads a
 * free-text value that is stored for that item. focusEvent prints the tooltip, the current
 * selection and its value, then the numbered items. It reads a number, then either reads a value
 * for a labelled item or simply selects an unlabelled one, notifying the action listener in both
 * cases. print shows the name, selection and stored value when value printing is on, and otherwise
 * defers to Combo. Separators and the prompt come from decode.
 */
package com.lordara.license.core;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Combo;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.OutputHandle;

import java.io.IOException;
import java.util.HashMap;

/**
 *  Console UI에서 사용하는 option combo box
 */
final class OptionCombo extends Combo
{
    //~ Static fields/initializers -------------------------------------------------------------------------------------
    private static final short[] encoded = { 75, 30, -84, -106, -6011, -6021, -6017, -6064, -6026, -2005, 6065, -6008, -6060,
                                             -6043, -6008, -6060 };
    private static int seed = 53;

    /**
     *  encoded 배열에서 문자열을 복원한다.
     */
    private static String decode(int offset, int base, int count)
    {
        short[] data;
        int idx;
        char[] buf;
        int i;
        int a;
        int len;

        data = encoded;
        // The result has count + 2 characters: the first from base + 9, each later one the
        // previous code plus the next entry plus 6034, reading from index offset + 5. For example,
        // decode(9, 23, 1) gives three characters, reading indices 14 and 15.
        a = base + 9;
        i = 0;
        len = count + 2;
        idx = offset + 4;
        buf = new char[len];
        if (data == null)
        {
            a = a + idx + 6034;
        }
        for (;;)
        {
            buf[i++] = (char) a;
            idx++;
            if (i == len)
            {
                break;
            }
            a = data[idx] + a + 6034;
        }
        return new String(buf);
    }
    //~ Instance fields ------------------------------------------------------------------------------------------------

    HashMap values = null;
    /**
     * Maps each item to the message shown before its value is read; items with no entry, or a null
     * label, are selected without reading a value.
     */
    private HashMap labels = null;
    /**
     * Choosing this item clears the selection instead of selecting it, and no listener is called.
     */
    String defaultItem = null;

    /**
     * When true, an empty value ends focusEvent with no change and no listener call.
     */
    boolean required = false;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     *  Creates a new OptionCombo object.
     */
    public OptionCombo(String name)
    {
        super(name);
        // Both maps are created here, and the two-argument constructor chains to this one, so
        // addItem and focusEvent never see them null.
        this.values = new HashMap();
        this.labels = new HashMap();

    }

    /**
     *  Creates a new OptionCombo object.
     */
    public OptionCombo(String name, String tooltip)
    {
        this(name);
        setTooltip(tooltip);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     *  <p></p><code>addItem</code> <p></p><i>Option item과 그 입력 안내 메시지를 추가한다.</i><p></p>
     */
    public final void addItem(String item, String label)
    {
        super.addList(item);
        // Adding an item twice lists it twice, while the map keeps only the last label.
        this.labels.put(item, label);
    }

    /**
     *  <p></p><code>focusEvent</code> <p></p><i>Option combo를 시작한다.</i><p></p>
     */
    public final void focusEvent(ActionEvent evt)
    {
        ConsoleSystem sys = evt.getSystem();
        String input;
        boolean done;

        try
        {
            // A null or empty list returns at once without printing anything.
            if (( getList() == null ) || ( getList().size() <= 0 ))
            {
                return;
            }
            done = false;
            // The loop runs once more only when the answer is not a usable item number and
            // isSelectLoop() is true.
            while ( !done )
            {
                String current = getSelected();
                String currentValue = (current == null)
                                      ? null : (String) this.values.get(current);
                String message = getName() + decode(9, 23, 1)
                                 + ((getSelected() == null) ? "" : getSelected());

                if (currentValue != null)
                {
                    message += decode(9, 23, 1) + currentValue;
                }

                if (getTooltip() != null)
                {
                    sys.getOutputHandle().println(getTooltip());
                }
                sys.getOutputHandle().println(message);

                for (int i = 0; i < getList().size(); i++)
                {
                    sys.getOutputHandle().println(decode(-1, 0, 4) + ( i + 1 )
                                                  + decode(8, 32, 0) + getList().get(i));
                }

                // With seed 53 this is 4, giving base -16105 and count 3, a five-character prompt
                // read from indices 9 to 12.
                int maskedSeed = seed & 0xe;
                int promptBase = maskedSeed | 0xffffc113;

                sys.getOutputHandle().print(decode(maskedSeed, promptBase, promptBase & 0xb));
                input = sys.getInputHandle().readLine();

                try
                {
                    // Numbers are one-based; text that is not a number, or a number for which get
                    // throws, lands in the catch below.
                    int item = Integer.parseInt(input) - 1;
                    String itemText = (String) getList().get(item);
                    String itemMessage = (String) this.labels.get(itemText);

                    if (itemMessage != null)
                    {
                        sys.getOutputHandle().println(itemMessage);
                        sys.getOutputHandle().print(itemText + decode(9, 23, 1));
                        input = sys.getInputHandle().readLine();

                        // The stored value is trimmed, but the listener below receives the
                        // untrimmed line.
                        String newValue = input.trim();

                        if (newValue.equals("") && this.required)
                        {
                            // break leaves the whole loop, skipping setSelected, the value store
                            // and the listener.
                            break;
                        }
                        setSelected(item + 1);

                        String selected = getSelected();

                        if (selected != null)
                        {
                            // The value is stored under whatever item getSelected reports after
                            // the selection is set.
                            this.values.put(selected, newValue);
                        }
                        try
                        {
                            if (getActionListener() != null)
                            {
                                getActionListener().actionPerformed(new ActionEvent(evt.getSystem(), this, input));
                            }
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        if (( ( this.defaultItem != null ) && itemText.equals(this.defaultItem) ))
                        {
                            setSelected( -1);
                        }
                        else
                        {
                            setSelected(item + 1);

                            try
                            {
                                if (getActionListener() != null)
                                {
                                    getActionListener().actionPerformed(new ActionEvent(evt.getSystem(), this, null));
                                }
                            }
                            catch ( Exception e )
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Any parsed choice ends the loop, whether the item was labelled or not.
                    done = true;
                }
                catch ( Exception e )
                {
                    if (!isSelectLoop())
                    {
                        done = true;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // Read or print failures are printed, and the method returns with the state as it was
            // at that point.
            e.printStackTrace();
        }
    }

    /**
     *  <p></p><code>print</code><p></p>
     */
    public final void print(OutputHandle out)
        throws IOException
    {
        if (isValuePrint())
        {
            String selected = getSelected();
            // The selected item name, or empty when there is none, follows the name and a
            // separator.
            String selectedValue = (selected == null)
                            ? "" : getSelected();

            out.print(getName() + decode(9, 23, 1) + selectedValue);

            selected = getSelected();
            selectedValue = (selected == null)
                            ? null : (String) this.values.get(selected);

            // The stored value follows a second separator only when one exists; for item X with
            // value abc the line reads name, separator, X, separator, abc.
            if (selectedValue != null)
            {
                selected = getSelected();
                selectedValue = (selected == null)
                                ? null : (String) this.values.get(selected);
                out.print(decode(9, 23, 1) + selectedValue);
            }
        }
        else
        {
            super.print(out);
        }
    }
}
