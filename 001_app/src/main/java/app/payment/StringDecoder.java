package app.payment;

public class StringDecoder extends StringTransformer {
	@Override
	public String transform(String s, char base, char offset) {
		int[] results = new int[s.length()];
		int index = 0;

		StringCharIterator it = new StringCharIterator(s);
		while (it.hasNext()) {
			int ch = it.next();
			Alphabet type = Alphabet.of(ch);
			int codePoint0 = type.indexOf(ch);
			// Each character moves base minus offset plus its index places within its own
			// alphabet.
			int extendPoint0 = codePoint0 + base + index - offset;
			int code = type.charAt(extendPoint0);
			results[index] = code;
			index++;
		}
		return new String(results, 0, index);
	}
}
