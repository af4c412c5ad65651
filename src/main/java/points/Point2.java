/*
 * Immutable float point with exact value equality, Euclidean distance, and an ordering of three
 * points by side lengths and turn direction.
 */
package points;

public class Point2 {

	private final float x;
	private final float y;

	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Z of the cross product (C - B) x (A - B), with B as the shared vertex; its sign tells which
	 * way A lies from C around B.
	 */
	private static float crossProductZ(Point2 pointA, Point2 pointB, Point2 pointC) {
		float bX = pointB.x;
		float bY = pointB.y;
		return (pointC.x - bX) * (pointA.y - bY) - (pointC.y - bY) * (pointA.x - bX);
	}

	// Puts the point opposite the longest side in the middle, then orders the other two by turning direction.
	public static void orderBestPatterns(Point2[] patterns) {

		float zeroOneDistance = distance(patterns[0], patterns[1]);
		float oneTwoDistance = distance(patterns[1], patterns[2]);
		float zeroTwoDistance = distance(patterns[0], patterns[2]);
		Point2 pointB;
		Point2 pointA;
		Point2 pointC;
		// Ties go to the earlier branch: an equilateral triple keeps patterns[0] as B.
		if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
			pointB = patterns[0];
			pointA = patterns[1];
			pointC = patterns[2];
		}else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
			pointB = patterns[1];
			pointA = patterns[0];
			pointC = patterns[2];
		}else{
			pointB = patterns[2];
			pointA = patterns[0];
			pointC = patterns[1];
		}

		// B=(0,0), A=(1,0), C=(0,1) gives 0*0 - 1*1 = -1, so A and C swap.
		if (crossProductZ(pointA, pointB, pointC) < 0.0F) {
			Point2 temp = pointC;
			pointC = pointA;
			pointA = temp;
		}
		patterns[0] = pointA;
		patterns[1] = pointB;
		patterns[2] = pointC;
	}

	public final boolean equals(Object obj) {
		if (obj instanceof Point2) {
			Point2 point = (Point2) obj;
			// Exact float comparison, with no tolerance.
			return (x == point.x) && (y == point.y);
		} else {
			return false;
		}
	}

	public static float distance(Point2 pattern1, Point2 pattern2) {
		return com.google.zxing.common.detector.MathUtils.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final int hashCode() {
		return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
	}

	public final String toString() {
		return (new StringBuilder()).append("(").append(x).append(",").append(y).append(")").toString();
	}
}
