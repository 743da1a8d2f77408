// Stand-in for Firebase Storage's StorageReference: putBytes(bytes) stores the bytes under this
// reference's path; getDownloadUrl() gives their download address (a file: Uri), or fails if none.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        String child = childPath.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    File file() {
        return new File(storage.root, path);
    }

    /**
     * Writes the file synchronously before returning, whereas the real upload runs in the
     * background after the call.
     */
    public UploadTask putBytes(byte[] bytes) {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return new UploadTask(this, null);
        } catch (IOException e) {
            return new UploadTask(this, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (file.isFile()) return Tasks.forResult(Uri.fromFile(file));
        return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
