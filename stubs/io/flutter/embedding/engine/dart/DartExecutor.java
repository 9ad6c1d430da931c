// Stand-in for the Flutter engine: no Dart code runs (the real engine needs libflutter.so); not the vendor's code.
package io.flutter.embedding.engine.dart;

/** Records the entrypoint it is asked to run; there is no Dart VM here. */
public class DartExecutor {
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (this.entrypoint == null) {
            this.entrypoint = entrypoint;
        }
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
