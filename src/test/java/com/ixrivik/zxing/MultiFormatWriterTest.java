/*
 * Checks MultiFormatWriter from the outside. EAN-13 and EAN-8 codes must fill the asked width, and
 * an error-correction hint must survive into the QR code, as reading it back with the core reader
 * shows. A format with no writer must be refused with IllegalArgumentException, and overlong QR
 * content must surface as this package's WriterException.
 */
package com.ixrivik.zxing;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixrivik.zxing.common.ByteMatrix;

import java.util.Hashtable;

import org.junit.Test;

public class MultiFormatWriterTest {

	private final MultiFormatWriter writer = new MultiFormatWriter();

	@Test
	public void eanCodesHaveTheAskedWidth() throws Exception {
		assertEquals(200, writer.encode("5901234123457", BarcodeFormat.EAN_13, 200, 50).getWidth());
		assertEquals(150, writer.encode("96385074", BarcodeFormat.EAN_8, 150, 50).getWidth());
	}

	@Test
	public void errorCorrectionHintReachesTheQrWriter() throws Exception {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		ByteMatrix matrix = writer.encode("hello", BarcodeFormat.QR_CODE, 200, 200, hints);
		int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				// Copies the grey value into red, green and blue with full alpha: 0 becomes opaque
				// black and 255 opaque white.
				pixels[y * matrix.getWidth() + x] = 0xFF000000 | matrix.get(x, y) * 0x010101;
			}
		}
		Object level = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels))))
				.getResultMetadata().get(com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL);
		// The reader reports the level by name, so "H" shows the hint was used rather than the
		// writer's default level.
		assertEquals("H", level);
	}

	@Test(expected = IllegalArgumentException.class)
	public void formatWithoutWriterIsRejected() throws Exception {
		writer.encode("hello", BarcodeFormat.CODE_128, 200, 50);
	}

	@Test(expected = WriterException.class)
	public void tooMuchDataComesBackAsWriterException() throws Exception {
		// 5000 nines and a letter. The letter rules out the digits-only mode, and in the mode that
		// remains the text is too long for any QR version, so the core writer fails.
		writer.encode(new String(new char[5000]).replace('\0', '9') + "x", BarcodeFormat.QR_CODE, 200, 200);
	}
}
