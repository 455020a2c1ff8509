/*
 * A Date whose time is fixed at construction: each Date setter overridden here throws a
 * RuntimeException, so the value cannot be changed through any of those methods.
 */
package com.jalnetor.yura.commons.entity;

import java.util.Date;

public class ImmutableDate extends Date {

	private static final long	serialVersionUID	= -7634805780360414575L;

	/**
	 * The only way to set the value; date is milliseconds since the epoch, as for Date(long).
	 */
	public ImmutableDate( long date ) {
		super(date);
	}

	@Override
	public void setDate( int date ) {
		throw new RuntimeException();
	}

	@Override
	public void setHours( int hours ) {
		throw new RuntimeException();
	}

	@Override
	public void setMinutes( int minutes ) {
		throw new RuntimeException();
	}

	@Override
	public void setMonth( int month ) {
		throw new RuntimeException();
	}

	@Override
	public void setSeconds( int seconds ) {
		throw new RuntimeException();
	}

	@Override
	public void setYear( int year ) {
		throw new RuntimeException();
	}

	/**
	 * setTime is blocked as well, because the field setters above are not the only way a Date can
	 * be changed.
	 */
	@Override
    public void setTime( long time ) {
		throw new RuntimeException();
	}
}
