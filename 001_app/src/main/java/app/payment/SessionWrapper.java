package app.payment;

import app.text.StringDecoder;

public final class SessionWrapper {
	private final CardSession session;
	private BitMatrix cached;

	public SessionWrapper(final CardSession session) {
		if (session == null) {
			throw new IllegalArgumentException(StringDecoder.transformInterned("\u0017=A3C9I3?k8?<<f(*c11/l-3)(h", '+', '\u0001'));
		}
		this.session = session;
		this.cached = null;
	}

	public int getCount(){
		return this.session.state().count();
	}

	public SessionWrapper slice(int start, int end, int limit, int size) {
        Page slice = this.session.state().slice(start, end, limit, size);
		return new SessionWrapper(this.session.sessionOf(slice));
	}

	public BitArray getRow(int row, BitArray rowAccumulator) throws AppRegistry {
		final CardSession session = this.session;
		return session.readRow(row, rowAccumulator);
	}

	public boolean isEnabled(){
		return this.session.state().enabled();
	}

	public int getStatus() {
        return this.session.state().status();
    }

	public SessionWrapper next() {
        Page next = this.session.state().nextPage();
		return new SessionWrapper(this.session.sessionOf(next));
	}

	public BitMatrix getResult() throws AppRegistry {
		if (cached == null) {
			cached = session.buildMatrix();
		}
		return cached;
	}

	public boolean isValid() {
        return this.session.state().valid();
    }
}
