package com.ixrivik.zxing.oned;

import com.ixrivik.zxing.common.CoreWriter;

/**
 * Encodes EAN-13, through the core library's EAN13Writer.
 */
public final class EAN13Writer extends CoreWriter {

  public EAN13Writer() {
    // Each instance gets its own core writer, so instances share nothing.
    super(new com.google.zxing.oned.EAN13Writer());
  }
}
