package com.ixrivik.zxing;

import com.google.zxing.BarcodeFormat;
import com.ixrivik.zxing.common.ByteMatrix;
import com.ixrivik.zxing.oned.EAN13Writer;
import com.ixrivik.zxing.oned.EAN8Writer;
import com.ixrivik.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * This is a factory class which finds the appropriate Writer subclass for the BarcodeFormat
 * requested and encodes the barcode with the supplied contents.
 */
public final class MultiFormatWriter implements Writer {
	
  public ByteMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  /**
   * A new writer is built on every call. Formats other than EAN-8, EAN-13 and QR code throw
   * IllegalArgumentException, not WriterException. Hints, including null, go to the chosen writer
   * unchanged.
   */
  public ByteMatrix encode(String contents, BarcodeFormat format, int width, int height, Hashtable hints)
      throws WriterException {

    Writer writer;
    
    if (format == BarcodeFormat.EAN_8) {
      writer = new EAN8Writer();
    } else if (format == BarcodeFormat.EAN_13) {
      writer = new EAN13Writer();
    } else if (format == BarcodeFormat.QR_CODE) {
      writer = new QRCodeWriter();
    } else {
      throw new IllegalArgumentException("No encoder available for format " + format);
    }
    
    return writer.encode(contents, format, width, height, hints);
  }
}
