/*
 * Top-level console panel with four menus: load and show a license file, switch to the activation
 * panel, print Java and host details, and exit. The constructor adds the menus and registers the
 * panel as listener on each, so every selection reaches handleInput, which dispatches by comparing
 * the event source with each field. All labels, prompts and messages are built by decode from the
 * static short table, and some of its arguments are computed from mask. Most actions end with
 * ConsoleIO.showMessage(null), as waitForEnter does.
 */
package com.lordara.license.core;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseFileLoader;
import com.lordara.license.LocalSystem;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Menu;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

class MainMenuPanel extends MenuPanel{

	/**
	 * Field initializers run after the static table and mask are set, so decode can use them here;
	 * -encodedStrings[10] is 126, used as the start index.
	 */
	private Menu loadLicenseMenu = new Menu(decode(34, -encodedStrings[10], 7056));
	
	private Menu switchPanelMenu = new Menu(decode(31,-encodedStrings[532], 7056));
	
	private Menu systemInfoMenu = new Menu(decode(35, 407, 4144));
	
	private Menu exitMenu = new Menu(decode(38, 311, 9740));
	
	/**
	 * Each menu is added and then wired to this panel so its selection reaches handleInput.
	 */
	MainMenuPanel(){
		super(decode(42,encodedStrings[75], 6328));
		addComponent(loadLicenseMenu);
		addComponent(switchPanelMenu);
		addComponent(systemInfoMenu);
		addComponent(exitMenu);
		loadLicenseMenu.addActionListener(this);
		switchPanelMenu.addActionListener(this);
		systemInfoMenu.addActionListener(this);
		exitMenu.addActionListener(this);
	}
	
	/**
	 * Joins seven decoded pieces and prints them as one line; several arguments come from mask,
	 * e.g. mask & 60 = 24, mask & 61 = 25, mask - 5 = 86, mask & 63 = 27, and -encodedStrings[5]
	 * is 179.
	 */
	@Override
	public final void waitForEnter() {
		StringBuffer buf = new StringBuffer();
		buf.append(decode(41,505, -11518));
		buf.append(decode(28,44, -11517));
		buf.append(decode(mask&60,147, -11517));
		buf.append(decode(mask&61,-encodedStrings[5], -11517));
		buf.append(decode(mask&60,mask-5, -11517));
		buf.append(decode(32,464, -11517));
		buf.append(decode(mask&63,-encodedStrings[125], -11517));
		try {
			// A failed print is rethrown unchecked, so the caller stops instead of going on with
			// partial output; the same pattern repeats for each println below.
			ConsoleIO.output.println(buf.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		ConsoleIO.showMessage(null);
	}
	
	@Override
	public final void handleInput(ActionEvent e) {
		// Menus are told apart by equals on the event source, so each branch serves one field.
		if(e.getSource().equals(this.loadLicenseMenu)) {
			LicenseFileLoader loader = new LicenseFileLoader();
			String str = null;
			str = decode(mask&62, -encodedStrings[459], 7056);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			String path = ConsoleIO.prompt(decode(39, 436, 0));
			InputStream in = null;
			try {
				// A blank answer falls back to a fixed decoded path.
				if(path.trim().equals("")) path = decode(33, -1, -11613);
				File file = new File(path);
				// A path that is not a regular file, or cannot be read, shows a message built
				// around the path and returns before any stream is opened.
				if(!file.isFile()) {
					ConsoleIO.showMessage(decode(43,9, -11548) + path + decode(28,421, -11549));
					return;
				}
				if(!file.canRead()) {
					ConsoleIO.showMessage(decode(43,9, -11548) + path + decode(13,547, -11549));
					return;
				}
				in = new FileInputStream(path);
				try {
					loader.load(in);
				} catch(LicenseException lex) {
					// Only INVALID_SIGN asks for confirmation, and declining closes the stream and
					// returns; any other error code is printed and the content is still shown
					// below.
					if(lex.getErrorCode() == LicenseException.INVALID_SIGN) {
						if(!ConsoleIO.confirm(decode(encodedStrings[432], encodedStrings[432]|0x2B, 2824))) {
							try {in.close();} catch(Exception ig) {}
							return;
						}
					} else lex.printStackTrace();
				}
				// Prints whatever the loader holds after load, followed by a decoded suffix,
				// through the event's output handle.
				e.getSystem().getOutputHandle().println(loader.getContent().toString() + decode(42, -encodedStrings[468], -11518));
				ConsoleIO.showMessage(null);
			} catch(Exception ex) {
				ex.printStackTrace();
			} finally {
				// Closes the stream once it was opened, including after errors caught above.
				if(in!=null) try {in.close();}catch(Exception ig){}
			}
		} else if(e.getSource().equals(this.switchPanelMenu)) {
			// Hands the console to a new ActivationPanel built through MenuPanel.create.
			e.getSystem().setPanel(MenuPanel.create(ActivationPanel.class));
		} else if(e.getSource().equals(this.systemInfoMenu)) {
			Properties prop = System.getProperties();
			String str = null;
			// The system info output alternates decoded separator and heading lines with label
			// plus System property pairs; a key that is not set prints as null through string
			// concatenation.
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(31, 452, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(32, 530, -11550) + prop.getProperty(decode(29, 577, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(33, 301, -11550) + prop.getProperty(decode(30, 359, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// encodedStrings[0] is 18, so the label is 44 - 18 = 26 chars, starting from 18 | 0xE1
			// = 243.
			str = decode(encodedStrings[0], encodedStrings[0]|0xE1, -11550) + prop.getProperty(decode(30, 359, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// mask >>> 2 is 22, giving a 22-char label.
			str = decode(mask>>>2, 386, -11550) + prop.getProperty(decode(encodedStrings[432], encodedStrings[432]+1, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// mask & 45 is 9, so the property key reads its first table entry at index 14.
			str = decode(35, 378, -11550) + prop.getProperty(decode(35, mask&45, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// mask & 53 is 17 and 17 | 0x24A is 603, so the label is 27 chars whose first table
			// read is index 608.
			str = decode(mask&53, mask&53|0x24A, -11550) + prop.getProperty(decode(31, 591, -11614));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(29, 491, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// mask & 63 is 27, giving a 17-char label.
			str = decode(mask&63, -encodedStrings[104], -11550) + prop.getProperty(decode(37, 541, -11619));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(37, 372, -11550) + prop.getProperty(decode(37, 415, -11619));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(29, 516, -11550) + prop.getProperty(decode(34, 507, -11619));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			// mask & 62 is 26, giving an 18-char label.
			str = decode(mask&62, 284, -11550) + prop.getProperty(decode(31, 135, -11610));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(30, 213, -11550) + prop.getProperty(decode(35, 118, -11625));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(30, 166, -11550) + prop.getProperty(decode(31, 440, -11625));
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(30, 478, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}
			str = decode(0, 316, -11550);
			try {
				ConsoleIO.output.println(str);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.toString());
			}	
			// Each local address is printed with System.out directly rather than ConsoleIO.output;
			// a null or empty array prints nothing.
			String[] hosts = LocalSystem.getLocalHostAddress();
			if(hosts != null && hosts.length > 0) {
				for(int i=0; i<hosts.length; i++) {
					// mask | 0x180 is 475.
					System.out.println(decode(41, mask|0x180, -11550) + hosts[i] + decode(43,9, -11542));
				}
			}
			ConsoleIO.showMessage(null);
		} else if(e.getSource().equals(this.exitMenu)) {
			// Ends the JVM with status 0, so nothing after this runs.
			System.exit(0);
		}
	}
	
	/**
	 * Shared by all decode calls; a call reads length - 1 consecutive entries from start + 5 on,
	 * so editing one entry changes every string whose run covers it.
	 */
	private static final short[] encodedStrings = {18, -11, 89, 85, -189, -179, -195, -169, -182, -189, -126, -246, -181, -178, -175,
			-205, -163, -133, -242, -191, -182, -176, -175, -205, -163, -133, -256, -175, -121, -253, -181, -173, -182,
			-190, -181, -187, -178, -182, -203, -173, -190, -183, -120, -256, -167, -193, -174, -195, -187, -215, -193,
			-176, -175, 18412, -4272, 1408, -544, -15924, 14163, 2665, -17380, 12748, 5311, -18589, -68, 1468, 1503,
			-3495, -14692, 14652, 2400, 488, -4356, -14104, 14878, 477, 3893, -212, -19970, -170, 21156, -5505, -16203,
			14315, -119, 936, 5508, -5837, 3893, 964, -21163, -184, -220, -171, 18412, -4272, 1408, -544, -15924, 11356,
			2776, -128, -14740, 16011, -268, -5360, 8681, -212, -19970, -148, -184, -4272, 1408, -544, -15924, 14163,
			-1256, -13459, 11356, 2776, -14684, 21096, -3428, -182, -170, -197, -116, -248, -171, -196, -176, -4272,
			1408, -544, -15924, 14163, 2665, -17380, 12748, 5311, -187, -187, -177, -129, -239, -193, -173, -196, -173,
			-189, -189, -177, -184, -220, -171, 18412, -4272, 1408, -544, -15924, 14163, 2665, 704, -18268, 12748, 5311,
			-7676, 8681, -212, -19970, -148, -174, -237, -214, -170, -197, -102, -260, -173, -197, -177, -113, -210,
			-158, -215, -194, -175, -175, 18412, -4272, 1408, -544, -15924, 14163, -1256, -13459, 11356, 2776, -14684,
			21096, -3428, -18198, -184, -220, -171, 10852, 7152, 2476, -2664, -4180, -14740, 14051, 3841, -7509, 8681,
			-212, -19970, -148, -174, -237, -214, -170, -197, -102, -262, -171, -196, -176, -115, -210, -158, -4272,
			1408, -544, -15924, 11356, 2776, 6663, -3159, -472, -18268, 14307, 3752, -7659, 4531, -167, -1024, -15042,
			-174, -270, -167, -193, -174, -195, -187, -110, -259, -181, -173, -182, -190, -181, -187, -178, -182, -203,
			-173, -190, -183, -115, -175, -210, -158, -174, -249, -201, -169, -189, -185, -195, -169, -182, -201, -185,
			-181, -171, -115, -210, -158, -174, -222, -219, -187, -177, -115, -253, -193, -173, -196, -173, -189, -189,
			-177, -113, -210, -158, -174, -270, -167, -193, -174, -195, -187, -102, -210, -158, -3428, -6464, -11940,
			14051, 3841, -187, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184,
			-184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184, -184,
			-184, -184, -184, -184, -184, -184, -184, -184, -184, -175, -205, -163, -133, -256, -175, -121, -256, -167,
			-193, -174, -195, -187, -174, -231, -188, -133, -210, -158, -174, -256, -191, -182, -176, -115, -210, -158,
			-174, -225, -190, -137, -236, -201, -192, -187, -183, -187, -167, -201, -191, -95, -264, -169, -203, -172,
			-112, -210, -158, -128, -3952, -12156, 14163, 2665, -17380, 17012, 3596, -188, -115, -248, -171, -196, -176,
			-175, 11356, 2776, -176, -14692, 14068, 16, -3684, 2784, -14104, 14878, 477, 3893, -212, -19970, 2776,
			-14684, 21163, -3159, -182, -170, -197, -116, -246, -173, -197, -177, -198, -164, -190, -182, -184, -174,
			-226, -207, -205, -163, -119, -225, -221, -176, -193, -105, -215, -195, -174, -175, 21096, -3428, -6464,
			-11940, 14051, 3841, -18422, -174, -186, -3548, -184, -174, -225, -191, -136, -217, -219, -184, -198, -171,
			-198, -184, -101, -184, -174, -235, -222, -178, -185, -169, -192, -107, -225, -221, -176, -193, -105, -184,
			-184, -188, -115, -256, -167, -197, -185, -174, -190, -183, -174, -231, -188, -133, -238, -199, -197, -185,
			-174, -190, -183, -106, -210, -158, -174, -270, -167, -197, -185, -174, -190, -183, -106, -210, -158, -188,
			-115, -235, -201, -169, -189, -175, 11356, 2776, -128, -14740, 14315, -127, -14740, 15696, -16064, 14754,
			601, 3893, -212, -19970, -170, 20956, -10376, 3424, -14740, 10515, 3621, -3736, 3764, -15084, 17012, -1713,
			-167, -1024, -15042, -175, -205, -163, -133, -256, -175, -121, -256, -167, -197, -185, -174, -190, -183,
			-175, -205, -163, -133, -239, -203, -180, -114, -238, -189, -193, -185, -174, -253, -203, -180, -169, -193,
			-189, -174, -190, -183, -106, -260, -181, -177, -200, -167, -201, -191, -95, -264, -169, -203, -172, -112,
			-210, -158};
	
	/**
	 * Not final; arguments such as mask & 60 and mask >>> 2 are computed from it at each call, so
	 * changing it moves those reads.
	 */
	private static int mask=91;
	
	// Rebuilds a string from the encoded table, one char per step starting after index start + 4.
	private static String decode(int lengthOffset, int start, int base){
		int index = start + 4;
		int pos = 0;
		short[] data = encodedStrings;
		// The first char is -11508 - base and uses no table entry; the cast to char keeps only the
		// low 16 bits of each value.
		int value = -11508 - base;
		// lengthOffset must be at most 43: 44 gives an empty array, so writing chars[0] throws,
		// and larger values give a negative size.
		int length = 44 - lengthOffset;
		char[] chars = new char[length];
		if (data == null) {
			value = index - value - 184;
		}
		while (true) {
			chars[pos] = (char) value;
			index++;
			if (++pos == length) {
				return new String(chars);
			}
			// Each next char is the previous value minus the next entry minus 184; for
			// lengthOffset 42 the result is -11508 - base followed by that minus data[start + 5]
			// minus 184.
			value = value - data[index] - 184;
		}
	}
}
