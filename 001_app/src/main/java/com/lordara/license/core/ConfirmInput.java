package com.lordara.license.core;

import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.ConsoleSystem;
import com.lordara.license.cons.Input;

/**
 * ConfirmInput Class.
 * ConfirmInput Widget extends Input and handles focus events.
 * When it is focused while holding input, it prints a prompt, reads
 * the user's answer and either clears the input and notifies the
 * action listener or falls back to the default focus handling.
 *
 * @see Input
 */
final class ConfirmInput extends Input {
	/**
	 * Lookup table for xor(). Entries from index 4 onward feed the decoded characters, and a
	 * 28-character string uses every entry up to the last.
	 */
	private static final short xor_table[] = {75, -3, -81, 117, 1139, 13584, -736, 
		-791, -761, -776, -12132, -3299, 13147, -735, -792, -761, -776, -13620, -3928, 
		15264, -15263, -4700, 2725, -334, 13781, -723, -758, -779, -751, -837, -747};

	/**
	 * Decodes a string from the table; ind gives the first character,
	 * pre selects the length.
	 */
	private static String xor(int cur, int ind, int pre) {
		// pre selects the length: 0 gives 28 characters and 1 gives one. A value of 2 or more
		// gives a negative size and throws NegativeArraySizeException. The cur argument is
		// ignored.
		char [] buf = new char[28-(pre*27)];
		short [] tmp = xor_table;
		// The first character is ind + 68. Each later character adds the next table entry plus
		// 764, starting at index 4.
		cur = ind + 68;
		ind = 0;
		pre = 3;
		if(tmp == null) {
			cur = (cur + pre + 764);
		}
		while(true) {
			buf[ind] = (char)cur;
			if(ind == buf.length - 1) {
				break;
			}
			pre++;
			cur = (cur + tmp[pre] + 764);
			ind++;
		}

		return new String(buf);
	}

	/**
	 * ConfirmInput constructor. This creates ConfirmInput Object.
	 * This Object keeps string that contained in constructor's argument.
	 */
	public ConfirmInput(String str, String arg) {
		super(str, arg);
	}

	/**
	 * This method is for handling 'focus event'.
	 * When this input field is focused and holds input, prints a prompt
	 * and handles focus according to the user's answer.
	 */
	@Override
	public final void focusEvent(ActionEvent e) {
		ConsoleSystem cs = e.getSystem();
		try {
			String str = this.getInput();
			// Empty or blank input skips the prompt and gets the default focus handling.
			if(str == null) {
				super.focusEvent(e);
			} else if(str.trim().equals("")) {
				super.focusEvent(e);
			} else {
				cs.getOutputHandle().print(
						ConfirmInput.xor(0, -16279, 0));
				// The answer is trimmed and upper-cased, so case and surrounding spaces do not
				// matter. An answer matching neither expected text leaves the focus event
				// unhandled.
				String action = cs.getInputHandle().readLine().trim().toUpperCase();
				if(action.equals(ConfirmInput.xor(0, 0, 1))) {
					// Input is cleared before the listener runs, so the listener sees the empty
					// state.
					this.setInput(null);
					if(this.getActionListener() != null) {
						this.getActionListener().actionPerformed(
								new ActionEvent(e.getSystem(), this, ""));
					}
				} else if(action.equals(ConfirmInput.xor(0, 1, 1))) {
					super.focusEvent(e);
				}
			}
		} catch(Exception err) {
			// Any failure, including one while reading the answer, is printed and the focus event
			// is dropped.
			err.printStackTrace();
		}
	}

	/** 
	 * get String input.
	 *
	 * @return the input, or null when it is blank
	 */
	@Override
	public final String getInput() {
		// Blank input is returned as null, so callers need only a null check.
		String str = super.getInput();
		if(str != null && str.trim().equals("")) {
			str = null;
		}
		return str;
	}

	/** 
	 * set String input.
	 *
	 * @param input the input; a blank value is stored as null
	 */
	@Override
	public final void setInput(String input) {
		// Blank values are stored as null to match getInput.
		if(input != null && input.trim().equals("")) {
			input = null;
		}
		super.setInput(input);
	}
}
