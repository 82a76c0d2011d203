package app.payment;

/**
 * Turns the bit source passed to the base class into a string by appending it to a new buffer,
 * with 5 as the second argument.
 */
public final class BufferRenderer extends BaseFormatter {
  private static final int BUFFER_SIZE = 5;

  public BufferRenderer(BitArray source) {
    super(source);
  }

  @Override
  public String render() throws AppRegistry {
	StringBuffer result = new StringBuffer();
    return bits.appendTo(result, 5);
  }
}
