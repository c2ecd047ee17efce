package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend SDK's row object (stubs/): save, update and delete work on the
 * in-memory tables of {@link Bmob}.
 */
public class BmobObject implements Serializable {

    private String objectId;
    private String createdAt;
    private transient Map<String, Number> increments;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void increment(String key) {
        increment(key, 1);
    }

    /** Adds amount to the column on the next update, whatever the row holds then. */
    public void increment(String key, Number amount) {
        if (increments == null) increments = new HashMap<>();
        increments.put(key, amount);
    }

    /** A new row with the fields set; the answer is its objectId. */
    public void save(final SaveListener<String> listener) {
        final BmobException error = Bmob.networkError();
        if (error == null) {
            Map<String, Object> row = Bmob.valuesOf(this);
            objectId = Bmob.newObjectId();
            createdAt = Bmob.now();
            row.put("objectId", objectId);
            row.put("createdAt", createdAt);
            row.put("updatedAt", createdAt);
            Bmob.table(getClass()).put(objectId, row);
        }
        final String id = objectId;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(error == null ? id : null, error);
            }
        });
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /** Writes only the fields set on this object, and the increments, to the row objectId. */
    public void update(String objectId, final UpdateListener listener) {
        BmobException error = Bmob.networkError();
        Map<String, Object> row = Bmob.table(getClass()).get(objectId);
        if (error == null && row == null) error = notFound(objectId);
        if (error == null) {
            row.putAll(Bmob.valuesOf(this));
            if (increments != null) {
                for (Map.Entry<String, Number> e : increments.entrySet()) {
                    Object old = row.get(e.getKey());
                    long sum = (old instanceof Number ? ((Number) old).longValue() : 0) + e.getValue().longValue();
                    row.put(e.getKey(), (int) sum == sum ? (Object) (int) sum : sum);
                }
                increments = null;
            }
            row.put("updatedAt", Bmob.now());
        }
        answer(listener, error);
    }

    public void delete(UpdateListener listener) {
        delete(objectId, listener);
    }

    public void delete(String objectId, UpdateListener listener) {
        BmobException error = Bmob.networkError();
        if (error == null && Bmob.table(getClass()).remove(objectId) == null) error = notFound(objectId);
        answer(listener, error);
    }

    static BmobException notFound(String objectId) {
        return new BmobException(101, "object not found for " + objectId + ".");
    }

    private static void answer(final UpdateListener listener, final BmobException error) {
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(error);
            }
        });
    }
}
