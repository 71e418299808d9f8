/*
 * Persists one object per key with Java serialization into a private app file named by the key,
 * and getObject reads it back. Both methods catch every exception and only print it, so a failed
 * save gives the caller no signal and a failed read returns null.
 */
package com.zalsabex.three.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ObjectSaveUtils {

    public static final Gson gson = new Gson();

    /**
     * 存储object对象
     *
     * @param context
     * @param key
     * @param object
     */
    public static void saveObject(Context context, String key, Object object) {
        OutputStream out = null;
        ObjectOutputStream obj = null;
        try {
            // The key is used as the file name as it stands, so it cannot contain path separators;
            // MODE_PRIVATE replaces any file already saved under that key.
            out = context.openFileOutput(key, Context.MODE_PRIVATE);
            obj = new ObjectOutputStream(out);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws and the exception is only printed.
            obj.writeObject(object);
            obj.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (obj != null) {
                try {
                    obj.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 得到object对象
     *
     * @param context
     * @param key
     * @return
     */
    public static Object getObject(Context context, String key) {
        ObjectInputStream input = null;
        FileInputStream input2 = null;
        try {
            // A key that was never saved raises FileNotFoundException, which lands in the catch
            // and leads to null.
            input2 = context.openFileInput(key);
            input = new ObjectInputStream(input2);
            // The caller has to cast the result; the finally block still runs and closes both
            // streams after this return value is computed.
            return input.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input2 != null) {
                try {
                    input2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the file failed.
        return null;
    }
}
