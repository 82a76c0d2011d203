/*
 * Checks a list of license entries for missing or conflicting data and prints one message per
 * problem to an output handle. The constructor stores a copy of each entry, links every entry to
 * the one whose id matches a decoded root id, and drops that root from the list; isValid then
 * reports whether such a root was found. validate and checkDuplicates each walk the remaining
 * entries and return false when a problem that counts against them is seen. Every message text is
 * decoded from the single xor_table through xor, so editing the table shifts every message.
 */
package com.lordara.license.core;

import com.lordara.license.cons.OutputHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * LicenseChecker class. This class verify licenses.
 * 
 * @see LicenseInfo
 */
final class LicenseChecker {

	/**
	 * Shared source for all decoded strings: each xor call reads a run of consecutive deltas from
	 * here, so the indices passed by callers depend on the exact position of every value.
	 */
	private static final short xor_table[] = {5, -5, 91, -90, -14533, -30, -12, 10, 
		21452, -7450, 4504, -1181, -2713, -14553, -56, 13366, 6467, -19826, 14628, 
		3811, -18369, 16127, -1774, -3392, 3931, -957, 4087, -18001, 16127, -1774, 
		5116, -19457, 19250, -873, 1092, -19457, -30, -12, 10, 21580, -21533, 14941, 
		788, 4080, -25, -19783, 39, 4, -49, 2, 33, 21411, -7450, 1928, -1765, 447, 
		-14553, 20341, -7395, 8487, -1061, -20357, 10927, 8830, -19748, -30, -12, 
		10, 18128, -18081, 14494, 3939, -7472, 4718, 20, -837, -14855, 39, 4, -49, 
		2, 33, 14511, -14505, 21521, -6959, -14553, 17647, -1957, -4737, -10941, 
		21350, -6640, -14701, 21411, -7450, 1112, -4125, -10941, -5, 10, 14576, 3811, 
		-18369, 14507, 1182, -4745, 8868, -25, -19783, -14533, 16135, 731, -1117, -15745, 
		14722, 4840, -19554, 17831, -17816, 14494, 3939, -3916, -14505, 19999, -1398, 
		872, -4525, 790, 4080, -25, -19783, 17, 25, 4, -49, 2, 33, 13307, -2713, -10585, 
		21283, -3241, 51, -18081, 14623, -3665, 3951, -14897, 14494, 3939, -3868, -14553, 
		21143, -6678, -3521, 8868, -25, -19783, -14533, 10731, 5015, -4113, -11662, -4, 
		21459, -7450, 4504, -1181, -2713, -14553, -56, 13366, 6467, -19826, 14628, 3811, 
		-18369, 16127, -1774, -3392, 3931, -957, 4087, -18001, 19250, -873, 1092, -19457, 
		10731, 5015, -4113, -11662, -4, 51, 21521, -7007, -14505, 14941, 788, 4080, -25, 
		-19783, 39, 4, -49, 2, 33, 21411, -7450, 1928, -1765, 447, -14553, 20341, -7395, 
		8487, -1061, -20357, 19747, -3518, -16220, 10731, 5015, -4113, -11662, -4, 18135, 
		-18081, 14494, 3939, -7472, 4718, 20, -837, -14855, 39, 4, -49, 2, 33, 14511, 
		-14505, 21521, -6959, -14553, 17647, -1957, -4737, -10941, 21350, -6640, -14701, 
		21411, -7450, 1112, -4125, -10941, -5, 10, 14576, 3811, -18369, 14507, 1182, -4745, 
		8868, -25, -19783, -14533, 14595, -3973, 10363, 559, -121, -7450, 4504, -1181, -2713, 
		-14553, -56, 13366, 6467, -19826, 14628, 3811, -18369, 16127, -1774, -3392, 3931, -957, 
		4087, -18001, 16127, -1774, 5116, -19457, 14595, -3973, 10363, 559, -6969, -14557, 10783, 
		3675, -14449, 15687, 59, -3765, 8383, -6457, 1039, -14925, 14595, -3973, 339, 2971, -13917, 
		15065, 664, 4080, -25, -19783, 39, 4, -49, 2, 33, 21411, -7450, 1928, -1765, 447, -14553, 
		20341, -7395, 8487, -1061, -20357, 14595, -3973, 335, -10945, 20355, -6457, 4195, -18081, 
		14494, 3939, -7472, 4718, 20, -837, -14855, 14548, -14533, 14343, -3389, -10945, 14350, -1069, 
		1236, -14505, 14941, 6377, -21309, 1, 10845, 3874, -14708, 14350, 2852, -17193, 11990, 3756, 
		-4113, -11623, 10936, 6855, -17780, 14494, 3939, -3916, -14505, 14941, 788, 4080, -25, -19783, 
		17, 25, 4, -49, 2, 33, 14343, -3389, -10945, 14350, -1069, 1236, -14505, 16835, -2517, 179, 
		5367, -5929, -13917, 10702, 3808, -3549, 4718, 20, -837, -14855, 17, 25, 4, -49, 2, 33, 14343, 
		-3389, -10945, 14350, -1069, 1236, -14505, 14941, 4917, 1556, -6894, -14505, 17989, 1789, 
		-1933, -17833, 1, 10845, 3874, -14708, 14350, 2852, -17193, 11990, 3756, -4113, -11623, 
		10936, 6855, -3224, -14553, 14494, 3939, -7472, 3951, 115, -15009, 10938, 8868, -25, 
		-19783, 11034, 4911, -15938, 64, 21294, -9405, 5176, -17053, 14494, 3939, -3916, -14505, 
		19999, -1398, 872, -4525, 790, 4080, -25, -19783, 17, 25, 4, -49, 2, 33, 10975, 4911, -15877, 
		14494, 3939, -1368, -17053, 14494, 5312, -25, -19783, 39, 4, -49, 2, 33, 21294, -9405, 5176, 
		-17053, 14494, 3939, -3868, -14553, 16131, -4026, -1144, 3951, -14897, 19635, -5121, -2489, 
		6071, -18081, 14494, 3939, -7472, 4718, 20, -837, -14855, -14533, 14595, -3973, 10363, 559, 
		-121, -7450, 4504, -1181, -2713, -14553, -56, 13366, 6467, -19826, 14628, 3811, -18369, 16127, 
		-1774, -3392, 3931, -957, 4087, -18001, 16127, -1774, 5116, -19457, 14595, -3973, 10363, 559, 
		-21588, 14297, 4028, -18318, 14564, 11, -14505, 14941, 788, 4080, -25, -19783, 39, 4, -49, 2, 33, 
		21411, -7450, 1928, -1765, 447, -14553, 20341, -7395, 8487, -1061, -20357, 19747, -3518, -16220, 
		14595, -3973, 10363, 559, -21588, 14297, 4028, -18318, 14564, 59, -14553, 14494, 3939, -7472, 
		4718, 20, -837, -14855, 39, 4, -49, 2, 33, 14511, -14505, 21521, -6959, -14553, 17647, -1957, 
		-4737, -10941, 21350, -6640, -14701, 21411, -7450, 1112, -4125, -10941, -5, 10, 14576, 3811, 
		-18369, 14507, 1182, -4745, 8868, -25, -19783, -14533, 21411, -7450, 164, 6863, -20973, 14494, 
		3939, -3916, -14505, 19999, -1398, 872, -4525, 790, 4080, -25, -19783, 17, 25, 4, -49, 2, 33, 
		14494, 3939, 3094, -7007, -14505, 14941, -371, 3275, -17833, 20979, -3781, -17197, 18491, -6349, 
		2367, 1195, -15681, 12999, 87, 1851, 3079, -2121, -4974, -10909, 14576, 3811, -18369, 14507, 
		1182, -4745, 8868, -25, -19783, 14906, 3279, -18125, 12755, 5078, -3449, -14373, -49, 64, 19530, 
		-5024, -14497, 14343, -3177, -11165, -9, 5, 3, 1, 4, 14906, 3279, -18178, 64, 21202, -6678, 
		-14517, 64, 11034, 4911, -15938, 64, 14940, -14925, 17966, -7001, -12, -10941, 19747, -3518, 
		-1712, -14505, 17787, -7053, 210, 8868, -25, -19783, 17, 25, 4, -49, 2, 33, 19530, -5024, 
		-14497, 14343, -3177, 3771, -14925, 19250, -873, 1092, -19457, -38, -4, 21587, -21533, 21514, 
		-5785, 4080, -25, -19769, -10, 16, 1, 14906, 3279, -18125, 14358, -1069, 840, 1771, -15886, 
		-49, 64, 14343, -3177, -11165, -14533, 14595, -3973, 10363, 559, -121, -7450, 4504, -1181, -2713, 
		-14553, -56, 13366, 6467, -19826, 14628, 3811, -18369, 16127, -1774, -3392, 3931, -957, 4087, 
		-18001, 16127, -1774, 5116, -19457, 14595, -3973, 10363, 559, -21588, 15746, -1202, -14537, 14564, 
		11, -14505, 14941, 788, 4080, -25, -19783, 39, 4, -49, 2, 33, 21411, -7450, 1928, -1765, 447, -14553, 
		20341, -7395, 8487, -1061, -20357, 19747, -3518, -16220, 14595, -3973, 10363, 559, -21588, 15746, 
		-1202, -14537, 14564, 59, -14553, 14494, 3939, -7472, 4718, 20, -837, -14855, 39, 4, -49, 2, 33, 
		14511, -14505, 21521, -6959, -14553, 17647, -1957, -4737, -10941, 21350, -6640, -14701, 21411, 
		-7450, 1112, -4125, -10941, -5, 10, 14576, 3811, -18369, 14507, 1182, -4745, 8868, -25, -19783, 
		-14533, 19551, -1677, -3361, 3318, -17816, 14494, 3939, -3916, -14505, 19999, -1398, 872, -4525, 
		790, 4080, -25, -19783, 17, 25, 4, -49, 2, 33, 14511, -14505, 10934, 6855, -3220, -14557, 10975, 
		4911, -15877, 14494, 3939, -2180, -5310, 3563, 5312, -25, -19783, 39, 4, -49, 2, 33, 21294, -9405, 
		5176, -17053, 14494, 3939, -3868, -14553, 21143, -6678, -3521, 8868, -25, -19783, 14940, -14925, 
		17966, -7001, -12, -10941, 19747, -3518, -1712, -14505, 17787, -7053, 210, 8868, -25, -19783, 17, 
		25, 4, -49, 2, 33, 10731, 5015, -4113, -11662, -4, 21459, -7450, 4504, -1181, -2761, -14505, -56, 
		21470, -7450, 1112, -4125, -10994, 64, 16226, -4120, 2407, -14501, 10955, 9411, -20357, 14511, 1718, 
		-1684, -14533, 19530, -5024, -157, -3177, 3403, -14557, 14255, 203, -3505, -10941, 15883, -15877, 
		14941, 788, 4080, -25, -19783, 39, 4, -49, 2, 33, 17051, -6073, 3763, -3781, -10945, 19530, -5024, 
		-157, -3177, -11157, 14350, 2852, 2659, -19849, 16246, -1900, -3385, 4718, 20, -837, -14855};

	/**
	 * Used only as a bit mask source for xor arguments, for example seed & 14 is 6, seed & 15 is
	 * 7, seed & 363 is 67 and seed & 382 is 86.
	 */
	private static int seed = 215;

	/**
	 * Decodes a string of (ind + 1) characters from the table,
	 * starting at cur + 34 and reading deltas after position pre + 4.
	 */
	private static String xor(int cur, int ind, int pre) {
		// The first character's code is the cur argument plus 34.
		cur += 34;
		// The result always has ind + 1 characters, so a call with ind 13 yields 14 characters.
		char [] buf = new char[ind+1];
		ind = 0;
		// Deltas are read from index pre + 5 onward because of the pre-increment below; a call
		// with pre 774 and ind 13 reads indices 779 through 791.
		pre += 4;
		if(xor_table == null) {
			cur = (cur - pre + 3);
		}
		while(true) {
			buf[ind] = (char)cur;
			if(ind == buf.length - 1) {
				break;
			}
			// Each next character is the previous code minus the table delta plus 3; an index past
			// the table end throws ArrayIndexOutOfBoundsException.
			cur = (cur - xor_table[++pre] + 3);
			ind++;
		}
		return new String(buf);
	}

	/**
	 * Working list owned by this checker; after construction it no longer holds the root entry.
	 */
	private ArrayList entries = null;

	/**
	 * Target of every report; it is assigned after linkToRoot, which does not print, and a failing
	 * println is caught and only its stack trace printed.
	 */
	private OutputHandle output = null;

	/**
	 * Result of linkToRoot, fixed at construction and read only by isValid.
	 */
	private boolean valid = false;

	/**
	 * LicenseChecker constructor. This creates LicenseChecker Object.
	 */
	LicenseChecker(ArrayList entries, OutputHandle output) {
		// A new list is built so that removing the root below leaves the caller's list untouched.
		this.entries = new ArrayList();
		for(int i=0; i<entries.size(); i++) {
			// Each element of the given list is cast to LicenseInfo, so any other element type
			// throws ClassCastException here.
			LicenseInfo cur = ((LicenseInfo)entries.get(i)).copy();
			this.entries.add(cur);
		}
		// Must run after all entries are added, since it searches the whole list for the root.
		this.valid = this.linkToRoot();
		this.output = output;
	}

	/**
	 * links every entry to the root entry and removes the root from the list.
	 * returns false when no root entry is found.
	 */
	private boolean linkToRoot() {
		// Stays false unless a root entry is found and removed.
		boolean ret = false;
		LicenseInfo root = null;
		LicenseInfo prev = null;

		int i = 0;
		// Stops at the first entry whose id equals the decoded root id; later entries with the
		// same id are not chosen.
		for(i=0; i<this.entries.size(); i++) {
			prev = (LicenseInfo)this.entries.get(i);

			// Calls equals on getId(), so an entry with a null id throws NullPointerException.
			if(prev.getId().equals(
						LicenseChecker.xor(xor_table[50], xor_table[0], 712))) {
				root = prev;
				break;
			}
		}

		if(root == null) {
			return ret;
		} else {
			// Second pass gives every entry with a different id a reference to the root; entries
			// sharing the root id get none.
			for(i=0; i<this.entries.size(); i++) {
				prev = (LicenseInfo)this.entries.get(i);

				if(!(prev.getId().equals(LicenseChecker.xor(
								LicenseChecker.xor_table[50],
								LicenseChecker.xor_table[0], 712)))) {
					prev.setRoot(root);
				}
			}
			// ArrayList.remove(Object) removes the first element equal to root, which is the found
			// root under identity equality.
			this.entries.remove(root);
			ret = true;
		}

		return ret;
	}

	/**
	 * this method show message when license name is missing
	 */
	private void reportMissingName() {
		// Only reports; entries with a missing name do not change any result.
		for(int i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			String name = cur.getName();
			// Treats null, empty and whitespace-only names alike as missing.
			if(!(name != null && !name.trim().equals(""))) {
				StringBuffer str = new StringBuffer();
				str.append(LicenseChecker.xor(57, xor_table[47], 721));
				str.append(cur.getId());
				str.append(LicenseChecker.xor(seed & 14,
							xor_table[367] - 1, 697 | xor_table[367] - 1));
				str.append(cur.getName());
				str.append(LicenseChecker.xor(seed & 15,
							xor_table[367] - 1, 697 | xor_table[367] - 1));
				// Message is prefix text, id, separator, name (printed as null or blank here),
				// separator and a closing text chosen by these arguments.
				str.append(LicenseChecker.xor(xor_table[828] - 1,
							-xor_table[48], 105));
				// A failure while printing is caught per entry, so the loop goes on with the next
				// entry.
				try {
					this.output.println(str.toString());
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * this method show message when license owner is missing
	 */
	private void reportMissingOwner() {
		for(int i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			String owner = cur.getOwner();
			// Same test as for names: null or blank owner counts as missing.
			if(!(owner != null && !owner.trim().equals(""))) {
				StringBuffer str = new StringBuffer();
				str.append(LicenseChecker.xor(57, xor_table[47], 721));
				str.append(cur.getId());
				str.append(LicenseChecker.xor(seed & 14,
							xor_table[367] - 1, 697 | xor_table[367] - 1));
				str.append(cur.getName());
				str.append(LicenseChecker.xor(seed & 15,
							xor_table[367] - 1, 697 | xor_table[367] - 1));
				// Only the closing text differs from the missing-name message; the id and name
				// parts are built the same way.
				str.append(LicenseChecker.xor(xor_table[828] - 1,
							57, 640));
				try {
					this.output.println(str.toString());
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	} 

	/**
	 * this method show message when a required product list is null
	 */
	private boolean checkRequiredLists() {
		// Turns false once any entry in required product mode has no product list.
		boolean ret = true;
		for(int i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			// Product mode 2 is the only mode that requires a list here.
			if(cur.getProductsMode() == 2) {
				if(cur.getProducts() == null) {
					StringBuffer str = new StringBuffer();
					str.append(
							LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2c9));
					str.append(cur.getId());
					str.append(LicenseChecker.xor(seed & 14,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(cur.getName());
					str.append(LicenseChecker.xor(seed & 15,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(
							LicenseChecker.xor(xor_table[828] - 1, 110, 154));
					try {
						this.output.println(str.toString());
					} catch(Exception e) {
						e.printStackTrace();
					}
					// Keeps scanning so that every offending entry is printed, not just the first.
					ret = false;
				}
			}
		}

		return ret;
	}

	/**
	 * this method show message when a required license period is missing
	 * or the current date lies outside of it
	 */
	private boolean checkDates() {
		boolean ret = true;
		for(int i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			// Dates are checked only for entries in period mode 2; other modes are skipped
			// entirely.
			if(cur.getPeriodMode() == 2) {
				Date now = new Date();
				Date s = cur.getStartDate();
				Date e = cur.getEndDate();
				// A missing start date is reported before the end date is looked at, so an entry
				// with both missing gives one message.
				if(s == null) {
					StringBuffer str = new StringBuffer();
					str.append(
							LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2c9));
					str.append(cur.getId());
					str.append(LicenseChecker.xor(seed & 14,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(cur.getName());
					str.append(LicenseChecker.xor(seed & 15,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(LicenseChecker.xor(xor_table[828] - 1,
								xor_table[457], xor_table[42] - 1));
					try {
						this.output.println(str.toString());
					} catch(Exception ex) {
						ex.printStackTrace();
					}
					ret = false;
				} else if(e == null) {
					StringBuffer str = new StringBuffer();
					str.append(
							LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2c9));
					str.append(cur.getId());
					str.append(LicenseChecker.xor(seed & 14,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(cur.getName());
					str.append(LicenseChecker.xor(seed & 15,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(LicenseChecker.xor(xor_table[828] - 1,
								xor_table[457], 525));
					try {
						this.output.println(str.toString());
					} catch(Exception ex) {
						ex.printStackTrace();
					}
					ret = false;
				} else if(now.compareTo(s) < 0 || now.compareTo(e) > 0) {
					StringBuffer str = new StringBuffer();
					str.append(
							LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2c9));
					str.append(cur.getId());
					str.append(LicenseChecker.xor(seed & 14,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(cur.getName());
					str.append(LicenseChecker.xor(seed & 15,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					// seed & 382 is 86, so this closing text has 87 characters.
					str.append(LicenseChecker.xor(xor_table[828] - 1,
								seed & 382, 264));
					try {
						this.output.println(str.toString());
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		return ret;
	}

	/**
	 * this method show message when a required license reference is null
	 */
	private boolean checkRequiredRefs() {
		// Turns false once any entry in reference mode 2 has a null reference.
		boolean ret = true;
		for(int i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			if(cur.getReferenceMode() == 2) {
				if(cur.getReference() == null) {
					StringBuffer str = new StringBuffer();
					str.append(
							LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2c9));
					str.append(cur.getId());
					str.append(LicenseChecker.xor(seed & 14,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(cur.getName());
					str.append(LicenseChecker.xor(seed & 15,
								xor_table[367] - 1, 697 | xor_table[367] - 1));
					str.append(LicenseChecker.xor(xor_table[828] - 1,
								106, -xor_table[367]));
					try {
						this.output.println(str.toString());
					} catch(Exception e) {
						e.printStackTrace();
					}
					ret = false;
				}
			}
		}

		return ret;
	}

	/**
	 * check whether a root entry was found; reports it when not.
	 */
	final boolean isValid() {
		// Prints a message each time it is called while no root was found.
		if(!this.valid) {
			StringBuffer str = new StringBuffer();
			// seed & 363 is 67, so the message decoded here has 68 characters.
			str.append(LicenseChecker.xor(57, seed & 363, 458));
			try {
				this.output.println(str.toString());
			} catch(Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		return true;
	}

	/**
	 * Runs all entry checks and reports problems.
	 * Returns true only if every check passed.
	 */
	final boolean validate() {
		// Starts true and becomes false when any counted check fails.
		boolean complete_links = true;
		int i, k = 0;
		for(i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);
			String f = cur.getCode();
			// An entry whose code is null, empty or whitespace-only is reported and counted in k.
			if(!(f != null && !f.trim().equals(""))) {
				StringBuffer str = new StringBuffer();
				str.append(LicenseChecker.xor(57, xor_table[47], xor_table[47] | 0x2d1));
				str.append(cur.getId());
				// This message carries only the id, unlike the others, which also include the
				// name.
				str.append(LicenseChecker.xor(xor_table[828]-1,
							xor_table[308] + 1, 902));
				try {
					this.output.println(str.toString());
				} catch(Exception e) {
					e.printStackTrace();
				}
				k++;
			}
		}
		// Any count above zero fails the whole validation.
		if(k != 0) complete_links = false;

		// Name and owner reports print problems but never change the result.
		this.reportMissingName();
		this.reportMissingOwner();

		// Each remaining check is called on its own line, so all of them run and print even after
		// an earlier one has failed.
		if(this.checkRequiredLists() == false) {
			complete_links = false;
		}

		if(this.checkDates() == false) {
			complete_links = false;
		}

		if(this.checkRequiredRefs() == false) {
			complete_links = false;
		}

		return complete_links;
	}

	/**
	 * check for entries without any restriction and for duplicated entries.
	 */
	final boolean checkDuplicates() {
		// Becomes false on an unrestricted entry, on a duplicate id without product mode 2, or on
		// a shared product between two entries with the same id.
		boolean ret = true;
		int i;

		for(i=0; i<this.entries.size(); i++) {
			LicenseInfo cur = (LicenseInfo)this.entries.get(i);

			// A restriction kind counts only when its mode is not -1 and its value is set; a
			// period needs both dates.
			boolean r = (cur.getReferenceMode() != -1 &&
					cur.getReference() != null) ? true : false;
			boolean d = (cur.getRestrictionMode() != -1 &&
					cur.getRestriction() != null) ? true : false;
			boolean o = (cur.getPeriodMode() != -1 &&
					cur.getStartDate() != null &&
					cur.getEndDate() != null) ? true : false;
			boolean l = (cur.getProductsMode() != -1 &&
					cur.getProducts() != null) ? true : false;

			// An entry with none of the four restrictions and no permission is reported as
			// unrestricted.
			if(r == false && d == false &&
					o == false && l == false && cur.getPermission() == null) {
				ret = false;
				StringBuffer str = new StringBuffer();
				// Length 14 text with deltas from index 779, followed by the id.
				str.append(LicenseChecker.xor(57, 13, 774));
				str.append(cur.getId());
				str.append(LicenseChecker.xor(seed & 15, 108, 350));
				try {
					this.output.println(str.toString());
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

			// Starting at i and skipping j equal to i compares each pair of entries once.
			for(int j=i; j<this.entries.size(); j++) {
				if(i == j) continue;
				LicenseInfo candi = (LicenseInfo)this.entries.get(j);
				// Calls equals on the id, so a null id throws NullPointerException here.
				if(cur.getId().equals(candi.getId())) {
					// Plain duplicates fail unless at least one of the two entries uses product
					// mode 2.
					if(cur.getProductsMode() != 2 &&
							candi.getProductsMode() != 2) {
						ret = false;
						StringBuffer str = new StringBuffer();
						str.append(LicenseChecker.xor(57,
									xor_table[777] - 1, 697));
						str.append(cur.getId());
						str.append(LicenseChecker.xor(seed & 15, 94, 962));
						try {
							this.output.println(str.toString());
						} catch(Exception e) {
							e.printStackTrace();
						}
					} else {
						// check prod list
						List l1 = cur.getProducts();
						List l2 = candi.getProducts();

						// With a missing list on either side there is nothing to compare, so the
						// pair is skipped.
						if(l1 == null || l2 == null) continue;

						// keep each token only up to the separator
						List m1 = new ArrayList();
						List m2 = new ArrayList();

						int r1, r2;
						// Each list element is cast to String and split into tokens, with any part
						// from the marker onward cut off before storing in m1.
						for(r1=0; r1<l1.size(); r1++) {
							String o1 = (String)l1.get(r1);
							// The same decoded delimiter and marker texts are used for both lists,
							// so the two sides are normalised alike.
							StringTokenizer st = new StringTokenizer(o1,
									LicenseChecker.xor(-xor_table[3],
										xor_table[367] - 1, 729 | xor_table[367] - 1));
							while(st.hasMoreTokens()) {
								String s = st.nextToken();
								// indexOf finds the first marker; a token that starts with the
								// marker becomes an empty string and is still kept.
								int idx = s.indexOf(LicenseChecker.xor(
											xor_table[367], xor_table[367] - 1,
											525 | xor_table[367] - 1));
								if(idx != -1) {
									s = s.substring(0, idx);
								}
								m1.add(s);
							}
						}

						// Builds m2 from the second entry's list exactly as m1 was built from the
						// first.
						for(r1=0; r1<l2.size(); r1++) {
							String o1 = (String)l2.get(r1);
							StringTokenizer st = new StringTokenizer(o1,
									LicenseChecker.xor(-xor_table[3],
										xor_table[367] - 1, 729 | xor_table[367] - 1));
							while(st.hasMoreTokens()) {
								String s = st.nextToken();
								int idx = s.indexOf(LicenseChecker.xor(
											xor_table[367], xor_table[367] - 1,
											525 | xor_table[367] - 1));
								if(idx != -1) {
									s = s.substring(0, idx);
								}
								m2.add(s);
							}
						}

						// Compares every pair, so one product listed twice on one side is reported
						// once for each match.
						for(r1=0; r1<m1.size(); r1++) {
							for(r2=0; r2<m2.size(); r2++) {
								String p1 = (String)m1.get(r1);
								String p2 = (String)m2.get(r2);
								// Tokens are compared by exact, case-sensitive string equality.
								if(p1.equals(p2)) {
									StringBuffer str = new StringBuffer();
									str.append(LicenseChecker.xor(57,
												xor_table[777] - 1, 960 - 263));
									str.append(cur.getId());
									str.append(LicenseChecker.xor(
												seed & 15, 45, 350 + 379));
									str.append(p1);
									str.append(LicenseChecker.xor(
												xor_table[367] - 1,
												xor_table[367] - 1,
												525 | xor_table[367] - 1));
									try {
										this.output.println(str.toString());
										// The result is set to false whether or not printing the
										// message succeeds.
										ret = false;
									} catch(Exception e) {
										e.printStackTrace();
										ret = false;
									}
								}
							}
						}
					}
				}
			}
		}

		return ret;
	}
}
