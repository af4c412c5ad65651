package app.resources6;

/**
 * Adapts a function returning a Boolean to the listener interface.
 */
public final class FunctionConditionAdapter implements t0.d_2.c_2 {
   private final te.a_2 function;

   public FunctionConditionAdapter(te.a_2 function) {
      this.function = function;
   }

   @Override
   public final boolean a() {
      Object result = this.function.i();
      // Unboxing throws NullPointerException on null; a non-Boolean result throws
      // ClassCastException.
      return (Boolean)result;
   }
}
