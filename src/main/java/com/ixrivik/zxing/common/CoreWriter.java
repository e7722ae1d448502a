/*
 * Bridges this package's Writer interface to a core library writer that the subclass passes in.
 * encode rebuilds the caller's untyped hint table as the core's enum-keyed map and lets the core
 * writer draw a bit matrix. It then copies that matrix cell by cell into a ByteMatrix of grey
 * values. Core failures come back as this package's WriterException.
 */
package com.ixrivik.zxing.common;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.ixrivik.zxing.EncodeHintType;
import com.ixrivik.zxing.Writer;
import com.ixrivik.zxing.WriterException;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * A Writer that hands the work on to the core library's writer for its format, and gives the
 * drawn code back as a ByteMatrix.
 */
public abstract class CoreWriter implements Writer {

  private final com.google.zxing.Writer coreWriter;

  protected CoreWriter(com.google.zxing.Writer coreWriter) {
    this.coreWriter = coreWriter;
  }

  public ByteMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  public ByteMatrix encode(String contents, BarcodeFormat format, int width, int height, Hashtable hints)
      throws WriterException {
    Map<com.google.zxing.EncodeHintType, Object> coreHints =
        new EnumMap<com.google.zxing.EncodeHintType, Object>(com.google.zxing.EncodeHintType.class);
    // Only error correction and character set are copied, with their values unchanged. Other keys
    // are ignored, and a null table leaves the map empty.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        coreHints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, hints.get(EncodeHintType.ERROR_CORRECTION));
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        coreHints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, hints.get(EncodeHintType.CHARACTER_SET));
      }
    }
    BitMatrix bits;
    try {
      bits = coreWriter.encode(contents, format, width, height, coreHints);
    } catch (com.google.zxing.WriterException e) {
      // Only the message is carried over, so callers need to catch only the local exception type.
      throw new WriterException(e.getMessage());
    }
    ByteMatrix matrix = new ByteMatrix(bits.getWidth(), bits.getHeight());
    for (int y = 0; y < bits.getHeight(); y++) {
      for (int x = 0; x < bits.getWidth(); x++) {
        // A set bit becomes 0 and a clear bit 255, matching ByteMatrix, where 0 is dark.
        matrix.set(x, y, bits.get(x, y) ? 0 : 255);
      }
    }
    return matrix;
  }
}
