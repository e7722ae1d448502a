package com.ixrivik.zxing;

import com.google.zxing.ResultPoint;

/**
 * Callback which is invoked when a possible result point (significant
 * point in the barcode image such as a corner) is found.
 * 
 */
public interface ResultPointCallback {
  /**
   * Reports every candidate, so a point passed here may not be part of a successful decode.
   */
  void foundPossibleResultPoint(ResultPoint point);
}
