/*
 * Holds a named, ordered list of child components and prints them to an OutputHandle. print runs
 * four steps in order: an optional header, each child followed by an empty line, a focus print of
 * the chosen child, and an input-ready string. A PanelDecor set through setDecor supplies the
 * header and ready strings. Without one, no header is printed and the ready string is rebuilt from
 * a fixed byte table. Focus can be set by index or by a component already in the list.
 */
package com.lordara.license.cons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Panel extends Component {
	private static final byte[] readyMarkBytes = {
		0x05, (byte)0xff, (byte)0xc5, 0x1c, (byte)0xde, (byte)0xe1, (byte)0xde, (byte)0xe4, 0x37, (byte)0xc9, (byte)0xfd
	};

	/**
	 * Untyped list that keeps insertion order, which is also print order; duplicates are allowed,
	 * and indexOf finds the first copy.
	 */
	private ArrayList components=new ArrayList();
	private Component focusComponent=null;	// 커서를 둘 컴포넌트 지정

	private PanelDecor decorator=null;

	public Panel(String name) {
		setName(name);
	}

	public void addComponent(Component comp) {
		components.add(comp);
	}

	public Component getComponentAt(int idx) {
		return (Component)components.get(idx);
	}

	public int getComponentIndex(Component comp) {
		return components.indexOf(comp);
	}

	public int getComponentSize() {
		return components.size();
	}

	public PanelDecor getDecorator() {
		return decorator;
	}

	@Override
	public void print(OutputHandle h) throws IOException {
		printHeader(h);
		printComponents(h);
		printFocusComponent(h);
		printInputReady(h);
	}

	protected void printComponents(OutputHandle h) throws IOException {
		Component comp=null;
		// Each child is followed by its own println(""), so an empty list prints nothing here.
		for (Iterator it=components.iterator(); it.hasNext(); ) {
			comp=(Component)it.next();
			comp.print(h);
			h.println("");
		}
	}

	protected void printFocusComponent(OutputHandle h) throws IOException {
		// Runs after every child has printed; with no focus set, nothing is written.
		if (focusComponent != null) focusComponent.focusPrint(h);
	}

	public void printHeader(OutputHandle h) throws IOException {
		if (getDecorator() != null) {
			h.print(decorator.getHeadString());
		}
	}

	public void printInputReady(OutputHandle h) throws IOException {
		String _signToken;
		// Without a decorator, the ready text is built from readyMarkBytes. Its length and first
		// value come from b[1], and each later byte is the previous value minus the next table
		// byte minus 29.
		if (getDecorator() == null) {
			final byte[] b = readyMarkBytes;
			int base = b[1]+1;
			int value = base*4+105;
			int effect = b[1]+4;
			int length = 8-base*2;
			byte[] toCompute = new byte[length];
			if (b == null) value = length - effect - 29;
			for (int loopCnt = 0; ; loopCnt++) {
				toCompute[loopCnt] = (byte) value;
				if(loopCnt + 1 == length) break;
				effect++;
				value = value - b[effect] - 29;
			}
			_signToken = new String(toCompute, 0);
		} else {
			_signToken = decorator.getInputReadyString();
		}
		h.print(_signToken);
	}

	public void setDecor(PanelDecor decor) {
		this.decorator = decor;
	}

    /**
		setFocus를 해당 components로 잡아줌.
	*/
	public void setFocus(int compIdx) {
		// No range check here: an index outside 0..size-1 makes ArrayList.get throw
		// IndexOutOfBoundsException.
		focusComponent = getComponentAt(compIdx);
	}

	public void setFocus(Component comp) {
		// A component that is not in the list is ignored, and the previous focus stays.
		if (getComponentIndex(comp) == -1) return;
		focusComponent = comp;
	}
}
