// Stand-in for the HMS SDK's JsonUtil: moves an entity's @Packed fields to and from JSON by name.
package com.huawei.hms.utils;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** Fills the entity from the JSON; throws IllegalArgumentException when the JSON is malformed. */
    public static <E extends IMessageEntity> E jsonToEntity(String json, E entity) {
        try {
            fill(new JSONObject(json), entity);
            return entity;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("jsonToEntity: " + e.getMessage(), e);
        }
    }

    public static String createJsonString(IMessageEntity entity) {
        try {
            return toJson(entity).toString();
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("createJsonString: " + e.getMessage(), e);
        }
    }

    private static JSONObject toJson(Object entity) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : packedFields(entity.getClass())) {
            Object value = field.get(entity);
            if (value instanceof IMessageEntity) {
                value = toJson(value);
            } else if (value instanceof List) {
                JSONArray array = new JSONArray();
                for (Object item : (List<?>) value) {
                    array.put(item instanceof IMessageEntity ? toJson(item) : item);
                }
                value = array;
            }
            json.put(field.getName(), value);
        }
        return json;
    }

    private static void fill(JSONObject json, Object entity) throws JSONException, ReflectiveOperationException {
        for (Field field : packedFields(entity.getClass())) {
            if (json.isNull(field.getName())) {
                continue;
            }
            Class<?> type = field.getType();
            String name = field.getName();
            if (type == int.class || type == Integer.class) {
                field.set(entity, json.getInt(name));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, json.getLong(name));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, json.getBoolean(name));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, json.getDouble(name));
            } else if (type == String.class) {
                field.set(entity, json.getString(name));
            } else if (IMessageEntity.class.isAssignableFrom(type)) {
                Object child = type.getDeclaredConstructor().newInstance();
                fill(json.getJSONObject(name), child);
                field.set(entity, child);
            } else if (List.class.isAssignableFrom(type)) {
                Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    if (IMessageEntity.class.isAssignableFrom(item)) {
                        Object child = item.getDeclaredConstructor().newInstance();
                        fill(array.getJSONObject(i), child);
                        list.add(child);
                    } else {
                        list.add(array.getString(i));
                    }
                }
                field.set(entity, list);
            }
        }
    }

    private static List<Field> packedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Packed.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
