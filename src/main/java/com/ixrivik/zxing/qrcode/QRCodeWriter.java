package com.ixrivik.zxing.qrcode;

import com.ixrivik.zxing.common.CoreWriter;

/**
 * Encodes QR code, through the core library's QRCodeWriter.
 */
public final class QRCodeWriter extends CoreWriter {

  public QRCodeWriter() {
    // Each instance gets its own core writer, so instances share nothing.
    super(new com.google.zxing.qrcode.QRCodeWriter());
  }
}
