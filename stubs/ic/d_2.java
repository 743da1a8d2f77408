// Stand-in for Firebase Storage's GetDownloadUrlTask (obfuscated ic.d_2): completes the given
// source with the download address (a file: Uri) of the reference's stored bytes, or fails if none.
package ic;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

public class d_2 implements Runnable {
    private final h_2 reference;
    private final TaskCompletionSource<Uri> source;

    public d_2(h_2 reference, TaskCompletionSource<Uri> source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        File file = reference.file();
        if (file.isFile()) source.setResult(Uri.fromFile(file));
        else source.setException(new FileNotFoundException("Object does not exist at location: " + reference.path));
    }
}
