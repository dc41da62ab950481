// Stand-in for MVVMHabit's disk cache under the short name the app calls (f.a_2): each key is a file in
// the app's cache folder. c = get, m = read an object, s = read a string, z = put an object,
// B = put a string, J = remove.
package me.goldze.mvvmhabit.f;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class a_2 {
    private final File dir;

    private a_2(File dir) {
        this.dir = dir;
    }

    public static a_2 c(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new a_2(dir);
    }

    public Object m(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String s(String key) {
        Object value = m(key);
        return value instanceof String ? (String) value : null;
    }

    public void z(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            new File(dir, key).delete();
        }
    }

    public void B(String key, String value) {
        z(key, value);
    }

    public boolean J(String key) {
        return new File(dir, key).delete();
    }
}
