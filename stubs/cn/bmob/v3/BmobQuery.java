package cn.bmob.v3;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend SDK's query (stubs/): equal, not-equal and less-than conditions,
 * order, skip, limit and include over the in-memory tables of {@link Bmob}. No cache is kept.
 */
public class BmobQuery<T> {

    public enum CachePolicy {
        IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
    }

    private static final int EQUAL = 0;
    private static final int NOT_EQUAL = 1;
    private static final int LESS = 2;

    private final List<Object[]> conditions = new ArrayList<>();
    private final Set<String> includes = new HashSet<>();
    private String order;
    private int skip;
    private int limit = 10;

    public void addWhereEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, EQUAL, value});
    }

    public void addWhereNotEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, NOT_EQUAL, value});
    }

    public void addWhereLessThan(String key, Object value) {
        conditions.add(new Object[]{key, LESS, value});
    }

    /** Keys separated by commas; "-key" sorts that key descending. */
    public void order(String order) {
        this.order = order;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Pointer keys separated by commas, dotted for a pointer's pointer. */
    public void include(String keys) {
        includes.addAll(Arrays.asList(keys.split(",")));
    }

    public void setCachePolicy(CachePolicy policy) {
    }

    public void setMaxCacheAge(long maxAge) {
    }

    public boolean hasCachedResult(Class<?> type) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        final BmobException error = Bmob.networkError();
        final List<T> found = new ArrayList<>();
        if (error == null) {
            Class<T> type = (Class<T>) Bmob.typeOf(listener);
            final List<Map<String, Object>> rows = new ArrayList<>(Bmob.table(type).values());
            final List<Map<String, Object>> inserted = new ArrayList<>(rows);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (!matches(type, rows.get(i))) rows.remove(i);
            }
            if (order != null) {
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        for (String key : order.split(",")) {
                            boolean descending = key.startsWith("-");
                            String column = descending ? key.substring(1) : key;
                            int c = compareValues(a.get(column), b.get(column));
                            // Rows saved in the same second keep the order they were saved in.
                            if (c == 0 && column.equals("createdAt")) c = inserted.indexOf(a) - inserted.indexOf(b);
                            if (c != 0) return descending ? -c : c;
                        }
                        return 0;
                    }
                });
            }
            for (int i = skip; i < rows.size() && i < skip + limit; i++) {
                found.add(Bmob.toObject(type, rows.get(i), "", includes));
            }
        }
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(error == null ? found : null, error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getObject(final String objectId, final QueryListener<T> listener) {
        BmobException error = Bmob.networkError();
        T object = null;
        if (error == null) {
            Class<T> type = (Class<T>) Bmob.typeOf(listener);
            Map<String, Object> row = Bmob.table(type).get(objectId);
            if (row == null) {
                error = BmobObject.notFound(objectId);
            } else {
                object = Bmob.toObject(type, row, "", includes);
            }
        }
        final T answer = object;
        final BmobException failure = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(answer, failure);
            }
        });
    }

    /** A pointer column equals only an object with that objectId, never a plain id string. */
    private boolean matches(Class<?> type, Map<String, Object> row) {
        for (Object[] condition : conditions) {
            Object actual = row.get(condition[0]);
            Object expected = condition[2];
            boolean sameKind = Bmob.isPointer(type, (String) condition[0]) == expected instanceof BmobObject;
            if (expected instanceof BmobObject) expected = ((BmobObject) expected).getObjectId();
            if (expected instanceof BmobDate) expected = ((BmobDate) expected).getDate();
            boolean ok;
            switch ((Integer) condition[1]) {
                case EQUAL:
                    ok = sameKind && compareValues(actual, expected) == 0;
                    break;
                case NOT_EQUAL:
                    ok = !sameKind || compareValues(actual, expected) != 0;
                    break;
                default:
                    ok = actual != null && compareValues(actual, expected) < 0;
            }
            if (!ok) return false;
        }
        return true;
    }

    /** Numbers by value, other values by their natural order; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return a.equals(b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }
}
