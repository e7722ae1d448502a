package com.ixrivik.zxing;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 *
 */
public final class EncodeHintType {
	
	 /**
	  * Private constructor: only these two constants exist, so hint keys can be compared with ==.
	  */
	 private EncodeHintType() { }
	 public static final EncodeHintType ERROR_CORRECTION = new EncodeHintType();
	 public static final EncodeHintType CHARACTER_SET = new EncodeHintType();
}
