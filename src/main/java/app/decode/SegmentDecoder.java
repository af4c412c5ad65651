/*
 * Decodes a bit sequence into text by walking it in three modes: numeric pairs, a five- or six-bit
 * alphanumeric set, and a five-, seven- or eight-bit extended set. decodeText calls decodeSegment
 * repeatedly. Each call seeds the shared buffer with any carried digit, moves the shared cursor to
 * a start position and lets decodeSegments switch among the mode decoders until one finishes or
 * the position stops moving. The cursor and buffer are fields, so one instance handles one
 * decoding at a time.
 */
package app.decode;

import bits.BitSource;
import points.DecodeException;
import points.FormatException;

final class SegmentDecoder {

	private final BitCursor current = new BitCursor();
	private final StringBuilder buffer = new StringBuilder();
	private final BitSource information;

	SegmentDecoder(BitSource information) {
		this.information = information;
	}

	/**
	 * Five bits are read first: 15 gives '$', and 5 to 14 give digits, so 7 gives '2'. Otherwise
	 * six bits are read: 32 to 57 give 'A' to 'Z' (32+33=65), and 58 to 62 give punctuation. Other
	 * values throw, so callers check isAlphaCharAt first.
	 */
	private CharResult readAlphanumeric(int position) {
		int shortValue = readBitsAt(position, 5);
		if (shortValue == 15) {
			return new CharResult(position + 5, '$');
		}

		if (shortValue >= 5 && shortValue < 15) {
			return new CharResult(position + 5, (char) (shortValue + '0' - 5));
		}

		int longValue = readBitsAt(position, 6);
		if (longValue >= 32 && longValue < 58) {
			return new CharResult(position + 6, (char) (longValue + 33));
		}

		int ch;
		switch (longValue) {
			case 58:
				ch = '*';
				break;
			case 59:
				ch = ',';
				break;
			case 60:
				ch = '-';
				break;
			case 61:
				ch = '.';
				break;
			case 62:
				ch = '/';
				break;
			default:
				throw new IllegalStateException("Decoding invalid alphanumeric value: " + longValue);
		}

		return new CharResult(position + 6, (char) ch);
	}

	/**
	 * The five-bit cases match the alphanumeric set. Then seven bits map 64 to 89 onto 'A' to 'Z'
	 * and 90 to 115 onto 'a' to 'z' (90+7=97), and eight bits map 232 to 252 onto punctuation and
	 * space. Anything else raises DecodeException.
	 */
	private CharResult readExtended(int position) throws DecodeException {
		// Read first 5 bit value
		int shortValue = readBitsAt(position, 5);

		if (shortValue == 15) {
			return new CharResult(position + 5, '$');
		}

		if (shortValue >= 5 && shortValue < 15) {
			return new CharResult(position + 5, (char) (shortValue + '0' - 5));
		}

		// Read 7 bit value
		int midValue = readBitsAt(position, 7);

		if (midValue >= 64 && midValue < 90) {
			return new CharResult(position + 7, (char) (midValue + 1));
		}
		if (midValue >= 90 && midValue < 116) {
			return new CharResult(position + 7, (char) (midValue + 7));
		}

		// Read 8 bit value
		int longValue = readBitsAt(position, 8);

		int ch;
		switch (longValue) {
			case 232:
				ch = '!';
				break;
			case 233:
				ch = '"';
				break;
			case 234:
				ch = '%';
				break;
			case 235:
				ch = '&';
				break;
			case 236:
				ch = '\'';
				break;
			case 237:
				ch = '(';
				break;
			case 238:
				ch = ')';
				break;
			case 239:
				ch = '*';
				break;
			case 240:
				ch = '+';
				break;
			case 241:
				ch = ',';
				break;
			case 242:
				ch = '-';
				break;
			case 243:
				ch = '.';
				break;
			case 244:
				ch = '/';
				break;
			case 245:
				ch = ':';
				break;
			case 246:
				ch = ';';
				break;
			case 247:
				ch = '<';
				break;
			case 248:
				ch = '=';
				break;
			case 249:
				ch = '>';
				break;
			case 250:
				ch = '?';
				break;
			case 251:
				ch = '_';
				break;
			case 252:
				ch = ' ';
				break;
			default:
				throw DecodeException.getInstance();
		}

		return new CharResult(position + 8, (char) ch);
	}

	/**
	 * A full group is seven bits minus 8, split into two digits by 11: raw 50 becomes 42, giving 3
	 * and 9. isNumericAt keeps raw at 8 or more, so both digits are 0 to 10. With fewer than seven
	 * bits left, four bits are read and the position jumps to the end: 0 gives 10 and 10, and any
	 * other v gives v-1 and 10.
	 */
	private NumericResult readNumericGroup(int position) throws DecodeException {
		if (position + 7 > information.getSize()) {
			int value = readBitsAt(position, 4);
			if (value == 0) {
				return new NumericResult(information.getSize(), 10, 10);
			}
			return new NumericResult(information.getSize(), value - 1, 10);
		}

		int rawValue = readBitsAt(position, 7) - 8;

		int group = rawValue / 11;
		int remainder = rawValue % 11;
		return new NumericResult(position + 7, group, remainder);
	}

	private boolean isTerminator(int position) {
		if (position + 3 > information.getSize()) {
			return false;
		}
		for (int i = position; i < position + 3; i++) {
			if (information.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches 0 0 1 0 0 over the next five bits but checks only bits that exist, so a tail like 0
	 * 0 at the very end still counts. At least one bit must remain.
	 */
	private boolean isAlphaLatchAt(int position) {
		if (position + 1 > information.getSize()) {
			return false;
		}
		for (int l = 0; l < 5 && l + position < information.getSize(); l++) {
			if (l == 2) {
				if (!information.get(position + 2)) {
					return false;
				}
			} else if (information.get(position + l)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks for up to four clear bits and also accepts a shorter all-zero tail.
	 */
	private boolean isNumericPadAt(int position) {
		if (position + 1 > information.getSize()) {
			return false;
		}
		for (int l = 0; l < 4 && l + position < information.getSize(); l++) {
			if (information.get(position + l)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts exactly the values readAlphanumeric can decode and checks the length before each
	 * read, so that method never throws after this returns true.
	 */
	private boolean isAlphaCharAt(int position) {
		if (position + 5 > information.getSize()) {
			return false;
		}

		int shortValue = readBitsAt(position, 5);
		if (shortValue >= 5 && shortValue < 16) {
			return true;
		}
		if (position + 6 > information.getSize()) {
			return false;
		}

		int longValue = readBitsAt(position, 6);
		return longValue >= 16 && longValue < 63;
	}

	/**
	 * Mirrors the ranges of readExtended and checks the length before each wider read; seven-bit
	 * 64 to 115 and eight-bit 232 to 252 match the cases there.
	 */
	private boolean isExtendedCharAt(int position) {
		if (position + 5 > information.getSize()) {
			return false;
		}

		int shortValue = readBitsAt(position, 5);

		if (shortValue >= 5 && shortValue < 16) {
			return true;
		}

		if (position + 7 > information.getSize()) {
			return false;
		}
		int midValue = readBitsAt(position, 7);

		if (midValue >= 64 && midValue < 116) {
			return true;
		}

		if (position + 8 > information.getSize()) {
			return false;
		}
		int longValue = readBitsAt(position, 8);

		return longValue >= 232 && longValue < 253;
	}

	/**
	 * With fewer than seven bits left, any four remaining bits count as a short group. Otherwise
	 * one of the first four bits must be set, which keeps the raw value in readNumericGroup at 8
	 * or more; four clear bits are left for the pad check.
	 */
	private boolean isNumericAt(int position) {
		if (position + 7 > information.getSize()) {
			return position + 4 <= information.getSize();
		}
		for (int i = position; i < position + 3; ++i) {
			if (information.get(i)) {
				return true;
			}
		}
		return information.get(position + 3);
	}

	private DecodeStep decodeAlpha() {

		// A character reported as the end finishes the segment with the buffer so far, and that
		// character itself is not appended.
		while (isAlphaCharAt(current.getPosition())) {
			CharResult charResult = readAlphanumeric(current.getPosition());
			current.setPosition(charResult.getNewPosition());
			if (charResult.isEnd()) {
				TextResult textResult = new TextResult(current.getPosition(), buffer.toString());
				return new DecodeStep(textResult, true);
			} else {
				buffer.append(charResult.getValue());
			}
		}

		// After the last character, 000 switches to numeric mode and 00100 to extended mode; near
		// the end the latch jump is clipped to the bit count. If neither pattern matches, mode and
		// position stay unchanged, which stops decodeSegments.
		if (isTerminator(current.getPosition())) {
			current.incrementPosition(3);
			current.setNumericMode();
		} else if (isAlphaLatchAt(current.getPosition())) {
			if (current.getPosition() + 5 < information.getSize()) {
				current.incrementPosition(5);
			} else {
				current.setPosition(information.getSize());
			}
			current.setExtendedMode();
		}

		return new DecodeStep(false);
	}

	private TextResult decodeSegments() throws DecodeException {
		boolean end = false, changed = false;

		DecodeStep returnValue;

		// The loop runs while a pass moved the cursor and nothing finished; the extra end test in
		// the condition does not change that. A pass that moves nothing, such as alpha mode at
		// bits no pattern matches, ends the loop.
		do {
			int oldPos = current.getPosition();

			if (current.isAlphaMode()) {
				returnValue = decodeAlpha();
				end = returnValue.isFinished();
			} else if (current.isExtendedMode()) {
				returnValue = decodeByteSegment();
				end = returnValue.isFinished();
			} else {
				returnValue = decodeNumericSegment();
				end = returnValue.isFinished();
			}

			changed = oldPos != current.getPosition();

		} while ((changed || end) && !end);

		return returnValue.getResult();
	}

	private DecodeStep decodeByteSegment() throws DecodeException {

		while (isExtendedCharAt(current.getPosition())) {
			CharResult charResult = readExtended(current.getPosition());
			current.setPosition(charResult.getNewPosition());
			if (charResult.isEnd()) {
				TextResult textResult = new TextResult(current.getPosition(), buffer.toString());
				return new DecodeStep(textResult, true);
			} else {
				buffer.append(charResult.getValue());
			}
		}

		if (isTerminator(current.getPosition())) {
			current.incrementPosition(3);
			current.setNumericMode();
		} else if (isAlphaLatchAt(current.getPosition())) {
			if (current.getPosition() + 5 < information.getSize()) {
				current.incrementPosition(5);
			} else {
				current.setPosition(information.getSize());
			}
			current.setAlphaMode();
		}

		return new DecodeStep(false);
	}

	private DecodeStep decodeNumericSegment() throws DecodeException {
		while (isNumericAt(current.getPosition())) {
			NumericResult numericResult = readNumericGroup(current.getPosition());
			current.setPosition(numericResult.getNewPosition());
			// A first digit flagged as the end finishes the group. A second digit that is not also
			// the end is handed back as the remaining value, and decodeText carries it into the
			// next call.
			if (numericResult.isFirstDigitEnd()) {
				TextResult textResult = numericResult.isSecondDigitEnd() ?
						new TextResult(current.getPosition(), buffer.toString()) :
						new TextResult(current.getPosition(), buffer.toString(), numericResult.getSecondDigit());
				return new DecodeStep(textResult, true);
			} else {
				buffer.append(numericResult.getFirstDigit());
			}
			if (numericResult.isSecondDigitEnd()) {
				TextResult textResult = new TextResult(current.getPosition(), buffer.toString());
				return new DecodeStep(textResult, true);
			} else {
				buffer.append(numericResult.getSecondDigit());
			}
		}

		// Four clear bits, or a shorter zero tail, switch to alpha mode and are skipped.
		if (isNumericPadAt(current.getPosition())) {
			current.setAlphaMode();
			current.incrementPosition(4);
		}

		return new DecodeStep(false);
	}

	String decodeText(StringBuilder result, int startedPos) throws FormatException, DecodeException {

		String remaining = null;
		int position = startedPos;

		while (true) {
			TextResult result1 = decodeSegment(position, remaining);
			String stringValue = TextMapper.parse(result1.getText());
			if (stringValue != null) {
				result.append(stringValue);
			}
			remaining = result1.hasRemainingValue() ? String.valueOf(result1.getRemainingValue()) : null;
			// stop once a segment no longer advances the position
			if (position == result1.getNewPosition()) {
				return result.toString();
			}
			position = result1.getNewPosition();
		}
	}

	TextResult decodeSegment(int parity, String buffer1) throws DecodeException {
		// The buffer is shared across calls, so it is reset before being seeded with the carried
		// value. The cursor's mode is not reset and carries over from the previous segment.
		buffer.setLength(0);
		if (buffer1 != null) {
			buffer.append(buffer1);
		}

		current.setPosition(parity);

		TextResult result = decodeSegments();

		if (result != null && result.hasRemainingValue()) {
			return new TextResult(current.getPosition(), buffer.toString(), result.getRemainingValue());
		}
		return new TextResult(current.getPosition(), buffer.toString());
	}

	/**
	 * Reads the most significant bit first: bits 1,0,1 with length 3 give 4+1=5. Lengths used here
	 * stay at 8 or less, well within int range.
	 */
	static int readBits(BitSource information, int startingPosition, int length) {
		int bits = 0;

		for (int i = 0; i < length; ++i) {
			if (information.get(startingPosition + i)) {
				bits |= (1 << (length - i - 1));
			}
		}

		return bits;
	}

	int readBitsAt(int startPos, int length) {
		return readBits(information, startPos, length);
	}

}
