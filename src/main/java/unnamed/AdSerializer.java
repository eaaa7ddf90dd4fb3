/*
 * Turns an object's public instance fields, inherited ones included, into a JSON object string
 * keyed by field name.
 */
package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * JSON of an object's public fields.
 */
public final class AdSerializer {
    public static String toJson(Object object) {
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // putOpt skips null values, so null fields are left out, not written as JSON null;
                // a field that fails is logged and skipped.
                json.putOpt(field.getName(), field.get(object));
            } catch (Exception e) {
                Logger.error("toJson " + field.getName(), e);
            }
        }
        return json.toString();
    }
}
