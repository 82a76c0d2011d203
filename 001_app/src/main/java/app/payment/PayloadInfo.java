package app.payment;

import app.text.StringDecoder;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Holds a name or raw data together with points, a handler, optional
 * parameters and a timestamp.</p>
 */
public final class PayloadInfo {

  private final String name;
  private final byte[] data;
  private ResultPoint[] headers;
  private final BarcodeFormat handler;
  private Hashtable params;
  private final long timestamp;

  public PayloadInfo(String name,
               byte[] data,
               ResultPoint[] headers,
               BarcodeFormat handler) {
    this(name, data, headers, handler, System.currentTimeMillis());
  }

  public PayloadInfo(String name,
               byte[] data,
               ResultPoint[] headers,
               BarcodeFormat handler,
               long timestamp) {
    if (name == null && data == null) {
      throw new IllegalArgumentException(StringDecoder.transformInterned("", 'a', (char) 1));
    }
    this.name = name;
    this.data = data;
    this.headers = headers;
    this.handler = handler;
    this.params = null;
    this.timestamp = timestamp;
  }

  /**
   * @return the handler given at construction
   */
  public BarcodeFormat getHandler() {
    return handler;
  }

  /**
   * @return the name, may be null
   */
  public String getName() {
    return name;
  }

  /**
   * Copies the given entries into the existing params, or adopts the table if none exist yet.
   */
  public void mergeParams(Hashtable newParams) {
    if (newParams != null) {
      if (this.params == null) {
        this.params = newParams;
      } else {
        Enumeration e = newParams.keys();
        while (true) {
          if (e.hasMoreElements()) {
            ParamKey key = (ParamKey) e.nextElement();
            Object value = newParams.get(key);
            params.put(key, value);
          } else {
            break;
          }
        }
        return;
      }
    }
  }

  public Hashtable getParams() {
      return params;
    }

  public void putParam(ParamKey key, Object value) {
    if (params == null) {
      params = new Hashtable(3); // May get few entries
    }
    params.put(key, value);
  }

  /**
   * Appends the given points to the existing ones.
   */
  public void addHeaders(ResultPoint[] headers) {
    if (this.headers == null) {
      this.headers = headers;
    } else if (headers != null && headers.length > 0) {
      ResultPoint[] oldHeaders = this.headers;
      ResultPoint[] newHeaders = new ResultPoint[oldHeaders.length + headers.length];
      System.arraycopy(oldHeaders, 0, newHeaders, 0, oldHeaders.length);
      System.arraycopy(headers, 0, newHeaders, oldHeaders.length, headers.length);
      this.headers = newHeaders;
    }
  }

  /**
   * @return the points, may be null
   */
  public ResultPoint[] getHeaders() {
    return headers;
  }

  /**
   * @return timestamp in milliseconds since the epoch
   */
  public long getTimestamp() {
      return timestamp;
    }

  public byte[] getData() {
      return data;
    }

  @Override
  public String toString() {
    if (name == null) {
      return new StringBuilder().append(StringDecoder.decode("", 'Æ', '\\', (char) 3)).append(data.length).append(StringDecoder.decode("", '¶', 'K', (char) 1)).toString();
    } else {
      return name;        
    }
  }

}
