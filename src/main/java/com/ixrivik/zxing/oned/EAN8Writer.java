package com.ixrivik.zxing.oned;

import com.ixrivik.zxing.common.CoreWriter;

/**
 * Encodes EAN-8, through the core library's EAN8Writer.
 */
public final class EAN8Writer extends CoreWriter {

  public EAN8Writer() {
    // Each instance gets its own core writer, so instances share nothing.
    super(new com.google.zxing.oned.EAN8Writer());
  }
}
