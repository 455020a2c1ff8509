/*
 * Parcelable creator for MyPoint: createFromParcel builds an empty MyPoint that then reads its own
 * fields from the parcel, and newArray returns a typed array whose slots are null.
 */
package com.jalnetor.yura.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

class MyPointCreator implements Parcelable.Creator<MyPoint> {

	public MyPoint createFromParcel( Parcel parcel ) {
		return readPoint(parcel);
	}

	public MyPoint[] newArray( int size ) {
		return newPointArray(size);
	}

	public MyPoint readPoint( Parcel parcel ) {
		MyPoint point = new MyPoint();
		point.readFromParcel(parcel);
		return point;
	}

	public MyPoint[] newPointArray( int size ) {
		return new MyPoint[size];
	}

}
