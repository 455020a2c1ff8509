package com.elmelia.db.mapping;

import com.elmelia.database.rows.CursorMapper;

public interface RowMapper<T> extends CursorMapper<T> {
}
