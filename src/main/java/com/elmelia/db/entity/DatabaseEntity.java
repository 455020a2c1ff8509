package com.elmelia.db.entity;

public abstract class DatabaseEntity extends com.elmelia.db.model.DatabaseEntity {
}
