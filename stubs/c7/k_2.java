// Stands in for com.google.android.gms.tasks.TaskExecutors under its obfuscated name:
// a = MAIN_THREAD.
package c7;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
