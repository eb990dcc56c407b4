/*
 * Keeps one compiled statement per instance for repeated use, built lazily from the SQL that a
 * subclass supplies through createSql. inUse works as a claim flag without locks. The caller that
 * claims it gets the shared statement, while callers arriving during that claim get a fresh
 * statement compiled on the spot. release frees the claim only when handed the shared statement,
 * so temporary statements never clear it.
 */
package db.statements;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.CompiledStatement;
import sqlite.WrappedDatabase;

public abstract class ReusableStatement {

    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile CompiledStatement statement;
    public final Database database;
    public abstract String createSql();

    public ReusableStatement(Database database) {
        this.database = database;
    }

    // The shared statement is handed out only while it is free; otherwise a new one is compiled.
    public final CompiledStatement acquire() {
        database.assertNotMainThread();
        // compareAndSet flips false to true for exactly one caller at a time; all others take the
        // else branch.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                try {
                    String sql = createSql();
                    database.assertNotMainThread();
                    database.assertNotInTransaction();
                    // Compiling needs the writable database, reached only after the main-thread
                    // and transaction checks pass.
                    WrappedDatabase wrapper = (WrappedDatabase) database.openHelper.getWritableDatabase();
                    statement = new CompiledStatement(wrapper.database.compileStatement(sql));
                } catch (RuntimeException e) {
                    // A failed compile leaves the shared statement free, so a later caller can still compile it.
                    inUse.set(false);
                    throw e;
                }
            }
            return statement;
        } else {
            String sql = createSql();
            database.assertNotMainThread();
            database.assertNotInTransaction();
            WrappedDatabase wrapper = (WrappedDatabase) database.openHelper.getWritableDatabase();
            return new CompiledStatement(wrapper.database.compileStatement(sql));
        }
    }

    public final void release(CompiledStatement statement) {
        // An identity comparison tells the shared statement apart from a temporary one.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }

}
