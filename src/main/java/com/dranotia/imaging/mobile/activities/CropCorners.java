/*
 * Keeps the four corners of a crop quadrilateral in unit coordinates and converts them to and from
 * image pixels and view coordinates. Image coordinates are unit values scaled by the size from
 * setImageDimensions. View coordinates also pass through the image-to-view matrix from
 * setImageMatrix, so both should be set before converting. The corner setters clamp values to
 * 0..1, while the string setters store them as given. Corners can be loaded from arrays or
 * strings, reordered by orientCorners so each named corner matches its position, checked against
 * margins, and written back as quad or rectangle strings.
 */
package com.dranotia.imaging.mobile.activities;

import android.graphics.Matrix;
import android.util.Log;

import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class CropCorners {
	private static final String tag = "CropCorners";

	/**
	 * Names the space a source point is given in for setCorner: UNIT is 0..1 of the image, IMAGE
	 * is pixels of the scaled image, and VIEW is on-screen coordinates mapped back through the
	 * inverse image matrix.
	 */
	public enum CoorSpace {
		UNIT, IMAGE, VIEW
	}

	/**
	 * Set true only by the bulk quad and rect setters and snapToImageCorners; the single-corner
	 * setters leave it unchanged, and while it is false the string getters return the full unit
	 * square.
	 */
	private boolean cornersSet = false;
	/**
	 * Pixel size that unit coordinates are scaled by; it is 1 until setImageDimensions runs, so
	 * image and unit values coincide by default.
	 */
	private int scaledWidth = 1;
	private int scaledHeight = 1;

	/**
	 * Corners in unit coordinates, with y growing downward. setCorner and the bulk setters write
	 * into these objects, while flipPoints and setRectCornersFromString replace the references.
	 */
	private FPoint topLeft = new FPoint(0.0f, 0.0f);
	private FPoint topRight = new FPoint(0.0f, 0.0f);
	private FPoint bottomLeft = new FPoint(0.0f, 0.0f);
	private FPoint bottomRight = new FPoint(0.0f, 0.0f);

	/**
	 * mMatrixViewToImage is the inverse of mMatrixImageToView, computed once in setImageMatrix.
	 */
	private Matrix mMatrixImageToView;
	private Matrix mMatrixViewToImage;

	public CropCorners() {
		cornersSet = false;
		// An identity matrix makes view and image coordinates equal until a real matrix is
		// supplied.
		setImageMatrix(new Matrix());
	}

	/**
	 * True when P lies within the x span of segment A to B and strictly above it on screen. The
	 * segment's y at P.x is m = A.y + (P.x - A.x) * slope; e.g. A=(0,0), B=(1,1) and P=(0.5,0.2)
	 * give m=0.5, and 0.2 < 0.5, so the result is true. A vertical segment, or A.x greater than
	 * B.x, always gives false.
	 */
	public static boolean aboveLine(FPoint A, FPoint B, FPoint P) {
		boolean ret = false;

		if (P.x >= A.x && P.x <= B.x) {
			float dx = P.x - A.x;

			if ((B.x - A.x) != 0.0) {
				float k = (B.y - A.y) / (B.x - A.x);
				float m = dx * k + A.y;
				if (P.y < m) {
					ret = true;
				}
			}
		}

		return ret;
	}

	/**
	 * Mirror of aboveLine: true when P is within A.x..B.x and its y is greater than the segment's
	 * y there, so it is below the segment on screen. The same span and vertical-segment limits
	 * apply.
	 */
	public boolean belowLine(FPoint A, FPoint B, FPoint P) {
		boolean ret = false;

		if (P.x >= A.x && P.x <= B.x) {
			float dx = P.x - A.x;

			if ((B.x - A.x) != 0.0) {
				float k = (B.y - A.y) / (B.x - A.x);
				float m = dx * k + A.y;
				if (P.y > m) {
					ret = true;
				}
			}
		}

		return ret;
	}

	/**
	 * Packs the corners as x,y pairs in the order top-left, bottom-left, bottom-right, top-right
	 * and passes them to Crop. The parameter order (top-left, bottom-right, bottom-left,
	 * top-right) is not the array order.
	 */
	public static boolean isQuadConvex(FPoint topLeft, FPoint bottomRight,
			FPoint bottomLeft, FPoint topRight) {
		Crop crop = new Crop();
		return crop.isQuadConvex(new float[] { topLeft.x, topLeft.y,
				bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y,
				topRight.x, topRight.y });
	}

	/**
	 * True when P lies within A.y..B.y and strictly left of the segment. k is the inverse slope
	 * dx/dy, so m is the segment's x at P.y; e.g. A=(0,0), B=(0.2,1) and P=(0.05,0.5) give k=0.2
	 * and m=0.1, and 0.05 < 0.1, so the result is true. An exactly vertical segment gives false.
	 */
	public static boolean leftOfLine(FPoint A, FPoint B, FPoint P) {
		boolean ret = false;

		if (P.y >= A.y && P.y <= B.y) {
			if ((B.x - A.x) != 0.0) {
				float k = 1.0f / ((B.y - A.y) / (B.x - A.x));
				float dy = P.y - A.y;
				float m = dy * k + A.x;
				if (P.x < m) {
					ret = true;
				}
			}
		}

		return ret;
	}

	/**
	 * Mirror of leftOfLine using A minus B differences, which give the same slope. It is true when
	 * P is within A.y..B.y and its x is greater than the segment's x at P.y. An exactly vertical
	 * segment gives false here too.
	 */
	public static boolean rightOfLine(FPoint A, FPoint B, FPoint P) {
		boolean ret = false;

		if (P.y >= A.y && P.y <= B.y) {
			if ((A.x - B.x) != 0.0) {
				float k = 1.0f / ((A.y - B.y) / (A.x - B.x));
				float dy = P.y - A.y;
				float m = dy * k + A.x;
				if (P.x > m) {
					ret = true;
				}
			}
		}

		return ret;
	}

	/**
	 * Clamps to [0, 1]; e.g. -0.2 becomes 0 and 1.3 becomes 1.
	 */
	private float rangeCheckCoordinate(float v) {
		if (v < 0.0f) {
			v = 0.0f;
		} else if (v > 1.0f) {
			v = 1.0f;
		}
		return v;
	}

	/**
	 * Converts src into unit coordinates and writes them into dest's fields, so the corner object
	 * itself is kept. E.g. with a scaled width of 200, an IMAGE x of 250 becomes 1.25 and is then
	 * clamped to 1.0.
	 */
	private void setCorner(CoorSpace srcCoorSpace, FPoint dest, FPoint src) {
		switch (srcCoorSpace) {
		case VIEW:
			float srcXY[] = { src.x, src.y };
			// Maps view coordinates back to scaled-image pixels before dividing them down to unit
			// values.
			mMatrixViewToImage.mapPoints(srcXY);
			dest.x = srcXY[0] / scaledWidth;
			dest.y = srcXY[1] / scaledHeight;
			break;
		case UNIT:
			dest.x = src.x;
			dest.y = src.y;
			break;
		case IMAGE:
			dest.x = src.x / scaledWidth;
			dest.y = src.y / scaledHeight;
			break;
		default:
			// /@todo consider an assert here.
		}

		// Clamping runs for every space, so even UNIT input ends up within 0..1.
		dest.x = rangeCheckCoordinate(dest.x);
		dest.y = rangeCheckCoordinate(dest.y);
	}

	/**
	 * Swaps corner references wherever a corner lies on the wrong side of an edge, running the
	 * same eight tests as linesAreCrossed in the same order. Each test sees the swaps made by the
	 * earlier ones, so reordering the tests changes the result.
	 */
	public void flipPoints() {
		Log.v(tag, "flipPoints");

		FPoint tmpPt;
		if (aboveLine(topLeft, topRight, bottomLeft)) {
			tmpPt = topLeft;
			topLeft = bottomLeft;
			bottomLeft = tmpPt;
		}

		if (aboveLine(topLeft, topRight, bottomRight)) {
			tmpPt = topRight;
			topRight = bottomRight;
			bottomRight = tmpPt;
		}

		if (leftOfLine(topLeft, bottomLeft, topRight)) {
			tmpPt = topLeft;
			topLeft = topRight;
			topRight = tmpPt;
		}

		if (leftOfLine(topLeft, bottomLeft, bottomRight)) {
			tmpPt = bottomLeft;
			bottomLeft = bottomRight;
			bottomRight = tmpPt;
		}

		if (belowLine(bottomLeft, bottomRight, topLeft)) {
			tmpPt = topLeft;
			topLeft = bottomLeft;
			bottomLeft = tmpPt;
		}

		if (belowLine(bottomLeft, bottomRight, topRight)) {
			tmpPt = topRight;
			topRight = bottomRight;
			bottomRight = tmpPt;
		}

		if (rightOfLine(topRight, bottomRight, topLeft)) {
			tmpPt = topLeft;
			topLeft = topRight;
			topRight = tmpPt;
		}

		if (rightOfLine(topRight, bottomRight, bottomLeft)) {
			tmpPt = bottomLeft;
			bottomLeft = bottomRight;
			bottomRight = tmpPt;
		}
	}

	public boolean cornersAreSet() {
		return cornersSet;
	}

	/**
	 * Stays null until a quad setter runs; setRectCornersFromString does not change it.
	 */
	public CropMethod getCropMethod() {
		return cropMethod;
	}

	/**
	 * Writes x,y pairs in the order top-left, bottom-left, bottom-right, top-right, which is the
	 * order setQuadCornersFromString reads. With no corners set it returns the full unit square in
	 * that same order.
	 */
	public String getQuadCornerString() {
		String cornerString;
		if (!cornersSet) {
			cornerString = "0.0,0.0,0.0,1.0,1.0,1.0,1.0,0.0";
		} else {

			cornerString = topLeft.x + ",";
			cornerString += topLeft.y + ",";

			cornerString += bottomLeft.x + ",";
			cornerString += bottomLeft.y + ",";

			cornerString += bottomRight.x + ",";
			cornerString += bottomRight.y + ",";

			cornerString += topRight.x + ",";
			cornerString += topRight.y;

		}
		return cornerString;
	}

	/**
	 * Writes x,y,width,height but reads only the top-left corner, the top-right x and the
	 * bottom-left y, so it assumes an axis-aligned rectangle. E.g. top-left (0.25,0.5), top-right
	 * x 0.75 and bottom-left y 1.0 give "0.25,0.5,0.5,0.5".
	 */
	public String getRectCornerString() {
		String cornerString;
		if (!cornersSet) {
			cornerString = "0.0,0.0,1.0,1.0";
		} else {
			float topLeftX = topLeft.x;
			float topLeftY = topLeft.y;
			float width = topRight.x - topLeftX;
			float height = bottomLeft.y - topLeftY;

			cornerString = topLeftX + ",";
			cornerString += topLeftY + ",";

			cornerString += width + ",";
			cornerString += height;
		}
		return cornerString;
	}

	/**
	 * Each image-pixel getter multiplies the unit value by the scaled size and rounds to the
	 * nearest whole pixel; e.g. 0.333 times 300 is 99.9, which becomes 100. These getters return
	 * new points.
	 */
	public FPoint imageBottomLeft() {
		return new FPoint(Math.round(bottomLeft.x * scaledWidth),
				Math.round(bottomLeft.y * scaledHeight));
	}

	public FPoint imageBottomRight() {
		return new FPoint(Math.round(bottomRight.x * scaledWidth),
				Math.round(bottomRight.y * scaledHeight));
	}

	public FPoint imageTopLeft() {
		return new FPoint(Math.round(topLeft.x * scaledWidth),
				Math.round(topLeft.y * scaledHeight));
	}

	public FPoint imageTopRight() {
		return new FPoint(Math.round(topRight.x * scaledWidth),
				Math.round(topRight.y * scaledHeight));
	}

	/**
	 * Same conversion as above, written into the caller's fp so no point is allocated.
	 */
	public void imageBottomLeft(FPoint fp) {
		fp.x = Math.round(bottomLeft.x * scaledWidth);
		fp.y = Math.round(bottomLeft.y * scaledHeight);
	}

	public void imageBottomRight(FPoint fp) {
		fp.x = Math.round(bottomRight.x * scaledWidth);
		fp.y = Math.round(bottomRight.y * scaledHeight);
	}

	public void imageTopLeft(FPoint fp) {
		fp.x = Math.round(topLeft.x * scaledWidth);
		fp.y = Math.round(topLeft.y * scaledHeight);
	}

	public void imageTopRight(FPoint fp) {
		fp.x = Math.round(topRight.x * scaledWidth);
		fp.y = Math.round(topRight.y * scaledHeight);
	}

	/**
	 * The y margin comes first in the parameter list. When both margins are zero or negative it
	 * returns true without checking, even if no corners are set. Otherwise each margin is clamped
	 * to 0..0.4 and every corner must lie within [margin, 1 - margin] on both axes; e.g. an x
	 * margin of 0.5 becomes 0.4, which allows x only in 0.4..0.6.
	 */
	public boolean isInsideMargins(float yMargin, float xMargin) {

		if (xMargin <= 0.0f && yMargin <= 0.0f) {
			return true;
		}

		if (xMargin < 0.0f) {
			xMargin = 0.0f;
		}

		if (yMargin < 0.0f) {
			yMargin = 0.0f;
		}

		if (xMargin >= 0.4f) {
			xMargin = 0.4f;
		}

		if (yMargin >= 0.4f) {
			yMargin = 0.4f;
		}

		float maxX = 1f - xMargin;
		float maxY = 1f - yMargin;

		// Starting from cornersSet makes unset corners fail the check; the non-short-circuit &
		// evaluates every test and gives the same result as &&.
		boolean retValue = cornersSet;
		retValue &= (topLeft.x >= xMargin & topLeft.x <= maxX);
		retValue &= (bottomLeft.x >= xMargin & bottomLeft.x <= maxX);
		retValue &= (bottomRight.x >= xMargin & bottomRight.x <= maxX);
		retValue &= (topRight.x >= xMargin & topRight.x <= maxX);

		retValue &= (topLeft.y >= yMargin & topLeft.y <= maxY);
		retValue &= (bottomLeft.y >= yMargin & bottomLeft.y <= maxY);
		retValue &= (bottomRight.y >= yMargin & bottomRight.y <= maxY);
		retValue &= (topRight.y >= yMargin & topRight.y <= maxY);

		if (!retValue) {
			Log.d(tag, "Crop is not inside margins " + getQuadCornerString());
		}
		return retValue;
	}

	public boolean isQuadConvex() {
		return isQuadConvex(topLeft, bottomRight, bottomLeft, topRight);
	}

	/**
	 * True when a bottom corner is above the top edge, a right corner is left of the left edge, a
	 * top corner is below the bottom edge, or a left corner is right of the right edge, using the
	 * span-limited tests above.
	 */
	public boolean linesAreCrossed() {
		return aboveLine(topLeft, topRight, bottomLeft)
				|| aboveLine(topLeft, topRight, bottomRight)
				|| leftOfLine(topLeft, bottomLeft, topRight)
				|| leftOfLine(topLeft, bottomLeft, bottomRight)
				|| belowLine(bottomLeft, bottomRight, topLeft)
				|| belowLine(bottomLeft, bottomRight, topRight)
				|| rightOfLine(topRight, bottomRight, topLeft)
				|| rightOfLine(topRight, bottomRight, bottomLeft);
	}

	/**
	 * Sorting by y first assigns the top and bottom pairs; flipPoints runs only if that ordering
	 * still leaves an edge crossed.
	 */
	public void orientCorners() {
		Log.v(tag, "orientCorners before: " + getQuadCornerString());

		orientCornersOnY();
		if (linesAreCrossed()) {
			flipPoints();
		}

		Log.v(tag, "orientCorners after: " + getQuadCornerString());
	}

	
	/**
	 * Reassigns the corners so the two with the smallest y become the top pair and the other two
	 * the bottom pair, each pair ordered by x. E.g. corners (0.9,0.1), (0.1,0.2), (0.2,0.8) and
	 * (0.8,0.9) sort in that order, giving top-left (0.1,0.2), top-right (0.9,0.1), bottom-left
	 * (0.2,0.8) and bottom-right (0.8,0.9).
	 */
	protected void orientCornersOnY(){
		
		//Create an array of the y values so we can sort easily.
		float[] tempYs = new float[4];
		tempYs[0] = unitTopLeft().y;
		tempYs[1] = unitTopRight().y;
		tempYs[2] = unitBottomLeft().y;
		tempYs[3] = unitBottomRight().y;
		
		//Will contain the result.
		FPoint[] points = new FPoint[4];
		int cornerIdx = 0;
		
		//A copy of the original points that is easy to remove elements from.
		ArrayList<FPoint> tempPoints = new ArrayList<FPoint>();
		// The unit getters return copies, so writing the new corners into the fields later cannot
		// change these points while they are being assigned.
		tempPoints.add(unitTopLeft());
		tempPoints.add(unitTopRight());
		tempPoints.add(unitBottomLeft());
		tempPoints.add(unitBottomRight());
		
		Arrays.sort(tempYs);
		
		//Insert each point into the correct order based on the sorted ys
		for( int yValIdx = 0; yValIdx < 4; yValIdx++ ){
			for( int pointIdx = 0; pointIdx < tempPoints.size(); pointIdx++ ){
				// Removing each matched point lets equal y values map to distinct corners instead
				// of the same corner twice.
				if( tempYs[yValIdx] == tempPoints.get(pointIdx).y ){
					points[cornerIdx++] = tempPoints.remove(pointIdx);
					break;
				}
			}
		}
		
		//The two points with the smallest y become the top corners, ordered by x.
		if( points[0].x < points[1].x ){
			// When the x values are equal, the else branch runs and makes points[1] the top-left
			// corner. Values pass through setCorner as UNIT, so they are clamped again.
			setTopLeft(CoorSpace.UNIT, points[0]);
			setTopRight(CoorSpace.UNIT, points[1]);
		} else{
			setTopLeft(CoorSpace.UNIT, points[1]);
			setTopRight(CoorSpace.UNIT, points[0]);
		}
		
		//Same for bottom corners
		if( points[2].x < points[3].x ){
			setBottomLeft(CoorSpace.UNIT,points[2]);
			setBottomRight(CoorSpace.UNIT,points[3]);
		} else{
			setBottomLeft(CoorSpace.UNIT,points[3]);
			setBottomRight(CoorSpace.UNIT,points[2]);
		}

	}
	
	/**
	 * Expects exactly four parsed points in the order top-left, bottom-left, bottom-right,
	 * top-right and copies them without clamping. The crop method becomes PERSPECTIVE even when
	 * parsing fails and the method returns false.
	 */
	public boolean setQuadCornersFromString(String cornerString) {
		cropMethod = CropMethod.PERSPECTIVE;
		boolean retVal = false;
		FPoint corners[] = FPoint.stringArrayToFPoint(cornerString);
		if (null != corners && 4 == corners.length) {
			topLeft.x = corners[0].x;
			topLeft.y = corners[0].y;

			bottomLeft.x = corners[1].x;
			bottomLeft.y = corners[1].y;

			bottomRight.x = corners[2].x;
			bottomRight.y = corners[2].y;

			topRight.x = corners[3].x;
			topRight.y = corners[3].y;
			cornersSet = true;
			retVal = true;

		}
		return retVal;
	}

	/**
	 * Takes the CropInfo quad arrays as unit coordinates.
	 */
	public boolean setQuadImageCorners(CropInfo cropInfo) {
		return setQuadImageCorners(cropInfo.quadX, cropInfo.quadY,
				CoorSpace.UNIT);
	}

	/**
	 * Set to PERSPECTIVE by the quad setters and read through getCropMethod.
	 */
	private CropMethod cropMethod;

	/**
	 * Index 0 is top-left, 1 bottom-left, 2 bottom-right and 3 top-right. Entries past the fourth
	 * are ignored. Null or shorter arrays leave the corners untouched and return false. setCorner
	 * converts each corner from srcCSpaceSpce and clamps it.
	 */
	public boolean setQuadImageCorners(float[] quadX, float[] quadY,
			CoorSpace srcCSpaceSpce) {
		cropMethod = CropMethod.PERSPECTIVE;
		boolean retVal = false;
		// One scratch point is reused because setCorner copies its values into the corner rather
		// than keeping the point.
		FPoint tmpFP = new FPoint(0.0f, 0.0f);
		if ((null != quadX && 4 <= quadX.length)
				&& (null != quadY && 4 <= quadY.length)) {

			tmpFP.x = quadX[0];
			tmpFP.y = quadY[0];
			setTopLeft(srcCSpaceSpce, tmpFP);

			tmpFP.x = quadX[1];
			tmpFP.y = quadY[1];
			setBottomLeft(srcCSpaceSpce, tmpFP);

			tmpFP.x = quadX[2];
			tmpFP.y = quadY[2];
			setBottomRight(srcCSpaceSpce, tmpFP);

			tmpFP.x = quadX[3];
			tmpFP.y = quadY[3];
			setTopRight(srcCSpaceSpce, tmpFP);

			cornersSet = true;

			retVal = true;
		}
		return retVal;
	}

	/**
	 * Reads two points: the first is the top-left corner and the second holds the width and
	 * height. E.g. (0.1,0.2) and (0.5,0.6) give corners spanning x 0.1 to 0.6 and y 0.2 to 0.8.
	 * Values are not clamped, and the crop method is left as it was.
	 */
	public boolean setRectCornersFromString(String cornerString) {
		boolean retVal = false;
		FPoint corners[] = FPoint.stringArrayToFPoint(cornerString);
		if (null != corners && 2 == corners.length) {
			float topLeftX = corners[0].x;
			float topLeftY = corners[0].y;

			float width = corners[1].x;
			float height = corners[1].y;

			topLeft = new FPoint(topLeftX, topLeftY);
			topRight = new FPoint(topLeftX + width, topLeftY);
			bottomLeft = new FPoint(topLeftX, topLeftY + height);
			bottomRight = new FPoint(topLeftX + width, topLeftY + height);
			cornersSet = true;
			retVal = true;
		}

		return retVal;
	}

	/**
	 * Replaces the quad with the axis-aligned box spanning the minimum and maximum of all four
	 * corners; cornersSet is not changed.
	 */
	public void setToBoundingBox() {
		float minX = Math.min(Math.min(topLeft.x, topRight.x),
				Math.min(bottomLeft.x, bottomRight.x));
		float minY = Math.min(Math.min(topLeft.y, topRight.y),
				Math.min(bottomLeft.y, bottomRight.y));

		float maxX = Math.max(Math.max(topLeft.x, topRight.x),
				Math.max(bottomLeft.x, bottomRight.x));
		float maxY = Math.max(Math.max(topLeft.y, topRight.y),
				Math.max(bottomLeft.y, bottomRight.y));

		topLeft.x = minX;
		topLeft.y = minY;

		bottomLeft.x = minX;
		bottomLeft.y = maxY;

		bottomRight.x = maxX;
		bottomRight.y = maxY;

		topRight.x = maxX;
		topRight.y = minY;
	}

	/**
	 * Every unit-to-image and image-to-unit conversion scales by these values.
	 */
	public void setImageDimensions(int width, int height) {
		scaledWidth = width;
		scaledHeight = height;

	}

	/**
	 * Keeps the caller's matrix object and computes its inverse once. VIEW input to setCorner uses
	 * that stored inverse, so later changes to m affect only unit-to-view output.
	 */
	public void setImageMatrix(Matrix m) {
		mMatrixImageToView = m;
		mMatrixViewToImage = new Matrix();

		mMatrixImageToView.invert(mMatrixViewToImage);
	}

	public void setBottomLeft(CoorSpace srcCoorSpace, FPoint value) {
		setCorner(srcCoorSpace, bottomLeft, value);
	}

	public void setBottomRight(CoorSpace srcCoorSpace, FPoint value) {
		setCorner(srcCoorSpace, bottomRight, value);
	}

	public void setTopLeft(CoorSpace srcCoorSpace, FPoint value) {
		setCorner(srcCoorSpace, topLeft, value);
	}

	public void setTopRight(CoorSpace srcCoorSpace, FPoint value) {
		setCorner(srcCoorSpace, topRight, value);
	}

	/**
	 * Sets the corners to the whole image and marks them as set.
	 */
	public void snapToImageCorners() {
		topLeft.x = 0.0f;
		topLeft.y = 0.0f;

		bottomLeft.x = 0.0f;
		bottomLeft.y = 1.0f;

		bottomRight.x = 1.0f;
		bottomRight.y = 1.0f;

		topRight.x = 1.0f;
		topRight.y = 0.0f;

		cornersSet = true;
	}

	/**
	 * These getters return copies, so callers cannot move the stored corners through them.
	 */
	public FPoint unitBottomLeft() {
		return new FPoint(bottomLeft.x, bottomLeft.y);
	}

	public FPoint unitBottomRight() {
		return new FPoint(bottomRight.x, bottomRight.y);
	}

	public FPoint unitTopLeft() {
		return new FPoint(topLeft.x, topLeft.y);
	}

	public FPoint unitTopRight() {
		return new FPoint(topRight.x, topRight.y);
	}

	/**
	 * Converts unit to image pixels using the scaled size, then to view coordinates using the
	 * image-to-view matrix. unitPoint is read before viewPoint is written, so both arguments may
	 * be the same point.
	 */
	public void unitPointToViewPoint(FPoint unitPoint, FPoint viewPoint) {
		float[] imagePoints = { unitPoint.x * scaledWidth,
				unitPoint.y * scaledHeight };
		mMatrixImageToView.mapPoints(imagePoints);
		viewPoint.x = imagePoints[0];
		viewPoint.y = imagePoints[1];
	}

	private FPoint unitPointToViewPoint(FPoint unitPoint) {
		FPoint viewPoint = new FPoint(0.0f, 0.0f);

		unitPointToViewPoint(unitPoint, viewPoint);

		return viewPoint;
	}

	public void viewBottomLeft(FPoint viewPoint) {
		unitPointToViewPoint(bottomLeft, viewPoint);
	}

	public void viewBottomRight(FPoint viewPoint) {
		unitPointToViewPoint(bottomRight, viewPoint);
	}

	public void viewTopLeft(FPoint viewPoint) {
		unitPointToViewPoint(topLeft, viewPoint);
	}

	public void viewTopRight(FPoint viewPoint) {
		unitPointToViewPoint(topRight, viewPoint);
	}

	public FPoint viewTopRight() {
		return unitPointToViewPoint(topRight);
	}

	public FPoint viewTopLeft() {
		return unitPointToViewPoint(topLeft);
	}

	public FPoint viewBottomRight() {
		return unitPointToViewPoint(bottomRight);
	}

	public FPoint viewBottomLeft() {
		return unitPointToViewPoint(bottomLeft);
	}

	/**
	 * Clamps every corner coordinate into 0..1, which matters for corners loaded from strings
	 * because those are stored unclamped.
	 */
	public void setCoorInBounds(){
		topLeft.x = rangeCheckCoordinate(topLeft.x);
		topLeft.y = rangeCheckCoordinate(topLeft.y);
		bottomLeft.x = rangeCheckCoordinate(bottomLeft.x);
		bottomLeft.y = rangeCheckCoordinate(bottomLeft.y);
		bottomRight.x = rangeCheckCoordinate(bottomRight.x);
		bottomRight.y = rangeCheckCoordinate(bottomRight.y);
		topRight.x = rangeCheckCoordinate(topRight.x);
		topRight.y = rangeCheckCoordinate(topRight.y);
	}
	
}
