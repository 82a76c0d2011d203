/*
 * Static factory that turns an input stream, a string or a file into a ContentWriter, with one
 * implementation class for each kind of source.
 */
package app.payment;

import java.io.File;
import java.io.InputStream;

public abstract class DataSourceFactory {

  public static ContentWriter fromStream(final InputStream stream) {
    return new StreamSource(stream);
  }

  public static ContentWriter fromString(final String data) {
    return new StringContentWriter(data);
  }

  public static ContentWriter fromFile(final File file) {
    return new FileStreamWriter(file);
  }

}
