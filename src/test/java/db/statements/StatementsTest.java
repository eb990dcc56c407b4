/*
 * Tests BindArgs and ReusableStatement under Robolectric against the real addresses database.
 * BindArgs keeps a static pool of released holders keyed by size, cleared before each test. The
 * insert statement counts its compilations in compiled. Database work runs on a single-thread
 * executor, because acquire refuses the main thread.
 */
package db.statements;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sqlite.CompiledStatement;
import support.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StatementsTest {
    DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), 0);
    Database db = new Database(helper);
    int compiled;
    /**
     * Each compile calls createSql, so compiled counts how often the statement was really
     * compiled.
     */
    ReusableStatement insert = new ReusableStatement(db) {
        @Override public String createSql() { compiled++; return "INSERT INTO Info (name) VALUES (?)"; }
    };

    @Before
    public void setUp() {
        BindArgs.pool.clear();
    }

    static void offMain(Callable<Void> work) throws Exception {
        // get waits for the work and rethrows its failure wrapped, so an assertion failing off the
        // main thread still fails the test.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The smallest fitting holder is reused, bindTo binds from index 1 and skips unbound, release trims to 10. */
    @Test
    public void bindArgsPoolAndBindTo() {
        BindArgs three = BindArgs.obtain("a", 3), eight = BindArgs.obtain("b", 8);
        three.release();
        eight.release();
        // After holders of sizes 3 and 8 are freed, asking for 2 gets the 3, the smallest that
        // fits; asking for 9 fits neither and gets a new one.
        assertSame(three, BindArgs.obtain("c", 2));
        assertNotSame(eight, BindArgs.obtain("d", 9));

        SQLiteDatabase sql = helper.getWritableDatabase();
        CompiledStatement statement = new CompiledStatement(
                sql.compileStatement("INSERT INTO Info (id, name, address) VALUES (?, ?, coalesce(?, ?))"));
        // Both slots are pre-bound directly. args then overwrites slot 3 with null and leaves slot
        // 4 alone, so coalesce yields 'kept' only if unbound slots are skipped.
        statement.statement.bindString(3, "old");
        statement.statement.bindString(4, "kept");
        BindArgs args = BindArgs.obtain("insert", 4);
        args.bindLong(1, 7);
        args.bindString("Home", 2);
        args.bindNull(3);
        args.bindTo(statement);
        assertEquals(7, statement.statement.executeInsert());
        assertEquals("Home kept", DatabaseUtils.stringForQuery(sql,
                "SELECT name || ' ' || address FROM Info WHERE id = 7", null));

        for (int n = 1; n <= 16; n++) BindArgs.obtain("e", n).release();
        // After sixteen releases the pool holds exactly the keys 1 to 10, in ascending order.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), List.copyOf(BindArgs.pool.keySet()));
    }

    /** Off the main thread the shared statement is compiled once and handed out while free. */
    @Test
    public void sharedStatementWhileFreeElsePrivate() throws Exception {
        offMain(() -> {
            CompiledStatement shared = insert.acquire();
            CompiledStatement other = insert.acquire();
            assertNotSame(shared, other);
            insert.release(other);
            assertNotSame(shared, insert.acquire());
            insert.release(shared);
            assertSame(shared, insert.acquire());
            // Three compiles: the shared statement, a private one while it was held, and another
            // private one later, because the released private statement was not kept.
            assertEquals(3, compiled);
            return null;
        });
    }

    /** Acquire throws on the main thread and in a transaction (compiling or private), then works again. */
    @Test
    public void acquireRefusesMainThreadAndTransaction() throws Exception {
        // The test body runs on the main looper thread, so this acquire throws.
        assertThrows(IllegalStateException.class, insert::acquire);
        offMain(() -> {
            SQLiteDatabase sql = helper.getWritableDatabase();
            sql.beginTransaction();
            assertThrows(IllegalStateException.class, insert::acquire);
            sql.endTransaction();
            CompiledStatement shared = insert.acquire();
            sql.beginTransaction();
            // Even with the shared statement compiled and held, another acquire inside a
            // transaction is refused, since it would compile a private one.
            assertThrows(IllegalStateException.class, insert::acquire);
            sql.endTransaction();
            insert.release(shared);
            assertSame(shared, insert.acquire());
            return null;
        });
    }
}
