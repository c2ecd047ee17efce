package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the hosted backend's SDK (stubs/): the backend itself can't be had here. It keeps
 * each table in memory for the life of the process, a row per object, a column per field of the
 * domain class; a pointer column holds the pointed row's objectId. Every answer comes later on
 * the main looper, never inside the call.
 */
public class Bmob {

    static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Map<String, Map<String, Map<String, Object>>> TABLES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static boolean sNetworkAvailable = true;
    private static long sStartTime;
    private static long sStartElapsed;

    /** Starts the backend empty, with nobody signed in and the network up. */
    public static void initialize(Context context, String applicationId) {
        TABLES.clear();
        BmobFile.DELETED.clear();
        BmobPushManager.SENT.clear();
        sNetworkAvailable = true;
        BmobUser.sCurrentUser = null;
        sStartTime = System.currentTimeMillis();
        sStartElapsed = SystemClock.elapsedRealtime();
    }

    /** Only a test's own call takes the network away: every request then fails with 9016. */
    public static void setNetworkAvailable(boolean available) {
        sNetworkAvailable = available;
    }

    static BmobException networkError() {
        return sNetworkAvailable ? null
                : new BmobException(9016, "The network is not available,please check your network!");
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The backend's clock: the time it started, moved on by the device's elapsed time. */
    static String now() {
        long time = sStartTime + SystemClock.elapsedRealtime() - sStartElapsed;
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(time));
    }

    static String newObjectId() {
        String id;
        do {
            id = Long.toHexString(0x10000000000L + (RANDOM.nextLong() & 0xffffffffffL)).substring(1);
        } while (findRow(id) != null);
        return id;
    }

    private static Map<String, Object> findRow(String id) {
        for (Map<String, Map<String, Object>> table : TABLES.values()) {
            if (table.containsKey(id)) return table.get(id);
        }
        return null;
    }

    static String tableName(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
    }

    static Map<String, Map<String, Object>> table(Class<?> type) {
        String name = tableName(type);
        Map<String, Map<String, Object>> table = TABLES.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(name, table);
        }
        return table;
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static boolean isPointer(Class<?> type, String column) {
        for (Field f : columns(type)) {
            if (f.getName().equals(column)) return BmobObject.class.isAssignableFrom(f.getType());
        }
        return false;
    }

    /** The columns an object sets: its non-null fields, pointers as their objectId. */
    static Map<String, Object> valuesOf(BmobObject object) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            for (Field f : columns(object.getClass())) {
                Object value = f.get(object);
                if (value == null || f.getDeclaringClass() == BmobObject.class) continue;
                if (value instanceof BmobObject) value = ((BmobObject) value).getObjectId();
                if (value instanceof List) value = new ArrayList<>((List<?>) value);
                values.put(f.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds an object of the given class from its row. A pointer whose path (prefix + column) is
     * included is filled from its own row; any other holds only its objectId.
     */
    @SuppressWarnings("unchecked")
    static <T> T toObject(Class<T> type, Map<String, Object> row, String prefix, Set<String> includes) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field f : columns(type)) {
                Object value = row.get(f.getName());
                if (value == null) continue;
                if (BmobObject.class.isAssignableFrom(f.getType())) {
                    String path = prefix + f.getName();
                    Map<String, Object> pointed = table(f.getType()).get(value);
                    if (includes.contains(path) && pointed != null) {
                        value = toObject(f.getType(), pointed, path + ".", includes);
                    } else {
                        BmobObject pointer = (BmobObject) f.getType().getDeclaredConstructor().newInstance();
                        pointer.setObjectId((String) value);
                        value = pointer;
                    }
                } else if (value instanceof List) {
                    value = new ArrayList<>((List<?>) value);
                }
                f.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The class a listener answers with: its type argument, resolved through the class that
     * declares it where it is a type variable (a listener made inside a generic class).
     */
    static Class<?> typeOf(Object listener) {
        Type arg = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (arg instanceof TypeVariable) {
            Class<?> owner = enclosing(listener).getClass();
            while (arg instanceof TypeVariable) arg = resolve((TypeVariable<?>) arg, owner);
        }
        return (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
    }

    private static Object enclosing(Object inner) {
        try {
            for (Field f : inner.getClass().getDeclaredFields()) {
                if (f.getName().startsWith("this$")) {
                    f.setAccessible(true);
                    return f.get(inner);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("cannot resolve the type of " + inner.getClass());
    }

    private static Type resolve(TypeVariable<?> variable, Class<?> from) {
        for (Class<?> c = from; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == variable.getGenericDeclaration()) {
                TypeVariable<?>[] params = ((Class<?>) variable.getGenericDeclaration()).getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    if (params[i].getName().equals(variable.getName())) {
                        return ((ParameterizedType) superType).getActualTypeArguments()[i];
                    }
                }
            }
        }
        throw new IllegalArgumentException("cannot resolve " + variable + " from " + from);
    }
}
