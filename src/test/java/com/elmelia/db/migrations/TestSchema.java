package com.elmelia.db.migrations;

import com.elmelia.db.entity.DatabaseEntity;

public class TestSchema extends DatabaseEntity {
}
