/*
 * Unchecked exception that carries a details object beside its message. The constructor taking a
 * cause and details gathers the details of each DetailedException along the cause chain. It stops
 * at the first cause of another type and appends the new details after them.
 */
package com.jalnetor.yura.commons.exception;

import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmpty;
import static com.jalnetor.yura.commons.helpers.CoreUtils.toSafeString;

import com.jalnetor.yura.commons.text2.TextBuilder;

public class DetailedException extends RuntimeException {

	private static final long	serialVersionUID	= -2069640428907666511L;

	protected Object			details;

	public DetailedException() {
	}

	public DetailedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DetailedException(String detailMessage) {
		super(detailMessage);
	}

	public DetailedException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Passing a Throwable selects the Throwable constructor instead, as the more specific
	 * overload; this one leaves the message null.
	 */
	public DetailedException(Object details) {
		this();
		this.details = details;
	}

	public DetailedException(Throwable throwable, Object details) {
		this(throwable);

		TextBuilder sb = new TextBuilder();
		Throwable ex = throwable;
		// Only an unbroken run of DetailedException causes is read; any deeper DetailedException
		// behind a different type is not reached.
		while (ex != null) {
			if (ex instanceof DetailedException) {
				DetailedException de = cast(ex);
				String d = toSafeString(de.getDetails());
				if (!isEmpty(d)) {
					sb.append(d);
					if (sb.length() > d.length())
						sb.appendNewline();
				}

				ex = ex.getCause();
			} else
				ex = null;
		}

		// With no inherited details, the given object is kept as it is rather than turned into a
		// string.
		if (sb.length() == 0) {
			this.details = details;
			return;
		}

		// From here on the result is always a String built in sb, with the new details added last.
		if (details != null) {
			if (sb.length() > 0)
				sb.appendNewline();

			sb.append(details);
		}

		if (sb.length() > 0)
			this.details = sb.toString();
	}

	public Object getDetails() {
		return details;
	}

	public void setDetails( Object details ) {
		this.details = details;
	}

}
