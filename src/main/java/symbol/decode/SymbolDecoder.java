/*
 * Turns bits from a BitSource into a decoded result. ByteReader extracts the codeword bytes,
 * Reed-Solomon correction repairs them in place, and ResultBuilder reads the corrected data bytes.
 * The first 20 bytes are corrected as one block. The low four bits of the corrected first byte
 * then choose how the rest is corrected, as two interleaved halves.
 */
package symbol.decode;

import matrix.BitSource;
import matrix.DecoderResult;
import points.DecodeException;
import points.DecodeHintType;
import points.FormatException;
import reedsolomon.GaloisField;
import reedsolomon.ReedSolomonDecoder;
import reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * 符号解码器
 */
public final class SymbolDecoder {

  /**
   * For EVEN and ODD, mode minus 1 is the index parity selected: 0 for even, 1 for odd.
   */
  private static final int ALL = 0;
  private static final int EVEN = 1;
  private static final int ODD = 2;

  private final ReedSolomonDecoder rsDecoder;

  public SymbolDecoder() {
    rsDecoder = new ReedSolomonDecoder(GaloisField.FIELD);
  }

  private void correctInterleaved(byte[] bytes, int start, int dataCodewords, int ecCodewords, int mode)
      throws FormatException {
    int codewords = dataCodewords + ecCodewords;
    // ALL corrects every codeword, EVEN and ODD only every second one
    int divisor = mode == ALL ? 1 : 2;
    // With 84 data and 40 error codewords in EVEN mode, indices 0, 2, ... 122 fill 62 entries, and
    // decoding uses 20 error codewords.
    int[] codewordsInts = new int[codewords / divisor];

    for (int i = 0; i < codewords; i++) {
      if (mode == ALL || i % 2 == (mode - 1)) {
        codewordsInts[i / divisor] = bytes[i + start] & 0xFF;
      }
    }
    try {
      rsDecoder.decode(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException ignored) {
      throw FormatException.getInstance();
    }
    // Only data positions are written back; the error codewords stay as read.
    for (int i = 0; i < dataCodewords; i++) {
      if (mode == ALL || i % 2 == (mode - 1)) {
        bytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
  }

  public DecoderResult decode(BitSource bits,
                              Map<DecodeHintType,?> hints) throws DecodeException, FormatException {
    // Construct a parser and read all the bits
    ByteReader reader = new ByteReader(bits);
    byte[] bytes = reader.readBytes();

    // Reed - Solomon decode
    correctInterleaved(bytes, 0, 10, 10, ALL);
    // Read after the first correction, so the selector byte has already been repaired.
    int codewords = bytes[0] & 0x0F;
    byte[] correctedData;
    switch (codewords) {
      case 2:
      case 3:
      case 4:
        correctInterleaved(bytes, 20, 84, 40, EVEN);
        correctInterleaved(bytes, 20, 84, 40, ODD);
        correctedData = new byte[94];
        break;
      case 5:
        correctInterleaved(bytes, 20, 68, 56, EVEN);
        correctInterleaved(bytes, 20, 68, 56, ODD);
        correctedData = new byte[78];
        break;
      default:
        throw DecodeException.getInstance();
    }

    System.arraycopy(bytes, 0, correctedData, 0, 10);
    // Skips the 10 error bytes of the first block, so in the 94-byte case bytes 20 to 103 follow
    // the first 10 data bytes.
    System.arraycopy(bytes, 20, correctedData, 10, correctedData.length - 10);

    return ResultBuilder.build(correctedData, codewords);
  }
}
