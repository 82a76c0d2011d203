/*
 * Base class for console menu screens: a panel that listens to its own input, prints its
 * components as a numbered list under a header, and routes typed commands. A static list of
 * created panels works as a navigation stack: create appends, goBack drops the current panel and
 * shows the previous one, and goHome trims down to the first. actionPerformed sends events from
 * other sources to the subclass's handleInput. For the panel's own input it handles reserved words
 * for exit, back, home and pause, or treats a number as a component choice. Header, indent and
 * prompt text come from decode.
 */
package com.lordara.license.core;

import com.lordara.license.KSDateFormat;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.ActionListener;
import com.lordara.license.cons.Component;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.Menu;
import com.lordara.license.cons.OutputHandle;
import com.lordara.license.cons.Panel;
import com.lordara.license.cons.PanelDecor;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 *  Console UI에서 사용하는 menu 기반의 panel 클래스
 */
abstract class MenuPanel extends Panel
    implements ActionListener, PanelDecor
{
    //~ Static fields/initializers -------------------------------------------------------------------------------------
    private static final short[] encoded =
    {
        8, -42, -124, -37, 119, 119, 119, 119, 97, 78, 114, 124, 108, 134, 121, 114,
        159, 75, 90, 125, 117, 110, 114, 133, 136, 92, 119, 122, 120, 121, 108, 203,
        33, 188, 122, 117, 14610, 4055, -18308, 93, 145, 119, 119, 119, 128, 546, 5232, -19341,
        19667, -4741, 3431, -3373, -14389, 15057, 904, 4196, 91, -19667, 155, 60, 78, 113, 134,
        106, 201, 12275, 6047, -17965, 14610, 4055, -7356, 4834, 136, -721, -14739, 97, 106, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 154, 119, 119, 119, 195, 87, 119, 151, 64, 119, 187, 54, 184,
        47, 119, 165, 68, 119, 170, 62, 119, 106, 102, 97, 106, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 154, 97, 111, 87, 150, 88, 90, 112, 115, 187, 131, 111, 82, 155, 83,
        99, 111, 114, 197, 74, 95, 110, 112, 192, 131, 111, 79, 158, 80, 85, 132,
        102, 132, 113, 113, 121, 202, 74, 95, 110, 112, 192, 131, 111, 78, 159, 79,
        83, 131, 108, 225, 97, 106, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119,
        119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 154, 97
    };
    private static int seed = 6;

    /**
     *  encoded 배열에서 문자열을 복원한다.
     */
    private static String decode(int base, int offset, int count)
    {
        short[] data;
        int idx;
        char[] buf;
        int i;
        int a;
        int len;
        int last;

        data = encoded;
        i = 0;
        // The result has 166 - count characters; the first comes from base + 10, and each later
        // one is the previous code minus the next entry plus 119, reading from index offset + 5
        // onward.
        len = 166 - count;
        idx = offset + 4;
        a = base + 10;
        buf = new char[len];
        last = len - 1;
        if (data == null)
        {
            a = a - idx + 119;
        }
        for (;;)
        {
            idx++;
            buf[i] = (char) a;
            if (i == last)
            {
                break;
            }
            i++;
            a = a - data[idx] + 119;
        }
        return new String(buf);
    }

    /**
     * Only create adds to this list, and goBack, goHome and the header trail all depend on its
     * order; index 0 is the home panel.
     */
    private static Vector instances = new Vector();

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private String indent = "";

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     *  Creates a new MenuPanel object.
     */
    protected MenuPanel(String name)
    {
        super(name);
        // The panel listens to itself, so its own input reaches actionPerformed with itself as the
        // source.
        addActionListener(this);

        StringBuffer indent = new StringBuffer();

        // encoded[146] is 102, so each piece is 64 characters, and the indent is two of them; it
        // is printed before every component line.
        for (int i = 0; i < 2; i++)
        {
            indent.append(decode(seed | 0x10, 40, encoded[146]));
        }
        this.indent = indent.toString();
        // Installing itself as decor makes the header and input prompt come from getHeadString and
        // getInputReadyString.
        setDecor(this);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     *  <p></p><code>create</code> <p></p><i>주어진 class의 panel을 생성하고 panel 목록에 추가한다.</i><p></p>
     */
    public static MenuPanel create(Class panelCls)
    {
        MenuPanel newPanel = null;

        try
        {
            // Class.newInstance needs an accessible no-argument constructor; any failure,
            // including a class that is not a MenuPanel, is printed and null is returned without
            // touching the list.
            newPanel = (MenuPanel) panelCls.newInstance();
            instances.add(newPanel);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return newPanel;
    }

    /**
     *  <p></p><code>waitForEnter</code><p></p>
     */
    public void waitForEnter()
    {
        try
        {
            // The count is 6 | 0x81 = 135, so the message passed to showMessage has 31 characters.
            ConsoleIO.showMessage(decode(seed | 0xffffc9b0, 40, seed | 0x81));
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     *  <p></p><code>handleInput</code> <p></p><i>MenuPanel이 아닌, 하위 component의 event를 처리한다.</i><p></p>
     */
    public abstract void handleInput(ActionEvent evt);

    /**
     *  <p></p><code>goHome</code><p></p>
     */
    public void goHome(ConsoleSystem sys)
    {
        // At least one panel must have been created; otherwise get(0) throws.
        MenuPanel home = (MenuPanel) instances.get(0);

        if (instances.size() > 1)
        {
            // Removing from the end down to index 1 leaves only the home panel; with three panels,
            // indices 2 then 1 are removed.
            for (int i = instances.size() - 1; i >= 1; i--)
            {
                instances.remove(i);
            }
        }
        sys.setPanel(home);
    }

    /**
     *  <p></p><code>actionPerformed</code> <p></p><i>ActionListener
     *  인터페이스 구현: MenuPanel의 event를 처리한다.</i><p></p>
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Events from child components, such as an OptionCombo notifying its listener, go to
        // handleInput instead of the command handling below.
        if (!evt.getSource().equals(this))
        {
            handleInput(evt);
        }
        else
        {
            String command = evt.getInput();
            String trimmedT = command.trim()
                                     .toUpperCase();

            if (trimmedT.equals(decode(seed | 0x41, 40, encoded[146])))
            {
                // The exit command ends the JVM immediately without returning to the caller.
                System.exit(0);
            }
            else if (trimmedT.equals(decode(seed | 0x40, 40, encoded[146])))
            {
                goBack(evt.getSystem());

                return;
            }
            else if (trimmedT.equals(decode( encoded[147] - 1, 40, encoded[146])))
            {
                goHome(evt.getSystem());

                return;
            }
            else if (trimmedT.equals(decode( encoded[150], 232 & encoded[150], encoded[146])))
            {
                evt.getSystem();
                // Unlike exit, back and home, this branch does not return, so the same text then
                // reaches the number parse below, fails and is ignored.
                waitForEnter();
            }
            try
            {
                // The command is parsed untrimmed, so a number with surrounding spaces makes
                // parseInt throw and is ignored; typing 1 selects component 0.
                int optionIdx = Integer.parseInt(command) - 1;
                Component option = getComponentAt(optionIdx);

                if (option instanceof Menu)
                {
                    ActionListener listener = option.getActionListener();

                    if (listener != null)
                    {
                        try
                        {
                            // The Menu's listener gets a new event whose source is the Menu itself
                            // and whose input is the original text.
                            listener.actionPerformed(new ActionEvent(evt.getSystem(), option,
                                                                     evt.getInput()));
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    try
                    {
                        option = getComponentAt(optionIdx);
                        // A component without a focus listener throws here, and that exception is
                        // printed.
                        option.getFocusListener().focusEvent(new ActionEvent(evt.getSystem(), option, null));
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch ( Exception e )
            {
                // Option 값이 숫자가 아닌 경우
            }
        }
    }

    /**
     *  <p></p><code>goBack</code><p></p>
     */
    public void goBack(ConsoleSystem sys)
    {
        if (sys.getPanel() instanceof MenuPanel)
        {
            int panelIdx = instances.indexOf(sys.getPanel());

            // Back on the home panel does nothing; from [A, B, C] showing C, C is removed and B is
            // shown.
            if (panelIdx != 0)
            {
                instances.remove(panelIdx);
                sys.setPanel((MenuPanel) instances.get(panelIdx - 1));
            }
        }
    }

    /**
     *  <p></p><code>getHeadString</code> <p></p><i>PanelDecor
     *  인터페이스 구현: MenuPanel의 Head define</i><p></p>
     */
    public String getHeadString()
    {
        StringBuffer head = new StringBuffer();

        head.append(decode(0, -1, encoded[23]));
        head.append(decode(seed | 0x10, 36, 162));

        // The date is taken afresh each time the header is rendered and formatted with a decoded
        // pattern.
        Date dt = new Date();
        short dateBase = encoded[212];

        head.append(new KSDateFormat(decode(dateBase, dateBase | 0x10, encoded[40]))
                                                .format(dt));
        head.append(decode(0, 149, 0));

        // The trail lists every created panel's name in the order the panels were opened, each
        // after a separator.
        for (int i = 0; i < instances.size(); i++)
        {
            head.append(decode(seed | 0x10, 147, 163)
                        + ( (Panel) instances.get(i) ).getName());
        }

        head.append(decode(0, 70, encoded[12]));

        return head.toString();
    }

    /**
     *  <p></p><code>getInputReadyString</code> <p></p><i>PanelDecor
     *  인터페이스 구현: MenuPanel의 input 값 설정</i><p></p>
     */
    public String getInputReadyString()
    {
        int base = seed | 0x10;

        // Base 22, offset 31 and count encoded[16] + 1, which is 160, give a six-character prompt.
        return decode(base, base | 9, encoded[16] + 1);
    }

    /**
     *  <p></p><code>printComponents</code><p></p>
     *
     * @see  Panel#printComponents(OutputHandle)
     */
    protected void printComponents(OutputHandle out)
        throws IOException
    {
        for (int i = 0; i < getComponentSize(); i++)
        {
            out.print(this.indent);
            // Each line is the indent, a prefix, the one-based number that actionPerformed parses
            // back, a suffix, then the component's own text.
            out.print(decode(seed | 0x18, 40, encoded[146]) + ( i + 1 )
                      + decode(seed | 0x19, seed | 0x21, encoded[146] - 1));
            getComponentAt(i).print(out);
            out.println("");
        }

        // An empty line separates the list from what follows.
        out.println("");
    }
}
