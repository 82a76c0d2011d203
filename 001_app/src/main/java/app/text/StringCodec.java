package app.text;

/**
 * The decoder that some files name StringCodec: the same call forms as StringDecoder.
 */
public class StringCodec extends StringDecoder {
}
