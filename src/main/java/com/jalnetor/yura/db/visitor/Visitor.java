/*
 * Callback for operations that act on a DatabaseHolder passed to visit.
 */
package com.jalnetor.yura.db.visitor;

import com.jalnetor.yura.registry.DatabaseHolder;

public interface Visitor {
    void visit(DatabaseHolder dbHolder);
}
