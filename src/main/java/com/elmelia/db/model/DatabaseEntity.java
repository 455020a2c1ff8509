package com.elmelia.db.model;

/**
 * Класс схемы базы: миграции MigrationToN лежат в его пакете.
 */
public abstract class DatabaseEntity {
}
