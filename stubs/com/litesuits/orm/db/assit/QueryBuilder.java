// Stands in for LiteOrm's db.assit.QueryBuilder (not served): builds one SELECT with bound arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every query built here reads all columns of the table, with no DISTINCT, column list, GROUP BY
 * or HAVING. LiteOrm's QueryBuilder offers all four of these.
 */
public class QueryBuilder<T> {

    private final Class<T> claxx;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<>(claxx);
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    /** Starts the WHERE clause afresh. */
    public QueryBuilder<T> where(String clause, Object... args) {
        where.setLength(0);
        whereArgs.clear();
        return whereAppend(clause, args);
    }

    public QueryBuilder<T> whereAppend(String clause, Object... args) {
        where.append(clause);
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public QueryBuilder<T> whereAnd(String clause, Object... args) {
        return whereAppend(where.length() == 0 ? "" : " AND ").whereAppend(clause, args);
    }

    public QueryBuilder<T> whereAppendOr() {
        where.append(" OR ");
        return this;
    }

    public QueryBuilder<T> orderBy(String order) {
        orderBy.setLength(0);
        orderBy.append(order);
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy.append(orderBy.length() == 0 ? "" : ", ").append(column).append(" DESC");
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    /** The SQL text after FROM table: WHERE, ORDER BY and LIMIT parts. */
    public String tail() {
        StringBuilder sb = new StringBuilder();
        if (where.length() > 0) {
            sb.append(" WHERE ").append(where);
        }
        if (orderBy.length() > 0) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }

    public String[] args() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(whereArgs.get(i));
        }
        return args;
    }
}
