/*
 * Pairs SQL text with the code that binds its arguments onto a Bindable statement.
 */
package query;

import sqlite.Bindable;

/**
 * SQL text together with the arguments to bind to it.
 */
public interface Query {

    String getSql();

    void bindTo(Bindable statement);

}
