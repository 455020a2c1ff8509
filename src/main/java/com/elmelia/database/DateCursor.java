package com.elmelia.database;

import java.util.Date;

/**
 * Курсор, который сам читает даты.
 */
public interface DateCursor {
	Date getDate(int columnIndex);
}
