/*
 * Keeps an editable list of strings and runs a console loop over it whenever the component gains
 * focus. Each pass prints the tooltip if one is set, then the name and the items numbered from 1,
 * and reads a line. A blank line ends the loop, a valid number picks an item to remove or replace,
 * and any other input is appended and passed to the action listener. print writes the name and the
 * items without numbers, and decode builds every label from the static short table.
 */
package com.lordara.license.core;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Component;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.FocusListener;
import com.lordara.license.cons.InputHandle;
import com.lordara.license.cons.OutputHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ItemListMenu extends Component implements FocusListener {
	/**
	 * Read only by decode, which walks a run of consecutive entries beginning at index start + 4.
	 */
	private static final short[] encodedStrings = { 16, 62, 119, 18, 764, 741,
			751, 747, 765, 728, 747, 794, 764, 741, 751, 747, 786, -1139,
			-13584, 736, 791, 761, 776, 12132, 3299, -13147, 735, 792, 761,
			776, 13620, 3928, -15264, 15263, 4700, -2725, 334, -13781, 723,
			758, 779, 751, 837, 747 };
	private static int offset = 0x09;

	ArrayList items = new ArrayList();

	public ItemListMenu(String name, String tooltip) {
		setName(name);
		setTooltip(tooltip);
		// Registering itself here is what makes focusEvent run when this component takes focus.
		this.addFocusListener(this);
	}

	/**
	 * Produces end + 1 chars: the first is base + 9 and each next is the previous value minus
	 * ss[i] plus 0x02fc, with i counting up from start + 4; for end 1 that is base + 9 followed by
	 * base + 9 - ss[start + 4] + 0x02fc.
	 */
	private static String decode(int start, int end, int base) {
		int len = end + 1;
		char[] ds = new char[len];
		int key = len - 1;
		short[] ss = encodedStrings;
		int i = start + 4;
		int m = base + 9;
		int j = -1;
		if (ss == null) {
			m = key - i + 0x02fc;
			i++;
		}
		while (true) {
			j++;
			ds[j] = (char) m;
			if (j == key)
				return new String(ds);
			m = m - ss[i] + 0x02fc;
			i++;
		}
	}

	/**
	 * Replaces rather than merges the contents, storing each element's toString form.
	 */
	public final void setItems(List items) {
		this.items.clear();
		for (int i = 0; i < items.size(); i++)
			this.items.add(items.get(i).toString());
	}

	@Override
	public final void focusEvent(ActionEvent e) {
		ConsoleSystem sys = e.getSystem();
		InputHandle in = sys.getInputHandle();
		OutputHandle out = sys.getOutputHandle();
		String str = null;
		try {
			while (true) {
				if (getTooltip() != null) {
					str = decode(00, 00, 00) + getTooltip();
					out.println(str);
				}
				str = decode(00, 00, 00) + getName();
				out.println(str);
				List list = this.items;
				for (int i = 0; i < list.size(); i++) {
					str = decode(offset - 1, offset - 4, offset - 4 - 5)
							+ (i + 1) + decode(00, 00, 00 + 32)
							+ list.get(i);
					out.println(str);
				}
				str = decode(00, 00 + 4, 00);
				out.print(str);
				str = in.readLine();
				if (str.trim().equals(""))
					break;
				String item;
				try {
					// Input is 1-based, so "3" selects index 2; a non-number or an index outside
					// the list throws, and the catch below keeps the whole line as a new item.
					int i = Integer.parseInt(str) - 1;
					String id = (String) list.get(i);
					out.print(decode(this.offset + 4, this.offset + 0x12, -16220));
					String choice = in.readLine().trim().toUpperCase();
					if (choice.equals(decode(offset - 5, offset - 5 - 4, offset - 5
							- 4 + 0x3b))) {
						// Removes the selected entry by its position.
						list.remove(i);
						continue;
					} else if (choice
							.equals(decode(offset - 5, offset - 5 - 4, offset - 5
									- 4 + 0x3c))) {
						out.print(decode(00, 00 + 4, 00));
						item = in.readLine();
						if (item == null)
							break;
						try {
							if (!item.trim().equals("")) {
								list.set(i, item);
							}
							continue;
						} catch (Exception ex) {
						}
					} else {
						continue;
					}
				} catch (Exception ioe) {
					item = str;
				}
				// Reached when the line was not a valid selection; the new item is also announced
				// to the action listener if one is set.
				list.add(item);
				if (getActionListener() != null) {
					getActionListener().actionPerformed(
							new ActionEvent(e.getSystem(), this, item));
				}
			}
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public final void print(OutputHandle out) throws IOException {
		out.print(getName());
		int size = items.size();
		String[] menus = new String[size];
		String str = null;
		items.toArray(menus);
		for (int i = 0; i < menus.length; i++) {
			str = decode(offset - 5, offset - 5, offset - 5 - 3) + menus[i];
			out.print(str);
		}
	}
}
