package com.ixrivik.zxing;

import com.google.zxing.BarcodeFormat;
import com.ixrivik.zxing.common.ByteMatrix;

import java.util.Hashtable;

/**
 * The base class for all objects which encode/generate a barcode image.
 *
 */
public interface Writer {
	
  ByteMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException;
  
  /**
   * hints may be null; its keys are EncodeHintType constants.
   */
  ByteMatrix encode(String contents, BarcodeFormat format, int width, int height, Hashtable hints)
  throws WriterException;
}
