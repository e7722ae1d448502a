package com.ixrivik.zxing;

/**
 * A class which wraps exceptions during encoding in a generic way.
 *
 */
@SuppressWarnings("serial")
public final class WriterException extends Exception {

  /**
   * A checked exception, so every encode caller must handle or declare it.
   */
  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

}
