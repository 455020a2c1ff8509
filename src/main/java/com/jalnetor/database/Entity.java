/*
 * Base for stored rows: id maps to the id primary-key column, and its starting value of -1 is what
 * Repository.save checks to choose insert over update.
 */
package com.jalnetor.database;

import com.jalnetor.mapping.Column;
import com.elmelia.annotations.PrimaryKey;

public class Entity {
	@PrimaryKey
	@Column(column = "id")
	public int id = -1;
}
