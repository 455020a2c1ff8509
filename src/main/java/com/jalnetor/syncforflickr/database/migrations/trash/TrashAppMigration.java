/*
 * Empty subclass of DatabaseEntity that adds no fields or behavior.
 */
package com.jalnetor.syncforflickr.database.migrations.trash;

import com.elmelia.db.entity.DatabaseEntity;

public class TrashAppMigration extends DatabaseEntity {
}
