// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the database is the data
// file assets/firestore.json shipped with the app, a JSON object of
// collection -> document -> fields. Reads are local; no server is contacted.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    static final String DATA_ASSET = "firestore.json";
    private static FirebaseFirestore instance;

    private final Context context;
    private Map<String, Object> data;

    private FirebaseFirestore(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // The path is not checked in this stub, whereas Firestore throws IllegalArgumentException
        // for a path that does not name a collection.
        return new CollectionReference(this, collectionPath);
    }

    /** The whole data file as nested maps, read once. */
    synchronized Map<String, Object> data() throws IOException {
        if (data == null) {
            try (InputStream in = context.getAssets().open(DATA_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                data = toMap(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                throw new IOException("bad " + DATA_ASSET, e);
            }
        }
        return data;
    }

    /** JSON to Firestore's value types: maps, lists, Long for whole numbers, Double, String, Boolean. */
    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
