package com.ixrivik.zxing;

/**
 * Represents some type of metadata about the result of the decoding that the decoder
 * wishes to communicate back to the caller. 
 * 
 */
public final class ResultMetadataType {
	  
	  /**
	   * Private constructor limits instances to the constants below, so callers can compare
	   * metadata types with ==. Adding a type means adding a constant here, since no other class
	   * can create one.
	   */
	  private ResultMetadataType() { }
	  /**
	   * Unspecified, application-specific metadata. Maps to an unspecified Object.
	   */
	  public static final ResultMetadataType OTHER = new ResultMetadataType();

	  /**
	   * Denotes the likely approximate orientation of the barcode in the image. This value
	   * is given as degrees rotated clockwise from the normal, upright orientation.
	   * For example a 1D barcode which was found by reading top-to-bottom would be
	   * said to have orientation "90". This key maps to an {@link Integer} whose
	   * value is in the range [0,360).
	   */
	  public static final ResultMetadataType ORIENTATION = new ResultMetadataType();

	  /**
	   * Raw byte segments of the decoded barcode contents.
	   */
	  public static final ResultMetadataType BYTE_SEGMENTS = new ResultMetadataType();

	  /**
	   * Error correction level used, if applicable. The value type depends on the
	   * format, but is typically a String.
	   */
	  public static final ResultMetadataType ERROR_CORRECTION_LEVEL = new ResultMetadataType();
}
