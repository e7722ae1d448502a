package com.ixrivik.zxing.common;

/**
 * A grey value for each point of a barcode: 0 is dark, 255 is light.
 */
public final class ByteMatrix {

  private final byte[][] bytes;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    // Stored row first, so every access is [y][x] even though the methods take (x, y).
    bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public int get(int x, int y) {
    // The & 0xff reads the signed byte back as 0..255; without it, 255 would come out as -1.
    return bytes[y][x] & 0xff;
  }

  public void set(int x, int y, int value) {
    // Only the low 8 bits are kept, so values outside 0..255 wrap around.
    bytes[y][x] = (byte) value;
  }
}
