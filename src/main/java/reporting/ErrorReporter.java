package reporting;

/** Sends error messages to the crash report log. */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        k9.e_2.a().b(message);
    }
}
