/*
 * A menu panel that lists its components with 1-based numbers. It listens to its own actions, so a
 * number typed at the console hands focus to the matching component by calling that component's
 * focus listener. printComponents writes each entry as the margin, the number wrapped in
 * table-built text, and then the component's own print output. setLeftMargin builds the margin
 * from repeated one-unit strings.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class IndexPanel extends Panel implements ActionListener {
    private static final byte scrambledBytes[] = {
        	    62, 46, 55, 23, 0
        	};
        	/**
        	 * Used only to derive getString arguments: mask & 7 is 1, so those calls ask for two
        	 * bytes.
        	 */
        	private static int mask = 137;

        	/**
     * default left margin : empty
     */
        	public String leftMargin = "";

    public IndexPanel(String title) {
        super(title);
        addActionListener(this);
    }

        	// Decodes a string from the scrambled byte table.
        	private static String getString(int lastIndex, int indexOffset, int seed) {
        	    // The length is lastIndex + 1 and the first byte is seed + 32; each later byte
        	    // adds srcByte[index] - 9, reading from index 5 - indexOffset, so calls whose
        	    // arguments use scrambledBytes[4], which is 0, give one byte and read no table
        	    // entry.
        	    int length = lastIndex + 1;
        	    int pibot = seed + 32;
        	    byte[] srcByte = scrambledBytes;
        	    int start = 5 - indexOffset;
        	    byte[] dstByte = new byte[length];
        	    int pos;
        	    int index;
        	    if (srcByte == null) {
        	        pos = 0;
        	        index = start;
        	        index++;
        	        pibot = pibot + start - 9;
        	    } else {
        	        pos = 0;
        	        index = start;
        	    }
        	    while (true) {
        	        dstByte[pos] = (byte) pibot;
        	        if (++pos == length) {
        	            return new String(dstByte, 0);
        	        }
        	        byte delta = srcByte[index];
        	        index++;
        	        pibot = delta + pibot - 9;
        	    }
        	}
    

    @Override
    public void actionPerformed(ActionEvent e) {
        String input = e.getInput();

        try {
            // Input "1" picks component 0; non-numeric text, an out-of-range number, a component
            // with no focus listener, or an error inside its focus event all end in the catch.
            int index = Integer.parseInt(input) - 1;
            Component c = getComponentAt(index);
            // Find and call focus event of component.
            c.getFocusListener().focusEvent(new ActionEvent(e.getSystem(), c, null));
        } catch(Exception ex) {
            // Invalid selections are ignored.
        }
    }

	@Override
	protected void printComponents(OutputHandle o) throws IOException {
        for(int i = 0; i < getComponentSize(); i++) {
            o.print(leftMargin);
            o.print(getString( scrambledBytes[4],  scrambledBytes[4], scrambledBytes[4] | 8) + (i+1)+ getString(mask & 7,  mask & 7, (mask & 7) | 8));
            getComponentAt(i).print(o);
            o.println("");
        }
    }

	/**
     * Set left margin.
     * @param size number of margin units
     */
    public void setLeftMargin(int size) {
        StringBuffer sb = new StringBuffer();
        // A size of 0 or less leaves the margin empty.
        for(int i = 0; i < size; i++) {
            sb.append(getString( scrambledBytes[4],  scrambledBytes[4], scrambledBytes[4]));
        }
        leftMargin = sb.toString();
    }
    
}
