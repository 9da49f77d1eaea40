// Stand-in for LitePal (org.litepal.crud), which no registry serves: the query that
// DataSupport.where(...) starts; find runs it against the model's table.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String mWhere;
    private final String[] mArgs;

    ClusterQuery(String where, String[] args) {
        mWhere = where;
        mArgs = args;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mWhere, mArgs);
    }
}
