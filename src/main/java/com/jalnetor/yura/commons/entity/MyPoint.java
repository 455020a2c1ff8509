/*
 * Mutable integer point with value equality and Android Parcel support; writeToParcel and
 * readFromParcel carry x then y, and the CREATOR field rebuilds points from a parcel.
 */
package com.jalnetor.yura.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPoint implements Parcelable {

	public int x;
	public int y;

	public MyPoint() {
		// empty
	}

	public MyPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public MyPoint(MyPoint p) {
		x = p.x;
		y = p.y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void negate() {
		x = -x;
		y = -y;
	}

	public final void translate(int xDelta, int yDelta) {
		x += xDelta;
		y += yDelta;
	}

	public final boolean isAt(int x, int y) {
		return this.x == x && this.y == y;
	}

	@Override
	public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MyPoint myPoint = (MyPoint) o;

        if (x != myPoint.x) {
            return false;
        }
        return y == myPoint.y;
    }

	@Override
	public int hashCode() {
		// Equal points give equal hashes, but unequal ones may collide: (1, 2) and (0, 33) both
		// give 33.
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "MyPoint(" + x + ", " + y + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(x);
		dest.writeInt(y);
	}

	/**
	 * Reads x then y, the order writeToParcel writes them; swapping either side transposes the
	 * point.
	 */
	public void readFromParcel(Parcel in) {
		x = in.readInt();
		y = in.readInt();
	}

	/**
	 * Android looks up a static field with exactly this name when it unmarshals a Parcelable.
	 */
	public static final Parcelable.Creator<MyPoint> CREATOR = new MyPointCreator();
}
