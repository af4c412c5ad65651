/*
 * Declares a single boolean test; AlwaysFalseCheck is a shared singleton whose check returns false
 * every time.
 */
package app.nullability;

public interface BooleanCheck {
    boolean check();

    final class AlwaysFalseCheck implements BooleanCheck {
        public static final AlwaysFalseCheck INSTANCE = new AlwaysFalseCheck();

        private AlwaysFalseCheck() {
        }

        @Override
        public boolean check() {
            return false;
        }
    }
}
