/*
 * Integer rectangle stored as an origin plus width and height, with containment, intersection,
 * union, growth and outcode tests. A negative width or height marks a rectangle that union,
 * unionWith and addPoint ignore or replace, and isEmpty counts zero sizes as empty too. Methods
 * that compute far edges either widen to long or detect int wraparound, then clamp to the int
 * range so results near Integer.MIN_VALUE or MAX_VALUE do not flip sign.
 */
package com.jalnetor.yura.commons.entity;

public class MyRectangle {

	/**
	 * Bit flags that outcode ORs together; a point above and to the right of the rectangle yields
	 * OUT_TOP | OUT_RIGHT = 6.
	 */
	public static final int OUT_LEFT = 1;
	public static final int OUT_TOP = 2;
	public static final int OUT_RIGHT = 4;
	public static final int OUT_BOTTOM = 8;

	private static final long serialVersionUID = -4345857070255674764L;

	private static native void initIDs();

	public int x;
	public int y;
	public int width;
	public int height;

	public MyRectangle() {
		this(0, 0, 0, 0);
	}

	public MyRectangle(MyRectangle rect) {
		this(rect.x, rect.y, rect.width, rect.height);
	}

	public MyRectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public MyRectangle(int width, int height) {
		this(0, 0, width, height);
	}

	public MyRectangle(MyPoint p) {
		this(p.x, p.y, 0, 0);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public MyRectangle copy() {
		return new MyRectangle(x, y, width, height);
	}

	public void setRect(MyRectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int w, int h) {
		setBoundsRaw(x, y, w, h);
	}

	/**
	 * Converts double bounds to an enclosing int rectangle: the origin is floored, the fraction it
	 * lost is added to a non-negative size, and that size is rounded up. Example: x = 1.3, w = 2.0
	 * gives x = 1 and w = ceil(2.3) = 3, covering 1.3 to 3.3. A negative size is floored
	 * unchanged, so -1.5 becomes -2. Past the bound below, the origin is pinned to MAX_VALUE with
	 * size -1.
	 */
	public void setBoundsRounded(double x, double y, double w, double h) {
		int newX, newY, newWidth, newHeight;

		if (x > 4.294967294E9) {
			newX = Integer.MAX_VALUE;
			newWidth = -1;
		} else {
			newX = roundToInt(x, false);
			if (w >= 0.0) {
				w += x - newX;
			}
			newWidth = roundToInt(w, w >= 0.0);
		}

		if (y > 4.294967294E9) {
			newY = Integer.MAX_VALUE;
			newHeight = -1;
		} else {
			newY = roundToInt(y, false);
			if (h >= 0.0) {
				h += y - newY;
			}
			newHeight = roundToInt(h, h >= 0.0);
		}

		setBoundsRaw(newX, newY, newWidth, newHeight);
	}

	/**
	 * Saturates at the int limits before casting; sizes round up and coordinates round down so the
	 * int rectangle still covers the double one.
	 */
	private static int roundToInt(double v, boolean isWidth) {
		if (v <= Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		}
		if (v >= Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		if (isWidth) {
			return (int) Math.ceil(v);
		}
		return (int) Math.floor(v);
	}

	@Deprecated
	public void setBoundsRaw(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		width = w;
		height = h;
	}

	public MyPoint getLocation() {
		return new MyPoint(x, y);
	}

	public void setLocation(MyPoint p) {
		setLocation(p.x, p.y);
	}

	public void setLocation(int x, int y) {
		setLocationRaw(x, y);
	}

	@Deprecated
	public void setLocationRaw(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Detects int overflow from the sign of the delta: a negative delta that made the coordinate
	 * larger wrapped below MIN_VALUE, and a positive one that made it smaller wrapped above
	 * MAX_VALUE. The coordinate is then clamped and a non-negative size adjusted so the far edge
	 * stays where the unclamped move put it.
	 */
	public void translate(int x, int y) {
		int oldX = this.x;
		int newX = oldX + x;
		if (x < 0) {
			if (newX > oldX) {
				if (width >= 0) {
					// Example: x = MIN_VALUE + 5, dx = -10, width 20: newX - MIN_VALUE wraps to
					// -5, so width becomes 15 and the right edge stays at MIN_VALUE + 15.
					width += newX - Integer.MIN_VALUE;
				}
				newX = Integer.MIN_VALUE;
			}
		} else if (newX < oldX) {
			if (width >= 0) {
				// Here newX - MAX_VALUE wraps to the positive overshoot, so x = MAX_VALUE - 5 with
				// dx = 10 adds 5 to the width; a width that overflows saturates at MAX_VALUE.
				width += newX - Integer.MAX_VALUE;
				if (width < 0) {
					width = Integer.MAX_VALUE;
				}
			}
			newX = Integer.MAX_VALUE;
		}
		this.x = newX;

		int oldY = this.y;
		int newY = oldY + y;
		if (y < 0) {
			if (newY > oldY) {
				if (height >= 0) {
					height += newY - Integer.MIN_VALUE;
				}
				newY = Integer.MIN_VALUE;
			}
		} else if (newY < oldY) {
			if (height >= 0) {
				height += newY - Integer.MAX_VALUE;
				if (height < 0) {
					height = Integer.MAX_VALUE;
				}
			}
			newY = Integer.MAX_VALUE;
		}

		this.y = newY;
	}

	public void setSize(int w, int h) {
		setSizeRaw(w, h);
	}

	@Deprecated
	public void setSizeRaw(int w, int h) {
		width = w;
		height = h;
	}

	public boolean containsPoint(MyPoint p) {
		return contains(p.x, p.y);
	}

	public boolean contains(int x, int y) {
		return containsRaw(x, y);
	}

	public boolean containsRectangle(MyRectangle r) {
		return containsBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Far edges are summed in int and may wrap; an edge smaller than its origin is read as lying
	 * past MAX_VALUE.
	 */
	public boolean containsBounds(int x, int y, int w, int h) {
		boolean rv;

		int W = width;
		int H = height;

		// The OR of the sizes is negative exactly when at least one of them is negative.
		if ((W | H | w | h) < 0) {
			rv = false;
		} else {
			int X = this.x;
			int Y = this.y;

			if (x < X || y < Y) {
				rv = false;
			} else {
				W += X;
				w += x;
				// The argument edge wrapped or its width is zero, so it fits only if this edge
				// also wrapped and is not smaller; (0,0,10,10) therefore does not contain
				// (2,2,0,5).
				if (w <= x) {
					if (W >= X || w > W)
						return false;
				} else {
					// A normal argument edge fits when this edge wrapped or reaches at least as
					// far.
					if (W >= X && w > W)
						return false;
				}

				H += Y;
				h += y;
				if (h <= y) {
					if (H >= Y || h > H)
						return false;
				} else {
					if (H >= Y && h > H)
						return false;
				}

				rv = true;
			}
		}

		return rv;
	}

	@Deprecated
	public boolean containsRaw(int x, int y) {
		boolean rv;

		int W = width;
		int H = height;

		if ((W | H) < 0) {
			rv = false;
		} else {
			int X = this.x;
			int Y = this.y;

			if (x < X || y < Y) {
				rv = false;
			} else {
				W += X;
				H += Y;

				// The right and bottom edges are exclusive and a wrapped edge counts as unbounded:
				// (0,0,10,10) contains (9,9) but not (10,5), and a zero width contains nothing.
				rv = (W < X || W > x) && (H < Y || H > y);
			}
		}

		return rv;
	}

	public boolean intersects(MyRectangle r) {
		boolean rv;

		int tW = width;
		int tH = height;

		int rW = r.width;
		int rH = r.height;

		if (rW > 0 && rH > 0 && tW > 0 && tH > 0) {
			int tX = x;
			int tY = y;

			int rX = r.x;
			int rY = r.y;

			rW += rX;
			rH += rY;

			tW += tX;
			tH += tY;

			// Each far edge must pass the other rectangle's origin, so rectangles that only touch
			// do not intersect: (0,0,10,10) and (10,0,5,5) give false.
			rv = (rW < rX || rW > tX) && (rH < rY || rH > tY) && (tW < tX || tW > rX) && (tH < tY || tH > rY);
		} else
			rv = false;

		return rv;
	}

	public MyRectangle intersection(MyRectangle r) {
		int tx1 = x;
		int ty1 = y;

		int rx1 = r.x;
		int ry1 = r.y;

		long tx2 = tx1;
		tx2 += width;

		long ty2 = ty1;
		ty2 += height;

		long rx2 = rx1;
		rx2 += r.width;

		long ry2 = ry1;
		ry2 += r.height;

		if (tx1 < rx1) {
			tx1 = rx1;
		}
		if (ty1 < ry1) {
			ty1 = ry1;
		}
		if (tx2 > rx2) {
			tx2 = rx2;
		}
		if (ty2 > ry2) {
			ty2 = ry2;
		}

		// With no overlap the size goes negative: (0,0,10,10) and (20,0,5,5) give x = 20 and width
		// 10 - 20 = -10, an empty result.
		tx2 -= tx1;
		ty2 -= ty1;

		if (tx2 < Integer.MIN_VALUE) {
			tx2 = Integer.MIN_VALUE;
		}
		if (ty2 < Integer.MIN_VALUE) {
			ty2 = Integer.MIN_VALUE;
		}

		return new MyRectangle(tx1, ty1, (int) tx2, (int) ty2);
	}

	public MyRectangle union(MyRectangle r) {
		MyRectangle rv;

		long tx2 = width;
		long ty2 = height;
		// A negative size on either side drops that rectangle and copies the other; zero sizes
		// still take part, so (5,5,0,0) with (10,10,2,2) gives (5,5,7,7).
		if ((tx2 | ty2) < 0) {
			rv = new MyRectangle(r);
		} else {
			long rx2 = r.width;
			long ry2 = r.height;
			if ((rx2 | ry2) < 0) {
				rv = new MyRectangle(this);
			} else {
				int tx1 = x;
				int ty1 = y;
				tx2 += tx1;
				ty2 += ty1;
				int rx1 = r.x;
				int ry1 = r.y;
				rx2 += rx1;
				ry2 += ry1;
				if (tx1 > rx1)
					tx1 = rx1;
				if (ty1 > ry1)
					ty1 = ry1;
				if (tx2 < rx2)
					tx2 = rx2;
				if (ty2 < ry2)
					ty2 = ry2;
				tx2 -= tx1;
				ty2 -= ty1;
				if (tx2 > Integer.MAX_VALUE)
					tx2 = Integer.MAX_VALUE;
				if (ty2 > Integer.MAX_VALUE)
					ty2 = Integer.MAX_VALUE;
				rv = new MyRectangle(tx1, ty1, (int) tx2, (int) ty2);
			}
		}
		return rv;
	}

	public void addPoint(int x, int y) {
		long X = x, Y = y, W, H;
		// A rectangle with a negative size is replaced by a zero-size one at the point.
		if ((width | height) < 0) {
			this.x = x;
			this.y = y;
			width = height = 0;
		} else {
			X = this.x;
			Y = this.y;
			W = width;
			H = height;
			W += X;
			H += Y;
			if (X > x)
				X = x;
			if (Y > y)
				Y = y;
			// The point becomes the far edge, which contains treats as outside: adding (15,3) to
			// (0,0,10,10) gives width 15, yet contains(15,3) is false.
			if (W < x)
				W = x;
			if (H < y)
				H = y;
			W -= X;
			H -= Y;
			if (W > Integer.MAX_VALUE)
				W = Integer.MAX_VALUE;
			if (H > Integer.MAX_VALUE)
				H = Integer.MAX_VALUE;

			setBoundsRaw((int) X, (int) Y, (int) W, (int) H);
		}
	}

	public void addPoint(MyPoint p) {
		addPoint(p.x, p.y);
	}

	public void unionWith(MyRectangle r) {
		// Long arithmetic avoids int overflow; the resulting sizes are clamped to the int range.
		long newWidth = width;
		long newHeight = height;
		// A negative-size receiver first takes r's bounds, so the merge below unions r with
		// itself.
		if ((newWidth | newHeight) < 0) {
			setBoundsRaw(r.x, r.y, r.width, r.height);
		}
		long rWidth = r.width;
		long rHeight = r.height;
		// When r has a negative size it is ignored and this rectangle keeps its bounds.
		if ((rWidth | rHeight) >= 0) {
			int x1 = this.x;
			int y1 = this.y;
			long x2 = newWidth + x1;
			long y2 = newHeight + y1;
			int rx1 = r.x;
			int ry1 = r.y;
			long rx2 = rWidth + rx1;
			long ry2 = rHeight + ry1;
			if (x1 > rx1)
				x1 = rx1;
			if (y1 > ry1)
				y1 = ry1;
			if (x2 < rx2)
				x2 = rx2;
			if (y2 < ry2)
				y2 = ry2;
			newWidth = x2 - x1;
			newHeight = y2 - y1;
			if (newWidth > Integer.MAX_VALUE)
				newWidth = Integer.MAX_VALUE;
			if (newHeight > Integer.MAX_VALUE)
				newHeight = Integer.MAX_VALUE;
			setBoundsRaw(x1, y1, (int) newWidth, (int) newHeight);
		}
	}

	public void inflate(int h, int v) {
		// Note: read these field values only once...
		long oldX = x;
		long oldY = y;
		long oldWidth = width;
		long oldHeight = height;

		// ... then calculate into local variables so that we get the
		// saturation logic working just right...
		// newWidth and newHeight hold the right and bottom edges until they are turned into sizes below.
		long newX = oldX - h;
		long newY = oldY - v;
		long newWidth = h + (oldWidth + oldX);
		long newHeight = v + (oldHeight + oldY);

		// Example: (10,10,20,20) inflated by h = -15 gives x = 25 and a right edge of 15, so the
		// width becomes -10, an empty rectangle.
		if (newWidth < newX) {
			// This means it "took more away than there was there"...
			newWidth -= newX;
			if (newWidth < Integer.MIN_VALUE)
				newWidth = Integer.MIN_VALUE;
			if (newX < Integer.MIN_VALUE)
				newX = Integer.MIN_VALUE;
			else if (newX > Integer.MAX_VALUE)
				newX = Integer.MAX_VALUE;
		} else {
			// x is clamped before the subtraction so the width is measured from the stored x and
			// the right edge keeps its place; inflating (0,0,10,10) by (2,3) gives (-2,-3,14,16).
			if (newX < Integer.MIN_VALUE)
				newX = Integer.MIN_VALUE;
			else if (newX > Integer.MAX_VALUE)
				newX = Integer.MAX_VALUE;
			newWidth -= newX;
			if (newWidth < Integer.MIN_VALUE)
				newWidth = Integer.MIN_VALUE;
			else if (newWidth > Integer.MAX_VALUE)
				newWidth = Integer.MAX_VALUE;
		}
		if (newHeight < newY) {
			newHeight -= newY;
			if (newHeight < Integer.MIN_VALUE)
				newHeight = Integer.MIN_VALUE;
			if (newY < Integer.MIN_VALUE)
				newY = Integer.MIN_VALUE;
			else if (newY > Integer.MAX_VALUE)
				newY = Integer.MAX_VALUE;
		} else {
			if (newY < Integer.MIN_VALUE)
				newY = Integer.MIN_VALUE;
			else if (newY > Integer.MAX_VALUE)
				newY = Integer.MAX_VALUE;
			newHeight -= newY;
			if (newHeight < Integer.MIN_VALUE)
				newHeight = Integer.MIN_VALUE;
			else if (newHeight > Integer.MAX_VALUE)
				newHeight = Integer.MAX_VALUE;
		}

		setBoundsRaw((int) newX, (int) newY, (int) newWidth, (int) newHeight);
	}

	public boolean isEmpty() {
		return (width <= 0) || (height <= 0);
	}

	public int outcode(double x, double y) {
		/*
		 * Note on casts to double below. If the arithmetic of x+w or y+h is done in int, then we may get integer
		 * overflow. By converting to double before the addition we force the addition to be carried out in double space
		 * and overflow will not occur. The results of the addition might be twice the size of int, but that can be
		 * represented exactly by a double. And the rectangle edges are never set to values outside the int domain, so
		 * the results can be compared against the x/y coordinates without trouble.
		 */
		int out = 0;
		// A non-positive size sets both flags on its axis. Unlike contains, the far edge counts as
		// inside: for (0,0,10,10), x = 10 sets no flag and (12,-1) gives OUT_RIGHT | OUT_TOP = 6.
		if (this.width <= 0) {
			out |= OUT_LEFT | OUT_RIGHT;
		} else if (x < this.x) {
			out |= OUT_LEFT;
		} else if (x > this.x + (double) this.width) {
			out |= OUT_RIGHT;
		}
		if (this.height <= 0) {
			out |= OUT_TOP | OUT_BOTTOM;
		} else if (y < this.y) {
			out |= OUT_TOP;
		} else if (y > this.y + (double) this.height) {
			out |= OUT_BOTTOM;
		}
		return out;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MyRectangle) {
			MyRectangle r = (MyRectangle) obj;
			return ((x == r.x) && (y == r.y) && (width == r.width) && (height == r.height));
		}
		// Non-rectangles fall back to identity equality; subclass instances still compare by their
		// four fields.
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		int result = x;
		result = 31 * result + y;
		result = 31 * result + width;
		result = 31 * result + height;
		return result;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
	}
}
