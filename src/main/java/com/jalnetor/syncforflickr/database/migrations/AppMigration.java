/*
 * Empty subclass of DatabaseEntity that adds no fields or behavior.
 */
package com.jalnetor.syncforflickr.database.migrations;

import com.elmelia.db.entity.DatabaseEntity;

public class AppMigration extends DatabaseEntity {
}
