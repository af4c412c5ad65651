/*
 * Receives each possible result point as it is found.
 */
package points;

public interface PointCallback {
	void foundPossibleResultPoint(Point2 point);
}
