// Stand-in for Firebase Storage's StorageTaskScheduler (obfuscated ic.o_2): a is the instance, c the
// executor for download-address requests (runs them at once, the stored bytes being local).
package ic;

import java.util.concurrent.Executor;

public class o_2 {
    public static final o_2 a = new o_2();
    public static final Executor c = Runnable::run;
}
