package app.resources6;

/**
 * Adapts a function returning a Boolean to the listener interface.
 */
public final class FunctionConditionAdapter implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
   private final kotlin.jvm.functions.Function0 function;

   public FunctionConditionAdapter(kotlin.jvm.functions.Function0 function) {
      this.function = function;
   }

   @Override
   public final boolean shouldKeepOnScreen() {
      Object result = this.function.invoke();
      // Unboxing throws NullPointerException on null; a non-Boolean result throws
      // ClassCastException.
      return (Boolean)result;
   }
}
