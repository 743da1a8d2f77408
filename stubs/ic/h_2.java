// Stand-in for Firebase Storage's StorageReference (obfuscated ic.h_2): d(path) is child(path),
// m(bytes) is putBytes(bytes), which stores the bytes under this reference's path.
package ic;

import com.google.firebase.storage.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class h_2 {
    final b_2 storage;
    final String path;

    h_2(b_2 storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public h_2 d(String childPath) {
        String child = childPath.replaceAll("^/+|/+$", "");
        return new h_2(storage, path.isEmpty() ? child : path + "/" + child);
    }

    File file() {
        return new File(storage.root, path);
    }

    public d_2 m(byte[] bytes) {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return new d_2(this, null);
        } catch (IOException e) {
            return new d_2(this, e);
        }
    }
}
